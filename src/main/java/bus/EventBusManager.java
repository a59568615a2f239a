package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers screens on the app's event bus (EventBus's default bus).
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    /**
     * @return the shared manager
     */
    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a subscriber once.
     *
     * @param subscriber object with subscriber methods
     */
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Unregisters a subscriber.
     *
     * @param subscriber registered object
     */
    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
