/*
 * Checks the dialogs that a launch of MainActivity can show and the messages that decide them.
 * push() feeds a data message straight into MyFirebaseMessagingService, which stores flags through
 * TinyDB. The next launch reads those flags to pick a welcome, new-app, feedback, new-version or
 * rating dialog, while messages with other titles post a notification instead. Each test starts
 * from Robolectric's fresh application, so stored flags carry over only between launches within
 * one test.
 */
package com.almenix.businesscalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.almenix.businesscalculator.utils.Constants;
import com.almenix.businesscalculator.utils.MyFirebaseMessagingService;
import com.almenix.businesscalculator.utils.TinyDB;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LaunchDialogsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built on the same application context, this TinyDB reads the default preferences the app
     * writes, so tests can inspect and preset its flags.
     */
    private final TinyDB tinyDB = new TinyDB(app);

    private static MainActivity launch() {
        return Screens.open(MainActivity.class);
    }

    /**
     * The title is left out of the data when null, to model a message without one; line1 and line2
     * are put even when null.
     */
    private void push(String title, String line1, String line2) {
        Map<String, String> data = new HashMap<>();
        if (title != null) {
            data.put("title", title);
        }
        data.put("line1", line1);
        data.put("line2", line2);
        // Robolectric creates the service, and its handler is called directly, with no network
        // delivery.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("/topics/com_almenix_businesscalculator", data));
    }

    private static Intent nextStarted(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // activity started, and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheWelcomeDialogOnce() throws Exception {
        // Only create() runs, so the welcome dialog of a first launch can be inspected before the
        // activity resumes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        assertFalse(shadowOf(welcome).isCancelable());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.llProgressBar).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.llBtn).getVisibility());

        ImageView settings = welcome.findViewById(R.id.ivSettings);
        ImageView picture = welcome.findViewById(R.id.ivWelcome);
        // Both images load asynchronously, so each round idles the main looper and sleeps 10 ms,
        // for at most 500 rounds or about five seconds, until both are set.
        for (int i = 0; i < 500 && (settings.getDrawable() == null || picture.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(settings.getDrawable());
        assertNotNull(picture.getDrawable());

        // The native ad loader has answered "no fill".
        assertTrue(shadowOf(welcome).isCancelable());
        // With no ad to show, the progress row, wait text, settings hint and settings image are
        // hidden, and the picture and button row take their place.
        assertEquals(View.GONE, welcome.findViewById(R.id.llProgressBar).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.tvWait).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.tvSettingsMsg).getVisibility());
        assertEquals(View.GONE, settings.getVisibility());
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.llBtn).getVisibility());
        // The start button dismisses the welcome dialog.
        welcome.findViewById(R.id.ivStartBtn).performClick();
        assertFalse(welcome.isShowing());

        controller.start().resume().visible();
        launch();
        // A later launch in the same test adds no dialog, so the welcome is shown only on the
        // first launch.
        assertSame(welcome, ShadowDialog.getLatestDialog());
    }

    @Test
    public void welcomeAndRatingPromptOnOneLaunchEachKeepTheirOwnDialog() {
        // The rating prompt is requested before the first launch, so both dialogs open together.
        push("RatingAlert", null, "com.almenix.businesscalculator");
        launch();
        shadowOf(Looper.getMainLooper()).idle();
        // The welcome is the first dialog shown and the rating prompt the latest, so closing the
        // welcome must leave the prompt showing.
        AlertDialog welcome = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.rating_bar));
        assertTrue(shadowOf(welcome).isCancelable());
        welcome.findViewById(R.id.ivStartBtn).performClick();
        assertFalse(welcome.isShowing());
        assertTrue(rating.isShowing());
    }

    @Test
    public void controlMessagesSetWhatTheNextLaunchShows() {
        // The first launch uses up the welcome dialog, so later launches show only the flagged
        // dialogs.
        launch();
        push("newappalertmessage", "Try our new app", "com.example.newapp");
        push("FeedBack", null, null);
        // Both flags are set, but this launch shows only the new-app dialog; the feedback dialog
        // waits for the next launch.
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Try our new app", ((TextView) dialog.findViewById(R.id.tvAppMsg)).getText().toString());
        dialog.findViewById(R.id.tvRateNow).performClick();
        // The store listing is built from the package in line2, and the click also dismisses the
        // dialog and clears its flag.
        assertEquals("market://details?id=com.example.newapp", nextStarted(activity).getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(tinyDB.getBoolean(Constants.NewAppAlertMessage, false));

        activity = launch();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvRateNow).performClick();
        // The feedback button starts a chooser that wraps a mail intent, and the click clears the
        // feedback flag.
        Intent mail = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@apps.example", mail.getDataString());
        assertFalse(tinyDB.getBoolean(Constants.FeedBack, false));

        launch();
        // With every flag cleared, this launch adds no dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        push("NewVersionForThisApp", "Version 1.8 is out", "com.almenix.businesscalculator");
        activity = launch();
        dialog = ShadowDialog.getLatestDialog();
        // The new-version dialog shows line1, and its button opens the listing for the package in
        // line2.
        assertEquals("Version 1.8 is out", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        dialog.findViewById(R.id.tvRateNow).performClick();
        assertEquals("market://details?id=com.almenix.businesscalculator", nextStarted(activity).getDataString());

        // The title is upper-cased here, so title matching ignores case.
        push("RATINGALERT", null, "com.almenix.businesscalculator");
        activity = launch();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        // A rating of 5 opens the store listing by itself, with no button press; the prompt closes
        // and NewCheck is set, while doNotShowRatingsAlert stays false.
        assertEquals("market://details?id=com.almenix.businesscalculator", nextStarted(activity).getDataString());
        assertFalse(rating.isShowing());
        assertTrue(tinyDB.getBoolean(Constants.NewCheck, false));
        assertFalse(tinyDB.getBoolean(Constants.doNotShowRatingsAlert, false));

        // While NewCheck is set, the prompt is not shown again.
        push("RatingAlert", null, "x");
        launch();
        // No new dialog appears: the stored NewCheck holds the prompt back even after a fresh
        // request.
        assertSame(rating, ShadowDialog.getLatestDialog());

        tinyDB.putBoolean(Constants.NewCheck, false);
        // Clearing NewCheck lets the pending request show the prompt again.
        activity = launch();
        rating = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(2);
        // A rating of 2 opens nothing and sets doNotShowRatingsAlert instead.
        assertNull(nextStarted(activity));
        assertTrue(tinyDB.getBoolean(Constants.doNotShowRatingsAlert, false));
        assertFalse(rating.isShowing());

        String[] modes = {Constants.isBannerAds, Constants.isInterstitialAds, Constants.isBothAds};
        // Each ad-mode message, sent lower-cased, turns its own flag on and the other two off, so
        // exactly one mode is set at a time.
        for (String mode : modes) {
            push(mode.toLowerCase(), null, null);
            for (String other : modes) {
                assertEquals(other.equals(mode), tinyDB.getBoolean(other, false));
            }
        }
    }

    @Test
    public void rateNowStoresTheAnswerOrOpensTheStoredListing() {
        MainActivity activity = launch();
        // RateNow opens the listing stored under RateNowUrl, not one taken from a message.
        tinyDB.putString(Constants.RateNowUrl, "com.example.rated");
        // NewCheck is cleared before each round, so each of the three buttons is shown to set it.
        for (int button : new int[] {R.id.tvRemLater, R.id.tvNoThanks, R.id.tvRateNow}) {
            tinyDB.putBoolean(Constants.NewCheck, false);
            activity.RateNow();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(tinyDB.getBoolean(Constants.NewCheck, false));
        }
        // Remind-later and no-thanks start nothing, so the only queued intent is the one from the
        // rate-now button.
        assertEquals("market://details?id=com.example.rated", nextStarted(activity).getDataString());
    }

    @Test
    public void backKeyFinishesThenPromptsForARatingOnTheNextLaunch() {
        MainActivity first = launch();
        // On the first launch, the back key finishes the activity at once.
        first.onBackPressed();
        assertTrue(first.isFinishing());

        MainActivity second = launch();
        second.onBackPressed();
        // On the second launch, back shows the rating prompt instead of finishing, and a second
        // press finishes.
        assertFalse(second.isFinishing());
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertNotNull(rating.findViewById(R.id.rating_bar));
        second.onBackPressed();
        assertTrue(second.isFinishing());

        MainActivity third = launch();
        third.onBackPressed();
        // The third launch finishes on back again, so the prompt came only once.
        assertTrue(third.isFinishing());
    }

    @Test
    public void otherTitlesPostANotificationThatOpensTheirTarget() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[][] cases = {
                {"Rate US", "market://details?id=com.almenix.businesscalculator"},
                {"Whats New today", "market://details?id=com.example.other"},
                {"Greetings", null},
                {"Sale today", null}};
        for (String[] expected : cases) {
            push(expected[0], "Hello there", "com.example.other");
            // Every case posts under id 0, so each push replaces the previous notification and
            // getNotification(0) reads the newest.
            Notification notification = shadowOf(manager).getNotification(0);
            assertEquals(expected[0], notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Hello there", notification.extras.getString(Notification.EXTRA_TEXT));
            // The notification goes to the "default" channel.
            assertEquals("default", notification.getChannelId());
            Intent target = shadowOf(notification.contentIntent).getSavedIntent();
            if (expected[1] != null) {
                // "Rate US" opens the app's own listing whatever line2 holds, "Whats New today"
                // opens the listing of the package in line2, and the last two titles open
                // MainActivity.
                assertEquals(expected[1], target.getDataString());
            } else {
                assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
            }
        }

        // A message without a title is dropped.
        manager.cancelAll();
        push(null, "Hello there", "com.example.other");
        // cancelAll ran first, so a count of zero shows that this push posted nothing.
        assertEquals(0, shadowOf(manager).size());
    }
}
