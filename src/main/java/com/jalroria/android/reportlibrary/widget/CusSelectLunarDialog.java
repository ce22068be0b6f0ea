/*
 * Shows a year-and-month picker as a dialog. A tab strip holds one zodiac-animal label per year
 * from startYear to endYear, and a DateTimePickerView below it is kept in step with the tabs. The
 * constructor clamps maxMonth, sets MAX_VALUE to the number of years and builds the view. initData
 * then fills the parallel year and label lists, wires the picker and tab listeners, and preselects
 * the last year. selectTime holds the chosen instant, recomputed on every change. Confirm passes
 * selectTime to the callback, shows a toast and dismisses.
 */
package com.jalroria.android.reportlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.res2.DimenResourceIds;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

/**
 * 按月选择时间，支持拖动和点选
 */
public class CusSelectLunarDialog extends Dialog implements View.OnClickListener {

    DateTimePickerView select_time;
    Context mContext;
    /**
     * Starts at 600 but the constructor replaces it with the year count. The adapter uses it as
     * the page count, and initData uses it as the list size.
     */
    int MAX_VALUE = 600;
    /**
     * Zodiac labels parallel to mYearList, so entry i labels year mYearList.get(i). The adapter
     * reads them as tab titles.
     */
    List<String> mList = new ArrayList<>();

    private List<String> mLunarList = new ArrayList<>(); // 生肖列表
    List<Integer> mYearList = new ArrayList<>(); // 年份列表
    private int startMonth = -1;

    TabLayout mTabLayout;
    private CusSelectLunarViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TextView tv_confirm, tv_cancel;
    /**
     * 0 means nothing has been computed yet; dateFormat returns null for 0.
     */
    long selectTime = 0;
    /**
     * This initialiser runs before the constructor body, while maxMonth is still 0, so the field
     * starts at 0 until the constructor resets it.
     */
    int currentMonth = this.maxMonth;

    /**
     * May be null; onClick checks it before calling.
     */
    private CusSelecLunarDialogOkCallback cusSelecLunarDialogOkCallback = null;
    private int startYear, endYear, maxMonth;

    /**
     * 生肖年月选择对话框
     */
    public CusSelectLunarDialog(Context context, int startYear, int startMonth, int endYear, int maxMonth,
            CusSelecLunarDialogOkCallback cusSelecLunarDialogOkCallback) {
        super(context, StyleRes.transparentFrameWindowStyle);
        this.mContext = context;
        this.startYear = startYear;
        this.endYear = endYear;
        // maxMonth is clamped to 1..12, e.g. 0 becomes 1 and 15 becomes 12. currentMonth below
        // takes the clamped value as a zero-based index.
        if (maxMonth <= 0) {
            this.maxMonth = 1;
        } else if (maxMonth > 12) {
            this.maxMonth = 12;
        } else {
            this.maxMonth = maxMonth;
        }
        this.startMonth = startMonth;
        this.currentMonth = this.maxMonth - 1;
        this.cusSelecLunarDialogOkCallback = cusSelecLunarDialogOkCallback;
        // For example, 2000 to 2023 gives 24. This must be set before onCreat, because initData
        // and the adapter size everything from it.
        MAX_VALUE = endYear - startYear + 1;
        onCreat();
    }

