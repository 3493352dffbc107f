/*
 * Screen that turns a nominal rate in percent and a number of compounding periods into an
 * effective rate in percent. onCreate builds the screen through start_effective, then turns off
 * the system keyboard and requests a banner ad. The on-screen digit buttons feed
 * add_string_effective, which edits whichever input field has focus, at its cursor. The equals
 * button runs berechnen_effective inside a try block, so any parse failure shows showErrorAlert
 * instead of a result. The other buttons open share, mail and store intents, clear the screen, or
 * close it with a slide animation.
 */
package com.almenix.businesscalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class EffectiveInterest extends AppCompatActivity
{
    /**
     * View references are bound in start_effective, and every method that uses them assumes it has
     * already run.
     */
    private Button calc_button,btnPro,btnReset,btnMoreApps;
    private EditText num_txt,num_txt2;
    private TextView tvFirst,tvSecond,toolbarTitle,tvFeedback;
    private ImageButton ivShare;
    private LinearLayout llBack,adContainer;
    private boolean isMain;
    /**
     * Banner created in loadBannerAds and placed into adContainer.
     */
    private com.facebook.ads.AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effective_interest);
        // start_effective binds num_txt, num_txt2 and adContainer, so hideSoftKeyboard and
        // loadBannerAds, which use those fields, must run after it.
        start_effective();
        hideSoftKeyboard();
        loadBannerAds();
    }

    public void start_effective() {
        // The layout is set again here, so every findViewById below resolves against this
        // inflation and the method can rebuild the whole screen by itself.
        setContentView(R.layout.effective_interest);
        tvFirst = findViewById(R.id.tvFirst);
        tvSecond = findViewById(R.id.tvSecond);
        // The layout's two generic labels are filled for this screen: the first field takes the
        // nominal rate, the second the number of compounding periods.
        tvFirst.setText(getResources().getString(R.string.normal_interest));
        tvSecond.setText(getResources().getString(R.string.number_compounding));

        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getResources().getString(R.string.effective_interest));

        ivShare = findViewById(R.id.ivShare);
        tvFeedback = findViewById(R.id.tvFeedback);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnReset = findViewById(R.id.btnReset);
        btnPro = findViewById(R.id.bPro);
        adContainer = findViewById(R.id.banner_container);

        calc_button = findViewById(R.id.btnEqual);
        llBack = findViewById(R.id.llBack);
        num_txt = findViewById(R.id.etFirst);
        // Digits, a decimal point and a minus sign are allowed, matching the keypad's period and
        // dash buttons.
        num_txt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        num_txt2 = findViewById(R.id.etSecond);
        num_txt2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (num_txt != null)
        {
            EditText enter_num_editView = findViewById(R.id.etFirst);
            enter_num_editView.setText(num_txt.getText().toString());
        }
        calc_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                try
                {
                    // Input such as "1.2.3" or a lone "-" makes Double.parseDouble throw
                    // NumberFormatException, which lands in the catch below and shows the error
                    // dialog instead of a result.
                    berechnen_effective();
                }
                catch (Exception e)
                {
                    showErrorAlert();
                }
            }
        });


        // Each keypad button passes its character to add_string_effective; the delete button
        // passes "del", which is treated as a command rather than text.
        findViewById(R.id.btnOne).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("1");
            }
        });


        findViewById(R.id.btnTwo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("2");
            }
        });

        findViewById(R.id.btnThree).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("3");
            }
        });


        findViewById(R.id.btnFour).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("4");
            }
        });


        findViewById(R.id.btnFive).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("5");
            }
        });


        findViewById(R.id.btnSix).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("6");
            }
        });


        findViewById(R.id.btnSeven).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("7");
            }
        });


        findViewById(R.id.btnEight).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("8");
            }
        });


        findViewById(R.id.btnNine).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("9");
            }
        });


        findViewById(R.id.btnZero).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("0");
            }
        });


        findViewById(R.id.btnPeriod).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective(".");
            }
        });


        findViewById(R.id.btnDash).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("-");
            }
        });


        findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_effective("del");
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plain-text share sent through a chooser, so the user picks the receiving app.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check this Business Calculator");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/developer?id=com.example.calculator");
                startActivity(Intent.createChooser(intent, "Send ad details..."));
            }
        });
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mailto URI with ACTION_SENDTO limits the chooser to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Business Calculator FeedBack");

                intent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                startActivity(Intent.createChooser(intent, "Send Email"));
            }
        });
        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent br = new Intent(Intent.ACTION_VIEW);
                br.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(br);
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both inputs and the result line, leaving the screen as it was after
                // start_effective.
                num_txt.setText("");
                num_txt2.setText("");
                TextView text_View = findViewById(R.id.tvResult);
                text_View.setText("");
            }


        });
        btnPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent br = new Intent(Intent.ACTION_VIEW);
                br.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.calculator"));
                startActivity(br);
            }
        });

    }

    /**
     * Creates the banner in code, attaches it to adContainer and requests an ad. The whole
     * sequence sits in a try block, so a failure here is only printed and the calculator still
     * works.
     */
    private void loadBannerAds() {
        try {

            adView = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Request an ad
            com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // Ad error callback

                    Log.e("Error: ", " " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    // Ad impression logged callback
                }
            };

            // The listener is passed through the load configuration, so it must be built into the
            // config before loadAd is called.
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
            adView.loadAd(loadAdConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a modal "Value is not valid!" dialog; the OK handler is empty because pressing a
     * dialog button already dismisses it.
     */
    public void showErrorAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(EffectiveInterest.this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage("Value is not valid!");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.show();
    }

    private void hideSoftKeyboard() {
        // From API 21 on, focusing a field no longer opens the system keyboard, so the on-screen
        // keypad is the input path while the cursor still shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            num_txt.setShowSoftInputOnFocus(false);
            num_txt2.setShowSoftInputOnFocus(false);

        } else {
            num_txt.setTextIsSelectable(true);
            num_txt2.setTextIsSelectable(true);
        }
    }

    /**
     * Inserts a character at the cursor of the focused field, or with "del" removes the character
     * before it. If neither field has focus the first field is edited. Only the selection start is
     * used, so selected text is not replaced.
     */
    public void add_string_effective(String add) {
        EditText currentEditView = findViewById(R.id.etFirst);

        if (findViewById(R.id.etFirst).hasFocus()) {
            currentEditView = findViewById(R.id.etFirst);

        } else if (findViewById(R.id.etSecond).hasFocus()) {
            currentEditView = findViewById(R.id.etSecond);
        }
        int index = currentEditView.getSelectionStart();
        // A negative selection start means no cursor has been placed, so the text is appended at
        // the end.
        if (index < 0) {
            index = currentEditView.getText().toString().length();
        }
        String str;
        String firstSubstr;
        String secondSubstr;
        if (add != "del") {
            str = String.valueOf(currentEditView.getText());
            firstSubstr = str.substring(0, index);
            secondSubstr = str.substring(index, str.length());
            currentEditView.setText(firstSubstr + add + secondSubstr);
            // Moves the cursor past the inserted character; for example "12" with the cursor at 1
            // and "5" pressed becomes "152" with the cursor at 2.
            currentEditView.setSelection(index + 1);
        } else {
            str = String.valueOf(currentEditView.getText());
            // With the cursor at 0, firstSubstr is empty and secondSubstr is the whole text, so a
            // delete at the start changes nothing; with "152" and the cursor at 2 it gives "12"
            // and the cursor at 1.
            firstSubstr = str.substring(0, Math.max(index - 1, 0));
            secondSubstr = str.substring(index, str.length());
            currentEditView.setText(firstSubstr + secondSubstr);
            currentEditView.setSelection(Math.max(index - 1, 0));
        }
    }

    /**
     * Reads both fields, treating an empty one as 0, and shows ((1 + first / (second * 100))^second
     * - 1) as a percentage with up to five decimals.
     */
    public void berechnen_effective() {
        String nominal_rate_string = num_txt.getText().toString();
        String periods_string = num_txt2.getText().toString();

        // An empty field counts as zero, so only malformed text reaches the error dialog.
        if (nominal_rate_string.equals("")) {
            nominal_rate_string = "0";
        }
        if (periods_string.equals("")) {
            periods_string = "0";
        }

        TextView res_view3 = findViewById(R.id.tvResult);
        double nominal_rate = Double.parseDouble(nominal_rate_string);
        double periods = Double.parseDouble(periods_string);

        // Example: first 12 and second 12 give 1.01^12 - 1 = 0.1268250..., shown as "= 12.6825 %";
        // first 12 and second 4 give 1.03^4 - 1 = 0.1255088..., shown as "= 12.55088 %".
        // A second value of 0 divides by zero without throwing, but the power of 0 is 1, so it
        // shows "= 0.0 %".
        double effective_rate = Math.pow(1 + nominal_rate / (periods * 100), periods) - 1;

        // Multiplying by 10^7 and dividing by 10^5 turns the fraction into a percent while keeping
        // five decimals: 0.12682503 times 10^7 rounds to 1268250, and dividing gives 12.6825.
        double round_result = Math.round(effective_rate * 10000000);
        round_result = round_result / 100000;
        res_view3.setText("= " + Double.toString(round_result) + " %");

    }

    /**
     * Every close, including the back arrow, goes through here, so the slide animation is set
     * right after super.finish().
     */
    @Override
    public void finish() {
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

        switch (item.getItemId()) {
            // The toolbar's up button is routed through onBackPressed so it closes with the same
            // animation.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


}
