/*
 * Loads the list in the background once the view is built and shows a loading dialog until
 * QuestionnaireListTask reports back through onTaskSuccess or onTaskFailed. An error or an empty
 * list ends in a message dialog, and closing it finishes the hosting activity. A non-empty list
 * fills WjdcListAdapter, and tapping a row opens QuestDetailsFragment in a new activity, titled
 * with that questionnaire's title.
 */
package com.pelnoro.nsfw.view.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnoro.nsfw.model.Questionnaire;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.QuestionnaireListTask;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.ui.DimensionListener;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;
import wyp.library.task.TaskCallback;

import java.util.ArrayList;

/**
 * Lists the questionnaires at the given list URL and opens the selected one in QuestDetailsFragment.
 */
public class WjdcFragment extends BaseFragment implements AdapterView.OnItemClickListener, DimensionListener, TaskCallback {

    private ListView contentListView;

    private WjdcListAdapter contentAdapter;

    private String listUrl = "";

    public WjdcFragment(String listUrl) {
        this.listUrl = listUrl;
    }

    @Override
    public final Object getLayoutOrView() {
        return R.layout.wjdc_list_fragment;
    }

    @Override
    public final void initView() {
        contentListView = (ListView) super.findViewSafe(R.id.wjdc_lv);
        contentAdapter = new WjdcListAdapter(this, activity);
        contentListView.setAdapter(contentAdapter);
        contentListView.setOnItemClickListener(this);
        // The task is started with the URL passed at construction; the loading dialog shown next
        // is dismissed in either task callback.
        new QuestionnaireListTask(this, listUrl).execute();
        LoadingDialog.showLoading(activity);
    }

    @Override
    public final void onTaskFailed(int taskId, Object result) {
        LoadingDialog.dismissLoading();
        // WjdcCloseCallback finishes the activity whatever button is pressed, so a failed load
        // leaves the screen once the dialog is closed.
        MessageDialog.obtain(activity, -1, new WjdcCloseCallback(this));
        // An NsfwException's own message is shown; any other failure gets a generic text.
        if (result instanceof NsfwException) {
            MessageDialog.showMessage("提示", ((NsfwException) result).getMessage(), "确定");
        } else {
            MessageDialog.showMessage("提示", "发现一个异常", "确定");
        }
    }

    @Override
    public final void onTaskSuccess(int taskId, Object result) {
        LoadingDialog.dismissLoading();
        // The task result replaces the adapter data outright; it is an ArrayList of Questionnaire.
        contentAdapter.items = (ArrayList) result;
        if (contentAdapter.items.size() > 0) {
            contentAdapter.notifyDataSetChanged();
        } else {
            // With this fragment as listener, closing the "no data" dialog reaches
            // onButtonClicked and ends the activity.
            MessageDialog.obtain(activity, -1, this);
            MessageDialog.showMessage("提示", "暂无数据", "确定");
        }
    }

    @Override
    public final void onButtonClicked(final int requestCode, int which) {
        // Only request code -1, the code the empty-list dialog uses, finishes the activity; other
        // codes are ignored.
        if (requestCode == -1) {
            activity.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The position indexes straight into the adapter's items, which hold Questionnaire objects
        // from the last successful load.
        QuestDetailsFragment fragment = new QuestDetailsFragment((Questionnaire) contentAdapter.items.get(
            position));
        fragment.setTitle(((Questionnaire) contentAdapter.items.get(position))
            .title);
        activity.startActivity(BaseActivity.newIntent(activity, fragment));
    }
}
