package com.almenix.businesscalculator;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Cumulative growth rate: OperatingMargin's screen with its two fields taking an initial and a
 * final value.
 */
public class CumulativeGR extends OperatingMargin {

    @Override
    public void start_operating() {
        super.start_operating();
        ((TextView) findViewById(R.id.tvFirst)).setText(getResources().getString(R.string.initial_value));
        ((TextView) findViewById(R.id.tvSecond)).setText(getResources().getString(R.string.final_value));
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getResources().getString(R.string.cumulative_growth));
    }

    /**
     * growth = (final - initial) / initial x 100, rounded to three decimals. An empty field counts
     * as 0, and an initial value of 0 throws for the error dialog. Example: 200 and 250 give
     * "= 25.0%".
     */
    @Override
    public void berechnen_operating() {
        String string_1 = ((EditText) findViewById(R.id.etFirst)).getText().toString();
        String string_2 = ((EditText) findViewById(R.id.etSecond)).getText().toString();
        if (string_1.equals("")) string_1 = "0";
        if (string_2.equals("")) string_2 = "0";
        double initial = Double.parseDouble(string_1);
        if (initial == 0) throw new ArithmeticException("initial value is zero");
        double growth = (Double.parseDouble(string_2) - initial) / initial;
        TextView tv = findViewById(R.id.tvResult);
        tv.setText("= " + (Math.round(growth * 100000) / 1000.0) + "%");
    }
}
