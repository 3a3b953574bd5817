/*
 * Holds no constants: the final class declares no members.
 */
package com.pelnoro.nsfwlib;

public final class NsfwConstants {
	
}
