/*
 * Tab click listener that keeps the fragment's view pager in step with the tab strip, moving to
 * the tapped tab's position with a smooth scroll.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.view.View;

import com.jalroria.android.reportlibrary.widget.TabsView;

class CatalogTabClickListener implements TabsView.OnTabsItemClickListener {

    final CatalogFragment fragment;

    CatalogTabClickListener(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position) {
        fragment.viewPager.setCurrentItem(position, true);
    }
}
