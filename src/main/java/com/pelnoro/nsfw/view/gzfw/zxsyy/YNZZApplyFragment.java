/*
 * Application form that reads four SignUpEt fields, checks them in a fixed order and sends them
 * through ZczxsApplyRequestTask. The map it builds is kept in formData so that, on success, the
 * map and applyInfo can be handed to ZezxsyySuccessFragment, which reads its name and qy_name
 * entries. The new activity starts before this one finishes, so going back skips the submitted
 * form.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.ZczxsApplyRequestTask;
import com.pelnoro.nsfw.view.gzfw.ui.SignUpEt;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;

import java.util.HashMap;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtils;

public class YNZZApplyFragment extends BaseFragment implements
        View.OnClickListener, TaskCallback {
    private HashMap formData;
    private SignUpEt contentField;
    private SignUpEt unitField;
    private SignUpEt nameField;
    private SignUpEt contactField;
    /**
     * Set by the caller before the fragment is shown; when it is null, the request carries no id
     * key.
     */
    public ApplyInfo applyInfo;

    @Override
    public final Object getLayoutOrView() {
        return R.layout.ynzz_apply_fragment;
    }

    @Override
    public final void initView() {
        setTitle("");
        contentField = (SignUpEt) findViewSafe(R.id.contactnati);
        contentField.setContent("", "", true);
        unitField = (SignUpEt) findViewSafe(R.id.contactdanwan);
        unitField.setContent("", "", true);
        nameField = (SignUpEt) findViewSafe(R.id.name);
        nameField.setContent("", "请输入预约个人名称", true);
        contactField = (SignUpEt) findViewSafe(R.id.contactWay);
        contactField.setContent("", "请输入联系方式", true);
        // Runs after setContent, so it replaces whatever input type the layout gave the field with
        // plain digits.
        contactField.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button determineBtn = (Button) findViewSafe(R.id.determineBtn);
        determineBtn.setOnClickListener(this);
        findViewSafe(R.id.yqts);
    }

    @Override
    public void onClick(View v) {
        String name = nameField.valueEdit.getText().toString();
        String contact = contactField.valueEdit.getText().toString();
        String content = contentField.valueEdit.getText().toString();
        String unit = unitField.valueEdit.getText().toString();
        Boolean shouldSubmit = true;

        // Checks run in the order content, name, unit, contact, and only the first failure is
        // shown; for example, empty content together with an empty name gives only the content
        // message.
        if (StringUtils.isInvalid(content)) {
            shouldSubmit = false;
            MessageDialog.obtain(activity, -1, null);
            MessageDialog.showMessage("", "咨询难题不能为空", "");
        } else if (StringUtils.isInvalid(name)) {
            shouldSubmit = false;
            MessageDialog.obtain(activity, -1, null);
            MessageDialog.showMessage("", "姓名不能为空！", "");
        } else if (StringUtils.isInvalid(unit)) {
            shouldSubmit = false;
            MessageDialog.obtain(activity, -1, null);
            MessageDialog.showMessage("", "单位名称不能为空！！", "");
        }
        else if (!contact.matches("")) {
            shouldSubmit = false;
            MessageDialog.obtain(activity, -1, null);
            MessageDialog.showMessage("", "联系方式格式错误，请输入正确的手机号", "");
        }

        if (shouldSubmit) {
            // ZezxsyySuccessFragment reads these key names back, so renaming name or qy_name
            // breaks its display.
            formData = new HashMap();
            formData.put("name", name);
            formData.put("", contact);
            formData.put("qy_name", unit);
            formData.put("content", content);
            // Opened from a 专场咨询 session (ZcZxsInfoFragment): the place is taken in that session.
            if (applyInfo != null)
                formData.put("id", applyInfo.id);

            LoadingDialog.showLoading(activity);
            ZczxsApplyRequestTask task = new ZczxsApplyRequestTask(this);
            task.execute(formData);

        }
    }

    @Override
    public final void onTaskFailed(int taskId, Object error) {
        LoadingDialog.dismissLoading();
        MessageDialog.obtain(activity, -1, null);
        // The error is cast without a check, so only NsfwException errors are expected here.
        MessageDialog
                .showMessage("", ((NsfwException) error).getMessage(), "");
    }

    @Override
    public final void onTaskSuccess(int taskId, Object result) {
        LoadingDialog.dismissLoading();
        // Only taskId 1001 leads to the success screen; any other id just closes the loading
        // dialog.
        if (taskId == 1001) {
            ZezxsyySuccessFragment fragment = new ZezxsyySuccessFragment();
            fragment.setTitle("");
            fragment.formData = this.formData;
            fragment.applyInfo = this.applyInfo;
            startActivity(BaseActivity.newIntent(activity, fragment));
            activity.finish();
        }
    }

}
