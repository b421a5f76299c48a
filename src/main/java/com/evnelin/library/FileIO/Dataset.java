/*
 * Stores key-value pairs with every value held as a string. Each put stores val.toString(), and
 * each typed getter parses the string on read. A getter returns its default when the key is
 * absent. get(DataEntry) uses the entry's own name, its parse method and its defaultValue, which
 * keeps typed entries working on top of the plain string map.
 */
package com.evnelin.library.FileIO;

import com.badlogic.gdx.utils.ObjectMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Dataset{
    protected ObjectMap<String, String> properties = new ObjectMap<String, String>();

    public Dataset() { }

    public ObjectMap<String, String> getProperties() {
        return properties;
    }

    public Object put(DataEntry<?> data) {
        return put(data.name, data.value);
    }

    public void put(ObjectMap<String, ?> vals) {
        for (ObjectMap.Entry<String, ?> val : vals.entries()) {
            put(val.key, val.value);
        }
    }

    public void put(Map<String, ?> vals) {
        for (Map.Entry<String, ?> val : vals.entrySet()) {
            put(val.getKey(), val.getValue());
        }
    }

    public Object put(String key, Object val) {
        // Returns the previous string for the key, or null if there was none.
        return properties.put(key, val.toString());
    }

    public <Type> Type get(DataEntry<Type> data) {
        String property = properties.get(data.name);
        // A stored string is turned back into the entry's type by the entry's own parse method; a
        // missing key gives defaultValue.
        if (property != null) return data.parse(property);
        else return data.defaultValue;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public int getInteger(String key) {
        return getInteger(key, 0);
    }

    public long getLong(String key) {
        return getLong(key, 0l);
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Boolean.parseBoolean returns false for any value other than "true" in any case, while
        // the numeric getters below throw NumberFormatException on a malformed stored string.
        return properties.containsKey(key) ? Boolean.parseBoolean(properties.get(key)) : defValue;
    }

    public int getInteger(String key, int defValue) {
        return properties.containsKey(key) ? Integer.parseInt(properties.get(key)) : defValue;
    }

    public long getLong(String key, long defValue) {
        return properties.containsKey(key) ? Long.parseLong(properties.get(key)) : defValue;
    }

    public float getFloat(String key, float defValue) {
        return properties.containsKey(key) ? Float.parseFloat(properties.get(key)) : defValue;
    }

    public String getString(String key, String defValue) {
        return properties.containsKey(key) ? properties.get(key) : defValue;
    }

    public ObjectMap<String, String> getAllData() {
        // This returns a copy, so changes to it leave the stored data alone; getProperties returns
        // the live map.
        return new ObjectMap<String, String>(properties);
    }

    public boolean contains(String key) {
        return properties.containsKey(key);
    }

    public void clear() {
        properties.clear();
    }

    public void clear(Collection<String> exceptionKeys) {
        // The keys are listed, not the entries, because the map's iterator reuses one entry.
        List<String> removeList = new ArrayList<String>();

        for (ObjectMap.Entry<String, String> val : properties.entries()) {
            // A null exceptionKeys clears every key.
            if (exceptionKeys != null && exceptionKeys.contains(val.key)) continue;
            removeList.add(val.key);
        }

        for (String key : removeList) remove(key);
    }

    public void remove(DataEntry<?> data) {
        properties.remove(data.name);
    }

    public void remove(String key) {
        properties.remove(key);
    }

    public void setDefaultValues() {
        // Here the defaults are just an empty map, so every getter falls back to its default
        // value.
        clear();
    }
}
