/*
 * Replacement for com.anson.tools.CommonUtils, a helper library that no registry serves: only the
 * two calls the app makes.
 */
package com.anson.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * The versionName of the app's manifest, or "" when the package is unknown.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True only when an installed activity can take the intent.
     */
    public static boolean checkIntent(Intent intent, Context context) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
