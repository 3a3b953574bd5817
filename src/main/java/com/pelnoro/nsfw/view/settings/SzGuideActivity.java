/*
 * Supplies the pages of a full-screen image guide: one black-backed page per drawable in resItems,
 * in array order, with a start button only on the last page. Tapping that button finishes the
 * activity, and onResume hides the page indicator of the inherited guideFragment.
 */
package com.pelnoro.nsfw.view.settings;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.view.YwGuideActivity;

import java.util.ArrayList;

public class SzGuideActivity extends YwGuideActivity implements View.OnClickListener {

	/**
	 * Adding or removing drawables here changes the page count, and the start button moves to
	 * whichever image is last.
	 */
	private static int[] resItems = new int[] {
		R.drawable.guide_1,
		R.drawable.guide_2,
		R.drawable.guide_3,
		R.drawable.guide_4 };

	@Override
	protected final ArrayList getPages() {
		ArrayList pages = new ArrayList();
		for (int i = 0; i < resItems.length; i++) {
			int resId = resItems[i];
			RelativeLayout relative = new RelativeLayout(this);
			relative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			relative.setBackgroundColor(Color.BLACK);

			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(imageParams);
			// loadBitmap, inherited from the guide base class, turns the resource id into the
			// bitmap shown; the image fills the whole page.
			imageView.setImageBitmap(loadBitmap(resId));
			relative.addView(imageView);
			// the last page gets a start button
			if (i == resItems.length - 1) {
				// The button spans the width less 55-pixel side margins and sits 100 pixels above
				// the bottom edge; these margins are raw pixels, not dp.
				RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				buttonParams.bottomMargin = 100;
				buttonParams.leftMargin = 55;
				buttonParams.rightMargin = 55;
				// startButton is assigned here while pages are built, so onClick can only match it
				// after getPages has run.
				startButton = new Button(this);
				startButton.setLayoutParams(buttonParams);
				startButton.setBackgroundResource(R.drawable.yw_red_btn);
				startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
				startButton.setText("开始体验");
				startButton.setGravity(Gravity.CENTER);
				startButton.setTextColor(Color.WHITE);
				startButton.setOnClickListener(this);
				relative.addView(startButton);
			}
			pages.add(relative);
		}
		return pages;
	}

	private Button startButton;
	@Override
	public void onClick(View v) {
		// Only the start button finishes the guide; other clicks are ignored.
		if (startButton == v) super.finish();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Hiding the indicator on every resume keeps it hidden whenever the activity comes back to
        // the foreground.
        guideFragment.indicatorContainer.setVisibility(View.GONE);
    }
}
