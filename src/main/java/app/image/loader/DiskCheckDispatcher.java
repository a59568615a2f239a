/*
 * Picks the pool that runs an image task. If the disk cache returns an existing file for the
 * task's i value, the cached-image executor runs it; otherwise the general one does.
 */
package app.image.loader;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.io.File;

public class DiskCheckDispatcher implements Runnable {

    public final LoadAndDisplayImageTask task;
    public final TaskEngine engine;
    public DiskCheckDispatcher(TaskEngine engine
    		, LoadAndDisplayImageTask loadAndDisplayImageTask) {
        this.engine = engine;
        this.task = loadAndDisplayImageTask;
    }

	@Override
	public void run() {

        File image = engine.configuration.diskCache.get(task.i);
        boolean imageFile = image != null && image.exists();
        // Shut-down default pools are replaced first, and the engine's fields are read only
        // afterwards, so execute is not called on a pool that was shut down.
        engine.restoreExecutorsIfShutdown();
        if (imageFile) {
            engine.taskExecutorForCachedImages.execute(task);
        } else {
            engine.taskExecutor.execute(task);
        }
	}

}
