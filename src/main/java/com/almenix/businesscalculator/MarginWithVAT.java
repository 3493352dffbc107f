package com.almenix.businesscalculator;

import android.os.Bundle;
import android.widget.TextView;

/**
 * MarginWithSales's screen with VAT as its percentage: the price with VAT added comes from the
 * same fields.
 */
public class MarginWithVAT extends MarginWithSales {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.toolbarTitle)).setText("Margin with VAT");
    }
}
