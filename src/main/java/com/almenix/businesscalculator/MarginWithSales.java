/*
 * Calculates profit, margin and markup from a cost (et1) and a sale price (et2), and a sale price
 * raised by a percentage (c3 into c4). Text watchers on et1, et2 and c3 recompute the results on
 * every edit. The on-screen keypad inserts or deletes characters at the cursor of whichever field
 * has focus, because the system keyboard is suppressed. init must run after setContentView and
 * before hideSoftKeyboard, since both later steps read the fields it assigns. A banner ad loads at
 * startup and shows only once it has loaded.
 */
package com.almenix.businesscalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

/** @noinspection ALL*/
public class MarginWithSales extends AppCompatActivity implements View.OnClickListener {
    BigDecimal sales,cost,profit,margin,markup,price,discount,tax;
    /**
     * et1 holds the cost and et2 the sale price. et3 receives the margin percent and et4 the
     * markup percent. c3 is a percentage and c4 receives the sale price plus that percentage of
     * it.
     */
    private EditText et1,et2,et3,et4,c3,c4;
    private TextView tvResult,toolbarTitle;
    private Button button1,button2,button3,button4,button5,button6,button7,button8,button9,button0,btnPoint,btnReset, btnMoreApps, btnDel, total,btnTotal,btnComma,btnPartial;
    private LinearLayout adContainer,llBack,advance;
    private AdView adView;
    private MaxAdView maxAdView;
    private Button bPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin_with_sales);
        // Every findViewById in init needs the layout set just above. hideSoftKeyboard below
        // dereferences fields that init assigns, so it cannot come first.
        init();
        hideSoftKeyboard();
        loadBannerAds();
    }

    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);

            // The listener is attached before loadAd, so the load callback that makes the banner
            // visible cannot be missed.
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    // The banner becomes visible only here, so a failed load leaves its visibility
                    // as the layout set it.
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
        } catch (Exception e) {
            // Any exception from finding or loading the banner is only logged, so the calculator
            // still opens without an ad.
            e.printStackTrace();
        }

    }

    private void init() {
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Margin with Sales");
        et1 = findViewById(R.id.et1);
        // The watchers on et1 and et2 refer to et3, et4 and tvResult, which are assigned further
        // down in init. This works because the watchers fire only on later edits.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing here is needed because updateMarginAndMarkup leaves the outputs
                // unchanged when a field is blank. Without it, deleting the last digit would leave
                // stale results.
                if(et1.hasFocus()){
                    if(et1.getText().toString().isEmpty()){
                        et3.setText("");
                        et4.setText("");
                        tvResult.setText("");
                    }
                }
                if(et2.hasFocus()) {
                    if(et2.getText().toString().isEmpty()){
                        et3.setText("");
                        et4.setText("");
                        tvResult.setText("");
                    }
                }
                // An exception rethrown by updateMarginAndMarkup, for example from input "1.2.3",
                // is turned into a short toast instead of crashing the activity.
                try {
                    updateMarginAndMarkup();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Invalid Input",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et2 = findViewById(R.id.et2);
        // This watcher has the same body as et1's watcher, so editing either field recomputes all
        // three outputs.
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(et1.hasFocus()){
                    if(et1.getText().toString().isEmpty()){
                        et3.setText("");
                        et4.setText("");
                        tvResult.setText("");
                    }
                }
                if(et2.hasFocus()) {
                    if(et2.getText().toString().isEmpty()){
                        et3.setText("");
                        et4.setText("");
                        tvResult.setText("");
                    }
                }
                try {
                    updateMarginAndMarkup();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Invalid Input",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        c3 = findViewById(R.id.c3);
        // Only edits to c3 recompute c4. Changing et2 alone leaves c4 as it was.
        c3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // c4 is cleared when the focused field among et1 and c3 has just become empty.
                if(et1.hasFocus()){
                    if(et1.getText().toString().isEmpty()){
                        c4.setText("");
                    }
                }
                if(c3.hasFocus()) {
                    if(c3.getText().toString().isEmpty()){
                        c4.setText("");
                    }
                }
                try {
                    updateTotalWithPercent();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Invalid Input",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        c4 = findViewById(R.id.c4);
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
    }


    /**
     * The profit goes to tvResult, the margin percent to et3 and the markup percent to et4, all as
     * raw double strings.
     */
    public void updateMarginAndMarkup() {
        String costText = et1.getText().toString();
        String saleText = et2.getText().toString();
        double markupPercent = 0.0;
        double marginPercent = 0.0;
        // A blank or unparsable field makes Double.valueOf throw. A blank one leaves all three
        // outputs unchanged; with both filled, the catch clears them and the watchers show
        // "Invalid Input". A zero divisor does not throw with doubles: et1 = 0 shows "Infinity"
        // in et4, and both zero show "NaN".
        try {
            // Example: with cost 80 and sale 100, the result is 20.0, the markup is 20/80*100 =
            // 25.0, and the margin is 20/100*100 = 20.0.
            double result = Double.valueOf(saleText)-Double.valueOf(costText) ;
            markupPercent = (Double.valueOf(saleText)-Double.valueOf(costText))/Double.valueOf(costText)*100;
            marginPercent = (Double.valueOf(saleText)-Double.valueOf(costText))/ Double.valueOf(saleText)*100;
            et4.setText(String.valueOf(markupPercent));
            et3.setText(String.valueOf(marginPercent));
            tvResult.setText(String.valueOf(result));
        } catch (Exception e) {
            // Rethrowing only when both fields are filled means a half-typed pair stays silent,
            // while real garbage reaches the watcher's toast.
            if (!costText.isEmpty() && !saleText.isEmpty()) {
                et4.setText("");
                et3.setText("");
                tvResult.setText("");
                throw e;
            }
        }


    }

    /**
     * Nothing happens while et2 is empty. A filled et2 with an empty c3 makes Double.valueOf
     * throw, which the c3 watcher reports as "Invalid Input".
     */
    public void updateTotalWithPercent() {
        if (!et2.getText().toString().isEmpty()) {
            String priceText = et2.getText().toString();
            String percentText = c3.getText().toString();
            // Example: price 200 and percent 15 give 200*15/100 = 30.0, so c4 shows 230.0.
            double taxAmount= (Double.valueOf(priceText) * Double.valueOf(percentText)) / 100;

            c4.setText(String.valueOf(taxAmount + Double.valueOf(priceText)));
        }
    }


    @Override
    public void onClick(View v) {
        // Views are matched by reference against the stored buttons. Every digit and the point go
        // through add_string_break.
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
        }
        else if (v == btnReset) {
            // et2 is cleared before c3, so the c3 watcher then finds et2 empty and skips parsing.
            // Clearing et1 and et2 also fires their watchers, but blank input leaves everything
            // empty.
            et2.setText("");
            et3.setText("");
            et1.setText("");
            et4.setText("");
            c3.setText("");
            c4.setText("");
            tvResult.setText("");
        } else if (v == btnDel) {
            // The literal "del" is the sentinel that add_string_break reads as a backspace instead
            // of text to insert.
            add_string_break("del");

        } else if (v == btnMoreApps) {
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);

        } else if (v == btnTotal) {
            // the total button has no action on this screen
        }
        else if(v==llBack){
            // finish is overridden below, so leaving through this button also plays the slide
            // animation.
            finish();
        }
        else if(v==bPro) {
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.protool"));
            startActivity(intent);
        }
    }


    private void hideSoftKeyboard() {
        // On Lollipop and later, the fields still take focus and show a cursor, but focusing them
        // does not open the system keyboard. The keypad is then the only input.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et2.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et4.setShowSoftInputOnFocus(false);
            c3.setShowSoftInputOnFocus(false);
            c4.setShowSoftInputOnFocus(false);
        } else {
            et2.setTextIsSelectable(false);
            et3.setTextIsSelectable(false);
            et1.setTextIsSelectable(false);
            et4.setTextIsSelectable(false);
            c3.setTextIsSelectable(false);
            c4.setTextIsSelectable(false);
        }
    }

    /**
     * The target field is the focused one among the six, checked in the order shown. If none has
     * focus, et2 is used.
     */
    public void add_string_break(String str_break) {

        EditText editText = findViewById(R.id.et2);
        if (findViewById(R.id.et2).hasFocus()) {
            editText = findViewById(R.id.et2);
        } else if (findViewById(R.id.et3).hasFocus()) {
            editText = findViewById(R.id.et3);
        }
        else if (findViewById(R.id.et1).hasFocus()) {
            editText = findViewById(R.id.et1);
        }
        else if (findViewById(R.id.et4).hasFocus()) {
            editText = findViewById(R.id.et4);
        }
        else if (findViewById(R.id.c4).hasFocus()) {
            editText = findViewById(R.id.c4);
        }
        else if (findViewById(R.id.c3).hasFocus()) {
            editText = findViewById(R.id.c3);
        }
        // If getSelectionStart returns a negative value, the cursor is treated as the end of the
        // text, so the character is appended. Only the selection start is used, so a selected
        // range is not replaced.
        int Num_selected = editText.getSelectionStart();
        int Textlength;
        if (Num_selected >= 0) {
            Textlength = editText.getText().toString().length();
        } else {
            Textlength = editText.getText().toString().length();
            Num_selected = Textlength;
        }
        String value;
        // Example insert: "125" with the cursor at 2 and "0" becomes "1205", with the cursor moved
        // to 3.
        if (str_break != "del") {
            value = editText.getText().toString();
            editText.setText(value.substring(0, Num_selected) + str_break + value.substring(Num_selected, value.length()));
            editText.setSelection(Num_selected + 1);
            return;
        }
        value = editText.getText().toString();
        // Example delete: "125" with the cursor at 2 becomes "15", with the cursor at 1. At cursor
        // 0, Math.max keeps both the text and the cursor unchanged.
        editText.setText(value.substring(0, Math.max(Num_selected - 1, 0)) + value.substring(Num_selected, value.length()));
        editText.setSelection(Math.max(Num_selected - 1, 0));
    }


    @Override
    public void finish() {
        super.finish();
        // The animation override is called after super.finish, so it applies to this activity's
        // exit.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item is routed through onBackPressed, so it gets the same exit
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
