/*
 * Adapts a list of TableValueDto rows for a Spinner, picking row layouts by spinnerLayoutType and
 * leaving binding to ChangeReportSpinnerViewHolderImp. Each new view is skinned through
 * SkinManager when inflated and carries its holder as the tag. In the drop-down, the row whose
 * index equals select_position is tinted, which the caller controls through setSelect_position.
 */
package com.jalroria.android.reportlibrary.widget.adapter.jsonArray;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.widget.adapter.BaseSpinnerAdapter;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.res2.LayoutRes;

/**
 * 变更报表条目下拉列表适配器
 */
public class ChangeReportSpinnerAdapter extends BaseAdapter implements BaseSpinnerAdapter<ChangeReportSpinnerViewHolderImp> {

    private Context mContext;
    private List<TableValueDto> mItems; //数据源
    private LayoutInflater inflater;
    private String spinnerLayoutType;

    /**
     * -1 matches no row, so no drop-down row is tinted until a position is set; e.g. after
     * setSelect_position(2) row 2 gets background_color_light and every other row white_color.
     */
    private int select_position=-1;

    public int getSelect_position() {
        return select_position;
    }

    public void setSelect_position(int select_position) {
        this.select_position = select_position;
    }

    public ChangeReportSpinnerAdapter(Context context, List<TableValueDto> items, String spinnerLayoutType) {
        super();
        mContext = context;
        mItems = items;
        inflater = LayoutInflater.from(mContext);
        this.spinnerLayoutType = spinnerLayoutType;
    }


    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChangeReportSpinnerViewHolderImp holder = null;
        View view=convertView;
        // Inflation, skinning and binding share one try, so an exception is printed and the view
        // reached so far is returned.
        try {
            if (view == null) {
                view= getSpinnerLayout(spinnerLayoutType);
                // Skin is applied once, at inflation; recycled views keep it.
                SkinManager.getInstance().applySkin(view);
                holder = getViewHolder();

                holder.convertView(view);
                view.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView
                // and the ImageView.
                holder = (ChangeReportSpinnerViewHolderImp) view.getTag();
            }

                holder.convertItems(mContext, mItems, position, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ChangeReportSpinnerViewHolderImp holder = null;
        View view=convertView;
        try {
            if (view != null) {
                holder = (ChangeReportSpinnerViewHolderImp) view.getTag();
            } else {
                view= getSpinnerLayoutforDropDownView(spinnerLayoutType);
                SkinManager.getInstance().applySkin(view);
                holder = getViewHolder();
                holder.convertView(view);
                view.setTag(holder);
            }

                holder.convertItems(mContext, mItems, position, true, true);
                // Runs after convertItems so the background is set on every bind, which also
                // resets a recycled view that used to be the selected row.
                holder.changeBacgroundtItems(mContext,true,(select_position==position)?true:false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public Object getValue(Spinner spinner, String key) {  return null;  }
    @Override
    public void setValue(Spinner spinner, String key, Object value) {   }

    @Override
    public View getSpinnerLayout(String spinnerLayoutType) {
        // Only NOKEY_VALUE_ICON has a layout here; any other type returns null.
        if(StringUtils.equals(spinnerLayoutType, EnumManager.SpinnerLayoutStyleEnum.NOKEY_VALUE_ICON.getValue())){
            return inflater.inflate(LayoutRes.spinner_item_nokey_value_icon_for_actionbar, null);
        }
        return null;
    }
    public View getSpinnerLayoutforDropDownView(String spinnerLayoutType) {
        if(StringUtils.equals(spinnerLayoutType, EnumManager.SpinnerLayoutStyleEnum.NOKEY_VALUE_ICON.getValue())){
            // The drop-down uses a different layout from the closed spinner's action-bar layout
            // for the same type.
            return  inflater.inflate(LayoutRes.spinner_item_nokey_value_icon, null);
        }
        return null;
    }

    @Override
    public ChangeReportSpinnerViewHolderImp getViewHolder() {
        return new ChangeReportSpinnerViewHolderImp();
    }


    /**
     * Swaps the list reference and redraws; select_position is left as it was, so it keeps
     * pointing at the same index in the new list.
     */
    public void setItems(List<TableValueDto> mContentValues) {
        mItems = mContentValues;
        notifyDataSetChanged();
    }
}
