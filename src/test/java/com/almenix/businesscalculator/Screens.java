package com.almenix.businesscalculator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Drives the screens as a user does: focus a field, then press keypad keys. */
final class Screens {

    private static final int[] DIGITS = {R.id.btnZero, R.id.btnOne, R.id.btnTwo, R.id.btnThree,
            R.id.btnFour, R.id.btnFive, R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine};

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Focuses the field with the cursor after its text, as a tap there does, and presses a key for
     * each character: a digit, "." or "-", or "<" for the delete key.
     */
    static void type(Activity screen, int field, String keys) {
        EditText editText = screen.findViewById(field);
        editText.requestFocus();
        editText.setSelection(editText.length());
        for (char key : keys.toCharArray()) {
            View button;
            if (key == '<') {
                button = screen.findViewById(R.id.btnDel);
            } else if (key == '.') {
                button = screen.findViewById(R.id.btnPeriod);
                if (button == null) {
                    button = screen.findViewById(R.id.btnPoint);
                }
            } else if (key == '-') {
                button = screen.findViewById(R.id.btnDash);
            } else {
                button = screen.findViewById(DIGITS[key - '0']);
            }
            button.performClick();
        }
    }

    /** Opens the screen, types the two values into etFirst and etSecond and presses "=". */
    static Activity calculate(Class<? extends Activity> screen, String first, String second) {
        Activity activity = open(screen);
        type(activity, R.id.etFirst, first);
        type(activity, R.id.etSecond, second);
        press(activity, R.id.btnEqual);
        return activity;
    }

    static void press(Activity screen, int button) {
        screen.findViewById(button).performClick();
    }

    static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    static void setText(Activity screen, int field, String value) {
        EditText editText = screen.findViewById(field);
        editText.requestFocus();
        editText.setText(value);
    }

    /** The view and every descendant that is shown, parents before their children. */
    static List<View> shown(View root) {
        List<View> shown = new ArrayList<>();
        collectShown(root, shown);
        return shown;
    }

    private static void collectShown(View view, List<View> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        shown.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
