package com.evnelin.library.FileIO;

import com.evnelin.library.Common.MainGame;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, typed value with a default; Datasets store it as a string under its name.
 */
public class DataEntry<Type> {
    public String name;
    public Type value;
    public Type defaultValue;

    /**
     * Created on the first addListener call; stays null until then.
     */
    protected List<DataChangeListener<Type>> listeners;

    public DataEntry(String name, Type defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    /** Add a listener that listens to change events from this DataEntry.
     * WARNING: Unless you specifically want to listen to a DataEntry for the duration the application is running, don't forget
     * to also remove the listener after it's used. Removing it can be done with a call to removeListener(listener), or clearListeners()
     * (removes all listeners)
     * @param listener listener that listens to change events */
    public void addListener(DataChangeListener<Type> listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }

    /** Clears all listeners that have been added to this DataEntry */
    public void clearListeners() {
        if (listeners != null) listeners.clear();
    }

    /** Removes a specific listener from this DataEntry
     * @param listener the listener to remove (if it's part of the listeners on this DataEntry) */
    public void removeListener(DataChangeListener<Type> listener) {
        if (listeners != null) listeners.remove(listener);
    }

    /** Parses a string and returns a parsed Type variable. Should be overridden when implementing anything other than
     * DataValue or a few default types (float, boolean, string, integer, long)
     * @param data Data string that will be parsed
     * @return A parsed Type value */
    public Type parse(String data) {
        // The type is chosen from defaultValue's runtime type, so a null default falls through and
        // returns null. DataValue parsing goes through the current value, which must not be null.
        if (defaultValue instanceof DataValue) return (Type)((DataValue)value).parse(data);
        // Malformed text throws NumberFormatException to the caller.
        if (defaultValue instanceof Float) return (Type)((Object)Float.parseFloat(data));
        if (defaultValue instanceof Boolean) return (Type)((Object)Boolean.parseBoolean(data));
        if (defaultValue instanceof String) return (Type)data;
        if (defaultValue instanceof Integer) return (Type)((Object)Integer.parseInt(data));
        if (defaultValue instanceof Long) return (Type)((Object)Long.parseLong(data));
        // Other types ignore the data and return the default unless a subclass overrides this
        // method.
        return defaultValue;
    }

    /** Sets the value of this DataEntry from a Dataset.
     * @param save DataSet from which the value will be pulled
     * @return The set value */
    public Type setFrom(Dataset save) {
        // Listeners are notified even when the stored value equals the current one.
        Type value = save.get(this);
        set(value);
        return value;
    }

    /** Gets the value of this DataEntry from a Dataset.
     * @param save Dataset from which the value will be pulled
     * @return The value */
    public Type getFrom(Dataset save) {
        return save.get(this);
    }

    /** Saves this value to the currently loaded Savefile. */
    public void putInSavefile() {
        putInSavefile(true);
    }

    /** Saves the value of this DataEntry to the Savefile, and optionally flushes it to disk immediately.
     * @param flush If true, saves the value to disk immediately. Setting this to false in for loop where multiple values are adjusted
     *              at the same time is advised, as it would prevent hitting the disk too much. */
    public void putInSavefile(boolean flush) {
        putInto(MainGame.progress.getSaveFile());
        // Only the current profile's save file is written.
        if (flush) MainGame.progress.getSaveFile().flush();
    }

    /** Puts this value in a Dataset. Note that this method only updates the value of the Dataset (and doesn't flush to disk)
     * @param save Dataset to which the value will be added. */
    public void putInto(Dataset save) {
        save.put(this);
    }

    /** Puts this value in a Datafile, and optionally flush it to disk immediately.
     * @param save Datafile to which this DataEntry will be added.
     * @param flush If true, property will be saved to disk immediately. */
    public void putInto(Datafile save, boolean flush) {
        save.put(this);
        if (flush) save.flush();
    }

    public void reset() {
        this.set(defaultValue);
    }

    public String toString () {
        // Throws NullPointerException when value is null.
        return value.toString();
    }

    protected void onChange(Type oldValue) {
        // Listeners run in the order they were added. Adding or removing a listener from inside
        // onChange makes the ArrayList iterator throw ConcurrentModificationException.
        if (listeners != null) for (DataChangeListener<Type> listener : listeners) listener.onChange(value, oldValue);
    }

    /** Set the value of this DataEntry, notifying listeners of the new value.
     * @param newValue New value (should be of type Type). */
    public void set(Type newValue) {
        Type oldVal = value;
        value = newValue;
        // Listeners always get the old value, even when it equals the new one.
        onChange(oldVal);
    }

	/** Get the value from the Savefile of this DataEntry. */
    public Type getFromSavefile() {
        return getFromSaveFile(MainGame.progress.getCurrentProfileNr());
    }

    /** Get the value from the Savefile of a specific Save Profile.
     * @param profileNr number of the Save Profile. */
    public Type getFromSaveFile(int profileNr) {
        return getFrom(MainGame.progress.getSaveFile(profileNr));
    }

    /** DataChangeListener that can be added to a DataEntry. Note that if you add a listener, you will also have to remove it (or clear it)
     * at some point. Not doing so will mean your listener will linger around in your system, which is not the intention. */
    public static abstract class DataChangeListener<T> {
        public abstract void onChange(T newValue, T oldValue);
    }
}
