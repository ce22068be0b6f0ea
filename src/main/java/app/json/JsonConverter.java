/*
 * Converts HTTP bodies to and from org.json objects for the BodyConverter base class: response
 * text is parsed into a JSONObject, and outgoing JSONObjects become string entities in the given
 * encoding. HTTP error codes become small JSON bodies with state -2. Checked exceptions from
 * parsing or encoding are rethrown unchecked through sneakyThrow.
 */
package app.json;

import android.content.Context;

import http.BodyConverter;

import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class JsonConverter extends BodyConverter {

	private String lastBody;

	public JsonConverter(Context context) {
		super(context);
	}

	@Override
	public Object parseBody(String content) {
		return parseJson(content);
	}

	@Override
	public HttpEntity toEntity(Object obj, String encoding) {
		// The caller must pass a JSONObject; any other type fails here with a ClassCastException.
		JSONObject json = (JSONObject) obj;
		lastBody = json.toString();
		try {
			return new StringEntity(lastBody, encoding);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public JSONObject parseJson(String data) {
		try {
			return new JSONObject(data);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		// The cast to T is erased, so the original throwable propagates unchanged; the
		// RuntimeException return type only lets callers write "throw sneakyThrow(t)".
		throw (T) t;
	}

	@Override
	public String errorMessage(int error) {
		String msg = "{\"state\":-2,\"message\":\"Faild\"}";
		// Codes not listed below keep this generic message.
		switch (error) {
		case HttpURLConnection.HTTP_NOT_FOUND:
			msg = "{\"state\":-2,\"message\":\"Not found\"}";
			break;
		case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			msg = "{\"state\":-2,\"message\":\"Timeout\"}";
			break;
		case HttpURLConnection.HTTP_INTERNAL_ERROR:
			msg = "{\"state\":-2,\"message\":\"ERROR\"}";
			break;
		case HttpURLConnection.HTTP_UNAVAILABLE:
			msg = "{\"state\":-2,\"message\":\"Timeout\"}";
			break;
		case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
			msg = "{\"state\":-2,\"message\":\"Unsupported Body Format\"}";
			break;
		}
		return msg;
	}

}
