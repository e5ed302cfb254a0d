/*
 * Final subclass of JsonParseException for malformed JSON syntax, with the same three constructor
 * forms.
 */
package json;

/**
 * 描述:json语法异常
 *
 */
public final class JsonSyntaxException extends JsonParseException {

	public JsonSyntaxException(String msg) {
		super(msg);
	}

	public JsonSyntaxException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public JsonSyntaxException(Throwable cause) {
		super(cause);
	}

}
