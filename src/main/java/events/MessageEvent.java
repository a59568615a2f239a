package events;

/**
 * Event posted on the app's event bus.
 */
public class MessageEvent {

    /** Kind of event. */
    public int code;

    /** Payload. */
    public Object data;
}
