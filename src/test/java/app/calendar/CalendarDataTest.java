/*
 * Checks conversion between Nepali (BS) dates and Gregorian dates in both directions against fixed
 * pairs, comparing printed forms, and checks that the default time zone does not move the result.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class CalendarDataTest {

    static NepaliDate date(String ymd) {
        String[] p = ymd.split("-");
        return new NepaliDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /**
     * Each pair is checked one way, then back. date(ad) holds Gregorian fields in a NepaliDate,
     * which toNepaliDate then converts.
     */
    static void both(String bs, String ad) {
        assertEquals(ad, CalendarData.toEnglish(date(bs)).toString());
        assertEquals(bs, date(ad).toNepaliDate().toString());
    }

    @Test
    public void anchorsMonthEndsAndYearEndsConvertBothWays() {
        both("2000-01-01", "1943-04-14");
        both("2080-01-01", "2023-04-14");
        both("2081-01-01", "2024-04-13");
        both("2082-01-01", "2025-04-14");
        // Year ends and a 32-day month end sit next to the following first days, so any error in a
        // month length fails here.
        both("2080-12-30", "2024-04-12");
        both("2081-12-31", "2025-04-13");
        both("2081-02-32", "2024-06-14");
        both("2081-03-01", "2024-06-15");
        both("2090-12-30", "2034-04-13");
    }

    @Test
    public void aZoneWhoseOffsetChangedSinceTheEpochConvertsTheSame() {
        TimeZone zone = TimeZone.getDefault();
        // Nepal moved from +5:30 to +5:45 in 1986.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"));
        try {
            both("2082-01-01", "2025-04-14");
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
