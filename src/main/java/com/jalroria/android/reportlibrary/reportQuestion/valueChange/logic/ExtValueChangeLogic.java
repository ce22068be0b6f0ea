package com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic;

import android.content.ContentValues;
import android.view.View;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.pickData.logic.PickAndUpdateLogic;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AdministrativeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AdministrativeManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.utils.CheckContentValueUtil;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.AnalysisDexLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;
import com.jalroria.android.reportlibrary.verifyAndSkip.verify.model.dto.VerifyDTO;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtRadioGroup_onClick;
import com.jalroria.android.reportlibrary.widget.ExtSpinner;
import com.jalroria.android.reportlibrary.widget.ExtTextView;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.adapter.jsonArray.JsonArrayAdapter;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res2.ViewIds;

/**
 * Wires value-change listeners onto report widgets. On a change it runs the confirmation prompts,
 * administrative-division linkage, data pick/update, leading-zero cleanup and skip rules. Widgets
 * in components are looked up by CreateKeyUtil.createKey(table, column, recordId).
 */
public class ExtValueChangeLogic extends BaseExtValueChangeLogic {
    /**
     * The reportWriteData dto.
     */
    ReportWriteDataDTO reportWriteDataDTO;
    /**
     * The components.
     */
    Map<String, ExtWidgetInterface> components;
    private final String CURRENT_ITEM_BLOCKID = "blocks";
    private final String CURRENT_ITEM_VIEW_KEY = "viewKeys";
    /**
     * Holds only spinners whose items were loaded by setTownshipSpinnerData.
     * setTownshipSpinnerValue resets a spinner only if it is in this set and then removes it, so
     * each load is reset at most once.
     */
    private Set<Spinner> townshipSpinners = new HashSet<>();//乡镇级spinner

    public ExtValueChangeLogic() {
    }

    /**
     * 此对象用来设置Spinner数据联动修改规则
     *
     * @param extWidgetMap      控件集合
     * @param itemDTO           正在写入数据的item
     * @param firstOpenNowBlock 当前块是否为第一次打开
     */
    public void addExtValueChangerListener(
            ReportWriteDataDTO reportWriteData, Map<String, ExtWidgetInterface> extWidgetMap, ItemDTO itemDTO,
            boolean firstOpenNowBlock) {
        // Both fields are overwritten on every call. Listeners attached earlier read them when an
        // event fires, so every listener on this instance acts on the most recently passed DTO and
        // widget map.
        this.reportWriteDataDTO = reportWriteData;
        this.components = extWidgetMap;
        for (String key : extWidgetMap.keySet()) {
            setListenerAndViewChoiceAndVisible(extWidgetMap.get(key));
        }
    }

    /**
     * 此对象用来设置Spinner数据联动修改规则
     *
     * @param extWidgetMap      控件集合
     * @param itemDTO           正在写入数据的item
     * @param recordId          一维记录Id
     */
    public void addExtValueChangerListenerForTwoDimension(ReportWriteDataDTO reportWriteData,
                                                          Map<String,ExtWidgetInterface>extWidgetMap,
                                                          ItemDTO itemDTO,String recordId){
        this.reportWriteDataDTO = reportWriteData;
        this.components = extWidgetMap;

        for (String key:extWidgetMap.keySet()){
            ExtWidgetInterface extWidget = extWidgetMap.get(key);
            // Only widgets of the given record get a listener. Other widgets in the map keep
            // whatever listener they already had.
            if(StringUtils.equals(extWidget.getRecordId(),recordId)){
                setListenerAndViewChoiceAndVisible(extWidget);
            }
        }
    }

    /**
     * 为ExtTextView控件设置记录中的值
     *
     * @param extWidgets        控件集合
     * @param reportWriteDataDTO   当前块
     * @param firstOpenNowBlock 是否第一次打开当前块
     */
    public void recordToViewForSkip(Map<String, ExtWidgetInterface> extWidgets,
                                    ReportWriteDataDTO reportWriteDataDTO,
                                    boolean firstOpenNowBlock) {

        for (String key : extWidgets.keySet()) {
            setValueForExtTextView(extWidgets.get(key), reportWriteDataDTO, firstOpenNowBlock);
        }
    }

    private void setValueForExtTextView(ExtWidgetInterface extWidgetInterface,
                                        ReportWriteDataDTO reportWriteDataDTO,
                                        boolean firstOpenNowBlock) {
        // Only ExtTextView widgets are filled here. A widget missing any of the three TYPES_
        // attributes, or a null DTO, leaves the widget unchanged.
        if (extWidgetInterface instanceof ExtTextView && extWidgetInterface != null) {
            if (extWidgetInterface.getAttrs() != null && !extWidgetInterface.getAttrs().isEmpty()) {
                String tableName = extWidgetInterface.getAttrs().getString("TYPES_tableName");
                String columnName = extWidgetInterface.getAttrs().getString("TYPES_columnName");
                String wlid = extWidgetInterface.getAttrs().getString("TYPES_wlid");
                if (!StringUtils.isBlank(tableName) && !StringUtils.isBlank(columnName)
                        && !StringUtils.isBlank(wlid) && reportWriteDataDTO != null) {
                    extWidgetInterface.setValue(
                            reportWriteDataDTO.getValue(tableName, columnName, wlid),
                            firstOpenNowBlock);
                }
            }
        }
    }

