/*
 * Feeds a Spinner from a JSONArray of JSONObject rows, building both the closed view and the
 * drop-down rows from a layout chosen by the spinnerLayoutType string. Each row view is inflated
 * once, skinned, and given a JsonArrayAdapterViewHolderImp that is kept in its tag. The holder
 * refills the row through convertItems on every bind, with a flag saying whether it is a drop-down
 * entry. getValue and setValue read and pick the selection by a named column of those objects, and
 * exceptions during binding or lookup are printed and swallowed rather than thrown.
 */
package com.jalroria.android.reportlibrary.widget.adapter.jsonArray;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.config.EnumManager.SpinnerLayoutStyleEnum;
import com.jalroria.android.reportlibrary.widget.adapter.BaseSpinnerAdapter;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json数组转化
 */
public class JsonArrayAdapter extends BaseAdapter implements BaseSpinnerAdapter<JsonArrayAdapterViewHolderImp> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the array reference as passed in, so addItem writes into the caller's array, while
     * setItems swaps in a different one.
     */
    private JSONArray item;
    private String spinnerLayoutType;
    /**
     * 是否可以编辑
     */
    private boolean isEnable = true;

    /**
     * 初始化Adapter数组
     *
     * @param context           上下文
     * @param jsonarray         源数据
     * @param spinnerLayoutType 布局类型
     */
    public JsonArrayAdapter(Context context, JSONArray jsonarray, String spinnerLayoutType) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.item = jsonarray;
        this.spinnerLayoutType = spinnerLayoutType;
    }

    /**
     * Only stores the flag; rows pick it up on their next bind, so a row already drawn keeps its
     * old state until the adapter refreshes.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    public int getCount() {
        return item.length();
    }

    @Override
    public Object getItem(int position) {
        // Stays null when JSONArray.get throws, for example for an index past the end, so callers
        // get null instead of an exception.
        Object object = null;
        try {
            object = item.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JsonArrayAdapterViewHolderImp holder = null;
        try {
            if (convertView == null) {
                convertView = getSpinnerLayout(spinnerLayoutType);
                SkinManager.getInstance().applySkin(convertView);
                holder = getViewHolder();
                holder.convertView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (JsonArrayAdapterViewHolderImp) convertView.getTag();
            }
            // Only the closed view is searched for an arrow; layouts without spinner_item_arrow
            // simply skip this step.
            ImageView v_arrow = convertView.findViewById(ViewIds.spinner_item_arrow);
            if (v_arrow != null) {
                v_arrow.setEnabled(isEnable);
            }
            // false marks this as the closed view, so the holder applies normal fonts and keeps
            // the value single-line as laid out.
            holder.convertItems(context, item, position, false, isEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public Object getValue(Spinner mSpinner, String colname) {
        try {
            // The selected item is the JSONObject at the selected position, as returned by
            // getItem; a missing column makes get throw, which ends as null.
            JSONObject object = (JSONObject) mSpinner.getSelectedItem();
            if (object != null) {
                return object.get(colname);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setValue(Spinner mSpinner, String colname, Object value) {

        // Compares values as strings, so a numeric 3 matches a row holding "3"; a row lacking the
        // column throws inside the try and is skipped. When nothing matches, position 0 is
        // selected, and passing false asks for no selection animation.
        for (int i = 0; i < getCount(); i++) {
            try {
                Object rowValue = ((JSONObject) getItem(i)).get(colname);
                if (StringUtils.equals(String.valueOf(value), String.valueOf(rowValue))) {
                    mSpinner.setSelection(i, false);//设置默认选项
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mSpinner.setSelection(0, false);//设置默认选项
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        JsonArrayAdapterViewHolderImp holder = null;
        try {
            if (convertView == null) {
                convertView = getDropDownSpinnerLayout(spinnerLayoutType);
                SkinManager.getInstance().applySkin(convertView);
                holder = getViewHolder();
                holder.convertView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (JsonArrayAdapterViewHolderImp) convertView.getTag();
            }
            // true tells the holder this is a drop-down row, which turns on multi-line values and
            // bold fonts.
            holder.convertItems(context, item, position, true, isEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getSpinnerLayout(String spinnerLayoutType) {
        // A type string that is none of the four enum values leaves the result null.
        View view = null;
        if (StringUtils.equals(spinnerLayoutType, SpinnerLayoutStyleEnum.KEY_VALUE.getValue())) {
            view = inflater.inflate(LayoutRes.common_spinner_item, null);
        } else if (StringUtils.equals(spinnerLayoutType, SpinnerLayoutStyleEnum.NOKEY_VALUE.getValue())) {
            view = inflater.inflate(LayoutRes.common_spinner_item_no_key, null);
        } else if (StringUtils.equals(spinnerLayoutType, SpinnerLayoutStyleEnum.NOKEY_VALUE_GRACITY.getValue())) {
            view = inflater.inflate(LayoutRes.common_spinner_item_no_key_center_horizontal, null);
        } else if (StringUtils.equals(spinnerLayoutType, SpinnerLayoutStyleEnum.NOKEY_VALUE_ICON.getValue())) {
            view = inflater.inflate(LayoutRes.spinner_item_nokey_value_icon, null);
        }

        return view;
    }


    /**
     * Unlike getSpinnerLayout, the two no-key styles share one drop-down layout, and the icon
     * style reuses the same layout as its closed view.
     */
    public View getDropDownSpinnerLayout(String spinnerLayoutType) {
        View view = null;
        if (StringUtils.equals(spinnerLayoutType, SpinnerLayoutStyleEnum.KEY_VALUE.getValue())) {
            view = inflater.inflate(LayoutRes.common_spinner_item_dropdown, null);
        } else if (StringUtils.equals(spinnerLayoutType, SpinnerLayoutStyleEnum.NOKEY_VALUE.getValue())) {
            view = inflater.inflate(LayoutRes.common_spinner_item_dropdown_no_key, null);
        } else if (StringUtils.equals(spinnerLayoutType, SpinnerLayoutStyleEnum.NOKEY_VALUE_GRACITY.getValue())) {
            view = inflater.inflate(LayoutRes.common_spinner_item_dropdown_no_key, null);
        } else if (StringUtils.equals(spinnerLayoutType, SpinnerLayoutStyleEnum.NOKEY_VALUE_ICON.getValue())) {
            view = inflater.inflate(LayoutRes.spinner_item_nokey_value_icon, null);
        }

        return view;
    }

    @Override
    public JsonArrayAdapterViewHolderImp getViewHolder() {
        return new JsonArrayAdapterViewHolderImp();
    }

    /**
     * Appends to the array in place without calling notifyDataSetChanged, unlike setItems.
     */
    public void addItem(JSONObject obj) {
        item.put(obj);
    }

    /**
     * Replaces the whole data set and asks attached views to redraw.
     */
    public void setItems(JSONArray array) {
        this.item = array;
        notifyDataSetChanged();
    }

}
