/*
 * Gives widget tests a Robolectric home screen. Widgets are created through the shadow
 * AppWidgetManager with the app's provider and layout, and can be given a database row. They are
 * then updated by broadcast and read back from the views the shadow keeps.
 */
package com.selnoro.easy_calculator.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.selnoro.easy_calculator.AppTestCase;
import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.database.MyOpenHelper;
import com.selnoro.easy_calculator.database.WidgetData;

import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Places widgets on a home screen that Robolectric keeps, and reads what they show.
 */
abstract class WidgetTestCase extends AppTestCase {

    protected ShadowAppWidgetManager homeScreen() {
        return shadowOf(AppWidgetManager.getInstance(app()));
    }

    protected int newWidget() {
        return homeScreen().createWidget(WidgetProvider.class, R.layout.widget_ui);
    }

    protected int newWidgetWithRow(int color) {
        int id = newWidget();
        // Create time 0 is enough because these tests read only the id and the colour.
        new MyOpenHelper(app()).addWidgetData(new WidgetData(0, id, color));
        return id;
    }

    /** Sends the system's update broadcast to the manifest's provider. */
    protected void update(int... ids) {
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app(), WidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        // Delivery waits on the main looper, so idling lets the redraw finish before callers read
        // the views.
        idle();
    }

    protected int shownColor(int id) {
        // The provider must set a plain colour background, or this cast fails.
        return ((ColorDrawable) homeScreen().getViewFor(id).getBackground()).getColor();
    }

    protected String shownNumber(int id) {
        TextView number = (TextView) homeScreen().getViewFor(id).findViewById(R.id.numberBtn);
        return number.getText().toString();
    }
}
