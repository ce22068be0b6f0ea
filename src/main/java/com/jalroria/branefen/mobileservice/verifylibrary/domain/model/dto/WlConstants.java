/*
 * Gives a table name and two column names as non-final static strings, plus a shared HashMap of
 * codes that starts empty.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto;

import java.util.HashMap;
import java.util.Map;

public class WlConstants {
	
	public static String WL_TABLE = "WL_CC_SJCCZC";
	
	public static String WLBM_COLUMN = "WLBM";
	
	public static String CCLXDM_COLUMN = "CCLXDM";
	
	public static Map<String,String> CODE_MAP = new HashMap<String,String>();
	
}
