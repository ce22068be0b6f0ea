/*
 * Bundles one rule with the groups of verification expressions evaluated for it and the
 * execute-rule entries built from them. The four expression lists begin null and must be set
 * before they are read. The two maps begin empty, so callers can put entries into them directly.
 * It holds state only; filling and reading the lists and maps is left to its callers.
 */
package com.jalroria.branefen.verify.runtime.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyRuleDTO {

	private RuleDTO ruleDTO;//规则
	private List<VerifyExpressionDTO> ruleVerifyExpressionDTOList;//规则校验式
	private List<VerifyExpressionDTO> errorVerifyExpressionDTOList;//错误提示校验式
	private List<VerifyExpressionDTO> lockVerifyExpressionDTOList;
	private List<VerifyExpressionDTO> targetVerifyExpressionDTOList;
	/**
	 * Keyed by a string code with one execute rule per key; putting an existing key replaces the
	 * earlier entry.
	 */
	private Map<String, VerifyExecuteRuleDTO> verifyExecuteRuleMap = new HashMap<String, VerifyExecuteRuleDTO>();
	/**
	 * Holds a list per key, so several execute rules can share one key, unlike
	 * verifyExecuteRuleMap.
	 */
	private Map<String, List<VerifyExecuteRuleDTO>> errorVerifyExecuteRuleListMap = new HashMap<String, List<VerifyExecuteRuleDTO>>();
	public RuleDTO getRuleDTO() {
		return ruleDTO;
	}
	public void setRuleDTO(RuleDTO ruleDTO) {
		this.ruleDTO = ruleDTO;
	}
	
	public List<VerifyExpressionDTO> getRuleVerifyExpressionDTOList() {
		return ruleVerifyExpressionDTOList;
	}
	
	public void setRuleVerifyExpressionDTOList(
			List<VerifyExpressionDTO> ruleVerifyExpressionDTOList) {
		this.ruleVerifyExpressionDTOList = ruleVerifyExpressionDTOList;
	}
	public List<VerifyExpressionDTO> getErrorVerifyExpressionDTOList() {
		return errorVerifyExpressionDTOList;
	}
	public void setErrorVerifyExpressionDTOList(
			List<VerifyExpressionDTO> errorVerifyExpressionDTOList) {
		this.errorVerifyExpressionDTOList = errorVerifyExpressionDTOList;
	}
	
	public List<VerifyExpressionDTO> getLockVerifyExpressionDTOList() {
		return lockVerifyExpressionDTOList;
	}
	public void setLockVerifyExpressionDTOList(
			List<VerifyExpressionDTO> lockVerifyExpressionDTOList) {
		this.lockVerifyExpressionDTOList = lockVerifyExpressionDTOList;
	}
	
	public List<VerifyExpressionDTO> getTargetVerifyExpressionDTOList() {
		return targetVerifyExpressionDTOList;
	}
	public void setTargetVerifyExpressionDTOList(
			List<VerifyExpressionDTO> targetVerifyExpressionDTOList) {
		this.targetVerifyExpressionDTOList = targetVerifyExpressionDTOList;
	}
	public Map<String, VerifyExecuteRuleDTO> getVerifyExecuteRuleMap() {
		return verifyExecuteRuleMap;
	}
	
	/**
	 * Replaces the map instance itself; passing null makes getVerifyExecuteRuleMap return null
	 * instead of the initial empty map.
	 */
	public void setVerifyExecuteRuleMap(
			Map<String, VerifyExecuteRuleDTO> verifyExecuteRuleMap) {
		this.verifyExecuteRuleMap = verifyExecuteRuleMap;
	}
	public Map<String, List<VerifyExecuteRuleDTO>> getErrorVerifyExecuteRuleListMap() {
		return errorVerifyExecuteRuleListMap;
	}
	public void setErrorVerifyExecuteRuleListMap(
			Map<String, List<VerifyExecuteRuleDTO>> errorVerifyExecuteRuleListMap) {
		this.errorVerifyExecuteRuleListMap = errorVerifyExecuteRuleListMap;
	}
	
}
