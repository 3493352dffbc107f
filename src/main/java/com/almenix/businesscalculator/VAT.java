/*
 * Runs a VAT calculator screen: a net price in the first field and a rate in percent in the second
 * are read on every text change, and the tax and gross price are written to the result view. Input
 * comes from on-screen digit, point and delete buttons, which edit whichever field has focus, at
 * its cursor. The system keyboard is suppressed, so these buttons are the input path. Each edit,
 * whether typed or inserted by a button, fires the field's text watcher, which recomputes the
 * result or shows a toast when a field can't be parsed. A MAX banner is requested at start and
 * shown only once an ad arrives.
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

public class VAT extends AppCompatActivity implements View.OnClickListener {

    private EditText etx1, etx2;
    private Button button1,button2,button3,button4,button5,button6,button7,button8,button9,button0,
            btnPoint,btnReset,btnDel,btnEqual,btnApps;
    private LinearLayout llBack;
    private TextView toolbarTitle;
    private TextView tvRes;

    private LinearLayout adContainer;
    private MaxAdView maxAdView;
    private AdView adView;

    private Button bPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vat);

        // init must run before hideSoftKeyboard, which dereferences etx1 and etx2, fields that
        // init assigns.
        init();
        hideSoftKeyboard();
        loadBannerAds();

    }

    private void init() {
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("VAT");

        etx1 =  findViewById(R.id.et1);
        adContainer = findViewById(R.id.banner_container);

        // The watcher reads etx2 and tvRes, which are assigned further down in init; it can only
        // fire on a later edit, by which time both exist.
        etx1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (etx1.hasFocus() && etx1.getText().toString().isEmpty()) {
                    tvRes.setText("");
                }

                if (etx2.hasFocus() && etx2.getText().toString().isEmpty()) {
                    tvRes.setText("");
                }

                // A field that can't be parsed, such as one holding only ".", makes berechnen_vat
                // throw NumberFormatException before it writes anything; the toast replaces the
                // new result.
                try {
                    berechnen_vat();
                }
                catch (Exception e){
                    Toast.makeText(getApplicationContext(),"Value is not valid!",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etx2 = findViewById(R.id.et2);
        etx2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (etx1.hasFocus() && etx1.getText().toString().isEmpty()) {
                    tvRes.setText("");
                }

                if (etx2.hasFocus() && etx2.getText().toString().isEmpty()) {
                    tvRes.setText("");
                }

                // Same handling as the first field's watcher, so editing either input recomputes
                // from both values.
                try {
                    berechnen_vat();
                }
                catch (Exception e){
                    Toast.makeText(getApplicationContext(),"Value is not valid!",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        tvRes = findViewById(R.id.tvResult);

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
        btnEqual = findViewById(R.id.partial);
        btnApps = findViewById(R.id.btnMoreApps);
        llBack = findViewById(R.id.llBack);
        bPro = findViewById(R.id.bPro);

        // All of these route to onClick, which tells the sources apart by reference.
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
        btnApps.setOnClickListener(this);
        llBack.setOnClickListener(this);
        bPro.setOnClickListener(this);
    }

    private void loadBannerAds() {

        try {

            // Any exception from finding, wiring or loading the banner is printed and swallowed,
            // so the calculator still opens.
            maxAdView = findViewById(R.id.applovin_banner);
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                    // This is the only place the banner is made visible; a failed load changes
                    // nothing.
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
            maxAdView.loadAd();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    private void hideSoftKeyboard(){
        // From API 21 the fields keep focus and cursor but don't raise the system keyboard,
        // leaving the on-screen buttons as the input; older versions only make the text
        // selectable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);
        }else {
            etx1.setTextIsSelectable(true);
            etx2.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Each view is compared by identity against the buttons found in init; a view matching
        // none of them is ignored.
        if (view == button0)
        {
            add_string_break("0");
        }
        else if (view == button1)
        {
            add_string_break("1");
        }
        else if (view == button2)
        {
            add_string_break("2");
        }
        else if (view == button3)
        {
            add_string_break("3");
        }
        else if (view == button4)
        {
            add_string_break("4");
        }
        else if (view == button5)
        {
            add_string_break("5");
        }
        else if (view == button6)
        {
            add_string_break("6");
        }
        else if (view == button7)
        {
            add_string_break("7");
        }
        else if (view == button8)
        {
            add_string_break("8");
        }
        else if (view == button9)
        {
            add_string_break("9");
        }
        else if (view == btnPoint)
        {
            add_string_break(".");
        }
        else if (view == btnReset)
        {
            // Clearing each field fires its watcher, which recomputes from zeros and writes a
            // result; tvRes is cleared last so that output is wiped.
            etx1.setText("");
            etx2.setText("");
            tvRes.setText("");
        }
        else if (view == btnDel)
        {

            // add_string_break treats the "del" token as a backspace instead of inserting it.
            add_string_break("del");
        }
        else if (view == btnApps)
        {
            Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            startActivity(browserIntent1);
        }
        else if (view == llBack)
        {
            // finish is overridden below to add a slide animation.
            finish();
        }
        else if (view == bPro)
        {
            Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mathapps.businesscalculator"));
            startActivity(i2);
        }
    }

    // Alles für den Mehrwertsteuer-Rechner in die nachfolgende Funktion
    public void berechnen_vat() {
        String amount = etx1.getText().toString();
        String amount2 = etx2.getText().toString();
        // An empty field counts as 0, so an empty input gives a tax of 0 instead of a parse error.
        if (amount.equals(""))
            amount = "0";
        if (amount2.equals(""))
            amount2 = "0";

        //Variablen die für den Umsatzsteuer-Rechner benötigt werden
        double vat = Double.parseDouble(amount2);
        double price = Double.parseDouble(amount);
        double tax, withtax;

        //Führt Teil der Umsatzsteuerberechnung durch
        tax = Math.round(price * vat * 10);
        // Rounding price*vat*10 to a whole number and dividing by 1000 gives price*vat/100, the
        // tax for a percentage rate, to three decimals: price 12.34 at rate 7 gives 863.8, rounded
        // to 864, so tax 0.864.
        tax = tax / 1000;

        //Gibt die Steuer auf dem Bildschirm aus
        TextView meinTextView = findViewById(R.id.tvResult);
        // The gross price is rounded to three decimals the same way: 12.34 + 0.864 = 13.204, times
        // 1000 is 13204, divided below back to 13.204. Both values are doubles, so whole results
        // print with ".0": price 100 at rate 19 shows 19.0 and 119.0.
        withtax = Math.round((price + tax) * 1000);
        meinTextView.setText("Tax Amount = " + tax + "\nGross Price (incl. VAT) = " + withtax / 1000);
    }

    /**
     * Edits the field that has focus at its cursor, falling back to et1 when neither field has
     * focus.
     */
    public void add_string_break(String zeichen) {
        EditText zp = this.findViewById(R.id.et1);
        if (this.findViewById(R.id.et1).hasFocus()) {
            zp = this.findViewById(R.id.et1);
        } else if (this.findViewById(R.id.et2).hasFocus()) {
            zp = this.findViewById(R.id.et2);
        }
        // getSelectionStart returns -1 when the field has no cursor; the edit then happens at the
        // end of the text.
        int pos = zp.getSelectionStart();
        if (pos < 0) {
            pos = zp.getText().toString().length();
        }
        // The character goes in at the cursor and the cursor moves past it: "123" with cursor 2
        // and "4" becomes "1243" with cursor 3. setText fires the field's watcher, so the result
        // updates.
        if (zeichen != "del") {
            String str = zp.getText().toString();
            str = str.substring(0, pos) + zeichen + str.substring(pos, str.length());
            zp.setText(str);
            zp.setSelection(pos + 1);
        } else {
            // Removes the character before the cursor: "123" with cursor 2 becomes "13" with
            // cursor 1. At cursor 0 both max calls clamp to 0, so the text stays the same.
            String str = zp.getText().toString();
            str = str.substring(0, java.lang.Math.max(pos - 1, 0)) + str.substring(pos, str.length());
            zp.setText(str);
            zp.setSelection(java.lang.Math.max(pos - 1, 0));
        }
    }

    @Override

    public void finish() {
        super.finish();

        // Set right after super.finish, so the exit slides to the right instead of using the
        // default animation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The same slide animation is used when the system back action closes the screen.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow acts like back; the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
