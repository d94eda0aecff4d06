/*
 * Provides static read and write access to the event log table "table_l" in the SQLite database
 * shared through LogDatabaseHelper. Every public method is synchronized on the class and pairs
 * openDatabase with closeDatabase in a finally block. Beans become rows through toContentValues,
 * and rows become beans through fromCursor, using the columns id, eventId, timestamp and log.
 * Queries catch exceptions and return whatever list they have built so far instead of throwing.
 */
package com.tuya.smart.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class EventLogDao {

    public static final int RESULT_OK = 0;
    /**
     * SQLiteDatabase.insert also returns -1 when it fails, so a caller seeing -1 cannot tell a
     * caught exception from a rejected row.
     */
    public static final int RESULT_ERROR = -1;

    /**
     * insert data into database
     */
    public static synchronized long insert(EventLogBean lBean) {
        ContentValues cValues  = toContentValues(lBean);
        SQLiteDatabase db = LogDatabaseHelper.getInstance().openDatabase();
        long rid = -1;
        try {
            rid = db.insert("table_l", null, cValues);
        } catch (Exception e) {
            e.printStackTrace();
            return RESULT_ERROR;
        } finally {
            LogDatabaseHelper.getInstance().closeDatabase();
        }
        // On success this is the row id that SQLite assigned to the new row.
        return rid;
    }

    /**
     * insert multi data
     */
    public static synchronized long insertAll(List<EventLogBean> msglist) {
        // Adds up the row ids returned by each insert; it is not a count. For example, rows stored
        // with ids 5, 6 and 7 give 18, and an empty list gives 0.
        long result = 0;
        SQLiteDatabase db = LogDatabaseHelper.getInstance().openDatabase();
        // The rows commit together only if the loop finishes and setTransactionSuccessful runs. An
        // exception before that makes endTransaction in finally roll every row back.
        db.beginTransaction();
        try {
            for(EventLogBean log : msglist) {
                ContentValues cValues  = toContentValues(log);
                result += db.insert("table_l", null, cValues);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return RESULT_ERROR;
        } finally {
            db.endTransaction();
            LogDatabaseHelper.getInstance().closeDatabase();
        }
        return result;
    }

    /**
     * query all data sort by timestamp ASC
     */
    public static synchronized ArrayList<EventLogBean> queryAllAscending() {
        String sql = "SELECT * FROM table_l ORDER BY timestamp ASC";
        SQLiteDatabase db = LogDatabaseHelper.getInstance().openDatabase();
        ArrayList<EventLogBean> rlist = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery(sql, null);
            // moveToFirst returns false on an empty table, so an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    EventLogBean msg = fromCursor(cursor);
                    rlist.add(msg);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return rlist;
        } catch (Exception e) {
            e.printStackTrace();
            return rlist;
        } finally {
            LogDatabaseHelper.getInstance().closeDatabase();
        }
    }

    /**
     * query all data sort by timestamp DESC
     */
    public static synchronized ArrayList<EventLogBean> queryAllDescending() {
        String sql = "SELECT * FROM table_l ORDER BY timestamp DESC";
        SQLiteDatabase db = LogDatabaseHelper.getInstance().openDatabase();
        ArrayList<EventLogBean> rlist = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    EventLogBean msg = fromCursor(cursor);
                    rlist.add(msg);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return rlist;
        } catch (Exception e) {
            e.printStackTrace();
            return rlist;
        } finally {
            LogDatabaseHelper.getInstance().closeDatabase();
        }
    }

    /**
     * Runs the caller's SQL exactly as given, with no bind arguments. The result must contain the
     * id, eventId, timestamp and log columns that fromCursor reads; if one is missing, the read
     * throws, the exception is caught, and the rows collected before it are returned.
     */
    public static synchronized ArrayList<EventLogBean> queryBySql(String sql) {
        SQLiteDatabase db = LogDatabaseHelper.getInstance().openDatabase();
        ArrayList<EventLogBean> rlist = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    EventLogBean msg = fromCursor(cursor);
                    rlist.add(msg);
                } while (cursor.moveToNext());
            }
            return rlist;
        } catch (Exception e) {
            e.printStackTrace();
            return rlist;
        } finally {
            // The cursor is closed in finally here, so it is released on both the success path and
            // the exception path.
            if (cursor != null) {
                cursor.close();
            }
            LogDatabaseHelper.getInstance().closeDatabase();
        }
    }

    private static EventLogBean fromCursor(Cursor cursor) {
        EventLogBean bean = new EventLogBean();
        // The id is read as an int and boxed to match the bean's Long field.
        bean.setId(Long.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
        bean.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        bean.setTimestamp(cursor.getInt(cursor.getColumnIndex("timestamp")));
        bean.setLog(cursor.getString(cursor.getColumnIndex("log")));
        return bean;
    }

    private static ContentValues toContentValues(EventLogBean lBean) {
        ContentValues cValues = new ContentValues();
        // A null id leaves the column out, so the row is inserted without an explicit id.
        if (null != lBean.getId()) {
            cValues.put("id", lBean.getId());
        }
        if (null != lBean.getLog()) {
            cValues.put("log", lBean.getLog());
        }
        // A timestamp of 0 counts as unset and the column is left out, so a bean with timestamp 0
        // inserts without it.
        if (0 != lBean.getTimestamp()) {
            cValues.put("timestamp", lBean.getTimestamp());
        }
        if (null != lBean.getEventId()) {
            cValues.put("eventId", lBean.getEventId());
        }
        return cValues;
    }

}
