/*
 * Holds the working state for executing audit rules. That state covers the entry criteria, the
 * reports and rules to run, per-database period lookups, column metadata, nested verification
 * results, and a Fel expression engine with its context. The constructor creates every list and
 * map field as an empty ArrayList or HashMap, so those getters return non-null values until a
 * setter replaces one with null. The entry objects, the engine, the context and the plain strings
 * start null, and compileFlag starts false.
 */
package com.jalroria.branefen.verify.runtime.model;

import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.greenpineyu.fel.FelEngine;
import com.greenpineyu.fel.context.FelContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description:审核规则执行参数 </p>
 */
public class RuleExecuteParamDTO {

    //============================================审核入口参数==================================================

    /**
     * 审核入口参数
     */
    private RuleEntryParamDTO ruleEntryParamDTO;

    /**
     * 审核条件 类型 REPORT_ID(表id) REALETIONSHIP_ID(关系)
     */
    private String yhlx;

    /**
     * 待审核的表ID
     */
    private List<String> reportIdList;
    /**
     * A single report id kept beside reportIdList; the two are not linked, so setting one leaves
     * the other unchanged.
     */
    private String reportId;

    /**
     * 重审审核的表ID
     */
    private List<String> reReportIdList;

    //============================================审核入口参数==================================================


    /**
     * 是否编译 true已经编译   false未编译
     */
    private boolean compileFlag;

    /**
     * 需要执行的审核规则
     */
    private List<RuleDTO> ruleList;

    //====================================================指标==================================================================

    /**
     * K1 packageid
     * V1 需要参与 表对应比对的指标
     */
    private Map<String, Boolean> packageMap;

    /**
     * k2 库编号  比如 20100101(省代码+地市代码+县代码+机构编号)
     * v2 当前报告期
     */
    private Map<String, String> currentBgqMap;

    /**
     * k3 库编号  比如 20100101(省代码+地市代码+县代码+机构编号)
     * v3 上期 期对应的报告期
     */
    private Map<String, String> preBgqMap;

    /**
     * k4 库编号  比如 20100101(省代码+地市代码+县代码+机构编号)
     * v4 去年同期对应的报告期
     */
    private Map<String, String> lastYearBgqMap;

    /**
     * k5 库编号  比如 20100101(省代码+地市代码+县代码+机构编号)
     * v5 当前报告期 int
     */
    private Map<String, Integer> currentBgqIntDataMap;

    //====================================================指标==================================================================

    /**
     * k1 packageid
     * k2 db_于
     * k3 表名
     * V3 列名(表中字段信息)
     */
    private Map<String, Map<String, Map<String, PhysicsColumnDTO>>> physicsColumnMapMapMap;

    /**
     * k1 packageid
     * k2 biaoID
     * k3 ruleID
     * k3 exp
     * V3  审核结果
     */
    private Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> verifyResultListMapMapMapMap;

    /**
     * k1 项目中用的表名
     * v1 srckey 表名.列名 集合
     */
    private Map<String, List<String>> verifyTableAndColumnListMap;

    /**
     * The Fel expression engine used with this object; it is never created here and stays null
     * until setFel is called.
     */
    private FelEngine fel;
    /**
     * The variable context paired with the engine above; like the engine, it starts null and must
     * be supplied through its setter.
     */
    private FelContext felContext;

    /**
     * 对检审数据库循环外不变的审核内容
     */
    private VerifyEntryParamDTO verifyEntryParamDTO;

    /**
     * Rules of the VerifyRuleDTO type, kept apart from ruleList, which holds RuleDTO; both start
     * as empty lists.
     */
    private List<VerifyRuleDTO> verifyRuleList;

    /**
     * 当前报告期
     */
    private String currentBgq;
    /**
     * Separate from RuleEntryParamDTO's dataStateCode and from currentBgqMap; none of these values
     * is synced with the others.
     */
    private String dataStateCode;

    /**
     * Only the outermost level of the nested maps is created here; inner maps must be made by
     * whoever fills them, so a chained lookup such as
     * getVerifyResultListMapMapMapMap().get(packageId).get(reportId) throws NullPointerException
     * when the outer key is absent.
     */
    public RuleExecuteParamDTO() {
        this.reportIdList = new ArrayList<>();
        this.reReportIdList = new ArrayList<>();
        this.ruleList = new ArrayList<>();
        this.verifyRuleList = new ArrayList<>();
        this.packageMap = new HashMap<>();
        this.currentBgqMap = new HashMap<>();
        this.preBgqMap = new HashMap<>();
        this.lastYearBgqMap = new HashMap<>();
        this.currentBgqIntDataMap = new HashMap<>();
        this.physicsColumnMapMapMap = new HashMap<>();
        this.verifyResultListMapMapMapMap = new HashMap<>();
        this.verifyTableAndColumnListMap = new HashMap<>();
    }

    public boolean isCompileFlag() {
        return compileFlag;
    }

