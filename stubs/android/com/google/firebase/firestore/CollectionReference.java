// Stand-in for Firestore's CollectionReference (see FirebaseFirestore): its documents by id.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class CollectionReference {

    private final Map<String, DocumentReference> documents = new TreeMap<>();

    public synchronized DocumentReference document(String documentPath) {
        DocumentReference document = documents.get(documentPath);
        if (document == null) {
            document = new DocumentReference();
            documents.put(documentPath, document);
        }
        return document;
    }

    /** A new document under an id made here, as Firestore makes one. */
    public DocumentReference document() {
        return document(UUID.randomUUID().toString());
    }

    /** The ids of the documents written so far, sorted. */
    public synchronized Iterable<String> documentIds() {
        return new TreeMap<>(documents).keySet();
    }
}
