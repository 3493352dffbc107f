/*
 * Builds the home screen. menu() inflates the layout, makes each calculator card launch its own
 * activity, and wires the share, feedback and store buttons. It then starts a banner ad and picks
 * one-off dialogs from boolean flags kept in TinyDB. Each startup dialog clears its own flag once
 * shown, so a set flag produces its dialog on one launch only. The two rating prompts share the
 * public rateDialog field, which their listeners read when they fire. onBackPressed uses two more
 * TinyDB keys to stage exit and a rating prompt across back presses.
 */
package com.almenix.businesscalculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.almenix.businesscalculator.baseclass.BaseClass;
import com.almenix.businesscalculator.utils.Constants;
import com.almenix.businesscalculator.utils.TinyDB;

/**
 * Home activity. State that must outlive the activity is kept in TinyDB; the fields only hold
 * views, dialogs and helpers for the current instance.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Obtained by casting the application context, so the app's application class must be
     * BaseClass or menu() throws a ClassCastException before any view is wired.
     */
    private BaseClass baseClass;
    private ImageButton ivShare;
    /**
     * Set to true by menu(). onBackPressed reads it to choose between rebuilding the menu and the
     * staged exit sequence.
     */
    private boolean isMain;
    private Button btnReset;
    private Button calc_button;
    private LinearLayout llBack;
    private TextView toolbarTitle;
    private EditText num_txt, num_txt2, num_txt3;
    /**
     * Holds whichever rating dialog showRateDialog or showRateDialogOnly created last. Their
     * listeners cancel or dismiss through this field rather than a local, so they act on the
     * dialog stored here when they run.
     */
    public AlertDialog rateDialog;
    private LinearLayout adContainer;
    private TinyDB tinyDB;


    /**
     * These are TinyDB key names, not display text. The booleans stored under them drive the
     * back-press stages in onBackPressed.
     */
    private String firstTime = "First";
    private String secondTime = "Second";
    private TextView tvFirst;
    private TextView tvSecond;
    private Button btnPro;
    private TextView tvFeedback;
    private Button btnMoreApps;
    private final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup lives in menu(), which onBackPressed also calls when isMain is false.
        super.onCreate(savedInstanceState);
        menu();
    }

    public void menu() {
        // Every call replaces the whole view tree, so a repeated menu() call rebinds all listeners
        // to fresh views.
        setContentView(R.layout.activity_main);
        baseClass = (BaseClass) getApplicationContext();
        adContainer = findViewById(R.id.banner_container);

        //initializing TinydB
        tinyDB = new TinyDB(this);


        isMain = true;
        ivShare = findViewById(R.id.ivShare);

        tvFeedback = findViewById(R.id.tvFeedback);
        adContainer = findViewById(R.id.banner_container);
        btnPro = findViewById(R.id.bPro);

        CardView rlGrossProfit = findViewById(R.id.rlGrossProfit);
        CardView rlPrice = findViewById(R.id.rlPrice);
        CardView rlOperatingMargin = findViewById(R.id.rlOperatingMargin);
        CardView rlInterest = findViewById(R.id.rlInterest);
        CardView rlVat = findViewById(R.id.rlVat);
        CardView rlBreakPoint = findViewById(R.id.rlBreakPoint);

        // Each card starts a separate activity through an explicit Intent with no extras attached.
        // Nothing is returned to this screen.
        rlGrossProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, GrossProfit.class);
                startActivity(intent);
            }
        });
        rlPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Price.class);
                startActivity(intent);
            }
        });
        rlOperatingMargin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, OperatingMargin.class);
                startActivity(intent);
            }
        });

        rlInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, EffectiveInterest.class);
                startActivity(intent);
            }
        });

        rlVat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, VAT.class);
                startActivity(intent);
            }
        });

        rlBreakPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, BreakEventPoint.class);
                startActivity(intent);
            }
        });

        // These cards are looked up inline and not kept in fields, because nothing touches them
        // after their listener is set.
        findViewById(R.id.cv9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Margin.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.cv8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Markup.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.cv11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Inflation.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.cv12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, InterestCalculator.class);
                startActivity(intent);
            }
        });


        //GST
        findViewById(R.id.cv13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, GST.class);
                startActivity(intent);
            }
        });

        //RuleOf72Calculator
        findViewById(R.id.cv14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, RuleOf72Calculator.class);
                startActivity(intent);
            }
        });

        //CumulativeGR
        findViewById(R.id.cv15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CumulativeGR.class);
                startActivity(intent);
            }
        });

        //MarginWithSales
        findViewById(R.id.cv16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MarginWithSales.class);
                startActivity(intent);
            }
        });

        //MarginWithVAT
        findViewById(R.id.cv17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MarginWithVAT.class);
                startActivity(intent);
            }
        });


        //Share
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with type text/plain lets any app that accepts plain text receive
                // the store link. The chooser shows the picker even when a default handler exists.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Check this Business Calculator");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.almenix.businesscalculator");
                startActivity(Intent.createChooser(share, "Send ad details..."));
            }
        });

        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the targets to email apps. The subject
                // and body are prefilled as extras.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@apps.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Business Calculator FeedBack");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
            }
        });
        btnPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on a web store URL is handled by whichever app claims that link,
                // such as the store app or a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mathapps.businesscalculator"));
                startActivity(intent);
            }
        });

        //showing Messages
        if(tinyDB.getBoolean(Constants.WelcomeMsg, true)){
            WelcomeMsg();
            tinyDB.putBoolean(Constants.WelcomeMsg, false);
        }

        // The banner load starts before the flag chain, so it runs whichever dialog, if any, is
        // chosen.
        loadBannerAds();

        // Only the first true flag in this chain is handled per launch, and each flag defaults to
        // false. Example: with NewVersionForThisApp and FeedBack both true, this launch shows the
        // new-version dialog and clears only that flag. The feedback dialog then waits for the
        // next launch.
        if (tinyDB.getBoolean(Constants.NewAppAlertMessage, false)) {

            newAppAlert();
            tinyDB.putBoolean(Constants.NewAppAlertMessage, false);

        } else if (tinyDB.getBoolean(Constants.NewVersionForThisApp, false)) {
            newVersion();
            tinyDB.putBoolean(Constants.NewVersionForThisApp, false);

        } else if (tinyDB.getBoolean(Constants.FeedBack, false)) {
            FeedBack();
            tinyDB.putBoolean(Constants.FeedBack, false);

        }else if (tinyDB.getBoolean(Constants.RatingAlert, false)) {

            // Logs the NewCheck value at error level on every launch that reaches the rating
            // branch.
            Log.e("values", tinyDB.getBoolean(Constants.NewCheck, false) + " ");
            // NewCheck true means the user already acted on a rating prompt. Then nothing is shown
            // and RatingAlert stays set, so later launches reach this branch again but stay
            // silent.
            if (tinyDB.getBoolean(Constants.NewCheck, false)) {

            } else {
                // With doNotShowRatingsAlert set (after a rating under 4), the prompt is skipped,
                // but RatingAlert is still cleared below.
                if(tinyDB.getBoolean(Constants.doNotShowRatingsAlert, false)){
                    //alert will not be shown
                }else{
                    showRateDialogOnly();
                }
                tinyDB.putBoolean(Constants.RatingAlert, false);
            }
        }



    }

    private MaxAdView maxAdView;
    /**
     * Visibility changes only through the listener: the banner becomes visible on a successful
     * load. Every other callback, load failure included, leaves its visibility as the layout set
     * it. Any exception during setup, for example when the banner view is absent, is printed and
     * the menu keeps working.
     */
    private void loadBannerAds() {
        try {

            maxAdView = findViewById( R.id.applovin_banner );

            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // This runs for each ad the view loads, and setting an already visible view
                    // visible has no further effect.
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {}

                @Override
                public void onAdHidden(MaxAd ad) {}

                @Override
                public void onAdClicked(MaxAd ad) {}

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {}

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

                @Override
                public void onAdExpanded(MaxAd ad) {}

                @Override
                public void onAdCollapsed(MaxAd ad) {}
            });

            // Load the first ad
            maxAdView.loadAd();



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdView adView;

    private InterstitialAd interstitialAd;

    InterstitialAdListener interstitialAdListener;

    private void loadInterstitialAds() {


        // Builds a load config bound to interstitialAdListener and starts loading on
        // interstitialAd. Both fields must be assigned before this runs.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    @Override
    public void onBackPressed() {
        // menu() always sets isMain to true, so after any menu() call this takes the exit branch
        // below.
        if (!isMain) {
            menu();
        } else {
            //double press

            if (tinyDB.getBoolean(firstTime, true)) {
                ///first time pressed

                tinyDB.putBoolean(firstTime, false);
                tinyDB.putBoolean(secondTime, true);
                finish();

            } else if (tinyDB.getBoolean(secondTime, true)) {

                // The activity stays open here, so the user must press back again to leave.
                showRateDialog();

                tinyDB.putBoolean(secondTime, false);

            } else {
                //exit the app
                finish();


            }


        }
    }

    /**
     * Rate prompt built on a plain Dialog. All three buttons set NewCheck true, which stops the
     * startup rating branch in menu() from showing its prompt again. For that branch, "remind
     * later" therefore acts the same as "no thanks".
     */
    public void RateNow() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_rate);
        // Applied to the window after setContentView: the dialog spans the screen width, and its
        // height follows the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        TextView tvNoThanks = dialog.findViewById(R.id.tvNoThanks);
        TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);


        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tinyDB.putBoolean(Constants.NewCheck, true);

                dialog.dismiss();
            }
        });

        tvNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tinyDB.putBoolean(Constants.NewCheck, true);
                dialog.dismiss();
            }
        });

        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store URI is the market details prefix with the value stored under
                // RateNowUrl appended as the id.
                String link = tinyDB.getString(Constants.RateNowUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + link));
                startActivity(intent);
                tinyDB.putBoolean(Constants.NewCheck, true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Startup rating prompt whose choices are persisted. showRateDialog uses the same layout but
     * writes no flags from its rating bar.
     */
    private void showRateDialogOnly() {


        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_rate_app, null);
        builder.setView(dialogView);

        RatingBar ratingBar = dialogView.findViewById(R.id.rating_bar);
        TextView tvLater = dialogView.findViewById(R.id.tvLater);
        TextView tvMoreApps = dialogView.findViewById(R.id.tvMoreApps);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Example: 4 or 5 stars opens the store page. 3.5 stars instead sets
                // doNotShowRatingsAlert, which makes menu() skip this prompt on later launches.
                // Either way NewCheck is then set, and the dialog closes on the first rating
                // change.
                if (rating >= 4) {
                    // A good rating redirects the user to the store page to rate the app
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.almenix.businesscalculator"));
                    startActivity(intent);
                } else {

                    // A rating below 4 stops the alert from being shown again
                    tinyDB.putBoolean(Constants.doNotShowRatingsAlert, true);

                }
                tinyDB.putBoolean(Constants.NewCheck, true);
                // Cancelling goes through the field, so it hits whatever rateDialog refers to when
                // the user rates. The assignment below happens before the dialog is shown, so a
                // user action always finds the field set.
                rateDialog.cancel();

            }
        });


        tvMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(intent);
            }
        });


        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Later" only dismisses and writes no flag. The RatingAlert flag, already cleared
                // in menu(), keeps this prompt from reappearing on the next launch.
                rateDialog.dismiss();

            }
        });

        // This replaces the shared rateDialog reference.
        rateDialog = builder.create();
        rateDialog.show();


    }

    /**
     * Back-press rating prompt with the same view and store redirect as showRateDialogOnly. A
     * rating under 4 just closes it, and no TinyDB flag is written, so the startup rating logic is
     * unaffected. onBackPressed limits this prompt through its Second key instead.
     */
    private void showRateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_rate_app, null);
        builder.setView(dialogView);

        RatingBar ratingBar = dialogView.findViewById(R.id.rating_bar);
        TextView tvLater = dialogView.findViewById(R.id.tvLater);
        TextView tvMoreApps = dialogView.findViewById(R.id.tvMoreApps);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Any rating, high or low, reaches the cancel below, so the dialog closes on the
                // first change to the rating bar.
                if (rating >= 4) {
                    // A good rating redirects the user to the store page to rate the app
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.almenix.businesscalculator"));
                    startActivity(intent);
                }
                rateDialog.cancel();

            }
        });


        tvMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(intent);
            }
        });


        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.dismiss();

            }
        });

        // Assigned after the listeners are attached but before show(), so any listener triggered
        // by the user finds the field set.
        rateDialog = builder.create();
        rateDialog.show();


    }

    /**
     * Announcement dialog whose text is the stored NewAppMessage. "Later" just dismisses. The
     * other button opens the store details page for the id stored under NewVersionUrl, then
     * dismisses.
     */
    public void newAppAlert() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_app_alert);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);
        TextView tvMsg = dialog.findViewById(R.id.tvAppMsg);

        // The dialog shows whatever NewAppMessage holds when it opens; the text is not cached
        // anywhere else.
        tvMsg.setText(tinyDB.getString(Constants.NewAppMessage));

        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = tinyDB.getString(Constants.NewVersionUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + link));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Same flow as newAppAlert but with its own layout and message view id. It also reads
     * NewAppMessage for its text and NewVersionUrl for its link, so both dialogs show whatever
     * those two keys hold.
     */
    public void newVersion() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_version);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);

        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(tinyDB.getString(Constants.NewAppMessage));

        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = tinyDB.getString(Constants.NewVersionUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + link));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Feedback prompt: one button only dismisses. The other opens an email chooser limited to
     * mailto handlers, with the subject and body prefilled, and then dismisses.
     */
    public void FeedBack() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);

        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@apps.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "English for Kids FeedBack");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * One-time welcome dialog that also hosts a native ad. It opens non-cancelable with wait and
     * progress views. Either ad callback swaps those for the welcome image and button row and
     * makes the dialog cancelable. Any exception during setup is printed, and the screen carries
     * on without the dialog.
     */
    public void WelcomeMsg(){
        try {
            // One-element arrays let the anonymous listeners read and replace these references,
            // since captured locals must be effectively final.
            final MaxAd[] nativeAd = {null};
            // The welcome dialog is held the same way, apart from the rateDialog field that a
            // rating prompt on the same launch assigns.
            final AlertDialog[] welcomeDialog = {null};

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            final View dialogView = getLayoutInflater().inflate(R.layout.welcome_dialog_new, null);



            TextView tvWait = dialogView.findViewById(R.id.tvWait);
            TextView tvSettingsMsg = dialogView.findViewById(R.id.tvSettingsMsg);
            ImageView ivStartBtn = dialogView.findViewById(R.id.ivStartBtn);
            ImageView ivSettings = dialogView.findViewById(R.id.ivSettings);
            ImageView ivWelcome = dialogView.findViewById(R.id.ivWelcome);
            LinearLayout llBtn = dialogView.findViewById(R.id.llBtn);

            // Drawables are resolved by name at runtime through getImage, and Glide loads each
            // resulting resource id into its ImageView.
            Glide.with(MainActivity.this).load(getImage("settings_screen_image")).into(ivSettings);
            Glide.with(MainActivity.this).load(getImage("welcome_msg")).into(ivWelcome);


            ivStartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    welcomeDialog[0].dismiss();
                }
            });

            LinearLayout llProgressBar = dialogView.findViewById(R.id.llProgressBar);
            FrameLayout nativeAdContainer = dialogView.findViewById(R.id.new_native_ad_container);
            // The loader is created with this activity as context and a fixed ad unit id. No
            // request is made until loadAd at the end of the method.
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("48d83b0cb0a35368", this);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    try {
                        // Once an ad arrives, the dialog becomes cancelable and the wait views
                        // give way to the welcome image and buttons. Any exception during this
                        // swap is printed and the rest of the callback is skipped.
                        welcomeDialog[0].setCancelable(true);
                        llProgressBar.setVisibility(View.GONE);
                        tvWait.setVisibility(View.GONE);
                        tvSettingsMsg.setVisibility(View.GONE);
                        ivSettings.setVisibility(View.GONE);
                        ivWelcome.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.VISIBLE);

                        // Clean up any pre-existing native ad to prevent memory leaks.
                        if (nativeAd[0] != null) {
                            nativeAdLoader.destroy(nativeAd[0]);
                        }

                        // Save ad for cleanup.
                        nativeAd[0] = ad;

                        // Add ad view to view.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // The failure path makes the same view changes without an ad. The dialog
                    // therefore becomes cancelable whichever way the load ends.
                    welcomeDialog[0].setCancelable(true);
                    llProgressBar.setVisibility(View.GONE);
                    tvWait.setVisibility(View.GONE);
                    tvSettingsMsg.setVisibility(View.GONE);
                    ivSettings.setVisibility(View.GONE);
                    ivWelcome.setVisibility(View.VISIBLE);
                    llBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback
                }
            });

            builder.setView(dialogView);

            // The start button and ad callbacks all go through welcomeDialog[0].
            welcomeDialog[0] = builder.create();
            welcomeDialog[0].show();
            // Called right after show(), so back presses and outside taps are ignored until one of
            // the two callbacks restores cancelability.
            welcomeDialog[0].setCancelable(false);
            // The load starts only after welcomeDialog[0] is assigned, because both callbacks
            // dereference it.
            nativeAdLoader.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up a drawable id in this app's package by resource name. getIdentifier returns 0 when
     * no drawable has that name.
     */
    public int getImage(String imageName) {
        return this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
    }

}
