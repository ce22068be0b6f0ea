/*
 * Checks how period codes split into year, period and two-letter frequency, and how they shift by
 * a count of periods in both directions across year boundaries. It also covers ReportPeriodUtil's
 * previous-period lookup and how it fills the verifier's period maps from a monthly period.
 */
package com.jalroria.common.reportingperiod;

import static org.junit.Assert.assertEquals;

import app.verify.cache.ReportPeriodUtil;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ReportingPeriodTest {

    /**
     * Parses, shifts and formats back, so each case checks parsing, shifting and toString
     * together.
     */
    private static String shift(String period, int d) {
        return ReportingPeriodParser.parse(period).shift(d).toString();
    }

    @Test
    public void parsesPeriodsOfEachFrequency() {
        ReportingPeriod month = ReportingPeriodParser.parse("201911MM");
        assertEquals("2019", month.getYear());
        assertEquals("11", month.getPeriod());
        assertEquals("MM", month.getFrequency());
        // A daily code keeps month and day together as its four-character period "0101".
        ReportingPeriod day = ReportingPeriodParser.parse("20240101DD");
        assertEquals("2024", day.getYear());
        assertEquals("0101", day.getPeriod());
        assertEquals("DD", day.getFrequency());
    }

    @Test
    public void shiftsAcrossYearBoundary() {
        // Shifting 201911 by three months goes through 12 and 2020's 01 to 02.
        assertEquals("202002MM", shift("201911MM", 3));
        assertEquals("201911MM", shift("202002MM", -3));
        // Season 04 plus one wraps to 2020's season 01, so the SS frequency has four periods a
        // year.
        assertEquals("202001SS", shift("201904SS", 1));
        assertEquals("201904SS", shift("202001SS", -1));
        // For YY the period stays 01 and only the year moves.
        assertEquals("202001YY", shift("201901YY", 1));
        assertEquals("201801YY", shift("201901YY", -1));
        assertEquals("20240101DD", shift("20231231DD", 1));
        assertEquals("20231231DD", shift("20240101DD", -1));
        assertEquals("20241231DD", shift("20250101DD", -1));
        // days counted by the calendar over years of different lengths
        assertEquals("20240229DD", shift("20250301DD", -366));
        // 2024 is a leap year: 2024-02-29 plus 365 days is 2025-02-28, and one more day gives
        // 2025-03-01.
        assertEquals("20250301DD", shift("20240229DD", 366));
        // the previous period of the verifier's maps
        assertEquals("202412MM", ReportPeriodUtil.previousMonthPeriod("202501MM"));
        // Despite its name, the lookup steps a YY code back one year rather than one month.
        assertEquals("201801YY", ReportPeriodUtil.previousMonthPeriod("201901YY"));
    }

    @Test
    public void theVerifierConvertsAMonthlyPeriodForAnnualAndSeasonalReports() {
        Map<String, String> periods = new HashMap<String, String>();
        Map<String, String> frequencies = new HashMap<String, String>();
        // Maps one-letter report codes to frequency suffixes; here "S" maps to "SA", not the "SS"
        // used in the shift cases.
        frequencies.put("M", "MM");
        frequencies.put("Y", "YY");
        frequencies.put("S", "SA");
        ReportPeriodUtil.fillPeriodMaps(Arrays.asList("M", "Y", "S"), periods, new HashMap<String, String>(),
                new HashMap<String, String>(), "M", "202412MM", frequencies);
        // an annual report reads the previous year; December opens the next year's first season
        assertEquals("202301YY", periods.get("Y"));
        assertEquals("202501SA", periods.get("S"));
    }
}
