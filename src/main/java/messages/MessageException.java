/*
 * Exception that carries only a text message, which it passes to BaseException.
 */
package messages;

import errors.BaseException;

public class MessageException extends BaseException {

	public MessageException(String msg){
		super(msg);
	}

}
