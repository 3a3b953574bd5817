/*
 * Signals that no related data was obtained, with a fixed message.
 */
package com.pelnoro.nsfwlib.exception;

public final class NoDataException extends NsfwException{

	public NoDataException(){
		super("很遗憾，没有得到相关数据。");
	}
}
