/*
 * Runs a price calculator screen: the user enters a cost and a gross margin percentage on an
 * on-screen keypad and gets the selling price and the matching markup. onCreate builds the views
 * in start_price, then turns off the system keyboard for the two inputs and requests a banner ad.
 * That order matters because both later steps read views and fields that start_price fills. Keypad
 * buttons go through add_string_price, which edits whichever input has focus. The equals button
 * runs berechnen_price, and its caller turns any exception into an error dialog.
 */
package com.almenix.businesscalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;

public class Price extends AppCompatActivity {
	private MaxAdView maxAdView;
	private TextView tvFirst,tvSecond;
	private Button btnReset,btnPro,calc_button;
	/**
	 * num_txt holds the cost and num_txt2 the gross margin in percent; start_price assigns both,
	 * and berechnen_price and hideSoftKeyboard read them.
	 */
	private EditText num_txt,num_txt2,num_txt3;
	private Button btnMoreApps;
	private ImageButton ivShare;
	private TextView tvFeedback;
	private boolean isMain;
	private LinearLayout adContainer;
	private AdView adView;
	private TextView toolbarTitle;
	private LinearLayout llBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// start_price sets the gross_profit layout, which replaces this one, so every view lookup
		// below resolves against gross_profit.
		setContentView(R.layout.activity_price);
		start_price();

