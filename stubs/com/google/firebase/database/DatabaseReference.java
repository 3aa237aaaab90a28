// Stand-in for the Firebase Realtime Database (not served here): one node of the in-memory tree,
// named by its path.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> keys;

    DatabaseReference(FirebaseDatabase database, List<String> keys) {
        this.database = database;
        this.keys = keys;
    }

    public DatabaseReference child(String path) {
        List<String> childKeys = new ArrayList<>(keys);
        childKeys.addAll(FirebaseDatabase.split(path));
        return new DatabaseReference(database, childKeys);
    }

    /**
     * The write happens at once and the task is already complete, unlike the real client, whose
     * task completes once the server has accepted the write.
     */
    public Task<Void> setValue(Object value) {
        database.write(keys, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(keys, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(keys, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(keys, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(keys, listener);
    }
}
