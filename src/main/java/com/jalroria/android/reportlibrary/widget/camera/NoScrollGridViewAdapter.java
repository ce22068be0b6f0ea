/*
 * Grid adapter over a path array that may contain empty entries. Each cell shows its photo through
 * the ImageLoaderUtil instance plus a delete button whose tag is the cell's index in the array,
 * empty entries included, so one shared click listener can tell which path to remove. setUrls
 * swaps the array and triggers a redraw.
 */
package com.jalroria.android.reportlibrary.widget.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalroria.android.reportlibrary.utils.imageload.ImageLoaderUtil;
import com.jalroria.android.reportplugin.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 照片列表适配器：每项显示一张照片和删除按钮，删除按钮的tag为该项在urls中的位置
 */
public class NoScrollGridViewAdapter extends BaseAdapter {

    private String[] urls;
    private Context context;
    private View.OnClickListener delOnClickListener;

    public NoScrollGridViewAdapter(String[] urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    /**
     * 设置删除按钮的点击事件
     */
    public void setDelOnClickListener(View.OnClickListener listener) {
        this.delOnClickListener = listener;
    }

    /**
     * 照片路径变化后刷新列表
     */
    public void setUrls(String[] urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as zero cells, so the grid stays empty until setUrls supplies paths.
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled; both branches below reset the image and the delete area's visibility
        // so a reused cell never keeps the previous photo.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.report_widget_camera_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.album_image);
        View delLayout = convertView.findViewById(R.id.imageView_del_layout);
        ImageView delView = (ImageView) convertView.findViewById(R.id.imageView_del);
        String url = urls[position];
        // 空路径（值为空或连续的";"）不显示照片和删除按钮
        if (StringUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            delLayout.setVisibility(View.GONE);
        } else {
            ImageLoaderUtil.getInstance().displayImage(url, imageView);
            delLayout.setVisibility(View.VISIBLE);
        }
        // Tag and listener are set on every bind because a recycled cell may have belonged to
        // another position.
        delView.setTag(position);
        delView.setOnClickListener(delOnClickListener);
        return convertView;
    }
}
