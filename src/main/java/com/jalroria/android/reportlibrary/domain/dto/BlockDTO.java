/*
 * Describes one report block read from JSON configuration. fastjson binds each key constant to a
 * field through @JSONField, so the constants, fields and JSON keys must stay in step. Besides
 * plain accessors, the block holds its rows as a list of RowDTO and a set of catalog, code-lookup
 * and fill-mode settings kept as raw strings or flags. Two methods add logic. getMaxCatalogNum
 * falls back to -1 when no count was configured. blockShow decides visibility from isShow and sfzs
 * and, when the block is visible, forces enable to true.
 */
package com.jalroria.android.reportlibrary.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

import com.jalroria.android.reportlibrary.config.EnumManager;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BlockDTO implements Serializable {

	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_ID = "blockId";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_NAME = "name";
	/**
	 * The rows list is stored under the JSON key "groups", not "rows".
	 */
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_ROWS = "groups";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_WLID = "wlid";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_DMWLB = "dmWlb";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_DMCODE = "dmCode";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_DMVALUE = "dmValue";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_DMWHERE = "dmWhere";
	/**
	 * This key binds to the catalogTableId field, not to a field named mlbid.
	 */
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_mlbid = "mlbid";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_expandFlag = "expandFlag";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_addFormatType = "addFormatType";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_maxCatalogNum = "maxCatalogNum";
	/**
	 * The addFlag field's annotation refers to this constant by its exact name, so renaming the
	 * constant requires updating that annotation too.
	 */
	public static final String JSON_CONGIF_KEY_REPORT_BLOCK_addFlag = "addFlag";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_blockDescription = "blockDescription";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_isShow = "isShow";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_enable = "enable";
	/**
	 * blockShow compares the sfzs value against the show-block enum value.
	 */
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_IS_ZS = "sfzs";
	/**
	 * This key binds to the tableNameAndType field.
	 */
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_IS_wlbs = "wlbs";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_PLANARFILLFLAG = "planarFillFlag";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_PLANARFILLTYPE = "planarFillType";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_customControl = "customControl";
	public static final String JSON_CONFIG_KEY_REPORT_BLOCK_catalogItem = "catalogItem";
	/**
	 * getMaxCatalogNum does not read this field and uses its own literal -1, so changing this
	 * value does not change that getter's fallback.
	 */
	public static int default_most_maxCatalogNum = -1;
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_WLID)
	private String wlid;
	// 版块id
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_ID)
	private String blockId;
	// 版块名称
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_NAME)
	private String blockName;
	// 版块是否展示
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_IS_ZS)
	private String sfzs;
	// 表名及类型
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_IS_wlbs)
	private String tableNameAndType;
	// 版块中的行
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_ROWS)
	private List<RowDTO> rows;
	// 版块描述
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_blockDescription)
	private String blockDescription;
	// 版块是否显示
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_isShow)
	private String isShow;
	// 版块是否可编辑
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_enable)
	private boolean enable;
	// 是否是平面填报
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_PLANARFILLFLAG)
	private boolean planarFillFlag;
	// 平面填报的类型
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_PLANARFILLTYPE)
	private String planarFillType;
	/**
	 * These four code-lookup settings are stored as raw strings, and no logic in this class reads
	 * them.
	 */
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_DMWLB)
	private String dmWlb;
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_DMCODE)
	private String dmCode;
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_DMVALUE)
	private String dmValue;
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_DMWHERE)
	private String dmWhere;
	// 生成明细目录的数目
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_maxCatalogNum)
	private Integer maxCatalogNum;
	// 目录版块专用字段，扩展列
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_catalogItem)
	private String catalogItem;
	// 目录版块专用字段，表格索引
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_mlbid)
	private String catalogTableId;
	@JSONField(name = JSON_CONGIF_KEY_REPORT_BLOCK_addFlag)
	private String addFlag;
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_expandFlag)
	private String expandFlag;
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_addFormatType)
	private String addFormatType;
	// 表是否存在自定义的控件编写
	@JSONField(name = JSON_CONFIG_KEY_REPORT_BLOCK_customControl)
	private String customControl;

	public String getWlid() {
		return wlid;
	}

	public void setWlid(String wlid) {
		this.wlid = wlid;
	}

	public String getBlockId() {
		return blockId;
	}

	public void setBlockId(String blockId) {
		this.blockId = blockId;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public List<RowDTO> getRows() {
		return rows;
	}

	public void setRows(List<RowDTO> rows) {
		this.rows = rows;
	}

	public String getBlockDescription() {
		return blockDescription;
	}

	public void setBlockDescription(String blockDescription) {
		this.blockDescription = blockDescription;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	/**
	 * blockShow also sets this to true when the block is visible.
	 */
	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getSfzs() {
		return sfzs;
	}

	public void setSfzs(String sfzs) {
		this.sfzs = sfzs;
	}

	public String getTableNameAndType() {
		return tableNameAndType;
	}

	public void setTableNameAndType(String tableNameAndType) {
		this.tableNameAndType = tableNameAndType;
	}

	public boolean isPlanarFillFlag() {
		return planarFillFlag;
	}

	public void setPlanarFillFlag(boolean planarFillFlag) {
		this.planarFillFlag = planarFillFlag;
	}

	public String getPlanarFillType() {
		return planarFillType;
	}

	public void setPlanarFillType(String planarFillType) {
		this.planarFillType = planarFillType;
	}

	public String getDmWlb() {
		return dmWlb;
	}

	public void setDmWlb(String dmWlb) {
		this.dmWlb = dmWlb;
	}

	public String getDmCode() {
		return dmCode;
	}

	public void setDmCode(String dmCode) {
		this.dmCode = dmCode;
	}

	public String getDmValue() {
		return dmValue;
	}

	public void setDmValue(String dmValue) {
		this.dmValue = dmValue;
	}

	public String getDmWhere() {
		return dmWhere;
	}

	public void setDmWhere(String dmWhere) {
		this.dmWhere = dmWhere;
	}

	public String getCatalogItem() {
		return catalogItem;
	}

	public void setCatalogItem(String catalogItem) {
		this.catalogItem = catalogItem;
	}

	/**
	 * A null count means none was configured and comes back as -1, so callers never receive null.
	 * For example, a JSON block without maxCatalogNum yields -1, and one with 5 yields 5.
	 */
	public Integer getMaxCatalogNum() {
		return maxCatalogNum == null ? -1 : maxCatalogNum.intValue();
	}

	/**
	 * Passing null restores the -1 fallback in the getter.
	 */
	public void setMaxCatalogNum(Integer maxCatalogNum) {
		this.maxCatalogNum = maxCatalogNum;
	}

	public String getCatalogTableId() {
		return catalogTableId;
	}

	public void setCatalogTableId(String catalogTableId) {
		this.catalogTableId = catalogTableId;
	}

	public String getAddFlag() {
		return addFlag;
	}

	public void setAddFlag(String addFlag) {
		this.addFlag = addFlag;
	}

	public String getExpandFlag() {
		return expandFlag;
	}

	public void setExpandFlag(String expandFlag) {
		this.expandFlag = expandFlag;
	}

	public String getCustomControl() {
		return customControl;
	}

	public void setCustomControl(String customControl) {
		this.customControl = customControl;
	}

	public String getAddFormatType() {
		return addFormatType;
	}

	public void setAddFormatType(String addFormatType) {
		this.addFormatType = addFormatType;
	}

	/**
	 * 判断当前版块是否显示：isShow为空或为true，并且sfzs为显示版块时显示，此时版块设为可编辑
	 * 
	 * @return boolean
	 */
	public boolean blockShow() {
		// A null or empty isShow counts as shown. Otherwise Boolean.parseBoolean accepts only
		// "true", in any letter case, so values such as "1" or "yes" hide the block.
		boolean blockEnable = StringUtils.isEmpty(getIsShow()) ? true : Boolean.parseBoolean(getIsShow());
		// Both conditions must hold. StringUtils.equals is null-safe, so a missing sfzs does not
		// throw.
		if (blockEnable && StringUtils.equals(EnumManager.BLOCK_SHOW_TYPE.SHOW_BLOCK.val(), getSfzs())) {
			// Showing a block overrides any configured enable value with true, while the false
			// path leaves enable unchanged, so calling this check mutates the DTO.
			this.setEnable(true);
			return true;
		}
		return false;
	}

}
