/*
 * Shows the submitted name and qy_name values from formData in two SignUpTv rows and wires the
 * confirm button to ScreenshotClickListener.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import android.widget.Button;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.gzfw.ui.SignUpTv;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.HashMap;

public class ZezxsyySuccessFragment extends BaseFragment {
    public HashMap formData;
    private SignUpTv resultView;
    private Button confirmButton;
    public ApplyInfo applyInfo;

    @Override
    public final Object getLayoutOrView() {
        return R.layout.zezxs_apply_success_fragment;
    }

    @Override
    public final void initView() {
        resultView = (SignUpTv) findViewSafe(R.id.yycg);
        // formData must be set before initView runs; a missing key shows as the text null, because
        // String.valueOf turns null into that string.
        resultView.setContent("", String.valueOf(this.formData.get("name")),
                true);
        // resultView is reused, so after this line it refers only to the second row.
        resultView = (SignUpTv) findViewSafe(R.id.yydw);
        resultView.setContent("",
                String.valueOf(this.formData.get("qy_name")), true);

        confirmButton = (Button) findViewSafe(R.id.determineBtn);

        confirmButton.setOnClickListener(new ScreenshotClickListener(this));
    }
}
