/*
 * Intent-action and extra-key strings shared between the widget provider and its configuration
 * activity. ACTION_WIDGET_BG_COLOR and ACTION_FROM_HOME_SCREEN serve as bundle keys when a widget
 * launches WidgetConfigActivity. The ACTION_0 to ACTION_CLEAR group become the actions of the
 * broadcasts attached to the widget's keys, so any receiver must match these exact strings.
 */
package com.selnoro.easy_calculator.tool;

public class MyKey {

    /**
     * Extra key carrying the widget's current background color, which the activity uses to seed
     * its picker.
     */
    public static final String ACTION_WIDGET_BG_COLOR = "com.selnoro.easy_calculator.widget_bg_color";
    /**
     * Extra key whose true value marks a launch from an existing widget, so Apply updates the
     * stored row instead of inserting one.
     */
    public static final String ACTION_FROM_HOME_SCREEN = "com.selnoro.easy_calculator.from_home_screen";
    public static final String ACTION_REMOVE_AD = "com.selnoro.easy_calculator.remove_ad";

    /**
     * getPendingIntent always uses request code 0, so these seventeen distinct action strings are
     * what keep the key PendingIntents apart.
     */
    public static final String ACTION_0 = "com.selnoro.easy_calculator.0";
    public static final String ACTION_1 = "com.selnoro.easy_calculator.1";
    public static final String ACTION_2 = "com.selnoro.easy_calculator.2";
    public static final String ACTION_3 = "com.selnoro.easy_calculator.3";
    public static final String ACTION_4 = "com.selnoro.easy_calculator.4";
    public static final String ACTION_5 = "com.selnoro.easy_calculator.5";
    public static final String ACTION_6 = "com.selnoro.easy_calculator.6";
    public static final String ACTION_7 = "com.selnoro.easy_calculator.7";
    public static final String ACTION_8 = "com.selnoro.easy_calculator.8";
    public static final String ACTION_9 = "com.selnoro.easy_calculator.9";
    public static final String ACTION_POINT = "com.selnoro.easy_calculator.point";

    public static final String ACTION_ADD = "com.selnoro.easy_calculator.add";
    public static final String ACTION_SUB = "com.selnoro.easy_calculator.sub";
    public static final String ACTION_MULTIPLY = "com.selnoro.easy_calculator.multiply";
    public static final String ACTION_DIVIDE = "com.selnoro.easy_calculator.divide";
    public static final String ACTION_EQUAL = "com.selnoro.easy_calculator.equal";
    public static final String ACTION_CLEAR = "com.selnoro.easy_calculator.clear";
}
