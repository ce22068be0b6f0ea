/*
 * Serializable holder of a report code, name, title and period. Values are stored exactly as
 * passed, including null.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  报表xx管理DTO(扩展)
 *
 */
public class RedesignReportInfoDTO implements Serializable
{
    private String reportCode;
    private String reportName;
    private String reportTitle;
    /**
     * The period is a free-form string whose format is not checked.
     */
    private String reportPeriod;


    public String getReportCode()
    {
		return reportCode;
	}

	public void setReportCode(String reportCode) 
	{
		this.reportCode = reportCode;
	}

	public void setReportName(String reportName) 
    {
		this.reportName = reportName;
	}

	public void setReportTitle(String reportTitle) 
    {
		this.reportTitle = reportTitle;
	}

	public String getReportPeriod()
    {
		return reportPeriod;
	}

	public void setReportPeriod(String reportPeriod) 
    {
		this.reportPeriod = reportPeriod;
	}

	
	
}
