/*
 * Listener for HttpClient.post; all four methods are called on the thread that called post.
 */
package http;

/**
 * 请求的回调：onStart 在发送前，onSuccess/onFailure 按结果之一，onFinish 在最后。
 */
public interface ResponseCallback {

	void onStart(HttpClient client);

	void onSuccess(Response response);

	void onFailure(Response response);

	void onFinish(Response response);
}
