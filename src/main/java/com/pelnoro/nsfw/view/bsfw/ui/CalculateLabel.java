/*
 * Builds a read-only form row with a left and a right text and a separator line, inflated from a
 * layout into this RelativeLayout.
 */
package com.pelnoro.nsfw.view.bsfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;

import wyp.library.util.StringUtils;

public class CalculateLabel extends RelativeLayout
{
	public TextView leftView;
	public TextView rightView;
	public View line;
	
	public CalculateLabel(Context context){super(context);initView(context);}
	public CalculateLabel(Context context, AttributeSet attrs){super(context, attrs);initView(context);}
	public CalculateLabel(Context context, AttributeSet attrs, int defStyle){super(context, attrs, defStyle);initView(context);}
	
	private void initView(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.yw_calculate_label, this, true);
		this.leftView = (TextView) super.findViewById(R.id.left_view);
		this.rightView = (TextView) super.findViewById(R.id.right_view);
		this.line = super.findViewById(R.id.line);
	}
	
	/**
	 * A null or blank argument is skipped, so the side it belongs to keeps its previous text.
	 * Calling setLabels(null, null) therefore changes nothing.
	 */
	public final void setLabels(String left, String right)
	{
		if (StringUtils.isValid(left))
		{
			leftView.setText(left);
		}
		if (StringUtils.isValid(right))
		{
			rightView.setText(right);
		}
	}
	
	
}
