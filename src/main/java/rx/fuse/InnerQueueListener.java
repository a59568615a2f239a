/*
 * Callbacks through which inner queued observers report items, completion and errors to a parent,
 * which can then drain.
 */
package rx.fuse;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerQueueListener<T> {
	void onInnerNext(InnerQueuedObserver<T> iqo, T item);

	void onInnerComplete(InnerQueuedObserver<T> iqo);

	void onInnerError(InnerQueuedObserver<T> iqo, Throwable t);

	void drain();
}
