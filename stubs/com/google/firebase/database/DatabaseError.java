// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, not served by
// any registry). The local tree never cancels a read, so nothing creates one yet.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
