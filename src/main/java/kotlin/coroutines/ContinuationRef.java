package kotlin.coroutines;

/**
 * A continuation resuming with a value of type T, as ContextElement intercepts and releases it.
 */
public interface ContinuationRef<T> {
}
