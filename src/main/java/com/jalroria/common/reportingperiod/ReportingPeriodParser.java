package com.jalroria.common.reportingperiod;

public class ReportingPeriodParser {

	public static boolean isValid(String str){
		if(isEmpty(str)) return false;
		
		return str.matches("^\\d{6,}[A-Z]{2}$");
	}
	
	public static ReportingPeriod parse(String str){
		if(isEmpty(str)) return null;
		
		// The first four characters are the year and the last two the frequency; for example
		// "201503MM" gives 2015, 03, MM.
		String yearStr = str.substring(0, 4);
		String period = str.substring(4, str.length()-2);
		String frequency = str.substring(str.length()-2);
		return new ReportingPeriod(yearStr, period, frequency);
	}
	
	private static boolean isEmpty(String str){
		return str == null || "".equals(str);
	}
	
}
