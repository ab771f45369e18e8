package com.parse;

/**
 * Parse keeps static state across the tests of one run, so each test's MainApplication would
 * fail to initialise it a second time.
 */
public class ParseTestHelper {

    public static void reset() {
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }

    public static boolean isInitialized() {
        return Parse.isInitialized();
    }
}
