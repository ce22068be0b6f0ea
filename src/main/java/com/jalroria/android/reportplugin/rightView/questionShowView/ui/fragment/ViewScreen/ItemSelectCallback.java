/*
 * Receives the row map of a tapped result row from ScreenAdapter.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen;

import java.util.LinkedHashMap;

public interface ItemSelectCallback {
    void onItemSelected(LinkedHashMap item);
}
