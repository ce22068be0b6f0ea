/*
 * Moves from the current report to the next one in the same batch, or runs batch verification when
 * none remains. The batch is chosen by the BH, DCDXXTM, ZZJGDM and DCTYPE values of the current
 * ContentValues, and each DAO query has two variants picked by `isHaveENABLEColumnWithTBQK`. For a
 * next report, a second ContentValues is built from both rows and titles are set or cleared on
 * both. The pair is then handed to the inherited `startActivityOrBatchVerify`. Batch verification
 * results go to the inherited lastReport callbacks.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.content.ContentValues;

import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 跳转下一份批次
 */
public class GotoNextReportLogic extends AbstractUpdateGotoNextReportUI {


    /**
     * One DAO instance serves every query in this class.
     */
    private ReportDao reportDao = new ReportDao();
    /**
     * Next reports with this TABLE_TYPE get a numbered title.
     */
    private String projectTableType = "2";

    /**
     * A null next report from the DAO leads to no action at all.
     */
    public void gotoNextReport(ContentValues cv) {
        // 下一份报表
        ContentValues nextReport = getContentValues(cv, reportDao.isHaveENABLEColumnWithTBQK());
        if (nextReport != null && nextReport.size() > 0) {
            // This must run before the branches: it builds cvTBQK and also writes DCID,
            // DCDXXTM_DCDX, ZWQC and CHANGE_REPORT into nextReport.
            ContentValues cvTBQK = getNextReportContentValue(cv, nextReport);
            // Passes the next report's TABLE_TYPE and projectTableType to StringUtils.equals. When the
            // check holds, both rows get a numbered title; otherwise both titles are cleared.
            if (StringUtils.equals(projectTableType, nextReport.getAsString("TABLE_TYPE"))) {
                setCurrentInquireAndNextReportData(nextReport, cvTBQK);
            } else {
                nextReport.put("TB_TITLE", "");
                cvTBQK.put("TB_TITLE", "");
            }
            //1.进入下一份问卷
            //2.批量审核
            startActivityOrBatchVerify(nextReport, cvTBQK);
        } else if (nextReport != null && nextReport.size() == 0) {
            // 该单位无下一份报表,就进行批量审核
            new VerifyLogic() {
                // An empty next report means the current one was the last, so the whole batch is
                // verified using the current report's values and the outcome is forwarded to the
                // parent class.
                @Override
                public void verifyFailed(String failreasonstr) {
                    lastReportVerifyFailed(failreasonstr);
                }

                @Override
                public void showBatchVerifySuccessResult(List<CwxxDTO> listCw, List<TableValueDto> listTv, String successreasonstr) {
                    lastReportBatchVerifySuccessResult(listCw, listTv, successreasonstr);
                }
            }.reportBatchVerify(cv);
        }
    }

    /**
     * Returns the DAO result unchanged, which may be null or empty.
     */
    private ContentValues getContentValues(ContentValues cv, boolean isHaveENABLEColumnWithTBQK) {
        ContentValues nextReport;
        if (isHaveENABLEColumnWithTBQK) {
            nextReport = reportDao.getNextReportWithHasENABLEColumnFromTBQK(
                    cv.getAsString("BH"),
                    cv.getAsString("DCDXXTM"),
                    cv.getAsString("ZZJGDM"),
                    cv.getAsString("DCTYPE")
            );
        } else {
            nextReport = reportDao.getNextReport(
                    cv.getAsString("BH"),
                    cv.getAsString("DCDXXTM"),
                    cv.getAsString("ZZJGDM"),
                    cv.getAsString("DCTYPE")
            );
        }
        return nextReport;
    }

    /**
     * 检测是否为最后一份
     */
    public boolean lastReport(ContentValues cv) {
        // Only a non-empty next report gives false; both an empty and a null result count as the
        // last report.
        ContentValues nextReport = getContentValues(cv, reportDao.isHaveENABLEColumnWithTBQK());
        if (nextReport != null && nextReport.size() > 0) {
            return false;
        } else if (nextReport != null && nextReport.size() == 0) {
            return true;
        }
        return true;
    }
    /**
     * 获取批次中的报表
     */

