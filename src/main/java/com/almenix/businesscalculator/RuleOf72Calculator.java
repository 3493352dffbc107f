/*
 * Turns either an interest rate or a number of years into a doubling time or a doubling rate, each
 * shown as a Rule-of-72 estimate and an exact compound-interest value. Each input has a
 * TextWatcher that recomputes on every keystroke: the rate field drives updateYears and the years
 * field drives updateRates. Exact years come from a closed-form logarithm. The exact rate is found
 * iteratively by solveRate, which calls logOnePlus for accurate logarithms near zero. Errors in
 * either update are printed rather than shown, except that a failed rate solve displays "N/A".
 */
package com.almenix.businesscalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almenix.businesscalculator.utils.Util;

public class RuleOf72Calculator extends AppCompatActivity {
	/**
	 * et1 holds the annual interest rate in percent and et2 the number of years.
	 */
	EditText et1, et2;
	TextView exactYears;
	TextView estimateYears;
	TextView exactRate;
	TextView estimateRate;
	TextView toolbarTitle;
	private Button bPro;
	private LinearLayout llBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rule72_calculator);
		init();
	}

	private void init() {
		toolbarTitle=findViewById(R.id.toolbarTitle);
		toolbarTitle.setText("Doubling Time");
		et1 = findViewById(R.id.interestRateInput);
		et2 = findViewById(R.id.yearsInput);
		estimateYears = findViewById(R.id.estimateYears);
		exactYears = findViewById(R.id.exactYears);
		estimateRate = findViewById(R.id.estimateRate);
		exactRate = findViewById(R.id.exactRate);
		llBack=findViewById(R.id.llBack);
		bPro=findViewById(R.id.bPro);
		// Attached to et1, the rate field, so each change recomputes the years outputs.
		TextWatcher textWatcherYears = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				updateYears();
			}
			@Override
			public void afterTextChanged(Editable editable) {
			}
		};
		// Attached to et2, the years field, so each change recomputes the rate outputs.
		TextWatcher textWatcherRate =
				new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
						updateRates();
					}
					@Override
					public void afterTextChanged(Editable editable) {
					}
				};
		et1.addTextChangedListener(textWatcherYears);
		et2.addTextChangedListener(textWatcherRate);

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		bPro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.businesscalculator"));
				startActivity(intent);
			}
		});
	}

	/**
	 * For empty text or "0", both outputs are cleared and nothing is divided. For a rate of r
	 * percent, the estimate is 72 / r and the exact value is ln 2 / ln(1 + r/100); r = 8 gives 9
	 * and about 9.006 years.
	 */
	public void updateYears() {
		try {
			if (et1.getText().toString().equals("") || et1.getText().toString().equals("0")) {
				estimateYears.setText(null);
				exactYears.setText(null);
				return;
			}
			double interestRate = Util.parseNumber(et1.getText().toString());
			double estimateYearsValue = 72 / interestRate;
			estimateYears.setText(Util.formatCurrency(estimateYearsValue) + " years ");
			double exactYearsValue = Math.log(2) / Math.log(1 + (interestRate / 100));
			exactYears.setText(Util.formatCurrency(exactYearsValue) + " years");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For T years, the estimate is 72 / T percent and the exact rate is 2^(1/T) − 1 from
	 * solveRate; T = 9 gives 8 % and about 8.006 %.
	 */
	public void updateRates() {
		try {

			if (et2.getText().toString().equals("") || et2.getText().toString().equals("0")) {
				estimateRate.setText(null);
				exactRate.setText(null);
				return;
			}
			double timeInterval = Util.parseNumber(et2.getText().toString());
			double estimateRateValue = 72 / timeInterval;
			estimateRate.setText(Util.formatCurrency(estimateRateValue) + "%");
			// The arguments (−1, 0, 2) make solveRate look for x where 2 − (1 + x)^T is zero, the
			// rate at which money doubles in T years.
			double solution = solveRate(-1, 0, 2, timeInterval);
			if (solution >= 0) {
				exactRate.setText(Util.formatCurrency(solution * 100) + "%");
			} else {
				exactRate.setText("N/A");
			}
		} catch (Exception e) {
			e.printStackTrace();
			exactRate.setText("N/A");
		}
	}

	/**
	 * Returns ln(1 + x). For |x| below 0.01 it sums x − x²/2 + x³/3 − … until adding a term no
	 * longer changes the double. This avoids forming 1 + x, which loses the low digits of a small
	 * x; input is reused as the running sum. Example: 0.005 gives about 0.0049875.
	 */
	public static double logOnePlus(double input) {
		if (Math.abs(input) >= 0.01) {
			return Math.log(1 + input);
		} else {
			double subtrahend = -input;
			double i = 2;
			double pSubtrahend = subtrahend;

			while (true) {
				pSubtrahend *= subtrahend;
				double output = input - pSubtrahend / i;
				if (output == input) {
					return output;
				}
				i += 1;
				input = output;
			}
		}
	}

	/**
	 * Repeats x ← x + f(x)/D(x), where f(x) = a(1 + x)^T + b((1 + x)^T − 1)/x + c, until the
	 * relative change falls below 1e-10, so a returned value is a root of f. The start is (−c − a
	 * − b·T)/a divided by T, or −c/b/T when a rounds to 0; for (−1, 0, 2) it is 1/T. A NaN step
	 * throws.
	 */
	public static double solveRate(double a, double b, double c, double T) throws Exception {
		double output = 0.0;

		if (Math.round(a) != 0) {
			output = (-c - a - b * T) / a;
		} else {
			// Linear approx
			output = -c / b / T;
		}

		double input = output / T;
		while (true) {
			double logterms = b / input * (Math.exp(logOnePlus(input) * T) - 1);
			output = (Math.exp(logOnePlus(input) * T) * a + (logterms + c))
					/ ((logterms + (c * input - b) * T / (1 + input)) / input) + input;
			if (Double.isNaN(output)) {
				throw new Exception();
			}
			if (Math.abs((output - input) / output) < 1e-10) {
				return output;
			}
			input = output;
		}

	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}
}
