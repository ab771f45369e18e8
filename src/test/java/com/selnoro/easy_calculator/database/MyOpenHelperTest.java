/*
 * Exercises MyOpenHelper against the app's SQLite database under Robolectric. One test walks rows
 * through add, read, update, delete and a table wipe, checking the count after each step. The
 * other builds a version-1 database by hand so that opening the helper afterwards has to carry an
 * existing row across.
 */
package com.selnoro.easy_calculator.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.selnoro.easy_calculator.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MyOpenHelperTest extends AppTestCase {

    @Test
    public void addGetUpdateDeleteAndCount() {
        MyOpenHelper helper = new MyOpenHelper(app());
        helper.addWidgetData(new WidgetData(10L, 1, 0xFF000001));
        helper.addWidgetData(new WidgetData(20L, 2, 0xFF000002));
        assertEquals(2, helper.getWidgetCount());
        assertEquals(2, helper.getWidgetArray().size());
        assertEquals(10L, helper.getWidgetData(1).getCreateTime());
        // Id 3 was never added, so a lookup miss comes back as null and does not throw.
        assertNull(helper.getWidgetData(3));

        // The row count stays at 2 after updating id 1, so an update replaces that row's colour
        // and never inserts a second row.
        helper.updateWidgetData(1, new WidgetData(30L, 1, 0xFF000003));
        assertEquals(0xFF000003, helper.getWidgetData(1).getWidgetBgColor());
        assertEquals(2, helper.getWidgetCount());

        helper.deleteWidgetData(2);
        assertNull(helper.getWidgetData(2));
        assertEquals(1, helper.getWidgetCount());

        helper.deleteTableWidget();
        assertEquals(0, helper.getWidgetCount());
    }

    @Test
    public void upgradeFromVersionOneKeepsRows() {
        // The file is created under the helper's own database name before any helper opens it, so
        // the helper later finds this file and not a new one.
        SQLiteDatabase db = app().openOrCreateDatabase(MyOpenHelper.DATABASE_NAME, 0, null);
        db.execSQL(WidgetSchema.SQL_CREATE_TABLE);
        ContentValues values = new ContentValues();
        values.put(WidgetSchema.WIDGET_ID, 7);
        values.put(WidgetSchema.WIDGET_BG_COLOR, 0xFF000007);
        db.insert(WidgetSchema.TABLE_NAME, null, values);
        // Marking the schema as version 1 means the assert below passes only if opening the helper
        // keeps row 7 and its colour.
        db.setVersion(1);
        db.close();

        assertEquals(0xFF000007, new MyOpenHelper(app()).getWidgetData(7).getWidgetBgColor());
    }
}
