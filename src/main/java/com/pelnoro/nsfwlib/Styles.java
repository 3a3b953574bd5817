package com.pelnoro.nsfwlib;

/**
 * Themes of the library's dialogs.
 */
public final class Styles {
    public static final int MESSAGE_DIALOG = R.style.YwMessageDialog;
}
