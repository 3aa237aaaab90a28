// Stand-in for the Firebase Realtime Database (not served here): a small working database in
// memory, one per process. Its tree has String values at the leaves and is addressed by
// "/"-separated paths; a node left with no children goes. Listeners stay registered until removed
// and, as with the real client, are called on the main thread after the call that caused them has
// returned.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    /** The whole tree; each write replaces the maps on its path, so a snapshot never changes. */
    private Object root;
    private final List<Listener> listeners = new ArrayList<>();

    private FirebaseDatabase() {
    }

    /**
     * Needs no FirebaseApp, unlike the real getInstance, which throws IllegalStateException when
     * the default app has not been initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    /**
     * Paths are not checked here, unlike the real getReference and child, which throw
     * DatabaseException for keys holding ".", "#", "$", "[" or "]".
     */
    static List<String> split(String path) {
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
        keys.removeAll(Collections.singleton(""));
        return keys;
    }

    void write(List<String> keys, Object value) {
        Object before = root;
        root = put(root, keys, 0, value);
        for (Listener listener : new ArrayList<>(listeners)) {
            notify(listener, get(before, listener.keys), get(root, listener.keys));
        }
    }

    void listen(List<String> keys, Object callback) {
        Listener listener = new Listener(keys, callback);
        listeners.add(listener);
        Object value = get(root, keys);
        if (callback instanceof ValueEventListener) {
            post(listener, () -> ((ValueEventListener) callback).onDataChange(listener.snapshot(value)));
        } else {
            notify(listener, null, value);
        }
    }

    void unlisten(List<String> keys, Object callback) {
        listeners.removeIf(listener -> listener.keys.equals(keys) && listener.callback == callback);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> keys, int index, Object value) {
        if (index == keys.size()) {
            return value;
        }
        TreeMap<String, Object> children = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        String key = keys.get(index);
        Object child = put(children.get(key), keys, index + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    private static Object get(Object node, List<String> keys) {
        for (String key : keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> children(Object node) {
        return node instanceof Map ? (TreeMap<String, Object>) node : new TreeMap<>();
    }

    private void notify(Listener listener, Object before, Object after) {
        if (Objects.equals(before, after)) {
            return;
        }
        if (listener.callback instanceof ValueEventListener) {
            ValueEventListener callback = (ValueEventListener) listener.callback;
            post(listener, () -> callback.onDataChange(listener.snapshot(after)));
            return;
        }
        ChildEventListener callback = (ChildEventListener) listener.callback;
        TreeMap<String, Object> old = children(before);
        TreeMap<String, Object> now = children(after);
        for (Map.Entry<String, Object> child : old.entrySet()) {
            if (!now.containsKey(child.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                post(listener, () -> callback.onChildRemoved(snapshot));
            }
        }
        for (Map.Entry<String, Object> child : now.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            // The previous child follows plain String order, unlike the real database, whose
            // default order puts keys that read as integers first, in numeric order.
            String previous = now.lowerKey(child.getKey());
            if (!old.containsKey(child.getKey())) {
                post(listener, () -> callback.onChildAdded(snapshot, previous));
            } else if (!old.get(child.getKey()).equals(child.getValue())) {
                post(listener, () -> callback.onChildChanged(snapshot, previous));
            }
        }
    }

    /** Calls back later, unless the listener has been removed by then. */
    private void post(Listener listener, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                callback.run();
            }
        });
    }

    private static class Listener {
        final List<String> keys;
        final Object callback;

        Listener(List<String> keys, Object callback) {
            this.keys = keys;
            this.callback = callback;
        }

        DataSnapshot snapshot(Object value) {
            return new DataSnapshot(keys.isEmpty() ? null : keys.get(keys.size() - 1), value);
        }
    }
}
