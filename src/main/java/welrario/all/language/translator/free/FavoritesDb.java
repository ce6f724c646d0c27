/*
 * Stores translations in one SQLite table inside translator.db. Callers must call openReadableDb
 * or openWritableDb first, because every query and change goes through the db field those methods
 * set. closeDb closes the helper's connection. getFavorites returns the rows for one fav value,
 * and updateFavorite flips fav on a matching row or adds the row when none matches.
 */
package welrario.all.language.translator.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved translations: history rows have fav "0", favorites fav "1".
 */
public class FavoritesDb extends SQLiteOpenHelper {

    private static final String TABLE = "favorites";
    /**
     * A row matches only on all four text columns, so the same text saved under another language
     * pair counts as a different row.
     */
    private static final String MATCH = "strlang1 = ? AND strlang2 = ? AND taglang1 = ? AND taglang2 = ?";
    private SQLiteDatabase db;

    public FavoritesDb(Context context) {
        super(context, "translator.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except _id is NOT NULL, so an insert with a null value is rejected instead
        // of stored.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, strlang1 TEXT NOT NULL, "
                + "strlang2 TEXT NOT NULL, taglang1 TEXT NOT NULL, taglang2 TEXT NOT NULL, fav TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openWritableDb() {
        db = getWritableDatabase();
    }

    public void openReadableDb() {
        db = getReadableDatabase();
    }

    public void closeDb() {
        close();
    }

    public void insertRow(String text, String translation, String fromTag, String toTag, String fav) {
        ContentValues values = new ContentValues();
        values.put("strlang1", text);
        values.put("strlang2", translation);
        values.put("taglang1", fromTag);
        values.put("taglang2", toTag);
        values.put("fav", fav);
        db.insert(TABLE, null, values);
    }

    /**
     * Sets fav on the rows with this text, translation and languages; stores the row when there
     * is none.
     */
    public void updateFavorite(String text, String translation, String fromTag, String toTag, String fav) {
        ContentValues values = new ContentValues();
        values.put("fav", fav);
        // update returns the number of rows changed. Zero means no match, so one new row is added.
        // When several rows match, all of them get the new fav.
        if (db.update(TABLE, values, MATCH, new String[]{text, translation, fromTag, toTag}) == 0) {
            insertRow(text, translation, fromTag, toTag, fav);
        }
    }

    public void deleteRow(int id) {
        db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void clearTable() {
        db.delete(TABLE, null, null);
    }

    public Cursor getFavorites(String fav) {
        // Sorted by _id, which autoincrements, so the oldest rows come first.
        return db.query(TABLE, null, "fav = ?", new String[]{fav}, null, null, "_id");
    }
}
