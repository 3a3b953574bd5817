/*
 * A form row whose right-hand button stands in for a Spinner. Tapping the button opens the
 * spinner's dropdown. Each selection copies the chosen string onto the button and passes its
 * position to an optional SpinnerSelectListener. setItems supplies the choices, the label and the
 * listener.
 */
package com.pelnoro.nsfw.view.bsfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;

import wyp.library.util.StringUtils;

public class CalculateSpinner extends RelativeLayout implements OnClickListener, OnItemSelectedListener 
{
	public TextView leftView;
	public Button rightButton;
	public Spinner spinner;
	public View line;
	/**
	 * These are the strings given to the adapter. onItemSelected looks up a position here to get
	 * the button text.
	 */
	private String[] items;
	private SpinnerSelectListener listener;
	
	public CalculateSpinner(Context context){super(context);initView(context);}
	public CalculateSpinner(Context context, AttributeSet attrs){super(context, attrs);initView(context);}
	public CalculateSpinner(Context context, AttributeSet attrs, int defStyle){super(context, attrs, defStyle);initView(context);}
	
	private void initView(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.yw_calculate_spinner, this, true);
		this.leftView = (TextView) super.findViewById(R.id.left_view);
		this.rightButton = (Button) super.findViewById(R.id.right_view);
		rightButton.setOnClickListener(this);
		this.spinner = (Spinner)super.findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(this);
		this.line = super.findViewById(R.id.line);
	}
	
	public final int getSelectedPosition()
	{
		return spinner.getSelectedItemPosition();
	}
	
	/**
	 * Must be called before any selection can happen, because onItemSelected indexes items. The
	 * listener is stored before the adapter is set, so every selection after that reaches it.
	 */
	public final void setItems(SpinnerSelectListener listener, String label, String... items)
	{
		this.listener = listener;
		if (StringUtils.isValid(label))
		{
			leftView.setText(label);
		}
		this.items = items;
		// The dropdown item layout is used for both the closed spinner and its list.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, this.items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v == rightButton)
		{
			// The button acts as the visible control and forwards the tap to open the spinner's
			// choices.
			spinner.performClick();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The spinner and the adapter share the same array, so position always falls within items.
		rightButton.setText(this.items[position]);
		if (listener != null)
		{
			listener.onSelected(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
