/*
 * Full-screen photo viewer: reads an array of image paths and a start index from the launching
 * intent, drops empty paths and shows the rest in a ViewPager. Each page is an ImageView filled by
 * the ImageLoaderUtil instance, and a page-change listener keeps a "current/total" counter in step
 * with the pager.
 */
package com.jalroria.android.reportlibrary.widget.camera;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.utils.imageload.ImageLoaderUtil;
import com.jalroria.android.reportplugin.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 照片浏览：从ExtCameraImage的照片列表打开，左右滑动查看，底部显示页码
 * 参数 image_urls 为照片路径数组，image_index 为点击的位置
 */
public class ImagePagerActivity extends Activity {

    private ViewPager pager;
    private TextView indicator;
    /* 去掉空路径后的照片列表 */
    List<String> images = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_image_pager);

        String[] urls = getIntent().getStringArrayExtra("image_urls");
        int index = getIntent().getIntExtra("image_index", 0);
        // 点击位置按去掉空路径后的列表换算
        int current = 0;
        if (urls != null) {
            for (int i = 0; i < urls.length; i++) {
                if (StringUtils.isNotEmpty(urls[i])) {
                    if (i < index) {
                        current++;
                    }
                    images.add(urls[i]);
                }
            }
        }

        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // If the index lies past the last photo, current equals the list size and the pager stays
        // on page 0.
        if (current < images.size()) {
            pager.setCurrentItem(current);
        }
        // Sets the counter for the starting page directly instead of waiting for a page-change
        // event.
        showIndicator(pager.getCurrentItem());
    }

    /* 页码 当前/总数 */
    final void showIndicator(int position) {
        // position is zero-based, so page 0 of 3 shows "1/3"; with no photos the counter is blank.
        indicator.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderUtil.getInstance().displayImage(images.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager releases are detached, so only the pages it keeps stay in the
            // container.
            container.removeView((View) object);
        }
    }
}
