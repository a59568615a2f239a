package helper;

import android.content.Context;
import android.content.Intent;

/**
 * Builds an activity intent with one text extra.
 */
public class IntentFactory {

    /**
     * @param context context
     * @param cls     activity class
     * @param key     extra name
     * @param value   extra value
     * @return the intent
     */
    public static Intent create(Context context, Class<?> cls, String key, String value) {
        return StringBuilderHelper.newIntent(context, cls, key, value);
    }

    /** Same as {@link #create(Context, Class, String, String)}. */
    public static Intent newIntent(Context context, Class<?> cls, String key, String value) {
        return create(context, cls, key, value);
    }
}
