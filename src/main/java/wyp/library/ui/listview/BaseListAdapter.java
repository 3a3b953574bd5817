/*
 * Base list adapter over a raw ArrayList that leaves getView to subclasses. addItems appends and
 * setItems replaces, and both call notifyDataSetChanged so the list redraws.
 */
package wyp.library.ui.listview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter extends BaseAdapter {

    protected Context context;
    /**
     * setItems stores the caller's list without copying, so later changes to that list show in the
     * adapter.
     */
    public ArrayList items = new ArrayList();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public final void addItems(ArrayList list) {
        // Copies the elements one by one into items; a null list throws before any notify.
        for (Object object: list) {
            items.add(object);
        }
        notifyDataSetChanged();
    }

    public final void setItems(ArrayList list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null items list, as after setItems(null), yields a count of 0 instead of throwing.
        try {
            count = items.size();
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        // An out-of-range position or a null list gives null.
        try {
            object = items.get(position);
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items shift.
        return position;
    }

}
