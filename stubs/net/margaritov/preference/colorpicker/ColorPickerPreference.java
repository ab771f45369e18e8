/*
 * Replacement for the colour picker library's ColorPickerPreference, which no registry serves:
 * only its static conversions between colour ints and hex text.
 */
package net.margaritov.preference.colorpicker;

import android.graphics.Color;

public class ColorPickerPreference {

    /**
     * @throws IllegalArgumentException when the text is no colour
     */
    public static int convertToColorInt(String argb) throws IllegalArgumentException {
        return Color.parseColor(argb);
    }

    /** "#AARRGGBB" */
    public static String convertToARGB(int color) {
        return String.format("#%08X", color);
    }

    /** "#RRGGBB" */
    public static String convertToRGB(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
