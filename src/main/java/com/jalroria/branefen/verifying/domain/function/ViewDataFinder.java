/*
 * Gives the state of the view that matches a run's period, region and unit, scanning the view list
 * in order and asking ReportStateHelper about the first match only.
 */
package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.branefen.collection.domain.model.ViewDataDTO;
import com.jalroria.branefen.verifying.domain.model.VerifyingParamsDTO;
import sql.helper.ReportStateHelper;

import java.util.Iterator;

public class ViewDataFinder {
	/**
	 * 查找与参数匹配的视图数据并返回其状态,未找到时返回"1"
	 */
	public static String findMatchingView(VerifyingParamsDTO params){
		if(params.getViewDataList() != null && params.getViewDataList().size() > 0){
			Iterator<ViewDataDTO> iter = params.getViewDataList().iterator();
			while(iter.hasNext()){
				ViewDataDTO vd = iter.next();
				// Fields are compared crosswise: header text to period, report code to region,
				// link URL to unit, and all three must be equal.
				if(params.getReportPeriod().equals(vd.getHeaderText())&&params.getRegionCode().equals(vd.getReportCode())&&params.getUnitCode().equals(vd.getLinkUrl())){
					return ReportStateHelper.resolveReportState (params.getUserData(), vd.getSheetKey());
				}
			}
			return "1";
		}else{
			return "1";
		}
	}
}
