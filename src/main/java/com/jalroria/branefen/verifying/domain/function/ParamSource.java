/*
 * Returns parameter maps for a verifying id, with or without a param key, and single settings by
 * key.
 */
package com.jalroria.branefen.verifying.domain.function;

import java.util.Map;

public interface ParamSource {
	public Map<String,String> loadParams(String verifyingID);
	public Map<String,String> loadParamsWithKey(String verifyingID, String paramKey);
	public String loadSetting(String paramKey);
}
