/*
 * Shows a year and month picker built from three wheels inflated from a layout chosen by font
 * size; the day wheel is only labelled and styled here. The year wheel lists the supplied years,
 * and choosing a year rebuilds the month wheel's range: 1..maxMonth in endYear, startMonth..12 in
 * startYear when startMonth is positive, and 1..12 otherwise. mMonthIndex tracks the month wheel's
 * own position, which in the start year is offset by startMonth-1. The year handler undoes that
 * offset before it switches ranges. OnSelectDateListener and setCurrentYear both use the month
 * index without the offset.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import adapter.ArrayWheelAdapter;
import adapter.NumericWheelAdapter;
import listener.OnItemSelectedListener;

import com.contrarywind.view.WheelView;
import com.jalroria.android.commonlibrary.util.ViewFontManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class DateTimePickerView extends LinearLayout {
    /**
     * Holds year numbers, which are compared with startYear and endYear; the year wheel's
     * positions index into this list.
     */
    List<Integer> mYearList = new ArrayList<>();
    private Context mContext;
    private WheelView wv_day;
    private WheelView wv_year;
    WheelView wv_month;
    int startYear;
    int endYear;
    int startMonth;
    /**
     * Calendar.MONTH is 0-based (January is 0). initView only adopts a positive value, so in
     * January the default constructors leave mMonthIndex at 0.
     */
    int maxMonth = Calendar.getInstance().get(Calendar.MONTH);
    /**
     * This is a position on the month wheel, not a month number; in the start year, position 0 is
     * month startMonth.
     */
    int mMonthIndex;
    /**
     * Last selected position in mYearList; the month handler reads the current year through it.
     */
    int mYearIndex;
    OnSelectDateListener onSelectDateListener;

    public DateTimePickerView(Context context) {
        super(context);
        mContext = context;
        // Both constructors pass a null list and zeros, so the year list stays empty and the start
        // and end years stay 0 until initView is called again with real values.
        initView(context, null, 0, 0,0,maxMonth);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, null, 0, 0,0,maxMonth);
    }

    /**
     * A non-positive start, end or maxMonth keeps the previous value, while startMonth is always
     * overwritten, and 0 turns the start-year offset off. For example, maxMonth 6 gives
     * mMonthIndex 5, which is month 6 on the 1..12 wheel.
     */
    public void initView(Context context,List<Integer> list,int start,int startMonth,int end,int maxMonth){
        if (list!=null){
            mYearList.clear();
            mYearList.addAll(list);
        }
        if (maxMonth>0){
            this.maxMonth = maxMonth;
            mMonthIndex = maxMonth-1;
        }
        if (start>0){
            startYear = start;
        }
        if (end>0){
            endYear = end;
        }
        this.startMonth = startMonth;

        // Picks one of three layout variants (normal, middle, big) and inflates it into this view
        ViewFontManager.getInstance().inflateByFontSize(context, LayoutRes.custom_pickerview_time,
                LayoutRes.custom_pickerview_time_middle, LayoutRes.custom_pickerview_time_big, DateTimePickerView.this);
        initWheelTime();
    }
    private void initWheelTime() {
        wv_year = (WheelView) findViewById(ViewIds.year);
        wv_month = (WheelView) findViewById(ViewIds.month);
        wv_day = (WheelView) findViewById(ViewIds.day);



        // The year wheel shows the mYearList entries, so the list must be filled before this runs.
        wv_year.setAdapter(new ArrayWheelAdapter<>(mYearList));

        wv_year.setGravity(Gravity.CENTER);

        // The full range stays in place until a year is selected or setCurrentYear is called.
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setGravity(Gravity.CENTER);
        wv_year.setOnItemSelectedListener(new OnItemSelectedListener(){

            @Override
            public void onItemSelected(int index) {

                int year_num = mYearList.get(index);
                // Coming from the start year, the index is shifted; bring it back to 1..12.
                if (startMonth>0 && startYear != endYear && mYearIndex<mYearList.size() && mYearList.get(mYearIndex) == startYear){
                    mMonthIndex = mMonthIndex+startMonth-1;
                }
                // The end year is checked first, so when startYear equals endYear the 1..maxMonth
                // range wins.
                if (year_num == endYear){
                    // Clamps to the last position of the 1..maxMonth wheel; with maxMonth 6, index
                    // 9 becomes 5.
                    if (mMonthIndex>maxMonth-1){
                        mMonthIndex = maxMonth-1;
                    }

                    wv_month.setAdapter(new NumericWheelAdapter(1, maxMonth));
                }else if(startMonth>0 && year_num == startYear){
                    // The start year only lists months from startMonth on, so the wheel index is shifted
                    if (mMonthIndex<startMonth){
                        // Any index below startMonth-1 would go negative after the subtraction, so
                        // the first listed month is chosen instead.
                        mMonthIndex = 0;
                    }else {
                        // With startMonth 4, index 5 (month 6) becomes 2, which is month 6 on the
                        // 4..12 wheel.
                        mMonthIndex = mMonthIndex - startMonth+1;
                    }

                    wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                }else {
                    wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                }

                // Stored before the callback and before the month handler next runs, because that
                // handler reads mYearList.get(mYearIndex).
                mYearIndex = index;
                if (null != onSelectDateListener){
                    if(startMonth>0 && year_num == startYear){
                        // Reports the unshifted index: wheel position 2 with startMonth 4 is
                        // reported as 5.
                        onSelectDateListener.onSelectDateListener(mYearIndex,mMonthIndex+startMonth-1);
                    }else {
                        onSelectDateListener.onSelectDateListener(mYearIndex,mMonthIndex);
                    }

                }
                // Moves the month wheel to the recomputed position after its adapter was replaced.
                wv_month.setCurrentItem(mMonthIndex);
            }

        });

        wv_month.setOnItemSelectedListener(new OnItemSelectedListener(){

            @Override
            public void onItemSelected(int index) {
                // Keeps the raw wheel position; the start-year offset is added only when
                // reporting.
                mMonthIndex = index;
                if (null != onSelectDateListener){
                    // Requires mYearIndex to be a valid position in mYearList.
                    int year_num = mYearList.get(mYearIndex);
                    if(startMonth>0 && year_num == startYear){
                        onSelectDateListener.onSelectDateListener(mYearIndex,mMonthIndex+startMonth-1);
                    }else {
                        onSelectDateListener.onSelectDateListener(mYearIndex,mMonthIndex);
                    }

                }
            }

        });


        setLabels("年", "月", "日");
        setCyclic(false);
        // 0 is a fully transparent ARGB color, so the dividers are not drawn visibly.
        setDividerColor(0);
        setDividerType(WheelView.DividerType.FILL);
        setLineSpacingMultiplier(1.6F);
        setTextColorOut(0xFFA8A8A8);
        setTextColorCenter(0xFF2a2a2a);
        isCenterLabel(false);
    }

    private void setLabels(String label_year, String label_month, String label_day) {
        if (label_year != null) {
            wv_year.setLabel(label_year);
        } else {
            wv_year.setLabel(mContext.getString(StringIds.pickerview_year));
        }

        if (label_month != null) {
            wv_month.setLabel(label_month);
        } else {
            wv_month.setLabel(mContext.getString(StringIds.pickerview_month));
        }

        if (label_day != null) {
            wv_day.setLabel(label_day);
        } else {
            wv_day.setLabel(mContext.getString(StringIds.pickerview_day));
        }
    }

    private void setTextXOffset(int xoffset_day, int xoffset_month, int xoffset_year) {
        wv_day.setTextXOffset(xoffset_day);
        wv_month.setTextXOffset(xoffset_month);
        wv_year.setTextXOffset(xoffset_year);
    }

    private void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
    }

    private void setTextColorOut(int textColorOut) {
        wv_day.setTextColorOut(textColorOut);
        wv_month.setTextColorOut(textColorOut);
        wv_year.setTextColorOut(textColorOut);
    }

    private void setTextColorCenter(int textColorCenter) {
        wv_day.setTextColorCenter(textColorCenter);
        wv_month.setTextColorCenter(textColorCenter);
        wv_year.setTextColorCenter(textColorCenter);
    }

    private void setDividerColor(int dividerColor) {
        wv_day.setDividerColor(dividerColor);
        wv_month.setDividerColor(dividerColor);
        wv_year.setDividerColor(dividerColor);
    }

    private void setDividerType(WheelView.DividerType dividerType) {
        wv_day.setDividerType(dividerType);
        wv_month.setDividerType(dividerType);
        wv_year.setDividerType(dividerType);
    }

    private void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        wv_day.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_month.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_year.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    private void isCenterLabel(boolean isCenterLabel) {
        wv_day.isCenterLabel(isCenterLabel);
        wv_month.isCenterLabel(isCenterLabel);
        wv_year.isCenterLabel(isCenterLabel);
    }

    /**
     * month is an unshifted month index (0 means the first month), on the same scale the listener
     * reports. It is mapped to a wheel position with the same rules as the year handler, except
     * that no offset is undone first. For example, with startMonth 4 and month 5 in the start
     * year, the wheel shows 4..12 at position 2.
     */
    public void setCurrentYear(int index,int month){
        wv_year.setCurrentItem(index);
        mYearIndex = index;
        mMonthIndex = month;
        int year_num = mYearList.get(index);
        if (year_num == endYear){
            if (mMonthIndex>maxMonth-1){
                mMonthIndex = maxMonth-1;
            }
            wv_month.setAdapter(new NumericWheelAdapter(1, maxMonth));
        }else if(startMonth>0 && year_num == startYear){
            if (mMonthIndex<startMonth){
                mMonthIndex = 0;
            }else {
                mMonthIndex = mMonthIndex - startMonth+1;
            }
            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
        }else {
            wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        }
        wv_month.setCurrentItem(mMonthIndex);

    }

    /**
     * Returns the wheel position, which in the start year is relative to startMonth rather than to
     * the first month.
     */
    public int getmMonthIndex() {
        return mMonthIndex;
    }

    public void setOnSelectDateListener(OnSelectDateListener onSelectDateListener){
        this.onSelectDateListener = onSelectDateListener;
    }

    /**
     * index is a position in the year list; month is the unshifted month index.
     */
    public interface OnSelectDateListener{
        void onSelectDateListener(int index,int month);
    }
}
