/*
 * Drives each calculator screen through the Screens helpers and checks the exact text of its
 * result views, covering rounding, locale, empty and invalid input, and zero divisors. The
 * two-field screens go through equals(), which enters values into the first and second fields and
 * presses "=". Screens that recompute as you type are read right after typing.
 */
package com.almenix.businesscalculator;

import static com.almenix.businesscalculator.Screens.calculate;
import static com.almenix.businesscalculator.Screens.open;
import static com.almenix.businesscalculator.Screens.press;
import static com.almenix.businesscalculator.Screens.setText;
import static com.almenix.businesscalculator.Screens.shown;
import static com.almenix.businesscalculator.Screens.text;
import static com.almenix.businesscalculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    /**
     * Shorthand for the two-field screens: calculate enters first and second, and only the result
     * view's text is returned.
     */
    private static String equals(Class<? extends Activity> screen, String first, String second) {
        return text(calculate(screen, first, second), R.id.tvResult);
    }

    @Test
    public void grossProfitGivesProfitMarginAndMarkup() {
        // 150 and 100 give a profit of 50, which is 50 / 150 = 33.333 % of the first value and 50
        // / 100 = 50.0 % of the second.
        assertEquals("Gross Profit: \n=50.0 (33.333 %)\nMarkup: \n=50.0 (50.0 %)\n",
                equals(GrossProfit.class, "150", "100"));
    }

    @Test
    public void priceGivesMarkupAndPrice() {
        // The expected text fits 40 / (100 - 40) x 100 = 66.667 for the markup and 60 / (1 - 0.40)
        // = 100 for the price.
        assertEquals("Markup = 66.667 %\nPrice = 100.0", equals(Price.class, "60", "40"));
    }

    @Test
    public void operatingMarginGivesThePercentage() {
        // 25 / 200 = 0.125, shown as 12.5%.
        assertEquals("= 12.5%", equals(OperatingMargin.class, "25", "200"));
    }

    @Test
    public void effectiveInterestCompoundsOverTheGivenPeriods() {
        // (1 + 0.12 / 4)^4 - 1 = 1.03^4 - 1 = 0.1255088..., shown to five decimals.
        assertEquals("= 12.55088 %", equals(EffectiveInterest.class, "12", "4"));
    }

    /** Types fixed cost, variable cost and price into the break-even screen and presses "=". */
    private static BreakEventPoint breakEven(String fixedCost, String variableCost, String price) {
        BreakEventPoint screen = open(BreakEventPoint.class);
        type(screen, R.id.etFirst, fixedCost);
        type(screen, R.id.etSecond, variableCost);
        // The price has its own field id because this screen takes three values, so equals()
        // cannot drive it.
        type(screen, R.id.etPrice, price);
        press(screen, R.id.btnEqual);
        return screen;
    }

    @Test
    public void breakEvenPointGivesUnits() {
        // 1000 / (10 - 6) = 250, printed without decimals.
        assertEquals("= 250 units", text(breakEven("1000", "6", "10"), R.id.tvResult));
    }

    @Test
    public void vatGivesTaxAndGrossPriceAsYouType() {
        VAT screen = open(VAT.class);
        type(screen, R.id.et1, "12.34");
        type(screen, R.id.et2, "7");
        // No "=" is pressed: 12.34 x 0.07 = 0.8638, rounded to 0.864, and 12.34 + 0.864 = 13.204.
        assertEquals("Tax Amount = 0.864\nGross Price (incl. VAT) = 13.204", text(screen, R.id.tvResult));
    }

    @Test
    public void salesTaxGivesTaxAndTotalAsYouType() {
        GST screen = open(GST.class);
        type(screen, R.id.et1, "200");
        type(screen, R.id.et2, "5");
        // 5 % of 200 is 10.0 and lands in tvResult2, while the total 210.0 goes to tvRes1.
        assertEquals("10.0", text(screen, R.id.tvResult2));
        assertEquals("210.0", text(screen, R.id.tvRes1));
    }

    @Test
    public void marginGivesProfitMarkupAndMarginAndTogglesItsPanel() {
        Margin screen = open(Margin.class);
        type(screen, R.id.et1, "80");
        type(screen, R.id.et2, "100");
        // 80 and 100 give a profit of 20, a markup of 20 / 80 = 25.0 and a margin of 20 / 100 =
        // 20.0; et4 and et3 hold results even though they are edit fields.
        assertEquals("20.0", text(screen, R.id.tvResult));
        assertEquals("25.0", text(screen, R.id.et4));
        assertEquals("20.0", text(screen, R.id.et3));

        View panel = screen.findViewById(R.id.advance);
        assertEquals(View.GONE, panel.getVisibility());
        // Each press of tvAdv flips the advanced panel between GONE and VISIBLE.
        press(screen, R.id.tvAdv);
        assertEquals(View.VISIBLE, panel.getVisibility());
        press(screen, R.id.tvAdv);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void marginWithSalesAddsThePercentageToTheSalePrice() {
        MarginWithSales screen = open(MarginWithSales.class);
        type(screen, R.id.et1, "160");
        type(screen, R.id.et2, "200");
        type(screen, R.id.c3, "15");
        assertEquals("40.0", text(screen, R.id.tvResult));
        assertEquals("25.0", text(screen, R.id.et4));
        assertEquals("20.0", text(screen, R.id.et3));
        // Profit, markup and margin follow from 160 and 200 as on the Margin screen, and the third
        // value is added to the sale price as a percentage: 200 x 1.15 = 230.0.
        assertEquals("230.0", text(screen, R.id.c4));
        // MarginWithVAT reuses this screen and differs only in the toolbar title set in its
        // onCreate.
        assertEquals("Margin with VAT", text(open(MarginWithVAT.class), R.id.toolbarTitle));
    }

    @Test
    public void inflationCompoundsTheCostOverTheYears() {
        Inflation screen = open(Inflation.class);
        type(screen, R.id.et1, "5");
        type(screen, R.id.et3, "100");
        // 5 % on 100 over one period gives 105.00, a rise of 5.00.
        assertEquals("105.00", text(screen, R.id.tvRes1));
        assertEquals("5.00", text(screen, R.id.tvRes2));
        assertEquals("5.00", text(screen, R.id.tvRes3));

        press(screen, R.id.tvAdv);
        type(screen, R.id.etx2, "<8");
        // After the advanced panel opens, the results match two periods: 100 x 1.05² = 110.25, a
        // rise of 10.25.
        assertEquals("110.25", text(screen, R.id.tvRes1));
        assertEquals("10.25", text(screen, R.id.tvRes3));
    }

    @Test
    public void inflationReadsItsFinalCostBackWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // The default locale is process-wide, so it is restored in finally even when an assertion
        // fails; otherwise later tests would format with commas.
        Locale.setDefault(Locale.GERMANY);
        try {
            Inflation screen = open(Inflation.class);
            type(screen, R.id.et1, "5");
            type(screen, R.id.et3, "100");
            // Formatting follows the default locale, so the same inputs now show commas, and all
            // three results still come out as they do with a dot separator.
            assertEquals("105,00", text(screen, R.id.tvRes1));
            assertEquals("5,00", text(screen, R.id.tvRes2));
            assertEquals("5,00", text(screen, R.id.tvRes3));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void compoundInterestFollowsTheFrequency() {
        InterestCalculator screen = open(InterestCalculator.class);
        setText(screen, R.id.principleInput, "1000");
        setText(screen, R.id.interestRateInput, "10");
        setText(screen, R.id.periodInput, "2");
        // The results update from the field texts alone, without an "=" press: 1000 at 10 % over 2
        // periods gives 1000 x 1.1² = 1210, of which 210 is interest.
        assertEquals("210", text(screen, R.id.res1));
        assertEquals("1210", text(screen, R.id.res2));

        ((Spinner) screen.findViewById(R.id.paymentSpinner)).setSelection(1);
        // The spinner's selection callback is posted to the main looper, so the looper is idled
        // before the result is read. 1000 x 1.05⁴ = 1215.50625, shown as 1215.5062, which fits
        // half the rate compounded twice as often.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1215.5062", text(screen, R.id.res2));

        // 1000 · 1.15² is 1322.4999999999998 in doubles.
        ((Spinner) screen.findViewById(R.id.paymentSpinner)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        setText(screen, R.id.interestRateInput, "15");
        // The expected "322.5" and "1322.5" mean the screen rounds the total before display
        // instead of printing the raw double.
        assertEquals("322.5", text(screen, R.id.res1));
        assertEquals("1322.5", text(screen, R.id.res2));
    }

    @Test
    public void doublingTimeGivesYearsAndRate() {
        RuleOf72Calculator screen = open(RuleOf72Calculator.class);
        setText(screen, R.id.interestRateInput, "8");
        // The rule gives 72 / 8 = 9.00; the exact ln 2 / ln 1.08 = 9.006 rounds to 9.01. The
        // estimate text keeps a trailing space.
        assertEquals("9.00 years ", text(screen, R.id.estimateYears));
        assertEquals("9.01 years", text(screen, R.id.exactYears));
        setText(screen, R.id.yearsInput, "9");
        assertEquals("8.00%", text(screen, R.id.estimateRate));
        // With 9 years, 72 / 9 = 8.00 %, and the exact 2^(1/9) - 1 = 0.0801 gives 8.01%.
        assertEquals("8.01%", text(screen, R.id.exactRate));

        setText(screen, R.id.interestRateInput, "0");
        // A rate of 0 clears the estimate rather than showing a quotient.
        assertEquals("", text(screen, R.id.estimateYears));
    }

    /** Delete removes the character before the cursor; reset clears every field and result shown. */
    @Test
    public void deleteAndResetClearWhatWasEntered() {
        Class<?>[] screens = {GrossProfit.class, Price.class, OperatingMargin.class,
                EffectiveInterest.class, BreakEventPoint.class, VAT.class, GST.class, Margin.class,
                MarginWithSales.class, Inflation.class, InterestCalculator.class};
        List<Integer> results = Arrays.asList(R.id.tvResult, R.id.tvRes1, R.id.tvRes2, R.id.tvRes3,
                R.id.tvResult2, R.id.res1, R.id.res2);
        // Each screen is checked in turn in the same test; its shown views are collected once,
        // before any input, and checked again after reset.
        for (Class<?> screen : screens) {
            Activity activity = open(screen.asSubclass(Activity.class));
            List<View> shown = shown(activity.getWindow().getDecorView());
            List<EditText> fields = new ArrayList<>();
            for (View view : shown) {
                if (view instanceof EditText) {
                    fields.add((EditText) view);
                }
            }
            // Only screens with a btnDel key are tried: typing "123<" into the first field must
            // leave "12", with the last character removed.
            if (activity.findViewById(R.id.btnDel) != null) {
                type(activity, fields.get(0).getId(), "123<");
                assertEquals(screen.getSimpleName(), "12", fields.get(0).getText().toString());
            }
            for (EditText field : fields) {
                field.setText("7");
            }
            // Pressing "=" first fills the result views, so the reset below has something to
            // clear; screens that recompute as you type have no btnEqual.
            View equals = activity.findViewById(R.id.btnEqual);
            if (equals != null) {
                equals.performClick();
            }
            // Screens name their reset control either btnReset or reset; the next line clicks
            // whichever exists.
            View reset = activity.findViewById(R.id.btnReset);
            (reset != null ? reset : activity.findViewById(R.id.reset)).performClick();
            for (View view : shown) {
                // Every field and every listed result id must be empty; labels and other shown
                // text views are not checked.
                if (view instanceof EditText || results.contains(view.getId())) {
                    assertEquals(screen.getSimpleName(), "", ((TextView) view).getText().toString());
                }
            }
        }
    }

    @Test
    public void invalidTextGivesTheErrorButSalesTaxKeepsItsLastResult() {
        // On "=", each listed screen parses its first field, and a lone "." must raise the "Value
        // is not valid!" dialog.
        Class<?>[] screens = {GrossProfit.class, Price.class, OperatingMargin.class,
                EffectiveInterest.class, BreakEventPoint.class, Markup.class, CumulativeGR.class};
        for (Class<?> screen : screens) {
            Activity activity = open(screen.asSubclass(Activity.class));
            type(activity, R.id.etFirst, ".");
            press(activity, R.id.btnEqual);
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(screen.getSimpleName(), error.isShowing());
            assertEquals("Value is not valid!", shadowOf(error).getMessage().toString());
            // Dismissing matters: getLatestAlertDialog keeps returning the last dialog created, so
            // a screen that showed none would otherwise pass on its predecessor's dialog, which
            // would still be showing.
            error.dismiss();
        }

        VAT vat = open(VAT.class);
        type(vat, R.id.et1, ".");
        // VAT reports invalid input with a toast as soon as the text changes, not with a dialog.
        assertEquals("Value is not valid!", ShadowToast.getTextOfLatestToast());

        GST gst = open(GST.class);
        type(gst, R.id.et1, "200");
        type(gst, R.id.et2, "5..");
        // "5.." does not parse, and the total computed from "5" stays at 210.0 instead of being
        // cleared.
        assertEquals("210.0", text(gst, R.id.tvRes1));

        Margin margin = open(Margin.class);
        type(margin, R.id.et1, "80");
        type(margin, R.id.et2, "100.");
        type(margin, R.id.et2, ".");
        // Unlike GST, Margin clears its result on "100.." and shows its own toast text.
        assertEquals("", text(margin, R.id.tvResult));
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aZeroDivisorGivesTheErrorDialog() {
        // Each case leaves a divisor at zero: an empty second value for GrossProfit and
        // OperatingMargin, a 100 % second value for Price, and an empty initial value for
        // CumulativeGR, which berechnen_operating turns into 0 and rejects with an
        // ArithmeticException.
        Object[][] cases = {{GrossProfit.class, "100", ""}, {Price.class, "60", "100"},
                {OperatingMargin.class, "25", ""}, {CumulativeGR.class, "", "250"}};
        for (Object[] zero : cases) {
            Class<? extends Activity> screen = ((Class<?>) zero[0]).asSubclass(Activity.class);
            calculate(screen, (String) zero[1], (String) zero[2]);
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            // The null check turns a screen that never showed a dialog into an assertion failure
            // carrying its name, rather than a NullPointerException.
            assertTrue(screen.getSimpleName(), error != null && error.isShowing());
            error.dismiss();
        }

        // Price equal to variable cost never breaks even.
        breakEven("1000", "10", "10");
        // 1000 / (10 - 10) has a zero divisor and is reported through the same dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void emptyFieldsCountAsZeroAndDivisionByZeroGivesTheCodesResult() {
        // An empty first value counts as 0, so 0 / 200 gives 0.0% with no error.
        assertEquals("= 0.0%", equals(OperatingMargin.class, "", "200"));
        // The markup depends only on the second value, 40 / 60, while an empty cost gives a price
        // of 0.0.
        assertEquals("Markup = 66.667 %\nPrice = 0.0", equals(Price.class, "", "40"));
        // Zero periods give a 0.0 % result rather than the error dialog.
        assertEquals("= 0.0 %", equals(EffectiveInterest.class, "12", "0"));

        Margin margin = open(Margin.class);
        type(margin, R.id.et1, "0");
        type(margin, R.id.et2, "5");
        // A cost of 0 makes the markup 5 / 0, which is Infinity in doubles and is shown as such.
        assertEquals("Infinity", text(margin, R.id.et4));
    }
}
