/*
 * Drives WidgetConfigActivity from both ways it is reached: as the setup screen for a newly placed
 * widget, and from the numberBtn of a widget already drawn on the home screen. After a preset
 * colour is picked and applied, each path must leave exactly one database row holding that colour
 * and the widget background showing it. A third test checks that typed hex text moves the
 * new-colour panel only when it parses.
 */
package com.selnoro.easy_calculator.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.database.MyOpenHelper;

import net.margaritov.preference.colorpicker.ColorPickerPanelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WidgetConfigActivityTest extends WidgetTestCase {

    /**
     * Builds the activity through create, start and resume with the given intent, so its views
     * exist and can be clicked.
     */
    private WidgetConfigActivity open(Intent intent) {
        return Robolectric.buildActivity(WidgetConfigActivity.class, intent).setup().get();
    }

    @Test
    public void newWidgetPresetThenApplyAddsRowDrawsAndReturnsOk() {
        // The widget is on the home screen but has no database row yet.
        int id = newWidget();
        WidgetConfigActivity activity = open(new Intent(app(), WidgetConfigActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));

        activity.findViewById(R.id.widgetColorView2).performClick();
        activity.findViewById(R.id.apply).performClick();

        int color = app().getColor(R.color.widget_color_2);
        MyOpenHelper helper = new MyOpenHelper(app());
        assertEquals(1, helper.getWidgetCount());
        assertEquals(color, helper.getWidgetData(id).getWidgetBgColor());
        assertEquals(color, shownColor(id));
        // The home screen keeps a newly configured widget only on RESULT_OK with the same widget
        // id in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent()
                .getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedHexSetsThePanelAndTextThatIsNoColourTurnsRed() {
        WidgetConfigActivity activity = open(new Intent(app(), WidgetConfigActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidget()));
        EditText hex = (EditText) activity.findViewById(R.id.hex_val);
        ColorPickerPanelView panel = (ColorPickerPanelView) activity.findViewById(R.id.new_color_panel);

        hex.setText("#FF00FF00");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Example: "#FF00FF00" parses to 0xFF00FF00, which the panel then holds.
        assertEquals(0xFF00FF00, panel.getColor());

        hex.setText("#GG");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // "#GG" does not parse, so the text turns red and the panel keeps the last good colour.
        assertEquals(Color.RED, hex.getCurrentTextColor());
        assertEquals(0xFF00FF00, panel.getColor());
    }

    @Test
    public void openedFromTheWidgetDisplayUpdatesItsRow() {
        int id = newWidgetWithRow(app().getColor(R.color.widget_color_0));
        update(id);
        // Clicking numberBtn on the drawn widget starts an activity, and that started intent is
        // used to open the configuration screen.
        homeScreen().getViewFor(id).findViewById(R.id.numberBtn).performClick();
        WidgetConfigActivity activity = open(shadowOf(app()).getNextStartedActivity());

        activity.findViewById(R.id.widgetColorView3).performClick();
        activity.findViewById(R.id.apply).performClick();

        int color = app().getColor(R.color.widget_color_3);
        MyOpenHelper helper = new MyOpenHelper(app());
        // Still one row, so reconfiguring an existing widget updates its row and does not add
        // another.
        assertEquals(1, helper.getWidgetCount());
        assertEquals(color, helper.getWidgetData(id).getWidgetBgColor());
        assertEquals(color, shownColor(id));
    }
}
