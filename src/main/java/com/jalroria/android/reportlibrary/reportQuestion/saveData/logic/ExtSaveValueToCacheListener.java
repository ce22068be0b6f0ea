/*
 * Single-method callback that receives an ext widget together with a dyid string and an int
 * whichZBorTS.
 */
package com.jalroria.android.reportlibrary.reportQuestion.saveData.logic;

import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

public interface ExtSaveValueToCacheListener {
	void onExtValueSavedListener(ExtWidgetInterface extWidget, String dyid, int whichZBorTS);
}
