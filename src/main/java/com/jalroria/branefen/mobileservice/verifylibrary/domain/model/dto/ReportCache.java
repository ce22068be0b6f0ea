/*
 * Keeps two process-wide HashMaps, report names and rule ID lists keyed by string, which start
 * empty and are filled and read only by other classes.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportCache {

	public static final Map<String, String> REPORT_NAME_CACHE = new HashMap<String, String>();

	public static final Map<String, List<String>> RULE_LIST_CACHE = new HashMap<String, List<String>>();
}
