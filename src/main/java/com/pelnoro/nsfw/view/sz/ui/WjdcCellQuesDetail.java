/*
 * Cell that inflates the wjdc_cell_one layout and shows a questionnaire's content text in its
 * detail view.
 */
package com.pelnoro.nsfw.view.sz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.model.Questionnaire;
import com.pelnoro.nsfw.qp.R;

public class WjdcCellQuesDetail extends RelativeLayout{

	private Questionnaire item;
	
	private TextView questionView;
	private TextView detailView;
	
	public WjdcCellQuesDetail(Context context,AttributeSet attrs) {
		super(context,attrs);
		initViews();
	}
	
	public WjdcCellQuesDetail(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Only this constructor receives a Questionnaire, and initViews reads item.content, so item
	 * must be set before initViews runs.
	 */
	public WjdcCellQuesDetail(Context context,Questionnaire item) {
		super(context);
		this.item = item;
		initViews();
	}
	
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.wjdc_cell_one, this,true);
		// questionView is looked up but given no text here.
		questionView=(TextView)findViewById(R.id.question_detail_tv);
		detailView=(TextView)findViewById(R.id.detail_content_tv);
		detailView.setText(item.content);
	}
}
