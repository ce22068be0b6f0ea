/*
 * Supplies one page per picture name to a ViewPager. Each page shows the skin manager's drawable
 * for its name, or, when none is found, a text saying that picture is missing. The inflated page
 * view itself is the key object handed back to the pager, so isViewFromObject compares by identity
 * and destroyItem removes that same view from the container.
 */
package com.jalroria.android.commonlibrary.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.Layout;
import app.resource.ViewIdResources;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;

import java.util.List;

/**
 * 指导页数据适配器
 * 
 */
public class GuidePagerAdapter extends PagerAdapter
{

    private LayoutInflater inflater;

    private Context context;

    private List<String> pictureNames;

    public GuidePagerAdapter(Context context, List<String> pictureNames)
    {
        this.context = context;
        this.pictureNames = pictureNames;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount()
    {
        return pictureNames.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The page is inflated without a parent, so it is not yet attached, and container.addView
        // below attaches it.
        View view = inflater.inflate(Layout.common_guide_viewpage_item, null);
        ImageView imageView = (ImageView) view.findViewById(ViewIdResources.guide_image);
        TextView textView = (TextView) view.findViewById(ViewIdResources.guide_item_tv);
        textView.setVisibility(View.GONE);
        Drawable imgDrawable = SkinManager.getInstance().getSkinDrawable(pictureNames.get(position));
        // A null drawable shows the text in place of the image; for the name "a" the text reads
        // 图片a缺失.
        if (imgDrawable == null)
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText("图片" + pictureNames.get(position) + "缺失");
        }
        else
        {
            imageView.setImageDrawable(imgDrawable);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        View view = (View) object;
        container.removeView(view);
    }

}
