/*
 * Keeps the tab strip in step with the pager and refreshes the page just shown, so toggles made on
 * one page appear on the other: position 0 redraws the classify page, and position 1 reruns the
 * search with the current keyword and lays out the choices again.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.support.v4.view.ViewPager;

class CatalogPageChangeListener implements ViewPager.OnPageChangeListener {

    final CatalogFragment catalogFragment;
    final CatalogDialogFragmentWithClassify classifyFragment;

    CatalogPageChangeListener(CatalogFragment catalogFragment,
            CatalogDialogFragmentWithClassify classifyFragment) {
        this.catalogFragment = catalogFragment;
        this.classifyFragment = classifyFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        catalogFragment.tabsLayout.setCurrentTab(position, true);
        switch (position){
            case 0:
                classifyFragment.refreshItems();
                break;
            case 1:
                catalogFragment.searchFragment.refreshWithKeyword();
                break;
            // Other positions only move the tab highlight.
            default:
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
