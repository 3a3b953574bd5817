/*
 * Single-choice question cell that shows the question title and a RadioGroup with one RadioButton
 * per option. The answers map links each option's text to its value. CellSingleCheckListener uses
 * that map to store the checked button's value in selectedAnswer, and getSelectedAnswer returns
 * it.
 */
package com.pelnoro.nsfw.view.sz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.model.Question;
import com.pelnoro.nsfw.model.QuestionOption;
import com.pelnoro.nsfw.qp.R;

import java.util.HashMap;
import java.util.Map;

public class WjdcCellSingle extends RelativeLayout{
	
	private Question question;
	
	private TextView titleView;
	private RadioGroup radioGroup;
	public WjdcCellSingle(Context context,AttributeSet attrs) {
		super(context,attrs);
		initViews();
	}
	public WjdcCellSingle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	public WjdcCellSingle(Context context,Question question) {
		super(context);
		this.question = question;
		initViews();
	}
	/**
	 * 存储选项名和答案值
	 */
	Map answers = new HashMap();
	/**
	 * Value of the option that is currently checked, or null until a button is checked.
	 */
	String selectedAnswer;
	
	private void initViews(){
		LayoutInflater.from(getContext()).inflate(R.layout.wjdc_list_cell_one, this,true);
		titleView=(TextView) super.findViewById(R.id.radio_question_tv);
		radioGroup =(RadioGroup)super.findViewById(R.id.radioGroup1);
		titleView.setText(question.title);
		for (int i = 0; i <  question.options.size(); i++) {		      
		     answers.put(((QuestionOption) question.options.get(i)).text,((QuestionOption) question.options.get(i)).value);
		     RadioButton rb= new RadioButton(getContext());
		     rb.setText(((QuestionOption) question.options.get(i)).text);
		     radioGroup.addView(rb);		     
		     // A plain View is added after each RadioButton, so the group holds two children per
		     // option.
		     View v = new View(getContext());
		     radioGroup.addView(v);
		}
		// Each change of check replaces selectedAnswer. For options Yes=1 and No=0, checking No
		// stores "0".
		radioGroup.setOnCheckedChangeListener(new CellSingleCheckListener(this));
	}

	/**
	 * @return the selected answer
	 */
	public final String getSelectedAnswer(){
		// The result is whatever selectedAnswer holds, so it is null if no option has been checked
		// yet.
		String answer=" ";
		try {
			answer=selectedAnswer;
		} catch (Exception e) {
		}
		return answer;		
	}
	
	public final Question getQuestion(){
		return question;
	}
}
