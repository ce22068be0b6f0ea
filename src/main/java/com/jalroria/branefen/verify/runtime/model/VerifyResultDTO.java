/*
 * Carries the outcome of one verification run: a pass flag, the error entries, the evaluated
 * expression rules, and jump data keyed by code. It is a serializable data holder, and every field
 * is read and written only through its plain accessors.
 */
package com.jalroria.branefen.verify.runtime.model;

import com.jalroria.branefen.common.model.CwxxDTO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyResultDTO implements Serializable {

	private static final long serialVersionUID = -1983214874496545572L;

	private boolean jumpResultFlag;
	
	private String lineNo;//校验公式行号编号
	
	/**
	 * Starts as an empty map, so getJumpRuleMap returns a usable map until a setter replaces it.
	 */
	private Map<String, RuleDTO> jumpRuleMap = new HashMap<String, RuleDTO>();//跳转规则map<code,ruleDTO>
	
    public VerifyResultDTO() {
         
    }
    /**
     * Sets only the pass flag and result list; cwxxList and lineNo stay null and jumpResultFlag
     * stays false.
     */
    public VerifyResultDTO(boolean passed,List<ExpRule> resultList) {
         this.passed = passed;
         this.resultList = resultList;
    }

	/**
	 * 是否通过
	 */
	private boolean passed;
	/**
	 * 错误信息
	 */
	private List<CwxxDTO> cwxxList;
	
	private List<ExpRule> resultList;
	
	public boolean isPassed() {
		return passed;
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	public List<CwxxDTO> getCwxxList() {
		return cwxxList;
	}

	public void setCwxxList(List<CwxxDTO> cwxxList) {
		this.cwxxList = cwxxList;
	}
	public List<ExpRule> getResultList() {
		return resultList;
	}
	public void setResultList(List<ExpRule> resultList) {
		this.resultList = resultList;
	}
	public Map<String, RuleDTO> getJumpRuleMap() {
		return jumpRuleMap;
	}
	public void setJumpRuleMap(Map<String, RuleDTO> jumpRuleMap) {
		this.jumpRuleMap = jumpRuleMap;
	}
	public boolean isJumpResultFlag() {
		return jumpResultFlag;
	}
	public void setJumpResultFlag(boolean jumpResultFlag) {
		this.jumpResultFlag = jumpResultFlag;
	}
	public String getLineNo() {
		return lineNo;
	}
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}
    
}
