/*
 * Unchecked exception for JSON parsing failures, built from a message, a cause, or both.
 */
package json;

/**
 * 描述:json异常解析
 *
 */
public class JsonParseException extends RuntimeException {

	public JsonParseException(String msg) {
		super(msg);
	}

	public JsonParseException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public JsonParseException(Throwable cause) {
		super(cause);
	}
}
