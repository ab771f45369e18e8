/*
 * Handles the calculator widget's button broadcasts. Each press edits one expression string kept
 * in MySharedPreferences, and then every widget stored in the database is redrawn from it.
 * doRecord maps the intent action to a digit, point, clear, operator or equals step. Operator and
 * equals steps go through checkSymbol and checkEqual, which evaluate a two-operand expression with
 * doubles and write the result back as text. The expression never holds more than one operator,
 * because a new operator either replaces a trailing one or first evaluates the pending one. After
 * the redraw, checkRate may open the rating screen.
 */
package com.selnoro.easy_calculator.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.selnoro.easy_calculator.R;
import com.selnoro.easy_calculator.database.MyOpenHelper;
import com.selnoro.easy_calculator.database.WidgetData;
import com.selnoro.easy_calculator.rate.RateActivity;
import com.selnoro.easy_calculator.tool.AnalyticsEventName;
import com.selnoro.easy_calculator.tool.AnalyticsHelper;
import com.selnoro.easy_calculator.tool.MyKey;
import com.selnoro.easy_calculator.tool.MySharedPreferences;

public class WidgetReceiver extends BroadcastReceiver {

    private static final String ADD = "+";
    /**
     * The subtraction operator is U+2212, not the ASCII hyphen used as a negative sign, so
     * indexOf(SUB) never matches a sign and Double.parseDouble can still read operands such as
     * "-5".
     */
    private static final String SUB = "−";
    private static final String MULTIPLY = "×";
    private static final String DIVIDE = "÷";
    private static final String POINT = ".";
    /**
     * Negative sign typed before an operand. Double.parseDouble accepts it, and doRecord strips it
     * to tell a lone sign from real input.
     */
    private static final String MINUS = "-";

    @Override
    public void onReceive(Context context, Intent intent) {
        MySharedPreferences sp = new MySharedPreferences(context);
        // The press is recorded before the loop, so each widget is redrawn with the updated
        // number.
        doRecord(intent.getAction(), sp);

        // refresh every widget with the new number

        MyOpenHelper myOpenHelper = new MyOpenHelper(context);
        for (WidgetData data : myOpenHelper.getWidgetArray()) {
            // A new RemoteViews for each widget, filled by initRemoteViews from the shared
            // preferences and that widget's own stored data.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.widget_ui);

            WidgetProvider.initRemoteViews(context,sp,remoteViews,data);

            WidgetProvider.pushWidgetUpdate(context, remoteViews, data.getWidgetId());
        }
        // The helper is closed only after the loop, once getWidgetArray has been read.
        myOpenHelper.close();
        checkRate(context, sp);
    }

    private void doRecord(String action, MySharedPreferences sp) {
        String widgetNumber = sp.getWidgetNumber();
        // An action that matches no case leaves the number unchanged, but the widgets are still
        // redrawn.
        switch (action) {
            case MyKey.ACTION_0:
                try {
                    addZero(sp, widgetNumber);
                } catch (NumberFormatException e) {
                    // not a number, such as "Infinity0" after dividing by zero: keep it as it is
                }
                break;
            case MyKey.ACTION_1:
                sp.addWidgetNumber("1");
                break;
            case MyKey.ACTION_2:
                sp.addWidgetNumber("2");
                break;
            case MyKey.ACTION_3:
                sp.addWidgetNumber("3");
                break;
            case MyKey.ACTION_4:
                sp.addWidgetNumber("4");
                break;
            case MyKey.ACTION_5:
                sp.addWidgetNumber("5");
                break;
            case MyKey.ACTION_6:
                sp.addWidgetNumber("6");
                break;
            case MyKey.ACTION_7:
                sp.addWidgetNumber("7");
                break;
            case MyKey.ACTION_8:
                sp.addWidgetNumber("8");
                break;
            case MyKey.ACTION_9:
                sp.addWidgetNumber("9");
                break;
            case MyKey.ACTION_POINT:
                AnalyticsHelper.getInstance().logEvent(AnalyticsEventName.ClickPoint);
                // An empty number becomes "0." rather than a bare point.
                if (sp.getWidgetNumber().length() == 0) {
                    sp.addWidgetNumber("0");
                    sp.addWidgetNumber(POINT);
                } else if (sp.getWidgetNumber().indexOf(POINT) == -1) {//none point in number
                    sp.addWidgetNumber(POINT);  // add a point if none point in number
                } else { //has point in number
                    // A point already exists somewhere. checkPoint adds one only if the operand
                    // after the operator lacks it, so "5.2+3" becomes "5.2+3." while "5.2" stays
                    // as it is.
                    checkPoint(sp, widgetNumber);
                }
                break;
            case MyKey.ACTION_CLEAR:
                AnalyticsHelper.getInstance().logEvent(AnalyticsEventName.ClickClear);
                sp.clearWidgetNumber();
                break;
            case MyKey.ACTION_DIVIDE:
                AnalyticsHelper.getInstance().logEvent(AnalyticsEventName.ClickDivide);
                // Operators need a digit first. Both "" and "-" are ignored, which is why the
                // hyphen is removed before the length is checked.
                if (widgetNumber.replaceAll(MINUS, "").length() > 0) {
                    checkSymbol(sp, widgetNumber, DIVIDE);
                }
                break;
            case MyKey.ACTION_MULTIPLY:
                AnalyticsHelper.getInstance().logEvent(AnalyticsEventName.ClickMultiply);
                if (widgetNumber.replaceAll(MINUS, "").length() > 0) {
                    checkSymbol(sp, widgetNumber, MULTIPLY);
                }
                break;
            case MyKey.ACTION_SUB:
                AnalyticsHelper.getInstance().logEvent(AnalyticsEventName.ClickSub);
                // Unlike the other operators, subtraction on an empty number starts a negative
                // first operand. "" becomes "-", and a second press on "-" does nothing.
                if (widgetNumber.replace(MINUS, "").length() > 0) {
                    checkSymbol(sp, widgetNumber, SUB);
                } else if (!widgetNumber.equals(MINUS)) {
                    sp.addWidgetNumber(MINUS);
                }
                break;
            case MyKey.ACTION_ADD:
                AnalyticsHelper.getInstance().logEvent(AnalyticsEventName.ClickAdd);
                if (widgetNumber.replaceAll(MINUS, "").length() > 0) {
                    checkSymbol(sp, widgetNumber, ADD);
                }
                break;
            case MyKey.ACTION_EQUAL:
                AnalyticsHelper.getInstance().logEvent(AnalyticsEventName.ClickEqual);
                checkEqual(sp, widgetNumber);
                break;
        }
    }

