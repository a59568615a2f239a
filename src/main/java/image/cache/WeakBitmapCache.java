/*
 * One class that serves several roles, chosen by the constructor and recorded in kind. It can wrap
 * a bitmap backend with a string comparator (kind 2), keep weak references in a HashMap guarded by
 * a ReentrantLock (kind 3, from the no-arg constructor), or hold any target and guard values. Each
 * method casts target and guard to the type it needs, so a method works only with the objects its
 * matching constructor stored. The map methods put, get, remove and removeAll take the lock
 * themselves, while lock and unlock let callers hold it across several calls.
 */
package image.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import config.AppConfig;
import backend.BitmapBackend;
import caching.LockableCache;
import bitmaps.BitmapCache;

public class WeakBitmapCache implements BitmapCache, LockableCache {
    /**
     * Tag for the constructor that was used; toString reads it to choose its format.
     */
    public final int kind;
    public final Object target;
    public final Object guard;

    public WeakBitmapCache(BitmapBackend backend) {
        this.kind = 2;
        this.target = backend;
        // Natural String ordering, so compare returns 0 exactly when the two strings are equal.
        this.guard = new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.compareTo(b);
            }
        };
    }

    @Override
    public boolean putReplacing(String key, Bitmap bitmap) {
        // Drops an existing key the comparator treats as equal before storing
        synchronized (((BitmapCache) this.target)) {
            String equalKey = null;
            Iterator it = ((BitmapCache) this.target).keys().iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((Comparator) this.guard).compare(key, (String) next) == 0) {
                        equalKey = (String) next;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (equalKey != null) {
                ((BitmapCache) this.target).remove(equalKey);
            }
        }
        // The new entry goes in through the backend's own putReplacing after the monitor is
        // released.
        return ((BitmapCache) this.target).putReplacing(key, bitmap);
    }

    @Override
    public Bitmap remove(String key) {
        return ((BitmapCache) this.target).remove(key);
    }

    @Override
    public Collection keys() {
        return ((BitmapCache) this.target).keys();
    }

    @Override
    public void onTrimMemory(int i) {
    }

    @Override
    public void putWeak(Object key, Object value) {
        ((HashMap) this.target).put(key, new WeakReference(value));
    }
    
    /**
     * General constructor that stores the caller's target, guard and kind unchanged; with kind 0,
     * toString treats both values as strings.
     */
    public WeakBitmapCache(Object target, Object guard, int kind) {
        this.kind = kind;
        this.target = target;
        this.guard = guard;
    }

    @Override
    public Object getWeak(Object key) {
        Reference reference = (Reference) ((HashMap) this.target).get(key);
        // Returns null both for an absent key and for a value the garbage collector has already
        // cleared.
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // For kind 0, target fills the envelop slot and guard fills the body slot.
                return String.format("<Letter envelop=%s body=%s>", (String) target, (String) guard);
            default:
                return super.toString();
        }
    }

    public WeakBitmapCache() {
        this.kind = 3;
        // The fresh map and lock are the types the map-backed methods below cast target and guard
        // to.
        this.target = new HashMap();
        this.guard = new ReentrantLock();
    }

    @Override
    public Bitmap get(String key) {
        return ((BitmapCache) this.target).get(key);
    }

    @Override
    public void removeAll(Iterable iterable) {
        ReentrantLock reentrantLock = (ReentrantLock) this.guard;
        // One lock hold covers the whole batch, and the finally block releases it even if
        // iteration throws.
        reentrantLock.lock();
        try {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ((HashMap) this.target).remove(it.next());
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public JSONObject toJson() {
        // TextUtils.isEmpty is true for null as well, so a missing or empty guard string gives
        // null without parsing.
        if (TextUtils.isEmpty((String) this.guard)) {
            return null;
        }
        try {
            return new JSONObject((String) this.guard);
        } catch (Exception e) {
            AppConfig.logError(e);
            return null;
        }
    }

    @Override
    public Object get(Object key) {
        ReentrantLock reentrantLock = (ReentrantLock) this.guard;
        reentrantLock.lock();
        try {
            Reference reference = (Reference) ((HashMap) this.target).get(key);
            if (reference != null) {
                return reference.get();
            }
            return null;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void lock() {
        ((ReentrantLock) this.guard).lock();
    }

    @Override
    public void put(Object key, Object value) {
        ReentrantLock reentrantLock = (ReentrantLock) this.guard;
        reentrantLock.lock();
        try {
            ((HashMap) this.target).put(key, new WeakReference(value));
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void remove(Object key) {
        ReentrantLock reentrantLock = (ReentrantLock) this.guard;
        reentrantLock.lock();
        try {
            ((HashMap) this.target).remove(key);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.guard).unlock();
    }
}
