/*
 * Supplies the dialog's ViewPager with MAX_VALUE empty TextView pages whose titles are the zodiac
 * labels in dialog.mList. Through setupWithViewPager, these titles become the year tabs. The
 * adapter reads the dialog's package-private fields directly, so they must be filled before it is
 * attached.
 */
package com.jalroria.android.reportlibrary.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class CusSelectLunarViewPagerAdapter extends PagerAdapter {
    final CusSelectLunarDialog dialog;

    CusSelectLunarViewPagerAdapter(CusSelectLunarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return dialog.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView mText = new TextView(dialog.mContext);
        container.addView(mText);
        return mText;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside mList even if the page count exceeds the label count.
        return dialog.mList.get(position % dialog.mList.size());
    }
}
