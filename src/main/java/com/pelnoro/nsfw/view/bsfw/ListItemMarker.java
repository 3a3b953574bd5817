/*
 * Declares no methods, so implementing it adds only the type itself, usable in instanceof checks
 * or as a parameter type.
 */
package com.pelnoro.nsfw.view.bsfw;

public interface ListItemMarker
{
}
