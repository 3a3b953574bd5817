/*
 * Multiple-choice question cell that shows the question title and adds one CheckBox per option.
 * The answers map links option text to option value. getSelectedAnswers walks the check boxes in
 * option order and turns each checked box's text back into its value.
 */
package com.pelnoro.nsfw.view.sz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.model.Question;
import com.pelnoro.nsfw.model.QuestionOption;
import com.pelnoro.nsfw.qp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WjdcCellMultiple extends RelativeLayout{

	private Question question;
	private TextView titleView;
	private LinearLayout optionContainer;
	
	private List checkBoxes = new ArrayList();
	
	/**
	 * Keyed by option text, so options that share a text keep the value of the last one added.
	 */
	Map answers = new HashMap();
	private List selectedAnswers = new ArrayList();
	
	public WjdcCellMultiple(Context context,AttributeSet attrs) {
		super(context,attrs);
		initViews();
	}
	public WjdcCellMultiple(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	public WjdcCellMultiple(Context context,Question question) {
		super(context);
		this.question=question;
		initViews();
	}
	
	private void initViews(){
		LayoutInflater.from(getContext()).inflate(R.layout.wjdc_list_cell_two, this,true);				
		titleView=(TextView) super.findViewById(R.id.checkbox_question_tv);
		optionContainer =(LinearLayout)super.findViewById(R.id.checkbox_add);
		titleView.setText(question.title);
		// Index i of checkBoxes matches index i of question.options, and getSelectedAnswers relies
		// on that.
		for (int i = 0; i <  question.options.size(); i++) {
			CheckBox checkbox= new CheckBox(getContext());
			checkBoxes.add(checkbox);
		     answers.put(((QuestionOption) question.options.get(i)).text,((QuestionOption) question.options.get(i)).value);
		     checkbox.setText(((QuestionOption) question.options.get(i)).text);
		     optionContainer.addView(checkbox);
		}
	}
	
	/**
	 * Returns the same list instance on each call, cleared and refilled, so a result a caller got
	 * earlier changes as well. For example, options A=1 and B=2 with only B checked give ["2"].
	 * Any exception yields a new empty list.
	 */
	public final List getSelectedAnswers(){
		selectedAnswers.clear();
		try {
			for (int i = 0; i < question.options.size(); i++) {
				if (((CheckBox)checkBoxes.get(i)).isChecked()) {
					String value = answers.get(((CheckBox)checkBoxes.get(i)).getText().toString()).toString();
					selectedAnswers.add(value);
				}			
			}
			return selectedAnswers;
		} catch (Exception e) {
			return new ArrayList();
		}
	}

	public final Question getQuestion(){
		return question;
	}
}
