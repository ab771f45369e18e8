/*
 * Replacement for the colour picker library's ColorPickerView, which no registry serves: a view
 * that shows the colour it holds and tells its listener when the colour is set.
 */
package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private int mColor;
    private boolean mAlphaSliderVisible;
    private OnColorChangedListener mListener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    public void setColor(int color, boolean callback) {
        mColor = color;
        setBackgroundColor(color);
        if (callback && mListener != null) {
            mListener.onColorChanged(color);
        }
    }

    public int getColor() {
        return mColor;
    }

    public void setAlphaSliderVisible(boolean visible) {
        mAlphaSliderVisible = visible;
    }

    public boolean getAlphaSliderVisible() {
        return mAlphaSliderVisible;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }
}
