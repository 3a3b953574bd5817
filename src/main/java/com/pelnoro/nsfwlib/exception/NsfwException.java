/*
 * Serves as the library's base checked exception, carrying only a message.
 */
package com.pelnoro.nsfwlib.exception;

public class NsfwException extends Exception {
	
	public NsfwException(String detailMessage){
		super(detailMessage);
	}
	
}
