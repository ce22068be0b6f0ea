/*
 * Abstract bridge between HttpClient and the payload format; subclasses get the Android Context
 * through the protected field.
 */
package http;

import android.content.Context;

import org.apache.http.HttpEntity;

/**
 * 请求体与应答体的转换：toEntity 把要发送的对象转成请求体，parseBody 把应答文本转成对象，
 * errorMessage 给出出错时（HTTP 错误码或连接失败）交给回调的应答文本。
 */
public abstract class BodyConverter {

	protected final Context context;

	public BodyConverter(Context context) {
		this.context = context;
	}

	public abstract Object parseBody(String content);

	public abstract HttpEntity toEntity(Object obj, String encoding);

	/**
	 * HttpClient passes the HTTP status, 415 for an unparsable body, 408 on timeout, or 0 for any
	 * other failure.
	 */
	public abstract String errorMessage(int error);
}
