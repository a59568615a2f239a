/*
 * Contract giving a class, a resolved Descriptor, and an array of EventBus subscriber methods.
 */
package app.descriptor;

import org.greenrobot.eventbus.SubscriberMethod;

public interface Descriptor {
    public Class<?> getType();

    public Descriptor resolve();

    public SubscriberMethod[] getEntries();
}
