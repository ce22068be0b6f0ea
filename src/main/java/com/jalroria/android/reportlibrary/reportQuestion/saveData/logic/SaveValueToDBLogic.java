/*
 * Saves a report's edited values to the local database and reports the outcome through callbacks
 * inherited from the parent class. doSave is the entry point. It drops entries with a blank Wlid,
 * merges recording and location data, and stores error descriptions. It then asks
 * judgeNeedSaveData whether anything changed. Only when a save is needed does it open a
 * transaction on the shared DAO, delete the rows held in the cached snapshot, write the new one-
 * and two-dimension rows and the filling-status row, run the skip and pick updates, and replace
 * the cache with a clone of the new data, which later unchanged saves compare against.
 */
package com.jalroria.android.reportlibrary.reportQuestion.saveData.logic;

import android.content.ContentValues;
import android.util.Log;

import com.jalroria.android.commonlibrary.db.LogDbWriter;
import com.jalroria.android.commonlibrary.util.FileUtil;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.leftBlockList.logic.LeftBlockLogic;
import com.jalroria.android.reportlibrary.pickData.logic.PickAndUpdateLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dao.SaveDataDao;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataKeyDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTableDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;
import com.jalroria.android.reportlibrary.utils.CheckContentValueUtil;
import com.jalroria.android.reportlibrary.utils.TableNameUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.verify.model.dao.VerifyDao;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.core.exception.ThtfException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Uses the firstIntoReportWithNoValueChange, saveSuccessWithDataNotChange, saveDataSuccess and
 * saveDataFailed callbacks of AbstractSaveValueWithUpdateUI to report each save outcome.
 */
public class SaveValueToDBLogic extends AbstractSaveValueWithUpdateUI {

    /**
     * One DAO shared by every method here. doSave opens its transaction on this instance, so the
     * writes that saveOrUpdateData and saveTBQK make through it fall inside that transaction when
     * doSave calls them.
     */
    private SaveDataDao saveDataDao;

    /**
     * Each instance builds its own SaveDataDao, and every method below uses that DAO.
     */
    public SaveValueToDBLogic() {
        super();
        saveDataDao = new SaveDataDao();

    }


