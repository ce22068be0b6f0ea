/*
 * Identifies a report by reportId. Two reports are equal only when both ids are non-null,
 * non-empty and equal; hashCode uses the id, with 0 for null.
 */
package com.jalroria.branefen.verify.transfers.model;

import java.io.Serializable;

/**
 * 报表对象
 */
public class ReportPO implements Serializable {
	private String reportId;


	public String getReportId() {
		return reportId;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof ReportPO)){
			return false;
		}
		if(this.reportId == null || ((ReportPO)obj).getReportId() == null){
			return false;
		}
		
		if(this.reportId.equals("") || ((ReportPO)obj).getReportId().equals("")){
			return false;
		}
		
		return this.reportId.equals(((ReportPO)obj).getReportId());
	}

	@Override
	public int hashCode() {
		return reportId == null ? 0 : reportId.hashCode();
	}
}
