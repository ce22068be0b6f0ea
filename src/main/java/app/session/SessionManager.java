/*
 * Holds the HTTP client, the cached login user and the default SharedPreferences that the session
 * callbacks share. post sends requests through AutoLoginCallback. postSession sends a login to the
 * configured base URL through LoginCallback, which stores the returned user, and retryAfterLogin
 * chains the two. Each constructor call registers itself as the static instance that getInstance
 * returns.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.json.JsonConverter;

import http.HttpClient;
import http.ResponseCallback;

import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public final class SessionManager {

	private HttpContext httpContext = new BasicHttpContext();

	JSONObject user;
	HttpClient client;
	SharedPreferences prefs;

	public SessionManager(Context context) {
		client = new HttpClient(context, httpContext,
				new JsonConverter(context));
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		instance = this;
	}

	public void postSession(JSONObject data, ResponseCallback callback) {
		if (client != null) {
			client.post(client.getConfig().getBaseUrl(), data,
					new LoginCallback(this, callback));
		}
	}

	// Logs in with the stored user, then repeats the original request
	final void retryAfterLogin(String url, JSONObject data,
			ResponseCallback callback) {
		// The cached user object, taken from an earlier login reply or built from the preferences,
		// is sent as the login body.
		postSession(user, new RetryCallback(this, url, data, callback));
	}

	public void post(String url, JSONObject data, ResponseCallback callback) {
		if (client != null) {
			client.post(url, data, new AutoLoginCallback(this, callback, url,
					data, false));
		}
	}

	static private SessionManager instance = null;

	public static SessionManager getInstance(Context context) {
		if (instance == null) {
			// The constructor assigns instance itself, so the new object is not stored here.
			new SessionManager(context);
		}
		return instance;
	}

}
