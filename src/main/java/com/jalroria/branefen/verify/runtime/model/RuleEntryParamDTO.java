/*
 * Carries the selection criteria for one audit run as a serializable bean. It holds single keys
 * with matching key lists for filling units, survey targets and projects, along with report
 * identity and naming, organisation codes, rule-group ids, period and status codes, and captured
 * cell data. Each instance field is reached only through its own plain getter and setter, with no
 * validation, copying or derived values, so whatever a caller stores is exactly what later readers
 * see. Only two instance fields start with a value, gzytfldm as "1" and sfgt as "0"; all others,
 * including every list and map, stay null until set, so readers must guard against null.
 */
package com.jalroria.branefen.verify.runtime.model;

import com.jalroria.branefen.common.model.CellDataDTO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RuleEntryParamDTO implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized before
     * the change fail to deserialize into this class.
     */
    private static final long serialVersionUID = 628692280356140557L;

    /**
     * 填报单位主键
     */
    private String corporationSysCode;

    /**
     * 填报单位主键集合
     */
    private List<String> corporationSysCodeList;

    /**
     * 采集对象主键
     */
    private String surveyTargetSysCode;

    /**
     * 采集对象主键集合
     */
    private List<String> surveyTargetSysCodeList;

    /**
     * 填报项目主键
     */
    private String projectID;

    /**
     * 填报项目主键集合
     */
    private List<String> projectIDList;

    /**
     * 填报项目名称
     */
    private String xmmc;

    /**
     * 表id
     */
    private String reportId;
    /**
     * 表编号
     */
    private String reportNumber;

    /**
     * 表名称
     */
    private String reportName;

    /**
     * 数据状态
     */
    private String dataStateCode;

    /**
     * 选择器主键
     */
    private String codeValue;

    /**
     * 填报任务id
     */
    private String rwid;

    /**
     * 组织机构代码
     */
    private String organizationCode;

    /**
     * 群内组织机构代码
     */
    private List<String> organizationCodeList;

    /**
     * 审核规则组 id 集合
     */
    private List<String> ruleIdList;

    /**
     * 企业名称
     */
    private String dwmc;

    /**
     * 下级机构标识，0直接下级，1所有下级
     */
    private String gljg;
    /**
     * gljg02 through gljg06 are five separate strings with no comment, default or check; each is
     * read and written only through its own accessor pair, so none of them affects gljg or the
     * others.
     */
    private String gljg02;
    private String gljg03;
    private String gljg04;
    private String gljg05;
    private String gljg06;

    /**
     * 国这域和地市域，1:国这域，2：地市域，3：个体域，默认是1
     */
    private String gzytfldm = "1";

    /**
     * 是否个体 0表示不是个体
     */
    private String sfgt = "0";

    /**
     * 所属报表周期 NY(处理,年报) JD(季报)
     */
    private String reportPeriod;

    /**
     * 预处理用  统一社会信用代码
     */
    private String tyshxydm;

    /**
     * 处理周期代码
     */
    private String tjzydm;

    /**
     * 上报统计机构级别代码
     */
    private String sb_tjjgjbdm;

    /**
     * 上报统计机构代码
     */
    private String sb_tjjgdm;

    /**
     * 审核出错的项目主键集合
     */
    private List<String> verifyErrorProjectIdList;

    /**
     * Cell data keyed by string, each key holding a flat list of cells; nothing here fills it, and
     * it is null until setOneDimension is called.
     */
    private Map<String, List<CellDataDTO>> oneDimension;
    /**
     * Same keying as oneDimension, but each key holds a list of rows and each row is a list of
     * cells, so callers index it twice: for example, get(key).get(0).get(2) is the third cell of
     * the first row.
     */
    private Map<String, List<List<CellDataDTO>>> twoDimension;

    /**
     * 统计用户编号
     */
    private String tjyhzydm;

    /**
     * Leaves every field at its declared value: gzytfldm is "1", sfgt is "0", and all others are
     * null, including the lists and maps, so callers must set any collection before adding to it.
     */
    public RuleEntryParamDTO() {

    }

    public String getCorporationSysCode() {
        return corporationSysCode;
    }

    public void setCorporationSysCode(String corporationSysCode) {
        this.corporationSysCode = corporationSysCode;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through the returned list
     * show up in this object and in any other holder of the same list.
     */
    public List<String> getCorporationSysCodeList() {
        return corporationSysCodeList;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list are seen
     * here, and passing null makes the getter return null.
     */
    public void setCorporationSysCodeList(List<String> corporationSysCodeList) {
        this.corporationSysCodeList = corporationSysCodeList;
    }

    /**
     * This dataStateCode is independent of the field of the same name in RuleExecuteParamDTO;
     * setting one never updates the other.
     */
    public String getDataStateCode() {
        return dataStateCode;
    }

    public void setDataStateCode(String dataStateCode) {
        this.dataStateCode = dataStateCode;
    }

    public String getGljg() {
        return gljg;
    }

    public void setGljg(String gljg) {
        this.gljg = gljg;
    }

    public String getGzytfldm() {
        return gzytfldm;
    }

    /**
     * Overwrites the default "1" with no check; passing null removes it, and getGzytfldm then
     * returns null rather than falling back to "1".
     */
    public void setGzytfldm(String gzytfldm) {
        this.gzytfldm = gzytfldm;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public List<String> getOrganizationCodeList() {
        return organizationCodeList;
    }

    public void setOrganizationCodeList(List<String> organizationCodeList) {
        this.organizationCodeList = organizationCodeList;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public List<String> getProjectIDList() {
        return projectIDList;
    }

    public void setProjectIDList(List<String> projectIDList) {
        this.projectIDList = projectIDList;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public void setReportNumber(String reportNumber) {
        this.reportNumber = reportNumber;
    }

    public String getReportPeriod() {
        return reportPeriod;
    }

    public void setReportPeriod(String reportPeriod) {
        this.reportPeriod = reportPeriod;
    }

    public List<String> getRuleIdList() {
        return ruleIdList;
    }

    public void setRuleIdList(List<String> ruleIdList) {
        this.ruleIdList = ruleIdList;
    }

    public String getRwid() {
        return rwid;
    }

    public void setRwid(String rwid) {
        this.rwid = rwid;
    }

    public String getSfgt() {
        return sfgt;
    }

    /**
     * Like gzytfldm, this replaces the default "0" as given, so null or any other string is stored
     * unchanged.
     */
    public void setSfgt(String sfgt) {
        this.sfgt = sfgt;
    }

    public String getSurveyTargetSysCode() {
        return surveyTargetSysCode;
    }

    public void setSurveyTargetSysCode(String surveyTargetSysCode) {
        this.surveyTargetSysCode = surveyTargetSysCode;
    }

    public List<String> getSurveyTargetSysCodeList() {
        return surveyTargetSysCodeList;
    }

    public void setSurveyTargetSysCodeList(List<String> surveyTargetSysCodeList) {
        this.surveyTargetSysCodeList = surveyTargetSysCodeList;
    }

    public List<String> getVerifyErrorProjectIdList() {
        return verifyErrorProjectIdList;
    }

    public void setVerifyErrorProjectIdList(List<String> verifyErrorProjectIdList) {
        this.verifyErrorProjectIdList = verifyErrorProjectIdList;
    }

    /**
     * Returns the live map, so entries added through it are visible to every later reader of this
     * object.
     */
    public Map<String, List<CellDataDTO>> getOneDimension() {
        return oneDimension;
    }

    public void setOneDimension(Map<String, List<CellDataDTO>> oneDimension) {
        this.oneDimension = oneDimension;
    }

    /**
     * Returns the live map with its nested row lists; an absent key gives null, so check it before
     * indexing rows.
     */
    public Map<String, List<List<CellDataDTO>>> getTwoDimension() {
        return twoDimension;
    }

    public void setTwoDimension(Map<String, List<List<CellDataDTO>>> twoDimension) {
        this.twoDimension = twoDimension;
    }

    public String getTjzydm() {
        return tjzydm;
    }

    public void setTjzydm(String tjzydm) {
        this.tjzydm = tjzydm;
    }

    public String getSb_tjjgjbdm() {
        return sb_tjjgjbdm;
    }

    public void setSb_tjjgjbdm(String sb_tjjgjbdm) {
        this.sb_tjjgjbdm = sb_tjjgjbdm;
    }

    public String getSb_tjjgdm() {
        return sb_tjjgdm;
    }

    public void setSb_tjjgdm(String sb_tjjgdm) {
        this.sb_tjjgdm = sb_tjjgdm;
    }

    public String getGljg02() {
        return gljg02;
    }

    public void setGljg02(String gljg02) {
        this.gljg02 = gljg02;
    }

    public String getGljg03() {
        return gljg03;
    }

    public void setGljg03(String gljg03) {
        this.gljg03 = gljg03;
    }

    public String getGljg04() {
        return gljg04;
    }

    public void setGljg04(String gljg04) {
        this.gljg04 = gljg04;
    }

    public String getGljg05() {
        return gljg05;
    }

    public void setGljg05(String gljg05) {
        this.gljg05 = gljg05;
    }

    public String getGljg06() {
        return gljg06;
    }

    public void setGljg06(String gljg06) {
        this.gljg06 = gljg06;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getTyshxydm() {
        return tyshxydm;
    }

    public void setTyshxydm(String tyshxydm) {
        this.tyshxydm = tyshxydm;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getTjyhzydm() {
        return tjyhzydm;
    }

    public void setTjyhzydm(String tjyhzydm) {
        this.tjyhzydm = tjyhzydm;
    }
}
