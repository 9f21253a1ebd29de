// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here
// serves: an in-memory store of collections of documents, kept for the life of the process.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, CollectionReference> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public synchronized CollectionReference collection(String collectionPath) {
        CollectionReference collection = collections.get(collectionPath);
        if (collection == null) {
            collection = new CollectionReference();
            collections.put(collectionPath, collection);
        }
        return collection;
    }
}
