/*
 * Converts between day-of-year numbers and daily reporting periods through Calendar. A daily
 * period stores its month and day in the period string as MMDD.
 */
package com.jalroria.common.reportingperiod;

import java.util.Calendar;
import java.util.Locale;

public class DayPeriodUtil {
	
	/**
	 * 获取当前日期在该年的第几天
	 * 
	 * @param period
	 *            必须是日报的类型
	 * @return
	 */
	public static int getDayOfYear(ReportingPeriod period) {
		if (period == null || !"DD".equals(period.getFrequency())) {
			throw new IllegalArgumentException("当前的报告期类型不是日报类型");
		}
		Calendar cal = Calendar.getInstance();
		String year = period.getYear();
		String periodStr = period.getPeriod();
		// Month comes from the first two characters and day from the last two. For example, year
		// 2015 with period 0301 gives March 1, which is day 60.
		String month = periodStr.substring(0, 2);
		String day = periodStr.substring(periodStr.length() - 2);
		// Calendar months start at zero, hence the minus one.
		cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer
				.parseInt(day));
		return cal.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * 获取年的第几天，如year=2015,dayOfYear=1则创建一个报告期为2015-01-01
	 * @param year
	 * @param dayOfYear
	 * @return
	 */
	public static ReportingPeriod ofDayOfYear(String year,int dayOfYear){
		Calendar cal = Calendar.getInstance(Locale.CHINESE);
		try {
			cal.set(Calendar.YEAR, Integer.parseInt(year));
		} catch (NumberFormatException e) {
			// 年份无法解析时沿用当前年份
		}
		// Calendar 默认宽松，超出范围的天数滚入相邻年份，返回的年份取自 Calendar
		cal.set(Calendar.DAY_OF_YEAR, dayOfYear);
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		String monthStr,dayStr;
		// Pads to two digits, so month 3 becomes 03.
		monthStr= month<10?"0"+month:""+month;
		dayStr= day<10?"0"+day:""+day;
		// Example: year 2015 with dayOfYear 366 rolls to 2016-01-01 and returns 2016, 0101, DD.
		return new ReportingPeriod(cal.get(Calendar.YEAR)+"", monthStr+dayStr, "DD");
	}
	
}
