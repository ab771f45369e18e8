/*
 * Replacement for the colour picker library's ColorPickerPanelView, which no registry serves: a
 * view that shows one colour.
 */
package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerPanelView extends View {

    private int mColor;

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mColor = color;
        setBackgroundColor(color);
    }

    public int getColor() {
        return mColor;
    }
}
