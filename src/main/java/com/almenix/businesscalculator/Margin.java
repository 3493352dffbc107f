/*
 * Computes profit, markup percent and margin percent from a cost in et1 and a sale price in et2,
 * with input coming from on-screen keypad buttons instead of the system keyboard. onClick turns
 * each button press into a character and passes it to add_string_break, which edits the focused
 * field at its cursor. For et1 and et2, each edit fires a text watcher that calls calculate.
 * calculate writes the profit to tvResult, the markup to et4 and the margin to et3. A banner ad is
 * loaded and an advance panel can be toggled.
 */
package com.almenix.businesscalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;

import java.math.BigDecimal;

public class Margin extends AppCompatActivity implements View.OnClickListener {
    private Button total;
    /**
     * et1 holds the cost and et2 the sale price; et4 receives the markup percent and et3 the
     * margin percent.
     */
    private EditText et1, et2, et3, et4;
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
    private Button btnComma, btnPoint;
    private Button btnPartial;
    private Button btnReset, btnTotal;
    private Button btnDel;
    private Button btnMoreApps;
    private TextView tvResult;
    private Button bPro;
    private LinearLayout llBack, advance;
    private TextView toolbarTitle, adv;
    BigDecimal decimalOne,decimalTwo,decimalThree,decimalFour,decimalFive;
    /**
     * Tracks whether the advance panel is shown; it starts false, so the first tap on tvAdv makes
     * the panel visible.
     */
    boolean if_advance = false;
    private AdView adView;
    private MaxAdView maxAdView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin);
        // init must run first, because hideSoftKeyboard uses the four fields it looks up.
        init();
        hideSoftKeyboard();
        loadBannerAds();

    }

    /**
     * The banner is made visible only once an ad has loaded; a failed load leaves its visibility
     * as the layout set it, and an exception during setup is only printed.
     */
    private void loadBannerAds(){
        try {
            maxAdView = findViewById(R.id.applovin_banner);
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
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
            });
            maxAdView.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The watchers on et1 and et2 use et3, et4 and tvResult, which are assigned further down, so
     * no text change may reach them before init ends.
     */
    private void init() {
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Margin");


        et1 = findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Emptying the focused input clears all outputs here, because calculate leaves
                // them untouched when a field is empty.
                if (et1.hasFocus() && et1.getText().toString().isEmpty()) {
                    et3.setText("");
                    et4.setText("");
                    tvResult.setText("");
                }
                if (et2.hasFocus() && et2.getText().toString().isEmpty()) {
                    et3.setText("");
                    et4.setText("");
                    tvResult.setText("");
                }
                try {
                    // Runs on every keystroke; when both fields are filled but one is not a
                    // number, calculate rethrows and the exception ends up here as a toast.
                    calculate();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Invalid Input", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et2 = findViewById(R.id.et2);
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Same handling as the cost watcher, so editing either input recomputes all three
                // outputs.
                if (et1.hasFocus() && et1.getText().toString().isEmpty()) {
                    et3.setText("");
                    et4.setText("");
                    tvResult.setText("");
                }
                if (et2.hasFocus() && et2.getText().toString().isEmpty()) {
                    et3.setText("");
                    et4.setText("");
                    tvResult.setText("");
                }
                try {
                    calculate();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Invalid Input", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // et3 and et4 have no watchers, so calculate writing into them does not start another
        // calculation.
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        advance = findViewById(R.id.advance);


        tvResult = findViewById(R.id.tvResult);
        button0 = findViewById(R.id.btnZero);
        button1 = findViewById(R.id.btnOne);
        button2 = findViewById(R.id.btnTwo);
        button3 = findViewById(R.id.btnThree);
        button4 = findViewById(R.id.btnFour);
        button5 = findViewById(R.id.btnFive);
        button6 = findViewById(R.id.btnSix);
        button7 = findViewById(R.id.btnSeven);
        button8 = findViewById(R.id.btnEight);
        button9 = findViewById(R.id.btnNine);
        btnPoint = findViewById(R.id.btnPoint);
        btnReset = findViewById(R.id.btnReset);
        btnDel = findViewById(R.id.btnDel);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnTotal = findViewById(R.id.partial);
        llBack = findViewById(R.id.llBack);
        bPro = findViewById(R.id.bPro);
        adContainer = findViewById(R.id.banner_container);


        // Every keypad button, plus back, more apps and pro, is routed to onClick below.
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


        adv = findViewById(R.id.tvAdv);
        // Each tap flips the advance panel between visible and gone and keeps if_advance in step
        // with it.
        adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (if_advance == false) {
                    advance.setVisibility(View.VISIBLE);
                    if_advance = true;
                } else {
                    advance.setVisibility(View.GONE);
                    if_advance = false;
                }
            }
        });
    }

    /**
     * Reads both inputs and derives three values from them. Example: cost 80 and sale 100 give
     * result 20.0, markup 20/80*100 = 25.0 and margin 20/100*100 = 20.0.
     */
    public void calculate() {
        String costText = et1.getText().toString();
        String saleText = et2.getText().toString();
        try {
            // An empty or non-numeric field makes Double.valueOf throw. The catch below ignores an
            // empty one, whose outputs the watchers clear when a focused input is emptied.
            double result = Double.valueOf(saleText) - Double.valueOf(costText);
            // A cost of 0 divides a double by zero, which gives Infinity, -Infinity or NaN instead
            // of throwing, and that text is shown as is.
            double markupPercent = (Double.valueOf(saleText) - Double.valueOf(costText)) / Double.valueOf(costText) * 100;


            // Margin divides by the sale price, so it stays below 100 when cost and sale are both
            // positive; a sale of 0 gives Infinity, -Infinity or NaN in the same way.
            double marginPercent = (Double.valueOf(saleText) - Double.valueOf(costText)) / Double.valueOf(saleText) * 100;

            // Values are not rounded, so a markup such as 1/3 of the cost shows every digit
            // String.valueOf produces.
            et4.setText(String.valueOf(markupPercent));
            et3.setText(String.valueOf(marginPercent));
            tvResult.setText(String.valueOf(result));


        } catch (Exception e) {
            // Both inputs filled but one not a number, such as "5..": the outputs are cleared and
            // the watchers show "Invalid Input".
            if (!costText.isEmpty() && !saleText.isEmpty()) {
                et3.setText("");
                et4.setText("");
                tvResult.setText("");
                throw e;
            }
        }
    }




    /**
     * Maps each keypad button to an action; every digit and the point insert one character at the
     * cursor of the focused field through add_string_break.
     */
    @Override
    public void onClick(View v) {
        if (v == button0) {
            add_string_break("0");
        } else if (v == button1) {
            add_string_break("1");
        } else if (v == button2) {
            add_string_break("2");
        } else if (v == button3) {
            add_string_break("3");
        } else if (v == button4) {
            add_string_break("4");
        } else if (v == button5) {
            add_string_break("5");
        } else if (v == button6) {
            add_string_break("6");
        } else if (v == button7) {
            add_string_break("7");
        } else if (v == button8) {
            add_string_break("8");
        } else if (v == button9) {
            add_string_break("9");
        } else if (v == btnPoint) {
            add_string_break(".");
        } else if (v == btnReset) {
            // Clearing et1 and et2 fires their watchers, whose calculate call then fails on the
            // empty text and is ignored.
            et2.setText("");
            et3.setText("");
            et1.setText("");
            et4.setText("");
            tvResult.setText("");

        } else if (v == btnDel) {
            add_string_break("del");
        } else if (v == btnMoreApps) {
            // Opens a store listing in whichever app handles the link.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Math+Apps"));
            startActivity(intent);

        } else if (v == btnTotal) {

        } else if (v == llBack) {
            // finish is overridden below to add a slide animation.
            finish();
        } else if (v == bPro) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mathapps.businesscalculator"));
            startActivity(intent1);
        }

    }

    /**
     * Stops the system keyboard from appearing when a field gains focus, so input comes only from
     * the keypad buttons.
     */
    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et2.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et4.setShowSoftInputOnFocus(false);
        } else {
            et2.setTextIsSelectable(false);
            et3.setTextIsSelectable(false);
            et1.setTextIsSelectable(false);
            et4.setTextIsSelectable(false);
        }

    }

    /**
     * Edits whichever of the four fields has focus, falling back to et2 when none does, so keypad
     * input before any field is tapped goes to the sale price.
     */
    public void add_string_break(String input) {
        EditText edi1 = findViewById(R.id.et2);
        if (findViewById(R.id.et2).hasFocus()) {
            edi1 = findViewById(R.id.et2);
        } else if (findViewById(R.id.et3).hasFocus()) {
            edi1 = findViewById(R.id.et3);
        } else if (findViewById(R.id.et1).hasFocus()) {
            edi1 = findViewById(R.id.et1);
        } else if (findViewById(R.id.et4).hasFocus()) {
            edi1 = findViewById(R.id.et4);
        }
        int position = edi1.getSelectionStart();
        // With no selection getSelectionStart returns a negative value, so the text is appended at
        // the end instead.
        if (position < 0) {
            position = edi1.getText().toString().length();
        }
        if (input != "del") {
            String c = edi1.getText().toString();
            // Example: text 12 with the cursor at 1 and input 5 becomes 152 with the cursor at 2;
            // this setText fires the watcher when the field is et1 or et2.
            edi1.setText(c.substring(0, position) + input + c.substring(position, c.length()));
            // Assumes input is one character long, so the cursor ends up just after it.
            position++;
            edi1.setSelection(position);
        } else {
            String c = edi1.getText().toString();
            int previous = position - 1;
            edi1.setText(c.substring(0, Math.max(previous, 0)) + c.substring(position, c.length()));
            edi1.setSelection(Math.max(previous, 0));

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.advance_menu, menu);
        return true;
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }
    @Override
    public void onBackPressed() {
        // The system back press gets the same slide animation as finish.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item behaves as a back press, and the event is still passed on to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
