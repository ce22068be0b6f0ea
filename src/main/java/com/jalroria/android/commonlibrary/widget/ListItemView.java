package com.jalroria.android.commonlibrary.widget;

import android.view.View;

/**
 * Item renderer contract: bindItem fills the child views that bindViews looked up in the layout
 * given by getLayoutId.
 */
public interface ListItemView {
    
    /**
     * 获取Item对应的布局Id
     * 
     * @return 布局Id
     */
    public int getLayoutId();
    
    /**
     * 对Item的视图控件进行初始化绑定。
     * 
     * @param itemView 视图
     */
    public void bindViews(View itemView);
    
    /**
     * 将数据模型绑定到视图中。
     * 
     * @param adapter 适配器
     * @param position 当前数据所在适配器位置
     */
    public void bindItem(FileListAdapter adapter, int position);
    
}
