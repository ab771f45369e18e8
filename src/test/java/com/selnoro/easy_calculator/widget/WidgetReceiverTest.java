/*
 * Checks the calculator keys sent as broadcasts. Each key reaches the receiver, which updates the
 * number kept in shared preferences and redraws the widgets. Tests spell key sequences as strings
 * and compare the stored text, covering leading zeros, decimal points, replaced operators and
 * evaluation with =.
 */
package com.selnoro.easy_calculator.widget;

import android.content.Intent;

import com.selnoro.easy_calculator.tool.MyKey;
import com.selnoro.easy_calculator.tool.MySharedPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WidgetReceiverTest extends WidgetTestCase {

    /**
     * A character's index in KEYS picks the action at the same index in ACTIONS, so both must keep
     * the same order.
     */
    private static final String KEYS = "0123456789.+-*/=C";
    private static final String[] ACTIONS = {MyKey.ACTION_0, MyKey.ACTION_1, MyKey.ACTION_2,
            MyKey.ACTION_3, MyKey.ACTION_4, MyKey.ACTION_5, MyKey.ACTION_6, MyKey.ACTION_7,
            MyKey.ACTION_8, MyKey.ACTION_9, MyKey.ACTION_POINT, MyKey.ACTION_ADD, MyKey.ACTION_SUB,
            MyKey.ACTION_MULTIPLY, MyKey.ACTION_DIVIDE, MyKey.ACTION_EQUAL, MyKey.ACTION_CLEAR};

    /** Sends each key as the widget's buttons do and returns the stored number. */
    private String press(String keys) {
        for (char key : keys.toCharArray()) {
            app().sendBroadcast(new Intent(ACTIONS[KEYS.indexOf(key)]));
            // Idling after each broadcast makes the keys arrive one at a time and in order.
            idle();
        }
        return new MySharedPreferences(app()).getWidgetNumber();
    }

    @Test
    public void keysRedrawEveryWidgetWithTheResult() {
        int first = newWidgetWithRow(1);
        int second = newWidgetWithRow(2);
        assertEquals("15", press("12+3="));
        assertEquals("15", shownNumber(first));
        assertEquals("15", shownNumber(second));
    }

    @Test
    public void zeroAndPointRules() {
        assertEquals("0", press("C00"));
        assertEquals("100", press("C100"));
        assertEquals("5+0", press("C5+00"));
        assertEquals("0.00", press("C0.00"));
        assertEquals("0.", press("C."));
        assertEquals("1.5", press("C1.5."));
        assertEquals("1.5+2.", press("C1.5+2.."));
    }

    @Test
    public void operatorRules() {
        assertEquals("", press("C+"));
        // A second operator replaces the first, and multiply is stored as ×.
        assertEquals("5×", press("C5+*"));
        assertEquals("5×", press("C5-*"));
        assertEquals("5−-", press("C5--"));
        // Without C, keys continue the previous text. "5−-" followed by 3= gives 8, that is 5
        // minus -3.
        assertEquals("8", press("3="));
        assertEquals("-6", press("C-2*3="));
        assertEquals("5×", press("C2+3*"));
        // "2+3*" evaluated 2+3 to 5 before adding ×, so 4= then gives 20.
        assertEquals("20", press("4="));
    }

    @Test
    public void equalRules() {
        assertEquals("3", press("C1.5+1.5="));
        assertEquals("0.25", press("C1/4="));
        assertEquals("5+", press("C5+="));
        // 5/0 gives "Infinity", and later digits are appended to that text.
        assertEquals("Infinity0", press("C5/0=00"));
        // C empties the whole expression, here 12+3.
        assertEquals("", press("C12+3C"));
    }
}
