/*
 * One-shot listener: once the choice panel has a real width it runs layoutChoices, then
 * unregisters so the views that call adds do not trigger it again.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.view.ViewTreeObserver;

class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CatalogDialogFragmentWithSearch searchFragment;

    SearchLayoutListener(CatalogDialogFragmentWithSearch fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        searchFragment.layoutChoices();
        searchFragment.choiceValueLayout.getViewTreeObserver().removeOnGlobalLayoutListener(searchFragment.layoutListener);
    }
}
