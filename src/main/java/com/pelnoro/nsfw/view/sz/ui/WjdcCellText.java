/*
 * Free-text question cell that shows the question title and a button that opens WjdcAdviseFragment
 * in a new activity. The fragment is given this cell's Handler. A message with what 0 sent through
 * that Handler carries the typed answer, which the cell stores and shows in its content view.
 * getAnswerText returns that answer, or null until one arrives.
 */
package com.pelnoro.nsfw.view.sz.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.model.Question;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.settings.WjdcAdviseFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;

public class WjdcCellText extends RelativeLayout implements Handler.Callback,View.OnClickListener{

	/**
	 * Created with no Looper argument, so it delivers messages on the thread that builds this
	 * view.
	 */
	private Handler handler = new Handler(this);
	private TextView titleView;
	private TextView contentView;
	private Button submitButton;
	public Question question;
	
	private String answerText;
	
	private Activity activity;
	
	public WjdcCellText(Context context,AttributeSet attrs) {
		super(context,attrs);
		initViews();
	}
	
	public WjdcCellText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public WjdcCellText(Context context,Question question) {
		super(context);
		// The context must be an Activity, because onClick starts the next screen through it.
		activity = (Activity)context;
		this.question = question;
		initViews();
	}
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.wjdc_list_cell_three, this,true);
		titleView =(TextView)super.findViewById(R.id.first_tv);
		contentView =(TextView)super.findViewById(R.id.second_tv);
		submitButton = (Button)super.findViewById(R.id.btn);
		titleView.setText(question.title);
		submitButton.setOnClickListener(this);
	}

	
	public final String getAnswerText(){
		return answerText;
	}

	public final Question getQuestion(){
		return question;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages with other codes are ignored but still reported as handled.
		if (msg.what == 0) {
			answerText = msg.obj.toString();
			contentView.setText(answerText);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		WjdcAdviseFragment fragment = new WjdcAdviseFragment(handler);
		fragment.setTitle(question.title);
		activity.startActivity(BaseActivity.newIntent(getContext(), fragment));
	}
	

}
