/*
 * Names the widget table and its columns for MyOpenHelper's queries. The CREATE statement spells
 * the same names literally, so it must change together with these constants.
 */
package com.selnoro.easy_calculator.database;

public interface WidgetSchema {

    String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS WidgetTable2 (AutoId INTEGER PRIMARY KEY AUTOINCREMENT, CreateTime INTEGER, WidgetId INTEGER, WidgetBgColor INTEGER)";
    String TABLE_NAME = "WidgetTable2";

    String AUTO_ID = "AutoId";
    String CREATE_TIME = "CreateTime";
    String WIDGET_ID = "WidgetId";
    String WIDGET_BG_COLOR = "WidgetBgColor";
}
