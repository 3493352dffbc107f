/*
 * Computes compound interest as principal × (1 + rate/100 / n)^(n × years), where n is the
 * compounding frequency picked in a spinner, and shows the interest earned and the final amount.
 * The three watched input fields and the spinner each trigger calculate, so the results follow the
 * inputs. The spinner's onItemSelected stores n in the shared compoundsPerYear field that
 * calculate reads. Any input that fails to parse, including a missing frequency, blanks both
 * results. Values are parsed as BigDecimal, computed in double, and brought back to BigDecimal to
 * be truncated to four decimals and trimmed for display.
 */
package com.almenix.businesscalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

public class InterestCalculator extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * pInput is the principal, periodInput the number of years and rateInput the yearly rate in
     * percent.
     */
    public EditText pInput,periodInput,depInput,rateInput;
    /**
     * textView shows the interest earned and textView2 the final amount.
     */
    public TextView textView,textView2,toolbarTitle;
    private LinearLayout linearLayout;

    public String string;
    static int resultVisible = View.GONE;
    /**
     * Working values shared between onItemSelected and calculate; compoundsPerYear is null until a
     * spinner item is selected.
     */
    BigDecimal amount,interest,rate,compoundsPerYear,period,principal;
    BigInteger interestWhole, amountWhole;
    /**
     * double copies of the parsed inputs, used for the Math.pow computation.
     */
    double rateValue,periodValue,amountValue,compoundsValue,principalValue;
    boolean isWhole;
    public Spinner spinner;
    private SharedPreferences sharedPreferences;
    private Button calc,reset,table;
    private LinearLayout llBack;
    private Button bPro;

    private AdView adView;
    private  LinearLayout adContainer;


    Context context =InterestCalculator.this;
    private MaxAdView maxAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_calculator);
        // Hides the soft keyboard when the window takes input focus, so the form opens without the
        // keyboard covering it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();

        loadBannerAds();

    }
    /**
     * Requests one AppLovin banner and shows it only after it loads; setup exceptions are printed
     * and ignored.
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

    private void init(){
        toolbarTitle=  findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Compound Interest");
        reset=findViewById(R.id.reset);
        reset.setOnClickListener(this);

        llBack=findViewById(R.id.llBack);
        bPro=findViewById(R.id.bPro);
        adContainer = findViewById(R.id.banner_container);

        llBack.setOnClickListener(this);
        bPro.setOnClickListener(this);

        pInput=findViewById(R.id.principleInput);
        periodInput=findViewById(R.id.periodInput);
        rateInput=findViewById(R.id.interestRateInput);
        // Each change clears the results if the focused field has just been emptied, then
        // recalculates. calculate catches its own parse errors, so no try is needed here.
        pInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkIfEmpty();

                calculate();

            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        rateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkIfEmpty();

                calculate();

            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        periodInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkIfEmpty();

                calculate();

            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        textView=findViewById(R.id.res1);

        textView2=findViewById(R.id.res2);


        spinner = findViewById(R.id.paymentSpinner);
        spinner.setOnItemSelectedListener(this);

        // spinner_txt is an instance field set at construction, so it is filled before init runs
        // even though it is declared further down. Once laid out, the spinner reports its first
        // selection through onItemSelected, which sets compoundsPerYear.
        ArrayAdapter aa = new ArrayAdapter(this,R.layout.simple_spinner_item,spinner_txt);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);


    }

    /**
     * Clears both results when the focused field has just been emptied; calculate's catch would
     * also blank them.
     */
    private void checkIfEmpty() {

        if (rateInput.hasFocus() && rateInput.getText().toString().isEmpty()){

            textView.setText("");

            textView2.setText("");

        }
        if (periodInput.hasFocus() && periodInput.getText().toString().isEmpty()){

            textView.setText("");

            textView2.setText("");

        }
        if (pInput.hasFocus() && pInput.getText().toString().isEmpty()){
            textView.setText("");

            textView2.setText("");

        }
    }

    /**
     * The order must match the position checks in onItemSelected: position 2 is Monthly (12) and
     * position 3 is Quarterly (4).
     */
    private String[] spinner_txt = {"Yearly","Half yearly","Monthly","Quarterly","Weekly","Daily"};


    @Override
    public void onClick(View view) {

        // Each setText fires its watcher, and calculate then fails to parse the empty text and
        // blanks the results as well.
        if (view == reset) {

            pInput.setText("");
            periodInput.setText("");
            rateInput.setText("");
            textView.setText("");
            textView2.setText("");


        }else if (view==llBack){
            // Closes through the overridden finish, which adds the slide transition.
            finish();
        } else if (view==bPro){

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.businesscalculator"));
            startActivity(intent);
        }


    }

    public void calculate() {

        try {
            String rateinput = rateInput.getText().toString();
            String pinput = pInput.getText().toString();
            // The period goes through double first, so a fractional number of years such as 1.5 is
            // accepted; empty or non-numeric text throws into the catch below.
            double periodinput = Double.valueOf(periodInput.getText().toString());

            // The BigDecimal constructor rejects empty text, grouping separators and other
            // non-numeric input by throwing NumberFormatException.
            principal = new BigDecimal(pinput);
            rate = new BigDecimal(rateinput);
            period = new BigDecimal(periodinput);
            principalValue=new Double(principal+"");
            rateValue=new Double(rate+"");
            periodValue=new Double(period+"");
            // With no frequency selected, compoundsPerYear is null, its text is "null", and this
            // parse throws, which blanks the results.
            compoundsValue=new Double(compoundsPerYear+"");
            rateValue=rateValue/100;
            // Worked through: principal 1000, rate 10 and period 2, compounded yearly, give 1000 ×
            // 1.1^2 ≈ 1210; compounded monthly they give 1000 × (1 + 0.1/12)^24 ≈ 1220.39.
            amountValue=principalValue*(Math.pow((1+rateValue/compoundsValue),(compoundsValue*periodValue)));
            amount = new BigDecimal(amountValue+"");
            // Truncates to four decimals, not rounds, once 15 significant digits have dropped
            // floating-point noise either way: 1210.0000000000002 gives 1210 and
            // 1322.4999999999998 gives 1322.5.
            amount=amount.round(new MathContext(15)).setScale(4,BigDecimal.ROUND_DOWN);
            // DECIMAL64 keeps 16 significant digits with half-even rounding. 1210 − 1000 gives
            // 210, which the whole branch shows without decimals.
            interest=amount.subtract(principal,MathContext.DECIMAL64);
            isWhole=isWhole(interest);
            // A whole interest is printed as an integer, so 210.0000 shows as 210.
            if(isWhole) {
                interestWhole = interest.toBigIntegerExact();
                textView.setText(String.valueOf(interestWhole));
            }
            else {
                // Removes the trailing zeros of the four-decimal scale, so 12.5000 shows as 12.5.
                interest=interest.stripTrailingZeros();
                textView.setText(interest.toString());
            }
            // The amount takes the same two display paths, so 1210.0000 shows as 1210.
            isWhole=isWhole(amount);
            if(isWhole)
            {
                amountWhole=amount.toBigIntegerExact();
                textView2.setText(String.valueOf(amountWhole));

            }
            else
            {
                amount=amount.stripTrailingZeros();
                textView2.setText(amount.toString());

            }
        }catch (Exception e){
            // Text that does not parse leaves no results, not those of the earlier inputs.
            textView.setText("");
            textView2.setText("");
        }


    }
    /**
     * toBigIntegerExact throws only on a nonzero fraction, so a whole value of any size counts as
     * whole.
     */
    public boolean isWhole(BigDecimal x){
        try{
            x.toBigIntegerExact();
        }catch (Exception e){
            return false;
        }
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key, including its transition.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Adds a slide-in-left, slide-out-right transition to any close that goes through finish.
     */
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


    /**
     * Maps the spinner position to compounds per year and recalculates at once, so changing the
     * frequency updates the results without editing a field.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {

        if(pos==0)
            compoundsPerYear=new BigDecimal("1");
        else if(pos==1)
            compoundsPerYear=new BigDecimal("2");
        else if(pos==2)
            compoundsPerYear=new BigDecimal("12");
        else if(pos==3)
            compoundsPerYear=new BigDecimal("4");
        else if(pos==4)
            compoundsPerYear=new BigDecimal("52.143");
        else if(pos==5)
            compoundsPerYear=new BigDecimal("365");
        else
            compoundsPerYear=null;
        calculate();
    }

    /**
     * Leaves the previous frequency in place when the selection disappears.
     */
    public void onNothingSelected(AdapterView<?> arg0) {

    }


}
