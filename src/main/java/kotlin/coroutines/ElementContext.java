/*
 * Keyed set of context elements that supports lookup by key, removal of a key and folding over the
 * elements from an initial value; each Element is itself a context.
 */
package kotlin.coroutines;

import functions.AppInfo;

public interface ElementContext {

    public interface Element extends ElementContext {
        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();
    }

    public interface Key<E extends Element> {
    }

    <E extends Element> E get(Key<E> key);

    ElementContext minusKey(Key<?> key);

    <R> R fold(R initial, AppInfo<? super R, ? super Element, ? extends R> operation);
}