    /**
     * The flag is only stored here; nothing in this class sets it to true or acts on it.
     */
    public void setCompileFlag(boolean compileFlag) {
        this.compileFlag = compileFlag;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public List<String> getReportIdList() {
        return reportIdList;
    }

    public void setReportIdList(List<String> reportIdList) {
        this.reportIdList = reportIdList;
    }

    public List<String> getReReportIdList() {
        return reReportIdList;
    }

    public void setReReportIdList(List<String> reReportIdList) {
        this.reReportIdList = reReportIdList;
    }

    public List<RuleDTO> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleDTO> ruleList) {
        this.ruleList = ruleList;
    }

    public List<VerifyRuleDTO> getVerifyRuleList() {
        return verifyRuleList;
    }

    public void setVerifyRuleList(List<VerifyRuleDTO> verifyRuleList) {
        this.verifyRuleList = verifyRuleList;
    }

    public String getCurrentBgq() {
        return currentBgq;
    }

    public void setCurrentBgq(String currentBgq) {
        this.currentBgq = currentBgq;
    }

    public String getDataStateCode() {
        return dataStateCode;
    }

    public void setDataStateCode(String dataStateCode) {
        this.dataStateCode = dataStateCode;
    }

    public String getYhlx() {
        return yhlx;
    }

    public void setYhlx(String yhlx) {
        this.yhlx = yhlx;
    }

    public Map<String, Boolean> getPackageMap() {
        return packageMap;
    }

    /**
     * Replaces the map created by the constructor; passing null makes getPackageMap return null
     * from then on.
     */
    public void setPackageMap(Map<String, Boolean> packageMap) {
        this.packageMap = packageMap;
    }

    public Map<String, String> getCurrentBgqMap() {
        return currentBgqMap;
    }

    public void setCurrentBgqMap(Map<String, String> currentBgqMap) {
        this.currentBgqMap = currentBgqMap;
    }

    public Map<String, String> getPreBgqMap() {
        return preBgqMap;
    }

    public void setPreBgqMap(Map<String, String> preBgqMap) {
        this.preBgqMap = preBgqMap;
    }

    public Map<String, String> getLastYearBgqMap() {
        return lastYearBgqMap;
    }

    public void setLastYearBgqMap(Map<String, String> lastYearBgqMap) {
        this.lastYearBgqMap = lastYearBgqMap;
    }

    public Map<String, Integer> getCurrentBgqIntDataMap() {
        return currentBgqIntDataMap;
    }

    public void setCurrentBgqIntDataMap(Map<String, Integer> currentBgqIntDataMap) {
        this.currentBgqIntDataMap = currentBgqIntDataMap;
    }

    /**
     * Three string keys in turn lead to one PhysicsColumnDTO, and each intermediate get may return
     * null when that level was never filled.
     */
    public Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getPhysicsColumnMapMapMap() {
        return physicsColumnMapMapMap;
    }

    public void setPhysicsColumnMapMapMap(Map<String, Map<String, Map<String, PhysicsColumnDTO>>> physicsColumnMapMapMap) {
        this.physicsColumnMapMapMap = physicsColumnMapMapMap;
    }

    /**
     * Reaching one result list takes four lookups in turn, and each may return null when its level
     * has not been created.
     */
    public Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> getVerifyResultListMapMapMapMap() {
        return verifyResultListMapMapMapMap;
    }

    public void setVerifyResultListMapMapMapMap(Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> verifyResultListMapMapMapMap) {
        this.verifyResultListMapMapMapMap = verifyResultListMapMapMapMap;
    }

    public Map<String, List<String>> getVerifyTableAndColumnListMap() {
        return verifyTableAndColumnListMap;
    }

    public void setVerifyTableAndColumnListMap(Map<String, List<String>> verifyTableAndColumnListMap) {
        this.verifyTableAndColumnListMap = verifyTableAndColumnListMap;
    }

    public RuleEntryParamDTO getRuleEntryParamDTO() {
        return ruleEntryParamDTO;
    }

    /**
     * Stored by reference, so changes made to the entry object elsewhere are seen through this
     * one.
     */
    public void setRuleEntryParamDTO(RuleEntryParamDTO ruleEntryParamDTO) {
        this.ruleEntryParamDTO = ruleEntryParamDTO;
    }

    public VerifyEntryParamDTO getVerifyEntryParamDTO() {
        return verifyEntryParamDTO;
    }

    public void setVerifyEntryParamDTO(VerifyEntryParamDTO verifyEntryParamDTO) {
        this.verifyEntryParamDTO = verifyEntryParamDTO;
    }

    public FelEngine getFel() {
        return fel;
    }

    public void setFel(FelEngine fel) {
        this.fel = fel;
    }

    public FelContext getFelContext() {
        return felContext;
    }

    public void setFelContext(FelContext felContext) {
        this.felContext = felContext;
    }
}
