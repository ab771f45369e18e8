/*
 * Wraps the private preference file SETTING_PREF, which stores a rated flag and the text shown on
 * the widget's number display. Each setter calls commit, which writes synchronously, so a read
 * right after it sees the new value.
 */
package com.selnoro.easy_calculator.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
    private SharedPreferences mSp;

    private static final String HAS_RATED = "HAS_RATED2";
    private static final String WIDGET_NUMBER = "WIDGET_NUMBER";

    public MySharedPreferences(Context context) {
        mSp = context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE);
    }

    public void setHasRated(boolean b) {
        mSp.edit().putBoolean(HAS_RATED, b).commit();
    }

    public boolean getHasRated() {
        return mSp.getBoolean(HAS_RATED, false);
    }

    /**
     * Appends to the stored string; a missing key counts as empty. For example, "12" plus "3"
     * stores "123".
     */
    public void addWidgetNumber(String str) {
        mSp.edit().putString(WIDGET_NUMBER, mSp.getString(WIDGET_NUMBER, "") + str).commit();
    }

    public String getWidgetNumber() {
        return mSp.getString(WIDGET_NUMBER, "");
    }

    public void clearWidgetNumber() {
        mSp.edit().putString(WIDGET_NUMBER, "").commit();
    }

    public void setWidgetNumber(String str) {
        mSp.edit().putString(WIDGET_NUMBER, str).commit();
    }
}
