package com.tuya.smart.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Owns the event log database and its table "table_l". Callers pair each openDatabase with a
 * closeDatabase; the database closes when the last user hands it back.
 */
public class LogDatabaseHelper extends SQLiteOpenHelper {
    private static LogDatabaseHelper sInstance;

    private final Context mContext;
    private int mOpenCount;
    private SQLiteDatabase mDatabase;

    private LogDatabaseHelper(Context context) {
        super(context, "event_log.db", null, 1);
        mContext = context;
    }

    /**
     * The helper of the running application; a new one when the application changed.
     */
    public static synchronized LogDatabaseHelper getInstance() {
        Context context = TuyaSdk.getApplication();
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new LogDatabaseHelper(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_l (id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT,"
            + " timestamp INTEGER, log TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (mOpenCount++ == 0) {
            mDatabase = getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        if (--mOpenCount == 0) {
            mDatabase.close();
        }
    }
}
