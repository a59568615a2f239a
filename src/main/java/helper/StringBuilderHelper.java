package helper;

import android.content.Context;
import android.content.Intent;

/**
 * One-line helpers: trim a text's end, build an intent with one text extra.
 */
public class StringBuilderHelper {

    /**
     * Cuts a text: {@code slice("a;b;", -1, 0)} drops the last character.
     *
     * @param text      text
     * @param endOffset characters to drop from the end, as a negative number
     * @param start     first index kept
     * @return the cut text
     */
    public static String slice(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    /** Same as {@link #slice(String, int, int)}. */
    public static String substring(String text, int endOffset, int start) {
        return slice(text, endOffset, start);
    }

    /**
     * @param context context
     * @param cls     activity class
     * @param key     extra name
     * @param value   extra value
     * @return an intent for the activity with the extra
     */
    public static Intent newIntent(Context context, Class<?> cls, String key, String value) {
        return new Intent(context, cls).putExtra(key, value);
    }
}
