/*
 * Sends one POST per call on the calling thread through HttpURLConnection. The converter produces
 * the request body, and cookies live in a CookieManager stored under COOKIE_STORE in the shared
 * HttpContext. Failures still yield a Response: its text is the server's reply or
 * converter.errorMessage, and its body is that text parsed by the converter. Callbacks run on the
 * same thread: onStart first, then onSuccess or onFailure, then onFinish.
 */
package http;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.protocol.HttpContext;

/**
 * 项目自己的 HTTP 客户端（HttpURLConnection）：post 在调用线程上发送请求体，按结果回调。
 * 会话的 Cookie 存在 HttpContext 中，同一个 HttpContext 的请求共用一个会话。
 */
public class HttpClient {

	/**
	 * This attribute key is shared by every client that uses the same HttpContext, which is how
	 * their requests share one session.
	 */
	public static final String COOKIE_STORE = "http.cookie-store";
	private static final String ENCODING = "UTF-8";
	/**
	 * The same 30-second limit applies to both connecting and reading.
	 */
	private static final int TIMEOUT = 30000;

	private final HttpContext httpContext;
	private final BodyConverter converter;
	private final HttpConfig config;

	public HttpClient(Context context, HttpContext httpContext, BodyConverter converter) {
		this.httpContext = httpContext;
		this.converter = converter;
		this.config = new HttpConfig(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public HttpConfig getConfig() {
		return config;
	}

	/**
	 * 发送 data；url 为空或不是完整地址时接在 getConfig().getBaseUrl() 之后。
	 */
	public void post(String url, Object data, ResponseCallback callback) {
		if (url == null || !url.matches("(?i)https?://.*")) {
			url = config.getBaseUrl() + (url == null ? "" : url);
		}
		// onStart runs before any network work, so it also runs when building the URI or
		// connecting fails.
		callback.onStart(this);
		Response response;
		boolean success = false;
		HttpURLConnection conn = null;
		try {
			URI uri = new URI(url);
			// The cookie manager is fetched before the request so that its stored cookies can be
			// added as headers.
			CookieManager cookies = cookieManager();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// CookieManager.get returns the Cookie header lines that match this URI, and each
			// value becomes a request header.
			for (Map.Entry<String, List<String>> e : cookies.get(uri, conn.getRequestProperties()).entrySet()) {
				for (String value : e.getValue()) {
					conn.addRequestProperty(e.getKey(), value);
				}
			}
			HttpEntity entity = converter.toEntity(data, ENCODING);
			// The Content-Type header is set only when the entity supplies one.
			Header contentType = entity.getContentType();
			if (contentType != null) {
				conn.setRequestProperty("Content-Type", contentType.getValue());
			}
			// The stream is closed even if writeTo fails; the failure then reaches the outer
			// catch.
			OutputStream out = conn.getOutputStream();
			try {
				entity.writeTo(out);
			} finally {
				out.close();
			}
			// getResponseCode waits for the reply, and cookies are stored from every reply,
			// including error statuses.
			int status = conn.getResponseCode();
			cookies.put(uri, conn.getHeaderFields());
			// Only a 2xx status reads the server's text; any other status replaces it with
			// errorMessage(status).
			if (status >= 200 && status < 300) {
				String text = read(conn.getInputStream());
				Object body;
				// success is set only after parseBody returns, so an unparsable 2xx body is
				// reported through onFailure.
				try {
					body = converter.parseBody(text);
					success = true;
				} catch (Exception e) {
					Log.e("com.dev.httpclient", "Unsupported body: " + text, e);
					// A body that cannot be parsed is treated as HTTP 415, and the converter's
					// message for that code is parsed instead.
					text = converter.errorMessage(HttpURLConnection.HTTP_UNSUPPORTED_TYPE);
					body = converter.parseBody(text);
				}
				response = new Response(text, body);
			} else {
				String text = converter.errorMessage(status);
				response = new Response(text, converter.parseBody(text));
			}
		} catch (Exception e) {
			Log.e("com.dev.httpclient", url + ": " + e, e);
			// A timeout maps to 408, and every other exception maps to 0.
			int error = e instanceof SocketTimeoutException ? HttpURLConnection.HTTP_CLIENT_TIMEOUT : 0;
			String text = converter.errorMessage(error);
			response = new Response(text, converter.parseBody(text));
		} finally {
			if (conn != null) {
				// The connection is released on every path, after the Response has been built.
				conn.disconnect();
			}
		}
		// The callbacks run after the connection is closed, and the outcome decides which single
		// result callback fires.
		if (success) {
			callback.onSuccess(response);
		} else {
			callback.onFailure(response);
		}
		callback.onFinish(response);
	}

	private CookieManager cookieManager() {
		// Locking on the HttpContext makes concurrent first calls on the same context create only
		// one CookieManager.
		synchronized (httpContext) {
			CookieManager cookies = (CookieManager) httpContext.getAttribute(COOKIE_STORE);
			if (cookies == null) {
				cookies = new CookieManager();
				httpContext.setAttribute(COOKIE_STORE, cookies);
			}
			return cookies;
		}
	}

	/**
	 * The whole body is read into memory and decoded as UTF-8, whatever charset the reply
	 * declares.
	 */
	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1; ) {
				buf.write(b, 0, n);
			}
			return buf.toString(ENCODING);
		} finally {
			in.close();
		}
	}
}
