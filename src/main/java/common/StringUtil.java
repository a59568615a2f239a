package common;

/**
 * One-line string helpers.
 */
public class StringUtil {

    /**
     * @param start first text
     * @return a builder holding the text
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder builder(String start) {
        return newBuilder(start);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder newMessageBuilder(String start) {
        return newBuilder(start);
    }

    /**
     * @param first  first text
     * @param second second text
     * @return a builder holding both texts
     */
    public static StringBuilder joinWith(String first, String second) {
        return newBuilder(first).append(second);
    }
}
