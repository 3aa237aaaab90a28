// Stand-in for the Firebase Realtime Database (not served here): a node's key and its value at
// one moment, a String for a leaf, a Map of the children for a node, null where nothing is.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
