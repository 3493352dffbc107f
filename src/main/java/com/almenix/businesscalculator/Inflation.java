/*
 * Computes how a starting cost grows at a yearly percentage rate, compounded once per year from a
 * start year to an end year. It shows the final cost, the increase, and the increase as a
 * percentage of the starting cost. Each of the four input fields runs checkIfEmpty and then
 * calculate on every text change, so the results follow the input as it is typed. The system
 * keyboard is suppressed, and an on-screen keypad edits whichever field has focus through
 * add_string_break, whose setText calls fire those same watchers. A text toggle shows or hides two
 * extra layout sections, and a banner ad is requested once at creation.
 */
package com.almenix.businesscalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;

import java.text.DecimalFormat;

public class Inflation extends AppCompatActivity implements View.OnClickListener {

	private TextView toolbarTitle;
	/**
	 * Rate as a percent, which calculate scales by 0.01. The four fields are bound to ids that
	 * differ from their names (et2 to etx1, et3 to etx2, et4 to et3), and this matters because
	 * add_string_break looks the fields up by id.
	 */
	private EditText et1;
	/**
	 * Start year, prefilled with 2016; calculate subtracts it from the end year to get the number
	 * of compounding years.
	 */
	private EditText et2;
	/**
	 * End year, prefilled with 2017.
	 */
	private EditText et3;
	/**
	 * Starting cost, which is also the base for the increase and the percentage.
	 */
	private EditText et4;
	/**
	 * Final cost after compounding, shown with two decimals; calculate parses this text back to
	 * derive the other two results.
	 */
	private TextView tvFinal;
	/**
	 * Final cost minus starting cost.
	 */
	private TextView tvDiff;
	/**
	 * Increase as a percentage of the starting cost.
	 */
	private TextView tvTotal;
	/**
	 * True while hide1 and hide2 are shown; each tap on the advanced toggle flips it.
	 */
	boolean if_advance=false;
	private Button total;
	private Button btnMoreApps;
	private Button btnPoint;
	private Button btnComma;
	private Button btnDel;
	private Button btnReset;
	private Button btnTotal;
	private Button btnPartial;
	private Button button0;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private LinearLayout llBack;
	private Button bPro;
	private TextView adv;
	private LinearLayout hide1;
	private LinearLayout hide2;

