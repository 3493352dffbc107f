/*
 * Checks Util's number parsing, currency and decimal formatting, rounding helpers, shared
 * thousands-grouping text watcher and HTML table-cell building, under Robolectric so an EditText
 * can be built without a device.
 */
package com.almenix.businesscalculator.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void parseNumberReadsGroupedAndAccountingNegativesElseZero() {
        // Commas group thousands, and parentheses mark a negative, accounting style.
        assertEquals(1234.5, Util.parseNumber("1,234.5"), 0);
        assertEquals(-1234.5, Util.parseNumber("(1,234.50)"), 0);
        // Empty, null and unparsable text all give zero rather than throwing.
        assertEquals(0, Util.parseNumber(""), 0);
        assertEquals(0, Util.parseNumber(null), 0);
        assertEquals(0, Util.parseNumber("abc"), 0);
    }

    @Test
    public void formatCurrencyGroupsAndKeepsTwoDecimalsWithoutTheSign() {
        assertEquals("1,234.50", Util.formatCurrency(1234.5));
        // 9.00646… must come out as 9.01, so the helper rounds rather than truncating.
        assertEquals("9.01", Util.formatCurrency(9.006468342000588));
        assertEquals("-1,234.50", Util.formatCurrency(-1234.5));
    }

    @Test
    public void roundingHelpersRoundAsTheyEachSay() {
        // At an exact half the two helpers disagree: 0.125 gives 0.12 here but 0.13 from round.
        assertEquals(0.12, Util.roundToTwoDecimals(0.125), 0);
        assertEquals(0.13, Util.round(0.125), 0);
        assertEquals(0.2, Util.roundToOneDecimal(0.25), 0);
        assertEquals("1.235", Util.decimalPattern(1.23456, 3));
        assertEquals("1.23", Util.decimalPattern(1.23456, 7));
        // The three-decimal format drops the leading zero before the point.
        assertEquals(".500", Util.formatThreeDecimals(0.5));
        assertEquals("0.50000", Util.formatFiveDecimals(0.5));
    }

    @Test
    public void textWatcherGroupsThousandsAgainAfterClearingUnparsableText() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(Util.textWatcher);
        field.setText("1-2");
        // Text the watcher can't parse is cleared, and the same watcher must still group the next
        // value.
        assertEquals("", field.getText().toString());
        field.setText("1234");
        assertEquals("1,234", field.getText().toString());
    }

    @Test
    public void appendTableCellKeepsTheFontsSizeAndColorApart() {
        String cell = Util.appendTableCell(new StringBuffer(), true, "Total", 3, "50%", "red", "left").toString();
        assertEquals("<td width=50% align=left ><font size=3 color=red><b>Total</b></font></td>", cell);
    }
}
