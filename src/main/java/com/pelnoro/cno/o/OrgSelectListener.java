/*
 * Empty interface. YwOrgDetailFragment only checks its listener of this type for null.
 */
package com.pelnoro.cno.o;

public interface OrgSelectListener {
}
