/*
 * Carries the state of one report view as a flat bean: identifying strings, paging values, status
 * flags, and collections of rules, cells, grid data, extracted data and other entries. Every field
 * has a plain getter and setter pair except startIndex, which has none. copy builds a new instance
 * by passing each accessible value through its setter, and clone just returns that copy, so both
 * give a shallow duplicate. Paging positions are held as strings, with defaults of "0" and "1".
 */
package com.jalroria.branefen.collection.domain.model;

import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.common.model.CwxxDTO;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verifying.domain.model.ExtractDataDTO;
import com.jalroria.branefen.wlccgj.domain.model.WlbTjjgInfoDTO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializing an instance also serializes every list and map it holds, so it succeeds only when
 * the elements inside those collections are serializable too.
 */
public class ViewDataDTO implements Serializable {
	/**
	 * Starts true, unlike ready, valid, locked, changed and dirty, which all start false.
	 */
	private boolean enabled = true;
	private List<String> keys;
	private String headerText;
	private boolean ready;
	private boolean valid;
	private String errorMsg;
	private List<String> ruleIds;
	private List<CwxxDTO> cwxxList;
	private boolean locked = false;
	private List<String> ruleNames;
	private String extraInfo;
	private String title;
	private String reportId;
	/**
	 * Defaults to the string "0" rather than null, so a fresh instance and its copies carry "0"
	 * until a setter replaces it.
	 */
	private String zoneCode = "0";
	private String period;
	private List<RuleDTO> rules;
	private Map<String, String> extraMap;
	private List<ExtractDataDTO> extractList;
	/**
	 * Three levels of string keys lead to an ExtractDataDTO, so a lookup takes three get calls,
	 * and any of them returns null when its key is absent.
	 */
	private Map<String, Map<String, Map<String, ExtractDataDTO>>> extractTree;
	private boolean changed = false;
	private String note;
	private String tag;
	private String dataType;
	private String status;
	private String region;
	private String category;
	private String scope;
	private String flag;
	private String version;
	private String source;
	private String sheetKey;
	private String yearMonth;
	private String startDate;
	private String workflow;
	private String vendor;
	private String xmlPath;
	private Map<String, WlbTjjgInfoDTO> wlbResults;
	private boolean dirty;
	private Map<String, List<CellDataDTO>> cellMap;
	/**
	 * Holds a list of lists under each key, one level deeper than cellMap, so readers index twice
	 * to reach a single CellDataDTO.
	 */
	private Map<String, List<List<CellDataDTO>>> gridMap;
	/**
	 * Has no getter or setter, so it keeps "0" in every instance and copy cannot carry it across;
	 * a duplicate always has "0" here.
	 */
	private String startIndex = "0";
	/**
	 * Kept as a string starting at "1", while sheetIndex is an int starting at 1; nothing here
	 * checks that the text is numeric, so callers that parse it must handle whatever was set.
	 */
	private String pageNo = "1";
	private String reportCode;
	private List<String> itemList;
	private List<String> groupList;
	private int rowCount;
	private String caption;
	private String remark;
	private String reportName;
	private String reportType;
	private String kind;
	private String owner;
	private String mark;
	private String level;
	private String linkUrl;
	private List<String> keyList;
	private String rowKey;

	/**
	 * Elements are typed only as Object, so readers must cast each one to its real type.
	 */
	private List<Object> extraList;
	/**
	 * Starts at 1, so a fresh instance already refers to sheet index 1 rather than 0.
	 */
	private int sheetIndex = 1;

	private String pageTitle;

	
	/**
	 * Returns the stored list itself, so adding or removing through it changes this instance
	 * directly.
	 */
	public List<Object> getExtraList() {
		return extraList;
	}

