/*
 * Contract for custom values a DataEntry parses and stores as strings.
 */
package com.evnelin.library.FileIO;

public interface DataValue {
    DataValue parse(String data);

    String toString();
}
