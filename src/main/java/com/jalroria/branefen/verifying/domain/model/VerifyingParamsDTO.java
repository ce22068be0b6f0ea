/*
 * Holds the state of one verification run as rule functions see it: view list, user, task, year,
 * period, region, unit, the VerifyingContext with its services and the current rule.
 * ViewDataFinder matches its period, region and unit against the view list, and YW_PRJCOUNT
 * reaches the SqlExecutor through getVerifyingContext.
 */
package com.jalroria.branefen.verifying.domain.model;

import com.jalroria.branefen.collection.domain.model.ViewDataDTO;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verifying.domain.function.VerifyingContext;
import com.jalroria.common.model.UserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VerifyingParamsDTO implements Serializable{
	
	private List<ViewDataDTO> viewDataList;
	private UserData userData;
	private String taskId;
	private String reportYear;
	private String reportPeriod;
	private String regionCode;
	private String unitCode;
	private VerifyingContext verifyingContext;
	private RuleDTO rule;

	/**
	 * ready starts false and selectedKeys as an empty list, while every other field is null until
	 * assigned.
	 */
	private boolean ready=false;
	private List<String> selectedKeys = new ArrayList<String>();
	
	public List<ViewDataDTO> getViewDataList() {
		return viewDataList;
	}
	
	public UserData getUserData() {
		return userData;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getReportYear() {
		return reportYear;
	}

	public String getReportPeriod() {
		return reportPeriod;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public VerifyingContext getVerifyingContext() {
		return verifyingContext;
	}
	public RuleDTO getRule(){
		return this.rule;
	}
}
