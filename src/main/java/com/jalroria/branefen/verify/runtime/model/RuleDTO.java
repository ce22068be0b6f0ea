/*
 * Describes one verification rule as a serializable bean: string attributes, four lists of
 * ExpressionDTO (main, exception, locked and target), and two pieces of logic. setRuleType scans
 * the main expression list to set ruleType, so it has to run after that list is filled.
 * getExpressionString packs the four lists into one JSON text, and setExpressionString unpacks it
 * again, so the lists can travel as a single string. setExpressionString replaces lists, so
 * setRuleType needs to run again afterwards if the main list changed.
 */
package com.jalroria.branefen.verify.runtime.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.commons.lang3.StringUtils;
import fel.rule.VerifyConstants;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>description: [RuleDTO-规则]</p>
 */

public class RuleDTO implements Serializable{
	private String bbID;//表格ID d_bbid
	private String gzID;//规则ID d_gzid
	private String gzbds;//规则表达式 d_gzbds
	private String gzlxdm;//规则类型代码 d_gzlxdm
	private String gzmc;//规则名称 d_gzmc
	private String cwjb;//错误级别 d_cwjb
	private String gjzb;//拱桥坐标 d_gjzb
	private String gzsmxx;//规则描述 d_gzsmxx
	private String gzytfl;//规则用途分类 d_gzytfl
	private String gzqzxdm;//规则强制性代码 d_gzqzxdm
	private String ghztdm;//规划状态代码
	private String zyy;//作用域 d_zyy
	private String gzgljg;//规则关联表格 d_gzgljg
	private String bz;//备注 d_bz
	private String ruleExplainType;//批量规则执行模式 d_ruleextype
	/**
	 * No bean-style setter fills this; only setRuleType(), which takes no argument, does, so it
	 * stays null until that runs.
	 */
	private String ruleType; //0:行 1:列  -1:表
	private String lockedCell;//锁定单元格位置 d_lockedcell（当规则计算锁在同一格时，保留此字段）
	private String targetCell;//目标格子,两个格子时格式write_tof({xxxx=1},{aaaa=2}) 格式
	/**
	 * The four lists start empty rather than null, so the getters and getExpressionString work on
	 * a fresh object; Java serialization writes their elements too and fails if those are not
	 * Serializable.
	 */
	private List<ExpressionDTO> expressionList = new ArrayList<ExpressionDTO>();//表达式
	private List<ExpressionDTO> errorExpressionList = new ArrayList<ExpressionDTO>();// 例外表达式
	private String rwid;
	private String bh;
	private String classVersion = "1";//类加载标记 0：低版本  1：高版本 2:一表式（计算逻辑在表达式分类中）
	
	private List<ExpressionDTO> lockedExpressionList = new ArrayList<ExpressionDTO>();//当规则计算锁在不同格时，保留此字段
	private List<ExpressionDTO> targetExpressionList = new ArrayList<ExpressionDTO>();//当规则计算锁在不同格时
	private String gzsyqkdm;
	private String gzkxmshdm;
	
	private String ruleJS;//d_gzbds2rule
	
	public String getRuleJS() {
		return ruleJS;
	}

	public void setRuleJS(String ruleJS) {
		this.ruleJS = ruleJS;
	}

	public String getBbID() {
		return bbID;
	}
	public void setBbID(String bbID) {
		this.bbID = bbID;
	}
	public String getGzbds() {
		return gzbds;
	}
	public void setGzbds(String gzbds) {
		this.gzbds = gzbds;
	}
	public String getGzID() {
		return gzID;
	}
	public void setGzID(String gzID) {
		this.gzID = gzID;
	}
	public String getCwjb() {
		return cwjb;
	}
	public String getGzytfl() {
		return gzytfl;
	}
	public String getGjzb() {
		return gjzb;
	}
	public String getGzmc() {
		return gzmc;
	}
	public String getGzsmxx() {
		return gzsmxx;
	}
	public String getGzlxdm() {
		return gzlxdm;
	}
	public void setCwjb(String cwjb) {
		this.cwjb = cwjb;
	}
	public void setGzytfl(String gzytfl) {
		this.gzytfl = gzytfl;
	}
	public void setGjzb(String gjzb) {
		this.gjzb = gjzb;
	}
	public void setGzmc(String gzmc) {
		this.gzmc = gzmc;
	}
	public void setGzsmxx(String gzsmxx) {
		this.gzsmxx = gzsmxx;
	}
	public void setGzlxdm(String gzlxdm) {
		this.gzlxdm = gzlxdm;
	}
	
