/*
 * Binds one ContentValues row into the holder's views: the strings under "key" and "value" fill
 * mKey and mValue, and the font manager restyles mKey, mConn and mValue on every bind. When the
 * row also carries "KEYWORDS", both texts are replaced by coloured highlights.
 */
package com.jalroria.android.reportlibrary.widget.adapter.contentValues;

import android.content.ContentValues;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.view.View;

import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.reportlibrary.utils.SpannableUtils;
import com.jalroria.android.reportlibrary.widget.adapter.BaseAdapterViewHolder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import res.ColorRes;

public class ContentValuesAdapterViewHolderImp extends BaseAdapterViewHolder<List<ContentValues>> {
    @Override
    public void convertItems(Context mContext, List<ContentValues> items, int position, boolean isDropDown, boolean isSetFont) {
        ContentValues item = items.get(position);

        String mKeyStr = item.getAsString("key");
        String mvalue = item.getAsString("value");

        mKey.setText(mKeyStr);
        mValue.setText(mvalue);

        // Only the drop-down lets the value wrap over several lines.
        if (isDropDown) {
            if (mValue != null) {
                mValue.setSingleLine(false);
            }
        }

        ViewFontManager.getInstance().applyFont(mKey,mContext);
        ViewFontManager.getInstance().applyFont(mConn,mContext);
        ViewFontManager.getInstance().applyFont(mValue,mContext);


        // The plain texts set above are replaced by spans from SpannableUtils that mark the
        // keywords in the red_color resource; rows without this key keep the plain texts.
        if(item.containsKey("KEYWORDS")){
            String keywords =item.getAsString("KEYWORDS");
            int colorId = ContextCompat.getColor(mContext, ColorRes.red_color);
            Spannable mkeyHighLight = SpannableUtils.highLightTextWitchColor(mKeyStr, keywords, colorId);
            mKey.setText(mkeyHighLight);
            Spannable mvalueHighLight = SpannableUtils.highLightTextWitchColor(mvalue, keywords, colorId);
            mValue.setText(mvalueHighLight);
        }
        // The connector is hidden for an empty key at position 0 and shown for every other row,
        // so a recycled view gets it back.
        if (mConn != null) {
            if (position == 0 && StringUtils.equals(mKeyStr, "")) {
                mConn.setVisibility(View.GONE);
            } else {
                mConn.setVisibility(View.VISIBLE);
            }
        }
    }
}
