/*
 * App-widget provider that renders the calculator widget from stored WidgetData rows. On each
 * update it loads every widget's row, builds RemoteViews with initRemoteViews and pushes them;
 * widgets without a row are skipped. initRemoteViews and pushWidgetUpdate are static so
 * WidgetConfigActivity can reuse them. Removing the last widget instance deletes the widget table.
 */
package com.selnoro.easy_calculator.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.database.MyOpenHelper;
import com.selnoro.easy_calculator.database.WidgetData;
import com.selnoro.easy_calculator.tool.MyKey;
import com.selnoro.easy_calculator.tool.MySharedPreferences;

public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last instance of this widget is removed, so the whole table is dropped
        // rather than single rows.
        MyOpenHelper myOpenHelper = new MyOpenHelper(context);
        myOpenHelper.deleteTableWidget();
        myOpenHelper.close();
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        MyOpenHelper myOpenHelper = new MyOpenHelper(context);

        MySharedPreferences sp = new MySharedPreferences(context);

        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            WidgetData widgetData = myOpenHelper.getWidgetData(appWidgetIds[i]);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_ui);

            // A null row means the widget has not been configured yet; it is first rendered by
            // WidgetConfigActivity's Apply.
            if (widgetData != null) {
                initRemoteViews(context, sp, remoteViews, widgetData);
                pushWidgetUpdate(context, remoteViews, appWidgetIds[i]);
            }
        }
        // One helper serves every id and is closed after the loop.
        myOpenHelper.close();
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }


    /**
     * Builds a broadcast that carries only an action and uses request code 0. PendingIntents with
     * equal action and code are shared, so the distinct action strings keep the keys apart, and
     * FLAG_UPDATE_CURRENT refreshes any existing one.
     */
    public static PendingIntent getPendingIntent(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Only configures the views; nothing appears on screen until pushWidgetUpdate sends them.
     */
    public static void initRemoteViews(final Context context, MySharedPreferences sp
            , RemoteViews remoteViews, WidgetData wd) {

        remoteViews.setTextViewText(R.id.numberBtn, sp.getWidgetNumber());
        // Calls setBackgroundColor on the layout by method name through RemoteViews.
        remoteViews.setInt(R.id.widget_layout, "setBackgroundColor", wd.getWidgetBgColor());
        Intent configIntent = new Intent(context, WidgetConfigActivity.class);
        // These extras match what WidgetConfigActivity.init reads; the flag is true, so Apply
        // updates the existing row.
        Bundle bundle = new Bundle();
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, wd.getWidgetId());
        bundle.putBoolean(MyKey.ACTION_FROM_HOME_SCREEN, true);
        bundle.putInt(MyKey.ACTION_WIDGET_BG_COLOR, wd.getWidgetBgColor());
        configIntent.putExtras(bundle);
        // The widget id is the request code because extras don't distinguish PendingIntents. With
        // one shared code, FLAG_UPDATE_CURRENT would give every widget the extras of the last
        // widget built.
        PendingIntent configPendingIntent = PendingIntent.getActivity(context,
                wd.getWidgetId(), configIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Tapping the number display opens the color configuration.
        remoteViews.setOnClickPendingIntent(R.id.numberBtn, configPendingIntent);

        remoteViews.setTextViewText(R.id.numberBtn, sp.getWidgetNumber());
        // Digit and operator keys send broadcasts whose actions are the MyKey constants.
        remoteViews.setOnClickPendingIntent(R.id.zeroBtn, getPendingIntent(context, MyKey.ACTION_0));
        remoteViews.setOnClickPendingIntent(R.id.oneBtn, getPendingIntent(context, MyKey.ACTION_1));
        remoteViews.setOnClickPendingIntent(R.id.twoBtn, getPendingIntent(context, MyKey.ACTION_2));
        remoteViews.setOnClickPendingIntent(R.id.threeBtn, getPendingIntent(context, MyKey.ACTION_3));
        remoteViews.setOnClickPendingIntent(R.id.fourBtn, getPendingIntent(context, MyKey.ACTION_4));
        remoteViews.setOnClickPendingIntent(R.id.fiveBtn, getPendingIntent(context, MyKey.ACTION_5));
        remoteViews.setOnClickPendingIntent(R.id.sixBtn, getPendingIntent(context, MyKey.ACTION_6));
        remoteViews.setOnClickPendingIntent(R.id.sevenBtn, getPendingIntent(context, MyKey.ACTION_7));
        remoteViews.setOnClickPendingIntent(R.id.eightBtn, getPendingIntent(context, MyKey.ACTION_8));
        remoteViews.setOnClickPendingIntent(R.id.nineBtn, getPendingIntent(context, MyKey.ACTION_9));
        remoteViews.setOnClickPendingIntent(R.id.pointBtn, getPendingIntent(context, MyKey.ACTION_POINT));
        remoteViews.setOnClickPendingIntent(R.id.addBtn, getPendingIntent(context, MyKey.ACTION_ADD));
        remoteViews.setOnClickPendingIntent(R.id.subBtn, getPendingIntent(context, MyKey.ACTION_SUB));
        remoteViews.setOnClickPendingIntent(R.id.multiplyBtn, getPendingIntent(context, MyKey.ACTION_MULTIPLY));
        remoteViews.setOnClickPendingIntent(R.id.divideBtn, getPendingIntent(context, MyKey.ACTION_DIVIDE));
        remoteViews.setOnClickPendingIntent(R.id.equalBtn, getPendingIntent(context, MyKey.ACTION_EQUAL));
        remoteViews.setOnClickPendingIntent(R.id.clearBtn, getPendingIntent(context, MyKey.ACTION_CLEAR));
    }

    /**
     * Replaces the widget's whole view with the given RemoteViews, so they must be fully
     * initialized first.
     */
    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews, int widgetId) {
        AppWidgetManager mainManager = AppWidgetManager
                .getInstance(context);
        mainManager.updateAppWidget(widgetId, remoteViews);
    }
}
