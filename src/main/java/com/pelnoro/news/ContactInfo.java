/*
 * Holds one row of contact data. The no-argument form gives TYPE_NONE with three null values. The
 * other form takes the caller's values array as it is, of any length.
 */
package com.pelnoro.news;

import java.util.HashMap;

public final class ContactInfo
{
	public InfoRowType type;
	public String[] values;
	public HashMap extras;

	public ContactInfo()
	{
		this.type = InfoRowType.TYPE_NONE;
		this.values = new String[3];
		this.extras = new HashMap();
		this.extras.clear();
	}

	public ContactInfo(InfoRowType type, String... values)
	{
		this();
		this.type = type;
		this.values = values;
	}
}