	private AdView adView;
	private LinearLayout adContainer;
	private MaxAdView maxAdView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_inflation);

		// init must run first, because hideSoftKeyboard uses the EditText fields it assigns.
		init();

		hideSoftKeyboard();

		loadBannerAds();

	}
	/**
	 * Requests one AppLovin banner, and the view is made visible only when an ad loads; load or
	 * display failures leave it as the layout defines it. Any exception while finding or setting
	 * up the view is printed, and the screen works without the ad.
	 */
	private void loadBannerAds() {
		try {
			maxAdView = findViewById(R.id.applovin_banner);
			maxAdView.setListener(new MaxAdViewAdListener() {
				@Override
				public void onAdExpanded(MaxAd ad) { }

				@Override
				public void onAdCollapsed(MaxAd ad) { }

				@Override
				public void onAdLoaded(MaxAd ad)
				{
					maxAdView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdDisplayed(MaxAd ad) { }

				@Override
				public void onAdHidden(MaxAd ad) { }

				@Override
				public void onAdClicked(MaxAd ad) { }

				@Override
				public void onAdLoadFailed(String adUnitId, MaxError error) { }

				@Override
				public void onAdDisplayFailed(MaxAd ad, MaxError error) { }

			});
			maxAdView.loadAd();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		toolbarTitle = findViewById(R.id.toolbarTitle);
		toolbarTitle.setText("Inflation");
		hide1=findViewById(R.id.hide1);
		hide2=findViewById(R.id.hide2);

		et1=findViewById(R.id.et1);
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Clears the results first when this focused field has just been emptied, since
				// calculate cannot produce them from empty text.
				checkIfEmpty();

				// calculate can throw from the year parsing, which sits outside its own try. This
				// catch swallows that error so typing does not crash, and the earlier results stay
				// on screen.
				try {
					calculate();

				} catch (Exception e) {

				}
			}

			@Override
			public void afterTextChanged(Editable editable) {}
		});

		et2=findViewById(R.id.etx1);

		// The default is set before the watcher is attached, so no calculation runs while the
		// result views below are still unassigned.
		et2.setText("2016");
		// Same watcher as the rate field: clear the results on empty text, then recalculate.
		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				checkIfEmpty();

				try {
					calculate();

				} catch (Exception e) {

				}
			}

			@Override
			public void afterTextChanged(Editable editable) {}
		});

		et3=findViewById(R.id.etx2);

		et3.setText("2017");
		et3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				checkIfEmpty();

				try {
					calculate();

				} catch (Exception e) {

				}
			}

			@Override
			public void afterTextChanged(Editable editable) {}
		});


		et4=findViewById(R.id.et3);
		et4.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				checkIfEmpty();

				try {
					calculate();

				} catch (Exception e) {

				}
			}

			@Override
			public void afterTextChanged(Editable editable) {}
		});

		tvFinal=findViewById(R.id.tvRes1);
		tvDiff=findViewById(R.id.tvRes2);
		tvTotal=findViewById(R.id.tvRes3);
		button0=findViewById(R.id.btnZero);
		button1=findViewById(R.id.btnOne);
		button2=findViewById(R.id.btnTwo);
		button3=findViewById(R.id.btnThree);
		button4=findViewById(R.id.btnFour);
		button5=findViewById(R.id.btnFive);
		button6=findViewById(R.id.btnSix);
		button7=findViewById(R.id.btnSeven);
		button8=findViewById(R.id.btnEight);
		button9=findViewById(R.id.btnNine);
		btnPoint=findViewById(R.id.btnPoint);
		btnReset=findViewById(R.id.btnReset);
		btnDel=findViewById(R.id.btnDel);
		btnMoreApps=findViewById(R.id.btnMoreApps);
		btnTotal=findViewById(R.id.partial);
		llBack=findViewById(R.id.llBack);
		bPro=findViewById(R.id.bPro);
		adContainer = findViewById(R.id.banner_container);

		// All keypad and navigation views share this activity's onClick, which tells them apart by
		// reference.
		button0.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		btnPoint.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		btnDel.setOnClickListener(this);
		btnMoreApps.setOnClickListener(this);
		llBack.setOnClickListener(this);
		bPro.setOnClickListener(this);

		adv=findViewById(R.id.tvAdv);
		// Flips both hidden sections together; the first tap shows them because if_advance starts
		// false.
		adv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!if_advance){
					hide1.setVisibility(View.VISIBLE);
					hide2.setVisibility(View.VISIBLE);
					if_advance=true;
				}else{
					hide1.setVisibility(View.GONE);
					hide2.setVisibility(View.GONE);
					if_advance=false;

				}
			}
		});


	}

	/**
	 * Clears all three results only when the focused field is empty. An empty field without focus
	 * does not clear them here, and calculate's failure on it then leaves the previous results in
	 * place.
	 */
	private void checkIfEmpty() {

		if (et1.hasFocus() && et1.getText().toString().isEmpty()){

			tvDiff.setText("");

			tvFinal.setText("");

			tvTotal.setText("");

		}
		if (et2.hasFocus() && et2.getText().toString().isEmpty()){

			tvDiff.setText("");

			tvFinal.setText("");

			tvTotal.setText("");

		}
		if (et3.hasFocus() && et3.getText().toString().isEmpty()){

			tvDiff.setText("");

			tvFinal.setText("");

			tvTotal.setText("");

		}
		if (et4.hasFocus() && et4.getText().toString().isEmpty()){

			tvDiff.setText("");

			tvFinal.setText("");

			tvTotal.setText("");

		}
	}

	public void calculate()
	{

		// '##.00' gives exactly two decimals and no forced leading zero, so 0.5 shows as .50. It
		// uses the default locale's separators, and the same instance parses that text back below.
		DecimalFormat ft=new DecimalFormat("##.00");
		double r=0,cost=0;

		// The inputs are re-read as text on each call; no field keeps anything from an earlier
		// calculation.
		String rate=et1.getText().toString();
		String cost1=et4.getText().toString();
		String date1=et2.getText().toString();
		String date2=et3.getText().toString();



		// This parse sits outside the try, so an empty or non-numeric year throws to the caller. A
		// zero or negative span skips the loop and leaves cost at the starting cost.
		int years=Integer.valueOf(date2)-Integer.valueOf(date1);

		Log.e("years",String.valueOf(years));

		try {


		// A rate of 10 becomes r = 0.1.
		r=Double.valueOf(rate)*0.01;
		cost=Double.valueOf(cost1);

		// Compounds once per year: with cost 100, r = 0.1 and years = 2, the first pass gives 110
		// and the second 121. cost1 carries the running value between passes as text, which
		// String.valueOf and Double.valueOf round-trip without loss.
		for (int i=1;i<=years;i++){

			cost=(Double.valueOf(cost1)*r)+Double.valueOf(cost1);
			Log.e("final",String.valueOf(cost));
			cost1=String.valueOf(cost);

		}
		Log.e("cost",cost1);

		if (!et4.getText().toString().isEmpty()){

			tvFinal.setText(ft.format(cost));
		}

		// Parses the two-decimal text on screen with the same format, so the increase is based on
		// the rounded final cost whatever the decimal separator.
		double p1=ft.parse(tvFinal.getText().toString()).doubleValue()-Double.valueOf(et4.getText().toString());


		// Continuing the example, 121.00 − 100 gives 21.00.
		tvDiff.setText(ft.format(p1));

		double p3=ft.parse(tvFinal.getText().toString()).doubleValue()-Double.valueOf(et4.getText().toString());

		// 21 / 100 × 100 gives 21.00. A starting cost of 0 makes this 0.0 / 0.0, which yields NaN
		// rather than an exception, so the catch below does not fire.
		double p2=(p3 / Double.valueOf(et4.getText().toString())) * 100 ;


		tvTotal.setText(ft.format(p2));

		}catch (Exception e){

		}
	}

	@Override
	public void onClick(View view) {
		// Digit and point buttons insert their character into the focused field, and each
		// insertion fires that field's watcher and recalculates.
		if(view==button0)
			add_string_break("0");
		else if(view==button1)
			add_string_break("1");
		else if(view==button2)
			add_string_break("2");
		else if(view==button3)
			add_string_break("3");
		else if(view==button4)
			add_string_break("4");
		else if(view==button5)
			add_string_break("5");
		else if(view==button6)
			add_string_break("6");
		else if(view==button7)
			add_string_break("7");
		else if(view==button8)
			add_string_break("8");
		else if(view==button9)
			add_string_break("9");
		else if(view==btnPoint)
			add_string_break(".");
		else if(view==btnReset) {

			// Each setText fires its watcher, but calculate fails on empty text and checkIfEmpty
			// clears only for the focused field, so the results are cleared explicitly below.
			et2.setText("");

			et3.setText("");

			et1.setText("");

			et4.setText("");

			tvFinal.setText("");
			tvTotal.setText("");
			tvDiff.setText("");

		}
		else if(view==btnDel)
			add_string_break("del");
		else if(view==btnMoreApps)
		{
			// Opens the store page with ACTION_VIEW; startActivity throws
			// ActivityNotFoundException if no app can handle the link.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
			startActivity(intent);
		}
		else if(view==btnTotal) {

		}else if (view==llBack){
			// Goes through the overridden finish, which adds the slide transition.
			finish();
		} else if (view==bPro){

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.businesscalculator"));
			startActivity(intent);
		}
	}

	/**
	 * Keeps the system keyboard from opening so that input comes from the on-screen keypad. From
	 * API 21 the fields still take focus and show a cursor, which add_string_break relies on;
	 * older versions only turn off text selection.
	 */
	private void hideSoftKeyboard()
	{
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
		{
			et2.setShowSoftInputOnFocus(false);
			et3.setShowSoftInputOnFocus(false);
			et1.setShowSoftInputOnFocus(false);
			et4.setShowSoftInputOnFocus(false);
		}
		else
		{
			et2.setTextIsSelectable(false);
			et3.setTextIsSelectable(false);
			et1.setTextIsSelectable(false);
			et4.setTextIsSelectable(false);

		}
	}

	/**
	 * Picks the target by whichever id has focus, falling back to the view with id et2 when none
	 * does. It then splices str in at the cursor or, for "del", removes the character before the
	 * cursor. Any exception, such as a missing view, is printed and the edit is dropped.
	 */
	public void add_string_break(String str) {//method to insert characters in the text view at the cursor position
		try {
			EditText mEditText = findViewById(R.id.et2);
			if(findViewById(R.id.etx1).hasFocus()) {
				mEditText = findViewById(R.id.etx1);
			}
			else if(findViewById(R.id.et3).hasFocus()) {
				mEditText = findViewById(R.id.et3);
			}
			else if(findViewById(R.id.et1).hasFocus()) {
				mEditText = findViewById(R.id.et1);
			}
			else if(findViewById(R.id.etx2).hasFocus()) {
				mEditText = findViewById(R.id.etx2);
			}
			// getSelectionStart returns -1 when the field has no cursor, so the edit then goes at
			// the end of the text.
			int index = mEditText.getSelectionStart();
			if(index<0)
				index = mEditText.getText().toString().length();

			// Compares references; it matches the "del" passed by onClick because identical string
			// literals share one instance.
			if(str != "del") {
				String txt = mEditText.getText().toString();
				String x = txt.substring(0, index);
				String y = txt.substring(index, txt.length());
				// With text "12", the cursor at 1 and str "5", this gives "152" and moves the
				// cursor to 2, just after the inserted character.
				mEditText.setText(x + str + y);
				mEditText.setSelection(index + 1);
			}
			else {
				String txt = mEditText.getText().toString();
				// With "152" and the cursor at 2, this removes "5" and leaves "12" with the cursor
				// at 1. At index 0, x and y together rebuild the whole text, so nothing is
				// removed.
				String x = txt.substring(0, Math.max(index - 1, 0));
				String y = txt.substring(index, txt.length());
				mEditText.setText(x + y);
				mEditText.setSelection(Math.max(index - 1, 0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a slide-in-left, slide-out-right transition to any close that goes through finish.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/**
	 * Applies the same transition for the system back key.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates advance_menu into the toolbar menu.
		getMenuInflater().inflate(R.menu.advance_menu,menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow behaves like the back key, including its transition.
		if (item.getItemId() == android.R.id.home)
			onBackPressed();

		return super.onOptionsItemSelected(item);
	}

}
