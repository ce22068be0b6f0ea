/*
 * Fills one spinner row from the JSONObject at a given position: its "key" and "value" strings go
 * to the key and value views, and the enabled state is copied to each view present. Drop-down rows
 * get multi-line values and bold fonts, while the closed view gets normal fonts. The connector
 * view is hidden only for the first row when its key is empty. An optional "icon" entry names a
 * drawable resource to show.
 */
package com.jalroria.android.reportlibrary.widget.adapter.jsonArray;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.res2.DrawableRes;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.reportlibrary.widget.adapter.BaseAdapterViewHolder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1)
 * 该ViewHolder是数据源是Json数组的ViewHolder
 * 数组的转化和决定列表数据
 */
public class JsonArrayAdapterViewHolderImp extends BaseAdapterViewHolder<JSONArray> {

    @Override
    public void convertItems(Context context, JSONArray JSONArrayItem, int position, boolean isAppendDown, boolean isEnable) throws JSONException {
        // getJSONObject and getString throw JSONException for a non-object entry or a missing
        // "key" or "value"; the exception passes up to the adapter's catch block.
        JSONObject jsonObject = JSONArrayItem.getJSONObject(position);

        String key = jsonObject.getString("key");
        String value = jsonObject.getString("value");
        mKey.setText(key);
        mValue.setText(value);

        //增加单行模式，屏幕显示不完时多行显示
        if (isAppendDown && mValue != null) {
            mValue.setSingleLine(false);
        }

        if (mValue != null) {
            mValue.setEnabled(isEnable);
        }
        if (mKey != null) {
            mKey.setEnabled(isEnable);
        }
        if (mConn != null) {
            mConn.setEnabled(isEnable);
        }

        if (isAppendDown) {
            ViewFontManager.getInstance().applyBoldFont(mKey, context);
            ViewFontManager.getInstance().applyBoldFont(mConn, context);
            ViewFontManager.getInstance().applyBoldFont(mValue, context);
        } else {
            ViewFontManager.getInstance().applyNormalFont(mKey, context);
            ViewFontManager.getInstance().applyNormalFont(mConn, context);
            ViewFontManager.getInstance().applyNormalFont(mValue, context);
        }

        /** 第一个选择器，若key为空，则隐藏“：” */
        if (mConn != null) {
            if (position == 0 && StringUtils.equals(key, "")) {
                mConn.setVisibility(View.GONE);
            } else {
                mConn.setVisibility(View.VISIBLE);
            }
        }

        //无图标时显示透明图片并隐藏图标
        if (mIcon != null) {
            if (jsonObject.has("icon")) {
                String icon = jsonObject.getString("icon");
                // getIdentifier returns 0 when no drawable has that name; the transparent drawable
                // is then shown, but the icon view stays visible.
                int drawable = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
                mIcon.setImageDrawable(ContextCompat.getDrawable(context, drawable != 0 ? drawable : DrawableRes.transparent));
                SkinManager.getInstance().setSkinAttr(mIcon, "background", icon);
                mIcon.setVisibility(View.VISIBLE);
            } else {
                mIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.transparent));
                // INVISIBLE rather than GONE keeps the icon's space, so rows with and without
                // icons line up.
                mIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
