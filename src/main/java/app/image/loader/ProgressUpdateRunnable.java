/*
 * Reports one progress step to the task's J8 listener, with current and total fixed when the
 * runnable was created.
 */
package app.image.loader;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import imageaware.ImageViewAware;

/**
 * 通知加载进度
 */
public class ProgressUpdateRunnable implements Runnable{
    public final LoadAndDisplayImageTask task;
    public final int current;
    public final int total;

    public ProgressUpdateRunnable(LoadAndDisplayImageTask task, int current, int total) {
        this.task = task;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        // task.k must be an ImageViewAware, or the cast throws ClassCastException.
        task.J8.a(task.i, ((ImageViewAware) task.k).getWrappedView(), current, total);
    }
}
