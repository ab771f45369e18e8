/*
 * Keeps one SQLite row per home-screen widget (creation time, widget id, background colour) and
 * turns rows into WidgetData objects. The constructor opens "Database.db" at version 2, and both
 * onCreate and onUpgrade run WidgetSchema's CREATE TABLE IF NOT EXISTS statement, so the table
 * exists before any query. Reads return every row or the rows matching a widget id. Writes insert,
 * update or delete by widget id. Every data method is synchronized on the helper instance, so
 * calls from several threads on the same helper run one at a time.
 */
package com.selnoro.easy_calculator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MyOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Database.db";
    /**
     * Passed to the superclass; raising it makes the framework call onUpgrade with the stored
     * version as oldVersion.
     */
    public static final int DATABASE_VERSION = 2;

    public MyOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(WidgetSchema.SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An equal pair of versions means there is nothing to migrate, so the method returns
        // early.
        if (oldVersion == newVersion) {
            return;
        }

        final int VERSION_TWO = 2;
        final int VERSION_THREE = 3;
        final int VERSION_FOUR = 4;

        // A new version of 2, 3 or 4 creates WidgetTable2 if it is missing, and IF NOT EXISTS
        // makes a repeat run harmless. For example, going from 1 to 2 adds the table and leaves
        // other tables untouched. Any other newVersion changes nothing.
        switch (newVersion)
        {
            case VERSION_TWO:
            case VERSION_THREE:
            case VERSION_FOUR:
                db.execSQL(WidgetSchema.SQL_CREATE_TABLE);
                break;
        }
    }

    /**
     * Returns an open cursor over all rows and all four columns in no set order. The caller owns
     * the cursor and must close it.
     */
    private synchronized Cursor getWidgetCursor() {
        String table = WidgetSchema.TABLE_NAME;
        String[] columns = {WidgetSchema.AUTO_ID, WidgetSchema.CREATE_TIME, WidgetSchema.WIDGET_ID, WidgetSchema.WIDGET_BG_COLOR};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        return cursor;
    }

    /**
     * Counts the rows through the full-table cursor and closes it before returning; an empty table
     * gives 0.
     */
    public synchronized int getWidgetCount() {
        Cursor cursor = getWidgetCursor();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Builds one WidgetData per row, in the order the cursor returns them; an empty table gives an
     * empty list, never null.
     */
    public synchronized ArrayList<WidgetData> getWidgetArray() {

        ArrayList<WidgetData> widgetArray = new ArrayList<>();
        String table = WidgetSchema.TABLE_NAME;
        String[] columnNames = {WidgetSchema.AUTO_ID, WidgetSchema.CREATE_TIME, WidgetSchema.WIDGET_ID, WidgetSchema.WIDGET_BG_COLOR};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(table, columnNames, selection, selectionArgs, groupBy, having, orderBy);

        for (int i = 0; i < cursor.getCount(); i++) {

            cursor.moveToPosition(i);
            // Column indices are looked up by name for each row, so the values do not depend on
            // the column order of the query.
            int autoId = cursor.getInt(cursor.getColumnIndex(WidgetSchema.AUTO_ID));
            long createTime = cursor.getLong(cursor.getColumnIndex(WidgetSchema.CREATE_TIME));
            int widgetId = cursor.getInt(cursor.getColumnIndex(WidgetSchema.WIDGET_ID));
            int widgetBgColor = cursor.getInt(cursor.getColumnIndex(WidgetSchema.WIDGET_BG_COLOR));

            WidgetData widgetData = new WidgetData(autoId, createTime, widgetId, widgetBgColor);
            widgetArray.add(widgetData);
        }

        cursor.close();
        return widgetArray;
    }

    /**
     * Returns the first row whose WidgetId equals the argument, or null when none matches. If
     * duplicates exist, which one comes first is not fixed, because no order is given.
     */
    public synchronized WidgetData getWidgetData(int widgetId) {

        String table = WidgetSchema.TABLE_NAME;
        String[] columns = {WidgetSchema.AUTO_ID, WidgetSchema.CREATE_TIME, WidgetSchema.WIDGET_ID, WidgetSchema.WIDGET_BG_COLOR};
        String selection = WidgetSchema.WIDGET_ID + " = ?";
        String[] selectionArgs = {String.valueOf(widgetId)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        WidgetData widgetData = null;
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(0);
            int autoId = cursor.getInt(cursor.getColumnIndex(WidgetSchema.AUTO_ID));
            long createTime = cursor.getLong(cursor.getColumnIndex(WidgetSchema.CREATE_TIME));
            int widgetBgColor = cursor.getInt(cursor.getColumnIndex(WidgetSchema.WIDGET_BG_COLOR));
            // The widget id comes from the argument, not from the row, which is the same value
            // because of the selection.
            widgetData = new WidgetData(autoId, createTime, widgetId, widgetBgColor);
        }

        cursor.close();
        return widgetData;
    }

    /**
     * AutoId is left out, so SQLite's AUTOINCREMENT assigns it and the object's autoId is ignored.
     * Nothing checks for an existing row with the same widget id, and the insert result is
     * discarded.
     */
    public synchronized void addWidgetData(WidgetData widgetData) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(WidgetSchema.CREATE_TIME, widgetData.getCreateTime());
        contentValues.put(WidgetSchema.WIDGET_ID, widgetData.getWidgetId());
        contentValues.put(WidgetSchema.WIDGET_BG_COLOR, widgetData.getWidgetBgColor());

        String table = WidgetSchema.TABLE_NAME;
        String nullColumnHack = null;
        SQLiteDatabase database = getWritableDatabase();
        database.insert(table, nullColumnHack, contentValues);
    }

    /**
     * Removes every row with this widget id; no match is a no-op.
     */
    public synchronized void deleteWidgetData(int widgetId) {

        String table = WidgetSchema.TABLE_NAME;
        String whereClause = WidgetSchema.WIDGET_ID + " = ?";
        String[] whereArgs = {String.valueOf(widgetId)};
        SQLiteDatabase database = getWritableDatabase();
        database.delete(table, whereClause, whereArgs);
    }

    /**
     * Overwrites every row matching widgetId, including its WidgetId column, so a WidgetData
     * carrying a different id moves those rows to that id.
     */
    public synchronized void updateWidgetData(int widgetId, WidgetData widgetData) {

        ContentValues values = new ContentValues();
        values.put(WidgetSchema.CREATE_TIME, widgetData.getCreateTime());
        values.put(WidgetSchema.WIDGET_ID, widgetData.getWidgetId());
        values.put(WidgetSchema.WIDGET_BG_COLOR, widgetData.getWidgetBgColor());

        String table = WidgetSchema.TABLE_NAME;
        String whereClause = WidgetSchema.WIDGET_ID + " = ?";
        String[] whereArgs = {String.valueOf(widgetId)};
        SQLiteDatabase database = getWritableDatabase();
        database.update(table, values, whereClause, whereArgs);
    }

    /**
     * Empties the table but keeps it. A plain DELETE does not reset SQLite's AUTOINCREMENT
     * counter, so new AutoId values keep rising.
     */
    public synchronized void deleteTableWidget() {

        String query = "DELETE FROM " + WidgetSchema.TABLE_NAME + ";";
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL(query);
    }

}
