/*
 * Unit checks of the helper rules the screens depend on. It covers AppValidate's input checks,
 * AppUtilities' escaping, trimming, number shortening and elapsed-time text, and Utilities' date
 * conversion. It also covers preference storage of strings, objects and lists, the guide-view
 * list, and the refresh check.
 */
package com.calsalio.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calsalio.android.TestBase;
import com.calsalio.android.co.FilterValueCO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Calendar;

import org.junit.Test;

/** The checks, text, date and preference rules the screens rest on. */
public class AppRulesTest extends TestBase {

    @Test
    public void validationRules() {
        assertTrue(AppValidate.isEmpty((String) null));
        // Text that is only whitespace counts as empty.
        assertTrue(AppValidate.isEmpty("  "));
        assertTrue(AppValidate.isEmpty(Collections.emptyList()));
        assertTrue(AppValidate.isNotEmpty(Arrays.asList("a")));
        // Surrounding spaces do not stop an address from being accepted.
        assertTrue(AppValidate.isEmail(" user@mail.example "));
        assertFalse(AppValidate.isEmail("user@"));
        assertTrue(AppValidate.isMobileNumber("9876543210"));
        // A ten-digit number starting with 5 is rejected, as is a five-digit one.
        assertFalse(AppValidate.isMobileNumber("5876543210"));
        assertFalse(AppValidate.isMobileNumber("98765"));
        assertTrue(AppValidate.isNumber("0123"));
        assertFalse(AppValidate.isNumber("a@b.example"));
        assertTrue(AppValidate.isPinCode("560001"));
        // A six-digit pin code starting with 0 is rejected.
        assertFalse(AppValidate.isPinCode("060001"));
    }

    @Test
    public void textAndDateRules() {
        String typed = "<b>\"Tom's\" & co</b>";
        assertFalse(AppUtilities.escapeText(typed).contains("<"));
        // Escaping removes '<', and unescaping restores the exact typed text, including its quotes
        // and '&'.
        assertEquals(typed, AppUtilities.unEscapeText(AppUtilities.escapeText(typed)));
        assertEquals("", AppUtilities.unEscapeText(null));
        // The range 0 to 7 covers the whole seven-character input, so both leading and trailing
        // whitespace, including the newline, are dropped.
        assertEquals("a b", AppUtilities.trim("  a b \n", 0, 7).toString());
        assertEquals("999", AppUtilities.getRoughNumber(999L));
        // 1250 is shown with one decimal as 1.2K, while values below 1000 are shown exactly.
        assertEquals("1.2K", AppUtilities.getRoughNumber(1250L));
        assertEquals("3.4M", AppUtilities.getRoughNumber(3_400_000L));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, giving minutes and seconds padded to
        // two digits.
        assertEquals("1:02:05", AppUtilities.calculateTime(3725));
        // The extra 500 keeps the elapsed time just above five minutes when the call runs.
        assertEquals("5 minutes ago", AppUtilities.dateCalculation(System.currentTimeMillis() - 5 * 60_000 - 500));

        Calendar day = Calendar.getInstance();
        // The calendar is set to local midnight, so formatting to dd/MM/yyyy and parsing back
        // gives the same millisecond value.
        day.set(2001, Calendar.MARCH, 5, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals("05/03/2001", Utilities.getTimeStamp(day.getTimeInMillis()));
        assertEquals(day.getTimeInMillis(), Utilities.getMilliFromDate("05/03/2001"));
        // A whole double such as 12.0 is shown without its decimal part.
        assertEquals("12", Utilities.getUnknownNumberAsIntegerString(12.0));
        assertEquals("7", Utilities.getUnknownNumberAsIntegerString("7"));
        assertNull(Utilities.getUnknownNumberAsIntegerString(null));
    }

    @Test
    public void preferenceRules() {
        assertEquals("", AppUtilities.readFromPref("never-written"));
        AppUtilities.writeToPref("profileImage", "a.png");
        // Writing null clears the entry, so reading it back gives "" again.
        AppUtilities.writeToPref("profileImage", null);
        assertEquals("", AppUtilities.readFromPref("profileImage"));

        FilterValueCO filterValueCO = new FilterValueCO();
        filterValueCO.filterType = "EXAM";
        AppUtilities.writeToPref("filterValueCO", filterValueCO);
        // Objects are stored as JSON and can be read back with AppController's Gson.
        assertEquals("EXAM", AppController.gson.fromJson(AppUtilities.readFromPref("filterValueCO"), FilterValueCO.class).filterType);

        AppUtilities.putListString("ids", new ArrayList<>(Arrays.asList("3", "5")));
        assertEquals(Arrays.asList("3", "5"), AppUtilities.getListString("ids"));
        assertTrue(AppUtilities.getListString("none").isEmpty());
        AppUtilities.saveGuideViewList();
        AppUtilities.homeGuideFlow("MENU");
        // After the guide list is saved, homeGuideFlow("MENU") removes MENU while the other guide
        // entries stay.
        assertFalse(AppUtilities.getListString("guideViewList").contains("MENU"));
        assertTrue(AppUtilities.getListString("guideViewList").contains("SEARCH_BY_VOICE"));

        assertTrue(AppUtilities.isRefreshRequired(5, "107"));
        // The first call for key "107" reports that a refresh is due; an immediate second call
        // does not.
        assertFalse(AppUtilities.isRefreshRequired(5, "107"));
    }
}