    /**
     * 保存数据
     *
     * @param saveType           保存数据类型
     * @param reportMvpDataDTO   报表数据
     * @return 执行保存返回值 {@see SAVE_SUCCESS,SAVE_FAILED,FIRST_INTO_REPORT_NO_CHANGE}
     */
    public String doSave(int saveType, ReportConnectMVPDataDTO reportMvpDataDTO) {
        // Set when the latest report data contains table D2020_000000_R101_1. getData then writes
        // recording and location values into the report data instead of updating the database row
        // itself, so those values are saved with the rest of the report.
        boolean isDW = false;
        try {

            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "开始保存数据", true, "", Constants.logTag + "");
            ReportWriteDataDTO reportWriteDataDTO = reportMvpDataDTO.getReportWriteDataDTO(); // 最新的数据

            if (reportWriteDataDTO.getTableNames().contains("D2020_000000_R101_1")) {
                isDW = true;
            }
            // Runs before the change check, so entries with a blank Wlid are left out of both the
            // saved rows and the later cache clone.
            removeEmptyValue(reportWriteDataDTO);


            String saveResult = "";
            VerifyAndSkipCommonDTO vasDto = VerifyAndSkipCommonDTO.getInstance();

            // 录音、定位数据
            if (ReportCacheData.tableWithType.containsKey("D2020_000000_R101_1")) {
                // Called whenever tableWithType knows the table, even if isDW is false, and its
                // return value is ignored. In the non-DW case it updates the database itself and
                // throws on failure; that exception reaches the catch below and yields
                // SAVE_FAILED.
                getData("D2020_000000_R101_1", isDW, reportMvpDataDTO);
            }

            // Builds the error-description table name from the report number and this report's
            // SSRW parameter. If reportBaseParamWithReportID has no entry for the report ID,
            // getAsString is called on null, and the save fails in the catch.
            String cwsjTableName = TableNameUtil.getTableForCwsj(reportMvpDataDTO.getBh(), ReportCacheData.reportBaseParamWithReportID.get(reportMvpDataDTO.getReportID()).getAsString("SSRW"));
            // Error descriptions are written only when there is a table name, the report carries
            // an error list and the shared VerifyAndSkipCommonDTO instance exists. This write
            // happens before, and outside, the transaction opened further down.
            if (StringUtils.isNotBlank(cwsjTableName) && reportMvpDataDTO.getCwxxDTOList() != null && vasDto != null) {
                if (new VerifyDao().verifyExistsTable(cwsjTableName)) {
                    // The returned string is only logged and does not change the save outcome.
                    String saveErrorDescription = VerifyAndSkipDao.getInstance(saveDataDao.getDbHelper().getDatabase()).saveErrorDescription(reportMvpDataDTO.getCwxxDTOList(), VerifyAndSkipCommonDTO.getInstance());
                    LogDbWriter.logOperationResult(Constants.logHjMarkTag, "去进度错误说明保存", true, "", Constants.logTag + saveErrorDescription);
                    Log.i("数据保存","去进度错误说明保存:" +Constants.logTag+ saveErrorDescription);
                }


            }


            // 判断是否需要保存数据
            saveResult = judgeNeedSaveData(saveType, reportMvpDataDTO, reportWriteDataDTO);
            // Turns the result code into a readable label for the log only. judgeNeedSaveData
            // never returns SAVE_SUCCESS; it returns only NEED_SAVE_DATA,
            // FIRST_INTO_REPORT_NO_CHANGE or SAVE_NO_CHANGE.
            String saveResultTemp = "";
            if (EnumManager.SaveReturnType.FIRST_INTO_REPORT_NO_CHANGE.getValue().equals(saveResult)) {
                saveResultTemp = "1,首次进入无数据变化";

            } else if (EnumManager.SaveReturnType.SAVE_NO_CHANGE.getValue().equals(saveResult)) {
                saveResultTemp = "2,无数据变化";

            } else if (EnumManager.SaveReturnType.NEED_SAVE_DATA.getValue().equals(saveResult)) {
                saveResultTemp = "3,需要保存数据";

            } else if (EnumManager.SaveReturnType.SAVE_SUCCESS.getValue().equals(saveResult)) {
                saveResultTemp = "4,保存成功";
            }
            Log.i("数据保存", "保存数据的类型:" + Constants.logTag + saveResultTemp);
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "保存数据的类型", true, "", Constants.logTag + saveResult);
            // 首次进入没有新增数据，直接返回

            if (StringUtils.equals(saveResult, EnumManager.SaveReturnType.FIRST_INTO_REPORT_NO_CHANGE.getValue())) {

                LogDbWriter.logOperationResult(Constants.logHjMarkTag, "保存数据结束", true, "", Constants.logTag + "");

                return EnumManager.SaveReturnType.FIRST_INTO_REPORT_NO_CHANGE.getValue();
            }

