/*
 * Carries one lock rule's settings as a serializable bean of strings, lists and maps, with no
 * logic beyond getters and setters. The fields for the rule's own cell each have a lock-side
 * counterpart: cellzb and lockCellzb, wlbm and lockWlbm, zdmc and lockZdmc, cell_x and lockCell_x,
 * cell_y and lockCell_y. Because they are separate fields, the checked cell and the locked cell
 * can differ. Every field starts null. The coded flags are strings, so callers compare them with
 * equals against values such as "1" rather than numerically.
 */
package com.jalroria.branefen.verify.runtime.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GzLockSkipDTO implements Serializable {
	/**
	 * Fixed at 1L, so Java deserialization accepts previously written streams only while this
	 * value stays the same; changing it rejects them.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;
   	private String gzid;
   	private String reportid;
   	private String gzlx;//行列规则标记1行,2列
   	private String cellzb;
   	
   	private String lockAllColOrRow;//规则所在行列的所有格子都锁
   	private String tableId;//表id
   	
   	private String lockType;//锁表类型  1:小锁 2大锁
   	private String expressionType;//1:单个出数 2：万表式  3：合计类出数  9: 需要整个规则集都有
   	
   	/**
   	 * The list and map fields are declared as interface types, so Java serialization of this
   	 * object fails with NotSerializableException if the implementation set here is not
   	 * Serializable.
   	 */
   	private List<String> wlbm;// 0.cshdm
   	private Map<String,List<String>> zdmc;
   	
   	private String lockCellzb;
   	private List<String> lockWlbm;// 0.clhwallhj,1.clh01,2.clh
   	private Map<String,List<String>> lockZdmc;
   	
   	private String repParamVal;
   	private String gljg;
   	private String gzytfldm;
   	private String cellValue;//前台显示的格式
	private String dealCellvalueFg;//是否已经处理过前台显示的信息
	
	private String cell_x;
	private String cell_y;
	private String lockCell_x;
	private String lockCell_y;
	private String jumpRuleSpecialFun;//规则是否可跳，跳转规则的特殊方法
	private String disableCellFlag;//锁表未查找到格子，是否忽略格子，1:忽略 0否
	
	
	public String getId() {
  		return id;
  	}
  	public void setId(String id) {
  		this.id = id;
  	}
  	public String getGzid() {
  		return gzid;
  	}
  	public void setGzid(String gzid) {
  		this.gzid = gzid;
  	}
  	public String getReportid() {
  		return reportid;
  	}
  	public void setReportid(String reportid) {
  		this.reportid = reportid;
  	}
  	public String getGzlx() {
  		return gzlx;
  	}
  	public void setGzlx(String gzlx) {
  		this.gzlx = gzlx;
  	}
	public String getCellzb() {
		return cellzb;
	}
	public void setCellzb(String cellzb) {
		this.cellzb = cellzb;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
	 * this object.
	 */
	public List<String> getWlbm() {
		return wlbm;
	}
	/**
	 * Stores the given reference as it is; a null argument is kept, so later readers of getWlbm
	 * must handle null.
	 */
	public void setWlbm(List<String> wlbm) {
		this.wlbm = wlbm;
	}
	/**
	 * The same sharing applies to the map and to the lists inside it; nothing here copies them.
	 */
	public Map<String, List<String>> getZdmc() {
		return zdmc;
	}
	public void setZdmc(Map<String, List<String>> zdmc) {
		this.zdmc = zdmc;
	}
	public String getLockCellzb() {
		return lockCellzb;
	}
	public void setLockCellzb(String lockCellzb) {
		this.lockCellzb = lockCellzb;
	}
	public List<String> getLockWlbm() {
		return lockWlbm;
	}
	public void setLockWlbm(List<String> lockWlbm) {
		this.lockWlbm = lockWlbm;
	}
	public Map<String, List<String>> getLockZdmc() {
		return lockZdmc;
	}
	public void setLockZdmc(Map<String, List<String>> lockZdmc) {
		this.lockZdmc = lockZdmc;
	}
	public String getRepParamVal() {
		return repParamVal;
	}
	public void setRepParamVal(String repParamVal) {
		this.repParamVal = repParamVal;
	}
	public String getGljg() {
		return gljg;
	}
	public void setGljg(String gljg) {
		this.gljg = gljg;
	}
	public String getTableId() {
		return tableId;
	}
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	public String getLockType() {
		return lockType;
	}
	public void setLockType(String lockType) {
		this.lockType = lockType;
	}
	public String getExpressionType() {
		return expressionType;
	}
	public void setExpressionType(String expressionType) {
		this.expressionType = expressionType;
	}
	
	public String getGzytfldm() {
		return gzytfldm;
	}
	public void setGzytfldm(String gzytfldm) {
		this.gzytfldm = gzytfldm;
	}
	public String getCellValue() {
		return cellValue;
	}
	public void setCellValue(String cellValue) {
		this.cellValue = cellValue;
	}
	public String getDealCellvalueFg() {
		return dealCellvalueFg;
	}
	public void setDealCellvalueFg(String dealCellvalueFg) {
		this.dealCellvalueFg = dealCellvalueFg;
	}
	public String getCell_x() {
		return cell_x;
	}
	public void setCell_x(String cell_x) {
		this.cell_x = cell_x;
	}
	public String getCell_y() {
		return cell_y;
	}
	public void setCell_y(String cell_y) {
		this.cell_y = cell_y;
	}
	public String getLockCell_x() {
		return lockCell_x;
	}
	public void setLockCell_x(String lockCell_x) {
		this.lockCell_x = lockCell_x;
	}
	public String getLockCell_y() {
		return lockCell_y;
	}
	public void setLockCell_y(String lockCell_y) {
		this.lockCell_y = lockCell_y;
	}
	public String getJumpRuleSpecialFun() {
		return jumpRuleSpecialFun;
	}
	public void setJumpRuleSpecialFun(String jumpRuleSpecialFun) {
		this.jumpRuleSpecialFun = jumpRuleSpecialFun;
	}
	public String getDisableCellFlag() {
		return disableCellFlag;
	}
	public void setDisableCellFlag(String disableCellFlag) {
		this.disableCellFlag = disableCellFlag;
	}
	public String getLockAllColOrRow() {
		return lockAllColOrRow;
	}
	public void setLockAllColOrRow(String lockAllColOrRow) {
		this.lockAllColOrRow = lockAllColOrRow;
	}
	

}
