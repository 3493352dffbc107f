/*
 * Runs a gross-profit calculator screen: the user enters a selling price and a cost price with
 * on-screen number keys, and the equals key shows the profit with its margin and markup
 * percentages. onCreate builds the screen through start_profit, which binds views to fields and
 * attaches every click handler. hideSoftKeyboard and loadBannerAds use views bound there, so they
 * must run after it. The digit, period and delete keys all go through add_string_profit, which
 * edits the focused field at its cursor. berechnen_profit reads both fields and writes the result
 * text, and the equals handler turns any exception from it into an error dialog.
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

public class GrossProfit extends AppCompatActivity {
	
    private Button calc_button,btnPro,btnMoreApps,btnReset;
    /**
     * num_txt holds the selling price field and num_txt2 the cost price field; both stay null
     * until start_profit binds them.
     */
    private EditText num_txt,num_txt2,num_txt3;
    private boolean isMain;
	private LinearLayout adContainer,llBack;
	private TextView tvFeedback,tvFirst,tvSecond,toolbarTitle;
	private ImageButton ivShare;
    private AdView adView;
	private MaxAdView maxAdView;

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start_profit calls setContentView again right away, so every view lookup below resolves
        // against the gross_profit layout, not this one.
        setContentView(R.layout.activity_gross_profit);
			
       start_profit();
	   // Must follow start_profit, because num_txt and num_txt2 are null until it assigns them;
	   // swapping the order would throw a NullPointerException.
	   hideSoftKeyboard();
	   loadBannerAds();
       }

    public void start_profit() {
		
        // Replaces the layout set in onCreate; all findViewById calls that follow depend on this
        // layout being the current one.
        setContentView(R.layout.gross_profit);
		tvFirst = findViewById(R.id.tvFirst);
		tvSecond = findViewById(R.id.tvSecond);
		tvFirst.setText(getResources().getString(R.string.selling_price));
		tvSecond.setText(getResources().getString(R.string.cost_price));
		toolbarTitle = findViewById(R.id.toolbarTitle);
		toolbarTitle .setText(getResources().getString(R.string.gross_profit));
		ivShare = findViewById(R.id.ivShare);
		tvFeedback = findViewById(R.id.tvFeedback);
		btnMoreApps = findViewById(R.id.btnMoreApps);
		btnReset = findViewById(R.id.btnReset);
		btnPro = findViewById(R.id.bPro);
		adContainer = findViewById(R.id.banner_container);
		calc_button = findViewById(R.id.btnEqual);
		llBack = findViewById(R.id.llBack);
		num_txt = findViewById(R.id.etFirst);
		num_txt2 = findViewById(R.id.etSecond);
		// Both fields take signed decimal numbers as their input type.
		num_txt.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		num_txt2.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		llBack.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View p1)
				{
					finish();
				}
			});
        calc_button.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Invalid input, such as an unparsable number or a zero price beside a nonzero
                // one, makes berechnen_profit throw; the exception is caught here and shown as a
                // dialog instead of crashing the activity.
                try {
                    berechnen_profit();
                } catch(Exception e) {
                    showErrorAlert();
                }
            }
        });

        Button btn1 = findViewById(R.id.btnOne);
        btn1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each digit key passes exactly one character, which add_string_profit relies
                    // on when it moves the cursor one place forward.
                    add_string_profit("1");
                }
            });

        Button btn2 = findViewById(R.id.btnTwo);
        btn2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit("2");
                }
            });
        Button btn3 = findViewById(R.id.btnThree);
        btn3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit("3");
                }
            });
        Button btn4 = findViewById(R.id.btnFour);
        btn4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit("4");
                }
            });

        Button btn5 = findViewById(R.id.btnFive);
        btn5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit("5");
                }
            });

        Button btn6 = findViewById(R.id.btnSix);
        btn6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit("6");
                }
            });
        Button btn7 = findViewById(R.id.btnSeven);
        btn7.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit("7");
                }
            });

        Button btn8 = findViewById(R.id.btnEight);
        btn8.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit("8");
                }
            });
        Button btn9 = findViewById(R.id.btnNine);
        btn9.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit("9");
                }
            });

        Button btn0 = findViewById(R.id.btnZero);
        btn0.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit("0");
                }
            });

        Button btnPunkt = findViewById(R.id.btnPeriod);
        btnPunkt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_string_profit(".");
                }
            });

        Button btnDel = findViewById(R.id.btnDel);
        btnDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The literal "del" is the one input add_string_profit treats as a delete
                    // rather than text to insert.
                    add_string_profit("del");
                }
            });

		ivShare.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View p1)
				{
					// Shares a plain-text subject and store link through the system chooser, so
					// the user picks the target app.
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this Business Calculator");
					shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/developer?id=com.example.businesscalculator");
                    startActivity(Intent.createChooser(shareIntent, "Send ad details..."));

				}
			});
		tvFeedback.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View p1)
				{
					  // A mailto URI with ACTION_SENDTO limits the chooser to email apps, with the
					  // subject and body filled in.
					  Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:feedback@calculator.example"));  

                    intent.putExtra(Intent.EXTRA_SUBJECT, "Business Calculator FeedBack");
                    intent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                    startActivity(Intent.createChooser(intent, "Send Email"));  
				}
			});
		btnMoreApps.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View p1)
				{
					// Opens the developer's store listing in whatever app handles the link.
					Intent viewIntent = new Intent(Intent.ACTION_VIEW,
												   Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
					startActivity(viewIntent);
				}
			});
		btnReset.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View p1)
				{
					// Clears both inputs and the result text; it is looked up again here because
					// no field holds the result view.
					num_txt.setText("");
					num_txt2.setText("");
					final TextView result = findViewById(R.id.tvResult);
					result.setText("");
				}
			});
			btnPro.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View p1)
					{
// Opens the store page for this app.
Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                                   Uri.parse("https://play.google.com/store/apps/details?id=com.example.businesscalculator"));
                    startActivity(viewIntent);					}
				});
    }
	private void loadBannerAds()
	{
		  // Any exception during banner setup is caught and printed, so the calculator keeps
		  // working without ads.
		  try{
            maxAdView  = findViewById(R.id.applovin_banner);
            maxAdView .setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The banner becomes visible only once an ad has loaded; the other callbacks
                    // do nothing.
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }
            });
             maxAdView .loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }
		
	}

   // Inserts the pressed key at the cursor of the focused field, or deletes the character before it
   public void add_string_profit(String input)
        {
		
            EditText num_text;
            // Falls back to the second field whenever the first lacks focus, including when
            // neither field is focused.
            if( findViewById(R.id.etFirst).hasFocus()) {
                num_text = findViewById(R.id.etFirst);
            } else {
                num_text = findViewById(R.id.etSecond);
            }
            int cursorPosition = num_text.getSelectionStart();
            // A negative selection start means there is no cursor, so the edit happens at the end
            // of the text.
            if (cursorPosition < 0) {
                cursorPosition = num_text.getText().toString().length();
            }
            if (input != "del") {
                String currentText = num_text.getText().toString();
                CharSequence prefix = currentText.substring(0, cursorPosition);
                CharSequence suffix = currentText.substring(cursorPosition, currentText.length());
                CharSequence editTxt = prefix+input+suffix;
                num_text.setText(editTxt);
                // Moves the cursor past the inserted character; for example, typing "5" at
                // position 1 of "12" gives "152" with the cursor at 2.
                num_text.setSelection(cursorPosition+1);
            } else {
                String currentText = num_text.getText().toString();
                // With the cursor at 0 the prefix is empty and the suffix is the whole text, so
                // nothing is removed; at 2 in "152" this gives "12" with the cursor at 1.
                CharSequence prefix = currentText.substring(0, Math.max(cursorPosition - 1, 0));
                CharSequence suffix = currentText.substring(cursorPosition, currentText.length());
                CharSequence editTxt = prefix.toString()+suffix;
                num_text.setText(editTxt);
                num_text.setSelection(Math.max(cursorPosition - 1, 0));
            }
        }

    public void showErrorAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage("Value is not valid!");
        // The listener does nothing itself; the dialog still closes when OK is pressed.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    return;
                } });
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.show();
    }

    private void hideSoftKeyboard() {
        // From API 21 on, focusing a field no longer opens the system keyboard, so input comes
        // from the on-screen keys; older versions only make the text selectable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            num_txt.setShowSoftInputOnFocus(false);
            num_txt2.setShowSoftInputOnFocus(false);
        }else{
            num_txt.setTextIsSelectable(true);
            num_txt2.setTextIsSelectable(true);
        }
    }


	public void berechnen_profit()
    {
        String edtValue = num_txt.getText().toString();
        String edtValue2 = num_txt2.getText().toString();
        // Both checks must run before parsing, because parseDouble throws on an empty string.
        if (edtValue.equals(""))
            edtValue = "0";
            
		if (edtValue2.equals(""))
            edtValue2 = "0";
			
        // Any parse failure, such as a lone "." or "-", throws here and the click handler turns it
        // into the error dialog. An empty field counts as 0. A zero cost or selling price beside a
        // nonzero other leaves markup or margin without a value, and throws too.
        if (Double.isInfinite((Double.parseDouble(edtValue) - Double.parseDouble(edtValue2)) / Double.parseDouble(edtValue2))
                || Double.isInfinite((Double.parseDouble(edtValue) - Double.parseDouble(edtValue2)) / Double.parseDouble(edtValue)))
            throw new ArithmeticException("zero cost or selling price");
        // Multiplying by 1000, rounding, then dividing keeps three decimals: selling 150 and cost
        // 100 gives 50.0.
        double profit = (double) Math.round((Double.parseDouble(edtValue) - Double.parseDouble(edtValue2)) * 1000) / 1000;
        
        // Markup is profit as a percentage of cost, rounded to three decimals: (150 - 100) / 100 *
        // 100000 = 50000, divided by 1000 gives 50.0.
        double markup = (double) Math.round(((Double.parseDouble(edtValue) - Double.parseDouble(edtValue2)) / Double.parseDouble(edtValue2)) * 100000) / 1000;
		final TextView result = findViewById(R.id.tvResult);
        // Margin is profit as a percentage of the selling price: 50 / 150 * 100000 = 33333.33,
        // which rounds to 33333 and then divides to 33.333. With both fields at 0 the ratio is
        // NaN, Math.round gives 0, and the result shows 0.0.
        double margin = (double) Math.round(((Double.parseDouble(edtValue) - Double.parseDouble(edtValue2))) / Double.parseDouble(edtValue) * 100000) / 1000;
        // For 150 and 100 the full text reads "Gross Profit: =50.0 (33.333 %)" then "Markup: =50.0
        // (50.0 %)", each value line below its label.
        String result_txt = "Gross Profit: \n"+"="+(profit) +" ("+(margin)+" %)\n";
        result_txt = result_txt+("Markup: \n"+"="+(profit) +" ("+(markup)+" %)\n");
		result.setText(result_txt);
    }
	@Override
	public void finish(){
		super.finish();
		 // override transitions to skip the standard window animations
      overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses the same slide animation as finish, applied after the default back handling closes
		// the activity.
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // The toolbar home button acts like back; the method still falls through to super
	            // and returns its result.
	            onBackPressed();
	            break;
	    }

	    return super.onOptionsItemSelected(item);
	}
	
}
