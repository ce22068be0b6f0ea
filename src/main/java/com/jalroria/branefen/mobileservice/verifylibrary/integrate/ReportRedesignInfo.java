/*
 * Loads the redesigned-report rows for one report ID from SQLite when constructed, and exposes
 * them with a title period and a multiple-report flag. The two-argument constructor calls
 * loadReports, which queries through a fresh RedesignReportDao and fills reports, topReportId and
 * multiple once. The no-argument constructor leaves an empty list and a null ID.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.integrate;

import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.common.model.RedesignReportInfoDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.BaseQueryDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.RedesignReportDao;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportRedesignInfo implements Serializable {

	private List<RedesignReportInfoDTO> reports;
	/**
	 * 报表Id
	 */
	private String reportId;
	
	private String topReportId;
	
	/**
	 * 是否有多个报表
	 */
	private boolean multiple=false;
	/**
	 * 数据库对象
	 */
	private SQLiteDatabase database;

	public ReportRedesignInfo() {
		this.reports = new ArrayList<>();
	}
	public ReportRedesignInfo(String reportId, SQLiteDatabase database) {
		super();
		this.reports = new ArrayList<RedesignReportInfoDTO>();
		this.reportId=reportId;
		this.database=database;
		loadReports();
	}

	/**
	 * A ThtfException from the query is printed and rethrown.
	 */
	private void loadReports() {
		// A null or empty ID skips the query, leaving reports empty, topReportId null and multiple
		// false.
		if (StringUtils.isNotEmpty(this.reportId)) {
			try {
				List<RedesignReportInfoDTO> list = queryReports(reportId);
				if (list != null) {
					if (list.size() == 1) {
						
						this.reports.addAll(list);
						RedesignReportInfoDTO info = list.get(0);
						this.topReportId=info.getReportPeriod();
					} else {
						// Several rows are stored in reverse order, yet the title still comes from
						// the first row returned: for rows A, B, C the list becomes C, B, A and
						// topReportId is A's period. An empty list adds nothing and leaves
						// topReportId null.
						for (int i = list.size() - 1; i >= 0; i--) {
							RedesignReportInfoDTO info = list.get(i);
							this.reports.add(info);
							if (i == 0) {
								this.topReportId=info.getReportPeriod();
							}
						}
					}
				}
				if(reports.size()>1){
					multiple=true;
				}
			} catch (ThtfException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private List<RedesignReportInfoDTO> queryReports(String reportId) throws ThtfException {
		BaseQueryDao dao = new RedesignReportDao();
		dao.setDatabase(database);
		return dao.queryRedesignReports(reportId);
	}

	/**
	 * Both getters return the same live list held in reports.
	 */
	public List<RedesignReportInfoDTO> getReports() {
		return this.reports;
	}
	public List<RedesignReportInfoDTO> getReportList() {
		return this.reports;
	}
	/**
	 * @param reports
	 *            the reports to set
	 */
	public void setReports(List<RedesignReportInfoDTO> reports) {
		// Replaces the list only; topReportId and multiple keep the values set during loading.
		this.reports = reports;
	}

	
	/**
	 * @return the reportId
	 */
	public String getReportId() {
		return reportId;
	}
	/**
	 * @return the topReportId
	 */
	public String getTopReportId() {
		return topReportId;
	}
	public boolean isMultiple() {
		return multiple;
	}

	
}
