/*
 * At process start, initializes the Parse, Amplitude and Flurry SDKs in that order, each with its
 * own key constants.
 */
package com.selnoro.easy_calculator.main;

import android.app.Application;

import com.amplitude.api.Amplitude;
import com.anson.tools.CommonUtils;
import com.flurry.android.FlurryAgent;
import com.parse.Parse;

public class MainApplication extends Application {

    private static final String PARSE_APP_KEY = "YOUR_PARSE_APP_KEY";
    private static final String PARSE_PROJECT_KEY = "YOUR_PARSE_PROJECT_KEY";

    private static final String AMPLITUDE_KEY = "YOUR_AMPLITUDE_KEY";

    private static final String FLURRY_KEY = "YOUR_FLURRY_KEY";


    @Override
    public void onCreate() {
        super.onCreate();
        initParse();
        initAmplitude();
        initFlurry();
    }

    private void initParse() {
        Parse.initialize(this, PARSE_APP_KEY, PARSE_PROJECT_KEY);
    }

    private void initAmplitude() {
        // Foreground tracking is given the Application so that Amplitude can follow sessions as
        // activities come and go.
        Amplitude.getInstance().initialize(this, AMPLITUDE_KEY).enableForegroundTracking(this);
    }

    private void initFlurry() {
        // Flurry's logging is turned off and its version name is set from the app's own version
        // before the agent is initialized.
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setVersionName(CommonUtils.getVersionName(this));
        FlurryAgent.init(this, FLURRY_KEY);
    }

}