    /**
     * Splits at the first operator found, checked in the order + − × ÷, and evaluates with
     * doubles. For example, "12+3.5" gives "15.5", and "6÷3" gives "2.0", which zeroFilter trims
     * to "2". Division by zero produces Double's "Infinity" or "NaN" text. An empty or sign-only
     * operand, as in "5+", throws and leaves the text unchanged.
     */
    private void checkEqual(MySharedPreferences sp, String widgetNumber) {
        int numberLength = widgetNumber.length();
        int addIndex = widgetNumber.indexOf(ADD);
        int subIndex = widgetNumber.indexOf(SUB);
        int multiplyIndex = widgetNumber.indexOf(MULTIPLY);
        int divideIndex = widgetNumber.indexOf(DIVIDE);

        try {
            if (addIndex != -1) {
                double a = Double.parseDouble(widgetNumber.substring(0, addIndex));
                double b = Double.parseDouble(widgetNumber.substring(addIndex + 1, numberLength));
                double c = a + b;

                // c+"" uses Double's text form, so whole results end in ".0" and very large or
                // small values appear in E notation.
                sp.setWidgetNumber(c+"");
            } else if (subIndex != -1) {
                double a = Double.parseDouble(widgetNumber.substring(0, subIndex));
                double b = Double.parseDouble(widgetNumber.substring(subIndex + 1, numberLength));
                double c = a - b;

                sp.setWidgetNumber(c+"");
            } else if (multiplyIndex != -1) {
                double a = Double.parseDouble(widgetNumber.substring(0, multiplyIndex));
                double b = Double.parseDouble(widgetNumber.substring(multiplyIndex + 1, numberLength));
                double c = a * b;

                sp.setWidgetNumber(c+"");
            } else if (divideIndex != -1) {
                double a = Double.parseDouble(widgetNumber.substring(0, divideIndex));
                double b = Double.parseDouble(widgetNumber.substring(divideIndex + 1, numberLength));
                double c = a / b;

                sp.setWidgetNumber(c+"");
            }
        } catch (NumberFormatException e) {
            // incomplete expression, keep it as typed
        }
        // Runs even when there is no operator, so "5.0" also becomes "5".
        zeroFilter(sp);
    }

    private void zeroFilter(MySharedPreferences sp) {
        String widgetNumber = sp.getWidgetNumber();
        int numberLength = widgetNumber.length();
        // Text shorter than three characters, such as "0" or ".0", is left alone, while "-8.0"
        // becomes "-8".
        if(numberLength<3)return;
        String end = widgetNumber.substring(numberLength - 2,numberLength);//最後兩碼
        if(end.equals(".0")){
            String numberInt = widgetNumber.substring(0, numberLength - 2);
            sp.setWidgetNumber(numberInt);
        }
    }

