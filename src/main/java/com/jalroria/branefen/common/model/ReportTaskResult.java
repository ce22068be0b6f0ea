/*
 * Looks up a report's code, task id and result id for a source key through the package-table DAO;
 * the constructor stores the key and then loads at once.
 */
package com.jalroria.branefen.common.model;

import com.jalroria.core.exception.ThtfException;

import app.report.dao.PackageTableDao;
import app.report.dao.ReportDaoFactory;

import java.util.Map;

public class ReportTaskResult {
	/** 报表ID */
	private String code;
	/** 任务Id */
	private String taskId;
	/** 采集结果ID */
	private String resultId;
	private String sourceKey;

	public ReportTaskResult(String sourceKey) {
		this.sourceKey = sourceKey;
		load();
	}

	public void load() {
		PackageTableDao packageTableDao = ReportDaoFactory.getPackageTableDao();
		try {
			Map<String, String> info = packageTableDao.findReportInfo(sourceKey);
			this.code = info.get("BH");
			this.taskId = info.get("RWID");
			String dclylx = info.get("DCLYLX");
			// A DCLYLX of "1" takes the row's own ID; "2" queries by task id and code; any other
			// value leaves resultId as it was.
			if ("1".equals(dclylx)) {
				this.resultId = info.get("ID");
			} else if ("2".equals(dclylx)) {
				this.resultId = packageTableDao.findTableId(taskId, code);
			}
		}catch (ThtfException e) {
			e.printStackTrace();
		}

	}

	public String getResultId() {
		return resultId;
	}
}
