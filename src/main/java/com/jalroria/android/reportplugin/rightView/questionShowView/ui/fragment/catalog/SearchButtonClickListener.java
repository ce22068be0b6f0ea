/*
 * Runs the keyword search with the input's current text when the search button is clicked; blank
 * text leaves the previous results on screen.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final CatalogDialogFragmentWithSearch searchFragment;

    SearchButtonClickListener(CatalogDialogFragmentWithSearch fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String catalogName = searchFragment.searchInput.getText().toString();
        searchFragment.filterCatalogs(catalogName);
    }
}
