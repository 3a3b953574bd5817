package com.pelnoro.ui;

/**
 * Told which button of a MessageDialog was pressed: the dialog's request code and the button's
 * index in its button list.
 */
public interface DimensionListener {

    /**
     * requestCode lets one listener tell several dialogs apart.
     */
    public void onButtonClicked(int requestCode, int which);
}
