/*
 * Entry screen with two buttons that onClick tells apart by view id: apply opens a new
 * YNZZApplyFragment and cancel opens CancelYyFragment, each in its own activity through
 * BaseActivity.newIntent.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import android.view.View;
import android.widget.Button;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.gzfw.CancelYyFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

public class YNZZInfoFragment extends BaseFragment implements
        View.OnClickListener {
    @Override
    public final Object getLayoutOrView() {
        return R.layout.ynzz_info_fragment;
    }

    @Override
    public final void initView() {
        Button applyButton = (Button) findViewSafe(R.id.apply_btn);
        Button cancelButton = (Button) findViewSafe(R.id.cancelBtn);
        cancelButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_btn) {
            // applyInfo is left null, so the form's request is sent without an id key.
            YNZZApplyFragment fragment = new YNZZApplyFragment();
            startActivity(BaseActivity.newIntent(this.activity, fragment));
        } else if (v.getId() == R.id.cancelBtn) {
            CancelYyFragment cancelFragment = new CancelYyFragment("");
            startActivity(BaseActivity.newIntent(this.activity, cancelFragment));
        }
    }
}
