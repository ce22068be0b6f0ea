/*
 * Switches a block header into search mode when its search icon is tapped: the search field is
 * shown and emptied, while the icon and block title are hidden.
 * TwoDimensionBlockView.resetSearchVisibility performs the reverse swap.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;

class SearchClearClickListener implements View.OnClickListener {

    final TwoDimensionBlockView owner;
    final ExtAutoCompleteTextView searchView;
    final ImageView searchFlagView;
    final TextView titleView;

    SearchClearClickListener(TwoDimensionBlockView owner, ExtAutoCompleteTextView search, ImageView searchClear, TextView blockTitle) {
        this.owner = owner;
        this.searchView = search;
        this.searchFlagView = searchClear;
        this.titleView = blockTitle;
    }

    @Override
    public void onClick(View v) {
        this.searchView.setVisibility(View.VISIBLE);
        this.searchView.setText("");
        this.searchFlagView.setVisibility(View.GONE);
        this.titleView.setVisibility(View.GONE);
    }
}
