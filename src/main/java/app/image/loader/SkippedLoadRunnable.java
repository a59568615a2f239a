/*
 * When run, casts the task's k to ImageViewAware, then throws NullPointerException if the task's q
 * listener is null.
 */
package app.image.loader;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.util.Objects;

import app.anr.FastClickChecker;
import imageaware.ImageViewAware;

public class SkippedLoadRunnable implements Runnable{
    public final LoadAndDisplayImageTask task;

    public SkippedLoadRunnable(LoadAndDisplayImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FastClickChecker listener = task.q;
        String uri = task.i;
        ((ImageViewAware) task.k).getWrappedView();
        Objects.requireNonNull(listener);
    }
}
