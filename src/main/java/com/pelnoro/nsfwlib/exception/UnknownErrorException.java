/*
 * Signals an unknown program error with a fixed message.
 */
package com.pelnoro.nsfwlib.exception;

public final class UnknownErrorException extends NsfwException {
	
    public UnknownErrorException() {
    	super("程序出现未知的错误"); 
    }
}
