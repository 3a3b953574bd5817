/*
 * Shows a label and a button holding a date, and keeps that date in the public calendar field. The
 * date starts as today and is shown on the button. Tapping the button opens a date picker, and the
 * picked date is written back to both the calendar and the button text.
 */
package com.pelnoro.nsfw.view.bsfw.ui;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import wyp.library.util.DateUtils;
import wyp.library.util.StringUtils;

public class CalculateCalendar extends RelativeLayout implements OnDateSetListener, OnClickListener {
	/**
	 * A single formatter shared by all instances. Month and day are printed without zero padding.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
	public TextView leftView;
	public Button rightButton;
	public View line;
	private DatePickerDialog dialog;
	/**
	 * This is the selected date. Callers read it directly, so it must stay in step with the button
	 * text.
	 */
	public Calendar calendar;

	public CalculateCalendar(Context context) {
		super(context);
		initView(context);
	}

	public CalculateCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CalculateCalendar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		calendar = Calendar.getInstance();
		DateUtils.clearTime(calendar);
		LayoutInflater.from(context).inflate(R.layout.yw_calculate_calendar, this, true);
		this.leftView = (TextView) super.findViewById(R.id.left_view);
		this.rightButton = (Button) super.findViewById(R.id.right_view);
		rightButton.setOnClickListener(this);
		// The button is labelled from the same calendar object that the picker is later seeded
		// from, so the two start out agreeing.
		rightButton.setText(dateFormat.format(calendar.getTime()));
		this.line = super.findViewById(R.id.line);
	}

	public final void setLeftText(String label) {
		if (StringUtils.isValid(label)) {
			leftView.setText(label);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == rightButton) {
			// The dialog is built only once, seeded with the calendar's date at the first tap.
			// Later taps reuse it, so it reopens on whatever date was last picked in it.
			if (dialog == null) {
				dialog = new DatePickerDialog(getContext(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			}
			dialog.show();
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Only the year, month and day are changed. monthOfYear is zero-based, like
		// Calendar.MONTH, so it passes through without adjustment.
		calendar.set(year, monthOfYear, dayOfMonth);
		rightButton.setText(dateFormat.format(calendar.getTime()));
	}
}
