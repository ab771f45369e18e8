/*
 * Checks what the app does at launch and on MainActivity: the application class brings up Parse,
 * and the title is a fixed name and version string. Tapping the rate text always records the rated
 * flag, but it opens the store page only when some activity can resolve the store intent.
 */
package com.selnoro.easy_calculator.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.parse.ParseTestHelper;
import com.selnoro.easy_calculator.AppTestCase;
import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.tool.MySharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTestCase {

    @Test
    public void appStartInitialisesParse() {
        assertTrue(app() instanceof MainApplication);
        assertTrue(ParseTestHelper.isInitialized());
    }

    @Test
    public void titleIsNameAndVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected text is fixed, so changing the app name or the version breaks this test.
        assertEquals("Easy Calculator 1.0", activity.getTitle().toString());
    }

    @Test
    public void rateTapSetsFlagAndOpensStoreOnlyWhenOneExists() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rateTextView).performClick();
        assertTrue(new MySharedPreferences(activity).getHasRated());
        // No activity is registered yet for the market URI, so this tap must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.selnoro.easy_calculator"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Details";
        // Registering a fake store activity for exactly this intent makes it resolvable for the
        // second tap.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, info);
        // Runs queued main-thread work so the debounced click handling re-enables before the same
        // view is tapped again.
        idle();
        activity.findViewById(R.id.rateTextView).performClick();
        // Comparing only the data URI keeps the check independent of any flags or component set on
        // the started intent.
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
