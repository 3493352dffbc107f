/*
 * Sales-tax screen: from an amount in et1 and a tax rate in percent in et2 it shows the tax and
 * the amount plus tax, and recomputes on every text change. init binds the views, attaches the
 * same watcher logic to both fields, and routes the keypad and link buttons through the single
 * onClick, which compares the clicked view with the fields. Keypad presses edit the focused field
 * through add_string_break; that changes its text and so fires the watchers. The system keyboard
 * is suppressed, and a banner declared in the layout is loaded and made visible once it arrives.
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

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;

public class GST extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Buttons bound in init; onClick finds out which was pressed by comparing references with
     * these fields.
     */
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9,
            btnPoint, btnTotal,btnReset, btnDel, total, btnComma,btnPartial,btnMoreApps,bPro;
    /**
     * tvRes1 shows the amount plus tax, tvRes2 the tax alone.
     */
    private TextView tvRes1, tvRes2,toolbarTitle;
    private EditText et1, et2;
    private LinearLayout llBack,adContainer;
    private MaxAdView maxAdView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gst);
        init();
        hideSoftKeyboard();
        loadBannerAds();
    }
    private void loadBannerAds() {
        try {
            // The banner view comes from the layout, and onAdLoaded makes it visible once an ad
            // arrives.
            maxAdView = findViewById(R.id.applovin_banner);
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    maxAdView.setVisibility(View.VISIBLE);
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
                public void onAdLoadFailed(String s, MaxError maxError) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }

                @Override
                public void onAdExpanded(MaxAd maxAd) {

                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {

                }
            });
            // Any exception while setting up or loading is printed, so the calculator keeps
            // working without the banner.
            maxAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Sales Tax");
        et1 = findViewById(R.id.et1);
        // Recalculates whenever the amount text changes.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A field emptied while it has focus clears both result lines, because the
                // recalculation below cannot parse an empty string.
                if (et1.hasFocus() && et1.getText().toString().isEmpty()) {
                    tvRes1.setText("");
                    tvRes2.setText("");
                }

                if (et2.hasFocus() && et2.getText().toString().isEmpty()) {
                    tvRes1.setText("");
                    tvRes2.setText("");
                }
                // updateResults throws NumberFormatException while a field is empty or holds only
                // ".", and the empty catch keeps the watcher from crashing. The result lines then
                // keep their last values unless they were cleared above.
                try {
                    updateResults();

                }catch (Exception e){

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et2 = findViewById(R.id.et2);
        // Same handling for the rate field, so editing either input updates the results.
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (et1.hasFocus() && et1.getText().toString().isEmpty()) {
                    tvRes1.setText("");
                    tvRes2.setText("");
                }

                if (et2.hasFocus() && et2.getText().toString().isEmpty()) {
                    tvRes1.setText("");
                    tvRes2.setText("");
                }
                try {
                    updateResults();

                }catch (Exception e){

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The result views are bound after the watchers are attached; the watchers only read them
        // once the text changes, which happens after init returns.
        tvRes1 = findViewById(R.id.tvRes1);
        tvRes2 = findViewById(R.id.tvResult2);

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

        // Every keypad and link button shares this activity as its listener, so onClick must
        // handle each one.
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
     * Parses both fields and derives the tax as amount times rate divided by 100. For example, 200
     * and 18 give a tax of 36.0 and a total of 236.0. An unparsable field throws before any text
     * is set, so the two result lines are never half updated.
     */
    public void updateResults() {
        String num1 = et1.getText().toString();
        String num2 = et2.getText().toString();

        double tax = (Double.valueOf(num1) * Double.valueOf(num2))/100;
        tvRes2.setText(String.valueOf(tax));
        tvRes1.setText( String.valueOf(Double.valueOf(num1) + tax));

    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, so a button not bound to one of these fields falls
        // through every branch.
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
            // Clearing the inputs fires both watchers, and the result lines are then set empty
            // directly as well.
            et2.setText("");
            tvRes1.setText("");
            et1.setText("");
            tvRes2.setText("");
        } else if (v == btnDel) {
            add_string_break("del");
        }else if(v == btnMoreApps)
        {
            Intent br = new Intent(Intent.ACTION_VIEW);
            br.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(br);


        } else if (v == btnTotal) {
            // the total button has no action
        }else if (v == llBack)
        {
            finish();
        }else if(v == bPro)
        {
            Intent br = new Intent(Intent.ACTION_VIEW);
            br.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.calculator"));
            startActivity(br);
        }
    }


    private void hideSoftKeyboard() {
        // From API 21 on, focusing a field no longer opens the system keyboard, so the keypad
        // buttons are the input path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);

        } else {
            et2.setTextIsSelectable(false);
            et1.setTextIsSelectable(false);
        }

    }

    /**
     * Inserts a character at the cursor of the focused field, or with "del" removes the character
     * before it. If neither field has focus the rate field et2 is edited. With "100" and the
     * cursor at 3, pressing "5" gives "1005" and the cursor at 4. Each change fires that field's
     * watcher and recalculates.
     */
    public void add_string_break (String add)
    {
        EditText currentEditView = findViewById(R.id.et2);

        if (findViewById(R.id.et2).hasFocus()) {
            currentEditView = findViewById(R.id.et2);

        } else if (findViewById(R.id.et1).hasFocus()){
            currentEditView = findViewById(R.id.et1);
        }
        int index = currentEditView.getSelectionStart();
        // No cursor yet means a negative selection start, so input is appended at the end.
        if (index<0) { index= currentEditView.getText().toString().length();}
        String str;
        String firstSubstr;
        String secondSubstr;
        if (add != "del")
        {
            str = String.valueOf(currentEditView.getText());
            firstSubstr = str.substring(0, index);
            secondSubstr = str.substring(index, str.length());
            currentEditView.setText(firstSubstr + add + secondSubstr);
            currentEditView.setSelection(index + 1);
        } else
        {
            str = String.valueOf(currentEditView.getText());
            // At cursor 0 nothing is removed, because firstSubstr is empty and secondSubstr holds
            // the whole text.
            firstSubstr = str.substring(0, Math.max(index-1, 0));
            secondSubstr = str.substring(index, str.length());
            currentEditView.setText(firstSubstr + secondSubstr);
            currentEditView.setSelection(Math.max(index-1, 0));
        }
    }


    /**
     * The slide animation is applied after super.finish(), so the back arrow's finish() call
     * closes with it.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * The system back action gets the same slide animation as finish.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            // The toolbar's up button takes the back path, so it gets the same animation.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
