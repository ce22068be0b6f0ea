/*
 * Pager adapter that serves the list of fragments supplied at construction, with page i mapped to
 * list index i and the page count equal to the list size.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

class CatalogPagerAdapter extends FragmentPagerAdapter {
    final CatalogFragment fragment;
    /**
     * Stored as given, so changes the caller makes to this list change what getItem and getCount
     * report.
     */
    private List<Fragment> fragments;

    public CatalogPagerAdapter(CatalogFragment fragment, FragmentManager fm, List fragments) {
        super(fm);
        this.fragment = fragment;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Defers to FragmentPagerAdapter, which reuses a fragment already attached for this
        // position rather than calling getItem again.
        return super.instantiateItem(container, position);
    }
}
