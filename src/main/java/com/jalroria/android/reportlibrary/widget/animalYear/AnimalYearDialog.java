/*
 * Builds a year picker view from an inflated layout and wraps it either in a platform AlertDialog
 * or in a CustomSXDialog. The view holds a list of years fed to an AnimalYearAdapter and, when
 * isWithMonth is set, a row of twelve month buttons. A year choice reaches val through the
 * adapter's CallBack, and a month choice reaches val_month through clearMonthViewClick, so callers
 * read getVal and getVal_month after a button press. createDialog or createDialogFragment must run
 * before initDialogData or onShowDialogData, because those use the adapter that createView
 * assigns. The year bounds and the month title are read only while the view is built, so their
 * setters must be called first.
 */
package com.jalroria.android.reportlibrary.widget.animalYear;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.reportlibrary.domain.dto.CellDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AnimalYearDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AnimalYearLogic;

import app.callback.CustomDialogListener;
import app.res2.DimenResourceIds;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AnimalYearDialog {
    private Context context;
    /**
     * Controls whether the month row is shown and built; it stays false unless the four-argument
     * constructors set it.
     */
    private boolean isWithMonth = false;
    /**
     * Chooses between two layouts and two ways of building the list data in createView.
     */
    private boolean haveSx = true;
    /**
     * Selected month from 1 to 12, or 0 for none; clearMonthViewClick resets it to 0 before
     * deciding.
     */
    private int val_month = 0;
    /**
     * Year last reported by the adapter callback or parsed in onShowDialogData; initDialogData
     * sets it to 0.
     */
    private int val;
    /**
     * Month buttons in month order, index i holding month i + 1; filled only by createMonthView,
     * so it stays empty when isWithMonth is false.
     */
    private List<Button> month_view = new ArrayList<Button>();
    private AnimalYearAdapter adapter;
    /**
     * May be null; a null or empty list makes the sx path fall back to the startYear..endYear
     * range.
     */
    private List<CellDTO> cellDTOs;
    /**
     * Lower bound passed to AnimalYearLogic, 1890 by default, with endYear defaulting to 2016.
     */
    private int startYear = 1890;
    private int endYear = 2016;
    /**
     * Text shown above the month row; a blank value hides that TextView.
     */
    private String title_for_month_value = "";

    /**
     * Leaves isWithMonth false and haveSx true.
     */
    public AnimalYearDialog(Context context, List<CellDTO> cellDTOs) {
        this.context = context;
        this.cellDTOs = cellDTOs;
    }

    public AnimalYearDialog(Context context,List<CellDTO> cellDTOs,boolean isWithMonth,boolean haveSx){
        this.context = context;
        this.cellDTOs=cellDTOs;
        this.isWithMonth=isWithMonth;
        this.haveSx=haveSx;
    }

    /**
     * Delegates with null cellDTOs, so the year list is built from the year range.
     */
    public AnimalYearDialog(Context context) {
        this(context, null);
    }

    public AnimalYearDialog(Context context,boolean isWithMonth,boolean haveSx){
        this(context,null, isWithMonth, haveSx);
    }


    public int getVal_month() {
        return val_month;
    }

    public void setVal_month(int val_month) {
        this.val_month = val_month;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }
    public String getTitle_for_month_value() {
        return title_for_month_value;
    }

    public void setTitle_for_month_value(String title_for_month_value) {
        this.title_for_month_value = title_for_month_value;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /**
     * Inflates one of two layouts by haveSx, applies the skin, sets the month title and the month
     * row visibility, builds the list data and installs a new adapter; selectYear is passed on to
     * AnimalYearLogic. The view is returned unattached, so each call makes a fresh view and a
     * fresh adapter that replaces the field.
     */
    private View createView(String selectYear) {
        AnimalYearLogic animalYearLogic = new AnimalYearLogic();
        View view_animalyear = null;
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (haveSx) {
            view_animalyear = inflater.inflate(LayoutRes.report_widget_animalyear_and_month,
                null);
        } else {
            view_animalyear = inflater.inflate(LayoutRes.report_widget_animalyear_and_month_nosx,
                null);
        }

        SkinManager.getInstance().applySkin(view_animalyear);
        TextView title_for_month=(TextView)view_animalyear.findViewById(ViewIds.title_for_month);
        if(StringUtils.isNotBlank(title_for_month_value)){
            title_for_month.setVisibility(View.VISIBLE);
            title_for_month.setText(title_for_month_value);
        }else{
            title_for_month.setVisibility(View.GONE);
        }
        LinearLayout report_widget_month_layout = (LinearLayout) view_animalyear
            .findViewById(ViewIds.report_widget_month_layout);
        // The month buttons are wired only here, so without isWithMonth clearMonthViewClick has
        // nothing to loop over.
        if (isWithMonth) {
            report_widget_month_layout.setVisibility(View.VISIBLE);
            createMonthView(view_animalyear);
        } else {
            report_widget_month_layout.setVisibility(View.GONE);
        }

        ListView animalyear_listview = (ListView) view_animalyear
            .findViewById(ViewIds.animalYear_listView);
        // With haveSx the data comes from startYear..endYear when cellDTOs is null or empty, and
        // from cellDTOs when it holds one or more.
        List<AnimalYearDTO> adaterList = new ArrayList<AnimalYearDTO>();
        if (haveSx) {
            adaterList = animalYearLogic.getAdapterData(startYear, endYear);
            if (cellDTOs == null || cellDTOs.size() < 1) {
                adaterList = animalYearLogic.getAdapterData(startYear, endYear,selectYear);
            } else {
                if (cellDTOs != null && cellDTOs.size() > 0) {
                    adaterList = animalYearLogic.getAdapterData(cellDTOs,selectYear);
                }

            }
        } else {
            // Without haveSx the list is always built from the year range and cellDTOs is ignored.
            adaterList = animalYearLogic.getAdapterDataNoSx(startYear, endYear,selectYear);
        }
        adapter = new AnimalYearAdapter(context, adaterList, haveSx);
        // The callback is the only way a year picked in the list reaches val; it hands the value
        // back to the adapter unchanged.
        adapter.setCallBack(new AnimalYearAdapter.CallBack() {
            @Override
            public int getYear(int position,int val) {
                setVal(val);
                return val;
            }
        });
        animalyear_listview.setAdapter(adapter);
        return view_animalyear;
    }

    /**
     * Looks up the twelve month buttons, stores them in month order, tags each with its month
     * number and routes clicks to clearMonthViewClick. A button missing from the layout stays in
     * the list as null and gets no tag or listener.
     */
    private void createMonthView(View view) {
        Button report_animalyear_month2 = (Button) view
            .findViewById(ViewIds.report_animalyear_month2);
        Button report_animalyear_month1 = (Button) view
            .findViewById(ViewIds.report_animalyear_month1);
        Button report_animalyear_month3 = (Button) view
            .findViewById(ViewIds.report_animalyear_month3);
        Button report_animalyear_month4 = (Button) view
            .findViewById(ViewIds.report_animalyear_month4);
        Button report_animalyear_month5 = (Button) view
            .findViewById(ViewIds.report_animalyear_month5);
        Button report_animalyear_month6 = (Button) view
            .findViewById(ViewIds.report_animalyear_month6);
        Button report_animalyear_month7 = (Button) view
            .findViewById(ViewIds.report_animalyear_month7);
        Button report_animalyear_month8 = (Button) view
            .findViewById(ViewIds.report_animalyear_month8);
        Button report_animalyear_month9 = (Button) view
            .findViewById(ViewIds.report_animalyear_month9);
        Button report_animalyear_month10 = (Button) view
            .findViewById(ViewIds.report_animalyear_month10);
        Button report_animalyear_month11 = (Button) view
            .findViewById(ViewIds.report_animalyear_month11);
        Button report_animalyear_month12 = (Button) view
            .findViewById(ViewIds.report_animalyear_month12);
        month_view.add(report_animalyear_month1);
        month_view.add(report_animalyear_month2);
        month_view.add(report_animalyear_month3);
        month_view.add(report_animalyear_month4);
        month_view.add(report_animalyear_month5);
        month_view.add(report_animalyear_month6);
        month_view.add(report_animalyear_month7);
        month_view.add(report_animalyear_month8);
        month_view.add(report_animalyear_month9);
        month_view.add(report_animalyear_month10);
        month_view.add(report_animalyear_month11);
        month_view.add(report_animalyear_month12);
        for (int i = 0; i < month_view.size(); i++) {
            Button button = month_view.get(i);
            if (button != null) {
                // The tag is an Integer, compared later through toString: the button at index 2
                // gets tag 3 and matches the string "3".
                button.setTag(i + 1);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        clearMonthViewClick(v.getTag().toString());

                    }
                });
            }
        }

    }

    /**
     * Makes the month buttons act as a single-choice group that can be toggled off. With month 3
     * selected, passing "3" deselects it and leaves val_month at 0; passing "5" selects button 5,
     * clears the others and sets val_month to 5. Passing "-1" matches no tag, so every button is
     * cleared and val_month is 0. parseInt is reached only when a tag matches, so val is always
     * numeric there.
     */
    final void clearMonthViewClick(String val) {
        val_month = 0;
        for (int i = 0; i < month_view.size(); i++) {
            Button button = month_view.get(i);
            // Null entries enter this branch but the inner check skips them, so getTag is never
            // called on a null button.
            if (button == null || val.equals(button.getTag().toString())) {
                if (button != null) {
                    if (button.isSelected()) {
                        button.setSelected(false);
                    } else {
                        button.setSelected(true);
                        val_month = Integer.parseInt(val);
                    }

                }

            } else {
                button.setSelected(false);
            }

        }

    }

    /**
     * Clears the year and month selection and redraws the list; it needs the adapter that
     * createView assigns.
     */
    public void initDialogData() {
        val = 0;
        val_month = 0;
        adapter.setSelect_year("");
        adapter.notifyDataSetChanged();
        clearMonthViewClick("-1");

    }

    /**
     * Both strings must pass the StringUtils.isNotBlank check, or nothing changes. Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    public void onShowDialogData(String selectyear, String selectMonth) {
        // Clearing with "-1" first makes the next call select selectMonth rather than toggle it
        // off if it was already selected. val_month is then set again, because clearMonthViewClick
        // leaves it at 0 when no button carries that month, for example when the month row was
        // never built.
        if (StringUtils.isNotBlank(selectyear) && StringUtils.isNotBlank(selectMonth)) {
            val = Integer.parseInt(selectyear);
            val_month = Integer.parseInt(selectMonth);
            adapter.setSelect_year(selectyear);
            adapter.notifyDataSetChanged();
            clearMonthViewClick("-1");
            clearMonthViewClick(selectMonth);
            val_month = Integer.parseInt(selectMonth);
        }
    }

    /**
     * Wraps a fresh content view in an AlertDialog with the title and both labels styled by the
     * same text appearance. The positive press goes to listener and the negative press only
     * dismisses. dialogTitle must not be null, since its length is read.
     */
    public Dialog createDialog(String dialogTitle,String selectYear, android.content.DialogInterface.OnClickListener listener) {
        View contentView = createView(selectYear);
        String positiveLabel =  context.getResources().getString(android.R.string.ok);
        SpannableStringBuilder positiveLabelSpannableStringBuilder = new SpannableStringBuilder(positiveLabel);
        positiveLabelSpannableStringBuilder.setSpan(new TextAppearanceSpan(context,StyleRes.report_content_textsize),0,positiveLabel.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String negativeLabel =  context.getResources().getString(android.R.string.cancel);
        SpannableStringBuilder negativeLabelSpannableStringBuilder = new SpannableStringBuilder(negativeLabel);
        negativeLabelSpannableStringBuilder.setSpan(new TextAppearanceSpan(context,StyleRes.report_content_textsize),0,negativeLabel.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(dialogTitle);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context,StyleRes.report_content_textsize),0,dialogTitle.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Dialog dialog = new AlertDialog.Builder(context).setView(contentView).setTitle(spannableStringBuilder)
                    .setPositiveButton(positiveLabelSpannableStringBuilder,listener).setNegativeButton(negativeLabelSpannableStringBuilder, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // A touch outside the dialog does not close it; only the two buttons do.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
    }


    /**
     * Builds the same content view but hands it to CustomSXDialog with a width of dp_560 in
     * pixels. The title is passed through toString, so the span is dropped and only the plain text
     * reaches the dialog.
     */
    public CustomDialog createDialogFragment(String dialogTitle,String selectYear,CustomDialogListener customDialogListener){
        View contentView = createView(selectYear);
        String positiveLabel =  context.getResources().getString(android.R.string.ok);
        SpannableStringBuilder positiveLabelSpannableStringBuilder = new SpannableStringBuilder(positiveLabel);
        positiveLabelSpannableStringBuilder.setSpan(new TextAppearanceSpan(context,StyleRes.report_content_textsize),0,positiveLabel.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String negativeLabel =  context.getResources().getString(android.R.string.cancel);
        SpannableStringBuilder negativeLabelSpannableStringBuilder = new SpannableStringBuilder(negativeLabel);
        negativeLabelSpannableStringBuilder.setSpan(new TextAppearanceSpan(context,StyleRes.report_content_textsize),0,negativeLabel.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(dialogTitle);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context,StyleRes.report_content_textsize),0,dialogTitle.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dialog_width_560 = context.getResources().getDimensionPixelOffset(DimenResourceIds.dp_560);
        // The three literal labels go in order to buttons 1, 2 and 3 of CustomSXDialog, which call
        // onPositiveClick, onNegativeClick and onNeutralClick on customDialogListener.
        return CustomSXDialog.newInstance(spannableStringBuilder.toString(),"确定","清除","取消",contentView,customDialogListener,dialog_width_560);
    }
}
