/*
 * Context element that can wrap a continuation with intercept and later release the wrapped one;
 * it is identified by the singleton ElementKey.Key.
 */
package kotlin.coroutines;

public interface ContextElement extends ElementContext.Element {
    public static final class ElementKey implements ElementContext.Key<ContextElement> {
        public static final ElementKey Key = new ElementKey();
    }

    /**
     * Initialized from beginDefaultState, which returns 0.
     */
    int DEFAULT_STATE = beginDefaultState();

    <T> ContinuationRef<T> intercept(ContinuationRef<? super T> continuationRef);

    void releaseInterceptedContinuation(ContinuationRef<?> continuationRef);

    static int beginDefaultState() {
        return 0;
    }
}
