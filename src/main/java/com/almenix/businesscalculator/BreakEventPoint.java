/*
 * Computes a break-even unit count from three numeric fields (fixed cost, variable cost and unit
 * price) filled through an on-screen keypad, and also offers share, feedback, more-apps and
 * upgrade links plus a banner ad. onCreate inflates the layout, init binds the views and wires
 * their click listeners, hideSoftKeyboard stops the system keyboard so the keypad buttons drive
 * input, and loadBannerAds starts the ad request. Keypad buttons route through add_string_break,
 * which edits whichever field has focus at its cursor. The equals button runs berechnen_break and
 * turns any exception it throws into the error dialog, and every outgoing intent passes through
 * startActivitySafe.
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
import com.safedk.android.utils.Logger;

public class BreakEventPoint extends AppCompatActivity {
    private LinearLayout adContainer;
    private AdView adView;
    private Button btnMoreApps;
    private Button btnPro;
    private Button btnReset;
    private Button calc_button;
    private boolean isMain;
    private ImageButton ivShare;
    private LinearLayout llBack;
    /**
     * Bound in loadBannerAds; only onAdLoaded makes it visible.
     */
    private MaxAdView maxAdView;
    /**
     * The three inputs read by berechnen_break: num_txt is the fixed cost, num_txt2 the variable
     * cost per unit and num_txt3 the price per unit, matching the labels set in init; reset clears
     * all three.
     */
    private EditText num_txt;
    private EditText num_txt2;
    private EditText num_txt3;
    private TextView toolbarTitle;
    private TextView tvFeedback;
    private TextView tvFirst;
    private TextView tvSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first because init looks up every view with findViewById,
        // and init must run before hideSoftKeyboard, which dereferences the EditText fields init
        // assigns.
        setContentView(R.layout.break_event_point);
        init();
        hideSoftKeyboard();
        loadBannerAds();
    }

    private void init() {
        this.tvFirst = findViewById(R.id.tvFirst);
        this.tvSecond = findViewById(R.id.tvSecond);
        this.tvFirst.setText(getResources().getString(R.string.fixed_cost));
        this.tvSecond.setText(getResources().getString(R.string.variable_cost));
        this.toolbarTitle = findViewById(R.id.toolbarTitle);
        this.toolbarTitle.setText(getResources().getString(R.string.break_event_point));
        this.btnPro = findViewById(R.id.bPro);
        this.ivShare = findViewById(R.id.ivShare);
        this.tvFeedback = findViewById(R.id.tvFeedback);
        this.btnMoreApps = findViewById(R.id.btnMoreApps);
        this.btnReset = findViewById(R.id.btnReset);
        this.adContainer = findViewById(R.id.banner_container);
        this.calc_button = findViewById(R.id.btnEqual);
        this.llBack = findViewById(R.id.llBack);
        this.num_txt = findViewById(R.id.etFirst);
        this.num_txt2 = findViewById(R.id.etSecond);
        this.num_txt3 = findViewById(R.id.etPrice);
        // These flags accept signed decimals if a keyboard does appear, though the on-screen
        // keypad itself only offers digits, a period and delete.
        this.num_txt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        this.num_txt2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        this.num_txt3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // Goes through the overridden finish, so closing also plays the slide animation.
        this.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.finish();
            }
        });
        this.calc_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Catches both a NumberFormatException from text such as "." or "1.2.3", which the
                // keypad can produce, and the ArithmeticException thrown when price equals
                // variable cost; either case shows the same dialog.
                try {
                    BreakEventPoint.this.berechnen_break();
                } catch (Exception e) {
                    BreakEventPoint.this.showErrorAlert();
                }
            }
        });
        // Each digit button inserts its character at the cursor of the focused field through
        // add_string_break.
        Button buttonOne = findViewById(R.id.btnOne);
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("1");
            }
        });
        Button buttonTwo = findViewById(R.id.btnTwo);
        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("2");
            }
        });
        Button buttonThree = findViewById(R.id.btnThree);
        buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("3");
            }
        });
        Button buttonFour = findViewById(R.id.btnFour);
        buttonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("4");
            }
        });
        Button buttonFive = findViewById(R.id.btnFive);
        buttonFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("5");
            }
        });
        Button buttonSix = findViewById(R.id.btnSix);
        buttonSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("6");
            }
        });
        Button buttonSeven = findViewById(R.id.btnSeven);
        buttonSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("7");
            }
        });
        Button buttonEight = findViewById(R.id.btnEight);
        buttonEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("8");
            }
        });
        Button buttonNine = findViewById(R.id.btnNine);
        buttonNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("9");
            }
        });
        Button buttonZero = findViewById(R.id.btnZero);
        buttonZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("0");
            }
        });
        Button buttondot = findViewById(R.id.btnPeriod);
        buttondot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break(".");
            }
        });
        // "del" is the marker add_string_break treats as a backspace rather than text to insert.
        Button buttondelete = findViewById(R.id.btnDel);
        buttondelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakEventPoint.this.add_string_break("del");
            }
        });
        this.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the plain-text share in a chooser so the user picks the receiving app.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/developer?id=com.samplestudio.businesscalculator";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this Business Calculator");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                BreakEventPoint.this.startActivitySafe(BreakEventPoint.this, Intent.createChooser(sharingIntent, "Send ad details..."));
            }
        });
        this.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mailto scheme with ACTION_SENDTO limits the handlers to email apps; subject
                // and body are prefilled.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                email.putExtra(Intent.EXTRA_SUBJECT, "Business Calculator FeedBack");
                email.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                BreakEventPoint.this.startActivitySafe(BreakEventPoint.this, Intent.createChooser(email, "Send Email"));
            }
        });
        this.btnMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                BreakEventPoint.this.startActivitySafe(BreakEventPoint.this, i);
            }
        });
        this.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the inputs and the result together so a stale result never sits beside
                // empty fields.
                BreakEventPoint.this.num_txt.setText("");
                BreakEventPoint.this.num_txt2.setText("");
                BreakEventPoint.this.num_txt3.setText("");
                ((TextView) BreakEventPoint.this.findViewById(R.id.tvResult)).setText("");
            }
        });
        this.btnPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW);
                googlePlayIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.samplestudio.businesscalculator"));
                BreakEventPoint.this.startActivitySafe(BreakEventPoint.this, googlePlayIntent);
            }
        });
    }

    private void loadBannerAds() {
        try {
            // The listener is attached before loadAd so the load callback cannot be missed.
            this.maxAdView = findViewById(R.id.applovin_banner);
            this.maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    BreakEventPoint.this.maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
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
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                }
            });
            this.maxAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showErrorAlert() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Error");
        dialog.setMessage("Value is not valid!");
        // The listener does nothing; the dialog button still dismisses the dialog on its own.
        dialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.show();
    }

    private void hideSoftKeyboard() {
        // From API 21 the fields keep focus and a cursor but no longer open the system keyboard,
        // leaving input to the keypad buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.num_txt.setShowSoftInputOnFocus(false);
            this.num_txt2.setShowSoftInputOnFocus(false);
            this.num_txt3.setShowSoftInputOnFocus(false);
            return;
        }
        // Older versions lack setShowSoftInputOnFocus, so the fields are made selectable instead.
        this.num_txt.setTextIsSelectable(true);
        this.num_txt2.setTextIsSelectable(true);
        this.num_txt3.setTextIsSelectable(true);
    }

    public void add_string_break(String str) {
        int start;
        // Falls back to the fixed-cost field when none of the three has focus.
        EditText myEditText = findViewById(R.id.etFirst);
        if (findViewById(R.id.etFirst).hasFocus()) {
            myEditText = findViewById(R.id.etFirst);
        } else if (findViewById(R.id.etSecond).hasFocus()) {
            myEditText = findViewById(R.id.etSecond);
        } else if (findViewById(R.id.etPrice).hasFocus()) {
            myEditText = findViewById(R.id.etPrice);
        }
        // A negative selection start means no cursor, so text is added at the end instead.
        if (myEditText.getSelectionStart() >= 0) {
            start = myEditText.getSelectionStart();
        } else {
            start = myEditText.getText().toString().length();
        }
        // Insert path, example: text "12" with the cursor at 1 and str "5" gives "152" with the
        // cursor moved to 2, just after the new digit; with a range selected only its start is
        // used and nothing is replaced.
        if (str != "del") {
            String rawString = myEditText.getText().toString();
            String newString = rawString.substring(0, start) + str + rawString.substring(start, rawString.length());
            myEditText.setText(newString);
            myEditText.setSelection(start + 1);
            return;
        }
        String rawString2 = myEditText.getText().toString();
        // Backspace removes the character before the cursor, example: "152" with the cursor at 2
        // becomes "12" with the cursor at 1; at position 0 both substrings rejoin the full text,
        // so nothing changes and the cursor stays at 0.
        String newString2 = rawString2.substring(0, Math.max(start - 1, 0)) + rawString2.substring(start, rawString2.length());
        myEditText.setText(newString2);
        myEditText.setSelection(Math.max(start - 1, 0));
    }

    public void berechnen_break() {
        String str1 = this.num_txt.getText().toString();
        String str2 = this.num_txt2.getText().toString();
        String str3 = this.num_txt3.getText().toString();
        // Empty fields count as zero so a partly filled form still computes instead of failing to
        // parse.
        if (str1.equals("")) {
            str1 = "0";
        }
        if (str2.equals("")) {
            str2 = "0";
        }
        if (str3.equals("")) {
            str3 = "0";
        }
        // Any text that is not a valid double throws NumberFormatException here, which the equals
        // button turns into the error dialog.
        double f = Double.parseDouble(str1);
        double s = Double.parseDouble(str2);
        double p = Double.parseDouble(str3);
        TextView tv = findViewById(R.id.tvResult);
        // break-even units = fixed cost / (price - variable cost). A price equal to the variable
        // cost never breaks even, so the click handler shows the error dialog.
        double units = f / (p - s);
        // Only a nonzero fixed cost over a zero margin gives infinity; with all fields empty the
        // result is 0/0, which is NaN rather than infinite, and Math.round turns it into 0,
        // showing "= 0 units".
        if (Double.isInfinite(units)) {
            throw new ArithmeticException("price equals variable cost");
        }
        // Rounds to the nearest whole unit, example: fixed 100, variable 7, price 10 gives 100/3 =
        // 33.33, shown as "= 33 units"; a price below the variable cost gives a negative count, as
        // with fixed 100, variable 10, price 8 giving -50.
        int rounding = (int) Math.round(units);
        tv.setText("= " + rounding + " units");
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override has to follow the finish call to replace the default exit
        // animation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same slide animation as finish, so the back key and the back layout close the screen
        // alike.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like back, and the item still goes on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void startActivitySafe(BreakEventPoint breakEventPoint, Intent intent) {
        // Logs a fixed message on every call, whether or not an activity is then started.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/almenix/businesscalculator/BreakEventPoint;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; otherwise the intent is started from the activity passed in.
        if (intent == null) {
            return;
        }
        breakEventPoint.startActivity(intent);
    }
}
