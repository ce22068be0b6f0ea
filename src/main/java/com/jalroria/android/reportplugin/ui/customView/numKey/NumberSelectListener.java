/*
 * Receives the text of a tapped keypad key: a digit, "X" or "不详".
 */
package com.jalroria.android.reportplugin.ui.customView.numKey;

public interface NumberSelectListener {
    void onNumberSelected(String number);
}
