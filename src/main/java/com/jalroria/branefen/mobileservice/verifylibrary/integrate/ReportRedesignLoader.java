/*
 * Builds the shared report description used by the verification cache from a report ID. It reads
 * the rows through the integrate-package ReportRedesignInfo, then copies that object's ID, title
 * period, list and multiple flag into com.jalroria.branefen.common.ReportRedesignInfo.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.integrate;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.branefen.common.model.RedesignReportInfoDTO;
import com.jalroria.core.exception.ThtfException;

import verifycache.AbstractVerifyCache;

import org.apache.commons.lang3.StringUtils;

/**
 * 缓存报表信息
 *
 */
public class ReportRedesignLoader extends AbstractVerifyCache {

    public ReportRedesignLoader(Object context){
        // The context is later cast to SQLiteDatabase, so it must be one.
        setContext(context);
    }

    /**
     * 创建报表信息
     * @param refID 报表ID
     * @return 报表信息
     */
	@Override
	public com.jalroria.branefen.common.ReportRedesignInfo createReportInfo(String refID) throws ThtfException {
		// A refID rejected by StringUtils.isNotBlank raises ThtfException before any query.
		if (!StringUtils.isNotBlank(refID)) {
            throw new ThtfException("报表ID为空");
        }

        RedesignReportInfoDTO redesignReportInfoDTO = new RedesignReportInfoDTO();
        redesignReportInfoDTO.setReportCode(refID);

        // Only the constructor is timed, since it runs the database query; the elapsed
        // milliseconds are logged under the tag verifyCache.
        long startTime = System.currentTimeMillis();
        ReportRedesignInfo reportInfo = new ReportRedesignInfo(refID, (SQLiteDatabase)this.getContext());
        long endTime = System.currentTimeMillis();

        Log.i("verifyCache", "reportRedesignInf time : " + (endTime - startTime));

        com.jalroria.branefen.common.ReportRedesignInfo reportRedesignInfo = new com.jalroria.branefen.common.ReportRedesignInfo();
        reportRedesignInfo.setReportId(reportInfo.getReportId());
        // The title is the reporting period of the first row the query returned, or null when no
        // rows came back.
        reportRedesignInfo.setTitle(reportInfo.getTopReportId());
        reportRedesignInfo.setReportInfos(reportInfo.getReports());
        reportRedesignInfo.setMultiple(reportInfo.isMultiple());
        reportInfo.setReports(reportInfo.getReportList());
        
        return reportRedesignInfo;
	}
}
