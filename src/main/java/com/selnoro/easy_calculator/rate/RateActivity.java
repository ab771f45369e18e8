/*
 * Asks the user to rate the app. Cancel saves "not rated" and closes. OK saves "rated", opens the
 * store page when CommonUtils.checkIntent accepts the intent, and closes in either case.
 */
package com.selnoro.easy_calculator.rate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anson.tools.CommonUtils;
import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.tool.MySharedPreferences;

public class RateActivity extends AppCompatActivity {

    private boolean mRated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close it, so only the two buttons end the prompt.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_rate);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancelBtn() {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(this);
        // Saving false clears any earlier true value.
        mySharedPreferences.setHasRated(false);
        finish();
    }

    @OnClick(R.id.okBtn)
    public void clickOkBtn() {


        MySharedPreferences mySharedPreferences = new MySharedPreferences(this);
        mySharedPreferences.setHasRated(true);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.selnoro.easy_calculator"));
        if (CommonUtils.checkIntent(intent, this)) {
            startActivity(intent);
        }
        // The prompt closes whether or not the store page could be opened.
        finish();
    }
}
