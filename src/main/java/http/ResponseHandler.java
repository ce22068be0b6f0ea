/*
 * Subclasses must still implement onSuccess and onFailure, which stay abstract here.
 */
package http;

/**
 * 只关心结果的回调：onStart、onFinish 默认不做事。
 */
public abstract class ResponseHandler implements ResponseCallback {

	@Override
	public void onStart(HttpClient client) {
	}

	@Override
	public void onFinish(Response response) {
	}
}
