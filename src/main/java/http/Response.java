/*
 * Immutable pair of the response text and the body the converter parsed from that text.
 */
package http;

/**
 * 一次请求的应答：应答文本和由 BodyConverter 转换后的应答体。
 */
public class Response {

	private final String text;
	private final Object body;

	public Response(String text, Object body) {
		this.text = text;
		this.body = body;
	}

	public String getText() {
		return text;
	}

	public Object getBody() {
		return body;
	}
}
