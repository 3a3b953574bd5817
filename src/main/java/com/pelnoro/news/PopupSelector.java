/*
 * Shows a CategoryAdapter list in a PopupWindow and reports the user's choice to a PopupListener.
 * The window is built on the first show and reused on later calls. A row click dismisses the
 * window and passes the position on, and every dismissal sends -1.
 */
package com.pelnoro.news;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelnoro.nsfwlib.R;

import wyp.library.util.LayoutSizes;

public class PopupSelector implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener
{
	public static final String TAG = PopupSelector.class.getSimpleName();
	private Activity activity;
	private PopupWindow popup;
	private View contentView;
	private CategoryAdapter adapter;
	private PopupListener listener;

	public PopupSelector(Activity activity, View contentView, CategoryAdapter adapter, PopupListener listener)
	{
		this.activity = activity;
		this.contentView = contentView;
		this.adapter = adapter;
		this.listener = listener;
	}

	public final void setSelectedIndex(int selectedIndex)
	{
		// Only sets the adapter field; nothing redraws until the adapter is next asked for its
		// views.
		this.adapter.selectedPosition = selectedIndex;
	}

	public final void show(View root)
	{
		// The window and its size are fixed on the first call, so a later change to the adapter's
		// count does not resize it.
		if (this.popup == null)
		{
			((ListView) this.contentView.findViewById(R.id.yw_popup_list)).setAdapter(this.adapter);
			((ListView) this.contentView.findViewById(R.id.yw_popup_list)).setOnItemClickListener(this);
			// The popup is 220 dp wide and 40 dp tall per row plus 35 dp. For example, 5 rows give
			// 5 × 40 + 35 = 235 dp.
			this.popup = new PopupWindow(this.contentView, LayoutSizes.dpToPx(this.activity, 220.0F), LayoutSizes.dpToPx(this.activity, this.adapter.getCount() * 40 + 35));
			this.popup.setOnDismissListener(this);
		}
		this.popup.setFocusable(true);
		this.popup.setOutsideTouchable(true);
		// The background drawable lets outside touches and the back key dismiss the focusable
		// popup.
		this.popup.setBackgroundDrawable(new BitmapDrawable());
		// Placed at the top center of the root's window, 75 dp down.
		this.popup.showAtLocation(root, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, LayoutSizes.dpToPx(this.activity, 75.0F));
		if (this.listener != null)
			this.listener.onShow();
	}

	@Override
	public void onDismiss()
	{
		if (this.listener != null)
			this.listener.onItemSelected(-1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// dismiss() calls onDismiss synchronously, so the listener first receives -1 and then the
		// clicked position.
		if (this.popup != null)
			this.popup.dismiss();
		if (this.listener != null)
			this.listener.onItemSelected(position);
	}
}
