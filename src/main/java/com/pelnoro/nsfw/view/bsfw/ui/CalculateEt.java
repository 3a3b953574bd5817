/*
 * Builds a form row from a layout: a left label, an EditText in the centre, an optional right-hand
 * text and a separator line. The parts are public so callers can reach them. setContent fills all
 * of them in one call.
 */
package com.pelnoro.nsfw.view.bsfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;

import wyp.library.util.StringUtils;

public class CalculateEt extends RelativeLayout 
{
	public TextView leftView;
	public TextView rightView;
	public EditText editText;
	public View line;

	public CalculateEt(Context context){super(context);initView(context);}
	public CalculateEt(Context context, AttributeSet attrs){super(context, attrs);initView(context);}
	public CalculateEt(Context context, AttributeSet attrs, int defStyle){super(context, attrs, defStyle);initView(context);}
	
	private void initView(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.yw_calculate_et, this, true);
		this.leftView = (TextView) super.findViewById(R.id.left_view);
		this.rightView = (TextView) super.findViewById(R.id.right_view);
		this.editText = (EditText) super.findViewById(R.id.center_view);
		this.line = super.findViewById(R.id.line);
	}
	
	/**
	 * A null or blank label, hint or text leaves whatever is already shown. A blank rightText
	 * hides the right view with GONE, so it no longer takes up space. inputType is applied on
	 * every call, so callers must always pass the input type they want.
	 */
	public final void setContent(String label, String rightText, String hint, String text, int inputType)
	{
		if (StringUtils.isValid(label))
		{
			leftView.setText(label);
		}
		if (StringUtils.isValid(rightText))
		{
			rightView.setText(rightText);
			rightView.setVisibility(View.VISIBLE);
		}
		else
		{
			rightView.setVisibility(View.GONE);
		}
		if (StringUtils.isValid(hint))
		{
			editText.setHint(hint);
		}
		if (StringUtils.isValid(text))
		{
			editText.setText(text);
		}
		editText.setInputType(inputType);
	}
}
