/*
 * Loads a social-media profile record with WechatInfoTask when the view is built. The record's
 * image is shown, and a button opens the profile link. Tapping the image asks whether to save it.
 * saveImage writes a bitmap as a JPEG to external storage and then registers it with the gallery.
 */
package com.pelnoro.nsfw.view.gzfw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.loopj.android.image.SmartImageView;
import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.WechatInfoTask;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.MessageDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import wyp.library.task.TaskCallback;
import wyp.library.util.Logger;
import wyp.library.util.StringUtils;

public class QswbFragment extends BaseFragment implements OnClickListener, TaskCallback
{
	private Button weixinButton;
	/**
	 * Package-visible, unlike the other fields.
	 */
	SmartImageView imageView;
	/**
	 * Null until onTaskSuccess runs. A button tap made before then falls through to the fallback
	 * in onClick.
	 */
	private ApplyInfo detail;
	
	@Override
	public Object getLayoutOrView() 
	{
		return R.layout.qswb_fragment;
	}

	@Override
	public void onTaskFailed(int taskId, Object result) 
	{
	}
	
	@Override
	public void initView() 
	{
		weixinButton = (Button) super.findViewSafe(R.id.weixin_btn);
		imageView = (SmartImageView) super.findViewSafe(R.id.image1);
		imageView.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		// A new request starts each time initView runs. Failures are ignored, so the image then
		// keeps its layout default.
		new WechatInfoTask(this).execute();
	}
	
	@Override
	public void onTaskSuccess(int taskId, Object value) 
	{
		// value is expected to be an ApplyInfo.
		detail = (ApplyInfo)value;
		// The url field decides whether the image is shown, while the image path comes from
		// zxAddress appended to the application's base URL.
		if(StringUtils.isValid(detail.url)){
			String imageUrl = QingPuApplication.instance.getBaseUrl() + detail.zxAddress;
			Logger.logError("e", "ImageUrl=" + imageUrl);
			imageView.setImageUrl(imageUrl);
		}else{
			imageView.setVisibility(View.GONE);
		}
		 
	}
	
	@Override
	public void onClick(View v)
	{
		if(weixinButton == v)
		{
			// If the link cannot be opened for any reason, the catch opens a fixed web address
			// instead. Reasons include detail still being null, a null url, or no app that handles
			// the link.
			try
			{
				Intent hintent = new Intent(Intent.ACTION_VIEW); 
				hintent.setData(Uri.parse(detail.url));
				startActivity(hintent);
			}
			catch(Exception e)
			{
				Intent hintent = new Intent(Intent.ACTION_VIEW); 
				hintent.setData(Uri.parse("http://weibo.com/"));
				startActivity(hintent);
			}
		}
		else if(imageView == v)
		{
			// The answer goes to QswbDialogListener, which is given this fragment. The two buttons
			// are cancel and confirm.
			MessageDialog.obtain(activity, -1, new QswbDialogListener(this));
			MessageDialog.showMessage("提示", "是否要保存图片", "取消", "确定");
		}
	}
	
	public static void saveImage(BaseActivity activity, Bitmap bmp)
	{
		// Without mounted external storage, the method shows a dialog and returns before creating
		// any file.
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("遗憾", "未找到SD卡，很遗憾无法保存图片。", "确定");
			return ;
		}
		// A millisecond timestamp in the name gives a separate file for each save made at a
		// different millisecond.
		String fileName = "松税微信_" + System.currentTimeMillis() + ".jpg";
        // The file goes straight into the root of external storage.
        File imageFile = new File(Environment.getExternalStorageDirectory(), fileName);
        try 
        {
            FileOutputStream fos = new FileOutputStream(imageFile);
            try
            {
                // compress reports a failed write (e.g. a full storage) by returning false.
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos))
                    throw new IOException("image not written");
                fos.flush();
            }
            finally
            {
                // Closing in finally releases the stream even when compress fails or throws.
                fos.close();
            }
        } 
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            Toast.makeText(activity, "图片保存失败！", Toast.LENGTH_LONG).show();
            return;
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
            Toast.makeText(activity, "图片保存失败！", Toast.LENGTH_LONG).show();
            return;
        }
        try 
        {
			// Runs only once the file is written; a failure here is only logged.
			MediaStore.Images.Media.insertImage(activity.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}

        // 最后通知图库更新
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
        // Shown once the file is written, whatever the outcome of the gallery steps above.
        Toast.makeText(activity, "图片保存成功！", Toast.LENGTH_LONG).show();
    }
}
