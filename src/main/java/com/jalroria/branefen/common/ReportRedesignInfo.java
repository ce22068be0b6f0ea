/*
 * Given a report id, the constructor runs load, which fetches that report's redesign records
 * through the report DAO and keeps them with a title and a multiple flag. The records are stored
 * reversed when there are several, and the title is the report period of the first record in the
 * query result. multiple comes from the record count, or, for one or none, from a child-catalog
 * query whose answer also becomes fallbackUsed. A ThtfException from either query is printed and
 * leaves the object only partly filled.
 */
package com.jalroria.branefen.common;

import com.jalroria.branefen.common.model.RedesignReportInfoDTO;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;

import app.report.dao.ReportDaoFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportRedesignInfo implements Serializable {
	private List<RedesignReportInfoDTO> reportInfos = new ArrayList<RedesignReportInfoDTO>();
	private boolean fallbackUsed = false;
	private String reportId;
	private String title;
	private boolean multiple;

	public ReportRedesignInfo() {
		super();
	}

	public ReportRedesignInfo(String reportId) {
		super();
		this.reportId = reportId;
		this.load();
	}

	private void load() {
		// A null or empty id skips both queries, leaving an empty list, a null title and multiple
		// false.
		boolean valid = StringUtils.isNotEmpty(reportId);
		if (valid) {
			try {
				List<RedesignReportInfoDTO> reports = this.queryReports(reportId);
				if (reports != null) {
					int count = reports.size();
					if (count == 1) {
						this.reportInfos.addAll(reports);
						this.title = reports.get(0).getReportPeriod();
					} else {
						// stored in reverse order; the title comes from the first entry
						for(int i=count-1; i>=0; i--) {
							this.reportInfos.add(reports.get(i));
							// With three results r0, r1, r2 the list becomes r2, r1, r0, and the
							// title is read from r0 on the last pass.
							if (i == 0) {
								this.title = reports.get(i).getReportPeriod();
							}
						}
					}
				}
				// A null or empty query result also reaches the else branch, because reportInfos
				// is then still empty.
				if (this.reportInfos.size() > 1) {
					this.multiple = true;
				} else {
					this.multiple = this.checkFallback();
					this.setFallbackUsed(this.multiple);
				}
			} catch (ThtfException e) {
				e.printStackTrace();
			}
		}
	}
	
	private List<RedesignReportInfoDTO> queryReports(String reportId) throws ThtfException {
		return ReportDaoFactory.getReportInfoDao().getRedesignReports(reportId);
	}
	private boolean checkFallback() throws ThtfException {
		return ReportDaoFactory.getReportInfoDao().hasChildCatalog(reportId);
	}

	public List<RedesignReportInfoDTO> getReportInfos() {
		return reportInfos;
	}
	public void setReportInfos(List<RedesignReportInfoDTO> reportInfos) {
		this.reportInfos = reportInfos;
	}
	public String getReportId() {
		return reportId;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean isMultiple() {
		return multiple;
	}
	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}
	public void setFallbackUsed(boolean fallbackUsed) {
		this.fallbackUsed = fallbackUsed;
	}
}
