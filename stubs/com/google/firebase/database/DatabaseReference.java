// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not
// served by any registry): a path into the local JSON tree of FirebaseDatabase.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, normalize(path));
    }

    public DatabaseReference child(String pathString) {
        // No key check here; the real client throws on ".", "#", "$", "[" or "]" in a path.
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    private static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(key);
            }
        }
        return out.toString();
    }

    @Override
    public String toString() {
        return "DatabaseReference(/" + path + ")";
    }
}
