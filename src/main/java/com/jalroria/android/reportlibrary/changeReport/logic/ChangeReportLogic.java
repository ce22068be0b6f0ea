/*
 * Loads table values for the bound row through ChangeReportDao and hands them to
 * openChangeReportView, which is the inherited no-op unless a subclass overrides it.
 */
package com.jalroria.android.reportlibrary.changeReport.logic;

import android.content.ContentValues;

import com.jalroria.android.reportlibrary.changeReport.domain.dao.ChangeReportDao;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

public class ChangeReportLogic extends AbstractChangeReportUpdateUI {

	public static boolean changeReportViewFromReportActivity = false;

	private ChangeReportDao changeReportDao = new ChangeReportDao();

	/**
	 * Runs the query synchronously on the calling thread before opening the view.
	 */
	public void changeReport(int indexPosition, ContentValues bindContentValues, ReportConnectMVPDataDTO reportConnectMVPDataDTO){

		List<TableValueDto> tableValueDtos = changeReportDao.getTbvaluesByDctype(bindContentValues);

		openChangeReportView(tableValueDtos);
	};
}
