/*
 * First-launch guide that shows one full-screen page per image, each with a button that saves
 * isFirstLaunch as false and opens MainActivity. Back asks for confirmation before closing the
 * app, and the page indicator is hidden on every resume.
 */
package com.pelnoro.nsfw.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.view.YwGuideActivity;
import com.pelnoro.ui.DimensionListener;
import com.pelnoro.ui.MessageDialog;

import java.util.ArrayList;

/*
 * 引导页
 */
public class GuideActivity extends YwGuideActivity implements View.OnClickListener, DimensionListener {

    // guide images.
    private static int[] guideImages = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};
    /**
     * Reassigned for each page in getPages, so afterwards it holds only the last page's button.
     */
    private Button nextButton;

    @Override
    protected final ArrayList getPages() {

        // Pages follow guideImages order, so with four images the buttons read skip, skip, skip
        // and then start.
        ArrayList pages = new ArrayList();
        for (int i = 0; i < guideImages.length; i++) {

            // get image id.
            int resId = guideImages[i];
            // create page container.
            RelativeLayout pageLayout = new RelativeLayout(this);
            pageLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayout.setBackgroundColor(Color.BLACK);

            // create image view.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Centered and scaled with FIT_CENTER, the image keeps its aspect ratio and the black
            // page background fills the rest.
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            ImageView pageIV = new ImageView(this);
            pageIV.setLayoutParams(imageParams);
            pageIV.setImageBitmap(loadBitmap(resId));
            pageIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pageLayout.addView(pageIV);

            // create button: start on the last page, skip on the others.
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // These margins are raw pixels, so the gap from the bottom and sides changes with
            // screen density.
            buttonParams.bottomMargin = 100;
            buttonParams.leftMargin = 55;
            buttonParams.rightMargin = 55;

            nextButton = new Button(this);
            nextButton.setLayoutParams(buttonParams);
            nextButton.setBackgroundResource(R.drawable.yw_red_btn);
            // The size is in sp, so it follows the user's font scale.
            nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            nextButton.setGravity(Gravity.CENTER);
            nextButton.setTextColor(Color.WHITE);
            // Every button shares this listener, so skip and start do exactly the same thing.
            nextButton.setOnClickListener(this);

            if (i == guideImages.length - 1)
                nextButton.setText("开始体验");
            else
                nextButton.setText("跳过");

            pageLayout.addView(nextButton);
            pages.add(pageLayout);
        }

        return pages;
    }

    @Override
    public final void onButtonClicked(int requestCode, int result) {

        // Only result 1 for the exit prompt closes; the activity is finished and then System.exit
        // ends the whole process.
        if (requestCode == CLOSE_APP_REQUEST)
            if (result == 1) {

                super.finish();
                System.exit(0);
            }
    }

    @Override
    public void onClick(View view) {

        // save first launch status.
        SharedPreferences.Editor editor = QingPuApplication.instance.prefs.edit();
        // commit writes synchronously, so the flag is saved before MainActivity starts.
        editor.putBoolean("isFirstLaunch", false);
        editor.commit();

        // switch to main activity.
        super.startActivity(new Intent(this, MainActivity.class));
        super.finish();
    }

    /**
     * Links the dialog's answer in onButtonClicked back to this exit prompt.
     */
    private static final int CLOSE_APP_REQUEST = 90013;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed by returning true and only opens the dialog; nothing closes until the
        // dialog answers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // prompt exit window.
            MessageDialog.obtain(this, CLOSE_APP_REQUEST, this);
            MessageDialog.showMessage("操作确认", "确定要关闭程序", "取消", "确定");
        } else {

            // let other keys through.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        guideFragment.indicatorContainer.setVisibility(View.GONE);
    }
}
