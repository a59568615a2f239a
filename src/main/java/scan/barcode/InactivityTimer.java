/*
 * Finishes an activity when no restart arrives within a fixed delay. The constructor schedules the
 * first countdown, and each restartTimer call cancels the pending one and schedules a fresh one on
 * a single-thread scheduled executor. FinishActivityListener.run then calls finish() on that
 * executor thread.
 */
package scan.barcode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class InactivityTimer {

    public final Activity activity;
    public ScheduledFuture<?> pendingFinish;

    public static final class DaemonThreadFactory implements ThreadFactory {

        private DaemonThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // As a daemon, the timer thread does not keep the JVM alive on its own.
            thread.setDaemon(true);
            return thread;
        }
    }

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());

    public InactivityTimer(Activity activity) {
        pendingFinish = null;
        this.activity = activity;
        restartTimer();
    }

    // finishes the activity after 300 seconds without a restart
    public void restartTimer() {
        if (pendingFinish != null) {
            // Passing true also interrupts the finish task if it is already running.
            pendingFinish.cancel(true);
            pendingFinish = null;
        }
        // The task is kept so that the next restart can cancel it.
        pendingFinish = executor.schedule(new FinishActivityListener(activity), 300L, TimeUnit.SECONDS);
    }
}
