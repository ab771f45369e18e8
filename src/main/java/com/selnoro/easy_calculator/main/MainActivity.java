/*
 * Shows the main screen with the app name and version as its title. A tap on the rate text logs an
 * analytics event, records the user as having rated, and opens the store page when
 * CommonUtils.checkIntent accepts the intent.
 */
package com.selnoro.easy_calculator.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anson.tools.CommonUtils;
import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.tool.AnalyticsEventName;
import com.selnoro.easy_calculator.tool.AnalyticsHelper;
import com.selnoro.easy_calculator.tool.MySharedPreferences;

public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the app name, a space, then the version name.
        setTitle(getString(R.string.main_name) + " " + CommonUtils.getVersionName(this));
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView so that the rate view exists to be found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rateTextView)
    public void clickRateTextView() {
        AnalyticsHelper.getInstance().logEvent(AnalyticsEventName.ClickRate);
        MySharedPreferences mySharedPreferences = new MySharedPreferences(this);
        // The flag is saved before the intent check, so it stays true even when no store app
        // opens.
        mySharedPreferences.setHasRated(true);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.selnoro.easy_calculator"));
        if (CommonUtils.checkIntent(intent, this)) {
            startActivity(intent);
        }
    }
}
