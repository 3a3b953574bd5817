package com.pelnoro.nsfw.view.sz.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Records the chosen option's value on the cell whenever the radio selection changes.
 */
final class CellSingleCheckListener implements RadioGroup.OnCheckedChangeListener {
	final WjdcCellSingle singleCell;
	
	CellSingleCheckListener(WjdcCellSingle singleCell) {
		this.singleCell = singleCell;
	}
	
	/**
	 * Each change overwrites selectedAnswer, so the cell holds only the last choice.
	 */
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The argument checkedId is not used; the checked button is fetched from the group instead.
		int id = group.getCheckedRadioButtonId();
		// The button is looked up within this cell only.
		RadioButton rb = (RadioButton) singleCell.findViewById(id);

		// Button text maps back to the option value stored at build time.
		singleCell.selectedAnswer = singleCell.answers.get(rb.getText().toString()).toString();

	}

}
