/*
 * Builds and drives one report block whose entries are a list of catalog titles, each expanding
 * into a group of question widgets. onItemBound inflates the block layout, creates a
 * BlockTitleAdapter over the question group and wires the screen, verify, add and search controls;
 * a title click then comes back through onTitleChecked, selectCatalog, resetSearchVisibility and
 * postRefresh, in that order. The current title, the selected title view, the inherited finished
 * flag and twoDimensionLogic live here and are read or changed by the small listener classes in
 * this package. Adding an entry either appends a generated title or opens a catalog dialog, chosen
 * by the block's fill type; deleting one clears skip data and stored values before dropping the
 * title.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.widget.RotationAnimations;
import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataKeyDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTableDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeLogic;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.AnalysisDexLogic;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.ExtScrollView;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.adapter.contentValues.ContentValuesFilterAdapter;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipRelativeLayout;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.BlockViewCreator;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.TwoDimensionItemClickListener;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.CatalogDialogFragmentWithClassify;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.CatalogFragment;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql.AddCatalogScreenDataDialog;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwoDimensionBlockView extends BlockViewCreator {

    /**
     * Root passed to onItemBound; the floating catalog bar and floating header are looked up in
     * it.
     */
    View rootView;

    /**
     * Inflated block layout that supplies the in-block title, search, add, screen and verify
     * views; it is added to the container and tagged with the table key.
     */
    View blockView;

    /**
     * Holds the question widgets, is registered in viewsByKey under the table's list-view key, and
     * serves as the title adapter's container; it is cleared when the last title is deleted.
     */
    LinearLayout questionGroup;

    /**
     * title目录
     */
    TwoDimensionTitleManager titleAdapter;

    /**
     * 当前选择的目录
     */
    TextView selectedTitleView;

    /**
     * Title view from the most recent selectCatalog call, compared by text against
     * selectedTitleView.
     */
    TextView currentTitleView;

    /**
     * Must be assigned before initViews, because setTouchListener there attaches to it.
     */
    ExtScrollView scrollView;

    /**
     * Created once per instance and re-attached on every bind.
     */
    private ExtScrollView.onExtScrollerListener scrollListener = new FloatTitleScrollListener(this);

    /**
     * Hidden when the selected catalog collapses; its title text follows the selection only while
     * it is visible.
     */
    View catalogFloatView;

    /**
     * When visible, resetSearchVisibility works on this header instead of the in-block one.
     */
    View headFloatView;

    TextView catalogTitleFloat;

    public TwoDimensionBlockView(Context context, LinearLayout container, ToolTipRelativeLayout toolTipRelativeLayout, ExtValueChangeLogic valueChangeLogic) {
        super(context, container, toolTipRelativeLayout, valueChangeLogic);
    }

    @Override
    public void onItemBound(View rootView, ExtScrollView extScrollView, final ItemDTO item, BlockDTO block, ReportWriteDataDTO reportData) {
        // Any exception is printed and the bind stops part way, leaving the controls after the
        // failing step unwired.
        try {
            // Cleared so the first onTitleChecked after a rebind adopts the clicked title.
            twoDimensionTitle = null;
            this.scrollView = extScrollView;
            this.scrollView.setOnExtScrollerListener(this.scrollListener);
            this.initViews(rootView, block);
            // The table name is the first segment of getTableNameAndType split by
            // Constants.SPLITSTYLE; setupScreenButton and setupVerifyButton derive it the same
            // way.
            String tableName = block.getTableNameAndType().split(Constants.SPLITSTYLE)[0];
            this.viewsByKey.put(TwoDimensionTableDTO.createKeyWithTable2ListView(tableName), this.questionGroup);
            this.block = block;
            this.titleAdapter = new BlockTitleAdapter(this, context, reportData.getBgq(), this.questionGroup, this.twoDimensionLogic, reportData, tableName, item);
            // With nothing selected, the first selectCatalog expands its group instead of
            // collapsing it.
            this.selectedTitleView = null;
            this.questionGroup.setTag(this.titleAdapter);
            this.refreshTitles(item, block, reportData);
            // Runs after refreshTitles, so the search setup below reads the current title that
            // refreshTitles left in the logic, which is null when no titles exist.
            this.setupScreenButton(reportData, item, block);
            this.setupVerifyButton(reportData, item, block);
            this.onEmptyHook();
            this.setupAddButton(reportData, item, block);
            this.setupSearchFlag();
            this.blockView.setTag(TwoDimensionTableDTO.createKeyWithTable2(tableName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void postRefresh() {
        // The scroll runs on a later turn of the current thread's looper, after the expand and
        // header changes made in the same click.
        new Handler().post(new ScrollToTitleRunnable(this));
    }

    final void resetSearchVisibility() {
        // Only the header the user can see is reset: the floating one while it is shown, otherwise
        // the one inside the block.
        if (this.headFloatView.getVisibility() == View.VISIBLE) {
            ImageView searchClear = this.headFloatView.findViewById(R.id.two_dimension_search_flag_float);
            ExtAutoCompleteTextView search = this.headFloatView.findViewById(R.id.two_dimension_search_float);
            TextView title = this.headFloatView.findViewById(R.id.two_dimension_title_float);
            // A hidden search icon means the header is in search mode, so the title is restored
            // and the search box hidden.
            if (searchClear.getVisibility() == View.GONE) {
                searchClear.setVisibility(View.VISIBLE);
                search.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                title.setText(this.block.getBlockName().trim());
            }
        } else {
            ImageView searchClear = this.blockView.findViewById(R.id.two_dimension_search_flag);
            ExtAutoCompleteTextView search = this.blockView.findViewById(R.id.two_dimension_search);
            TextView title = this.blockView.findViewById(R.id.two_dimension_title);
            if (searchClear.getVisibility() == View.GONE) {
                searchClear.setVisibility(View.VISIBLE);
                search.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                title.setText(this.block.getBlockName().trim());
            }
        }
    }

    /**
     * Clicking the selected title again, with no search or screen item click and no long press,
     * collapses its group and clears the selection; clicking another title collapses the old group
     * and expands the new one. Titles are matched by text, so two titles with equal text count as
     * the same.
     */
    void selectCatalog(TwoDimensionTitleDTO dto, LinearLayout group) {
        this.currentTitleView = (TextView) dto.getView();
        if (this.selectedTitleView != null) {
            if (this.currentTitleView.getText().equals(this.selectedTitleView.getText()) && !this.twoDimensionLogic.isSearchItemOnclick() && !this.titleAdapter.isLongPressed() && !this.twoDimensionLogic.isScreenItemOnclick()) {
                group.setVisibility(View.GONE);
                this.selectedTitleView = null;
                this.twoDimensionTitle = null;
                this.catalogFloatView.setVisibility(View.GONE);
            } else {
                // Each title view carries its question layout under the
                // two_dimension_catalog_question_tag tag; the arrow icon sits in that layout's
                // parent and is rotated back on collapse.
                LinearLayout collapsedView = (LinearLayout) this.selectedTitleView.getTag(R.id.two_dimension_catalog_question_tag);
                collapsedView.setVisibility(View.GONE);
                RotationAnimations.rotateBack((ImageView)(((ViewGroup)collapsedView.getParent()).findViewById(R.id.two_dimension_orientation_icon)));
                group.setVisibility(View.VISIBLE);
                this.selectedTitleView = this.currentTitleView;
                if (this.catalogFloatView.getVisibility() == View.VISIBLE) {
                    this.catalogTitleFloat.setText(this.currentTitleView.getText());
                }
            }
        } else {
            group.setVisibility(View.VISIBLE);
            this.selectedTitleView = this.currentTitleView;
            if (this.catalogFloatView.getVisibility() == View.VISIBLE) {
                this.catalogTitleFloat.setText(this.currentTitleView.getText());
            }
        }
    }

    void onTitleChecked(ReportWriteDataDTO reportData, ItemDTO item, TwoDimensionTitleDTO dto, int animNum, boolean isEmpty) {
        // Full binding happens when there is no title to compare, or when the clicked group has no
        // widgets yet; otherwise stored values are only copied back into the existing widgets.
        if (dto == null || this.twoDimensionTitle == null || isEmpty) {
            if (this.twoDimensionTitle == null) {
                this.twoDimensionTitle = dto;
            }
            // Used VerifyAndSkip
            VerifyAndSkipCommonDTO.getInstance().setSourceName(this.twoDimensionTitle.getCode());

            this.bindTitleData(reportData, item);
            this.refreshFinishIcons(this.twoDimensionTitle);
            // The click listeners raise finished before calling in; it is lowered again once
            // binding and icon refresh are done.
            if (this.finished.get()) {
                this.finished.set(false);
            }
        } else {
            if (animNum == 0) {
                // Values are looked up by the title's wlbm and wlid and written into the current
                // widgets; a checkFlag other than 0 skips this.
                ReportWriteDataKeyDTO reportWriteDataKey = reportData.getReportWriteDataKey(this.twoDimensionTitle.getWlbm(), this.twoDimensionTitle.getWlid());
                this.questionDataLogic.setValueForView(this.getWidgets(), reportWriteDataKey, reportData, true);
            }
        }
    }

    private void bindTitleData(ReportWriteDataDTO reportData, ItemDTO item) {
        String wlid = this.twoDimensionTitle.getWlid();
        String wlbm = this.twoDimensionTitle.getWlbm();
        // The block's wlid is set before onBlockBound, so the widgets are built for this title's
        // entry.
        this.block.setWlid(wlid);
        this.onBlockBound(this.block, reportData, this.twoDimensionTitle.getCode(), 2);
        // Value-change listeners are attached after onBlockBound, because they need the widgets it
        // creates.
        this.valueChangeLogic.addExtValueChangerListenerForTwoDimension(reportData, this.getWidgets(), item, this.twoDimensionTitle.getWlid());
        // This listener is registered on questionGroup with the title's wlbm and wlid, so it fires
        // after the group's next layout pass.
        this.questionGroup.getViewTreeObserver().addOnGlobalLayoutListener(new AddDimensionLayoutListener(this, reportData, wlbm, wlid));
    }

    public void refreshTitles(ItemDTO item, BlockDTO block, ReportWriteDataDTO reportData) {
        // The logic's title list is emptied before reloading, so an empty result leaves no stale
        // titles behind.
        this.twoDimensionLogic.getData().clear();
        List searchDTOs = this.twoDimensionLogic.getTitleDTOs(item, block, reportData);
        // The adapter receives the list even when it is null or empty; only the logic's state
        // differs by case below.
        this.titleAdapter.setTitles(searchDTOs, false);
        if (searchDTOs == null || searchDTOs.size() == 0) {
            this.twoDimensionLogic.setTwoDimensionTitleDTO(null);
        } else if (searchDTOs != null) {
            this.twoDimensionLogic.setTwoDimensionTitleDTOList(searchDTOs);
        }

    }

    void onTitleDeleted(TwoDimensionTitleDTO dto, ReportWriteDataDTO reportData, String table2name, ItemDTO parentItem) {
        String wlid = dto.getWlid();
        // FZJGWYBSM and LINE_NO are read before removeValues wipes this entry's data from
        // reportData.
        String sourcecode = reportData.getValue(table2name, "FZJGWYBSM", wlid);
        String bgq = reportData.getBgq();
        String key = CreateKeyUtil.createKey(this.block.getBlockId(), table2name);
        List<String> columns = ReportCacheData.columnsWithTableAndBlockId.get(key);
        String reportId = ReportCacheData.tableNameAndReport.get(table2name);
        Map<String, List<String>> ruleKey = ReportCacheData.skipRuleDataMap.get(CreateKeyUtil.createKey(reportId, table2name));
        String lineno = reportData.getValue(table2name, "LINE_NO", wlid);
        ContentValues reportParam = ReportCacheData.reportBaseParamWithReportID.get(reportId);

        // Skip data is cleared only for columns of this block and table that have a skip rule
        // keyed by the table's report id; SSRW and BH come from that report's base parameters.
        for(String column : columns){
            if(ruleKey != null && ruleKey.keySet().contains(column)){
                new AnalysisDexLogic().clearCrashCatalogSkipData(reportParam.getAsString("SSRW"), reportParam.getAsString("BH"), bgq, table2name, column, lineno, AppDatabase.getInstance().getDatabase());
            }
        }

        reportData.removeValues(table2name, wlid);
        parentItem.removeRightTwoDimensionItem(wlid);
        // The question group is emptied when the logic holds no titles at this point.
        if (this.twoDimensionLogic.getData().size() == 0) {
            this.questionGroup.removeAllViews();
        }
        ContentValues removeDelContentVaules = new ContentValues();
        // FZJGWYBSM is handed to removeTitle only when it is not blank; otherwise an empty
        // ContentValues is passed.
        if(StringUtils.isNotBlank(sourcecode)){
            removeDelContentVaules.put("FZJGWYBSM", sourcecode);
        }
        this.titleAdapter.removeTitle(dto, removeDelContentVaules);
    }

    private void initViews(View rootView, BlockDTO block) {
        this.rootView = rootView;
        // Stores the logic returned by getTwoDimensionDataManagerLogic, so the adapter and
        // refreshTitles share one instance.
        this.twoDimensionLogic = getTwoDimensionDataManagerLogic();
        this.catalogFloatView = rootView.findViewById(R.id.two_dimension_catalog_float);
        this.headFloatView = rootView.findViewById(R.id.two_dimension_head_float);
        this.catalogTitleFloat = rootView.findViewById(R.id.two_dimension_catalog_title_float);
        // Inflated without attaching so the skin is applied and the title set before the view
        // joins the container at the end of this method.
        View v = LayoutInflater.from(context).inflate(R.layout.two_dimension_view_group, this.container, false);
        this.blockView = v;
        SkinManager.getInstance().applySkin(v);
        this.questionGroup = v.findViewById(R.id.two_dimension_question_group);
        this.setTouchListener();
        this.setTitle(block);
        this.container.addView(v);
    }

    /**
     * 当滑动上去后，需要将标题设置为浮动
     */
    void setHeadFloat(BlockDTO blockDTO) {
        TextView blockTitle = this.headFloatView.findViewById(R.id.two_dimension_title_float);
        blockTitle.setText(blockDTO.getBlockName().trim());
        ImageView screen = this.headFloatView.findViewById(R.id.two_dimension_screen_float);
        ImageView verify = this.headFloatView.findViewById(R.id.two_dimension_verify_DC_float);
        ImageView add = this.headFloatView.findViewById(R.id.two_dimension_add_float);
        ExtAutoCompleteTextView search = this.headFloatView.findViewById(R.id.two_dimension_search_float);
        ImageView searchClear = this.headFloatView.findViewById(R.id.two_dimension_search_flag_float);
        // The floating screen and verify icons copy the visibility already chosen for the in-block
        // ones.
        screen.setVisibility(this.blockView.findViewById(R.id.two_dimension_screen).getVisibility());
        verify.setVisibility(this.blockView.findViewById(R.id.two_dimension_verify_DC).getVisibility());
        screen.setOnClickListener(new ScreenClickListener(this));
        verify.setOnClickListener(new VerifyDcClickListener(this));
        add.setOnClickListener(new AddItemClickListener(this));
        searchClear.setOnClickListener(new ClearTextClickListener(this, search, searchClear, blockTitle));
        // A new search adapter and filter are built on every call.
        this.setupSearch(this.context, search, this.twoDimensionLogic.getTwoDimensionTitleDTO());
    }

    private void setTitle(BlockDTO block) {
        ((TextView) this.blockView.findViewById(R.id.two_dimension_title)).setText(block.getBlockName().trim());
    }

    private void setTouchListener() {
        this.scrollView.setOnTouchListener(new HideInputTouchListener(this));
    }

    private void setupAddButton(ReportWriteDataDTO reportData, ItemDTO item, BlockDTO block) {
        ImageView add = this.blockView.findViewById(R.id.two_dimension_add);
        // The add icon is wired only when the block's add flag equals the configured showAddButton
        // value; otherwise it is made INVISIBLE, keeping its space, whereas the screen and verify
        // icons use GONE.
        boolean isAdd = ReportCustomViewConfig.addButton.showAddButton.val().equals(block.getAddFlag());
        if (isAdd) {
            this.bindAddButton(reportData, item, block, add);
        } else {
            add.setVisibility(View.INVISIBLE);
        }

    }

    private void setupSearchFlag() {
        TextView blockTitle = this.blockView.findViewById(R.id.two_dimension_title);
        ExtAutoCompleteTextView search = this.blockView.findViewById(R.id.two_dimension_search);
        ImageView searchClear = this.blockView.findViewById(R.id.two_dimension_search_flag);
        searchClear.setOnClickListener(new SearchClearClickListener(this, search, searchClear, blockTitle));
        this.setupSearch(this.context, search, this.twoDimensionLogic.getTwoDimensionTitleDTO());
    }

    private void bindAddButton(ReportWriteDataDTO reportData, ItemDTO item, BlockDTO block, ImageView add) {
        add.setVisibility(View.VISIBLE);
        // The parent item is stored as the tag; AddButtonClickListener casts it back to ItemDTO on
        // click.
        add.setTag(item);
        add.setOnClickListener(new AddButtonClickListener(this, reportData, block));
    }

    private void setupScreenButton(ReportWriteDataDTO reportData, ItemDTO item, BlockDTO block) {
        String table2Name = block.getTableNameAndType().split(Constants.SPLITSTYLE)[0];
        ImageView screenButton = this.blockView.findViewById(R.id.two_dimension_screen);
        // The screen icon is shown only when the ADD_FROM_DC cache exists and has an entry for
        // this table.
        Map addDcCache = ReportCacheData.twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.ADD_FROM_DC.getValue());
        boolean showScreenButton = addDcCache != null && addDcCache.containsKey(table2Name);
        if(showScreenButton) {
            screenButton.setVisibility(View.VISIBLE);
            screenButton.setOnClickListener(new BranchCheckClickListener(this, reportData, block, item));
        } else {
            screenButton.setVisibility(View.GONE);
        }

    }

    private void setupVerifyButton(ReportWriteDataDTO reportData, ItemDTO item, BlockDTO block) {
        String table2Name = block.getTableNameAndType().split(Constants.SPLITSTYLE)[0];
        ImageView verifyButton = this.blockView.findViewById(R.id.two_dimension_verify_DC);
        // Same rule as the screen icon, using the DELETE_THEN_ADD cache.
        Map addDcCache = ReportCacheData.twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.DELETE_THEN_ADD.getValue());
        boolean showVerifyButton = addDcCache != null && addDcCache.containsKey(table2Name);
        if(showVerifyButton) {
            verifyButton.setVisibility(View.VISIBLE);
            verifyButton.setOnClickListener(new ReloadBaseDataClickListener(this, table2Name, reportData, item, block));
        } else {
            verifyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public TwoDimensionDataManagerLogic getTwoDimensionDataManagerLogic() {
        // A new instance is returned without being stored, so calls made before initViews each get
        // a fresh object.
        return this.twoDimensionLogic == null ? new TwoDimensionDataManagerLogic() : this.twoDimensionLogic;
    }

    void fillOneDimensionDc(ReportWriteDataDTO reportData, String table2Name){
        Map oneDimension_dc = ReportCacheData.twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.ONE_DIMENSION_DC.getValue());
        // Only tables listed in the ONE_DIMENSION_DC cache are filled; each configured query is
        // built with PDA_CJ_PZ.getSqlString from the shared VerifyAndSkipCommonDTO, and only its
        // first row is used.
        if(oneDimension_dc != null && oneDimension_dc.size() > 0 && oneDimension_dc.containsKey(table2Name)){
            ReportDao reportDao = new ReportDao();
            List<ContentValues> oneDimensionDatas = (List<ContentValues>) oneDimension_dc.get(table2Name);
            for(ContentValues viewCV : oneDimensionDatas){
                String querySql = viewCV.getAsString(TWO_DIMENSION_ADD.QUERY_SQL);
                String viewTableName = viewCV.getAsString(TWO_DIMENSION_ADD.VIEW_TABLE_NAME);
                String sql = PDA_CJ_PZ.getSqlString(querySql, VerifyAndSkipCommonDTO.getInstance());
                Log.i(TwoDimensionBlockView.class.getSimpleName(), " the sql is : " + sql);
                ContentValues searchCV = reportDao.rawQueryFirst(sql, null);
                for(String column : searchCV.keySet()){
                    String wlid = reportData.getDcdxxtm();
                    // Keys use the view table, the column and reportData.getDcdxxtm(); a column
                    // with a widget under that key gets its value set on the widget, any other is
                    // written into reportData.
                    String key = CreateKeyUtil.createKey(viewTableName, column, wlid);
                    Map widgets = this.getWidgets();

                    if(widgets.keySet().contains(key)) {
                        ((ExtWidgetInterface)widgets.get(key)).setValue(searchCV.getAsString(column));
                    } else {
                        reportData.putValue(viewTableName, column, wlid, searchCV.getAsString(column));
                    }
                }
            }

        }
    }

    private void onEmptyHook() {
    }

    final void onAddClick(ReportWriteDataDTO reportData, ItemDTO parentItem, BlockDTO block) {
        try {
            // AUTO_INCREASE appends a generated title and FIX_CATALOG opens the catalog dialog;
            // any other fill type does nothing.
            if (EnumManager.TWO_DIMENSION_ADD_TYPE.AUTO_INCREASE.val().equals(block.getPlanarFillType())) {
                int maxCatalogNum = block.getMaxCatalogNum();
                TwoDimensionTitleDTO twoDimensionTitleDTO;
                // default_most_maxCatalogNum means no limit; otherwise adding stops at the limit,
                // so with a maximum of 3 and three titles present a toast is shown and nothing is
                // added.
                if(maxCatalogNum == BlockDTO.default_most_maxCatalogNum){
                    twoDimensionTitleDTO = this.twoDimensionLogic.addTable2RightChilds(reportData, parentItem, block);
                    this.titleAdapter.addTitle(twoDimensionTitleDTO);
                } else {
                    long startTime = System.currentTimeMillis();
                    if (this.twoDimensionLogic.getData().size() < maxCatalogNum) {
                        twoDimensionTitleDTO = this.twoDimensionLogic.addTable2RightChilds(reportData, parentItem, block);
                        Log.i("addTwoDimension", "the getTitleDTOendTime time is = " + (System.currentTimeMillis() - startTime));
                        this.titleAdapter.addTitle(twoDimensionTitleDTO);
                    } else {
                        ToastUtils.showToastDefault(this.context, "最多增加" + maxCatalogNum + "项");
                    }
                    Log.i("addTwoDimension", "the addTwoDimension time is = " + (System.currentTimeMillis() - startTime));
                }
            } else if (EnumManager.TWO_DIMENSION_ADD_TYPE.FIX_CATALOG.val().equals(block.getPlanarFillType())) {
                //增加固定目录
                boolean isFl = this.twoDimensionLogic.catalogClassify(block);
                Bundle bundle = this.buildCatalogBundle(reportData, parentItem, block, isFl);
                this.showCatalogDialog(bundle, parentItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Bundle buildCatalogBundle(ReportWriteDataDTO reportData, ItemDTO parentItem, BlockDTO block, boolean isFl) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_isFl", isFl);
        bundle.putSerializable("key_blockDto", block);
        bundle.putSerializable("key_reportResult", reportData);
        bundle.putString("key_wlidParentBase", parentItem.getWlid());
        // The dialog gets new collections built from the current titles and widgets, not the live
        // ones.
        bundle.putSerializable("key_twoDimensionTitleDTOs", new ArrayList(this.twoDimensionLogic.getData()));
        bundle.putSerializable("key_component", new HashMap(this.widgetsByKey));
        return bundle;
    }

    public void showAddCatalogDialog(ReportWriteDataDTO reportData, BlockDTO block, ItemDTO parentItem) {
        // The context must be a FragmentActivity; a failed cast or show is printed and no dialog
        // appears.
        try {
            AddCatalogScreenDataDialog
                    .newInstance(reportData, block, parentItem, new CatalogDataCallback(this))
                    .show(((FragmentActivity)this.context).getSupportFragmentManager(), AddCatalogScreenDataDialog.TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCatalogDialog(Bundle bundle, ItemDTO parentItem) {
        try {
            CatalogFragment
                    .newInstance(bundle, new ItemRefreshCallback(this, parentItem))
                    .show(((FragmentActivity)this.context).getSupportFragmentManager(), CatalogDialogFragmentWithClassify.TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter starts empty and is filled by AutoCompleteFilter, which receives the hint
     * string; picking a suggestion is handled by TwoDimensionItemClickListener with the shared
     * logic.
     */
    public void setupSearch(Context context, ExtAutoCompleteTextView search, TwoDimensionTitleDTO twoDimensionTitleDTO) {
        String searchHint = context.getString(R.string.report_autocomplete_hint);
        ContentValuesFilterAdapter adapter = new ContentValuesFilterAdapter(context, new ArrayList());
        adapter.setFilter(new AutoCompleteFilter(this, adapter, search, context, searchHint));
        search.setAdapter(adapter);
        search.setOnItemClickListener(new TwoDimensionItemClickListener(context, this.twoDimensionLogic));
    }
}
