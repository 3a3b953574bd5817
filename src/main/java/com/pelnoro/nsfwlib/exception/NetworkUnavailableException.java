/*
 * Signals that the network is unavailable, with a fixed message.
 */
package com.pelnoro.nsfwlib.exception;

public final class NetworkUnavailableException extends NsfwException {

    public NetworkUnavailableException(){
		super("网络连接不可用");
	}
}
