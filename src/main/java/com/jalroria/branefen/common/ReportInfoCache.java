/*
 * Keeps one process-wide map from string keys to ReportRedesignInfo; clearCache installs a new
 * empty map, so code still holding the old map keeps seeing its entries.
 */
package com.jalroria.branefen.common;

import java.util.HashMap;
import java.util.Map;

public class ReportInfoCache {
	public static Map<String, ReportRedesignInfo> cache = new HashMap<String, ReportRedesignInfo>();
	
	public static void clearCache(){
		cache = new HashMap<String, ReportRedesignInfo>();
	}
}
