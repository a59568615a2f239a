package app.anr;

/**
 * Settings for one upload cache: directory, size and entry limits, quota, key and transform
 * chains.
 */
public final class RequestConfig {

    public String tag;

    public CacheQuota quota;

    public String path;

    public long maxBytes;

    public int maxEntries;

    public ByteTransformer transformer;

    public String key;

    public int threshold;

    public ChainedTransform buffer;
}
