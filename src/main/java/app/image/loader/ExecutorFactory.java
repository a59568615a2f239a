/*
 * Builds the fixed-size thread pools that run image tasks and gives their threads readable names.
 * Each pool has equal core and maximum sizes, no idle timeout, and a queue capped only at
 * Integer.MAX_VALUE. That queue is last-in-first-out for LIFO and first-in-first-out for any other
 * type.
 */
package app.image.loader;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import common.StringUtil;

/**
 * Creates thread pools for image loading tasks.
 */
public class ExecutorFactory {

	public static Executor createExecutor(int threadPoolSize, int threadPriority
		, QueueProcessingType tasksProcessingType){
		final boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
		BlockingQueue<Runnable> taskQueue = lifo ? new LIFOLinkedBlockingDeque<Runnable>()
				: new LinkedBlockingQueue<Runnable>();
		// The queue practically never fills, so extra tasks wait rather than growing the pool.
		// threadPoolSize must be at least 1, or the ThreadPoolExecutor constructor throws
		// IllegalArgumentException.
		final Executor executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L
		        , TimeUnit.MILLISECONDS, taskQueue
		        , new NamedThreadFactory(threadPriority, "uil-pool-"));
		return executor;
	}

	public static class NamedThreadFactory implements ThreadFactory {
		/**
		 * The pool counter is static, so every new factory takes the next number. The first gives
		 * names such as uil-pool-1-thread-1.
		 */
		public static final AtomicInteger poolNumber = new AtomicInteger(1);
		public final ThreadGroup group;
		public final AtomicInteger threadNumber = new AtomicInteger(1);
		public final String namePrefix;
		public final int priority;

		public NamedThreadFactory(int threadPriority, String threadNamePrefix) {
			priority = threadPriority;
			group = Thread.currentThread().getThreadGroup();
			namePrefix = StringUtil.builder(threadNamePrefix).append(poolNumber.getAndIncrement()).append("-thread-").toString();
		}

		@Override
		public Thread newThread(Runnable r) {
			// A stack size of 0 keeps the platform default. Threads inherit daemon status from
			// their creator, so it is cleared here. setPriority throws for values outside 1 to 10
			// and is capped by the group's maximum.
			Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
			if (t.isDaemon()) t.setDaemon(false);
			t.setPriority(priority);
			return t;
		}
	}
}