    public List<ContentValues> getReports(ContentValues cv){
        // Uses the same DAO variant choice as `getContentValues`; a null DAO result is turned into
        // an empty list, so callers always get a list.
        boolean isHaveENABLEColumnWithTBQK=reportDao.isHaveENABLEColumnWithTBQK();
        List<ContentValues> reports=new ArrayList<>();
        if (isHaveENABLEColumnWithTBQK) {
            reports = reportDao.getReportsWithHasENABLEColumnFromTBQK(
                    cv.getAsString("BH"),
                    cv.getAsString("DCDXXTM"),
                    cv.getAsString("ZZJGDM"),
                    cv.getAsString("DCTYPE")
            );
        } else {
            reports = reportDao.getReports(
                    cv.getAsString("BH"),
                    cv.getAsString("DCDXXTM"),
                    cv.getAsString("ZZJGDM"),
                    cv.getAsString("DCTYPE")
            );
        }
        if (reports==null){
            return new ArrayList<>();
        }else{
            return reports;
        }
    }

    /**
     * 设置当前查询表的标题和 下一份表的标题
     */
    private void setCurrentInquireAndNextReportData(ContentValues cv, ContentValues cvTBQK) {
        // The title number is the last codeLength digits of DCDXXTM (default 2), e.g. "1234507"
        // with CODE_LENGTH 2 gives "07", then 7, then "第7人" with the default MAIN_TB. A DCDXXTM
        // shorter than codeLength throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        int codeLength = 2;
        if (cv.getAsInteger("CODE_LENGTH") != null) {
            codeLength = cv.getAsInteger("CODE_LENGTH");
        }
        int codeLengthval = Integer.parseInt(cv.getAsString("DCDXXTM").substring(cv.getAsString("DCDXXTM").length() - codeLength, cv.getAsString("DCDXXTM").length()));
        String mainTB = "人";
        if (StringUtils.isNotEmpty(cv.getAsString("MAIN_TB"))) {
            mainTB = cv.getAsString("MAIN_TB");
        }
        String describe_inquiry = "";
        if (StringUtils.isNotEmpty(cv.getAsString("CN_DESCRIBE"))) {
            describe_inquiry = cv.getAsString("CN_DESCRIBE");
        }
        cv.put("TB_TITLE", "第" + codeLengthval + mainTB);
        cvTBQK.put("TB_TITLE", "第" + codeLengthval + mainTB);
    }

    /**
     * 获取下一份表ContentValues 构建 问卷中表
     */
    private ContentValues getNextReportContentValue(ContentValues cv, ContentValues nextReport) {
        // DCID, CHANGE_REPORT and DC_TYPE come from the current report; the other fields come from
        // the next report's row under new names, e.g. TABLE_TYPE becomes TBTYPE and TABLE_ID
        // becomes TBID.
        ContentValues cvTBQK = new ContentValues();
        nextReport.put(ReportStaticKey.DCID, cv.getAsString(ReportStaticKey.DCID));

        cvTBQK.put(ReportStaticKey.DCID, cv.getAsString(ReportStaticKey.DCID));
        cvTBQK.put(ReportStaticKey.CHANGE_REPORT, cv.getAsString(ReportStaticKey.CHANGE_REPORT));
        cvTBQK.put("TABLE_LEVEL", nextReport.getAsString("TABLE_LEVEL"));
        cvTBQK.put(ReportStaticKey.BH, nextReport.getAsString(ReportStaticKey.BH));
        cvTBQK.put(ReportStaticKey.DC_TYPE, cv.getAsString(ReportStaticKey.DC_TYPE));
        cvTBQK.put("ZWQC", nextReport.getAsString("DESCRIBE"));
        cvTBQK.put("TBTYPE", nextReport.getAsString("TABLE_TYPE"));
        cvTBQK.put("TBZWMS", nextReport.getAsString("CN_DESCRIBE"));
        cvTBQK.put("TBID", nextReport.getAsString("TABLE_ID"));
        cvTBQK.put("GLBS", nextReport.getAsString("COGNATE_FIELD"));
        cvTBQK.put(ReportStaticKey.REPORTID, nextReport.getAsString(ReportStaticKey.REPORTID));

        // The next report also inherits DCDXXTM_DCDX and CHANGE_REPORT from the current report.
        nextReport.put("DCDXXTM_DCDX",cv.getAsString("DCDXXTM_DCDX"));
        nextReport.put("ZWQC", nextReport.getAsString("DESCRIBE"));
        nextReport.put(ReportStaticKey.CHANGE_REPORT, cv.getAsString(ReportStaticKey.CHANGE_REPORT));
        return cvTBQK;
    }

}