	/**
	 * Both hooks only call the default mechanism, so the stream form equals plain default
	 * serialization; any custom field handling added here must read fields in the same order they
	 * are written.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException  
	{
		in.defaultReadObject();
	}
	
	private void writeObject(java.io.ObjectOutputStream out)
			throws IOException
	{
		out.defaultWriteObject();
	}

	public String getGzqzxdm() {
		return gzqzxdm;
	}

	public void setGzqzxdm(String gzqzxdm) {
		this.gzqzxdm = gzqzxdm;
	}

	public String getGhztdm() {
		return ghztdm;
	}

	public void setGhztdm(String ghztdm) {
		this.ghztdm = ghztdm;
	}

	public String getZyy() {
		return zyy;
	}

	public void setZyy(String zyy) {
		this.zyy = zyy;
	}

	public String getGzgljg() {
		return gzgljg;
	}

	public void setGzgljg(String gzgljg) {
		this.gzgljg = gzgljg;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}
	
	public String getRuleExplainType() {
		return ruleExplainType;
	}

	public void setRuleExplainType(String ruleExplainType) {
		this.ruleExplainType = ruleExplainType;
	}

	public List<ExpressionDTO> getExpressionList() {
		return expressionList;
	}

	public void setExpressionList(List<ExpressionDTO> expressionList) {
		this.expressionList = expressionList;
	}

	public List<ExpressionDTO> getErrorExpressionList() {
		return errorExpressionList;
	}

	public void setErrorExpressionList(List<ExpressionDTO> errorExpressionList) {
		this.errorExpressionList = errorExpressionList;
	}

	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}
	
	public String getClassVersion() {
		return classVersion;
	}

	public void setClassVersion(String classVersion) {
		this.classVersion = classVersion;
	}

	public String getLockedCell() {
		return lockedCell;
	}

	public void setLockedCell(String lockedCell) {
		this.lockedCell = lockedCell;
	}

	public List<ExpressionDTO> getLockedExpressionList() {
		return lockedExpressionList;
	}

	public void setLockedExpressionList(List<ExpressionDTO> lockedExpressionList) {
		this.lockedExpressionList = lockedExpressionList;
	}

	public String getTargetCell() {
		return targetCell;
	}

	public void setTargetCell(String targetCell) {
		this.targetCell = targetCell;
	}

	public List<ExpressionDTO> getTargetExpressionList() {
		return targetExpressionList;
	}

	public void setTargetExpressionList(List<ExpressionDTO> targetExpressionList) {
		this.targetExpressionList = targetExpressionList;
	}
	public String getGzsyqkdm() {
		return gzsyqkdm;
	}

	public void setGzsyqkdm(String gzsyqkdm) {
		this.gzsyqkdm = gzsyqkdm;
	}

	public String getGzkxmshdm() {
		return gzkxmshdm;
	}

	public void setGzkxmshdm(String gzkxmshdm) {
		this.gzkxmshdm = gzkxmshdm;
	}

	public String getRuleType() {
		return ruleType;
	}

	//以此作为该规则在页面上的行列渲染标准，规则里只要有1个表达式类型为列（例如sum(xxx)）,那么此规则就整体放在列上
	public void setRuleType() {
		// A null list leaves ruleType untouched, keeping any earlier value.
		if(expressionList != null){
			// Starts as celExprType. A colExprType expression wins at once and ends the scan,
			// while a rowExprType expression sets row and keeps scanning. Example: types [row,
			// cel, col] give col at the third element, [cel, row, cel] give row, and an empty list
			// gives celExprType.
			String type = VerifyConstants.celExprType;
			int len = expressionList.size();
			for(int i = 0 ; i < len ; i++){
				// A null element throws NullPointerException on the next line.
				ExpressionDTO expression = expressionList.get(i);
				if(VerifyConstants.colExprType.equals(expression.getExpressionType())){
					type = VerifyConstants.colExprType;
					break;
				}	
				if(VerifyConstants.rowExprType.equals(expression.getExpressionType())){
					type = VerifyConstants.rowExprType;
					// Scanning goes on so a later column expression can still override row.
					continue;
				}
			}
			this.ruleType = type;
		}
	}

	public String getExpressionString(){
		Gson gson = new Gson();
		// Each list becomes its own JSON array text, stored as a string property, so the result is
		// JSON whose values are themselves escaped JSON; a null list gives "" and an empty list
		// gives "[]".
		String Expressionstr = "";
		if(this.expressionList != null){
			Expressionstr = gson.toJson(this.expressionList);
		}
		String errorExpressionstr = "";
		if(this.errorExpressionList != null){
			errorExpressionstr = gson.toJson(this.errorExpressionList);
		}
		String lockedExpressionstr = "";
		if(this.lockedExpressionList != null){
			lockedExpressionstr = gson.toJson(this.lockedExpressionList);
		}
		String targetExpressionstr = "";
		if(this.targetExpressionList != null){
			targetExpressionstr = gson.toJson(this.targetExpressionList);
		}

		JsonObject partJson = new JsonObject();
		// These key names must match the ones setExpressionString reads, or parsing fails there.
		partJson.addProperty("Expression", Expressionstr);
		partJson.addProperty("ErrorExpression", errorExpressionstr);
		partJson.addProperty("LockedExpression", lockedExpressionstr);
		partJson.addProperty("TargetExpression", targetExpressionstr);
		
		// Example: an empty main list with the other lists null gives
		// {"Expression":"[]","ErrorExpression":"","LockedExpression":"","TargetExpression":""}.
		return partJson.toString();
	}

	/**
	 * Expects all four keys written by getExpressionString. For a missing key, get returns null
	 * and the getAsString call throws. A null or empty argument leaves every list as it was.
	 */
	public void setExpressionString(String Expressionstr){
		Gson gson = new Gson();
		if(!StringUtils.isEmpty(Expressionstr)){
			// Parses only the outer object; each value is a string that is parsed again below.
			JsonObject partJson = gson.fromJson(Expressionstr,JsonObject.class);
			
			String expression = partJson.get("Expression").getAsString();
			// An empty value keeps the current list, so a list that was null when written comes
			// back as whatever this object already held; "[]" replaces it with a new empty list.
			if(!StringUtils.isEmpty(expression)){
				// A new list is assigned, so references taken earlier from getExpressionList keep
				// the old contents.
				this.expressionList = new ArrayList<ExpressionDTO>();
				JsonArray list = gson.fromJson(expression, JsonArray.class);
				int length = list.size();
				for (int i = 0; i < length; i++) {
					// Gson maps each array element by field name, so renaming a field in
					// ExpressionDTO drops that value when reading texts written before the rename.
					ExpressionDTO expre = gson.fromJson(list.get(i),ExpressionDTO.class);
					this.expressionList.add(expre);
				}
			}
			// The exception, locked and target lists go through the same steps as the main list.
			String errorExpression = partJson.get("ErrorExpression").getAsString();
			if(!StringUtils.isEmpty(errorExpression)){
				this.errorExpressionList = new ArrayList<ExpressionDTO>();
				JsonArray list = gson.fromJson(errorExpression, JsonArray.class);
				int length = list.size();
				for (int i = 0; i < length; i++) {
					ExpressionDTO expre = gson.fromJson(list.get(i),ExpressionDTO.class);
					this.errorExpressionList.add(expre);
				}
			}
			String lockedExpression = partJson.get("LockedExpression").getAsString();
			if(!StringUtils.isEmpty(lockedExpression)){
				this.lockedExpressionList = new ArrayList<ExpressionDTO>();
				JsonArray list = gson.fromJson(lockedExpression, JsonArray.class);
				int length = list.size();
				for (int i = 0; i < length; i++) {
					ExpressionDTO expre = gson.fromJson(list.get(i),ExpressionDTO.class);
					this.lockedExpressionList.add(expre);
				}
			}
			String targetExpression = partJson.get("TargetExpression").getAsString();
			if(!StringUtils.isEmpty(targetExpression)){
				this.targetExpressionList = new ArrayList<ExpressionDTO>();
				JsonArray list = gson.fromJson(targetExpression, JsonArray.class);
				int length = list.size();
				for (int i = 0; i < length; i++) {
					ExpressionDTO expre = gson.fromJson(list.get(i),ExpressionDTO.class);
					this.targetExpressionList.add(expre);
				}
			}
		}
	}
}
