/*
 * Lazily created, process-wide singleton that forwards one event name to both Flurry and
 * Amplitude. getInstance and logEvent are synchronized, so concurrent callers share one instance
 * and log one at a time.
 */
package com.selnoro.easy_calculator.tool;

import com.amplitude.api.Amplitude;
import com.flurry.android.FlurryAgent;

public class AnalyticsHelper {
    private static AnalyticsHelper single;

    private AnalyticsHelper() {

    }

    public static synchronized AnalyticsHelper getInstance() {
        if (single == null) {
            single = new AnalyticsHelper();
        }
        return single;
    }

    public synchronized void logEvent(String str) {
        // Empty names are dropped without logging; a null name throws NullPointerException here.
        if (!str.isEmpty()) {
            FlurryAgent.logEvent(str);
            Amplitude.getInstance().logEvent(str);
        }
    }
}
