package app.anr;

/**
 * Click throttle: a click within a second of the previous one counts as too fast.
 */
public class FastClickChecker {

    /** Shortest time between two accepted clicks, in milliseconds. */
    public static final long MIN_INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * Records a click.
     *
     * @return true when it came too soon after the previous accepted one
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
