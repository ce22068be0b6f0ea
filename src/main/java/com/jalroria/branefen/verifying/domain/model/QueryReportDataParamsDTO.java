/*
 * Bundles the filters for one report data query (report, year, period, region, unit, indicator,
 * data type, verifying id and user) that go to ReportDataQuery.queryViewData. Only setters are
 * declared, so values are filled in field by field before the call.
 */
package com.jalroria.branefen.verifying.domain.model;

import com.jalroria.common.model.UserData;

import java.io.Serializable;

/**
 * QueryReportDataParamsDTO(指标)
 */
public class QueryReportDataParamsDTO implements Serializable{
	private String reportId;
	private String reportYear;
	private String reportPeriod;
	private String regionCode;
	private String unitCode;
	private String indicatorCode;
	private UserData userData;
	/**
	 * 取的数据类型
	 */
	private String dataTypeCode;
	private String verifyingId;
	


	/**
	 * Every setter assigns without checking, so any field left unset stays null.
	 */
	public void setVerifyingId(String verifyingId) {
		this.verifyingId = verifyingId;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}
	public void setReportYear(String reportYear) {
		this.reportYear = reportYear;
	}
	public void setReportPeriod(String reportPeriod) {
		this.reportPeriod = reportPeriod;
	}
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}
	public void setIndicatorCode(String indicatorCode) {
		this.indicatorCode = indicatorCode;
	}
	public void setUserData(UserData userData) {
		this.userData = userData;
	}
	public void setDataTypeCode(String dataTypeCode) {
		this.dataTypeCode = dataTypeCode;
	}
	
	
}