		// Must follow start_price, because hideSoftKeyboard dereferences num_txt and num_txt2,
		// which stay null until start_price assigns them.
		hideSoftKeyboard();
		loadBannerAds();
	}

	public void start_price() {
		setContentView(R.layout.gross_profit);
		tvFirst=findViewById(R.id.tvFirst);
		tvSecond=findViewById(R.id.tvSecond);
		// The shared gross_profit layout is relabelled here so its two inputs read as cost and
		// gross margin for this screen.
		tvFirst.setText(getResources().getString(R.string.cost));
		tvSecond.setText(getResources().getString(R.string.gross_margin));
		toolbarTitle=findViewById(R.id.toolbarTitle);
		toolbarTitle.setText(getResources().getString(R.string.price_calculator));
		ivShare=findViewById(R.id.ivShare);
		tvFeedback=findViewById(R.id.tvFeedback);
		btnMoreApps=findViewById(R.id.btnMoreApps);
		btnReset=findViewById(R.id.btnReset);
		btnPro=findViewById(R.id.bPro);
		adContainer=findViewById(R.id.banner_container);

		//Calculation
		calc_button = findViewById(R.id.btnEqual);
		llBack=findViewById(R.id.llBack);
		num_txt = findViewById(R.id.etFirst);
		num_txt2 = findViewById(R.id.etSecond);

		// Decimal and sign flags matter for text typed or pasted directly; Double.parseDouble in
		// berechnen_price accepts both a fraction and a leading minus.
		num_txt.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL| InputType.TYPE_NUMBER_FLAG_SIGNED);
		num_txt2.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL| InputType.TYPE_NUMBER_FLAG_SIGNED);
		llBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		calc_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text such as "." or "1.2.3" makes parsing throw a NumberFormatException, which
				// lands here and shows the dialog instead of crashing the activity.
				try
				{
					berechnen_price();
				}
				catch(Exception e)
				{
					showErrorAlert();
				}
			}
		});
		//Calculator's control
		final Button buttonOne = findViewById(R.id.btnOne);
		buttonOne.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("1");
			}
		});
		final Button buttonTwo = findViewById(R.id.btnTwo);
		buttonTwo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("2");
			}
		});
		final Button buttonThree = findViewById(R.id.btnThree);
		buttonThree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("3");
			}
		});
		final Button buttonFour = findViewById(R.id.btnFour);
		buttonFour.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("4");
			}
		});
		final Button buttonFive = findViewById(R.id.btnFive);
		buttonFive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("5");
			}
		});
		final Button buttonSix = findViewById(R.id.btnSix);
		buttonSix.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("6");
			}
		});
		final Button buttonSeven = findViewById(R.id.btnSeven);
		buttonSeven.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("7");
			}
		});
		final Button buttonEight = findViewById(R.id.btnEight);
		buttonEight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("8");
			}
		});
		final Button buttonNine = findViewById(R.id.btnNine);
		buttonNine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("9");
			}
		});
		final Button buttonZero = findViewById(R.id.btnZero);
		buttonZero.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("0");
			}
		});
		final Button buttonPeriod = findViewById(R.id.btnPeriod);
		buttonPeriod.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price(".");
			}
		});
		// The "del" token is never inserted; add_string_price treats it as a backspace at the
		// cursor.
		final Button buttonDel = findViewById(R.id.btnDel);
		buttonDel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_string_price("del");
			}
		});

		ivShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Check this Business  Calculator");
				intent.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/developer?id=com.example.businesscalculator");
				startActivity(Intent.createChooser(intent, "Send ad details..."));

			}
		});

		tvFeedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with a mailto URI limits the chooser to e-mail apps and pre-fills
				// the subject and body.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(
						"mailto:feedback@mail.example"));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Business Calculator FeedBack");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
				startActivity(Intent.createChooser(emailIntent, "Send Email"));
			}
		});

		btnMoreApps.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
				startActivity(intent);
			}
		});

		btnReset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty fields are read as 0 by berechnen_price, so after a reset, pressing equals
				// prints a zero markup and price rather than an error.
				num_txt.setText("");
				num_txt2.setText("");
				TextView ergebnis = findViewById(R.id.tvResult);
				ergebnis.setText("");
			}
		});

		btnPro.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.businesscalculator"));
				startActivity(intent);
			}
		});

	}


	/**
	 * Finds the MAX banner, makes it visible once an ad has loaded, and starts loading. The other
	 * callbacks do nothing, so a failed load leaves the view's visibility unchanged. Exceptions
	 * are printed rather than thrown, so an ad problem cannot stop onCreate.
	 */
	private void loadBannerAds() {
		try{
			maxAdView=findViewById(R.id.applovin_banner);
			maxAdView.setListener(new MaxAdViewAdListener() {
				@Override
				public void onAdLoaded(MaxAd maxAd) {
					maxAdView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdLoadFailed(String s, MaxError maxError) {

				}

				@Override
				public void onAdDisplayed(MaxAd maxAd) {

				}

				@Override
				public void onAdHidden(MaxAd maxAd) {

				}

				@Override
				public void onAdClicked(MaxAd maxAd) {

				}

				@Override
				public void onAdExpanded(MaxAd maxAd) {

				}

				@Override
				public void onAdCollapsed(MaxAd maxAd) {

				}

				@Override
				public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

				}
			});
			maxAdView.loadAd();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Inserts a key at the cursor of the focused input, or for "del" removes the character before
	 * it. etSecond is used whenever etFirst lacks focus. Example: "125" with the cursor after "1"
	 * and key "9" gives "1925" with the cursor after the 9; "del" from the same start gives "25"
	 * with the cursor at 0.
	 */
	public void add_string_price(String string) {
		EditText inputField = findViewById(R.id.etFirst);
		if(inputField.hasFocus()){
			inputField = findViewById(R.id.etFirst);
		}
		else {
			inputField = findViewById(R.id.etSecond);
		}

		// Only the selection start is used, so a selected range is not replaced; the key goes in
		// front of it.
		int ss = inputField.getSelectionStart();

		// A negative start means there is no cursor position, so the key is appended at the end.
		if( ss<0)
			ss = inputField.getText().toString().length();

		if (string != "del") {
			String s = inputField.getText().toString();
			StringBuilder ergString = new StringBuilder();
			ergString = ergString.append(s.substring(0, ss));
			ergString = ergString.append(string);
			ergString = ergString.append(s.substring(ss,s.length()));
			inputField.setText(ergString.toString());
			inputField.setSelection(ss+1);
		}
		else {
			String s = inputField.getText().toString();
			StringBuilder ergString = new StringBuilder();
			// At ss 0 the two pieces add up to the whole text, so a backspace at the start changes
			// nothing and the cursor stays at 0.
			ergString = ergString.append(s.substring(0,Math.max(ss-1,0)));
			ergString = ergString.append(s.substring(ss,s.length()));
			inputField.setText(ergString.toString());
			inputField.setSelection(Math.max(ss-1,0));
		}
	}

	/**
	 * Stops the system keyboard from opening when an input gains focus, so digits come from the
	 * keypad. API 21 and later use setShowSoftInputOnFocus; older versions fall back to making the
	 * text selectable.
	 */
	private void hideSoftKeyboard() {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			num_txt.setShowSoftInputOnFocus(false);
			num_txt2.setShowSoftInputOnFocus(false);
		}else{
			num_txt.setTextIsSelectable(true);
			num_txt2.setTextIsSelectable(true);
		}
	}
	/**
	 * Rounds cost and margin to three decimals and writes markup and price to tvResult. Price is
	 * cost / (1 − margin/100), computed as cost·(margin/(100·remaining) + 1), and markup is margin
	 * / remaining. Example: cost 60 and margin 25 give remaining 0.75, markup 25/0.75 = 33.333 %
	 * and price 60·(25/75 + 1) = 80.0.
	 */
	public void berechnen_price(){
		String tempNum1 = num_txt.getText().toString();
		String tempNum2 = num_txt2.getText().toString();
		double ergebnis = 0;
		double price = 0;
		double num1 = 0;
		double num2 =0;
		int dec=3;
		// Berechnen
		if (tempNum1.equals("")) {tempNum1="0";}
		if (tempNum2.equals("")) {tempNum2="0";}
		// Scaling by 10^3 and rounding keeps three decimals, so 12.34567 becomes 12.346.
		// Double.parseDouble and the margin check below are the only steps here that throw; the
		// divisions are in double and do not.
		num2 = Math.round(Double.parseDouble(tempNum2)*Math.pow(10,dec));
		num2 = num2/Math.pow(10,dec);
		num1 = Math.round(Double.parseDouble(tempNum1)*Math.pow(10,dec));
		num1 = num1/Math.pow(10,dec);
		double remaining = 1-(num2/100);
		// A margin of 100 % or more leaves no price, so the click handler shows the error dialog.
		if (remaining <= 0) throw new ArithmeticException("margin of 100 % or more");
		price = Math.round(
				num1*(num2/(100*remaining)+1)*Math.pow(10,dec));
		price = price/Math.pow(10,dec);
		TextView t = findViewById(R.id.tvResult);
		// A negative margin passes the check: −50 gives remaining 1.5, markup −33.333 % and, for
		// cost 60, price 40.0, which is below cost.
		ergebnis=Math.round(
				num2/remaining*Math.pow(10,dec));
		ergebnis=ergebnis/Math.pow(10,dec);
		t.setText("Markup = " + ergebnis + " %\n"+
				"Price = " + price);
	}
	/**
	 * The empty OK listener relies on the AlertDialog closing itself when one of its buttons is
	 * pressed.
	 */
	public void showErrorAlert() {
		AlertDialog ad = new AlertDialog.Builder(this).create();  
		ad.setTitle("Error");
		ad.setMessage("Value is not valid!");  
		ad.setButton("OK", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {   
			}  
		});  
		ad.setIcon(R.mipmap.ic_launcher);
		ad.show();
	}
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);	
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
