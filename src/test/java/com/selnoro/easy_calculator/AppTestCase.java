package com.selnoro.easy_calculator;

import android.app.Application;
import android.os.Looper;

import com.parse.ParseTestHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric with the app as its manifest starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs what is queued on the main thread: broadcasts, and the re-enabling of ButterKnife's
     * debounced clicks.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's debounce flag is static: let it re-enable before the next test. */
    @After
    public void reset() {
        idle();
        ParseTestHelper.reset();
    }
}
