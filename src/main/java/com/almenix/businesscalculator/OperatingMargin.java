/*
 * Computes operating margin, operating income divided by revenue as a percentage, from two numeric
 * fields filled through an on-screen keypad. onCreate calls start_operating, which sets the
 * layout, binds the views and attaches every button listener. Digit, point and delete keys go
 * through add_string_operating into whichever field has focus. The equals key runs
 * berechnen_operating, and any exception it throws becomes the showErrorAlert dialog.
 * hideSoftKeyboard and loadBannerAds read views from the layout set in start_operating, so they
 * must run after it.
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

public class OperatingMargin extends AppCompatActivity {

    /**
     * The first field holds operating income and the second revenue; berechnen_operating reads
     * both and the reset button clears both.
     */
    private EditText num_txt, num_txt2;
    private Button calc_button;
    private LinearLayout adContainer;
    private Button btnReset, btnPro, btnMoreApps;
    private AdView adView;
    private LinearLayout llBack;
    private TextView tvFeedback, tvFirst, tvSecond, toolbarTitle;
    private ImageButton ivShare;
    private MaxAdView maxAdView;
    private boolean isMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operating_margin);
        // start_operating replaces the layout set just above, so the following calls find their
        // views in that second layout.
        start_operating();
        hideSoftKeyboard();
        loadBannerAds();
    }

    public void start_operating() {


        // A shared two-input layout is reused, and the labels and toolbar title below adapt it to
        // this calculation.
        setContentView(R.layout.gross_profit);

        tvFirst = findViewById(R.id.tvFirst);
        tvSecond = findViewById(R.id.tvSecond);
        tvFirst.setText(getResources().getString(R.string.operating_income));
        tvSecond.setText(getResources().getString(R.string.revenue));

        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getResources().getString(R.string.operating_margin));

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
        // Signed decimal input lets a typed minus sign or point through, so a negative operating
        // income can be parsed.
        num_txt.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        num_txt2.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);


        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        calc_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parsing errors, such as a field holding only ".", and the zero-revenue check
                // both end up in the same error dialog instead of a crash.
                try {
                    berechnen_operating();
                } catch (Exception e) {
                    showErrorAlert();
                }
            }
        });

        Button btn1 = findViewById(R.id.btnOne);
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each keypad key passes its character to add_string_operating, which inserts it
                // at the cursor of the focused field.
                add_string_operating("1");
            }
        });


        Button btn2 = findViewById(R.id.btnTwo);
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating("2");
            }
        });

        Button btn3 = findViewById(R.id.btnThree);
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating("3");
            }
        });

        Button btn4 = findViewById(R.id.btnFour);
        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating("4");
            }
        });

        Button btn5 = findViewById(R.id.btnFive);
        btn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating("5");
            }
        });

        Button btn6 = findViewById(R.id.btnSix);
        btn6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating("6");
            }
        });

        Button btn7 = findViewById(R.id.btnSeven);
        btn7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating("7");
            }
        });

        Button btn8 = findViewById(R.id.btnEight);
        btn8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating("8");
            }
        });

        Button btn9 = findViewById(R.id.btnNine);
        btn9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating("9");
            }
        });

        Button btn0 = findViewById(R.id.btnZero);
        btn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating("0");
            }
        });

        Button btnPeriod = findViewById(R.id.btnPeriod);
        btnPeriod.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_string_operating(".");
            }
        });
        Button btnDel = findViewById(R.id.btnDel);
        btnDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The "del" token works as a backspace instead of being inserted as text.
                add_string_operating("del");
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check this Business Calculator");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/developer?id=com.example.businesscalculator");
                startActivity(Intent.createChooser(sharingIntent, "Send ad details..."));
            }
        });

        tvFeedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                i.putExtra(Intent.EXTRA_SUBJECT, "Business Calculator FeedBack");
                i.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                startActivity(Intent.createChooser(i, "Send Email"));
            }
        });
        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData( Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio") );
                startActivity(intent);
            }
        });
        // The result view is looked up on each click because no field keeps a reference to it.
        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                num_txt.setText("");
                num_txt2.setText("");
                ((TextView) findViewById(R.id.tvResult)).setText("");
            }
        });
        btnPro.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent proApp = new Intent(Intent.ACTION_VIEW);
                proApp.setData( Uri.parse("https://play.google.com/store/apps/details?id=com.example.businesscalculator") );
                startActivity(proApp);
            }
        });
    }

    /**
     * Any exception while finding or loading the banner is caught and only logged, so the
     * calculator still opens without an ad.
     */
    private void loadBannerAds() {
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
                    // The banner is shown once an ad has loaded; the other listener callbacks do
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
            });
            maxAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideSoftKeyboard() {
        // From API 21 the fields keep focus and cursor but do not open the soft keyboard, so the
        // keypad is the input path; older versions make the text selectable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            num_txt.setShowSoftInputOnFocus(false);
            num_txt2.setShowSoftInputOnFocus(false);
        } else {
            num_txt.setTextIsSelectable(true);
            num_txt2.setTextIsSelectable(true);
        }
    }
    /**
     * Edits the focused field at its cursor, inserting one key or removing one character before
     * it, then moves the cursor to match.
     */
    public void add_string_operating(String zahl)
    {
        EditText inputTextBox = findViewById(R.id.etFirst);
        // Input goes to the first field only while it has focus; in every other case, including
        // when neither field is focused, the second field receives it.
        if (findViewById(R.id.etFirst).hasFocus())
        {
            inputTextBox = findViewById(R.id.etFirst);
        }
        else
        {
            inputTextBox = findViewById(R.id.etSecond);
        }
        int curPos = inputTextBox.getSelectionStart();
        // With no selection getSelectionStart returns -1, so the cursor is treated as being at the
        // end of the text.
        if (curPos < 0) curPos = inputTextBox.getText().toString().length();

        if (zahl != "del")
        {
            // Insert the key at the cursor position
            String old = inputTextBox.getText().toString();
            // Example: text "125", cursor 1, key "0" gives "1" + "0" + "25" = "1025", and the
            // cursor moves to 2.
            String str_1 = old.substring(0, curPos);
            String str_2 = old.substring(curPos, old.length());

            inputTextBox.setText(str_1 + zahl + str_2);
            inputTextBox.setSelection(curPos + 1);
        }
        else
        {
            // Remove the character before the cursor
            String old = inputTextBox.getText().toString();
            // Example: text "1025", cursor 2 gives "1" + "25" = "125" with the cursor at 1; at
            // cursor 0 both halves rejoin the full text, so nothing is removed.
            String str_1 = old.substring(0, Math.max(curPos - 1, 0));
            String str_2 = old.substring(curPos, old.length());

            inputTextBox.setText(str_1 + str_2);
            inputTextBox.setSelection(Math.max(curPos - 1, 0));
        }
    }
    /**
     * Reads both fields as they stand at click time, regardless of focus, and writes the
     * percentage into the result view or throws.
     */
    public void berechnen_operating()
    {
        String string_1 = num_txt.getText().toString();
        String string_2 = num_txt2.getText().toString();
        // An empty field counts as 0. A revenue of 0 leaves no margin, so the click handler shows
        // the error dialog.
        if (string_1.equals("")) string_1 = "0";
        if (string_2.equals("")) string_2 = "0";
        // Checked explicitly because dividing doubles by zero yields Infinity or NaN instead of
        // throwing.
        if (Double.parseDouble(string_2) == 0) throw new ArithmeticException("revenue is zero");
        TextView tv = findViewById(R.id.tvResult);
        // Percentage rounded to three decimal places
        tv.setText("= " +  (Math.round((Double.parseDouble(string_1) / Double.parseDouble(string_2)) * 100000) / 1000.0) + "%");
    }
    /**
     * Shows one fixed message for every failure, so the user is not told which field or cause went
     * wrong.
     */
    public void showErrorAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage("Value is not valid!");
        // The OK button only dismisses the dialog.
        alertDialog.setButton("OK", (DialogInterface dialog, int which) -> { });
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.show();
    }
    @Override
    public void finish() {
        super.finish();
        // Every finish, including the toolbar back row, closes with the same slide animation used
        // by the back key.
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

        // The toolbar home item is routed through onBackPressed to get the slide animation, and
        // the call still falls through to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                  this.onBackPressed();
                break;



        }
        return super.onOptionsItemSelected(item);
    }
}
