/*
 * Opens the main menu and checks where its controls lead, together with the texts of the two
 * screens that reuse another calculator's layout: Markup over Price and CumulativeGR over
 * OperatingMargin. Each press is read back from the queue of started activities.
 */
package com.almenix.businesscalculator;

import static com.almenix.businesscalculator.Screens.calculate;
import static com.almenix.businesscalculator.Screens.open;
import static com.almenix.businesscalculator.Screens.press;
import static com.almenix.businesscalculator.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void eachTileStartsItsScreen() {
        MainActivity main = open(MainActivity.class);
        // The tiles and screens arrays pair up by index, so an added tile needs its screen at the
        // same position.
        int[] tiles = {R.id.rlGrossProfit, R.id.rlPrice, R.id.rlOperatingMargin, R.id.rlInterest,
                R.id.rlVat, R.id.rlBreakPoint, R.id.cv8, R.id.cv9, R.id.cv11, R.id.cv12, R.id.cv13,
                R.id.cv14, R.id.cv15, R.id.cv16, R.id.cv17};
        Class<?>[] screens = {GrossProfit.class, Price.class, OperatingMargin.class,
                EffectiveInterest.class, VAT.class, BreakEventPoint.class, Markup.class, Margin.class,
                Inflation.class, InterestCalculator.class, GST.class, RuleOf72Calculator.class,
                CumulativeGR.class, MarginWithSales.class, MarginWithVAT.class};
        for (int i = 0; i < tiles.length; i++) {
            press(main, tiles[i]);
            // getNextStartedActivity removes the intent it returns, so each round reads the intent
            // its own press started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void markupGivesPriceAndMargin() {
        Activity markup = calculate(Markup.class, "80", "25");
        assertEquals("Markup", text(markup, R.id.toolbarTitle));
        // Both labels come from Markup's start_price override, which relabels Price's second field
        // and title.
        assertEquals("Markup %", text(markup, R.id.tvSecond));
        // A cost of 80 with a 25 % markup gives 80 x 1.25 = 100.0 and a margin of 25 / 125 = 20.0
        // %.
        assertEquals("Margin = 20.0 %\nPrice = 100.0", text(markup, R.id.tvResult));
    }

    @Test
    public void cumulativeGrowthGivesThePercentage() {
        Activity growth = calculate(CumulativeGR.class, "200", "250");
        assertEquals("Cumulative Growth", text(growth, R.id.toolbarTitle));
        // (250 - 200) / 200 = 0.25, and Math.round(0.25 x 100000) / 1000.0 = 25000 / 1000.0 =
        // 25.0.
        assertEquals("= 25.0%", text(growth, R.id.tvResult));
    }

    @Test
    public void mainScreenSharesAsksForFeedbackAndOpensPro() {
        MainActivity main = open(MainActivity.class);
        press(main, R.id.ivShare);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share starts a chooser whose wrapped ACTION_SEND text ends with the app's store listing.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.almenix.businesscalculator"));

        press(main, R.id.tvFeedback);
        // Feedback also goes through a chooser, here wrapping an ACTION_SENDTO intent with a
        // mailto address.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        press(main, R.id.bPro);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The Pro button opens the store's web listing directly, with no chooser.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }
}
