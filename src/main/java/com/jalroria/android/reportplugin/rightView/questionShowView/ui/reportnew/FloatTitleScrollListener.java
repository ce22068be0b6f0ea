/*
 * On each scroll, decides which floating headers to show for a two-dimension block. For each item
 * it resolves the cached block and finds the table's title container by tag. The first-level float
 * shows while the scroll offset lies inside that container. Inside it, the second-level catalog
 * float shows while the offset lies within the selected title's section, taking that title's text
 * and finish icon. The first item whose range holds the offset ends the loop.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTableDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.widget.ExtScrollView;
import com.jalroria.android.reportplugin.R;

/**
 * ExtScrollView的onExtScrollerChanged()方法，找到对应的Table，获取tag，使用Tag获取对应的标题View，
 * 找到标题View将它的FloatView设置为可视
 */
class FloatTitleScrollListener implements ExtScrollView.onExtScrollerListener {

    final TwoDimensionBlockView owner;

    FloatTitleScrollListener(TwoDimensionBlockView owner) {
        this.owner = owner;
    }

    @Override
    public void onExtScrollerChanged(int scrollY) {
        View vTitleFather;
        for (ItemDTO itemDto : owner.getItems()) {
            // The block is looked up in the current report's cache by item id; the entry must
            // exist or getTableNameAndType throws.
            BlockDTO blockDto = ReportCacheData.blockDataWithReport.get(ReportCacheData.reportId).get(itemDto.getId());
            // Only the table-name part before the first Constants.SPLITSTYLE match forms the tag
            // key of the title container.
            String tempKeyNew = TwoDimensionTableDTO.createKeyWithTable2(blockDto.getTableNameAndType().split(Constants.SPLITSTYLE)[0]);
            // The first-level float shows when top < scrollY < top + height − float height; for
            // example, top 500, height 800 and float 60 give 500 < scrollY < 1240.
            vTitleFather = owner.rootView.findViewWithTag(tempKeyNew);
            //判断是否要设置浮动标题可视
            if (vTitleFather == null) {
                // A missing container returns at once, skipping later items and the empty-list
                // check below, so float visibility stays as it was.
                return;
            } else if (scrollY > vTitleFather.getTop() && scrollY < vTitleFather.getTop() + vTitleFather.getHeight() - owner.headFloatView.getHeight()) {
                // 设置一级浮动标题
                owner.headFloatView.setVisibility(View.VISIBLE);
                owner.headFloatView.setOnClickListener(new FloatTitleFocusListener(this));
                if (null != owner.selectedTitleView) {
                    //二级浮动标题的移动边界
                    int resetTop = vTitleFather.getTop() + ((LinearLayout) owner.selectedTitleView.getParent().getParent()).getTop();
                    int resetBottom = ((LinearLayout) owner.selectedTitleView.getParent().getParent()).getHeight();
                    if (scrollY > resetTop && scrollY < resetBottom + resetTop) {
                        owner.catalogFloatView.setVisibility(View.VISIBLE);
                        // This listener is replaced a few lines below by FloatArrowClickListener,
                        // so taps on the catalog float reach the arrow handler.
                        owner.catalogFloatView.setOnClickListener(new StaticTitleFocusListener(this));
                        owner.catalogTitleFloat.setText(owner.selectedTitleView.getText());

                        // Both views are found inside catalogFloatView; the status icon and the
                        // float text view are stored on the selected title's DTO.
                        ImageView staticImageView = owner.catalogFloatView.findViewById(R.id.two_dimension_catalog_title_float_stataic);
                        ImageView arrow = owner.catalogFloatView.findViewById(R.id.two_dimension_catalog_title_arrow);
                        ((TwoDimensionTitleDTO) owner.selectedTitleView.getTag()).setFloatFinishImageView(staticImageView);
                        ((TwoDimensionTitleDTO) owner.selectedTitleView.getTag()).setFloatTextView(owner.catalogTitleFloat);
                        //是否录入完成设置状态图标
                        if (((TwoDimensionTitleDTO) owner.selectedTitleView.getTag()).isAllDataFinish()) {
                            // The icon follows whether all data under the selected title is
                            // finished, and the skin manager is given the same drawable name for
                            // its src attribute.
                            staticImageView.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.two_dimension_finish));
                            SkinManager.getInstance().setSkinAttr(staticImageView, "src", "two_dimension_finish");
                        } else {
                            staticImageView.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.two_dimension_un_finish));
                            SkinManager.getInstance().setSkinAttr(staticImageView, "src", "two_dimension_un_finish");
                        }
                        // 点击箭头，模拟使用的是目录的点击事件
                        owner.catalogFloatView.setOnClickListener(new FloatArrowClickListener(this, arrow));
                    } else {
                        //隐藏catalog
                        owner.catalogFloatView.setVisibility(View.GONE);
                    }
                }
                // setHeadFloat runs for the matched block whether or not the catalog float was
                // shown.
                owner.setHeadFloat(blockDto);
                // Items after the first match are not examined.
                break;
            } else {
                // Outside the range both floats hide; the catalog float is touched only when a
                // title is selected.
                if (null != owner.selectedTitleView) {
                    owner.catalogFloatView.setVisibility(View.GONE);
                }
                owner.headFloatView.setVisibility(View.GONE);
            }
        }
        // An empty item list skips the loop entirely, so both floats are hidden here.
        if (owner.getItems() == null || owner.getItems().size() == 0) {
            owner.catalogFloatView.setVisibility(View.GONE);
            owner.headFloatView.setVisibility(View.GONE);
        }
    }
}
