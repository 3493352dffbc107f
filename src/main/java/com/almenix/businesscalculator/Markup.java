package com.almenix.businesscalculator;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Markup calculator, the counterpart of Price: a cost and a markup percentage give the selling
 * price and the gross margin. It is Price's screen with the second field and the title relabelled.
 */
public class Markup extends Price {

	@Override
	public void start_price() {
		super.start_price();
		((TextView) findViewById(R.id.tvSecond)).setText(getResources().getString(R.string.markup_percent));
		((TextView) findViewById(R.id.toolbarTitle)).setText(getResources().getString(R.string.markup_calculator));
	}

	/**
	 * Empty fields count as 0. price = cost x (1 + markup / 100) and margin = markup / (100 +
	 * markup) x 100, both kept to three decimals. Example: cost 80 and markup 25 give price 100.0
	 * and margin 20.0 %.
	 */
	@Override
	public void berechnen_price() {
		String tempNum1 = ((EditText) findViewById(R.id.etFirst)).getText().toString();
		String tempNum2 = ((EditText) findViewById(R.id.etSecond)).getText().toString();
		if (tempNum1.equals("")) {tempNum1="0";}
		if (tempNum2.equals("")) {tempNum2="0";}
		double cost = Double.parseDouble(tempNum1);
		double markup = Double.parseDouble(tempNum2);
		double price = Math.round(cost*(1+markup/100)*1000)/1000.0;
		double margin = Math.round(markup/(100+markup)*100000)/1000.0;
		TextView t = findViewById(R.id.tvResult);
		t.setText("Margin = " + margin + " %\n" +
				"Price = " + price);
	}
}
