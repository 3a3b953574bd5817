/*
 * Loads a list with ZczxsListTask into a ZxsListAdapter and opens the picked item in
 * ZcZxsInfoFragment. initView wires up the list, the footer controller and the adapter, then calls
 * beginRefresh; the loading itself runs in onLoadMore. The adapter gets this fragment as its
 * FragmentCallback, and every failure dialog gets it as the DimensionListener whose button closes
 * the activity.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy.zc;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.ZczxsListTask;
import com.pelnoro.nsfw.view.gzfw.zxsyy.zc.ZcZxsInfoFragment;
import com.pelnoro.nsfw.view.gzfw.zxsyy.zc.ZxsListAdapter;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.ui.DimensionListener;
import com.pelnoro.ui.ListFooterController;
import wyp.library.ui.listview.refresh.LoadListener;
import com.pelnoro.ui.MessageDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

public class ZcZxsListFragment extends BaseFragment implements
        FragmentCallback, DimensionListener, LoadListener, TaskCallback {
    public ZxsListAdapter adapter;
    protected ListFooterController refresher;
    private ArrayList items;

    @Override
    public final Object getLayoutOrView() {
        return R.layout.category_list_fragment;
    }

    @Override
    public final void initView() {
        BaseListView listview = (BaseListView) findViewSafe(R.id.listview);
        this.refresher = new ListFooterController(this.activity, listview,
                false);
        this.refresher.setListeners(this, null);
        this.adapter = new ZxsListAdapter(this.activity, this);
        listview.setAdapter(this.adapter);
        this.refresher.beginRefresh();
    }


    @Override
    public final void onRefresh() {

    }


    @Override
    public final void onLoadMore() {
        ZczxsListTask task = new ZczxsListTask(this);
        task.execute();
    }

    @Override
    public final void onTaskFailed(int taskId, Object error) {
        // NoDataException is tested before NsfwException so that it keeps its own message even if
        // it is a subclass of NsfwException.
        if (error instanceof NoDataException) {
            MessageDialog.obtain(activity, -1, this);
            MessageDialog.showMessage("", "目前暂无专场咨询", "");
        } else if (error instanceof NsfwException) {
            MessageDialog.obtain(activity, -1, this);
            MessageDialog.showMessage("", ((NsfwException) error).getMessage(), "");
        } else {
            MessageDialog.obtain(activity, -1, this);
            MessageDialog.showMessage("", "发现一个异常", "");
        }
    }

    @Override
    public final void onTaskSuccess(int taskId, Object result) {
        // Each result replaces the whole item list instead of adding to it; the adapter then
        // redraws and the footer leaves its loading state.
        this.items = ((ArrayList) result);
        this.adapter.setItems(this.items);
        this.adapter.notifyDataSetChanged();
        this.refresher.setLoading(false);
    }

    @Override
    public final void onButtonClicked(int requestCode, int which) {
        // -1 is the request code that every obtain call in this class passes, so closing any
        // failure dialog finishes the activity.
        if (requestCode == -1)
            this.activity.finish();
    }

    @Override
    public final void onFragmentResult(BaseFragment sender,
                                 Object result) {
        ZcZxsInfoFragment newFragment = new ZcZxsInfoFragment();
        // The callback's result must be an ApplyInfo; the sender argument is not used.
        newFragment.applyInfo = ((ApplyInfo) result);
        this.activity.startActivity(BaseActivity.newIntent(this.activity,
                newFragment));
    }
}
