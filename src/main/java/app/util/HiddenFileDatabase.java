/*
 * Keeps one SQLite table that maps a file's hidden path to its real path, with lookup and removal
 * keyed by hidden path.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HiddenFileDatabase extends SQLiteOpenHelper {
    public HiddenFileDatabase(Context context) {
        super(context, "myDatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Hidden (id INTEGER PRIMARY KEY, realPath TEXT, hiddenPath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Hidden");
        sqLiteDatabase.execSQL("CREATE TABLE Hidden (id INTEGER PRIMARY KEY, realPath TEXT, hiddenPath TEXT)");
    }

    /**
     * Removes every row whose hiddenPath matches; a null argument becomes the text "null" through
     * String.valueOf.
     */
    public void deleteHidden(String hiddenPath) {
        String query = "DELETE FROM Hidden WHERE hiddenPath = ?";
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL(query, new Object[]{String.valueOf(hiddenPath)});
    }

    /**
     * Returns realPath of the first matching row, or an empty string when none matches.
     */
    public String getRealPath(String hiddenPath) {
        String query = "SELECT * FROM Hidden WHERE hiddenPath = ?";
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(hiddenPath)});
        if(cursor!=null && cursor.getCount()>0) {
            cursor.moveToFirst();
            // Column 1 is realPath because SELECT * follows the order id, realPath, hiddenPath
            // from the CREATE statement.
            String realPath = cursor.getString(1);
            return realPath;
        } else {
            return "";
        }
    }
}
