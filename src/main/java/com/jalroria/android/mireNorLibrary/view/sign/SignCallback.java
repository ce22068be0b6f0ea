/*
 * Listener the widget notifies after a signature is saved or deleted.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

public interface SignCallback {
	public void onSaved(String savePath);

	public void onDeleted();
}