            // 如果需要保存数据，数据库操作
            else if (StringUtils.equals(saveResult, EnumManager.SaveReturnType.NEED_SAVE_DATA.getValue())) {
                // Everything from here to setTransactionSuccessful runs in one transaction. Any
                // exception jumps to the catch, which ends the transaction without marking it
                // successful.
                saveDataDao.beginTransaction();
                saveOrUpdateData(reportMvpDataDTO.getCacheReportWriteDataDTO(), reportWriteDataDTO);
                // The page code is set to the TBZT_ZC status before saveTBQK, so the TB_TBQK row
                // and the dcdx values both record that status. The next judgeNeedSaveData also
                // compares this value against TBZT_WLR.
                vasDto.setPageCode(ReportCacheData.verifyAndSkipConfigData.get("TBZT_ZC"));
                // 保存填报情况
                saveTBQK(reportMvpDataDTO.getDcdx(), vasDto);

                // The skip and pick updates run after the new rows are written and before the
                // transaction is marked successful, so a failure in either of them also fails the
                // save.
                new LeftBlockLogic().updateSkipDataWithMap();
                new PickAndUpdateLogic().dealValuesWitPickPosition(EnumManager.PickAndUpdateDataPosition.AFTER_SAVE_DATE.val());

                // 保存成功后，将写到报表界面的数据进行缓存，以此来判断报表数据是否有变化
                reportMvpDataDTO.setCacheReportWriteDataDTO(reportWriteDataDTO.clone());
                saveDataDao.setTransactionSuccessful();
                saveDataDao.endTransaction();
                LogDbWriter.logOperationResult(Constants.logHjMarkTag, "保存数据结束", true, "", Constants.logTag + "");
                // The success callback fires only after the transaction has been ended.
                saveDataSuccess();
                return EnumManager.SaveReturnType.SAVE_SUCCESS.getValue();
            }else{
                // Reached for SAVE_NO_CHANGE. The method then falls through to the final return,
                // so callers get SAVE_SUCCESS for an unchanged save just as for a real one.
                LogDbWriter.logOperationResult(Constants.logHjMarkTag, "保存数据结束", true, "", Constants.logTag + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Ends the transaction without calling setTransactionSuccessful first, then reports
            // the failure through saveDataFailed and returns SAVE_FAILED.
            saveDataDao.endTransaction();
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "保存数据失败", false, "保存数据失败", Constants.logTag + e.getMessage());
            saveDataFailed("保存数据失败");
            return EnumManager.SaveReturnType.SAVE_FAILED.getValue();
        }
        return EnumManager.SaveReturnType.SAVE_SUCCESS.getValue();
    }

    /**
     * 功能描述：获取和写录音定位界面的值 写到数据库里，更新界面,只返回该条数据，不需要去整个录音单位的定位值
     *
     * @param tableName 表名
     */
    public ContentValues getData(String tableName, boolean isDW, ReportConnectMVPDataDTO reportMvpDataDTO) {
        // Starts from the stored row for ZZJGDM. Each of AUDIOJUDGE, AUDIOCODE, LONGITUDE and
        // LATITUDE is filled only when the table has that column and the target value is blank, so
        // existing values are never overwritten. With isDW the target is the report data, looked
        // up by DCDXXTM; otherwise it is the database row, which is updated at the end.
        ContentValues radioValues = new ContentValues();
        String zzjgdm = reportMvpDataDTO.getZzjgdm();
        String dcdxxtm = reportMvpDataDTO.getDcdxxtm();
        ReportWriteDataDTO reportWriteDataDTO = reportMvpDataDTO.getReportWriteDataDTO();
        try {

            String sql = "SELECT AUDIOJUDGE, " + "AUDIOCODE, LONGITUDE, LATITUDE FROM " + tableName + " WHERE ZZJGDM = ?";
            // When rawQueryFirst finds no row it gives null, and an empty ContentValues is used
            // instead so the checks below can still run.
            radioValues = saveDataDao.rawQueryFirst(sql, new String[]{zzjgdm});
            if (radioValues == null) {
                radioValues = new ContentValues();

            }
            // gpsValues supplies JD and WD; radioData supplies RADIO, FILESTRING and DCDXXTM.
            ContentValues gpsValues = reportMvpDataDTO.getGpsValues();
            ContentValues radioData = reportMvpDataDTO.getRadioData();
            //录音
            boolean isExtAudiojudge = saveDataDao.verifyColumnValid(tableName, "AUDIOJUDGE");
            if (isExtAudiojudge) {
                if (isDW) {

                    String reportRadioValue = reportWriteDataDTO.getValue(tableName, "AUDIOJUDGE", dcdxxtm);
                    if (StringUtils.isBlank(reportRadioValue)) {
                        reportWriteDataDTO.putValueForOneDimension(tableName, "AUDIOJUDGE", radioData.getAsString("RADIO"));
                    }
                } else {

                    String dbRadioValue = CheckContentValueUtil.getValueFormContentValue(radioValues, "AUDIOJUDGE");
                    if (StringUtils.isBlank(dbRadioValue)) {
                        radioValues.put("AUDIOJUDGE", radioData.getAsString("RADIO"));
                    }
                }

            }

            //录音文件
            boolean isExtAudiocode = saveDataDao.verifyColumnValid(tableName, "AUDIOCODE");
            if (isExtAudiocode) {

                if (isDW) {

                    String reportRadioValue = reportWriteDataDTO.getValue(tableName, "AUDIOCODE", dcdxxtm);
                    // Both FILESTRING and DCDXXTM must pass StringUtils.isNotBlank. For DCDXXTM "A01",
                    // "A01.csv" is written under Constants.DIR_PATH_CSV and the same name is
                    // stored in AUDIOCODE.
                    if (StringUtils.isBlank(reportRadioValue) && StringUtils.isNotBlank(radioData.getAsString("FILESTRING")) && StringUtils.isNotBlank(radioData.getAsString("DCDXXTM"))) {
                        // 录音调查对象代码.csv
                        reportWriteDataDTO.putValueForOneDimension(tableName, "AUDIOCODE", radioData.getAsString("DCDXXTM") + ".csv");
                        // 将录音文件内容保存到 CSV 目录

                        FileUtil.writeStringToFile(Constants.DIR_PATH_CSV, radioData.getAsString("DCDXXTM") + ".csv", radioData.getAsString("FILESTRING"));
                    }
                } else {
                    // Same rule as the isDW branch, except that the existing value is read from
                    // the stored row and the file name goes into radioValues.
                    String dbRadioValue = CheckContentValueUtil.getValueFormContentValue(radioValues, "AUDIOCODE");
                    if (StringUtils.isBlank(dbRadioValue) && StringUtils.isNotBlank(radioData.getAsString("FILESTRING")) && StringUtils.isNotBlank(radioData.getAsString("DCDXXTM"))) {
                        // 录音调查对象代码.csv
                        radioValues.put("AUDIOCODE", radioData.getAsString("DCDXXTM") + ".csv");
                        // 将录音文件内容保存到 CSV 目录

                        FileUtil.writeStringToFile(Constants.DIR_PATH_CSV, radioData.getAsString("DCDXXTM") + ".csv", radioData.getAsString("FILESTRING"));
                    }
                }
            }

            //经度
            boolean isExtLongitude = saveDataDao.verifyColumnValid(tableName, "LONGITUDE");
            if (isExtLongitude) {

                if (isDW) {

                    String reportRadioValue = reportWriteDataDTO.getValue(tableName, "LONGITUDE", dcdxxtm);
                    if (StringUtils.isBlank(reportRadioValue)) {
                        reportWriteDataDTO.putValueForOneDimension(tableName, "LONGITUDE", gpsValues.getAsString("JD"));
                    }
                } else {

                    String dbRadioValue = CheckContentValueUtil.getValueFormContentValue(radioValues, "LONGITUDE");
                    if (StringUtils.isBlank(dbRadioValue)) {
                        radioValues.put("LONGITUDE", gpsValues.getAsString("JD"));
                    }
                }
            }

            //纬度
            boolean isExtLatitude = saveDataDao.verifyColumnValid(tableName, "LATITUDE");
            if (isExtLatitude) {

                if (isDW) {

                    String reportRadioValue = reportWriteDataDTO.getValue(tableName, "LATITUDE", dcdxxtm);
                    if (StringUtils.isBlank(reportRadioValue)) {
                        reportWriteDataDTO.putValueForOneDimension(tableName, "LATITUDE", gpsValues.getAsString("WD"));
                    }
                } else {

                    String dbRadioValue = CheckContentValueUtil.getValueFormContentValue(radioValues, "LATITUDE");
                    if (StringUtils.isBlank(dbRadioValue)) {
                        radioValues.put("LATITUDE", gpsValues.getAsString("WD"));
                    }
                }
            }

            // 如果不是单位,存到数据库
            if (!isDW) {
                // Writes every column in radioValues back to the rows with this ZZJGDM, including
                // the columns that were read and left unchanged.
                long result = saveDataDao.updateData(tableName, "ZZJGDM = ?", radioValues, new String[]{zzjgdm});
                // 数据库异常
                if (result < 0) {
                    LogDbWriter.logOperationResult(Constants.logHjMarkTag, "录音定位数据存储失败", false, "", Constants.logTag + "");
                    throw new RuntimeException("数据库异常：录音定位数据保存失败");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // For a DW report, failures are only printed and the partly filled radioValues is
            // returned, so the save continues. For any other report the error is rethrown and
            // doSave fails.
            if (!isDW) {
                throw new RuntimeException(e);
            }
        }

        return radioValues;
    }

    /**
     * 修改一维表的HASH值
     *
     * @param rdDto              报表数据
     * @param reportWriteDataDTO 写到报表的数据
     */
    private void updateTableHashCode(ReportConnectMVPDataDTO rdDto, ReportWriteDataDTO reportWriteDataDTO) {
        // Computes one hash over all tables mapped to the report and writes that same value to
        // every one-dimension table in the report data. Tables of other types keep their HASH.
        int hashCode = getValueHashCode(rdDto.getReportID(), reportWriteDataDTO);
        String bgq = rdDto.getBgq();
        String dcdxxtm = rdDto.getDcdxxtm();
        String zzjgdm = rdDto.getZzjgdm();
        List<String> tableNames = reportWriteDataDTO.getTableNames();
        for (String tableName : tableNames) {
            if (EnumManager.TABLE_STYLE.ONE_DIMENSION.val().equals(ReportCacheData.tableWithType.get(tableName))) {
                updateHashCode(tableName, bgq, dcdxxtm, zzjgdm, String.valueOf(hashCode));
            }
        }
    }

    /**
     * 判断是否需要保存数据
     *
     * @param saveType           保存数据类型
     * @param reportMvpDataDTO   报表数据
     * @param reportWriteDataDTO 最新写到报表的数据
     * @return 保存结果类型
     */
    private String judgeNeedSaveData(int saveType, ReportConnectMVPDataDTO reportMvpDataDTO, ReportWriteDataDTO reportWriteDataDTO) {
        // Defaults to NEED_SAVE_DATA. Only save types 4098, 4099, 4101 and 4102 can skip saving,
        // and only when the cached snapshot equals the latest data. For example, type 4099 with
        // unchanged data and a page code equal to TBZT_WLR gives FIRST_INTO_REPORT_NO_CHANGE, and
        // any other page code gives SAVE_NO_CHANGE. Every other save type always saves.
        String saveResult = EnumManager.SaveReturnType.NEED_SAVE_DATA.getValue();
        VerifyAndSkipCommonDTO vasDto = VerifyAndSkipCommonDTO.getInstance();
        // 以下几种保存类型时，若数据无变化，则按填报状态区分返回结果
        if (saveType == 4099 ||
                saveType == 4098 ||
                saveType == 4101 ||
                saveType == 4102) {

            // Relies on ReportWriteDataDTO.equals. For these save types a null cache throws here,
            // and the whole save fails.
            if (reportMvpDataDTO.getCacheReportWriteDataDTO().equals(reportWriteDataDTO)) {
                // 处理报表中的数据无改变
                if (StringUtils.equals(vasDto.getPageCode(), ReportCacheData.verifyAndSkipConfigData.get("TBZT_WLR"))) {
                    firstIntoReportWithNoValueChange();
                    saveResult = EnumManager.SaveReturnType.FIRST_INTO_REPORT_NO_CHANGE.getValue();
                } else {
                    saveSuccessWithDataNotChange();
                    saveResult = EnumManager.SaveReturnType.SAVE_NO_CHANGE.getValue();
                }
            }
        }
        return saveResult;
    }


    /**
     * 功能描述：去除物料ID为空的值
     *
     * @param reportWriteDataDTO 最新写到报表的值
     */
    private void removeEmptyValue(ReportWriteDataDTO reportWriteDataDTO) {
        // For keys whose Wlid is blank (null, empty or whitespace), the values are removed from
        // that table by passing the blank Wlid to removeValues.
        List<String> dbTableNamesList = reportWriteDataDTO.getTableNames();
        for (String tableName : dbTableNamesList) {
            for (ReportWriteDataKeyDTO key : reportWriteDataDTO.getReportWriteDataKey(tableName)) {
                String wlbm = key.getWlid();
                if (StringUtils.isBlank(wlbm)) {
                    reportWriteDataDTO.removeValues(tableName, wlbm);
                }
            }
        }

    }

    /**
     * 根据写到报表上的表的数据，保存或更新数据
     *
     * @param dbCache 原始数据库中的数据
     * @param newData 外层写到报表上的数据
     */
    public void saveOrUpdateData(ReportWriteDataDTO dbCache, ReportWriteDataDTO newData) throws ThtfException {
        // Works as delete-then-replace. First the rows of the cached snapshot are removed, using
        // the cache's own BGQ, DCDXXTM and ZZJGDM. Then the new records are grouped by table and
        // written in two batches. Any failure, including the ThtfExceptions thrown inside, is
        // rewrapped as a ThtfException holding e.toString().
        try {

            // 1. 删除原来的数据
            delValue(dbCache, dbCache.getTableNames());

            // Records are visited in the key order of the map from getRecords. The ZZID, DWXTM and
            // LINE_NO values added below are put into the record map held in dataMap.
            Map<ReportWriteDataKeyDTO, LinkedHashMap> dataMap = newData.getRecords();
            // 声明一维和二维的容器
            Map<String, ContentValues> oneDimensionValues = new HashMap();
            HashMap<String, /* 表名 */ List<ContentValues> /* 数据 */> twoDimensionValues = new HashMap();
            

            // 是否需要增加指标ID的字段
            boolean isExtZzId = false;
            // 是否需要增加上报单位
            boolean isExtDwxtm = false;

            Iterator<ReportWriteDataKeyDTO> it = dataMap.keySet().iterator();
            while (it.hasNext()) {
                ReportWriteDataKeyDTO key = it.next();
                String tableName = key.getTableName();
                // 查询本张表是否需要增加指标ID
                isExtZzId = saveDataDao.verifyColumnValid(tableName, "ZZID");
                // 查询本张表是否需要增加上报单位
                isExtDwxtm = saveDataDao.verifyColumnValid(tableName, "DWXTM");
                LinkedHashMap tempMap = dataMap.get(key);
                // 数据期
                String dataStage = StringUtils.defaultString(newData.getBgq(),"");
                // 调查对象、单位系统码
                String dcdxxtm = tempMap.get("DCDXXTM") == null ? "" : String.valueOf(tempMap.get("DCDXXTM"));
                // 调查表对应单位组织代码
                String zzjgdm = StringUtils.defaultString(String.valueOf(tempMap.get("ZZJGDM")),"");
                // For stage P1 and DCDXXTM A01 the ZZID is P1_A01, the same form updateHashCode
                // uses in its where clause.
                if(isExtZzId){
                    // 指标ID为期+调查对象系统码
                    tempMap.put("ZZID", dataStage + '_' + dcdxxtm);
                }
                if(isExtDwxtm){
                    // 上报单位取组织机构代码
                    tempMap.put("DWXTM", zzjgdm);
                }
                    if (TwoDimensionTableDTO.tableWithOneDimension(ReportCacheData.tableWithType.get(tableName))) {
                        // 数据期或调查对象系统码为空时不保存
                        if (StringUtils.isBlank(dataStage)||StringUtils.isBlank(dcdxxtm)) {
                            continue;
                        } else {
                            // One-dimension rows get a HASH value only when the table has a HASH
                            // column; see getLinkHashMapToContentValue.
                            ContentValues content = getLinkHashMapToContentValue(tempMap, saveDataDao.verifyColumnValid(tableName, "HASH"));
                            oneDimensionValues.put(tableName, content);
                        }
                    } else if (TwoDimensionTableDTO.tableWithTwoDimension(ReportCacheData.tableWithType.get(tableName))) {
                        String lineNo = tempMap.get("CODE") == null ? "" : String.valueOf(tempMap.get("CODE"));
                        // lineNo 为空，则表示为空行
                        // 数据期、调查对象系统码或行号为空时不保存
                        if (StringUtils.isBlank(dataStage)||StringUtils.isBlank(dcdxxtm)) {
                            continue;
                        } else {
                            // A blank CODE marks an empty row, which is skipped before any line
                            // number is assigned.
                            if (StringUtils.isBlank(lineNo)) {
                                continue;
                            }
                            setTwoDimensionValues(newData, twoDimensionValues, tableName, tempMap);
                        }
                    }
                }

                // 2.1 保存一维表的值
                long result = saveDataDao.replaceData(oneDimensionValues, null);
                if (result < 0) {
                    throw new ThtfException("数据保存失败");
                }
                // 2.2 保存二维表的数据
                long twoDimensionResult = saveDataDao.replaceTwoDimensionData(twoDimensionValues, null);
                if (twoDimensionResult < 0) {
                    throw new ThtfException("数据保存失败，二维目录数据");
                }        } catch (Exception e) {
            e.printStackTrace();
            throw new ThtfException(e.toString());
        }
    }


    /**
     * 组织二维数据，没有行号时补充下一个行号
     *
     * @param reportWriteDataDTO 写到报表的数据
     * @param twoDimensionValue  按表名归集的二维数据
     * @param tableName          表名
     * @param tempMap            一行数据
     */
    private void setTwoDimensionValues(ReportWriteDataDTO reportWriteDataDTO, Map<String, List<ContentValues>> twoDimensionValue, String tableName, LinkedHashMap<String, Object> tempMap) {
        // A missing or blank LINE_NO is filled from getNextLineNo for this table before
        // conversion, so every saved two-dimension row carries a line number. Rows are appended to
        // their table's list in visit order and never get a HASH column.
        boolean hasLineNo = tempMap.get("LINE_NO") != null && StringUtils.isNotBlank(String.valueOf(tempMap.get("LINE_NO")));
        if (!hasLineNo) {
            // 设置行号
            tempMap.put("LINE_NO", new TwoDimensionDataManagerLogic().getNextLineNo(tableName, reportWriteDataDTO));
        }
        if (twoDimensionValue.get(tableName) != null) {
            ContentValues content = getLinkHashMapToContentValue(tempMap, false);
            twoDimensionValue.get(tableName).add(content);
        } else {
            List<ContentValues> contentValuesList = new ArrayList<>();
            ContentValues content = getLinkHashMapToContentValue(tempMap, false);
            contentValuesList.add(content);
            twoDimensionValue.put(tableName, contentValuesList);
        }
    }

    /**
     * LinkedHashMap转ContentValues
     *
     * @param tempMap        一行数据
     * @param isAddHashValue 是否追加HASH值
     * @return 转换后的ContentValues
     */
    public ContentValues getLinkHashMapToContentValue(LinkedHashMap<String, Object> tempMap, boolean isAddHashValue) {
        // Every value is stored as its String.valueOf text, in the key order of the map, and the
        // same texts are joined without separators to form the hash input. For example, {A=1, B=2}
        // gives the string 12, whose String hashCode is 49*31+50 = 1569, so HASH becomes 1569.
        ContentValues content = new ContentValues();
        Set<String> colNames = tempMap.keySet();
        StringBuffer valueSeries = new StringBuffer();
        for (String colName : colNames) {
            content.put(colName, String.valueOf(tempMap.get(colName)));
            valueSeries.append(String.valueOf(tempMap.get(colName)));
        }
        if (isAddHashValue) {
            content.put("HASH", String.valueOf(valueSeries.toString().hashCode()));
        }
        return content;
    }

    /**
     * 功能描述：删除值
     *
     * @param reportWriteDataDTO
     * @param tableNames         需要删除的表名
     * @throws ThtfException 执行异常
     */
    public void delValue(ReportWriteDataDTO reportWriteDataDTO, List<String> tableNames) throws ThtfException {
        // Uses the BGQ, DCDXXTM and ZZJGDM of the passed data for every table and stops at the
        // first table whose delete returns -1, after the earlier tables have already been deleted.
        // Any failure is rethrown as a ThtfException with a fixed message.
        try {
            String zzjgdm = reportWriteDataDTO.getZzjgdm();
            String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
            String bgq = reportWriteDataDTO.getBgq();

            for (String tableName : tableNames) {
                if (saveDataDao.deleteDBValue(tableName, bgq, dcdxxtm, zzjgdm) == -1) {
                    throw new ThtfException("删除数据失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ThtfException("删除数据失败");
        }
    }

    /**
     * Builds one TB_TBQK row from the shared VerifyAndSkipCommonDTO. The source and target codes
     * and names map to BGQ, DCDXXTM, ZZJGDM and CODE, and a null source name becomes an empty
     * string. TBZT takes the current page code, SBZT takes the SBZT_WSB config value, and CQSJ is
     * the current time in milliseconds.
     */
    private void saveTBQK(ContentValues contentValues, VerifyAndSkipCommonDTO vasDto) throws ThtfException {
        try {
            ContentValues tbqkValues = new ContentValues();
            tbqkValues.put("BGQ", vasDto.getSourceCode());
            tbqkValues.put("DCDXXTM", vasDto.getTargetCode());
            tbqkValues.put("ZZJGDM", vasDto.getTargetName());
            tbqkValues.put("CODE", vasDto.getSourceName() == null ? "" : vasDto.getSourceName());
            tbqkValues.put("BH", vasDto.getReportCode());
            tbqkValues.put("TBZT", vasDto.getPageCode());
            tbqkValues.put("SBZT", ReportCacheData.verifyAndSkipConfigData.get("SBZT_WSB"));
            tbqkValues.put("CQSJ", System.currentTimeMillis());
            long rowID = saveDataDao.replaceData("TB_TBQK", null, tbqkValues);
            if (rowID < 0) {
                throw new ThtfException("数据库异常：户填报情况保存失败");
            }
            // When the caller passes the dcdx values, they receive the new row ID and status so
            // they match the saved row.
            if (contentValues != null) {
                contentValues.put("rowid", rowID);
                contentValues.put("TBZT", vasDto.getPageCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ThtfException(e.getMessage());
        }
    }

    /**
     * Reads the WLBM values of WL_CC_SJBDYBDGX for this report and strips the first five
     * characters, the length of CJCL., to get each table name; CJCL.T1 gives T1, and a WLBM
     * shorter than five characters throws. The stored values of each table for this DCDXXTM are
     * appended in the order returned, and the hash is taken over the whole string. It therefore
     * reflects database contents and uses only the DCDXXTM of the passed data.
     */
    public int getValueHashCode(String reportID, ReportWriteDataDTO reportWriteDataDTO) {
        int hash = 0;
        List<String> wlbmList = saveDataDao.rawQueryFirstColumn("WL_CC_SJBDYBDGX", "WLBM", " REPORTID = ?", new String[]{reportID}, "WLBM");
        StringBuffer sb = new StringBuffer();
        for (String wlbm : wlbmList) {
            String tableName = wlbm.substring("CJCL.".length());
            // Any table not marked one-dimension in tableWithType, including a table with no
            // entry, is read with the two-dimension getter.
            if (EnumManager.TABLE_STYLE.ONE_DIMENSION.val().equals(ReportCacheData.tableWithType.get(tableName))) {
                sb.append(saveDataDao.getOneDimensionColumnValue(tableName, reportWriteDataDTO.getDcdxxtm()));
            } else {
                sb.append(saveDataDao.getTwoDimensionColumnValue(tableName, reportWriteDataDTO.getDcdxxtm()));
            }
        }
        // 按拼接后的内容计算哈希值
        hash = sb.toString().hashCode();
        return hash;
    }


    /**
     * Does nothing when the table has no HASH column. The where clause always matches BGQ, DCDXXTM
     * and ZZJGDM. It adds ZZID equal to bgq_dcdxxtm and DWXTM equal to zzjgdm only for tables that
     * have those columns, the same way saveOrUpdateData fills them. The result of updateData is
     * not checked.
     */
    public void updateHashCode(String tableName, String bgq, String dcdxxtm, String zzjgdm, String hashValue) {
        boolean isExist = saveDataDao.verifyColumnValid(tableName, "HASH");
        if (isExist) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("HASH", hashValue);
            StringBuffer whereCondition = new StringBuffer();
            whereCondition.append("BGQ = ? And DCDXXTM = ? And ZZJGDM = ? ");
            List<String> args = new ArrayList<>();
            args.add(bgq);
            args.add(dcdxxtm);
            args.add(zzjgdm);
            boolean isZzIdExist = saveDataDao.verifyColumnValid(tableName, "ZZID");
            if (isZzIdExist){
                whereCondition.append(" And ZZID = ? ");
                args.add(bgq + "_" + dcdxxtm);
            }
            boolean isDwxtmExist = saveDataDao.verifyColumnValid(tableName, "DWXTM");
            if (isDwxtmExist){
                whereCondition.append(" And DWXTM = ? ");
                args.add(zzjgdm);
            }
            saveDataDao.updateData(tableName, whereCondition.toString(), contentValues, args.toArray(new String[]{}));
        }

    }
}
