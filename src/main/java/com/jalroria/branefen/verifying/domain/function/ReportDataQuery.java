/*
 * Fetches view data for a report from the query filters, the current rule set and rule, and an int
 * pubInfo argument.
 */
package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.branefen.collection.domain.model.ViewDataDTO;
import com.jalroria.branefen.verifying.domain.model.CurrentVerifyingInfoDTO;
import com.jalroria.branefen.verifying.domain.model.QueryReportDataParamsDTO;

public interface ReportDataQuery {
	public ViewDataDTO queryViewData(QueryReportDataParamsDTO params, CurrentVerifyingInfoDTO info, int pubInfo);
}