    /**
     * Only reached when the number already contains a point. With no operator, nothing is added,
     * because that point belongs to the only operand.
     */
    private void checkPoint(MySharedPreferences sp, String widgetNumber) {
        int numberLength = widgetNumber.length();
        int addIndex = widgetNumber.indexOf(ADD);
        int subIndex = widgetNumber.indexOf(SUB);
        int multiplyIndex = widgetNumber.indexOf(MULTIPLY);
        int divideIndex = widgetNumber.indexOf(DIVIDE);

        if (addIndex != -1) {
            String nextWidgetNumber = widgetNumber.substring(addIndex + 1, numberLength);
            if (nextWidgetNumber.indexOf(POINT) == -1) {
                sp.addWidgetNumber(POINT);
            }
        } else if (subIndex != -1) {
            String nextWidgetNumber = widgetNumber.substring(subIndex + 1, numberLength);
            if (nextWidgetNumber.indexOf(POINT) == -1) {
                sp.addWidgetNumber(POINT);
            }
        } else if (multiplyIndex != -1) {
            String nextWidgetNumber = widgetNumber.substring(multiplyIndex + 1, numberLength);
            if (nextWidgetNumber.indexOf(POINT) == -1) {
                sp.addWidgetNumber(POINT);
            }
        } else if (divideIndex != -1) {
            String nextWidgetNumber = widgetNumber.substring(divideIndex + 1, numberLength);
            if (nextWidgetNumber.indexOf(POINT) == -1) {
                sp.addWidgetNumber(POINT);
            }
        }
    }

    private void checkSymbol(MySharedPreferences sp, String widgetNumber, String symbol) {
        int numberLength = widgetNumber.length();
        int addIndex = widgetNumber.indexOf(ADD);
        int subIndex = widgetNumber.indexOf(SUB);
        int multiplyIndex = widgetNumber.indexOf(MULTIPLY);
        int divideIndex = widgetNumber.indexOf(DIVIDE);
        // lastChar holds the last character. Callers only reach here when the number has something
        // besides minus signs, so the number is never empty and this index stays in range.
        String lastChar = widgetNumber.substring(numberLength - 1, numberLength);
        // A trailing operator is replaced, so "5+" followed by × gives "5×". A trailing − followed
        // by another − is kept instead, so the second operand can be negative.
        if (lastChar.equals(ADD) || lastChar.equals(MULTIPLY) || lastChar.equals(DIVIDE)
                || (lastChar.equals(SUB) && !symbol.equals(SUB))) {
            //連續兩次選擇符號，做取代
            sp.setWidgetNumber(widgetNumber.substring(0, numberLength - 1) + symbol);
        } else if (lastChar.equals(SUB)) {
            //連續兩次選擇減號，接負號
            sp.addWidgetNumber(MINUS);
        } else {
            // An operator already present is evaluated first, so "8×2" followed by + becomes
            // "16+". This keeps a single operator in the expression.
            if (addIndex != -1 || subIndex != -1 || multiplyIndex != -1 || divideIndex != -1) {
                //already has an operator, calculate it first
                checkEqual(sp, widgetNumber);
                // An expression that can't be evaluated yet, as in "5−-", stays as typed.
                if (!sp.getWidgetNumber().equals(widgetNumber)) {
                    sp.setWidgetNumber(sp.getWidgetNumber() + symbol);
                }
            } else {
                //no operator yet, add symbol
                sp.setWidgetNumber(widgetNumber + symbol);
            }
        }
    }

    /**
     * operand is the text after the operator, or the whole number when there is no
     * operator. A zero is refused only when it would follow a lone leading zero: "0" and "5+0"
     * stay as they are, while "10" and "0.0" grow.
     */
    private void addZero(MySharedPreferences sp, String widgetNumber) {

        int numberLength = widgetNumber.length();
        int addIndex = widgetNumber.indexOf(ADD);
        int subIndex = widgetNumber.indexOf(SUB);
        int multiplyIndex = widgetNumber.indexOf(MULTIPLY);
        int divideIndex = widgetNumber.indexOf(DIVIDE);
        String operand = widgetNumber;
        if (addIndex != -1) {
            operand = widgetNumber.substring(addIndex + 1, numberLength);
        } else if (subIndex != -1) {
            operand = widgetNumber.substring(subIndex + 1, numberLength);
        } else if (multiplyIndex != -1) {
            operand = widgetNumber.substring(multiplyIndex + 1, numberLength);
        } else if (divideIndex != -1) {
            operand = widgetNumber.substring(divideIndex + 1, numberLength);
        }
        // The empty check comes before the substring below, which would go out of range on "".
        if (widgetNumber.length() == 0) {
            //頭一個0
            sp.addWidgetNumber("0");
        } else {
            //不會-->>>有小數點個著0，除非是負數，OR不等於0
            if (!widgetNumber.substring(numberLength - 1, numberLength).equals("0")) {
                // When the last character is not a zero, as in "5" or "5+", a zero is always
                // appended.
                sp.addWidgetNumber("0");
            } else if (operand.indexOf(POINT) != -1) {
                sp.addWidgetNumber("0");
            } else if (!(Double.parseDouble(operand) <= 0.0)) {
                sp.addWidgetNumber("0");
            } else if (Double.parseDouble(operand) < 0.0) {
                sp.addWidgetNumber("0");
            }
        }
    }

    private void checkRate(Context context, MySharedPreferences sp) {
        if (sp.getHasRated()) return;
        double random = Math.random();
        // Math.random returns a value in [0,1), so for a user who has not rated, about 2% of
        // presses open RateActivity.
        if (random < 0.98) return;

        Intent i = new Intent(context, RateActivity.class);
        // A receiver's context has no activity task of its own, so starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
