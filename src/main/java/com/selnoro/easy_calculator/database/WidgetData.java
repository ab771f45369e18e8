/*
 * Holds one row of the widget table as an immutable value object that can be serialized.
 * MyOpenHelper builds instances from query results and reads their getters when inserting or
 * updating rows.
 */
package com.selnoro.easy_calculator.database;

import java.io.Serializable;

public class WidgetData implements Serializable {

    private int autoId;
    private long createTime;
    private int widgetId;
    private int widgetBgColor;

    public WidgetData(int autoId, long createTime, int widgetId, int widgetBgColor) {
        this.autoId = autoId;
        this.createTime = createTime;
        this.widgetId = widgetId;
        this.widgetBgColor = widgetBgColor;
    }

    /**
     * For rows not yet stored: autoId is set to 0 because the insert lets the database assign it.
     */
    public WidgetData(long createTime, int widgetId, int widgetBgColor) {
        this.autoId = 0;
        this.createTime = createTime;
        this.widgetId = widgetId;
        this.widgetBgColor = widgetBgColor;
    }

    public int getAutoId() {
        return autoId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public int getWidgetBgColor() {
        return widgetBgColor;
    }

}
