package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background thread pool and main-thread posting.
 */
public class AppExecutors {

    /** Background pool for database, file and network work. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Same pool as {@link #executor}. */
    public static final ExecutorService backgroundExecutor = executor;

    /** Same pool as {@link #executor}. */
    public static final ExecutorService BackgroundExecutor = executor;

    /** Same pool as {@link #executor}. */
    public static final ExecutorService background = executor;

    /** Handler on the main looper. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs a task on the background pool.
     *
     * @param task work
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Runs a task on the main thread: at once when already there, else posted.
     *
     * @param task work
     */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * Same as {@link #runOnMainThread(Runnable)}.
     *
     * @param task work
     */
    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    /**
     * Posts a task to the main thread's queue.
     *
     * @param task work
     */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * Same as {@link #post(Runnable)}.
     *
     * @param task work
     */
    public static void postOnMain(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * Posts a task to the main thread after a delay.
     *
     * @param task  work
     * @param delay milliseconds
     */
    public static void postDelayed(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }

    /**
     * Same as {@link #postDelayed(Runnable, long)}.
     *
     * @param task  work
     * @param delay milliseconds
     */
    public static void runDelayed(Runnable task, long delay) {
        postDelayed(task, delay);
    }

    /**
     * Same as {@link #postDelayed(Runnable, long)}.
     *
     * @param task  work
     * @param delay milliseconds
     */
    public static void runMainThreadDelay(Runnable task, long delay) {
        postDelayed(task, delay);
    }
}
