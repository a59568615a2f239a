package com.privevia.user.payment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background thread for payment work that blocks (the Alipay SDK call).
 */
public class ThreadUtil {

    private static final ThreadUtil INSTANCE = new ThreadUtil();

    /** Runs the tasks one after another off the main thread. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The one instance. */
    public static ThreadUtil getInstance() {
        return INSTANCE;
    }
}
