/*
 * Process-wide holder for the state of one verify-and-skip run: source and target codes, report
 * and query identifiers, verification results and per-rule caches. Callers get the shared object
 * from getInstance, fill it through setters during initialization and checks, and read the results
 * back later. The rule and skip collections stay null until initMaps creates them, so initMaps
 * must run before their getters are used. Only the verify time and verify rule id accessors are
 * synchronized; every other accessor is a plain field access.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.dao;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 缓存的公共DTO。可以保存审核和跳转规则初始化及运行期间的状态，以供后期进行解析。
 */
public class VerifyAndSkipCommonDTO implements Serializable{

	/**
	 * Static map shared by every instance; getInstance hands it to each returned object, so
	 * getParams returns the same map process-wide.
	 */
	private static Map<String, String> params = new HashMap<String, String>();

	private String sourceName;

	private String targetName;

	private String targetCode;

	private String sourceCode;

	private String ruleCode;

	private String queryTable;

	private String queryPath;

	private boolean verifySkipped;

	private boolean skipPassed;

	private String verifyResult;

	private String skipResult;

	private String reportType;

	private String reportCode;

	private String queryId;

	private String verifyRuleId;

	private String verifyTime;

	private String verifyDate;

	private String reportName;

	private String queryName;

	private String queryCode;

	private String pageCode;

	private String mainRuleKey;

	private Map<String, String> extraParams;

	private String cacheFilePath;

	private String sourceTable;

	private String targetTable;

	private ConcurrentHashMap<String, Set<String>> skipCache;

	private HashMap<String,List<String>> ruleListMap;

	private HashMap<String,Set<String>> ruleSetMap;

	private HashMap<String,Boolean> ruleFlagMap;

	private List<String> ruleList;

	private List<String> skipList;

	private static VerifyAndSkipCommonDTO instance;

	/**
	 * Creates the instance lazily, rechecking inside the class lock before constructing it so that
	 * concurrent first calls build it once.
	 */
	public static VerifyAndSkipCommonDTO getInstance() {

		if (instance == null) {
			synchronized (VerifyAndSkipCommonDTO.class) {
				if (instance == null) {
					instance = new VerifyAndSkipCommonDTO();
				}
			}
		}

		instance.setParams(params);

		return instance;
	}

	/**
	 * Replaces the shared instance with a fresh one whose fields are all unset; references
	 * obtained earlier from getInstance still point at the old object, and the new one has no maps
	 * until initMaps runs.
	 */
	public void reset(){

		if (instance != null){
			instance = null;
		}

		instance = new VerifyAndSkipCommonDTO();


	}


	/**
	 * Chooses results by substring test: if type1 contains key, verifyResult becomes "-999" and
	 * skipResult the target code; otherwise, if type2 contains key, verifyResult becomes the
	 * target code and skipResult the target name; if neither matches, both stay unchanged. A null
	 * argument makes that test false. For example, key "B2" with type1 "A1,B2" takes the first
	 * branch. The target values come from setSourceAndTarget, so that call must come first.
	 */
	public void updateSkipState(String key, String type1, String type2) {
		if (StringUtils.contains(type1, key)) {
			this.verifyResult = "-999";
			this.skipResult = this.getTargetCode();
		} else if (StringUtils.contains(type2, key)) {
			this.verifyResult = this.getTargetCode();
			this.skipResult = this.getTargetName();
		}
	}

	public boolean isVerifySkipped() {
		return verifySkipped;
	}

	public void setVerifySkipped(boolean verifySkipped) {
		this.verifySkipped = verifySkipped;
	}

	public String getPageCode() {
		return pageCode;
	}

	public void setPageCode(String pageCode) {
		this.pageCode = pageCode;
	}

	public String getVerifyResult() {
		return verifyResult;
	}

	public String getSkipResult() {
		return skipResult;
	}

	public List<String> getSkipList() {
		return skipList;
	}

	public String getVerifyDate() {
		return verifyDate;
	}

	public synchronized String getVerifyRuleId() {
		return verifyRuleId;
	}

