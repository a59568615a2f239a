package app.descriptor;

import refresh.DelayedRefreshTask;

public interface Descriptor {
    public Class<?> getType();

    public Descriptor resolve();

    public DelayedRefreshTask[] getEntries();
}
