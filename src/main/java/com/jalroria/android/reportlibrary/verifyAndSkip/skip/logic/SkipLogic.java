/*
 * Runs skip rules for a report through AnalysisDexLogic and turns its SkipListener callbacks into
 * the BaseSkipUpdateUI hooks. putSkipDataForMap loads rule and record data at the start of each
 * task, and doSkip or doSkipOnBlockLoadFinish then evaluate rules against that data. State is
 * shared through the VerifyAndSkipCommonDTO obtained by getInstance and through the static maps in
 * ReportCacheData. getSkipBlockVisible records each rule's visibility through LeftBlockLogic so
 * that a block is hidden only when no rule keeps it shown.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.skip.logic;

import android.database.sqlite.SQLiteDatabase;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.log.LogHelper;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.leftBlockList.logic.LeftBlockLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataKeyDTO;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.AnalysisDexLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import app.skip.SkipDataLoader;
import app.skip.SkipListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 跳转处理器
 */
public class SkipLogic extends BaseSkipUpdateUI {

    private SkipDataLoader skipPadFelVerifyLogic;
    /**
     * All rule evaluation is delegated to this object. This class only prepares inputs and
     * forwards callbacks.
     */
    private AnalysisDexLogic analysisDexLogic;

    public SkipLogic() {
        skipPadFelVerifyLogic = new SkipDataLoader();
        analysisDexLogic = new AnalysisDexLogic();

    }

    /**
     * 填充Map类型数据给Verify and Skip jar
     * 每次任务开始时进行map的数据填充
     */
    public void putSkipDataForMap(ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
        // The order matters: the map is created or cleared first so data from the previous task is
        // dropped, then filled per record, then given the report-level entries.
        analysisDexLogic.createOrCleanSkipDataMap();//创建Map（第一次）或者清空Map
        initSkipData(reportConnectMVPDataDTO);//初始化SkipData
        putInitSkipMap(reportConnectMVPDataDTO);
    }

