/*
 * Lists AnimalYearDTO rows as a grid of tappable year cells and tracks a single selected year.
 * With haveSx each row starts with a non-clickable name cell followed by year cells, the cell
 * count per row being AnimalYearLogic.getMax plus one; without it each row holds four equal-width
 * year cells. select_year holds the selected year as text: binding marks the matching cell and
 * remembers it in select_year_view. A click records the new year, notifies CallBack, and moves the
 * highlight by way of lastTv.
 */
package com.jalroria.android.reportlibrary.widget.animalYear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.ColorRes;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AnimalYearDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AnimalYearLogic;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AnimalYearAdapter extends BaseAdapter {

    private Context mContext;
    private List<AnimalYearDTO> mItems;
    private boolean haveSx;
    /**
     * Compared against each cell's tag text; empty means no year is preset.
     */
    String                  select_year    = "";
    CallBack                mCallBack;
    private LayoutInflater  inflater;
    /**
     * Cells per row when haveSx: the year cells plus one for the name.
     */
    private int             max;
    /**
     * Cell clicked most recently, deselected by the next click.
     */
    TextView lastTv;
    /**
     * Cell selected during binding because it matched select_year, cleared by the first click
     * after that.
     */
    TextView select_year_view;
    public AnimalYearAdapter(Context context, List<AnimalYearDTO> items, boolean haveSx) {
        this.mContext = context;
        this.mItems = items;
        this.haveSx = haveSx;
        inflater = LayoutInflater.from(mContext);
        this.max = new AnimalYearLogic().getMax(items) + 1;
    }

    public String getSelect_year() {
        return select_year;
    }

    public void setSelect_year(String select_year) {
        this.select_year = select_year;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }


    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    class HolderView {
        LinearLayout group;
        List<TextView> tvs;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(LayoutRes.report_widget_animalyear_item, parent, false);
            holder = new HolderView();
            holder.group = (LinearLayout) convertView.findViewById(ViewIds.group);
            holder.tvs = new ArrayList<>();

            //报告问题没有生肖 只要显示年
            if (haveSx) {
                // Cell 0 shows the name, so each row reads max - 1 years from getYears.
                for (int j = 0; j < max; j++) {
                    View cell = inflater.inflate(LayoutRes.report_widger_textview_item, null);
                    SkinManager.getInstance().applySkin(cell);
                    TextView tv = (TextView) cell.findViewById(ViewIds.tv_item);
                    holder.tvs.add(tv);
                    holder.group.addView(cell);
                }
            } else {
                // With four cells, each row reads the first four entries of getYears.
                for (int j = 0; j < 4; j++) {
                    View cell = inflater.inflate(LayoutRes.report_widger_textview_item_21sp, null);
                    SkinManager.getInstance().applySkin(cell);
                    // Weight 1 spreads the four cells evenly.
                    cell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    TextView tv = (TextView) cell.findViewById(ViewIds.tv_item);
                    holder.tvs.add(tv);
                    holder.group.addView(cell);
                }
            }

            SkinManager.getInstance().applySkin(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Cleared when its row is rebound, so a click never deselects a recycled cell.
        if (holder.tvs.contains(lastTv)) {
            lastTv = null;
        }

        // 有生肖时偶数行为白色
        if (position % 2 == 0 && haveSx) {
            holder.group.setBackgroundResource(ColorRes.white_color);
        } else if (haveSx) {
            holder.group.setBackgroundResource(ColorRes.background_color);
            SkinManager.getInstance().setSkinAttr(holder.group, "background", "background_color");
        }

        AnimalYearDTO item = mItems.get(position);
        int count = 0;
        for (int i = 0; i < holder.tvs.size(); i++) {
            TextView tv_ = holder.tvs.get(i);
            tv_.setVisibility(View.VISIBLE);

            //生肖名称
            if (i == 0 && haveSx) {
                tv_.setClickable(false);
                tv_.setText(item.getName());
                tv_.setTag(tv_.getText().toString());
            } else {
                // count advances only for year cells, so with haveSx cell i shows getYears().get(i
                // - 1).
                int year = item.getYears().get(count);
                tv_.setClickable(true);
                tv_.setText(year + "");
                // An Integer tag marks a clickable year; name and placeholder cells carry String
                // tags, which the click handler ignores.
                tv_.setTag(year);
                tv_.setVisibility(View.VISIBLE);
                count++;
            }

            /** 例如每年12生肖 最后一年有些生肖不存在  不显示该年份生肖  */
            if (String.valueOf(AnimalYearLogic.defaultNullYear).equals(tv_.getText().toString())) {
                tv_.setClickable(false);
                tv_.setVisibility(View.INVISIBLE);
                tv_.setTag(tv_.getText().toString());
            }

            // Keyed tag holding the column index; it leaves the plain tag used for matching and
            // clicks untouched.
            tv_.setTag(ViewIds.tv_item, i);
            /** 标记默认选中的年份*/
            if (StringUtils.isNotBlank(select_year) && select_year.equals(tv_.getTag().toString())) {
                tv_.setSelected(true);
                select_year_view = tv_;
            } else {
                tv_.setSelected(false);
            }


            // Each bind replaces the cell's listener with one capturing this row's position.
            tv_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof Integer) {
                        if (lastTv != null) {
                            lastTv.setSelected(false);
                        }
                        if (mCallBack != null) {
                            // The int returned by getYear is not used.
                            mCallBack.getYear(position, (Integer) v.getTag());
                        }
                        v.setSelected(true);
                        lastTv = (TextView) v;
                        /** 保存最后一次选择的年份*/
                        select_year = v.getTag().toString();

                        //清除默认选中年份的选中样式
                        if(select_year_view != null){
                            select_year_view.setSelected(false);
                            select_year_view = null;
                            // Redrawing lets the bind step mark the clicked cell through
                            // select_year, which sets select_year_view to that cell again.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        return convertView;
    }

    public interface CallBack {
        int getYear(int position, int year);
    }
}
