package util;

/**
 * String building shorthand used by the thread naming of the image loader pools.
 */
public class StringBuilders {

    /**
     * Returns a new StringBuilder starting with the given text.
     */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
