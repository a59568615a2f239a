/*
 * Keeps one cached, most-recent-first list per element class in CacheStore, under a key built from
 * the class's simple name. getInst hands out one shared instance per class. Each read or change
 * first reloads the stored list, and each change then writes the whole object back.
 */
package com.privevia.assemble.cache.serializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cache.CacheStore;

/**
 * 根据某类型类序列化 列表
 */
public class SerialCacheList<T> implements Serializable {

    public List<T> items;
    public String key = "serial_list_key_";

    public static Map<Class, SerialCacheList> instances = new HashMap<>();

    public static SerialCacheList getInst(Class cls){
        SerialCacheList serialCacheList = instances.get(cls);
        if(serialCacheList == null) {
            serialCacheList = new SerialCacheList(cls);
            instances.put(cls, serialCacheList);
        }
        return serialCacheList;
    }

    public SerialCacheList(Class cls) {
        // For a class named Foo the key becomes serial_list_key_Foo, so two classes with the same
        // simple name share one cached list.
        key += cls.getSimpleName();
        items = new ArrayList<>();
    }

    public void load(){
        SerialCacheList fromCache = (SerialCacheList) CacheStore.Holder.INSTANCE.get(key);
        if(fromCache == null) return;
        items = fromCache.items;
    }

    public void add(T item){
        if(items.contains(item)) items.remove(item);
        load();
        // The duplicate check (by equals) runs again after reloading, so adding an item that is
        // already stored moves it to the front instead of repeating it.
        if(items.contains(item)) items.remove(item);
        items.add(0, item);
        save();
    }

    public void save(){
        CacheStore.Holder.INSTANCE.put(key, this);
    }

    public void clear(){
        items.clear();
        save();
    }

    public List<T> getList() {
        load();
        return items;
    }

    public void remove(T item) {
        load();
        items.remove(item);
        save();
    }
}
