/*
 * Builds the server base URL afresh on each call from three strings in SharedPreferences, so
 * changed preferences apply to the next request.
 */
package http;

import android.content.SharedPreferences;

/**
 * 服务器地址：由默认 SharedPreferences 中的地址、端口和服务路径组成
 * （上报前由 UploadLogic.setUrl 写入）。
 */
public class HttpConfig {

	public static final String PREFS_KEY_SERVER_ADDRESS = "PREFS_KEY_SERVER_ADDRESS";
	public static final String PREFS_KEY_SERVER_PORT = "PREFS_KEY_SERVER_PORT";
	public static final String PREFS_KEY_SERVER_CONTEXTPATH = "PREFS_KEY_SERVER_CONTEXTPATH";

	private final SharedPreferences prefs;

	HttpConfig(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public String getBaseUrl() {
		String address = prefs.getString(PREFS_KEY_SERVER_ADDRESS, "");
		String port = prefs.getString(PREFS_KEY_SERVER_PORT, "");
		String contextPath = prefs.getString(PREFS_KEY_SERVER_CONTEXTPATH, "");
		StringBuilder url = new StringBuilder();
		if (!address.startsWith("http://") && !address.startsWith("https://")) {
			url.append("http://");
		}
		url.append(address);
		if (port.length() > 0) {
			url.append(':').append(port);
		}
		url.append('/').append(contextPath);
		return url.toString();
	}
}
