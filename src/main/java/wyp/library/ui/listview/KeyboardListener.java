/*
 * Declares an empty interface with no methods; WypSearchListView keeps a field of this type.
 */
package wyp.library.ui.listview;

public interface KeyboardListener {
}