    /**
     * 获取当前item表的view key的数据(对于二维块来说返回当前行),item数据中必须要有二维块的数据
     *
     * @param currentItem 当前item
     * @return 返回当前块中的tableName和columnName的key, 可能会重复.
     */
    private Map<String, List<String>> getCurrentItemViewKeysAndBlockIds(ItemDTO currentItem) {
        //创建tableName和columnName的key
        List<ItemDTO> twoDimensionItems = currentItem.getRightTwoDimensionItemList();
        ReportCacheData reportCacheData = new ReportCacheData();

        List<String> blockIds = new ArrayList<>();
        List<String> viewKeys = new ArrayList<>();
        for (ItemDTO itemDTO : twoDimensionItems) {
            BlockDTO blockDTO = reportCacheData.getBlock(itemDTO.getId());
            String tableNameAndType = blockDTO.getTableNameAndType();
            // The block's table name is the part of tableNameAndType before Constants.SPLITSTYLE.
            String[] split = tableNameAndType.split(Constants.SPLITSTYLE);
            String blockTableName = split[0];
            String blockKey = CreateKeyUtil.createKey(blockDTO.getBlockId(), blockTableName);
            // The cached column list must exist for this block and table. A missing entry fails
            // when it is iterated.
            List<String> columnNames = ReportCacheData.columnsWithTableAndBlockId.get(blockKey);//此块中的所有columnsName
            blockIds.add(blockDTO.getBlockId());
            // View keys are collected only for planar-fill blocks. Block ids are collected for
            // every right-hand item, in list order.
            if (blockDTO.isPlanarFillFlag()) {
                //如果是多维模板,则记录此行的数据
                viewKeys.addAll(getKeyForViewWithTwoDimension(itemDTO, blockTableName, columnNames));
            } else {
                for (String columnName : columnNames) {
                    String key = CreateKeyUtil.createKey(blockTableName, columnName, itemDTO.getWlid());
                }
            }
        }
        Map<String, List<String>> map = new HashMap<>();
        map.put(CURRENT_ITEM_VIEW_KEY, viewKeys);
        map.put(CURRENT_ITEM_BLOCKID, blockIds);
        return map;
    }

    /**
     * 得到当前Item的blockId
     */
    public List<String> getCurrentItemBlockIds(ItemDTO currentItem) {
        //创建tableName和columnName的key
        List<ItemDTO> twoDimensionItems = currentItem.getRightTwoDimensionItemList();
        ReportCacheData reportCacheData = new ReportCacheData();

        List<String> blockIds = new ArrayList<>();
        for (ItemDTO itemDTO : twoDimensionItems) {
            BlockDTO blockDTO = reportCacheData.getBlock(itemDTO.getId());
            blockIds.add(blockDTO.getBlockId());
        }
        return blockIds;
    }

    /**
     * @param itemForView 二维块item,此时item可能默认为item.
     * @param tableName   表名
     * @param columnNames 二维块中columnNames
     * @return 二维块对应行数对应的tableName和columnName的key.
     */
    private List<String> getKeyForViewWithTwoDimension(ItemDTO itemForView, String tableName,
                                                       List<String> columnNames) {
        List<String> keys = new ArrayList<>();
        List<ItemDTO> rightTwoDimensionItems = itemForView.getRightTwoDimensionItemList();
        // An item with no right-hand rows uses its own wlid, giving one key per column. For
        // example, 3 columns give 3 keys.
        if (rightTwoDimensionItems.size() == 0) {
            //如果没有右侧二维块行列
            String wlid = itemForView.getWlid();
            for (String columnName : columnNames) {
                String key = CreateKeyUtil.createKey(tableName, columnName, wlid);
                keys.add(key);
            }
        } else {
            //如果有右侧二维块行列
            for (ItemDTO itemDTO : rightTwoDimensionItems) {
                String wlid = itemDTO.getWlid();
                for (String columnName : columnNames) {
                    String key = CreateKeyUtil.createKey(tableName, columnName, wlid);
                }
            }
        }
        return keys;
    }


    /**
     * 给此控件设置监听,供其他控件使用.
     *
     * @param extWidgetObj 控件对象
     */
    private void setListenerAndViewChoiceAndVisible(final ExtWidgetInterface extWidgetObj) {
        // Radio options are applied before the listener below is attached. Values forced by
        // dealViewOption therefore do not pass through this listener.
        setRadioGroupOption(extWidgetObj);
        extWidgetObj.setOnExtValueChangedListener(new ExtValueChangeListener() {
            @Override
            public void onExtValueChangedListener(View view, final String oldValue, final String newValue, int layoutStyle, final boolean firstOpenCurrentBlock) {
                ExtWidgetInterface widgetInterface = (ExtWidgetInterface) view;
                setValueChangDeal(oldValue, newValue, firstOpenCurrentBlock, widgetInterface);
            }
        });
    }

    /**
     * 单选按钮的后台默认控制，默认隐藏设定的选项，只保留某个选项的隐藏
     *
     * @param extWidgetObj 必须是RadioButton
     */
    public void setRadioGroupOption(final ExtWidgetInterface extWidgetObj) {
        String key = CreateKeyUtil.createKey(extWidgetObj.getTableName(), extWidgetObj.getColumnName());
        List<ContentValues> optionDatas = new ReportCacheData().getRadioGroupOptions(key);
        ReportDao reportDao = new ReportDao();
        for (ContentValues values : optionDatas) {
            String condition = values.getAsString("CONDITION");
            String kjlx = values.getAsString("KJLX");
            // Only KJLX "1" rows are applied, and they cast the widget to ExtRadioGroup_onClick.
            // Such a row configured for another widget type throws ClassCastException.
            if ("1".equals(kjlx)) {
                ExtRadioGroup_onClick extRadioGroup_onClick = (ExtRadioGroup_onClick) extWidgetObj;
                // The CONDITION text is turned into SQL using the shared VerifyAndSkipCommonDTO.
                // The option rule is applied only when ReportDao reports the condition true.
                String sql = PDA_CJ_PZ.getSqlString(condition, VerifyAndSkipCommonDTO.getInstance());
                boolean flag = reportDao.getCondition(sql);
                //按条件处理
                if (flag) {
                    dealViewOption(values, extRadioGroup_onClick);
                }
            }
        }
    }

