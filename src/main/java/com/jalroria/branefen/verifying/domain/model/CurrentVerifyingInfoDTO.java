/*
 * Carries the name of the rule set and the rule being run, and is handed with
 * QueryReportDataParamsDTO to ReportDataQuery.queryViewData; only setters are declared.
 */
package com.jalroria.branefen.verifying.domain.model;

import com.jalroria.branefen.verify.runtime.model.RuleDTO;

import java.io.Serializable;

public class CurrentVerifyingInfoDTO implements Serializable {

	/**
	 * rule所属规则集的名称
	 */
	private String verifyingName;
	/**
	 * 当前执行到的规则实例
	 */
	private RuleDTO rule;


	public void setVerifyingName(String verifyingName) {
		this.verifyingName = verifyingName;
	}

	public void setRule(RuleDTO rule) {
		this.rule = rule;
	}
	
}
