/*
 * Turns stored verification errors into CwxxDTO lists with their CwdwDTO locations, runs
 * single-report, batch and all-object verification, and moves the user through error locations one
 * click at a time. doVerify may save first, records the verify type in TB_TBQK and the shared
 * VerifyAndSkipCommonDTO, builds the rule-id skip list, then hands off to
 * analysisDexLogic.verifyImp, whose listener stores the result in cwxxDTOList. Batch paths report
 * back through BatchVerifyListener callbacks that log, update the UI or send broadcasts. Click
 * navigation keeps its cursor in static fields, so every instance shares it.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.skip.SkipProcessor;
import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.db.LogDbWriter;
import com.jalroria.android.reportlibrary.changeReport.logic.ChangeReportLogic;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.pickData.logic.PickAndUpdateLogic;
import com.jalroria.android.reportlibrary.reportQuestion.logic.UpdateInquireLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.SaveValueToDBLogic;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTableDTO;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.AnalysisDexLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.VerifyAndSkipDexFileClassLoaderLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.verify.model.dao.VerifyDao;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.branefen.common.ReportRedesignInfo;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.VerifyCacheManager;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.integrate.ReportRedesignLoader;
import com.jalroria.core.exception.ThtfException;

import dao.VerifyStoreFactory;
import mirenor.callback.BatchVerifyListener;
import mirenor.callback.VerifyResultListener;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class VerifyLogic extends AbstractVerifyUpdateUI {
    /**
     * Index into the error-location list of the rule last clicked. Being static, it survives
     * between clicks and is shared by all instances.
     */
    private static int cwdwPosition;
    /**
     * Position where the current scan of a rule's locations began; reaching it again ends a full
     * cycle.
     */
    private static int startCwdwPosition = 0;
    /**
     * Whether a visible location was opened since the scan started; decides if returning to
     * startCwdwPosition stops or starts another cycle.
     */
    private static boolean cwdwIsHaveVisiable = false;
    /**
     * Rule id of the last clicked error; a different rule id resets the three cursor fields above.
     */
    private static String ruleId;
    private static final String DCDX_BATCHVERIFY = "DCDX_BATCHVERIFY";
    private static final String OPEN_ACTIVITY_FROM_REPORT_KEY = "OPEN_ACTIVITY_FROM_REPORT_KEY";
    /**
     * Same string value as VERIFYANDSKIP_KEY; this private copy is the one used as the extra key
     * in every broadcast below.
     */
    private static final String VERIFY_AND_SKIP_KEY = "VERIFYANDSKIP_KEY";
    protected static final String VERIFYANDSKIP_KEY = "VERIFYANDSKIP_KEY";
    protected static final String PROGRESS_KEY = "PROGRESS_KEY";
    protected static final String COUNT_KEY = "COUNT_KEY";
    protected static final String ALLVERIFY_MESSAGE = "ALLVERIFY_MESSAGE";
    protected static final String ALL_VERIFY = "ALLVERIFY";

    /**
     * Data access for every query and update in this class.
     */
    private VerifyDao verifyDao = new VerifyDao();
    /**
     * Object returned by VerifyAndSkipCommonDTO.getInstance(); its getters supply query keys here,
     * and its setters carry page code, skip list and verify type into verifyImp.
     */
    private VerifyAndSkipCommonDTO verifyAndSkipCommonDTO = VerifyAndSkipCommonDTO.getInstance();
    /**
     * Entry point for every verification run: single, report batch, inquiry batch and all-object.
     */
    private AnalysisDexLogic analysisDexLogic = new AnalysisDexLogic();

    /**
     * 获取QJDDCX中选择的报表的错误信息和错误定位
     *
     * @param sourceName 报表表名
     * @return 错误信息和错误定位集合
     */
    public List<CwxxDTO> getOldErrorInfoList(String sourceName) {
        List<CwxxDTO> cwxxDTOs = null;
        if (StringUtils.isNotBlank(sourceName)) {
            // Reads the QJDCX table when it exists, otherwise the regular error tables. Returns
            // null when StringUtils.isNotBlank rejects sourceName.
            if (verifyDao.verifyExistsTable(sourceName)) {
                // Each QJDCX row carries its own CWDW text, so locations are parsed from the row
                // rather than queried.
                cwxxDTOs = getQJDCwxxDTOList(getErrorInfoFromDB(sourceName));
            } else {
                // Regular rows need one extra query per error to load locations through
                // getCwdwDTOs.
                cwxxDTOs = getCwxxDTOList(getErrorInfoFromDB());
            }
            // Sorting needs every rule id to be longer than its table id and to end in an integer,
            // or the comparator throws.
            sortErrorInfoList(cwxxDTOs);
        }
        return cwxxDTOs;
    }

    /**
     * 拿到QJDCX中的错误信息和错误定位
     *
     * @param sourceName 报表表名
     * @return 错误信息和错误定位
     */
    private List<ContentValues> getErrorInfoFromDB(String sourceName) {
        List<ContentValues> result;
        // Query keys come from the shared DTO, so it must be filled before this runs.
        String dwxtm = verifyAndSkipCommonDTO.getTargetCode();
        String jgdm = verifyAndSkipCommonDTO.getTargetName();
        String bgq = verifyAndSkipCommonDTO.getSourceCode();
        // hjbz picks the three-argument query; note verifyResult also doubles as the table
        // argument on the next line.
        Boolean hjbz = StringUtils.equals("-999", verifyAndSkipCommonDTO.getVerifyResult());//普通报表的项目ID为-999
        String table = verifyAndSkipCommonDTO.getVerifyResult();
        if (hjbz) {
            result = verifyDao.getQJDErrorInfo(sourceName, new String[]{jgdm, dwxtm, table});
        } else {
            // The project query receives the source code with "@" in front, e.g. "X" becomes "@X".
            bgq = "@" + bgq;
            result = verifyDao.getQJDErrorInfoWithProjectReport(sourceName, new String[]{jgdm, dwxtm, bgq, table});
        }
        return result;
    }

    /**
     * 获取指定选取
     *
     * @return List<ContentValues>
     */
    private List<ContentValues> getErrorInfoFromDB() {
        // Keys for the regular error query: target name, query id and the verifyResult value used
        // as table.
        String jgdkm = verifyAndSkipCommonDTO.getTargetName();
        String cwid = verifyAndSkipCommonDTO.getQueryId();
        String table = verifyAndSkipCommonDTO.getVerifyResult();
        return verifyDao.getOldErrorInfo(jgdkm, cwid, table);
    }

    /**
     * 按照错误ID排序
     *
     * @param cwxxDTOs 错误对象
     */
    private void sortErrorInfoList(List<CwxxDTO> cwxxDTOs) {
        // Orders first by the letter right after the table id, then numerically by the rest of the
        // rule id.
        Collections.sort(cwxxDTOs, new Comparator<CwxxDTO>() {
            @Override
            public int compare(CwxxDTO lhs, CwxxDTO rhs) {
                // 规则前缀为错误所在报表的ID（规则ID = 报表ID + 类别字母 + 序号，如 DD8BEEDA0S1）
                int dmLength1 = lhs.getTableId().trim().length();
                // The table id length marks where the category letter sits inside the rule id.
                int dmLength2 = rhs.getTableId().trim().length();
                char dm1;
                char dm2;
                dm1 = lhs.getRuleId().substring(dmLength1).charAt(0);
                dm2 = rhs.getRuleId().substring(dmLength2).charAt(0);

                if (StringUtils.equals(String
                    .valueOf(dm1), String.valueOf(dm2))) {
                    // Same letter: compares the numeric tails as integers, so with table id "R1",
                    // "R1A3" sorts before "R1A12" (3 - 12 < 0), unlike plain string order.
                    return Integer.valueOf(lhs.getRuleId()
                    .substring(dmLength1 + 1))
                        - Integer.valueOf(rhs.getRuleId()
                    .substring(dmLength2 + 1));
                } else {
                    // Different letters: the char values widen to int, so 'A' (65) sorts before
                    // 'C' (67).
                    return Integer.valueOf(dm1) - Integer.valueOf(dm2);
                }
            }
        });
    }

    /**
     * 组装QJDCX的核审错误数据
     *
     * @param result ContentValues列表
     * @return CwdwDTO 错误定位list
     */
    private List<CwxxDTO> getQJDCwxxDTOList(List<ContentValues> result) {
        List<CwxxDTO> cwxxDTOs = new ArrayList<>();
        // One CwxxDTO per row, in query order; sorting happens later in getOldErrorInfoList.
        for (ContentValues contentValues : result) {
            CwxxDTO cwxxDTO = getCwxxDTO(contentValues);
            cwxxDTO.setErrorLocations(getQJDCwdwDTOList(contentValues));
            cwxxDTOs.add(cwxxDTO);
        }
        return cwxxDTOs;
    }

    /**
     * 组装正常核审的错误数据
     *
     * @param result ContentValues列表
     * @return CwdwDTO 错误定位list
     */
    private List<CwxxDTO> getCwxxDTOList(List<ContentValues> result) {
        List<CwxxDTO> cwxxDTOs = new ArrayList<>();
        // Same assembly as the QJDCX variant, but locations come from a separate query per error.
        for (ContentValues contentValues : result) {
            CwxxDTO cwxxDTO = getCwxxDTO(contentValues);
            cwxxDTO.setErrorLocations(getCwdwDTOs(contentValues));
            cwxxDTOs.add(cwxxDTO);
        }
        return cwxxDTOs;
    }

    /**
     * 组装QJDCX的核审错误定位
     *
     * @param contentValues 核审错误对象contentValues
     * @return CwdwDTO 错误定位list
     */
    private List<CwdwDTO> getQJDCwdwDTOList(ContentValues contentValues) {
        // CWDW holds locations joined by "@", each written as row_column; "3_5@4_5" yields (3,5)
        // and (4,5). CWDW must be non-null and each piece must contain "_", or this throws.
        String cwdwValues = contentValues.getAsString("CWDW");
        String[] errorLocation = cwdwValues.split("\\@");
        List<CwdwDTO> ceww = new ArrayList<>();
        for (String location : errorLocation) {
            String hh = location.trim().split("_")[0];
            String lh = location.trim().split("_")[1];
            CwdwDTO cw = new CwdwDTO();
            cw.setX(hh);
            cw.setY(lh);
            // Report id, period and error id are copied from the same error row onto every
            // location.
            cw.setReportId(contentValues.getAsString("REPORTID"));
            cw.setTimePoint(contentValues.getAsString("BGQ"));
            cw.setErrorId(contentValues.getAsString("CWID"));
            ceww.add(cw);
        }
        return ceww;
    }

    /**
     * 组装正常报表核审错误定位
     *
     * @param contentValues 核审错误对象contentValues
     * @return CwdwDTO 错误定位list
     */
    private List<CwdwDTO> getCwdwDTOs(ContentValues contentValues) {
        String cwId = contentValues.getAsString("CWID");
        // One query per error, keyed by its CWID.
        List<ContentValues> cws = verifyDao.getOldErrorLocation(cwId);
        List<CwdwDTO> cwdws = new ArrayList<>();
        for (ContentValues contentValue : cws) {
            CwdwDTO cwdw = new CwdwDTO();
            cwdw.setX(contentValue.getAsString("HH"));
            cwdw.setY(contentValue.getAsString("LH"));
            cwdw.setReportId(contentValue.getAsString("REPORTID"));
            // The time point is read from the outer error row (contentValues), not the location
            // row (contentValue) used for the other fields.
            cwdw.setTimePoint(contentValues.getAsString("BGQ"));
            cwdw.setErrorId(contentValue.getAsString("CWID"));
            cwdws.add(cwdw);
        }
        return cwdws;
    }

    /**
     * 错误错误信息
     *
     * @param contentValue 核审错误对象contentValues
     * @return CwxxDTO 一个错误信息对象
     */
    private CwxxDTO getCwxxDTO(ContentValues contentValue) {
        // ContentValues.getAsString returns null for absent columns, so any field whose column the
        // query lacks stays null.
        CwxxDTO cwxxDTO = new CwxxDTO();
        cwxxDTO.setErrorId(contentValue.getAsString("CWID"));
        cwxxDTO.setRuleErrorInfo(contentValue.getAsString("GZCWXX"));
        cwxxDTO.setTableId(contentValue.getAsString("REPORTID"));
        cwxxDTO.setUnitSystemCode(contentValue.getAsString("DWXTM"));
        cwxxDTO.setRuleId(contentValue.getAsString("GZID"));
        cwxxDTO.setVerifyStatusCode(contentValue.getAsString("HSZTDM"));
        cwxxDTO.setMandatoryCode(contentValue.getAsString("QZXDM"));
        cwxxDTO.setErrorDescription(contentValue.getAsString("CWSM"));
        cwxxDTO.setUserPhone(contentValue.getAsString("LXDH"));
        cwxxDTO.setReportPeriod(contentValue.getAsString("BGQ"));
        cwxxDTO.setCreator(contentValue.getAsString("CJR"));
        cwxxDTO.setModifier(contentValue.getAsString("XGR"));
        cwxxDTO.setErrorCategoryCode(contentValue.getAsString("CWFLDM"));
        cwxxDTO.setManagingOrg(contentValue.getAsString("GLJG"));
        cwxxDTO.setAuditorType(contentValue.getAsString("SHRLX"));
        cwxxDTO.setProjectCode(contentValue.getAsString("XMID"));
        cwxxDTO.setReporter(contentValue.getAsString("TBR"));
        // RGSHBZ：CwxxDTO 无此字段，不读取
        // SJSHJG：CwxxDTO 无此字段，不读取
        // QXSHJG：CwxxDTO 无此字段，不读取
        // FSTZBZ：CwxxDTO 无此字段，不读取
        // ZYY：CwxxDTO 无此字段，不读取
        cwxxDTO.setTableNo(contentValue.getAsString("BH"));
        // RWID：CwxxDTO 无此字段，不读取
        return cwxxDTO;
    }

    /**
     * Filled by setCwxxDTOList from the dealVerify listener and returned by doVerify. It can still
     * hold null or a list from an earlier run on this instance.
     */
    private List<CwxxDTO> cwxxDTOList;

    /**
     * 核审方法
     */
    public List<CwxxDTO> doVerify(final String pdaPath, final int changeType, final ReportConnectMVPDataDTO dcdxTableData) {
        try {

            // Start marker in the operation log; the matching end or failure entry is written
            // below.
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "开始审核", true, "", Constants.logTag);

            // A pdaPath accepted by StringUtils.isBlank triggers a save first, and the save result takes
            // its place. The branches below compare against SaveReturnType values, so pdaPath must
            // use those same values.
            String isSuccess = pdaPath;
            if (StringUtils.isBlank(isSuccess)) {
                isSuccess = saveData(changeType, dcdxTableData);
            }
            // A failed save stops here, so no verification runs.
            if (StringUtils.equals(isSuccess, EnumManager.SaveReturnType.SAVE_FAILED.getValue())) {
                LogDbWriter.logOperationResult(Constants.logHjMarkTag, "审核失败", true, "由于保存数据失败，终止审核进行", Constants.logTag);
                verifyFailed("审核失败");
            } else if (StringUtils.equals(isSuccess, EnumManager.SaveReturnType.FIRST_INTO_REPORT_NO_CHANGE.getValue())) {
                // The save reported no change on the first visit to the report, so verification is
                // skipped and this hook is called instead.
                firstIntoReportWithNoValueChange();
            } else {
                //返回结果为正常
                //1.更新统计概要里的VERIFY_STATUS为暂存
                String verifyStatus = ReportCacheData.verifyAndSkipConfigData.get("TBZT_ZC");
                verifyAndSkipCommonDTO.setPageCode(verifyStatus);

                //2.更新统计概要的VERIFY_TYPE字段值
                List<String> ruleIds = getSingleVerifyRuleIds(dcdxTableData);
                verifyAndSkipCommonDTO.setSkipList(ruleIds);

                // Results arrive through the listener built in dealVerify, not through a return
                // value.
                dealVerify();

                LogDbWriter.logOperationResult(Constants.logHjMarkTag, "审核结束", true, "", Constants.logTag);
            }

        } catch (Exception e) {
            // Any exception, including ThtfException from rule lookup, ends in a failure log entry
            // and verifyFailed; the method still returns cwxxDTOList.
            e.printStackTrace();
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "审核失败", false, "审核失败", Constants.logTag + e.getMessage());
            verifyFailed("审核失败");
        }
        return cwxxDTOList;
    }

    /**
     * 返回单表和全表没有关联的规则集合
     *
     * @param dcdxTableData
     */
    private List<String> getSingleVerifyRuleIds(ReportConnectMVPDataDTO dcdxTableData) throws ThtfException {
        //获取单表和全表审核的公式
        String reportId = dcdxTableData.getReportID();
        // Ids of rules that link this report to other tables; whether any exist decides the verify
        // type.
        List<String> singleAndAllVerifyIds = verifyDao.getTableAndTableGZId(reportId);
        if (singleAndAllVerifyIds == null || singleAndAllVerifyIds.size() <= 0) {
            // No cross-table rules: the run is recorded as BATCH_VERIFY in both the DTO and
            // TB_TBQK.
            verifyAndSkipCommonDTO.setSourceTable(EnumManager.VERIFY_TYPE.BATCH_VERIFY.getValue());
            //更新统计概要的VERIFY_TYPE字段值
            updateTBQKWithSingleVerifyType(dcdxTableData, EnumManager.VERIFY_TYPE.BATCH_VERIFY.getValue());
        } else {
            // Cross-table rules exist: recorded as SINGLE_VERIFY, and those rules are removed from
            // the result below.
            verifyAndSkipCommonDTO.setSourceTable(EnumManager.VERIFY_TYPE.SINGLE_VERIFY.getValue());
            updateTBQKWithSingleVerifyType(dcdxTableData, EnumManager.VERIFY_TYPE.SINGLE_VERIFY.getValue());
        }
        // The static loader is created once, and later calls only rebind it to the current
        // database.
        if (VerifyCacheManager.integrateManager == null) {
            VerifyCacheManager.integrateManager = new ReportRedesignLoader(AppDatabase.getInstance().getDatabase());
        } else {
            VerifyCacheManager.integrateManager.setContext(AppDatabase.getInstance().getDatabase());
        }
        ReportRedesignInfo redesignInfo = VerifyCacheManager.integrateManager.createReportInfo(reportId);

        // All matching rule ids for this report's redesign info; the returned list must be mutable
        // for removeAll.
        List<String> list = VerifyStoreFactory.create(AppDatabase.getInstance().getDatabase()).findRuleIds("1", "0", redesignInfo);
        if (singleAndAllVerifyIds != null) {
            // For example, [R1, R2, R3] minus [R2] gives [R1, R3], which doVerify stores as the
            // skip list.
            list.removeAll(singleAndAllVerifyIds);
        }
        return list;
    }

    private String saveData(int changeType, ReportConnectMVPDataDTO dcdxTableData) {
        // The anonymous subclass routes the save's no-change hook back to this object, so that
        // reaction runs on VerifyLogic as well.
        SaveValueToDBLogic saveValueToDBLogic = new SaveValueToDBLogic() {
            @Override
            public void firstIntoReportWithNoValueChange() {
                VerifyLogic.this.firstIntoReportWithNoValueChange();
            }
        };
        // The returned value is compared against SaveReturnType values in doVerify.
        return saveValueToDBLogic.doSave(changeType, dcdxTableData);
    }

    /**
     * 更新统计概要里的VERIFY_TYPE字段值
     *
     * @param dcdxTableData
     * @param verify_type
     */
    private void updateTBQKWithSingleVerifyType(ReportConnectMVPDataDTO dcdxTableData, String verify_type) {
        // Databases whose TB_TBQK has no VERIFY_TYPE column are left untouched.
        if (verifyDao.verifyColumnValid("TB_TBQK", "VERIFY_TYPE")) {
            String zzjgdm = dcdxTableData.getZzjgdm();
            String dcdxxtm = dcdxTableData.getDcdxxtm();
            String bgq = dcdxTableData.getBgq();
            String bh = dcdxTableData.getBh();
            ContentValues cv = new ContentValues();
            cv.put("VERIFY_TYPE", verify_type);
            // Updates only the row(s) matching this report's ZZJGDM, DCDXXTM, BGQ and BH.
            verifyDao.updateData("TB_TBQK", "ZZJGDM = ? AND DCDXXTM = ? AND BGQ = ? AND BH = ?", cv,
                    new String[]{zzjgdm, dcdxxtm, bgq, bh});
        }
    }

    private void updateTBQKWithBatchVerifyType(ContentValues values, String verify_type) {
        // Skipped when TB_TBQK has no VERIFY_TYPE column.
        if (verifyDao.verifyColumnValid("TB_TBQK", "VERIFY_TYPE")) {
            String zzjgdm = values.getAsString("ZZJGDM");
            String bgq = values.getAsString("BGQ");
            String dc_type = values.getAsString(ReportStaticKey.DC_TYPE);
            // Covers every report number in TB_PDA_DCDX_REPORT with the given DCTYPE for this
            // ZZJGDM and BGQ, not just one report.
            String whereClause = "ZZJGDM = ? AND BGQ = ? AND BH IN " + "(SELECT BH from TB_PDA_DCDX_REPORT WHERE DCTYPE = ?)";
            ContentValues cv = new ContentValues();
            cv.put("VERIFY_TYPE", verify_type);
            // The batch update also blanks AllD along with the verify type.
            cv.put("AllD", "");
            verifyDao.updateData("TB_TBQK", whereClause, cv, new String[]{zzjgdm, bgq, dc_type});
        }
    }

    /**
     * 2.进行核审操作
     */
    public void dealVerify() throws ThtfException {
        // Runs when verification finishes: pick-and-update for the after-verify position first,
        // then the result is stored, logged and shown.
        VerifyResultListener verifyResultListener = new VerifyResultListener() {
            @Override
            public void onDoVerifyResult(List<CwxxDTO> cwxxDTOs, String pdaJson) {
                // Runs before the errors are stored or shown.
                new PickAndUpdateLogic().dealValuesWitPickPosition(EnumManager.PickAndUpdateDataPosition.AFTER_VERIFY.val());

                setCwxxDTOList(cwxxDTOs);
                dealRecordVerifyResultLog("审核结果", "", cwxxDTOs);
                // Only this exact text counts as passed; any other pdaJson shows the errors as a
                // failure.
                if (StringUtils.equals("已通过审核", pdaJson)) {
                    // 成功
                    showVerifyErrorInfo(cwxxDTOs, true);
                } else {
                    // 失败
                    showVerifyErrorInfo(cwxxDTOs, false);
                }
            }
        };
        // Uses this class's loader and the shared DTO filled by doVerify, so pageCode and skipList
        // must already be set.
        analysisDexLogic.verifyImp(VerifyLogic.class.getClassLoader(), verifyAndSkipCommonDTO, verifyResultListener, true, AppDatabase.getInstance().getDatabase());
    }

    /**
     * 初始化CwdwPosition的值
     */
    public void initVerifyErrorCwdwPosition() {
        // Marks the current cursor as the scan start with a visible location already seen, so the
        // next click at that position starts a new cycle instead of stopping.
        startCwdwPosition = cwdwPosition;
        cwdwIsHaveVisiable = true;
    }

    /**
     * 核审错误跳转
     *
     * @param dcdxTableData
     * @param cwxxDTO
     */
    public void onVerifyErrorItemOnclick(ReportConnectMVPDataDTO dcdxTableData, CwxxDTO cwxxDTO) {
        // No locations to visit: touch dispatch is turned back on and nothing opens.
        if (cwxxDTO == null || cwxxDTO.getErrorLocations() == null || cwxxDTO.getErrorLocations().isEmpty()) {
            setDispatchTouchEvent(true);
            return;
        }
        // Same rule as the last click: continue from the saved cursor.
        if (StringUtils.equals(ruleId, cwxxDTO.getRuleId())) {
            // Wraps past the end; with 3 locations a cursor of 3 becomes 0.
            cwdwPosition = cwdwPosition < cwxxDTO.getErrorLocations().size() ? cwdwPosition : 0;
            //若一个公式对应多个视图，且只有一个不可见，另外一个可见，则恒让其从可见视图开始，若都不可见，则从初始位置之后开始遍历
            //若都可见，则扫描一遍之后置为定位到错误（扫描进行标志为cwdwIsHaveVisiable）
            if (!cwdwIsHaveVisiable && cwdwPosition == startCwdwPosition) {
                setDispatchTouchEvent(true);
                return;
            } else if (cwdwPosition == startCwdwPosition) {
                //再次扫描所有定位到该错误
                cwdwIsHaveVisiable = false;
            }
        } else {
            // A new rule starts its scan at location 0 with nothing seen yet.
            ruleId = cwxxDTO.getRuleId();
            cwdwPosition = 0;
            startCwdwPosition = 0;
            cwdwIsHaveVisiable = false;
        }

        CwdwDTO cwdwDTO = cwxxDTO.getErrorLocations().get(cwdwPosition);
        //获取问卷编码
        ContentValues wlcontentValue = verifyDao.getWlbzd(cwdwDTO.getReportId(), cwdwDTO.getX(), cwdwDTO.getY());
        // A hidden target is skipped by trying the next location.
        if (checkViewIsGone(wlcontentValue)) {
            gotoNextCwdw(cwxxDTO, dcdxTableData);
            return;
        }
        // A location that cannot be opened also falls through to the next one.
        if (!openBlockView(dcdxTableData, cwxxDTO, wlcontentValue, cwdwDTO)) {
            gotoNextCwdw(cwxxDTO, dcdxTableData);
        }
    }

    /**
     * 定位到下一个错误（对于一个错误信息，多个定位，这几个定位的的列名相同，行不同）
     * @param cwxxDTO
     * @param dcdxTableData
     */
    private void gotoNextCwdw(CwxxDTO cwxxDTO, ReportConnectMVPDataDTO dcdxTableData) {
        // Moves on only when the error has more than one location; the next call wraps the cursor
        // and checks the cycle end. With size 3 and cursor 2, it becomes 3, then wraps to 0.
        if (cwdwPosition < cwxxDTO.getErrorLocations().size() && cwxxDTO.getErrorLocations().size() > 1) {
            cwdwPosition++;
            //一个错误信息，多个定位
            onVerifyErrorItemOnclick(dcdxTableData, cwxxDTO);
        } else {
            setDispatchTouchEvent(true);
        }
    }

    /**
     * 核审错误信息项点击不响应
     * @param wlcontentValue
     * @return
     */
    private boolean checkViewIsGone(ContentValues wlcontentValue) {
        // A null or empty row counts as not gone; openBlockView then rejects it.
        if (wlcontentValue != null && wlcontentValue.size() > 0) {
            // WLBM and ZDMC must be present, since they are uppercased without a null check.
            String wlbm = wlcontentValue.getAsString("WLBM").toUpperCase();
            String zdmc = wlcontentValue.getAsString("ZDMC").toUpperCase();
            //核查是否是表单跳转
            int count = verifyDao.getViewVerifyErrorJumpCount(wlbm, zdmc);
            String tableName = ReportCacheData.tableNameAndBH.get(wlbm);
            // 已经隐藏的问题点击无效
            String questionKey = CreateKeyUtil.createKey(tableName, wlbm, zdmc);
            // Gone when the question is in the hidden-question cache or a jump exists.
            if (ReportCacheData.questionGones.contains(questionKey) || count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 定位到错误信息
     *
     * @param dcdxTableData
     * @param cwxxDTO
     * @param wlcontentValue
     * @param cwdwDTO
     * @return
     */
    public boolean openBlockView(ReportConnectMVPDataDTO dcdxTableData, CwxxDTO cwxxDTO, ContentValues wlcontentValue, CwdwDTO cwdwDTO) {
        // Without WLBM and ZDMC there is nothing to open; touch dispatch is turned back on and the
        // caller moves to the next location.
        if (wlcontentValue == null || wlcontentValue.size() <= 0) {
            setDispatchTouchEvent(true);
            return false;
        }
        boolean result = false;

        String dcType = dcdxTableData.getCurrentDCDXReportType();
        ReportWriteDataDTO reportWriteDataZBDTO = dcdxTableData.getReportWriteDataDTO();
        String reportId = "";
        if (StringUtils.equals(EnumManager.REPORT_TYPE.COMMON_REPORT.getVale(), dcType)) {
            reportId = cwxxDTO.getTableId();
        } else if (StringUtils.equals(EnumManager.REPORT_TYPE.PROJECT_REPORT.getVale(), dcType)) {
            reportId = cwxxDTO.getTableId();//错误行只有一个报表ID
        }
        String wlbm = wlcontentValue.getAsString("WLBM").toUpperCase();
        String zdmc = wlcontentValue.getAsString("ZDMC").toUpperCase();
        // The location's report id serves as the first argument of the block-code lookup in
        // getParentBlockId.
        String hh = cwdwDTO.getReportId();
        // Non-numeric coordinates become Integer.MIN_VALUE, so qRow < 0 and no two-dimension
        // suffix is added.
        int qRow = NumberUtils.toInt(cwdwDTO.getX(), Integer.MIN_VALUE);
        int qLineNo = NumberUtils.toInt(cwdwDTO.getY(), Integer.MIN_VALUE);
        String tableIdWithZBDTO = reportWriteDataZBDTO.getDcdxxtm();//记录ID为调查对象的DCDXXTM（二维表再接上行的CODE）
        // Record id is DCDXXTM, plus a row code when the table is two-dimensional.
        String qTableId = getRecordIDWithTwoDimension(tableIdWithZBDTO, wlbm, tableIdWithZBDTO, qRow, qLineNo);
        // 获取左表单问卷对应的区块code
        String key = CreateKeyUtil.createKey(wlbm, zdmc);
        // Block of the left-side form page that holds this field, taken from the cache by WLBM and
        // ZDMC.
        String blockId = ReportCacheData.blockIdWithTableAndColumn.get(key);
        // Returns false without re-enabling touch; the caller tries the next location.
        if (StringUtils.isBlank(blockId)) {
            Log.i("错误定位问题", "没有找到该控件所在页面的BlockId");
            return false;
        }
        // Switches to the top-level block, because the child block id is not what gets opened.
        blockId = getParentBlockId(hh, blockId);
        if (StringUtils.isBlank(blockId)) {
            Log.i("错误定位问题", "没有找到该控件所在父页面的BlockId");
            return result;
        }
        //核审错误问题定位到某一行一列
        String questionId = CreateKeyUtil.createKey(wlbm, zdmc, qTableId);
        boolean isShowTableBlockId = checkViewBlockIsGone(blockId, qTableId, dcdxTableData.getBh(), dcdxTableData.getZzjgdm());
        // Either a hidden block record or a hidden skip target blocks opening.
        if (isShowTableBlockId || checkedViewIsGONE(blockId, wlbm, zdmc, qTableId)) {
            return false;
        }

        // Advancing the cursor and setting the flag before opening means the next click goes to
        // the next location and the cycle counts as having seen a visible one.
        cwdwPosition++;
        cwdwIsHaveVisiable = true;
        // The five-argument overload opens the block at the question with both error texts.
        openBlockView(blockId, reportWriteDataZBDTO.getDcdxxtm(), questionId, cwxxDTO.getRuleErrorInfo(), cwxxDTO.getErrorDescription());
        result = true;
        return result;
    }

    /**
     * 区块中任一记录标记为未打开时视为隐藏
     */
    private boolean checkViewBlockIsGone(String blockId, String qTableId, String bh, String zzjgdm) {
        // Keyed by block, record id, BH and ZZJGDM; with no entry the block counts as shown.
        if (ReportCacheData.blockOpenMap.containsKey(CreateKeyUtil.createKey(blockId, qTableId, bh, zzjgdm))) {
            Map<String, String> map = ReportCacheData.blockOpenMap.get(CreateKeyUtil.createKey(blockId, qTableId, bh, zzjgdm));
            for (String reftId : map.keySet()) {
                // Boolean.parseBoolean gives false for null or anything other than
                // case-insensitive "true", so such values also count as hidden.
                if (!Boolean.parseBoolean(map.get(reftId))) {
                    return true;//隐藏了
                }
            }
        }
        return false;
    }

    /**
     * 错误定位问题是否隐藏
     *
     * @param blockId 页面块ID
     * @param wlbm    问卷编码
     * @param zdmc    字段名称
     * @param qTableId 记录主标识
     * @return 是否隐藏
     */
    private boolean checkedViewIsGONE(String blockId, String wlbm, String zdmc, String qTableId) {
        // No skip reference for this field means the skip rules cannot hide it.
        String refId = SkipProcessor.getInstance().findBlockId(blockId, wlbm, zdmc);
        if (StringUtils.isBlank(refId)) {
            return false;
        }

        String key = CreateKeyUtil.createKey(wlbm, zdmc, qTableId);
        // The maps are consulted only while some field is listed as skip-enabled but view-gone.
        if (ReportCacheData.skipWithViewEnableButViewGone.size() > 0) {
            String id = CreateKeyUtil.createKey(wlbm, zdmc, refId);
            Map<String, Boolean> map;
            if (ReportCacheData.viewEnableMap.containsKey(key)) {
                map = ReportCacheData.viewEnableMap.get(key);
                if (map.containsKey(refId)) {
                    //skipEnable为true,但是视图是消失状态
                    if (map.get(refId) && ReportCacheData.skipWithViewEnableButViewGone.contains(id)) {
                        return false;
                    } else if (!map.get(refId) && ReportCacheData.skipWithViewEnableButViewGone.contains(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /***
     * 获取核审错误定位父级的blockId
     * @param hh 投表ID
     * @param blockId 页面块ID
     * @return
     */
    public String getParentBlockId(String hh, String blockId) {
        ReportDao rd = new ReportDao();
        // Block code for this block within report hh; the last two characters mark a parent.
        String id = rd.getBlockCode(hh, blockId);
        //id为空日志
        if (StringUtils.isBlank(id) || id.length() < 2) {
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "获取父级区块id错误", false, "",
                    Constants.logTag + "左侧列表区块id为:" + blockId + ";获取的父级区块id为:" + id);
            return "";//没有区块编码时找不到父级区块
        }
        // A code ending in "00" is already a parent, so the block id itself is returned.
        String isParent = id.substring(id.length() - 2, id.length());
        boolean isParentNode = StringUtils.equals(isParent, "00");
        // Otherwise the parent code is the first four characters plus "00", e.g. "010305" gives
        // "010300". This branch needs a code of at least four characters.
        return isParentNode ? blockId : rd.getParentBlockId(id.substring(0, 4) + "00", hh);
    }

    private String getRecordIDWithTwoDimension(String recordTable, String wid, String recordID, int qRow,
                                               int qLineNo) {
        // Negative rows, including the Integer.MIN_VALUE default, keep the plain record id.
        if (qRow >= 0) {
            // Only the last three digits pick the line, e.g. 2005 gives 5.
            int lineNo = qLineNo % 1000;
            if (TwoDimensionTableDTO
                    .tableWithTwoDimension(ReportCacheData.tableWithType.get(wid))) {
                ReportDao rd = new ReportDao();
                // Appends the row code only when the cached table type for wid is two-dimensional;
                // openBlockView passes DCDXXTM as both recordTable and recordID.
                recordID += rd.getTwoDimensionTableCodeWithLineNo(wid, recordTable, lineNo);
            }
        }
        return recordID;
    }

    /**
     * 核审切换平台，分为报表视图，问题视图
     * 报表视图是点击报表核审
     * 问题视图是选中多张表的列表核审
     *
     * @param params
     */
    public void dealBatchVerify(Bundle params) throws IllegalAccessException, InvocationTargetException {
        // The flag is one-shot: it is cleared before use, so the next call takes the inquiry path
        // unless the flag is set again.
        if (ChangeReportLogic.changeReportViewFromReportActivity) {
            ChangeReportLogic.changeReportViewFromReportActivity = false;
            reportBatchVerify(params);
        } else {
            inquiryBatchVerify(params);
        }
    }

    /**
     * 对当前调查对象进行套表审核，并通过广播通知结果
     *
     * @param params
     */
    public void reportBatchVerify(Bundle params) throws IllegalAccessException, InvocationTargetException {
        // The bundle must carry the object's ContentValues under "DCDX_KEY".
        ContentValues dcdxTableData = params.getParcelable("DCDX_KEY");
        SQLiteDatabase database = AppDatabase.getInstance().getDatabase();
        analysisDexLogic.ReportBatchVerify(VerifyLogic.class.getClassLoader(),
                dcdxTableData, database, Constants.DIR_PATH_VERIFY, Constants.DIR_PATH_DATABASE, new BatchVerifyListener() {
                    @Override
                    public void reportBatchVerifyResult(List<CwxxDTO> cwxxDTOList, String flag, boolean batchResult) {

                        // Posting to the main looper runs the UI update and broadcast on the main
                        // thread whichever thread calls back.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (StringUtils.equals("已通过审核", flag)) {
                                    // 成功
                                    showVerifyErrorInfo(cwxxDTOList, true);
                                } else {
                                    // 失败
                                    showVerifyErrorInfo(cwxxDTOList, false);
                                }
                                // Receivers of this action see DCDX_BATCHVERIFY under the
                                // verify-and-skip key.
                                Intent intent = new Intent("com.jalroria.android_plugin_TableDialog.broadcast");
                                intent.putExtra(VERIFY_AND_SKIP_KEY, DCDX_BATCHVERIFY);
                                // BATCHVERIFY_KEY is false for a flag ending in "套表审核失败" (the failed
                                // table comes before it) and true for "套表审核结束". Any other flag sends
                                // the broadcast without the key, so receivers must handle it missing.
                                if (StringUtils.endsWith(flag, "套表审核失败")) {
                                    intent.putExtra("BATCHVERIFY_KEY", false);
                                } else if (StringUtils.equals(flag, "套表审核结束")) {
                                    intent.putExtra("BATCHVERIFY_KEY", true);
                                }
                                sendBroadcast(intent);//启动广播
                            }
                        });
                    }
                });
    }

    /**
     * 套表审核
     *
     * @param values
     */
    public void reportBatchVerify(final ContentValues values) {
        // Overload driven by ContentValues; results reach the UI through the methods called from
        // these callbacks.
        BatchVerifyListener batchVerifyListener = new BatchVerifyListener() {
            @Override
            public void reportBatchVerifyResult(List<CwxxDTO> cwxxDTOList, String resultMsg, boolean success) {
                // A failure logs the message and passes it to verifyFailed.
                if (!success) {
                    LogDbWriter.logOperationResult(Constants.logHjMarkTag, "套表审核失败", false, "套表审核失败",
                            Constants.logTag + resultMsg);
                    verifyFailed(resultMsg);
                } else {
                    LogDbWriter.logOperationResult(Constants.logHjMarkTag, "套表审核结束", true, "", Constants.logTag);
                    UpdateInquireLogic updateInquireLogic = new UpdateInquireLogic();

                    // The copy keeps the caller's values unchanged while the DCDXXTM_DCDX value is
                    // put under ReportStaticKey.DCDXXTM.
                    ContentValues inquireValues = new ContentValues(values);
                    inquireValues.put(ReportStaticKey.DCDXXTM, inquireValues.getAsString("DCDXXTM_DCDX"));
                    updateInquireLogic.updateInquireOperate(inquireValues);

                    // Success is shown with an empty TableValueDto list.
                    showBatchVerifySuccessResult(cwxxDTOList, new ArrayList<TableValueDto>(), "套表审核结束");
                }
            }

            @Override
            public void noVerifyReport() {
                // No report needed verification, which is handled like an unchanged first visit.
                firstIntoReportWithNoValueChange();
            }

            @Override
            public void reportBatchVerifyWithCurrentReport(List<CwxxDTO> cwxxDTOs, String message, boolean succes) {
                showBatchVerifyWithCurrentReport(cwxxDTOs, succes);
            }

            @Override
            public void recordVerifyResultLog(String tableNo, List<CwxxDTO> cwxxDTOs) {
                // Each table's result is logged with its number through dealRecordVerifyResultLog.
                dealRecordVerifyResultLog("套表审核结果", tableNo, cwxxDTOs);
            }
        };
        try {
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "开始套表审核", true, "", Constants.logTag);

            //更新统计概要的VERIFY_TYPE字段值
            updateTBQKWithBatchVerifyType(values, EnumManager.VERIFY_TYPE.BATCH_VERIFY.getValue());
            //设置审核类型
            verifyAndSkipCommonDTO.setSourceTable(EnumManager.VERIFY_TYPE.BATCH_VERIFY.getValue());

            analysisDexLogic.ReportBatchVerify(values, batchVerifyListener);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike doVerify, an exception here only calls verifyFailed and writes no log entry.
            verifyFailed("套表审核失败");
        }
    }

    public void dealRecordVerifyResultLog(String title, String tableNO, List<CwxxDTO> cwxxDTOs) {

        String detailNames = "";
        int aErrors = 0;
        int cErrors = 0;
        int dErrors = 0;
        // A null table number is logged as empty.
        if (tableNO == null) {
            tableNO = "";
        }
        if (cwxxDTOs != null && cwxxDTOs.size() > 0) {
            for (CwxxDTO cwxxDTO : cwxxDTOs) {
                // Counts by the first letter of the category code; other letters are counted
                // nowhere but still appear in the id list. The code must be non-null.
                if (cwxxDTO.getErrorCategoryCode().startsWith("A")) {
                    ++aErrors;
                } else if (cwxxDTO.getErrorCategoryCode().startsWith("C")) {
                    ++cErrors;
                } else if (cwxxDTO.getErrorCategoryCode().startsWith("D")) {
                    ++dErrors;
                }
                // For categories A1, C2, A3 with rules R1, R2, R3 the detail ends "A类错误:2条;
                // C类错误:1条; D类错误:0条; 错误ID:R1; R2; R3; ".
                detailNames += (cwxxDTO.getRuleId() + "; ");
            }
        }
        String detail = "A类错误:" + aErrors + "条; C类错误:" + cErrors + "条; D类错误:" + dErrors + "条; 错误ID:" + detailNames;
        // Only the single-verify title is logged without a table-number suffix.
        if ("审核结果".equals(title)) {
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, title, true, "", detail);
        } else {
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, title + "_表号:" + tableNO, true, "", detail);
        }
    }

    /**
     * 完成表单上规则对应的报表后直接进行全表审核
     */
    public void reportFinishWithBatchVerify(Bundle params) throws IllegalAccessException, InvocationTargetException {
        // Same input and batch call as reportBatchVerify(Bundle), but the result opens the
        // change-report view instead of sending a broadcast.
        ContentValues dcdxTableData = params.getParcelable("DCDX_KEY");
        SQLiteDatabase database = AppDatabase.getInstance().getDatabase();
        analysisDexLogic.ReportBatchVerify(VerifyLogic.class.getClassLoader(),
                dcdxTableData, database, Constants.DIR_PATH_VERIFY, Constants.DIR_PATH_DATABASE, new BatchVerifyListener() {
                    @Override
                    public void reportBatchVerifyResult(List<CwxxDTO> cwxxDTOList, String flag, boolean batchResult) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // A false batchResult leads to no UI update and no navigation.
                                if (batchResult) {
                                    if (StringUtils.equals("已通过审核", flag)) {
                                        // 成功
                                        showVerifyErrorInfo(cwxxDTOList, true);
                                    } else {
                                        // 失败
                                        showVerifyErrorInfo(cwxxDTOList, false);
                                    }
                                    openChangeReport();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 套表审核
     *
     * @param dcdxTableData
     */
    public void inquiryBatchVerify(final Bundle dcdxTableData) {
        // "DCDX_KEY" must be present, or values is null and the next line throws.
        final ContentValues values = dcdxTableData.getParcelable("DCDX_KEY");
        final String sourceTag = values.getAsString("DCDXXTM");
        // Context text attached to the start and end log entries of this run.
        final String subjectTag = "DCDXXTM : " + values.getAsString("DCDXXTM") + " ZZJGDM : " + values.getAsString("ZZJGDM")
                + " BGQ : " + values.getAsString("BGQ");
        LogDbWriter.logOperation("", sourceTag, "开始报表列表套表审核", true, "", subjectTag);

        // The batch type is recorded before verification starts, as in the other batch path.
        updateTBQKWithBatchVerifyType(values, EnumManager.VERIFY_TYPE.BATCH_VERIFY.getValue());
        verifyAndSkipCommonDTO.setSourceTable(EnumManager.VERIFY_TYPE.BATCH_VERIFY.getValue());
        analysisDexLogic.inqueryBatchVerify(values, new BatchVerifyListener() {
            @Override
            public void inquiryViewBatchVerifyResult(String message, boolean result) {
                //启动广播
                Intent intent = new Intent("com.jalroria.android_plugin_TableDialog.broadcast");
                intent.putExtra(VERIFY_AND_SKIP_KEY, DCDX_BATCHVERIFY);
                // Matched with startsWith here, unlike the endsWith check in
                // reportBatchVerify(Bundle). Messages matching neither case send the broadcast
                // without BATCHVERIFY_KEY, and a null message throws.
                if (message.startsWith("报表列表套表审核失败")) {
                    intent.putExtra("BATCHVERIFY_KEY", false);
                    LogDbWriter.logOperation("", sourceTag, "报表列表套表审核失败", false, message, subjectTag);
                } else if (StringUtils.equals(message, "报表列表套表审核结束")) {
                    intent.putExtra("BATCHVERIFY_KEY", true);
                    LogDbWriter.logOperation("", sourceTag, "报表列表套表审核结束", true, "", subjectTag);
                }
                sendBroadcast(intent);//启动广播
            }

            @Override
            public void recordVerifyResultLog(String tableNO, List<CwxxDTO> cwxxDTOs) {
                // Per-table results are logged under the inquiry title.
                dealRecordVerifyResultLog("报表列表套表审核结果", tableNO, cwxxDTOs);
            }
        });
    }

    /**
     * 调查对象全部审核功能
     */
    public void allVerify() {

        //广播发送信息
        BatchVerifyListener batchVerifyListener = new BatchVerifyListener() {
            @Override
            public void UpdateAllVerify(boolean result, int progress, int mainCount, String allCWXX) {
                // Progress broadcasts carry the current progress and total count for the receiver.
                if (result) {
                    Intent intent = new Intent("com.jalroria.android_plugin_updatedcdx.broadcast");
                    intent.putExtra(VERIFY_AND_SKIP_KEY, ALL_VERIFY);
                    intent.putExtra(PROGRESS_KEY, progress);
                    intent.putExtra(COUNT_KEY, mainCount);
                    intent.putExtra(ALLVERIFY_MESSAGE, "数据审核");
                    sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("com.jalroria.android_plugin_updatedcdx.broadcast");
                    intent.putExtra(VERIFY_AND_SKIP_KEY, ALL_VERIFY);
                    intent.putExtra(PROGRESS_KEY, progress);
                    // A failure reports a count of 1 with the failure text, whatever the progress.
                    intent.putExtra(COUNT_KEY, 1);
                    intent.putExtra(ALLVERIFY_MESSAGE, "调查对象全部审核失败！");
                    sendBroadcast(intent);
                }
            }
        };
        try {
            SQLiteDatabase database = AppDatabase.getInstance().getDatabase();
            analysisDexLogic.impleAllVerify(VerifyLogic.class.getClassLoader(), database,
                    Constants.DIR_PATH_VERIFY, Constants.DIR_PATH_DATABASE, batchVerifyListener);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions during setup are reported through the same listener as a failure with
            // progress 0.
            batchVerifyListener.UpdateAllVerify(false, 0, 0, "");
        }
    }

    /**
     * Called from the dealVerify listener; doVerify returns the stored value.
     */
    public void setCwxxDTOList(List<CwxxDTO> cwxxDTOList) {
        this.cwxxDTOList = cwxxDTOList;
    }
}
