/*
 * Binds a TableValueDto into a spinner row: the text depends on the table type and on whether the
 * row carries a tbdcdxxtm code, and a status icon is chosen by comparing the row's tbzt with
 * status codes held in ReportCacheData.verifyAndSkipConfigData. Each icon is looked up in the
 * current skin first and falls back to the bundled drawable of the same name. The adapter calls
 * changeBacgroundtItems separately, after convertItems, to tint drop-down rows.
 */
package com.jalroria.android.reportlibrary.widget.adapter.jsonArray;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.widget.adapter.BaseAdapterViewHolder;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import res.ColorRes;
import app.res2.DrawableRes;

/**
 * 变更报表表单条目下拉列表数据处理接口类
 */
public class ChangeReportSpinnerViewHolderImp extends BaseAdapterViewHolder<List<TableValueDto>> {

    @Override
    public void convertItems(Context mContext, List<TableValueDto> items, int position, boolean isDropDown, boolean isSetFont) {
        TableValueDto item = items.get(position);

        String zt = item.getTbzt();
        String verifyType = item.getVerifyType();
        String bm = item.getTbdcdxxtm();

        // The icon is made visible on every bind because a recycled view may have had it hidden by
        // the blank-code branch below.
        mIcon.setVisibility(View.VISIBLE);
        if(isDropDown){
            if(mValue!=null)
                mValue.setSingleLine(false);
        }
        if(isDropDown){
            ViewFontManager.getInstance().applyFontForDropDown(mKey,mContext);
            ViewFontManager.getInstance().applyFontForDropDown(mConn,mContext);
            ViewFontManager.getInstance().applyFontForDropDown(mValue,mContext);
        }else{
            ViewFontManager.getInstance().applyFontPlain(mKey,mContext);
            ViewFontManager.getInstance().applyFontPlain(mConn,mContext);
            ViewFontManager.getInstance().applyFontPlain(mValue,mContext);
        }

        // The divider is hidden in the drop-down by default and shown again only for rows with a
        // blank code outside one-dimension tables.
        if (isDropDown){
            if(mLine!=null)
                mLine.setVisibility(View.INVISIBLE);
        }

        // Three cases, checked in order: a one-dimension table shows the title, a blank code shows
        // the title with no icon, and any other row gets project text built from the code.
        if(EnumManager.TABLE_STYLE.ONE_DIMENSION.val().equals(item.getTableType())){//单表配置单元格的附加属性
            mValue.setText(item.getTitlet());
        }else if(StringUtils.isBlank(bm)){
            mIcon.setVisibility(View.GONE);//不是工程类,隐藏状态图标
            mValue.setText(item.getTitlet());
            if(isDropDown){
                if(mLine!=null)
                    mLine.setVisibility(View.VISIBLE);
            }
        }else{//工程类,显示子项“N类N栋（户主）” ：“数值”
            setProjectTableItemView(item);
        }

            // A blank tbzt counts as not entered, like the configured TBZT_WLR value; the icon
            // drawable is set even when the icon has been hidden above.
            if(StringUtils.equals(zt, ReportCacheData.verifyAndSkipConfigData.get("TBZT_WLR")) || StringUtils.isBlank(zt)){
                //未录入
                if(SkinManager.getInstance().getSkinDrawable("un_entering_drawable") !=null ) {
                    mIcon.setImageDrawable(SkinManager.getInstance().getSkinDrawable("un_entering_drawable"));
                }else {
                    mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, DrawableRes.un_entering_drawable));
                }
            }else if(StringUtils.equals(zt, ReportCacheData.verifyAndSkipConfigData.get("TBZT_ZC"))){
                //暂存
                if(SkinManager.getInstance().getSkinDrawable("un_finish_drawable") !=null ) {
                    mIcon.setImageDrawable(SkinManager.getInstance().getSkinDrawable("un_finish_drawable"));
                }else {
                    mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, DrawableRes.un_finish_drawable));
                }
            }else if(StringUtils.equals(zt, ReportCacheData.verifyAndSkipConfigData.get("TBZT_BC_SHTG"))){

                //已审核通过
                if (StringUtils.equals(EnumManager.VERIFY_TYPE.SINGLE_VERIFY.getValue(), verifyType)) {
                    // Under single verification one icon is used; otherwise getAlld of "1" picks
                    // the all-approved icon and any other value the approved-once icon.
                    if( SkinManager.getInstance().getSkinDrawable("already_finish_drawable_unplsh") !=null ) {
                        mIcon.setImageDrawable(SkinManager.getInstance().getSkinDrawable("already_finish_drawable_unplsh"));
                    }else {
                        mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, DrawableRes.already_finish_drawable_unplsh));
                    }

                } else {
                    if (StringUtils.equals(item.getAlld(), "1")) {//全部审核通过
                        if ( SkinManager.getInstance().getSkinDrawable("already_finish_drawable_alld") !=null  ) {
                            mIcon.setImageDrawable(SkinManager.getInstance().getSkinDrawable("already_finish_drawable_alld"));
                        } else {
                            mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, DrawableRes.already_finish_drawable_alld));
                        }
                    }else {//单次审核通过

                        if ( SkinManager.getInstance().getSkinDrawable("already_finish_drawable") !=null  ) {
                            mIcon.setImageDrawable(SkinManager.getInstance().getSkinDrawable("already_finish_drawable"));
                        } else {
                            mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, DrawableRes.already_finish_drawable));
                        }
                    }
                }
            }else if(StringUtils.equals(zt, ReportCacheData.verifyAndSkipConfigData.get("TBZT_BC_SHBTG"))){
                // TBZT_BC_SHBTG shares the un_finish icon with TBZT_ZC.
                if(SkinManager.getInstance().getSkinDrawable("un_finish_drawable") !=null ) {
                    mIcon.setImageDrawable(SkinManager.getInstance().getSkinDrawable("un_finish_drawable"));
                }else {
                    mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, DrawableRes.un_finish_drawable));
                }

            }else if(StringUtils.equals(zt, ReportCacheData.verifyAndSkipConfigData.get("SBZT_YSB"))){
                // SBZT_YSB reuses the approved-once icon.
                if( SkinManager.getInstance().getSkinDrawable("already_finish_drawable") !=null  ) {
                    mIcon.setImageDrawable(SkinManager.getInstance().getSkinDrawable("already_finish_drawable"));
                }else {
                    mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, DrawableRes.already_finish_drawable));
                }
            }

    }
    private void setProjectTableItemView(TableValueDto item) {

        if(StringUtils.isEmpty(null) || StringUtils.equals(null, "1")){//工程选项（默认）：TableValueDto 不带工程类型，按默认处理

            //序号位数（设置几就取字符串后的几位）
            int xhws=2;
            // xhws is the number of trailing code characters read, 2 unless getCodeLength holds a
            // number. E.g. a code ending "0107" with xhws 2 gives xh 7, losing the leading zero.
            // Non-digits there or a code shorter than xhws throw, and the adapter's try catches
            // it.
            if(StringUtils.isNotBlank(item.getCodeLength())){
                xhws=Integer.parseInt(item.getCodeLength());
            }

            //序号
            int xh = Integer.parseInt(item.getTbdcdxxtm().substring(item.getTbdcdxxtm().length() - xhws, item.getTbdcdxxtm().length()));

            //户主（配置为空的情况下，则为人）
            String hz="人";
            if(StringUtils.isNotBlank(item.getMainTb())){
                hz=item.getMainTb();
            }
            // E.g. getCnDescribe "A（户主）", xh 7 and the default hz give "A（户主）第7人"; the check below
            // removes every "（户主）" and appends one, giving "A第7人（户主）". Only full-width brackets
            // match.
            String text =item.getCnDescribe()+"第"+xh+ hz;
            String last="户主";
            if(text.contains("（"+last+"）")){
                text=text.replace("（"+last+"）", "");
                text+="（"+last+"）";
            }
            mValue.setText(text);
        }
    }

    /**
     * Only drop-down rows change: the selected one gets background_color_light and the others
     * white_color. Each colour is set directly and also recorded with SkinManager as the
     * background attribute under the same resource name. A call for the closed spinner leaves the
     * background as it is.
     */
    public void changeBacgroundtItems(Context context,boolean isDropDown, boolean isSelect) {
        if(isDropDown && isSelect) {//下拉状态背景色进行着色
            main_layout.setBackgroundColor(context.getResources().getColor(ColorRes.background_color_light));
            SkinManager.getInstance().setSkinAttr(main_layout, "background", "background_color_light");
        }else if (isDropDown){
            //未选中的下拉项使用白色背景
            main_layout.setBackgroundColor(context.getResources().getColor(ColorRes.white_color));
            SkinManager.getInstance().setSkinAttr(main_layout, "background", "white_color");
        }
    }
}
