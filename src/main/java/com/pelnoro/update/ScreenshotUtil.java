/*
 * Captures the activity's window as a bitmap, crops off the area above the content view, and saves
 * it either as a JPEG registered with the system gallery or as a PNG file. captureAndSave is the
 * only public entry: it calls captureWindow, then picks saveToGallery or saveAsPng by isPicture.
 * Both save paths return false instead of throwing when writing the file fails.
 */
package com.pelnoro.update;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import wyp.library.util.Logger;

public final class ScreenshotUtil {

	/**
	 * 截取当前窗口，去掉状态栏和标题栏
	 * @param activity
	 * @return
	 */
	private static Bitmap captureWindow(Activity activity) {
		// 获取屏幕
		View decorview = activity.getWindow().getDecorView();

		// The drawing cache must be enabled and built before getDrawingCache returns the rendered
		// decor view.
		decorview.setDrawingCacheEnabled(true);
		decorview.buildDrawingCache();
		Bitmap bitmap = decorview.getDrawingCache();

		// 获取状态栏高度
		Rect frame = new Rect();
		decorview.getWindowVisibleDisplayFrame(frame);
		// The visible frame starts just below the status bar, so its top edge gives that bar's
		// height.
		int statusBarHeight = frame.top;
		Log.d("shotlog", "状态栏的高度为:" + statusBarHeight);

		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

		// 获取屏幕长和高
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int displayWidth = dm.widthPixels;
		int displayHeight = dm.heightPixels;

		// 去掉标题栏
		int contentTop = activity.getWindow().findViewById(android.R.id.content)
				.getTop();
		int titleBarHeight = contentTop - statusBarHeight;
		// The sum reduces to contentTop: a status bar of 50 and a content top of 150 give a title
		// bar of 100 and cropTop 150.
		int cropTop = statusBarHeight + titleBarHeight;

		// 截取高度不超过缓存图片的高度
		int bitmapHeight = bitmap.getHeight();
		int scrolHeight = screenHeight - cropTop;
		// Keeps the crop inside the cached bitmap: with screenHeight 1920, cropTop 150 and
		// bitmapHeight 1800, 150 + 1770 exceeds 1800, so the height becomes 1650.
		if ((cropTop + scrolHeight) > bitmapHeight) {
			scrolHeight = bitmapHeight - cropTop;
		}
		return Bitmap.createBitmap(bitmap, 0, cropTop, width,
				scrolHeight);
	}

	private static Boolean saveToGallery(Context context, Bitmap bitmap) {
		boolean result = false;
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			// 首先保存图片
			File appDir = new File(Environment.getExternalStorageDirectory(),
					"nsfw");
			if (!appDir.exists()) {
				appDir.mkdir();
			}
			String fileName = "NF_BM" + System.currentTimeMillis() + ".jpg";
			Logger.logError("TAG", "图片路径---》》" + Environment.getExternalStorageDirectory() + "/nsfw");

			File file = new File(appDir.getAbsolutePath(), fileName);
			try (FileOutputStream fos = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				result = false;
				return result ;
			} catch (IOException e) {
				e.printStackTrace();
				result = false;
				return result ;
			}
			// 其次把文件插入到系统图库
			try {
				// If this registration throws FileNotFoundException the method returns false,
				// though the JPEG has already been written.
				MediaStore.Images.Media.insertImage(context.getContentResolver(),
						file.getAbsolutePath(), fileName, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				result = false;
				return result ;
			}
			// 最后通知图库更新
			Logger.logError("TAG", "图片路径---》》" + "file://" + Environment.getExternalStorageDirectory() + "/nsfw/"
					+ file.getName());
			// Asks the media scanner to index the new file by its path so gallery apps can list
			// it.
			MediaScannerConnection.scanFile(context, new String[] { Environment.getExternalStorageDirectory()+"/nsfw/" + file.getName() }, null, null);
			result = true;
		} else {
			result = false;
			// Without mounted external storage nothing is written and the user is told by a toast.
			Toast.makeText(context, "未找到SD卡，无法保存图片。", Toast.LENGTH_LONG).show();
		}
		return result;
	}

	/*
	 * 截屏，保存至相册或SD卡
	 */
	public static boolean captureAndSave(Activity activity, Boolean isPicture) {
		String imageFileName = "NF_BM" + System.currentTimeMillis() + ".png";
		Bitmap bitmap = captureWindow(activity);
		if (isPicture) {
			Boolean capture = saveToGallery(activity, bitmap);
			return capture;
		}
		// The PNG name built above is used only on this branch.
		return saveAsPng(bitmap, "sdcard/" + imageFileName);
	}

	private static boolean saveAsPng(Bitmap bm, String path) {
		try (FileOutputStream fos = new FileOutputStream(path)) {
			bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
