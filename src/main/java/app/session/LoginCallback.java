/*
 * Handles the reply to a login post. When the JSON body has state 1, it stores the body's "user"
 * object on the SessionManager for later automatic logins and reports success. Any other state, or
 * an unreadable body, goes to the caller's onFailure.
 */
package app.session;

import android.util.Log;

import http.Response;
import http.HttpClient;
import http.ResponseCallback;
import http.ResponseHandler;

import org.json.JSONObject;

class LoginCallback extends ResponseHandler {

	final SessionManager owner;
	final ResponseCallback callback;

	LoginCallback(SessionManager owner, ResponseCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response response) {
		try {
			JSONObject json = (JSONObject) response.getBody();
			int state = json.getInt("state");
			switch (state) {
			case 1:
				// getJSONObject throws if "user" is absent, so the catch below sends a state-1
				// reply without a user to onFailure.
				owner.user = json.getJSONObject("user");
				callback.onSuccess(response);
				break;
			default:
				callback.onFailure(response);
				break;
			}
		} catch (Exception e) {
			Log.e("com.dev.httpclient", e.getMessage(), e);
			onFailure(response);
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
