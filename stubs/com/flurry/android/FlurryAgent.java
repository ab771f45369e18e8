/*
 * Stand-in for the Flurry analytics service: no served version has init(Context, String) or
 * setLogEnabled(boolean). It keeps what it is given and writes each event to the Android log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private static boolean sLogEnabled;
    private static String sVersionName;
    private static String sApiKey;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void setVersionName(String versionName) {
        sVersionName = versionName;
    }

    public static void init(Context context, String apiKey) {
        sApiKey = apiKey;
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, eventId);
    }
}
