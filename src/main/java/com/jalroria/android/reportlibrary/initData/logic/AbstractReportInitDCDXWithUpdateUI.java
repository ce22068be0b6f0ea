/*
 * Callback base for survey-object data loading. Every hook has an empty body, so a subclass
 * overrides only the ones it needs. ReportInitDCDXDataLogic reports success through the
 * ReportConnectMVPDataDTO overload and failure through initDCDXDataFail.
 */
package com.jalroria.android.reportlibrary.initData.logic;

import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

public abstract class AbstractReportInitDCDXWithUpdateUI {
	public void  initDCDXDataSuccess(List<ReportTreeNodeDTO> pdraLeftCintentData){
		
	}
	
	public void  initDCDXDataSuccessWithVerified(List<CwxxDTO> cwxxDTOList, List<ReportTreeNodeDTO> pdraLeftCintentData){
		
	}
	
	public void  initDCDXDataSuccessWithVerified(ReportConnectMVPDataDTO reportConnectMVPDataDTO){
		
	}
	
	public void  initDCDXDataFail(String errMsg){
		
	}
	
}
