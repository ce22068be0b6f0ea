/*
 * Binds a row by putting the string at the position into the value TextView and applying the
 * shared font; convertView must have run first so that mValue is set.
 */
package com.jalroria.android.reportlibrary.widget.adapter;

import android.content.Context;

import com.jalroria.android.commonlibrary.util.ViewFontManager;

import java.util.List;

public class DialogSpinnerArrayAdapterViewHolderImp extends BaseAdapterViewHolder<List<String>> {
    @Override
    public void convertItems(Context context, List<String> list, int position, boolean isDrop, boolean changed) {
        mValue.setText(list.get(position));
        ViewFontManager.getInstance().applyFont(mValue,context);
    }
}
