package com.jalroria.android.reportlibrary.changeReport.domain.dao;

import android.content.ContentValues;

import app.survey.MireNorDao;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.domain.dao.AbstractReportDao;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

/**
 * 抄表更正dao
 */
public class ChangeReportDao extends AbstractReportDao {


	public ChangeReportDao() {
		// The DAO uses the shared AppDatabase instance rather than opening its own.
		this.dbHelper= AppDatabase.getInstance();
	}
	// 根据dctype获取tbvalues
	public List<TableValueDto> getTbvaluesByDctype(ContentValues requestContentValues) {
		// Each call creates a new MireNorDao and passes the request values through unchanged.
		return new MireNorDao().queryTableValues(requestContentValues);
	}

}
