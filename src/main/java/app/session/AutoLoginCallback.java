/*
 * Wraps the caller's callback for an ordinary post and sorts replies by the integer "state" in the
 * JSON body: 1 and 2 succeed, 3 means a login is needed, and anything else fails. On state 3 it
 * logs in through SessionManager with the cached user or with credentials saved in
 * SharedPreferences. It then repeats the request once through RetryCallback, which wraps the
 * repeat in a new instance with retried set.
 */
package app.session;

import android.util.Log;

import http.HttpClient;
import http.Response;
import http.ResponseCallback;
import http.ResponseHandler;

import org.json.JSONObject;

class AutoLoginCallback extends ResponseHandler {

	final SessionManager owner;
	final ResponseCallback callback;

	final String url;
	final JSONObject params;
	// true for the request repeated after a login, which is not repeated again
	final boolean retried;

	AutoLoginCallback(SessionManager client, ResponseCallback callback,
			String url, JSONObject params, boolean retried) {
		super();
		this.owner = client;
		this.callback = callback;
		this.url = url;
		this.params = params;
		this.retried = retried;
	}

	@Override
	public void onSuccess(Response response) {
		int state;
		try {
			// A body that is not a JSONObject, or has no integer state, is routed to onFailure.
			JSONObject json = (JSONObject) response.getBody();
			state = json.getInt("state");
		} catch (Exception e) {
			Log.e("com.dev.httpclient", e.getMessage(), e);
			onFailure(response);
			return;
		}
		try {
			switch (state) {
			case 1: {
				callback.onSuccess(response);
			}
				break;
			case 3: {
				// Log in again from the cached user or the saved credentials, then retry once
				if (retried) {
					callback.onFailure(response);
				} else if (owner.user != null) {
					Log.i("com.dev.httpclient", "从cache自动登录 ");
					owner.retryAfterLogin(url, params, callback);
				} else if (owner.prefs != null
						&& owner.prefs.getBoolean("RREFS_KEY_IS_AUTOLOGIN",
								false)) {
					// Builds {"user":{"userid":…,"password":…}} from the preferences and caches it
					// in owner.user, so later state-3 replies take the cache branch.
					JSONObject data = new JSONObject();

					JSONObject user = new JSONObject();

					user.put("userid", owner.prefs.getString("RREFS_KEY_USERID",
							null));
					user.put("password",
							owner.prefs.getString("RREFS_KEY_PASSWORD", null));
					data.put("user", user);
					owner.user = data;
					Log.i("com.dev.httpclient", "从setting自动登录 ");
					owner.retryAfterLogin(url, params, callback);
				} else {

					callback.onFailure(response);
				}
			}
				break;
			case 2: {
				callback.onSuccess(response);
			}
				break;
			default:
				callback.onFailure(response);
				break;
			}

		} catch (Exception e) {
			// Exceptions thrown by the caller's callback are logged here and not passed on.
			Log.e("com.dev.httpclient", e.getMessage(), e);
		}

	}

	@Override
	public void onFailure(Response response) {
		try {
			callback.onFailure(response);
		} catch (Exception e) {
			Log.e("com.dev.httpclient", e.getMessage(), e);
		}
	}

	@Override
	public void onStart(HttpClient client) {
		callback.onStart(client);
	}

	@Override
	public void onFinish(Response response) {
		callback.onFinish(response);
	}

}
