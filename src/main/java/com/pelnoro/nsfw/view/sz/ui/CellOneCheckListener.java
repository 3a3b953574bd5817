package com.pelnoro.nsfw.view.sz.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Records the chosen option's value on the cell whenever the radio selection changes.
 */
final class CellOneCheckListener implements RadioGroup.OnCheckedChangeListener {
	final WjdcCellOne cellOne;
	
	CellOneCheckListener(WjdcCellOne cellOne) {
		this.cellOne = cellOne;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The argument checkedId is not used; the checked button is fetched from the group instead.
		int id = group.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) cellOne.findViewById(id);

		// Button text maps back to the option value stored at build time.
		cellOne.selectedAnswer = cellOne.answers.get(rb.getText().toString()).toString();

	}

}