    /**
     * 处理视图与选项的关系
     *
     * @param extRadioGroup_onClick
     */
    private void dealViewOption(ContentValues values, ExtRadioGroup_onClick extRadioGroup_onClick) {
        String lockCells = values.getAsString("LOCKCELLS");
        // A LOCKCELLS value is written and locked before any keep/hide/enable rule runs.
        if (StringUtils.isNotBlank(lockCells)) {
            extRadioGroup_onClick.setValue(lockCells);
            extRadioGroup_onClick.lock(lockCells);
        }
        String cztype = values.getAsString("CZTYPE");
        String options = values.getAsString("OPTIONS");
        // A CZTYPE matching none of the three types leaves only the lock effect. OPTIONS must be
        // non-null when one of them matches.
        if (EnumManager.ViewOptionDealType.KEEP.getValue().equals(cztype)) {
            keepRadioGroupOption(extRadioGroup_onClick, options);
        } else if (EnumManager.ViewOptionDealType.HIDE.getValue().equals(cztype)) {
            hideRadioGroupOption(extRadioGroup_onClick, options);
        } else if (EnumManager.ViewOptionDealType.ENABLE.getValue().equals(cztype)) {
            enableRadioGroupOption(extRadioGroup_onClick, options);
        }
    }

    /**
     * 保留
     *
     */
    private void keepRadioGroupOption(ExtRadioGroup_onClick extRadioGroup_onClick, String options) {
        // OPTIONS is a comma-separated list. A single option without a comma is passed through as
        // is.
        if (options.contains(",")) {
            String[] optionArray = options.split(",");
            for (String option : optionArray) {
                extRadioGroup_onClick.saveOption(option);
            }
        } else {
            extRadioGroup_onClick.saveOption(options);
        }
    }

    private void hideRadioGroupOption(ExtRadioGroup_onClick extRadioGroup_onClick, String options) {
        if (options.contains(",")) {
            String[] optionArray = options.split(",");
            for (String option : optionArray) {
                extRadioGroup_onClick.hide(option);
            }
        } else {
            extRadioGroup_onClick.hide(options);
        }
    }

    private void enableRadioGroupOption(ExtRadioGroup_onClick extRadioGroup_onClick, String options) {
        if (options.contains(",")) {
            String[] optionArray = options.split(",");
            for (String option : optionArray) {
                extRadioGroup_onClick.enable(option);
            }
        } else {
            // Only the single-option form records the option under the enable_for_options tag. A
            // comma list leaves that tag untouched.
            extRadioGroup_onClick.enable(options);
            extRadioGroup_onClick.setTag(ViewIds.extRadioGroup_onClick_enable_for_options, options);
        }
    }

