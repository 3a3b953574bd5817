/*
 * Holds one TimedItem plus a raw list of items, empty until filled.
 */
package com.pelnoro.nsfwlib.model;

import java.util.ArrayList;

public final class ListResult {

	public TimedItem item;
	public ArrayList items = new ArrayList();

}
