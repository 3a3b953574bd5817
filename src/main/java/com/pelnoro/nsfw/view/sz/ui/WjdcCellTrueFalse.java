/*
 * True/false question cell that shows the question title and a button that toggles checked. Each
 * toggle swaps the switch image between the right and wrong drawables. The cell starts unchecked
 * and shows wrong, and isChecked reports the current state.
 */
package com.pelnoro.nsfw.view.sz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.model.Question;
import com.pelnoro.nsfw.qp.R;

public class WjdcCellTrueFalse extends RelativeLayout implements View.OnClickListener{
	
	private Question question;
	
	private TextView titleView;
	private Button button;
	private ImageView switchImage;
	/**
	 * Boxed Boolean set to false at the start, so the unboxing in isChecked never meets null.
	 */
	private Boolean checked = false;

	public WjdcCellTrueFalse(Context context,AttributeSet attrs) {
		super(context,attrs);
		initViews();
	}
	
	public WjdcCellTrueFalse(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public WjdcCellTrueFalse(Context context,Question question) {
		super(context);
		this.question = question;
		initViews();
	}
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.wjdc_list_cell_four, this,true);
		titleView =(TextView)super.findViewById(R.id.first_tv);
		button = (Button)super.findViewById(R.id.btn);
		switchImage = (ImageView) super.findViewById(R.id.switch_image);
		titleView.setText(question.title);
		button.setOnClickListener(this);
		// Matches the starting false state of checked.
		switchImage.setBackgroundResource(R.drawable.wrong);
	}
	
	public final boolean isChecked(){
		return checked;
	}

	public final Question getQuestion(){
		return question;
	}

	@Override
	public void onClick(View v) {
		// Each click flips the state: false becomes true with the right drawable, and true becomes
		// false with the wrong drawable.
		if (!checked) {
			checked=true;
			switchImage.setBackgroundResource(R.drawable.right);
		}else {
			checked=false;
			switchImage.setBackgroundResource(R.drawable.wrong);
		}
	}
}
