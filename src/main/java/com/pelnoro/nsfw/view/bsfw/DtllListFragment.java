/*
 * Lists the offices from TaxOffice.getTaxOffices and opens a detail screen for the first one only.
 * initView wires up the adapter and the click listener, and onItemClick reads the tapped office
 * back from the adapter.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfw.model.TaxOffice;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.ui.MessageDialog;

public class DtllListFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
   private DtllListAdapter adapter;
   private BaseListView listView;

   @Override
   public final Object getLayoutOrView()
   {
      return R.layout.dtll_list_fragment;
   }

   @Override
   public final void initView()
   {
      listView = (BaseListView) super.findViewSafe(R.id.listview);
      adapter = new DtllListAdapter(activity);
      adapter.setItems(TaxOffice.getTaxOffices());
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(this);
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position,
         long id)
   {
      // Only position 0 opens DtllDetailFragment, titled with that office's name. Every other row
      // shows a maintenance notice instead.
      if (0 == position) {
         TaxOffice taxOffice = (TaxOffice) adapter.getItem(position);
         DtllDetailFragment fragment = new DtllDetailFragment();
         fragment.setTitle(taxOffice.name);
         super.startActivity(BaseActivity.newIntent(activity, fragment));
      } 
      else
      {
         // The dialog is obtained before the static showMessage call, the same order
         // MainBsfwFragment uses in its 1003 case.
         MessageDialog.obtain(activity, -1, null);
         MessageDialog.showMessage("提示", "正在维护中...", "确定");
      }
   }
}
