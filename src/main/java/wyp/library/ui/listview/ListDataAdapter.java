package wyp.library.ui.listview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ListDataAdapter extends BaseAdapter {

    protected Context context;
    /**
     * setData stores the caller's list without copying, so later changes to that list show in the
     * adapter.
     */
    public ArrayList data = new ArrayList();

    public ListDataAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends in order and notifies once after the whole list is added.
     */
    public final void addAll(ArrayList list) {
        for (Object object: list) {
            data.add(object);
        }
        notifyDataSetChanged();
    }

    public final void setData(ArrayList list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null data list reports 0 rows instead of throwing.
        int count = 0;
        try {
            count = data.size();
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an out-of-range position or a null list.
        Object object = null;
        try {
            object = data.get(position);
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
