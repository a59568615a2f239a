package app.anr;

/**
 * Guards buttons against repeated taps: a click that follows the previous accepted one within
 * {@link #MIN_INTERVAL} milliseconds counts as a fast click.
 */
public class FastClickChecker {
    /** Shortest gap between two accepted clicks, in milliseconds. */
    public static final long MIN_INTERVAL = 1000L;

    /** Time of the last accepted click. */
    public static long lastClickTime;

    /**
     * Returns true for a click within MIN_INTERVAL of the last accepted one; otherwise records
     * this click as the last accepted one and returns false.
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
