/*
 * String constants used as analytics event names. The string value, not the field name, is what
 * logEvent passes to both analytics services, so changing a value changes the event name that
 * reports show.
 */
package com.selnoro.easy_calculator.tool;

public class AnalyticsEventName {
    public static final String ClickEqual = "ClickEqual";
    public static final String ClickClear = "ClickClear";
    public static final String ClickPoint = "ClickPoint";
    public static final String ClickAdd = "ClickAdd";
    public static final String ClickSub = "ClickSub";
    public static final String ClickMultiply = "ClickMultiply";
    public static final String ClickDivide = "ClickDivide";
    public static final String ClickRate = "ClickRate";

    public static final String ChangeWidgetColor = "ChangeWeightColor";

}
