/*
 * After a successful login, reposts the original url and params with an AutoLoginCallback marked
 * retried, so a second state-3 reply fails instead of looping; a failed login goes straight to the
 * caller.
 */
package app.session;

import http.Response;
import http.ResponseHandler;
import http.ResponseCallback;

import org.json.JSONObject;

class RetryCallback extends ResponseHandler {

	final SessionManager owner;
	final String url;
	final JSONObject params;
	final ResponseCallback callback;

	RetryCallback(SessionManager client, String url, JSONObject data,
			ResponseCallback callback) {
		super();
		this.owner = client;
		this.url = url;
		this.params = data;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response response) {
		owner.client.post(url, params, new AutoLoginCallback(owner, callback, url, params, true));
	}

	@Override
	public void onFailure(Response response) {
		callback.onFailure(response);
	}

}
