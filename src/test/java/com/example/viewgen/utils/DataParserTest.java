/*
 * Runs DataParser on Dummy's sample XHTML and on malformed input, and checks Dummy's day and year
 * lists against Calendar. Robolectric provides the Android classes, with a plain Application in
 * place of the app's own.
 */
package com.example.viewgen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.viewgen.datas.TableObj;
import com.example.viewgen.datas.TextObj;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** XHTML to table and text blocks, and the date helpers of the sign-up form (no app start). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataParserTest {

    @Test
    public void parsesTableThenTextInDocumentOrder() {
        // The blocks come back as plain Objects in document order. The casts below rely on that
        // position, so a different order fails with ClassCastException.
        List<Object> blocks = DataParser.parseFromHTML(Dummy.getHtmlDoc());

        assertEquals(2, blocks.size());
        TableObj table = (TableObj) blocks.get(0);
        assertEquals(Arrays.asList(
                Arrays.asList("Концентрат для приготовления раствора для в/в введения", "1 мл"),
                Arrays.asList("L-лизина эсцинат", "1 мг")), table.getRows());
        assertEquals("5 мл - ампулы (5) - упаковки ячейковые контурные (2) - пачки картонные.",
                ((TextObj) blocks.get(1)).getText());
    }

    @Test
    public void malformedInputGivesNoBlocks() {
        // The unclosed P makes the markup ill-formed, and both parsers give an empty list instead
        // of throwing.
        assertTrue(DataParser.parseFromHTML("<body><P>unclosed</body>").isEmpty());
        assertTrue(DataParser.parseTables("<body><P>unclosed</body>").isEmpty());
        // Well-formed, but without a body element.
        assertTrue(DataParser.parseFromHTML("<html><P>text</P></html>").isEmpty());
    }

    @Test
    public void dayListsFollowTheMonthAndLeapYears() {
        // 2024 is a leap year, so February has 29 entries, while 2023 has 28.
        assertEquals(29, Dummy.getDaysForMonth(Calendar.FEBRUARY, 2024).size());
        assertEquals(28, Dummy.getDaysCountOfMonth(Calendar.FEBRUARY, 2023));
        // Day labels are strings that start at "1", so index 29 is "30", the last day of April.
        assertEquals("30", Dummy.getDaysForMonth(Calendar.APRIL, 2023).get(29));
    }

    @Test
    public void yearListsRunFrom1905ToThisYearEitherWay() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = Dummy.getYears();
        assertEquals("1905", years.get(0));
        assertEquals(String.valueOf(thisYear), years.get(years.size() - 1));
        // With true the list runs newest first, so this year comes first.
        assertEquals(String.valueOf(thisYear), Dummy.getYears(true).get(0));
        // The count includes both ends: in 2024 it is 2024 - 1905 + 1 = 120 years.
        assertEquals(thisYear - 1905 + 1, years.size());
    }
}
