/*
 * Binds one file-list row. bindViews caches the row's title and checkbox views, and bindItem fills
 * them from the adapter's Bundle at a given position using the KEY_ constants. bindViews must run
 * first, because bindItem writes to the cached views. The checked state shows as the checkbox
 * image's selected state, and the checkbox is gone for items that cannot be checked.
 */
package com.jalroria.android.commonlibrary.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.Layout;
import app.resource.ViewIdResources;

import com.jalroria.android.commonlibrary.util.ViewFontManager;

public class FileListItemView implements ListItemView {
    
    /**
     * Bundle keys are shared with FileListItemClickListener. This class reads only KEY_NAME,
     * KEY_CHECKABLE and KEY_CHECKED.
     */
    public static String KEY_NAME = "FIELD_NAME";
    
    public static String KEY_PATH = "FIELD_PATH";
    
    public static String KEY_ICON = "FIELD_ICON";
    
    public static String KEY_CHECKABLE = "FIELD_CHECKABLE";
    
    public static String KEY_CHECKED = "FIELD_CHECKED";
    
    public static String KEY_AREA = "FIELD_BGQ";
    
    public static String KEY_REGION_CODE = "FIELD_XZQHDM";

    private TextView titleView;
    
    private ImageView checkBox;
    
    @Override
    public int getLayoutId() {
        return Layout.activity_openfile_listitem;
    }

    @Override
    public void bindViews(View itemView) {
        this.titleView = (TextView)itemView.findViewById(ViewIdResources.title);
        this.checkBox = (ImageView)itemView.findViewById(ViewIdResources.checkbox);
    }

    @Override
    public void bindItem(FileListAdapter adapter, int position) {
        Bundle bundle = adapter.getItem(position);
        // 标题
        String name = bundle.getString(KEY_NAME);
        this.titleView.setText(name);
        
        // The font is applied again on every bind, because rows may be reused.
        ViewFontManager.getInstance().applyTextFont(titleView, adapter.getContext());
        
        // 是否可以选择
        boolean selectable = bundle.getBoolean(KEY_CHECKABLE, false);
        // Missing keys default to false, so a Bundle without KEY_CHECKABLE gets no checkbox.
        if (selectable) {
            boolean checked = bundle.getBoolean(KEY_CHECKED, false);
            this.checkBox.setSelected(checked);
            this.checkBox.setVisibility(View.VISIBLE);
        } else {
            this.checkBox.setVisibility(View.GONE);
        }
    }

}
