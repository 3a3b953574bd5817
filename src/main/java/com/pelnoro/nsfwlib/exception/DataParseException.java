/*
 * Signals a data parsing error with a fixed message.
 */
package com.pelnoro.nsfwlib.exception;

public final class DataParseException extends NsfwException {
    
	public DataParseException(){
		super("数据解析出错");
	}
}
