/*
 * Base for change-report logic whose openChangeReportView hook does nothing unless a subclass
 * overrides it.
 */
package com.jalroria.android.reportlibrary.changeReport.logic;

import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

public abstract class AbstractChangeReportUpdateUI{

	public void openChangeReportView(List<TableValueDto> tablevalues){

	};
}
