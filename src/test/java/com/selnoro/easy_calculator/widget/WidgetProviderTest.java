/*
 * Checks WidgetProvider's two broadcasts. An update redraws only widgets that have a database row,
 * using that row's colour and the stored number, and the disabled broadcast empties the table.
 */
package com.selnoro.easy_calculator.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.database.MyOpenHelper;
import com.selnoro.easy_calculator.tool.MySharedPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WidgetProviderTest extends WidgetTestCase {

    @Test
    public void updateDrawsWidgetsWithARowAndLeavesOthers() {
        new MySharedPreferences(app()).setWidgetNumber("42");
        int color = app().getColor(R.color.widget_color_1);
        int stored = newWidgetWithRow(color);
        int unstored = newWidget();

        update(stored, unstored);

        assertEquals(color, shownColor(stored));
        assertEquals("42", shownNumber(stored));
        // The widget without a row stays empty, so the update skipped it.
        assertEquals("", shownNumber(unstored));
    }

    @Test
    public void disabledEmptiesTheTable() {
        newWidgetWithRow(1);
        newWidgetWithRow(2);
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
                .setClass(app(), WidgetProvider.class));
        // The broadcast is delivered on the main looper, so it must run before the count is read.
        idle();
        assertEquals(0, new MyOpenHelper(app()).getWidgetCount());
    }
}
