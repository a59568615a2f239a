/*
 * Holds the loader's runtime state around one configuration: two task executors, an extra cached
 * pool, two shared maps and atomic flags that start false. The executors start as the
 * configuration's own. restoreExecutorsIfShutdown swaps out default executors that were shut down,
 * so callers such as DiskCheckDispatcher read the fields only after calling it.
 */
package app.image.loader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

//引擎
public class TaskEngine {

	public final ImageLoaderConfiguration configuration;

	public Executor taskExecutor;
	public Executor taskExecutorForCachedImages;
	public Executor cachedExecutor;

	public final Map<Integer, String> loadingUrls = Collections
			.synchronizedMap(new HashMap<Integer, String>());
	/**
	 * Weak keys let an entry disappear once its key string is no longer strongly referenced
	 * elsewhere.
	 */
	public final Map<String, ReentrantLock> uriLocks = new WeakHashMap<String, ReentrantLock>();

	public final AtomicBoolean paused = new AtomicBoolean(false);
	public final AtomicBoolean networkDenied = new AtomicBoolean(false);
	public final AtomicBoolean slowNetwork = new AtomicBoolean(false);

	public final Object pauseLock = new Object();

	public TaskEngine(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;

		taskExecutor = configuration.taskExecutor;
		taskExecutorForCachedImages = configuration.taskExecutorForCachedImages;
		// A cached pool with priority 5, named uil-pool-d-N-thread-M, that takes one number from
		// the shared pool counter.
		cachedExecutor = Executors.newCachedThreadPool(new ExecutorFactory.NamedThreadFactory(5
				, "uil-pool-d-"));
	}

	public final void restoreExecutorsIfShutdown() {
        final ImageLoaderConfiguration config = configuration;
        // Only non-custom executors are checked, and each must then be an ExecutorService because
        // of the cast. A replacement uses the configured pool size of 3, plus the configured
        // priority and queue order.
        if (!config.customExecutor && ((ExecutorService) taskExecutor).isShutdown()) {
        	taskExecutor = ExecutorFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
        }
        if (!config.customExecutorForCachedImages && ((ExecutorService) taskExecutorForCachedImages).isShutdown()) {
        	taskExecutorForCachedImages = ExecutorFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
        }
    }
}