    private void onCreat() {
        final View view = LayoutInflater.from(mContext).inflate(LayoutRes.dialog_select_lunar, null);
        SkinManager.getInstance().applySkin(view);
        // Must come before setContentView, since a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_confirm = view.findViewById(ViewIds.tv_confirm);
        tv_cancel = view.findViewById(ViewIds.tv_cancel);
        select_time = view.findViewById(ViewIds.select_time);
        TabLayout tabLayoutBig = view.findViewById(ViewIds.tab_layout_big);
        TabLayout tabLayoutMiddle = view.findViewById(ViewIds.tab_layout_middle);
        TabLayout tabLayout = view.findViewById(ViewIds.tab_layout);
        // All three font-size variants are hidden. Only the one chosen from
        // ViewFontManager.fontSize is then shown and used: 2 selects middle, 3 selects big, and
        // anything else selects the default.
        tabLayoutBig.setVisibility(View.GONE);
        tabLayoutMiddle.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        if ("2".equals(ViewFontManager.fontSize)) {
            mTabLayout = tabLayoutMiddle;
        } else if ("3".equals(ViewFontManager.fontSize)) {
            mTabLayout = tabLayoutBig;
        } else {
            mTabLayout = tabLayout;
        }
        mTabLayout.setVisibility(View.VISIBLE);
        viewPager = view.findViewById(ViewIds.viewpager);
        initData(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        setCustomDialogWith();
    }

    /**
     * 设置dialog的大小，
     */
    public void setCustomDialogWith() {
        // 读取dialog宽度
        int customDialogWidth = mContext.getResources().getDimensionPixelOffset(DimenResourceIds.custom_dialog_width);
        // 设置dialog宽高
        getWindow().setLayout(customDialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initData(View view) {
        // Index 0 is the rat. Years map by (year - 1888) % 12, so 2020 gives 132 % 12 = 0, which
        // is the rat.
        mLunarList = Arrays.asList("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪");
        mYearList.clear();
        // The inner loop adds one entry per year and stops once MAX_VALUE entries exist. Since
        // MAX_VALUE equals the year count, a single pass fills both lists.
        while (mYearList.size() < MAX_VALUE) {
            for (int i = startYear; i <= endYear; i++) {
                mYearList.add(i);
                int index = (i - 1888)% 12;
                mList.add(mLunarList.get(index));
                if (mYearList.size() >= MAX_VALUE) {
                    break;
                }
            }
        }
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pagerAdapter = new CusSelectLunarViewPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so tab i shows the
        // zodiac label for year i.
        mTabLayout.setupWithViewPager(viewPager);
        select_time.initView(mContext, mYearList, startYear, startMonth, endYear, CusSelectLunarDialog.this.maxMonth);
        // 拖动日期时同步选中对应年份的标签
        select_time.setOnSelectDateListener((day, month) -> {
            currentMonth = month;
            // The bounds check keeps getTabAt from being called with an index that has no tab.
            if (day >= 0 && day < mTabLayout.getTabCount()) {
                mTabLayout.getTabAt(day).select();
            }

            if (day < mYearList.size()) {
                selectTime = getCurrentTime(mYearList.get(day), month);
            }

        });
        // The initial selection is the 20th of maxMonth in endYear. For example, endYear 2023 and
        // maxMonth 5 give month index 4, which is May 2023.
        selectTime = getCurrentTime(endYear, CusSelectLunarDialog.this.maxMonth - 1);
        // The last tab is selected before the tab listener is registered below, so this initial
        // selection does not run onTabSelected.
        mTabLayout.getTabAt(endYear - startYear).select();
        select_time.setCurrentYear(endYear - startYear, currentMonth);

        /**点击切换年份*/
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if ((position) < mYearList.size()) {
                    select_time.setCurrentYear(position, currentMonth);
                    // The month is read back from the picker after the year change, so
                    // currentMonth and selectTime follow the month the picker actually holds.
                    currentMonth = select_time.getmMonthIndex();
                    selectTime = getCurrentTime(mYearList.get(position),
                            CusSelectLunarDialog.this.currentMonth);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // A tap outside the buttons reaches onClick but lands in the empty else branch, so it does
        // nothing.
        view.findViewById(ViewIds.view_dismiss).setOnClickListener(this);
    }

    @Override
    public void show() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果虚拟键盘显示，则隐藏键盘
        if (null != imm && imm.isActive()) {
            // The keyboard is hidden only when the context is an Activity with a focused view,
            // because that view supplies the window token.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tv_confirm) {
            // 确定
            if (cusSelecLunarDialogOkCallback != null) {
                // The callback receives selectTime before the dialog dismisses.
                cusSelecLunarDialogOkCallback.onOkButtonClick(CusSelectLunarDialog.this, selectTime);
            }
            // For example, 2021 gives (2021 - 1888) % 12 = 1, which is the ox, so the toast reads
            // like 2021年 05月 属牛.
            int yearIndex = (Integer.valueOf(dateFormat(selectTime, "yyyy")) - 1888) % mLunarList.size();
            String lunar = mLunarList.get(yearIndex);
            Toast.makeText(mContext, dateFormat(selectTime, "yyyy年 MM月") + " 属" + lunar, Toast.LENGTH_SHORT).show();
            dismiss();
        } else if (id == ViewIds.tv_cancel) {

            // 取消
            dismiss();
        } else {
            // 按钮之外的空白区域
        }
    }

    /**
     * 设置要选择的时间
     */
    public void setCurrentYearAndMonth(int year, int month) {
        // Takes a one-based month, unlike currentMonth. A year below startYear is raised to
        // startYear, and a month of 0 or less becomes 1. Only in endYear is the month capped at
        // maxMonth; for example, month 14 with maxMonth 6 becomes 6, giving currentMonth 5.
        year = (year < startYear) ? startYear : year;
        month = month <= 0 ? 1 : month;
        if (year == endYear) {
            month = month > maxMonth ? maxMonth : month;
        }
        currentMonth = month - 1;
        select_time.setCurrentYear(year - startYear, currentMonth);
        selectTime = getCurrentTime(year, currentMonth);
    }

    /**
     * month is Calendar's zero-based month. The day is fixed at 20 so every month is valid, while
     * the time of day comes from the current clock.
     */
    final long getCurrentTime(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, 20);
        return calendar.getTime().getTime();
    }

    /**
     * 日期格式化
     *
     * @param timeMillis
     *            时间毫秒值
     * @param format
     *            格式
     */
    public String dateFormat(long timeMillis, String format) {
        // 0 is the "nothing selected" value of selectTime, so it yields null instead of a 1970
        // date.
        if (timeMillis == 0) {
            return null;
        }

        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(timeMillis);
    }

    public interface CusSelecLunarDialogOkCallback {
        /**
         * 点击 选择对话框中的确定按钮
         */
        void onOkButtonClick(CusSelectLunarDialog dialog, long time);

    }

}