	/**
	 * Stores the caller's reference as given; null is accepted and later returned unchanged by the
	 * getter.
	 */
	public void setExtraList(List<Object> extraList) {
		this.extraList = extraList;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Plain store; no other setter here raises dirty or changed, so callers must set these flags
	 * themselves when they alter the view.
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getWorkflow() {
		return workflow;
	}

	public void setWorkflow(String workflow) {
		this.workflow = workflow;
	}

	public String getXmlPath() {
		return xmlPath;
	}

	public void setXmlPath(String xmlPath) {
		this.xmlPath = xmlPath;
	}

	public Map<String, WlbTjjgInfoDTO> getWlbResults() {
		return wlbResults;
	}

	public void setWlbResults(Map<String, WlbTjjgInfoDTO> wlbResults) {
		this.wlbResults = wlbResults;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}
	
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public List<RuleDTO> getRules() {
		return rules;
	}

	public void setRules(List<RuleDTO> rules) {
		this.rules = rules;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getZoneCode() {
		return zoneCode;
	}

	/**
	 * Replacing the "0" default with null is allowed, and getZoneCode then returns null.
	 */
	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public List<String> getRuleNames() {
		return ruleNames;
	}

	public void setRuleNames(List<String> ruleNames) {
		this.ruleNames = ruleNames;
	}

	public List<String> getRuleIds() {
		return ruleIds;
	}

	public void setRuleIds(List<String> ruleIds) {
		this.ruleIds = ruleIds;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * Hands out the live map, so putting a key through it alters this instance and any copy that
	 * shares the same map.
	 */
	public Map<String, List<CellDataDTO>> getCellMap() {
		return cellMap;
	}

	public void setCellMap(Map<String, List<CellDataDTO>> cellMap) {
		this.cellMap = cellMap;
	}

	public Map<String, List<List<CellDataDTO>>> getGridMap() {
		return gridMap;
	}

	public void setGridMap(Map<String, List<List<CellDataDTO>>> gridMap) {
		this.gridMap = gridMap;
	}

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getHeaderText() {
		return headerText;
	}

	public void setHeaderText(String headerText) {
		this.headerText = headerText;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}
	public String getRowKey() {
		return rowKey;
	}

	public void setRowKey(String rowKey) {
		this.rowKey = rowKey;
	}

	public String getSheetKey() {
		return sheetKey;
	}

	public void setSheetKey(String sheetKey) {
		this.sheetKey = sheetKey;
	}

	public List<CwxxDTO> getCwxxList() {
		return cwxxList;
	}

	public void setCwxxList(List<CwxxDTO> cwxxList) {
		this.cwxxList = cwxxList;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Only records the flag; none of the setters in this class checks it, so a locked instance can
	 * still be changed through any of them.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Overrides Object.clone without calling super.clone, so the class needs no Cloneable
	 * interface and no CloneNotSupportedException can arise; the result is whatever copy builds,
	 * typed as Object, and callers cast it back.
	 */
	@Override
    public Object clone(){
        return copy();
    }

	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}


	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public Map<String, Map<String, Map<String, ExtractDataDTO>>> getExtractTree() {
		return extractTree;
	}

	public void setExtractTree(
			Map<String, Map<String, Map<String, ExtractDataDTO>>> extractTree) {
		this.extractTree = extractTree;
	}

	public List<ExtractDataDTO> getExtractList() {
		return extractList;
	}

	public void setExtractList(List<ExtractDataDTO> extractList) {
		this.extractList = extractList;
	}

	public Map<String, String> getExtraMap() {
		return extraMap;
	}

	public void setExtraMap(Map<String, String> extraMap) {
		this.extraMap = extraMap;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPageNo() {
		return pageNo;
	}

	/**
	 * Accepts any string, including null or non-numeric text.
	 */
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public List<String> getKeys() {
		return keys;
	}

	public void setKeys(List<String> keys) {
		this.keys = keys;
	}

	public int getRowCount() {
		return rowCount;
	}

	/**
	 * Stored on its own; nothing keeps it equal to the size of itemList, keys or any other
	 * collection here.
	 */
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public List<String> getKeyList() {
		return keyList;
	}

	public void setKeyList(List<String> keyList) {
		this.keyList = keyList;
	}

	public List<String> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<String> groupList) {
		this.groupList = groupList;
	}

	public List<String> getItemList() {
		return itemList;
	}

	public void setItemList(List<String> itemList) {
		this.itemList = itemList;
	}

	public int getSheetIndex() {
		return sheetIndex;
	}

	/**
	 * No range check, so zero or negative values are stored as given.
	 */
	public void setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
	}

    /**
     * Copies the fields into a new instance. Lists and maps are shared, not cloned,
     * so copy them yourself if you need to.
     */
    public ViewDataDTO copy() {
        // The no-argument constructor applies the field defaults first and each setter below
        // overwrites one of them; startIndex, having no setter, is the only field left at its
        // default.
        ViewDataDTO rtn = new ViewDataDTO();
        
        // The order of these calls has no effect, since each setter assigns only its own field.
        rtn.setTitle(this.getTitle());
        rtn.setHeaderText(this.getHeaderText());
        rtn.setItemList(this.getItemList());
        rtn.setRowCount(this.getRowCount());
        rtn.setRules(this.getRules());
        rtn.setVendor(this.getVendor());
        rtn.setSheetKey(this.getSheetKey());
        rtn.setRuleIds(this.getRuleIds());
        rtn.setTag(this.getTag());
        rtn.setCwxxList(this.getCwxxList());
        rtn.setExtractList(this.getExtractList());
        rtn.setExtractTree(this.getExtractTree());
        rtn.setPageNo(this.getPageNo());
        // Flags are copied as they stand, so a copy of a dirty or locked view is dirty or locked
        // as well.
        rtn.setDirty(this.isDirty());
        rtn.setWorkflow(this.getWorkflow());
        rtn.setZoneCode(this.getZoneCode());
        rtn.setPeriod(this.getPeriod());
        rtn.setXmlPath(this.getXmlPath());
        rtn.setYearMonth(this.getYearMonth());
        rtn.setSource(this.getSource());
        rtn.setNote(this.getNote());
        rtn.setEnabled(this.isEnabled());
        rtn.setRuleNames(this.getRuleNames());
        rtn.setErrorMsg(this.getErrorMsg());
        rtn.setReady(this.isReady());
        rtn.setCellMap(this.getCellMap());
        rtn.setReportCode(this.getReportCode());
        rtn.setKeyList(this.getKeyList());
        rtn.setLocked(this.isLocked());
        rtn.setLinkUrl(this.getLinkUrl());
        rtn.setKind(this.getKind());
        rtn.setMark(this.getMark());
        rtn.setLevel(this.getLevel());
        rtn.setPageTitle(this.getPageTitle());
        rtn.setOwner(this.getOwner());
        rtn.setReportName(this.getReportName());
        rtn.setExtraMap(this.getExtraMap());
        rtn.setKeys(this.getKeys());
        rtn.setStatus(this.getStatus());
        rtn.setChanged(this.isChanged());
        rtn.setExtraInfo(this.getExtraInfo());
        rtn.setDataType(this.getDataType());
        rtn.setReportId(this.getReportId());
        rtn.setCategory(this.getCategory());
        rtn.setReportType(this.getReportType());
        rtn.setGroupList(this.getGroupList());
        rtn.setExtraList(this.getExtraList());
        rtn.setSheetIndex(this.getSheetIndex());
        rtn.setGridMap(this.getGridMap());
        rtn.setWlbResults(this.getWlbResults());
        rtn.setVersion(this.getVersion());
        rtn.setFlag(this.getFlag());
        rtn.setScope(this.getScope());
        rtn.setRegion(this.getRegion());
        rtn.setCaption(this.getCaption());
        rtn.setRemark(this.getRemark());
        rtn.setStartDate(this.getStartDate());
        rtn.setRowKey(this.getRowKey());
        // A field added to the class needs its own line here, or the copy keeps that field's
        // default instead of this instance's value.
        rtn.setValid(this.isValid());

        return rtn;
    }

	/**
	 * False until setValid is called, as Java leaves an unset boolean field false.
	 */
	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
}
