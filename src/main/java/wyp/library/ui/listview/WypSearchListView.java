/*
 * Composite view that inflates a search bar above a list, runs searches on Enter and tracks
 * whether the soft keyboard is open. The view listens for keys on the bar's edit text, hides the
 * keyboard on Enter and calls searchListener.onSearch. Keyboard state is inferred in onLayout. The
 * tallest bottom edge seen so far counts as the height with the keyboard hidden, and any shorter
 * layout counts as the keyboard being shown. Callers reach the bar and list through the public
 * fields and set searchListener directly.
 */
package wyp.library.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import wyp.library.R;
import wyp.library.ui.view.WypSearchBar;

/**
 * 搜索列表
 */
public class WypSearchListView extends RelativeLayout implements View.OnKeyListener{

    private static final String TAG = WypSearchListView.class.getSimpleName();

    public WypSearchBar searchBar;
    public WypBaseListView listView;
    public SearchListener searchListener;

    /**
     * Largest bottom seen in onLayout; taken as the height with no keyboard.
     */
    private int maxHeight;
    private KeyboardListener keyboardListener;
    private boolean hasLayouted;
    /**
     * True from a layout shorter than maxHeight until a layout back at maxHeight.
     */
    private boolean keyboardShown;

    public WypSearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public WypSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WypSearchListView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view, so the ids below are found among its
        // children.
        View view = inflater.inflate(R.layout.wyp_search_list, this, true);
        searchBar = (WypSearchBar) view.findViewById(R.id.wyp_search_bar);
        listView = (WypBaseListView) view.findViewById(R.id.wyp_search_list);
        searchBar.editText.setOnKeyListener(this);
    }

    /**
     * Enter hides the soft keyboard and notifies the listener. Returning true keeps the key from
     * the edit text. Only key down notifies, so one press searches once.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_ENTER) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(searchBar.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (searchListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                String key = searchBar.editText.getText().toString().trim();
                searchListener.onSearch();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout only records its bottom as the baseline; later layouts raise the
        // baseline whenever the view grows taller.
        if(!hasLayouted){
            hasLayouted = true;
            maxHeight = bottom;
            if (keyboardListener != null) {
                KeyboardListener listener = keyboardListener;
            }
        }else{
            maxHeight = maxHeight < bottom ? bottom : maxHeight;
        }

        // Example: baseline 1800, the keyboard opens and bottom becomes 1000, so 1800 > 1000 marks
        // it shown; this repeats on each layout while the view stays shorter.
        if(hasLayouted && maxHeight > bottom){
            keyboardShown = true;
            if (keyboardListener != null) {
                KeyboardListener listener = keyboardListener;
            }
            Log.w(TAG, "show keyboard.......");
        }

        // With bottom back at 1800 after being shown, the flag clears once; a full-height layout
        // with no shrink before it logs nothing.
        if(hasLayouted && keyboardShown && maxHeight == bottom){
            keyboardShown = false;
            if (keyboardListener != null) {
                KeyboardListener listener = keyboardListener;
            }
            Log.w(TAG, "hide keyboard.......");
        }
    }
}
