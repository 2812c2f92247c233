/*
 * SQLite helper for translation history in translation_history.db. onCreate makes the history
 * table on first open, and addHistory inserts one row per translation with the text, result,
 * language pair, time and flag.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The translations made on the translate screen, one row each, newest last.
 */
public class TranslationHistoryDb extends SQLiteOpenHelper {

    public static final String TABLE = "history";

    public TranslationHistoryDb(Context context) {
        // Schema version 1; the file is created on the first call that opens the database.
        super(context, "translation_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only rise, so ordering by _id gives insertion order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, result TEXT,"
                + " from_language TEXT, to_language TEXT, time INTEGER, flag INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addHistory(String text, String result, String from, String to, long ms, int flag) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("result", result);
        values.put("from_language", from);
        values.put("to_language", to);
        values.put("time", ms);
        values.put("flag", flag);
        // insert reports failure by returning -1 rather than throwing; addHistory returns nothing
        // to its caller.
        getWritableDatabase().insert(TABLE, null, values);
    }
}
