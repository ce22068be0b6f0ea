/*
 * Click handler for the action bar's search button; it calls the owner's showSearchMode, which
 * restores the flagged action-bar views.
 */
package com.jalroria.android.commonlibrary.widget;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {
    
    final ActionBarView owner;
    
    SearchButtonListener(ActionBarView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        this.owner.showSearchMode();
    }
    
}