    /**
     * 设置值改变后的处理方案
     *
     * @param oldValue     旧值
     * @param newValue     新值
     * @param firstOpenNow 是否为第一次打开当前块
     * @param ewi       控件对象
     */
    final void setValueChangDeal(String oldValue, String newValue, boolean firstOpenNow, ExtWidgetInterface ewi) {
        // Any exception is printed and swallowed, so a failure stops the remaining steps for this
        // change only.
        try {
            SpecialValueChangeLogic specialValueChangeLogic = new SpecialValueChangeLogic();
            // Confirmation prompts run only after the block's first open. On first open the value
            // goes straight to valueChangeAlertOk.
            if (!firstOpenNow) {
                // The first matching condition wins. The two prompts about deleting data or data
                // no longer being reported pass true as the last flag; the other two pass false.
                if ("C2020_000000_GDSDMD_11".equals(ewi.getTableName()) &&
                        "SFKH".equals(ewi.getColumnName()) && "1".equals(newValue)) {
                    valueChangeAlert(oldValue, newValue, "切换到空户将删除相关信息，请确认！", firstOpenNow, true, ewi);
                } else if (specialValueChangeLogic.verifyResultWithLDLFor30(reportWriteDataDTO, oldValue, newValue, ewi)) {
                    valueChangeAlert(oldValue, newValue, "请再次确认是否找过工作，正在为自己的经营做准备、查询招聘信息、亲戚朋友帮忙寻找、为招考而学习等都是找工作方式。",
                            firstOpenNow, false, ewi);
                } else if (specialValueChangeLogic.verifyResultWithLDLFor33(reportWriteDataDTO, oldValue, newValue, ewi)) {
                    valueChangeAlert(oldValue, newValue, "请再次确认是否能工作，一般都应填“能”，除非目前正在生病、确有事务无法脱身、年龄太大等特殊情况。",
                            firstOpenNow, false, ewi);
                } else if (specialValueChangeLogic.verifyResultWithSJPFor33(oldValue, newValue, ewi)) {
                    valueChangeAlert(oldValue, newValue, "修改此核查状态后，该单位已填报的清查表数据不再会上报，确认吗？",
                            firstOpenNow, true, ewi);
                } else {
                    // The widget is flagged as needing a skip alert if it is not already flagged.
                    if (!ewi.isSkipAlert()) {
                        ewi.setNeedSkipAlert(true);
                    }
                    valueChangeAlertOk(oldValue, newValue, firstOpenNow, ewi);
                }
            } else {
                valueChangeAlertOk(oldValue, newValue, firstOpenNow, ewi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置值改变后的处理方案
     *
     * @param oldValue     旧值
     * @param newValue     新值
     * @param firstOpenNow 是否为第一次打开当前块
     * @param ewi       控件对象
     */
    public void valueChangeAlertOk(String oldValue, String newValue, boolean firstOpenNow, ExtWidgetInterface ewi) {
        // After first open, every widget except ExtAutoCompleteTextView goes through
        // updateDcdxDeal. Autocomplete widgets, and every widget on first open, go directly to
        // valueChangeDealAndAlert.
        if (!firstOpenNow) {
            if (!(ewi instanceof ExtAutoCompleteTextView)) {
                updateDcdxDeal(oldValue, newValue, firstOpenNow, ewi);
            } else {
                valueChangeDealAndAlert(oldValue, newValue, firstOpenNow, ewi);
            }
        } else {
            valueChangeDealAndAlert(oldValue, newValue, firstOpenNow, ewi);
        }
    }

    /**
     * 设置行政区划联动及更改值后的跳题
     *
     * @param oldValue     旧值
     * @param newValue     新值
     * @param firstOpenNow 是否为第一次打开当前块
     * @param ewi       控件对象
     */
    public void valueChangeDealAndAlert(String oldValue, String newValue, boolean firstOpenNow, ExtWidgetInterface ewi) {
        String tableName = ewi.getTableName();
        String columnName = ewi.getColumnName();

        //如果是行政区划控件,处理行政区划联动
        if (StringUtils.isNotBlank(ewi.getCustomControl())) {
            AdministrativeDTO administrativeDTO = JSON.parseObject(ewi.getCustomControl(),
                    AdministrativeDTO.class);
            if (administrativeDTO != null && StringUtils.equalsIgnoreCase(administrativeDTO.getType(), "xzqh")) {
                setAdministrative(oldValue, newValue, tableName, columnName, ewi);
            }
        }
        // Data pick/update through setViewValue is triggered only for an actual change.
        if (!StringUtils.equals(oldValue, newValue)) {
            setViewValue(tableName, columnName);
        }

        // newValue must be non-null. A lone "-" is cleared unless the widget is an ExtEditText
        // that allows negatives. For example, "-" is cleared and "-5" passes.
        if (newValue.length() == 1 && newValue.startsWith("-") &&
                !(ewi instanceof ExtEditText && ((ExtEditText) ewi).isNegative())) {
            ewi.setValue("");
            ewi.setErrorMessage("填写的数据不可以以单独的'-'开头");
        } else if (newValue.startsWith(".")) {
            ewi.setErrorMessage("填写的数据不可以'.'开头");
        } else if (!"000000000000000000".equals(newValue) && newValue.matches("0\\d{1,}")) {//0后面还有数字时去掉前置零
            queryColumnType(newValue, tableName, columnName, ewi);
            if (ewi.getValue() != null && newValue.equals(ewi.getValue().toString())
                    && !columnName.contains("_QZ")) {
                valueChangeForSkip(ewi, newValue, oldValue, firstOpenNow);
            }
        } else if (!columnName.contains("_QZ")) {
            valueChangeForSkip(ewi, newValue, oldValue, firstOpenNow);
        }
    }

    /**
     * 查询数据库中该列的类型
     * <p>
     * 对于整型的数据如多填写前置零，去掉前置零
     */
    private void queryColumnType(String newValue, String tableName, String columnName, ExtWidgetInterface ewi) {
        try {
            AnalysisDexLogic analysisDexLogic = new AnalysisDexLogic();
            boolean isNum = (Boolean) analysisDexLogic.queryColumnType(tableName, columnName);
            if (isNum) {
                // Integer.valueOf throws for values outside int range. The exception is caught and
                // the value left as typed. Example: "0012" becomes "12" with the caret at position
                // 2.
                int num = Integer.valueOf(newValue);
                ewi.setValue(String.valueOf(num));
                if (ewi instanceof ExtEditText) {
                    int length = String.valueOf(num).length();
                    ((ExtEditText) ewi).setSelection(length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过ExtWidget里面的值处理行政区划
     */
    private void setAdministrative(String oldValue, String newValue,
                                   String tableName, String columnName,
                                   ExtWidgetInterface ewi) {
        try {
            String recordId = ewi.getRecordId();
            String key = CreateKeyUtil.createKey(tableName, columnName);
            // The column's cityColumnMap entry names its WLBZD column and XZQHZ group. Linkage
            // stops silently if the WLBZD widget in the same record is absent or has no value.
            ContentValues cv = ReportCacheData.cityColumnMap.get(key);
            String wlbzd = CheckContentValueUtil.getValueFormContentValue(cv, "WLBZD");
            String xzqhz = CheckContentValueUtil.getValueFormContentValue(cv, "XZQHZ");
            String wlbzdKey = CreateKeyUtil.createKey(tableName, wlbzd, recordId);
            ExtWidgetInterface wlbzdExtWidgetInterface = components.get(wlbzdKey);
            if (wlbzdExtWidgetInterface == null || wlbzdExtWidgetInterface.getValue() == null) {
                return;
            }
            String validValue = wlbzdExtWidgetInterface.getValue().toString();

            //县级列表
            String countyColumnNamesKey = CreateKeyUtil.createKey(xzqhz, EnumManager.AdministrativeType.county.getValue(), tableName);
            List<String> countyColumnNames = ReportCacheData.specialAdministrative.get(countyColumnNamesKey);
            //乡镇级列表
            String townshipKey = CreateKeyUtil.createKey(xzqhz, EnumManager.AdministrativeType.township.getValue(), tableName);
            List<String> townshipColumnNames = ReportCacheData.specialAdministrative.get(townshipKey);
            // For WLBZD values with these prefixes, county spinners are disabled and cleared, and
            // township spinners are re-enabled or cleared by level.
            if (validValue.startsWith("441900") || validValue.startsWith("442000")
                    || validValue.startsWith("460400")) {
                //重置县级的权限
                setCountyEmptyValueAndEnable(tableName, recordId, countyColumnNames);
                //重置乡镇级的权限
                setTownshipEmptyValueAndEnable(ewi, tableName, recordId, oldValue, townshipColumnNames);
            }
            // countyColumnNames holds the configured county columns whether or not the prefix
            // branch above ran.
            if (allowUpdateCountyData(oldValue, newValue, columnName, wlbzd, countyColumnNames)) {
                updateCountyData(tableName, recordId, countyColumnNames);
            }
            // Township spinners are reset to the placeholder only when the WLBZD column itself
            // changed.
            if (allowSetTownshipSpinnerValue(newValue, oldValue, columnName, wlbzd, townshipColumnNames)) {
                setTownShipEmptyChoiceValue(tableName, recordId, townshipColumnNames);
            }
            //村级列表
            String villageColumnNameKey = CreateKeyUtil.createKey(xzqhz, EnumManager.AdministrativeType.village.getValue(), tableName);
            List<String> villageColumnNames = ReportCacheData.specialAdministrative.get(villageColumnNameKey);
            if (allowSpecialAdministrative(newValue, columnName, wlbzd, townshipColumnNames)) {
                setAdministrativeValue(oldValue, newValue, tableName, recordId, townshipColumnNames, villageColumnNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置行政区划数据
     *
     * @param oldValue
     * @param newValue
     * @param tableName
     * @param recordId
     * @param townshipColumnNames
     */
    private void setAdministrativeValue(String oldValue, String newValue, String tableName, String recordId, List<String> townshipColumnNames, List<String> villageColumnNames) {
        for (String townshipColumnName : townshipColumnNames) {
            String townshipKey = CreateKeyUtil.createKey(tableName, townshipColumnName, recordId);
            ExtWidgetInterface townshipExtWidget = components.get(townshipKey);
            setTownshipSpinnerData(newValue, townshipExtWidget);
            // && binds tighter than ||. The second group therefore reads as
            // StringUtils.equals(oldValue, newValue) || (("null" or StringUtils.isBlank(oldValue)) &&
            // StringUtils.isNotBlank(newValue)).
            if ((StringUtils.equals(newValue, "441900000000") ||
                    StringUtils.equals(newValue, "442000000000") ||
                    StringUtils.equals(newValue, "460400000000")) &&
                    (StringUtils.equals(oldValue, newValue) || ("null".equals(oldValue)
                    || StringUtils.isBlank(oldValue)) && StringUtils.isNotBlank(newValue))) {
                // Township and village widgets are refilled from the stored record values instead
                // of being left empty.
                setTownshipAndVillageValue(tableName, recordId, villageColumnNames, townshipColumnName, townshipExtWidget);
            }
        }
    }

    /**
     * 设置乡镇级和村级数据
     *
     * @param tableName
     * @param recordId
     * @param villageColumnNames
     * @param townshipColumnName
     * @param townshipExtWidget
     */
    private void setTownshipAndVillageValue(String tableName, String recordId, List<String> villageColumnNames, String townshipColumnName, ExtWidgetInterface townshipExtWidget) {
        if (townshipExtWidget != null) {
            townshipExtWidget.setValue(reportWriteDataDTO.getValue(tableName, townshipColumnName, recordId));
        }

        //将村级数据初始化
        if (villageColumnNames != null && villageColumnNames.size() > 0) {
            for (String villageColumnName : villageColumnNames) {
                String villageKey = CreateKeyUtil.createKey(tableName, villageColumnName, recordId);
                ExtWidgetInterface villageWidget = components.get(villageKey);
                if (villageWidget != null) {
                    villageWidget.setValue(reportWriteDataDTO.getValue(tableName, villageColumnName, recordId));
                }
            }
        }
    }

    /**
     * 设置独立州的县级列表是否允许变更其值
     *
     * @param oldValue
     * @param newValue
     * @param columnName
     * @param wlbzd
     * @param countyColumnNames
     * @return
     */
    private boolean allowUpdateCountyData(String oldValue, String newValue, String columnName, String wlbzd, List<String> countyColumnNames) {
        // True only when the WLBZD column moves from one of the three listed values to a different
        // value outside that set, and county columns are configured.
        return StringUtils.isNotBlank(newValue) && StringUtils.equals(columnName, wlbzd) &&
                (!StringUtils.equals(oldValue, newValue)) &&
                (!StringUtils.equals(newValue, "441900000000")) &&
                (!StringUtils.equals(newValue, "442000000000")) &&
                (!StringUtils.equals(newValue, "460400000000")) &&
                (StringUtils.equals(oldValue, "441900000000") ||
                        StringUtils.equals(oldValue, "442000000000") ||
                        StringUtils.equals(oldValue, "460400000000")) &&

                (countyColumnNames != null && countyColumnNames.size() > 0);
    }

    /**
     * 设置townShipSpinner数据
     *
     * @param oldValue
     * @param newValue
     * @param columnName
     * @param wlbzd
     * @param townshipColumnNames
     * @return
     */
    private boolean allowSetTownshipSpinnerValue(String newValue, String oldValue, String columnName, String wlbzd, List<String> townshipColumnNames) {
        return (!StringUtils.equals(oldValue, newValue)) &&
                StringUtils.equals(columnName, wlbzd) &&
                (townshipColumnNames != null && townshipColumnNames.size() > 0);
    }

    /**
     * 将乡级spinner的数据重置为"请选择..."
     *
     * @param recordId
     * @param townshipColumnNames
     */
    private void setTownShipEmptyChoiceValue(String tableName, String recordId, List<String> townshipColumnNames) throws JSONException {
        for (String townshipColumnName : townshipColumnNames) {
            String townshipKey = CreateKeyUtil.createKey(tableName, townshipColumnName, recordId);
            ExtWidgetInterface townShipWidget = components.get(townshipKey);
            // Only ExtSpinner township widgets are reset. Other widget types are skipped.
            if (townShipWidget != null && townShipWidget instanceof ExtSpinner) {
                ExtSpinner townshipSpinner = (ExtSpinner) townShipWidget;
                setTownshipSpinnerValue(townshipSpinner);
            }
        }
    }

    /**
     * 设置是否允许行政区划变更值
     *
     * @param newValue
     * @param columnName
     * @param wlbzd
     * @param townshipColumnNames
     * @return
     */
    private boolean allowSpecialAdministrative(String newValue, String columnName, String wlbzd, List<String> townshipColumnNames) {
        return ((StringUtils.equals(newValue, "441900000000")) ||
                (StringUtils.equals(newValue, "442000000000")) ||
                (StringUtils.equals(newValue, "460400000000"))) && StringUtils.equals(columnName, wlbzd) && (townshipColumnNames != null && townshipColumnNames.size() > 0);
    }

    /**
     * 将独立州的县级列表中的对象设置权限.
     *
     * @param tableName
     * @param recordId
     * @param countyColumnNames
     */
    private void updateCountyData(String tableName, String recordId, List<String> countyColumnNames) {
        for (String countyColumnName : countyColumnNames) {
            String countyColumnNameKey = CreateKeyUtil.createKey(tableName, countyColumnName, recordId);
            ExtWidgetInterface countyExtWidget = components.get(countyColumnNameKey);
            if (countyExtWidget != null) {
                // County widgets are assumed to be ExtSpinner. Another type throws
                // ClassCastException, which setAdministrative swallows.
                ExtSpinner extSpinner = (ExtSpinner) countyExtWidget;
                extSpinner.setEnabled(true);
            }
        }
    }

    /**
     * 根据触发控件的行政区划级别,设置乡镇级控件的值和权限
     *
     * @param ewi                 触发联动的控件
     * @param tableName           表名
     * @param recordId            记录Id
     * @param oldValue            原始值
     * @param townshipColumnNames 乡镇级的ColumnName
     */
    private void setTownshipEmptyValueAndEnable(ExtWidgetInterface ewi, String tableName, String recordId,
                                                String oldValue, List<String> townshipColumnNames) {
        // The triggering widget must be an ExtSpinner with a numeric curLevel. Otherwise the
        // exception ends the linkage in setAdministrative.
        int levelMax = Integer.parseInt(JSON.parseObject(((ExtSpinner) ewi).getCustomControl(), AdministrativeDTO.class)
                .getCurLevel());
        if (townshipColumnNames != null && townshipColumnNames.size() > 0) {
            for (String townshipColumnName : townshipColumnNames) {
                ExtSpinner townshipSpinner = (ExtSpinner) components.get(
                        CreateKeyUtil.createKey(tableName, townshipColumnName, recordId));
                setTownShipEnable((ExtSpinner) ewi, townshipSpinner, oldValue, levelMax);
            }
        }
    }

    /**
     * 设置township各级单位的权限
     *
     * @param townShipSpinner 触发联动的控件
     * @param countyExtWidget 要设置权限的控件
     * @param oldValue        原始值
     * @param levelMax        触发联动控件的级别
     */
    private void setTownShipEnable(ExtSpinner townShipSpinner,
                                   ExtSpinner countyExtWidget, String oldValue, int levelMax) {
        //比较行政区划级别
        AdministrativeDTO countDTO = JSON.parseObject(countyExtWidget.getCustomControl(),
                AdministrativeDTO.class);
        int curLevel = Integer.parseInt(countDTO.getCurLevel());
        // At the same level as the trigger, a target is disabled and cleared when the trigger has
        // a value. It is enabled and cleared when the trigger is empty but had a real old value.
        if (curLevel == levelMax) {
            if (!StringUtils.equals(townShipSpinner.getColumnName(), countyExtWidget.getColumnName())) {
                if (StringUtils.isNotBlank(townShipSpinner.getValue().toString())) {
                    countyExtWidget.setEnabled(false);
                    countyExtWidget.setValue("");
                } else if (!"null".equals(oldValue) && StringUtils.isNotBlank(oldValue)) {
                    countyExtWidget.setEnabled(true);
                    countyExtWidget.setValue("");
                }
            }
        } else if (levelMax < curLevel) {
            countyExtWidget.setEnabled(true);
        }
    }

    /**
     * 设置县级关联的value,权限.
     *
     * @param tableName         表名
     * @param recordId          记录Id
     * @param countyColumnNames 县级的ColumnName
     */
    private void setCountyEmptyValueAndEnable(String tableName, String recordId, List<String> countyColumnNames) {
        if (countyColumnNames != null && countyColumnNames.size() > 0) {
            for (String countyColumnName : countyColumnNames) {
                // Each configured county widget must exist in components, or the loop throws.
                ExtSpinner extSpinner = (ExtSpinner) components.get(CreateKeyUtil.createKey(tableName, countyColumnName, recordId));
                extSpinner.setEnabled(false);
                // The tag is set to "false" before the value is cleared, so the clear happens with
                // the tag already in place.
                extSpinner.setTag(ViewIds.spinner_administrative_tag_start_onextvaluechangedlistener, "false");
                extSpinner.setValue("");
            }
        }
    }

    /**
     * 设置townShip spinner数据
     *
     * @param newValue
     * @param townshipExtWidget
     */
    private void setTownshipSpinnerData(String newValue, ExtWidgetInterface townshipExtWidget) {
        if (townshipExtWidget != null) {
            ExtSpinner townshipSpinner = (ExtSpinner) townshipExtWidget;
            AdministrativeDTO articeDetailDTO = JSON.parseObject(townshipSpinner.getCustomControl(), AdministrativeDTO.class);
            int curLevel = Integer.parseInt(articeDetailDTO.getCurLevel());//当前字符串对应的level.
            townshipSpinner.setKeyField("key");
            townshipSpinner.setValField("value");
            AdministrativeManagerLogic administrativeManagerLogic = new AdministrativeManagerLogic();
            // Items are loaded as children of newValue at the spinner's own level, filtered by its
            // where clause.
            JSONArray administrativeItems = administrativeManagerLogic.getItemsData(String.valueOf(newValue), curLevel, articeDetailDTO.getWhere(), "");
            townshipSpinner.setDatas(EnumManager.SpinnerLayoutStyleEnum.NOKEY_VALUE.getValue(), administrativeItems);
            // The spinner is remembered so a later WLBZD change can reset it to the placeholder.
            townshipSpinners.add(townshipSpinner);
        }
    }

    private void setTownshipSpinnerValue(ExtSpinner townshipSpinner) throws JSONException {
        if (townshipSpinners.contains(townshipSpinner)) {
            // The reset list holds one item with an empty key and the "请选择..." label.
            JSONArray jsonArray = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put(townshipSpinner.getKeyField(), "");
            jo.put(townshipSpinner.getValField(), "请选择...");
            jsonArray.put(jo);
            townshipSpinner.setDatas(EnumManager.SpinnerLayoutStyleEnum.NOKEY_VALUE.getValue(), jsonArray);
            townshipSpinners.remove(townshipSpinner);
        }

    }

    /**
     * 根据表名和列名触发数据联动,更新关联控件的值
     *
     * @param tableName  表名
     * @param columnName 列名称
     */
    private void setViewValue(String tableName, String columnName) {
        PickAndUpdateLogic pickAndUpdateLogic = new PickAndUpdateLogic() {
            @Override
            public void updateRePortData(String tableName, String columnName, String recordId, String value,
                                         JSONArray jsonArray) {
                //将数据写入报表表中
                if (StringUtils.isBlank(tableName) || StringUtils.isBlank(columnName)
                        || StringUtils.isBlank(recordId)) {
                    return;
                }
                ExtWidgetInterface ewi = components.get(CreateKeyUtil.createKey(
                        tableName, columnName, recordId));
                // The widget is updated before the DTO. A cell with no widget still gets its skip
                // rules here, because no widget listener exists to run them.
                setDataForViewOrSpinner(value, jsonArray, ewi);
                reportWriteDataDTO.putValue(tableName, columnName, recordId, value);
                if (ewi == null) {
                    SkipDTO skipDTO = getSkipDTO(null, value, "", false, recordId, tableName, columnName);
                    if (skipDTO != null) {
                        dealSkip(skipDTO);//处理跳转
                    }
                }
            }

            @Override
            public String[] updateViewDataOnListener(String[] tableNames, String[] columnNames, String[] paramsColumns) {
                // The values array has one slot per parameter column. The slots stay null when no
                // table or column names are given.
                String[] values = new String[paramsColumns.length];
                if (tableNames != null && tableNames.length > 0
                        && columnNames != null && columnNames.length > 0) {
                    Map<String, String> argMap = getSqlReplaceArgMap(tableNames, columnNames, paramsColumns, values);
                    PDA_CJ_PZ.setMapData(argMap);
                }
                return values;
            }
        };
        pickAndUpdateLogic.pickDataWithValueChange(tableName, columnName, EnumManager.PickAndUpdateDataPosition.VALUE_CHANGE.val());
    }

    /**
     * 对控件设置值(和下拉数据)
     *
     * @param value     控件的值
     * @param jsonArray spinner数据
     * @param ewi       控件对象
     */
    final void setDataForViewOrSpinner(String value, JSONArray jsonArray, ExtWidgetInterface ewi) {
        if (ewi != null) {
            // A non-empty array replaces only a spinner's items and leaves its value alone.
            // Non-spinner widgets get nothing in that case.
            if (jsonArray != null && jsonArray.length() > 0) {
                if (ewi instanceof ExtSpinner) {
                    ExtSpinner extSpinner = (ExtSpinner) ewi;
                    ((JsonArrayAdapter) extSpinner.getAdapter()).setItems(jsonArray);
                }
            } else {
                if (ewi instanceof ExtSpinner) {
                    ExtSpinner extSpinner = (ExtSpinner) ewi;
                    // A spinner is flagged and given the pending value before setValue, so that it
                    // receives the value through that path.
                    extSpinner.setValueChangeToSetValue(true);
                    extSpinner.setValueChangeSetValue(value);
                }
                ewi.setValue(value);
            }
        }
    }

    /**
     * 取得SQL参数替换用的值,并将取到的值写入values
     *
     * @param tableNames    表名
     * @param columnNames   列名称
     * @param paramsColumns 参数名
     * @param values        取到的值
     * @return 参数名与带引号的值
     */
    final Map<String, String> getSqlReplaceArgMap(String[] tableNames, String[] columnNames,
                                                  String[] paramsColumns, String[] values) {
        Map<String, String> argMap = new HashMap<>();
        VerifyAndSkipCommonDTO commonDTO = VerifyAndSkipCommonDTO.getInstance();
        // The three arrays are parallel. columnNames and paramsColumns must be at least as long as
        // tableNames.
        for (int i = 0; i < tableNames.length; i++) {
            String recordId;
            // One-dimension tables use the record id alone. Other tables use recordId followed
            // directly by subRecordId.
            if (StringUtils.equals(ReportCacheData.tableWithType.get(tableNames[i]),
                    EnumManager.TABLE_STYLE.ONE_DIMENSION.val())) {
                recordId = commonDTO.getTargetCode();//调查对象的DCDXXTM即一维表的记录ID
            } else {
                recordId = commonDTO.getVerifyTime();//当前记录ID（DCDXXTM接上行的CODE，跳转时设置）
            }
            String value;
            if (StringUtils.isBlank(reportWriteDataDTO.getValue(tableNames[i], columnNames[i], recordId))) {
                value = "";
            } else {
                value = reportWriteDataDTO.getValue(tableNames[i], columnNames[i], recordId);
            }
            //值会被拼入SQL,需转义单引号
            argMap.put(paramsColumns[i].trim(), "'" + value.replace("'", "''") + "'");
            values[i] = value;
        }
        return argMap;
    }

    /**
     * 处理值改变后的跳题
     *
     * @param extWidgetInterface
     * @param newValue
     * @param oldValue
     * @param firstOpenNow
     */
    private void valueChangeForSkip(ExtWidgetInterface extWidgetInterface, String newValue,
                                    String oldValue, boolean firstOpenNow) {
        SkipDTO skipDTO = getSkipDTO(extWidgetInterface, newValue, oldValue, firstOpenNow);
        if (skipDTO != null) {
            dealSkip(skipDTO);
        }
    }

    /**
     * 提取SkipDTO
     */
    private SkipDTO getSkipDTO(ExtWidgetInterface extWidgetInterface, String newValue,
                               String oldValue, boolean firstOpenNow) {
        // This overload needs a non-null widget. The seven-argument overload accepts null.
        String recordIdTemp = extWidgetInterface.getRecordId();
        String curTableName = extWidgetInterface.getTableName();
        String curColumnName = extWidgetInterface.getColumnName();
        return getSkipDTO(extWidgetInterface, newValue, oldValue, firstOpenNow, recordIdTemp, curTableName, curColumnName);

    }

    /**
     * 提取SkipDTO
     */
    public SkipDTO getSkipDTO(ExtWidgetInterface extWidgetInterface, String newValue,
                              String oldValue, boolean firstOpenNow, String recordIdTemp,
                              String curTableName, String curColumnName) {
        //如果值是0.,就将值改为0
        if (StringUtils.equals("0.", newValue)) {
            newValue = "0";
        }
        Map<String, String> alertMessagesByRuleId = ReportCacheData.skipRuleIds.get(
                CreateKeyUtil.createKey(ReportCacheData.reportId, curTableName, curColumnName));

        // Returns null when the cell has no skip rules, and callers then skip dealSkip.
        if (alertMessagesByRuleId == null || alertMessagesByRuleId.size() == 0) {
            return null;
        }
        StringBuffer stringBufferAlertMessage = new StringBuffer();
        Set<String> skipRuleIds = alertMessagesByRuleId.keySet();
        if (alertMessagesByRuleId.values() != null && alertMessagesByRuleId.values().size() > 0) {
            // Empty messages are dropped. Others are joined with commas, and the trailing comma is
            // cut, e.g. "A" and "B" give "A,B".
            for (String message : alertMessagesByRuleId.values()) {
                if (StringUtils.isNotBlank(message)) {
                    stringBufferAlertMessage.append(message + ",");
                }
            }
        }

        SkipDTO skipDTO = new SkipDTO();
        if (StringUtils.isNotBlank(stringBufferAlertMessage)) {
            skipDTO.setSkipAlertMessage(stringBufferAlertMessage.toString().substring(0, stringBufferAlertMessage.length() - 1));
        }
        skipDTO.setCurrentValue(newValue);
        skipDTO.setTableName(curTableName);
        skipDTO.setColumnName(curColumnName);
        skipDTO.setRecordId(recordIdTemp);
        skipDTO.setRuleIdsWithSet(skipRuleIds);
        skipDTO.setIsFirstOpenCurrentBlock(firstOpenNow);
        skipDTO.setExtWidgetInterface(extWidgetInterface);
        skipDTO.setOldValue(oldValue);

        return skipDTO;
    }

    private void verifyListener(String newValue, String curTableName, String curColumnName, String recordIdTemp) {
        VerifyDTO verifyDTO = getVerifyDTO(newValue, curTableName, curColumnName, recordIdTemp);
    }

    /**
     * 封装verify对象
     *
     * @param newValue        新值
     * @param curTableName    表名
     * @param curColumnName   列名称
     * @param recordIdTemp    记录Id
     */
    private VerifyDTO getVerifyDTO(String newValue, String curTableName, String curColumnName, String recordIdTemp) {
        //如果值是0.,就将值改为0
        if (StringUtils.equals("0.", newValue)) {
            newValue = "0";
        }
        Set<String> verifyRuleIds = ReportCacheData.valueChangeVerifyRuleIds.get(
                CreateKeyUtil.createKey(ReportCacheData.reportId, curTableName, curColumnName));

        // Returns null when the cell has no value-change verify rules.
        if (verifyRuleIds == null || verifyRuleIds.size() == 0) {
            return null;
        }
        VerifyDTO vDto = new VerifyDTO();
        vDto.setCurrentValue(newValue);
        vDto.setTableName(curTableName);
        vDto.setColumnName(curColumnName);
        vDto.setRecordId(recordIdTemp);
        vDto.setRuleIdsWithSet(verifyRuleIds);
        vDto.setSkipAlertMessage("");//没有提示
        return vDto;

    }

    /**
     * 增加一个toChangeValue
     *
     * @param tableName
     * @param columnName
     * @param recordId
     * @param newValue
     */
    public void toChangeValue(String tableName, String columnName, String recordId, String newValue) {
        // Nothing happens unless table, column and record id are all non-empty.
        if (!StringUtils.isBlank(tableName) && !StringUtils.isBlank(columnName) && !StringUtils.isBlank(recordId)) {
            ExtWidgetInterface ewi = components.get(CreateKeyUtil.createKey(tableName, columnName, recordId));
            if (ewi != null) {
                // The literal "NULL" clears the widget and is stored as an empty string.
                if (StringUtils.equals(newValue, "NULL")) {
                    ewi.setValue("");
                    if (ewi instanceof ExtAutoCompleteTextView) {
                        //清空自动提示控件的关联值
                        ((ExtAutoCompleteTextView) ewi).setViewValue(
                                CreateKeyUtil.createKey(tableName, columnName, recordId), "");
                    }
                } else {
                    ewi.setValue(newValue);
                }
            }
            // The DTO is written even when no widget exists for the cell.
            if (StringUtils.equals(newValue, "NULL")) {
                reportWriteDataDTO.putValue(tableName, columnName, recordId, "");
            } else {
                reportWriteDataDTO.putValue(tableName, columnName, recordId, newValue);
            }
        }
    }

}
