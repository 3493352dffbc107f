/*
 * Handles incoming Firebase Cloud Messaging data messages, which carry title, line1 and line2
 * fields. When the title equals one of several Constants keys, ignoring case, no notification is
 * shown; instead flags and strings are stored in TinyDB. Any other title becomes a system
 * notification. sendNotificationNew chooses the tap action from the title, wraps it in a
 * PendingIntent and posts it, using a "default" channel on Android O and later. An exception
 * anywhere in handling is printed and the message is dropped.
 */
package com.almenix.businesscalculator.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.almenix.businesscalculator.MainActivity;
import com.almenix.businesscalculator.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Android News App";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            Log.e(TAG, "From: " + remoteMessage.getFrom());

            Log.e(TAG, "Notification Message Body: " +remoteMessage.getData().get("title"));
            Log.e(TAG, "Notification Message title: " + remoteMessage.getData().get("line1"));
            Log.e(TAG, "Notification Message line 2: " + remoteMessage.getData().get("line2"));

            // A message without a title makes get return null, so this call throws and the catch
            // below drops the message.
            if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewAppAlertMessage)) {

                TinyDB tinyDB = new TinyDB(getApplicationContext());
                // line2 is stored as the URL and line1 as the message text; this branch and the
                // next differ only in which flag they set.
                tinyDB.putBoolean(Constants.NewAppAlertMessage, true);
                tinyDB.putString(Constants.NewVersionUrl, remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage, remoteMessage.getData().get("line1"));
            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewVersionForThisApp)) {

                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.NewVersionForThisApp, true);
                tinyDB.putString(Constants.NewVersionUrl, remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage, remoteMessage.getData().get("line1"));
            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.FeedBack)) {

                // Only the flag is stored; line1 and line2 are ignored.
                new TinyDB(getApplicationContext()).putBoolean(Constants.FeedBack, true);
            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBannerAds)) {

                TinyDB tinyDB = new TinyDB(getApplicationContext());
                // Each ad-mode branch writes all three flags, so after any of them exactly one
                // mode is true, whatever was stored before.
                tinyDB.putBoolean(Constants.isBannerAds, true);
                tinyDB.putBoolean(Constants.isInterstitialAds, false);
                tinyDB.putBoolean(Constants.isBothAds, false);
            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isInterstitialAds)) {

                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstitialAds, true);
                tinyDB.putBoolean(Constants.isBannerAds, false);
                tinyDB.putBoolean(Constants.isBothAds, false);
            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBothAds)) {

                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstitialAds, false);
                tinyDB.putBoolean(Constants.isBannerAds, false);
                tinyDB.putBoolean(Constants.isBothAds, true);
            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.RatingAlert)) {

                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.RatingAlert, true);
                // Only the rating URL from line2 is kept.
                tinyDB.putString(Constants.RateNowUrl, remoteMessage.getData().get("line2"));
            }
            else {
                // line2 is passed as the id argument, which is read only for titles containing
                // "Whats New".
                sendNotificationNew(remoteMessage.getData().get("title"), remoteMessage.getData().get("line1"), remoteMessage.getData().get("line2"));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void sendNotificationNew(String messageTitle, String messageBody, String id) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

        // From API 21 a separate small icon resource is used; older versions get the medium logo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mBuilder.setSmallIcon(R.drawable.ic_small_transparent);
        }
        else {

            mBuilder.setSmallIcon(R.drawable.ic_logo_medium);
        }
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo_small));
        mBuilder.setContentTitle(messageTitle);
        mBuilder.setContentText(messageBody);
        // Auto-cancel removes the notification once it is tapped.
        mBuilder.setAutoCancel(true);

        Intent resultIntent = new Intent(this, MainActivity.class);

        // The checks run top to bottom and the first match wins. "Rate US" must equal the title,
        // ignoring case, while the others only need to appear in it, case-sensitively. A title
        // that matches none opens the app.
        if (messageTitle.equalsIgnoreCase("Rate US")) {
            resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.almenix.businesscalculator"));
        }
        else if (messageTitle.contains("Whats New")) {
            // The store page is built by appending id to the market details URI, so the message's
            // line2 decides which app's page opens.
            resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        }
        else if (messageTitle.contains("Happy Sunday")) {
            resultIntent = new Intent(this, MainActivity.class);
        }
        else if (messageTitle.contains("News Alert")) {
            resultIntent = new Intent(this, MainActivity.class);
        }
        else if (messageTitle.contains("Our Other Apps")) {
            resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
        }
        else if (messageTitle.contains("Greetings")) {
            resultIntent = new Intent(this, MainActivity.class);
        }
        else if (messageTitle.contains("Give US Your FeedBack")) {

            // Opens a mail app with a preset subject and body for sending feedback.
            resultIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@example.com"));
            resultIntent.putExtra(Intent.EXTRA_SUBJECT, "Business Calculator FeedBack");
            resultIntent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
        }
        else if (messageTitle.contains("Area & Volume Calculator")) {
            resultIntent = new Intent(this, MainActivity.class);
        }

        // Every notification uses request code 0, and FLAG_CANCEL_CURRENT cancels the earlier
        // PendingIntent before creating this one, so only the newest notification's tap action
        // stays valid.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // Every notification is posted with id 0 below, so a new one replaces the one still
        // showing.
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels are required from Android O; creating a channel whose id already exists doesn't
        // reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Spanish Translator Notification";

            NotificationChannel notificationChannel = new NotificationChannel("default", name, NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(notificationChannel);
            // The builder must name the same channel id as the channel created above, or the
            // notification isn't shown on O and later.
            mBuilder.setChannelId("default");
        }

        // Builds the notification and issues it.
        mNotifyMgr.notify(0, mBuilder.build());
    }

    private void notificationUrl(String messageTitle, String url) {
    }

    private void notificationFeedback(String messageTitle, String msg) {
    }
}
