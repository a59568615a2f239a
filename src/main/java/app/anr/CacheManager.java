package app.anr;

import android.content.Context;

public class CacheManager {

    public static CacheManager instance;

    /**
     *  上下文
     */
    public final Context appContext;

    public final String cacheKey;

    // 对象构造
    public CacheManager(Context context) {
        // Keeps the application context so the singleton never holds an Activity.
        this.appContext = context.getApplicationContext();
        cacheKey = DelayedRefreshTask.process(StringDecoder.decode("RYW1hcF9kZXZpY2VfYWRpdQ"));
    }

    /**
     * The first context passed creates the instance, and later contexts are ignored.
     */
    public static CacheManager getInstance(final Context context) {
        if (null == instance) {
            synchronized (CacheManager.class) {
                if (null == instance) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

}
