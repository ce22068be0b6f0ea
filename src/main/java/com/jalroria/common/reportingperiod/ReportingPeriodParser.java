/*
 * Checks and splits reporting period text made of a four-digit year, a period and a two-letter
 * frequency, as produced by ReportingPeriod.toString.
 */
package com.jalroria.common.reportingperiod;

public class ReportingPeriodParser {

	public static boolean isValid(String text){
		if(isEmpty(text)) return false;
		
		// Requires six or more digits followed by exactly two capital letters, for example
		// 201503MM.
		return text.matches("^\\d{6,}[A-Z]{2}$");
	}
	
	public static ReportingPeriod parse(String text){
		if(isEmpty(text)) return null;
		
		// parse does not call isValid. Non-empty text shorter than six characters throws
		// StringIndexOutOfBoundsException. For example, 20150315DD splits into 2015, 0315 and DD.
		String yearStr = text.substring(0, 4);
		String period = text.substring(4, text.length()-2);
		String frequency = text.substring(text.length()-2);
		return new ReportingPeriod(yearStr, period, frequency);
	}
	
	private static boolean isEmpty(String text){
		return text == null || "".equals(text);
	}
	
}