	public String getReportName() {
		return reportName;
	}

	public String getReportCode() {
		return reportCode;
	}

	public String getQueryId() {
		return queryId;
	}

	public void setSkipList(List<String> skipList) {
		this.skipList = skipList;
	}

	public void setVerifyDate(String verifyDate) {
		this.verifyDate = verifyDate;
	}

	public synchronized void setVerifyRuleId(String verifyRuleId) {
		this.verifyRuleId = verifyRuleId;
	}

	public String getQueryPath() {
		return queryPath;
	}

	public void setQueryPath(String queryPath) {
		this.queryPath = queryPath;
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	public ConcurrentHashMap<String, Set<String>> getSkipCache() {
		return skipCache;
	}

	public HashMap<String, List<String>> getRuleListMap() {
		return ruleListMap;
	}

	public HashMap<String, Set<String>> getRuleSetMap() {
		return ruleSetMap;
	}

	public HashMap<String, Boolean> getRuleFlagMap() {
		return ruleFlagMap;
	}

	/**
	 * Creates empty collections and discards earlier contents; skipCache is concurrent for
	 * multi-threaded access, while ruleSetMap and ruleFlagMap are LinkedHashMaps that keep
	 * insertion order even though they are exposed as HashMap.
	 */
	public void initMaps() {
		this.skipCache = new ConcurrentHashMap<String, Set<String>>();
		this.ruleSetMap = new LinkedHashMap<String, Set<String>>();
		this.ruleFlagMap = new LinkedHashMap<String, Boolean>();
		this.ruleListMap = new HashMap<String, List<String>>();

	}

	/**
	 * Sets all four source and target fields together; updateSkipState reads the target code and
	 * name set here.
	 */
	public void setSourceAndTarget(String sourceCode, String sourceName,
			String targetCode, String targetName) {

		this.sourceCode = sourceCode;
		this.sourceName = sourceName;
		this.targetCode = targetCode;
		this.targetName = targetName;
	}

	public void setReportInfo(String reportCode, String queryId,
			String reportName) {

		this.reportCode = reportCode;
		this.queryId = queryId;
		this.reportName = reportName;
	}

	/**
	 * Overwrites verifyResult and sourceName, the same fields that updateSkipState and
	 * setSourceName also write.
	 */
	public void setVerifyInfo(String verifyResult, String sourceName) {

		this.verifyResult = verifyResult;
		this.sourceName = sourceName;
	}

	public synchronized String getVerifyTime() {
		return verifyTime;
	}

	public synchronized void setVerifyTime(String verifyTime) {
		this.verifyTime = verifyTime;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public String getSourceName() {
		return sourceName;
	}

	public String getTargetCode() {
		return targetCode;
	}

	public String getTargetName() {
		return targetName;
	}

	public List<String> getRuleList() {
		return ruleList;
	}

	public void setQueryTable(String queryTable) {
		this.queryTable = queryTable;
	}

	public boolean isSkipPassed() {
		return skipPassed;
	}

	public void setSkipPassed(boolean skipPassed) {
		this.skipPassed = skipPassed;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public String getQueryCode() {
		return queryCode;
	}

	public void setQueryCode(String queryCode) {
		this.queryCode = queryCode;
	}

	public Map<String, String> getExtraParams() {
		return extraParams;
	}

	public void setExtraParams(Map<String, String> extraParams) {
		this.extraParams = extraParams;
	}

	public void setTargetTable(String targetTable) {
		this.targetTable = targetTable;
	}

	public void setCacheFilePath(String cacheFilePath) {
		this.cacheFilePath = cacheFilePath;
	}

	public String getRuleCode() {
		return ruleCode;
	}

	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getMainRuleKey() {
		return mainRuleKey;
	}

	public void setMainRuleKey(String mainRuleKey) {
		this.mainRuleKey = mainRuleKey;
	}

	public String getSourceTable() {
		return sourceTable;
	}

	public void setSourceTable(String sourceTable) {
		this.sourceTable = sourceTable;
	}

}
