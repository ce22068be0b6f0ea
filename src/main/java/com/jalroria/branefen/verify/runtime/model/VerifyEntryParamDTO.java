/*
 * Serializable holder for values that stay fixed across the audit loop: the current project,
 * filling unit, user and report being verified, plus the rules and report entries of the unit
 * audited before. Its constructor sets nothing, so every field, including the map and both lists,
 * is null until a setter is called, and getters return the stored references unchanged.
 */
package com.jalroria.branefen.verify.runtime.model;

import com.jalroria.common.model.UserData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 审核流程中静态的、非重复的、循环外变量</p>
 */
public class VerifyEntryParamDTO implements Serializable {

    private static final long serialVersionUID = 5628432050415507602L;

    /**
     * 当前项目id
     */
    private String currentProjectID;

    /**
     * 当前填报单位
     */
    private String currCorporationSysCode;

    /**
     * 当前用户信息
     */
    private UserData currentUserData;

    /**
     * 当前审核表id
     */
    private String currVerifyingReportID;

    /**
     * 上一个被审核到的单位的规则集合
     */
    private Map<String, List<RuleDTO>> corpoOrProReportRulesListMap;

    /**
     * 上一个被审核到的单位的所有被审核表信息集合
     */
    private List<RuleEntryParamDTO> corpoOrProReportDataList;

    /**
     * 重审审核的表ID
     */
    private List<String> reReportIdList;

    /**
     * Nothing is initialised here, unlike RuleExecuteParamDTO, whose reReportIdList starts as an
     * empty list.
     */
    public VerifyEntryParamDTO() {

    }

    public String getCurrentProjectID() {
        return currentProjectID;
    }

    public void setCurrentProjectID(String currentProjectID) {
        this.currentProjectID = currentProjectID;
    }

    public UserData getCurrentUserData() {
        return currentUserData;
    }

    public void setCurrentUserData(UserData currentUserData) {
        this.currentUserData = currentUserData;
    }

    public String getCurrVerifyingReportID() {
        return currVerifyingReportID;
    }

    public void setCurrVerifyingReportID(String currVerifyingReportID) {
        this.currVerifyingReportID = currVerifyingReportID;
    }

    public String getCurrCorporationSysCode() {
        return currCorporationSysCode;
    }

    public void setCurrCorporationSysCode(String currCorporationSysCode) {
        this.currCorporationSysCode = currCorporationSysCode;
    }

    /**
     * Returns the stored map or null; looking up a missing key also yields null, so both cases
     * need a check.
     */
    public Map<String, List<RuleDTO>> getCorpoOrProReportRulesListMap() {
        return corpoOrProReportRulesListMap;
    }

    public void setCorpoOrProReportRulesListMap(Map<String, List<RuleDTO>> corpoOrProReportRulesListMap) {
        this.corpoOrProReportRulesListMap = corpoOrProReportRulesListMap;
    }

    /**
     * Each element is a full RuleEntryParamDTO, so every entry carries that class's defaults and
     * null collections.
     */
    public List<RuleEntryParamDTO> getCorpoOrProReportDataList() {
        return corpoOrProReportDataList;
    }

    public void setCorpoOrProReportDataList(List<RuleEntryParamDTO> corpoOrProReportDataList) {
        this.corpoOrProReportDataList = corpoOrProReportDataList;
    }

    public List<String> getReReportIdList() {
        return reReportIdList;
    }

    /**
     * This list is independent of reReportIdList in RuleExecuteParamDTO; copying between the two
     * is up to callers.
     */
    public void setReReportIdList(List<String> reReportIdList) {
        this.reReportIdList = reReportIdList;
    }

}
