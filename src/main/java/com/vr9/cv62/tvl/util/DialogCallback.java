/*
 * DialogUtil calls exactly one of the two per dialog, since both buttons close it and back and
 * outside taps are turned off.
 */
package com.vr9.cv62.tvl.util;

/**
 * The two answers of the app's dialogs.
 */
public interface DialogCallback {
    void onCancel();

    void onConfirm();
}
