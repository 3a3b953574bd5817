/*
 * Detail screen for one consultation expert: initView shows the expert's name, time, address,
 * description and photo, and three buttons lead to booking, marking or cancelling. Booking passes
 * the same expert to ZxsApplyFragment, while marking and cancelling open their screens without it.
 * Task failures show a dialog whose callback closes this activity, and task success only dismisses
 * the loading indicator. The expert field must be set before initView runs.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.loopj.android.image.SmartImageView;
import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.gzfw.CancelYyFragment;
import com.pelnoro.nsfw.view.gzfw.ui.SignUpTv;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;
import wyp.library.task.TaskCallback;
import wyp.library.util.Logger;
import wyp.library.util.StringUtils;

public class ZxsInfoFragment extends BaseFragment implements OnClickListener,TaskCallback{
	public ApplyInfo expert;
	private Button applyButton;
	private Button markButton;
	private Button cancelButton;
	private SmartImageView photoView;
	@Override
	public final Object getLayoutOrView() {
		return R.layout.zxs_info_fragment;
	}

	@Override
	public final void onTaskFailed(int apiId, Object error) {
		LoadingDialog.dismissLoading();
		  // InfoDialogCallback finishes the activity on any dialog button, so a failure dialog
		  // also leaves this screen.
		  MessageDialog.obtain(activity, -1, new InfoDialogCallback(this));
		if (error instanceof NsfwException) {
			NsfwException resp = (NsfwException) error;		
			MessageDialog.showMessage("", resp.getMessage(), "");
		} else {
			// Errors that are not an NsfwException get a generic message instead of their own
			// text.
			MessageDialog.showMessage("", "发现一个异常", "");
		}
	}

	@Override
	public final void initView() {
		setTitle("专家咨询预约");
		applyButton=(Button) findViewSafe(R.id.apply_btn);
		markButton=(Button) findViewSafe(R.id.mark_btn);
		cancelButton=(Button) findViewSafe(R.id.cancelBtn);
		photoView=(SmartImageView) super.findViewSafe(R.id.image);
		// Fields and button listeners are set only inside this check, so when it fails the buttons
		// do not respond.
		if(StringUtils.isValid(expert.toString())){
			 SignUpTv info_name = (SignUpTv)findViewSafe(R.id.consultingName);       
			 info_name.setContent("咨询接待专家", expert.zxName, true);
			 SignUpTv info_time = (SignUpTv)findViewSafe(R.id.consultationTime);
			 info_time.setContent("专家咨询时间", expert.zxTime, true);
			 SignUpTv info_Address = (SignUpTv)findViewSafe(R.id.consultingAddress);
			 info_Address.setContent("专家咨询地址", expert.zxAddress, true);
			 SignUpTv info_description = (SignUpTv)findViewSafe(R.id.acceptRange);
			 info_description.setContent("接待专家简介", expert.zxContent, false);
			 if(StringUtils.isValid(expert.url)){
					// Relative image paths are resolved against the configured image host; for
					// example, a url of /a.jpg becomes the host text followed by /a.jpg.
					String parseUrl=QingPuApplication.appConfig.getImageHost()+expert.url;
					Logger.logError("", "ImageUrl="+parseUrl);
					photoView.setImageUrl(parseUrl);
				}else{
					// Without a url the photo is removed from the layout and takes no space,
					// instead of showing an empty frame.
					photoView.setVisibility(View.GONE);
				}			
			applyButton.setOnClickListener(this);
			markButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);			
		}
	}

	@Override
	public final void onTaskSuccess(int apiId, Object result) {
		LoadingDialog.dismissLoading();	
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.apply_btn){
			ZxsApplyFragment fragment=new  ZxsApplyFragment();
			fragment.expert=expert;
			startActivity(BaseActivity.newIntent(activity, fragment));
		}else if(v.getId()==R.id.mark_btn){
			ZxsMarkFragment fragment=new  ZxsMarkFragment();
			startActivity(BaseActivity.newIntent(activity, fragment));
		}else if(v.getId()==R.id.cancelBtn){
			CancelYyFragment fragment = new CancelYyFragment("");
			startActivity(BaseActivity.newIntent(activity, fragment));
		}		
	}
}
