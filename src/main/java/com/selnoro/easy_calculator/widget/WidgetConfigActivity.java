/*
 * Activity that picks a background color for a calculator home-screen widget and applies it. It
 * opens either when a widget is first placed or from a tap on an existing widget, and seeds a
 * ColorPickerView with the color passed in. Through onColorChanged the picker, a preview panel and
 * an editable hex field stay in step. Five preset swatches jump to fixed colors. Apply saves a
 * WidgetData row through MyOpenHelper, rebuilds the widget with WidgetProvider.initRemoteViews,
 * pushes it and finishes.
 */
package com.selnoro.easy_calculator.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.database.MyOpenHelper;
import com.selnoro.easy_calculator.database.WidgetData;
import com.selnoro.easy_calculator.tool.AnalyticsEventName;
import com.selnoro.easy_calculator.tool.AnalyticsHelper;
import com.selnoro.easy_calculator.tool.MyKey;
import com.selnoro.easy_calculator.tool.MySharedPreferences;

import java.util.Locale;

import net.margaritov.preference.colorpicker.ColorPickerPanelView;
import net.margaritov.preference.colorpicker.ColorPickerPreference;
import net.margaritov.preference.colorpicker.ColorPickerView;

public class WidgetConfigActivity extends AppCompatActivity implements
        ColorPickerView.OnColorChangedListener, View.OnClickListener {
    private ColorPickerView mColorPicker;
    private ColorPickerPanelView mNewColor;
    private EditText mHexVal;
    /**
     * Captured before any red error color is applied, so the normal look can be restored later.
     */
    private ColorStateList mHexDefaultTextColor;
    /**
     * Stays false until init calls setHexValueEnabled(true); while it is false, color changes
     * leave the hex field alone.
     */
    private boolean mHexValueEnabled = false;

    /**
     * -1 when the launching extras lack EXTRA_APPWIDGET_ID.
     */
    private int mWidgetId;
    private MyOpenHelper mOpenHelper;
    /**
     * True when opened from an existing widget, false on first placement; this chooses between
     * update and insert on Apply.
     */
    private boolean mFromHomeScreen;
    private int mOldWidgetColor;
    private Resources mResources;

    /**
     * Must run after setContentView, because it looks up views in widget_config.
     */
    private void init() {
        mOpenHelper = new MyOpenHelper(WidgetConfigActivity.this);
        mResources = getResources();

        Bundle bundle = getIntent().getExtras();

        // Without extras, the id, the flag and the old color keep their Java defaults of 0 and
        // false.
        if (bundle != null) {
            mWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            mFromHomeScreen = bundle.getBoolean(MyKey.ACTION_FROM_HOME_SCREEN, false);
            mOldWidgetColor = bundle.getInt(MyKey.ACTION_WIDGET_BG_COLOR, mResources.getColor(R.color.widget_color_0));
        }

        // initialize color picker
        mColorPicker = (ColorPickerView) findViewById(R.id.color_picker_view);
        mNewColor = (ColorPickerPanelView) findViewById(R.id.new_color_panel);
        mHexVal = (EditText) findViewById(R.id.hex_val);
        mHexVal.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mHexDefaultTextColor = mHexVal.getTextColors();

        // Handles the keyboard's Done action. A parsable hex code moves the picker and restores
        // the normal text color. An unparsable one, where convertToColorInt throws
        // IllegalArgumentException, turns the text red. Other actions return false so the default
        // handling runs.
        mHexVal.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            InputMethodManager imm = (InputMethodManager) v
                                    .getContext().getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String s = mHexVal.getText().toString();
                            if (s.length() > 5 || s.length() < 10) {
                                try {
                                    int c = ColorPickerPreference
                                            .convertToColorInt(s);
                                    mColorPicker.setColor(c, true);
                                    mHexVal.setTextColor(mHexDefaultTextColor);
                                } catch (IllegalArgumentException e) {
                                    mHexVal.setTextColor(Color.RED);
                                }
                            } else {
                                mHexVal.setTextColor(Color.RED);
                            }
                            // Consuming Done stops the editor from applying its own default
                            // action.
                            return true;
                        }
                        return false;
                    }
                });

        // The listener is registered before the initial setColor, so that call, with its second
        // argument true, can reach onColorChanged and fill the panel and hex field.
        mColorPicker.setOnColorChangedListener(this);
        mColorPicker.setColor(mOldWidgetColor, true);

        // Alpha is turned on while mHexValueEnabled is still false, so the next call sets the
        // 9-character filter and the ARGB text exactly once.
        setAlphaSliderVisible(true);
        setHexValueEnabled(true);

        // The five swatches and the Apply button all route to onClick.
        findViewById(R.id.widgetColorView0).setOnClickListener(this);
        findViewById(R.id.widgetColorView1).setOnClickListener(this);
        findViewById(R.id.widgetColorView2).setOnClickListener(this);
        findViewById(R.id.widgetColorView3).setOnClickListener(this);
        findViewById(R.id.widgetColorView4).setOnClickListener(this);
        findViewById(R.id.apply).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before init looks up its views.
        setContentView(R.layout.widget_config);
        init();
    }

    @Override
    public void onColorChanged(int color) {
        // The panel color is the one Apply saves, so it must follow every picker change.
        mNewColor.setColor(color);
        if (mHexValueEnabled)
            updateHexValue(color);
    }

    public void setHexValueEnabled(boolean enable) {
        mHexValueEnabled = enable;
        // Showing the field refreshes its length limit and its text, so both match the current
        // alpha setting.
        if (enable) {
            mHexVal.setVisibility(View.VISIBLE);
            updateHexLengthFilter();
            updateHexValue(mColorPicker.getColor());
        } else
            mHexVal.setVisibility(View.GONE);
    }

    /**
     * @return True if the new color's hex code will be shown, false if not.
     */
    public boolean getHexValueEnabled() {
        return mHexValueEnabled;
    }

    /**
     * Sets the max length of the hex value field according to alpha slider
     * visibility.
     */
    private void updateHexLengthFilter() {
        // 9 fits "#AARRGGBB" and 7 fits "#RRGGBB".
        if (mColorPicker.getAlphaSliderVisible())
            mHexVal.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(9)});
        else
            mHexVal.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(7)});
    }

    /**
     * Updates the hex value of the selected color.
     */
    private void updateHexValue(int color) {
        // ARGB or RGB text follows the slider, which matches the length filter; uppercasing uses
        // the default locale.
        if (mColorPicker.getAlphaSliderVisible()) {
            mHexVal.setText(ColorPickerPreference.convertToARGB(color)
                    .toUpperCase(Locale.getDefault()));
        } else {
            mHexVal.setText(ColorPickerPreference.convertToRGB(color)
                    .toUpperCase(Locale.getDefault()));
        }
        // Clears any red error color left by a failed parse.
        mHexVal.setTextColor(mHexDefaultTextColor);
    }

    /**
     * Set if the color's alpha value can be selected.
     */
    public void setAlphaSliderVisible(boolean visible) {
        mColorPicker.setAlphaSliderVisible(visible);
        // When the hex field is shown, its filter and text are redone so they both match the new
        // alpha setting.
        if (mHexValueEnabled) {
            updateHexLengthFilter();
            updateHexValue(mColorPicker.getColor());
        }

    }

    @Override
    public void onClick(View v) {
        // Ids other than the swatches and Apply leave this default, and no case runs for them.
        int color = Color.TRANSPARENT;

        switch (v.getId()) {
            case R.id.widgetColorView0:
                color = ContextCompat.getColor(this, R.color.widget_color_0);
                // Swatches always show ARGB text regardless of the slider, set the panel directly,
                // and move the picker with the one-argument setColor.
                mHexVal.setText(ColorPickerPreference.convertToARGB(color)
                        .toUpperCase(Locale.getDefault()));
                mNewColor.setColor(color);
                mColorPicker.setColor(color);
                break;

            case R.id.widgetColorView1:
                color = ContextCompat.getColor(this, R.color.widget_color_1);
                mHexVal.setText(ColorPickerPreference.convertToARGB(color)
                        .toUpperCase(Locale.getDefault()));
                mNewColor.setColor(color);
                mColorPicker.setColor(color);
                break;

            case R.id.widgetColorView2:
                color = ContextCompat.getColor(this, R.color.widget_color_2);
                mHexVal.setText(ColorPickerPreference.convertToARGB(color)
                        .toUpperCase(Locale.getDefault()));
                mNewColor.setColor(color);
                mColorPicker.setColor(color);
                break;

            case R.id.widgetColorView3:
                color = ContextCompat.getColor(this, R.color.widget_color_3);
                mHexVal.setText(ColorPickerPreference.convertToARGB(color)
                        .toUpperCase(Locale.getDefault()));
                mNewColor.setColor(color);
                mColorPicker.setColor(color);
                break;

            case R.id.widgetColorView4:
                color = ContextCompat.getColor(this, R.color.widget_color_4);
                mHexVal.setText(ColorPickerPreference.convertToARGB(color)
                        .toUpperCase(Locale.getDefault()));
                mNewColor.setColor(color);
                mColorPicker.setColor(color);
                break;
            case R.id.apply:
                // The saved color is read from the preview panel, not from the hex text, so a hex
                // entry that failed to parse has no effect.
                AnalyticsHelper.getInstance().logEvent(AnalyticsEventName.ChangeWidgetColor);

                MySharedPreferences sp = new MySharedPreferences(this);

                RemoteViews r = new RemoteViews(getPackageName(), R.layout.widget_ui);
                int widgetBgColor = mNewColor.getColor();
                // Creation timestamp stored with the widget's row.
                long createTime = System.currentTimeMillis();


                WidgetData wd = new WidgetData(createTime, mWidgetId, widgetBgColor);
                // Fills the number text, background and key intents the same way
                // WidgetProvider.onUpdate does, so the first render matches later refreshes.
                WidgetProvider.initRemoteViews(WidgetConfigActivity.this,
                        sp, r, wd);

                // An existing widget already has a row and needs no activity result. A new one
                // gets a row inserted and, through the local pushWidgetUpdate, the RESULT_OK its
                // host waits for.
                if (mFromHomeScreen) {
                    mOpenHelper.updateWidgetData(mWidgetId, wd);
                    WidgetProvider.pushWidgetUpdate(WidgetConfigActivity.this,
                            r, mWidgetId);
                } else {
                    mOpenHelper.addWidgetData(wd);
                    pushWidgetUpdate(this, r, mWidgetId);
                }


                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database helper opened in init.
        mOpenHelper.close();
        super.onDestroy();
    }

    /**
     * Like WidgetProvider.pushWidgetUpdate, but also returns RESULT_OK with EXTRA_APPWIDGET_ID.
     * Without that result, Android cancels the placement of a newly added widget.
     */
    private void pushWidgetUpdate(Activity activity, RemoteViews r, int widgetId) {
        AppWidgetManager mainManager = AppWidgetManager
                .getInstance(activity);
        mainManager.updateAppWidget(widgetId, r);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        activity.setResult(RESULT_OK, resultValue);
    }

}
