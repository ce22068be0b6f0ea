/*
 * Dialog fragment that lets the user fill in filter conditions, run a query and pick one matching
 * row. newInstance looks up the cached condition definitions for the block's table. Once the view
 * exists, initViews builds the list and adapter, and fillScreenWidgets adds one input widget per
 * supported condition, each writing its value into PDA_CJ_PZ through ValueChangeListener. The
 * search button builds the SQL through PDA_CJ_PZ and shows the rows, and tapping a row hands it to
 * resultListener and closes the dialog. resultRows and adapter are package-visible so the sibling
 * listener classes can reach them.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.CatalogTitleCallback;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 筛选过的 目录数据弹框框
 */

public class ViewScreenDataDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = ViewScreenDataDialog.class.getSimpleName();
    /**
     * Receives the tapped row through DialogItemSelectListener. When it is null, a tap does
     * nothing.
     */
    CatalogTitleCallback resultListener;
    /**
     * Rows from the latest search, and the same list the adapter shows. CheckAllListener writes
     * check flags into it. search() replaces it but never leaves it null.
     */
    List<LinkedHashMap> resultRows = new ArrayList<>();
    private LayoutInflater inflater;
    private RecyclerView resultList;
    /**
     * After fillScreenWidgets this holds the query text of the last condition row read, which is
     * what search() runs.
     */
    private String querySql;
    private LinearLayout conditionContainer;
    /**
     * Every widget added by fillScreenWidgets, kept so that reset can clear them.
     */
    private List<ExtWidgetInterface> widgets = new ArrayList<>();
    ScreenAdapter adapter;
    private BlockDTO block;

    public static ViewScreenDataDialog newInstance(BlockDTO block,CatalogTitleCallback resultListener) {
        ViewScreenDataDialog fragment = new ViewScreenDataDialog();
        fragment.resultListener = resultListener;
        fragment.block = block;
        //得到表名
        String[] table = fragment.block.getTableNameAndType().split(Constants.SPLITSTYLE);
        // Cached condition definitions for the add-from-DC type, keyed by table name. If the type
        // or the table is missing, valueRows stays null and no widgets are built.
        Map<String, List<ContentValues>> map = ReportCacheData.twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.ADD_FROM_DC.getValue());
        if(map!=null){
            if(map.containsKey(table[0])){
                fragment.valueRows = ReportCacheData.twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.ADD_FROM_DC.getValue()).get(table[0]);
            }
        }
        return fragment;
    }

    /**
     * One ContentValues per condition widget for this table. It is null when the cache had none.
     */
    private List<ContentValues> valueRows;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.DeviceDefault_Light_ButtonBar_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.report_add_catalog_sql, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 换肤
        SkinManager.getInstance().applySkin(view);
        inflater = LayoutInflater.from(getActivity());
        SkinManager.getInstance().applySkin(view);
        // The order is needed: inflater is set above and initViews creates conditionContainer and
        // adapter, and fillScreenWidgets and search both depend on these.
        initViews(view);
        initActionBar(view);
        fillScreenWidgets();
    }

    private void initViews(View view) {
        resultList = view.findViewById(R.id.two_dimension_scan_result_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultList.setLayoutManager(layoutManager);
        resultList.setItemAnimator(new DefaultItemAnimator());
        conditionContainer = view.findViewById(R.id.scan_condition);
        adapter = new ScreenAdapter(getActivity(), new DialogItemSelectListener(this));
        resultList.setAdapter(adapter);
        TextView resetBt = view.findViewById(R.id.reset_bt);
        TextView scanBt = view.findViewById(R.id.scan_bt);
        Button exportBt = view.findViewById(R.id.catalog_export);
        CheckBox checkAll = view.findViewById(R.id.scan_all_choice);
        RelativeLayout scan_bottom = view.findViewById(R.id.scan_bottom);
        scan_bottom.setVisibility(View.GONE);
        scanBt.setOnClickListener(this);
        exportBt.setOnClickListener(this);
        resetBt.setOnClickListener(this);
        checkAll.setOnCheckedChangeListener(new CheckAllListener(this));
    }

    protected void initActionBar(View view) {
        view.findViewById(R.id.report_actionbar_return).setOnClickListener(new CloseClickListener(this));
    }


    /**
     * 添加筛选 条件控件
     */
    private void fillScreenWidgets() {
        if (valueRows == null) {
            return;
        }
        for (ContentValues table : valueRows) {
            View widgetView = null;
            String type = table.getAsString(TWO_DIMENSION_ADD.VIEW_TYPE);
            final String key = table.getAsString(TWO_DIMENSION_ADD.PREFIX_DESCRIBE);
            String describle = table.getAsString(TWO_DIMENSION_ADD.SUFFIX_DESCRIBE);
            querySql = table.getAsString(TWO_DIMENSION_ADD.QUERY_SQL);
            String columnName = table.getAsString(TWO_DIMENSION_ADD.COLUM_NNAME);
            // The stored value for each row's column is cleared first, even for rows whose view
            // type is skipped below. This leaves no earlier value stored under that column.
            PDA_CJ_PZ.setOtherData(columnName, "");
            if (StringUtils.equals(EnumManager.TWO_DIMENSION_ADD_VIEW_TYPE.EDITTEXT.getValue(),type)) {
                widgetView = inflater.inflate(R.layout.report_widget_edittext_vertical, null);
            } else if (StringUtils.equals(EnumManager.TWO_DIMENSION_ADD_VIEW_TYPE.SPINNER.getValue(),type)) {
                widgetView = inflater.inflate(R.layout.report_widget_spinner, null);
            } else {
                // Only the EDITTEXT and SPINNER view types get a widget. Any other type adds
                // nothing to the container.
                continue;
            }

            SkinManager.getInstance().applySkin(widgetView);
            // Both layouts must hold a view with id component that implements ExtWidgetInterface,
            // or the cast fails.
            final ExtWidgetInterface widget = (ExtWidgetInterface) widgetView.findViewById(R.id.component);
            widgets.add(widget);
            // An edit text shows the prefix description as its hint.
            if (widget instanceof ExtEditText) {
                ((ExtEditText) widget).setHint(key);
                ((ExtEditText) widget).setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                ((ExtEditText) widget).setHintTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_secondcolor));
            }

            // Each widget gets its own listener bound to its column, so a change writes only that
            // column's value.
            widget.setOnExtValueChangedListener(new ValueChangeListener(this,columnName));
            conditionContainer.addView(widgetView);
        }
    }

    /**
     * Sets each widget back to an empty value. It does not rerun the query or clear the result
     * list.
     */
    private void resetWidgets() {
        for(ExtWidgetInterface widget:widgets){
            widget.setValue("");
        }
    }

    private void search() {
        // querySql goes through PDA_CJ_PZ.getSqlString before it runs. This is the same class the
        // condition widgets write their values into.
        String querySqlNeedKey = PDA_CJ_PZ.getSqlString(querySql,VerifyAndSkipCommonDTO.getInstance());
        resultRows = AppDatabase.getInstance().queryRowMaps(querySqlNeedKey,null);
        // A null or empty result shows a toast and becomes a new empty list. This clears the old
        // rows from the screen, and the adapter and CheckAllListener never receive null.
        if (resultRows==null || resultRows.size()==0){
            ToastUtils.showToastDefault(getActivity(),"无相应数据查询结果！");
            resultRows = new ArrayList<>();
        }

        // The adapter gets the same list object, so check flags later written into resultRows show
        // on the next refresh.
        adapter.setItems(resultRows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the reset and search button ids take an action here. Any other id falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.reset_bt:
                resetWidgets();
                break;
            case R.id.scan_bt:
                search();
                break;
        }
    }
}
