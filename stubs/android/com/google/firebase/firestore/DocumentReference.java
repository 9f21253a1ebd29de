// Stand-in for Firestore's DocumentReference (see FirebaseFirestore): set() replaces the fields.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private Map<String, Object> data;

    public synchronized Task<Void> set(Object data) {
        this.data = new HashMap<>((Map<String, Object>) data);
        return Tasks.forResult(null);
    }

    /** The fields last set, or null when nothing was written. */
    public synchronized Map<String, Object> getData() {
        return data;
    }
}