    /**
     * 填充Map类型数据
     */
    private void putInitSkipMap(ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
        // A failure is printed and swallowed, so the task continues with whatever map entries were
        // already filled.
        try {
            analysisDexLogic.putInitSkipMap(reportConnectMVPDataDTO);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 初始化跳转的数据（Map形式）
     */
    private void initSkipData(ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
        ReportWriteDataDTO reportWriteDataDTO = reportConnectMVPDataDTO.getReportWriteDataDTO();
        String reportID = reportConnectMVPDataDTO.getReportID();
        analysisDexLogic.cellDataListMapMapMapMap();
        Map<ReportWriteDataKeyDTO, LinkedHashMap> dicValue = reportWriteDataDTO.getRecords();
        Set<ReportWriteDataKeyDTO> keySet = dicValue.keySet();
        Map<String, Map<String, List<String>>> skipRuleIdForTableNameMap = new HashMap<>();
        // Each record key is handled separately. Tables for which this report has no skip rules
        // are passed over.
        for (ReportWriteDataKeyDTO reportWriteDataKeyDTO : keySet) {
            // The per-record try means one failing record does not stop the remaining ones.
            try {
                LinkedHashMap linkedHashMap = dicValue.get(reportWriteDataKeyDTO);
                String dataTableName = reportWriteDataKeyDTO.getTableName();
                String tbDataType = ReportCacheData.tableWithType.get(dataTableName);
                //报表与数据表对应的跳转规则
                String tableReportKey = CreateKeyUtil.createKey(reportID, dataTableName);
                Map<String, List<String>> ruleDataList = ReportCacheData.skipRuleDataMap.get(tableReportKey);
                if (ruleDataList == null || ruleDataList.size() <= 0) {
                    continue;
                }
                // Keeps the first rule list seen for each table. The accumulated map is passed on
                // every call, so later records also see earlier tables. Example: records for
                // tables A, A, B give {A}, {A}, {A, B}.
                if (!skipRuleIdForTableNameMap.containsKey(dataTableName)) {
                    skipRuleIdForTableNameMap.put(dataTableName, ruleDataList);
                }
                analysisDexLogic.initSkipData(linkedHashMap, tbDataType, dataTableName, skipRuleIdForTableNameMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * table混合栏数据布局完成之后的处理
     */
    public void doSkipOnBlockLoadFinish(List<String> verifyBlankBehaviorIfTableData, VerifyAndSkipCommonDTO verifyAndSkipCommonDTO) {
        // Only the enable callback is overridden here, and it is forwarded straight to
        // skipWithViewEnable.
        try {
            analysisDexLogic.doSkipOnLoaded(verifyBlankBehaviorIfTableData, verifyAndSkipCommonDTO, new SkipListener() {
                @Override
                public void onDoSkipEnable(String verifyRuleID, String wlid, String tableName, boolean isEnable, boolean isIntoCurrentBlock, String returnValue) {
                    skipWithViewEnable(verifyRuleID, wlid, tableName, isEnable, isIntoCurrentBlock, returnValue);
                }

            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void doSkip(final SkipDTO skipDTO, ReportWriteDataDTO reportWriteDataDTO, final Map<String, ExtWidgetInterface> mixtureBlockFields) {
        try {
            // The shared database and the common DTO are both handed to skipImp below.
            SQLiteDatabase db = AppDatabase.getInstance().getDatabase();
            VerifyAndSkipCommonDTO verifyAndSkipCommonDTO = VerifyAndSkipCommonDTO.getInstance();
            //设置当前表的表code
            String dataTableCode = skipDTO.getTableName();
            // Maps the table name to the LINE_NO value of the record being skipped from. Example:
            // table T1, record R5 with LINE_NO "2" gives {T1: "2"}.
            Map<String, String> verifyValueMap = new HashMap<>();
            //设置跳转位置的轨迹值
            String recordOfFieldValue = reportWriteDataDTO
                    .getValue(dataTableCode, "LINE_NO", skipDTO.getRecordId());
            verifyValueMap.put(skipDTO.getTableName(), recordOfFieldValue);
            //执行跳转的方法之前，设置通用的参数
            setVerifyAndSkipCommonDTOData(skipDTO);
            // Passes this class's own loader and a true flag. The listener's block-visibility
            // answer comes from getSkipBlockVisible, and the current-block check is made against
            // mixtureBlockFields.
            analysisDexLogic.skipImp(verifyValueMap, SkipLogic.class.getClassLoader(), verifyAndSkipCommonDTO, new SkipListener() {
                @Override
                public void onDoSkipEnable(String tableName, String wlid, String value, boolean isEnable, boolean isIntoCurrentBlock, String verifyRuleID) {
                    LogHelper.logInfo("onDoSkipEnable", " the tableName is " + tableName + " the columnName is " + wlid + " the trueWlid is " + value + " the is flag is " + isEnable + " the ruleID is " + verifyRuleID);
                    skipWithViewEnable(tableName, wlid, value, isEnable, isIntoCurrentBlock, verifyRuleID);
                }

                @Override
                public boolean onDoSkipBlockVisible(String blockID, String wlid, boolean flag, String verifyRuleID) {
                    return getSkipBlockVisible(blockID, wlid, flag, verifyRuleID);
                }

                @Override
                public void onDoSkipGoToView(String blockID, String verifyRuleID) {
                    skipWithOpenOtherBlock(blockID, verifyRuleID);
                }

                @Override
                public boolean isIntoCurrentBlock(String dataTableCode, String trueWlid, String isHiddenDataFlag, String verifyRuleID,
                                                  boolean isEnable) {
                    return judgeInCurrentBlock(dataTableCode, trueWlid, isHiddenDataFlag, mixtureBlockFields);
                }

                @Override
                public void skipFinish() {
                    // Lets the subclass react once all skip steps for this skipDTO are done.
                    skipFinishDeal(skipDTO);
                }
            }, true, db);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 执行跳转的方法之前，设置变量数据
     */
    private void setVerifyAndSkipCommonDTOData(SkipDTO skipDTO) {
        VerifyAndSkipCommonDTO verifyAndSkipCommonDTO = VerifyAndSkipCommonDTO.getInstance();
        //设置跳转实时数据（跳转点校验值）
        verifyAndSkipCommonDTO.setQueryCode(skipDTO.getCurrentValue());
        //设置跳转表名
        verifyAndSkipCommonDTO.setVerifyRuleId(skipDTO.getTableName());
        //设置应跳转栏位列
        verifyAndSkipCommonDTO.setVerifyDate(skipDTO.getColumnName());
        //设置是否首次打开当前块
        verifyAndSkipCommonDTO.setVerifySkipped(skipDTO.isFirstOpenCurrentBlock());
        //设置当前记录ID
        verifyAndSkipCommonDTO.setVerifyTime(skipDTO.getRecordId());
        //设置跳转的规则
        verifyAndSkipCommonDTO.setSkipList(skipDTO.getRuleIDs());

    }

    /**
     * 判断是否在当前块
     *
     * @param reportCode  表code
     * @param tableName   栏位名
     * @param trueWlid    unit（轨迹值）
     * @param blockFields 栏位与控件的映射
     * @return 是的或否
     */
    final boolean judgeInCurrentBlock(String reportCode, String tableName, String trueWlid, Map<String, ExtWidgetInterface> blockFields) {
        // Builds the key that identifies a field on the current page and reports whether
        // blockFields holds a widget under it.
        VerifyAndSkipCommonDTO verifyAndSkipCommonDTO = VerifyAndSkipCommonDTO.getInstance();
        String curentPageDataValue = trueWlid;

        // The value part of the key comes from the common DTO's params when they contain
        // reportCode, otherwise from trueWlid. If params is null the empty string is used.
        // Example: params {R1: "3"} with reportCode R1 and tableName T gives key createKey(R1, T,
        // "3").
        Map<String, String> dataList = verifyAndSkipCommonDTO.getParams();
        if (dataList != null) {
            if (dataList.keySet().contains(reportCode)) {
                curentPageDataValue = dataList.get(reportCode);
            }
        }else{
            curentPageDataValue="";
        }
        String unique = CreateKeyUtil.createKey(reportCode, tableName, curentPageDataValue);
        //判断是否在当前块
        return blockFields.containsKey(unique);
    }

    /**
     * 跳转过程中获得应该显示／隐藏的块（跳转到不显示但打开并保存的块）
     */
    final boolean getSkipBlockVisible(String blockID, String wlid, boolean flag, String verifyRuleID) {
        VerifyAndSkipCommonDTO verifyAndSkipCommonDTO = VerifyAndSkipCommonDTO.getInstance();

        //显示块之前记录，跳转到这个块的时候，这个块是没显示的
        String key = CreateKeyUtil.createKey(verifyRuleID, blockID, "");
        LeftBlockLogic leftBlockLogic = new LeftBlockLogic();
        boolean isSetGone = false;

        // Branch for a block that is hidden but still opened and saved. It is always recorded and
        // reported as hidden (true), whatever flag the rule asked for, and only this branch
        // returns true.
        if (ReportCacheData.skipWithBlockGoneButOpenAndSaveData.size() > 0 && ReportCacheData.skipWithBlockGoneButOpenAndSaveData.contains(key)) {
            leftBlockLogic.updateSkipDataWithMap(blockID, wlid, String.valueOf(true), verifyRuleID, verifyAndSkipCommonDTO.getReportCode(), verifyAndSkipCommonDTO.getTargetName());
            //设置不可见
            LogHelper.logInfo("onDoSkipBlockVisible", "the blockID is " + blockID + " the wlid " + wlid + " the flag is " + true + " the ruleID is " + verifyRuleID);
            skipWithBlockVisible(blockID, wlid, verifyRuleID, true);
            isSetGone = true;
        } else {
            // The rule's own flag is recorded first, so the isExistFalseFlag check below already
            // includes this rule.
            leftBlockLogic.updateSkipDataWithMap(blockID, wlid, String.valueOf(flag), verifyRuleID, verifyAndSkipCommonDTO.getReportCode(), verifyAndSkipCommonDTO.getTargetName());
            // True asks to hide the block. Example: a block reached by rules A and B, where A now
            // sends true but B is recorded false, finds a false flag and stays visible. Only when
            // every rule is true does it get hidden.
            if (flag) {
                //若是隐藏需要判断这块是不是有两跳，只有所有的跳转都要隐藏了才隐藏
                boolean isExitFalse = leftBlockLogic.isExistFalseFlag(blockID, wlid, verifyAndSkipCommonDTO.getReportCode(), verifyAndSkipCommonDTO.getTargetName());
                if (isExitFalse) {
                    LogHelper.logInfo("onDoSkipBlockVisible", "the blockID is " + blockID + " the wlid " + wlid + " the flag is " + false + " the ruleID is " + verifyRuleID);
                    skipWithBlockVisible(blockID, wlid, verifyRuleID, false);
                } else {
                    LogHelper.logInfo("onDoSkipBlockVisible", "the blockID is " + blockID + " the wlid " + wlid + " the flag is " + true + " the ruleID is " + verifyRuleID);
                    skipWithBlockVisible(blockID, wlid, verifyRuleID, true);
                }
            } else {
                //显示块只要有一个显示的
                LogHelper.logInfo("onDoSkipBlockVisible", "the blockID is " + blockID + " the wlid " + wlid + " the flag is " + flag + " the ruleID is " + verifyRuleID);
                // A request to show is applied at once, because one showing rule is enough.
                skipWithBlockVisible(blockID, wlid, verifyRuleID, flag);
            }
        }
        // Tells the skip caller whether the block was forced hidden by the hidden-but-saved list.
        // A normal hide or show returns false.
        return isSetGone;
    }


}
