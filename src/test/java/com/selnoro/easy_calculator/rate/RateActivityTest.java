/*
 * Checks that RateActivity's cancel button clears the stored rated flag and its OK button sets it,
 * each also finishing the activity.
 */
package com.selnoro.easy_calculator.rate;

import com.selnoro.easy_calculator.AppTestCase;
import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.tool.MySharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RateActivityTest extends AppTestCase {

    @Test
    public void cancelClearsRatedAndOkSetsIt() {
        MySharedPreferences sp = new MySharedPreferences(app());
        // Starting from true gives the cancel check meaning, since a flag that was already false
        // would pass without the button doing anything.
        sp.setHasRated(true);
        RateActivity cancelled = Robolectric.buildActivity(RateActivity.class).setup().get();
        cancelled.findViewById(R.id.cancelBtn).performClick();
        assertFalse(sp.getHasRated());
        assertTrue(cancelled.isFinishing());

        // Lets the debounced click handling re-enable before the second activity's button is
        // pressed.
        idle();
        RateActivity accepted = Robolectric.buildActivity(RateActivity.class).setup().get();
        accepted.findViewById(R.id.okBtn).performClick();
        assertTrue(sp.getHasRated());
        assertTrue(accepted.isFinishing());
    }
}
