package com.jalroria.branefen.mobileservice.collection.domain.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One error recorded against a report table. It holds the rule and error codes, who reported,
 * created and changed it, 28 reserve strings and an attachment. No serialVersionUID is declared,
 * so adding, removing or retyping any field changes the derived one and older serialized forms no
 * longer deserialize.
 */
public class CwxxDTO implements Serializable {

	/**
	 * 表id
	 */
	private String tableId;
	/**
	 * 预留字段1
	 */
	private String reserve1;
	/**
	 * 预留字段2
	 */
	private String reserve2;
	/**
	 * 预留字段3
	 */
	private String reserve3;
	/**
	 * 预留字段4
	 */
	private String reserve4;
	/**
	 * 预留字段5
	 */
	private String reserve5;
	/**
	 * 预留字段6
	 */
	private String reserve6;
	/**
	 * 预留字段7
	 */
	private String reserve7;
	/**
	 * 预留字段8
	 */
	private String reserve8;
	/**
	 * 预留字段9
	 */
	private String reserve9;
	/**
	 * 预留字段10
	 */
	private String reserve10;
	/**
	 * 预留字段11
	 */
	private String reserve11;
	/**
	 * 预留字段12
	 */
	private String reserve12;
	/**
	 * 预留字段13
	 */
	private String reserve13;
	/**
	 * 预留字段14
	 */
	private String reserve14;
	/**
	 * 预留字段15
	 */
	private String reserve15;
	/**
	 * 预留字段16
	 */
	private String reserve16;
	/**
	 * 预留字段17
	 */
	private String reserve17;
	/**
	 * 预留字段18
	 */
	private String reserve18;
	/**
	 * 附件信息
	 */
	private byte[] attachment;
	/**
	 * 预留字段19
	 */
	private String reserve19;
	/**
	 * 预留字段20
	 */
	private String reserve20;
	/**
	 * 预留字段21
	 */
	private String reserve21;
	/**
	 * 预留字段22
	 */
	private String reserve22;
	/**
	 * 预留字段23
	 */
	private String reserve23;
	/**
	 * 预留字段24
	 */
	private String reserve24;
	/**
	 * 预留字段25
	 */
	private String reserve25;
	/**
	 * 表号
	 */
	private String tableNo;
	/**
	 * 预留字段26
	 */
	private String reserve26;
	/**
	 * 错误id
	 */
	private String errorId;
	/**
	 * 规则id
	 */
	private String ruleId;
	/**
	 * 错误级别代码
	 */
	private String errorLevelCode;
	/**
	 * 错误说明
	 */
	private String errorDescription;
	/**
	 * 填报人
	 */
	private String reporter;
	/**
	 * 操作时间
	 */
	private Date operateTime;
	/**
	 * 创建人
	 */
	private String creator;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 修改人
	 */
	private String modifier;
	/**
	 * 修改时间
	 */
	private Date modifyTime;
	/**
	 * 报告期
	 */
	private String reportPeriod;
	/**
	 * 单位系统码
	 */
	private String unitSystemCode;
	/**
	 * 核实状态代码
	 */
	private String verifyStatusCode;
	/**
	 * 管理机构
	 */
	private String managingOrg;
	/**
	 * 预留字段27
	 */
	private String reserve27;
	/**
	 * 强制性代码
	 */
	private String mandatoryCode;
	/**
	 * 错误分类代码
	 */
	private String errorCategoryCode;
	/**
	 * 规则错误信息
	 */
	private String ruleErrorInfo;
	/**
	 * 项目代码
	 */
	private String projectCode;
	/**
	 * 用户电话
	 */
	private String userPhone;
	/**
	 * 用户名称
	 */
	private String userName;
	/**
	 * 预留字段 28
	 */
	private String reserve28;
	/**
	 * 审核人类型
	 */
	private String auditorType;
	/**
	 * Read here only by toString, under the label bbzwqc. The class has no getter for it.
	 */
	private String bbzwqc;
	/**
	 * 管理机构级别代码
	 */
	private String gljgjbdm;

	/**
	 * Elements are CwdwDTO, which is Serializable, so the whole record serializes as long as the
	 * list implementation does too.
	 */
	private List<CwdwDTO> errorLocations;//错误定位信息

	/**
	 * Every field starts null, including the errorLocations list and the dates, so callers must
	 * handle null until the matching setter is called.
	 */
	public CwxxDTO() {
	}

	/**
	 * Prints the named fields as label=value pairs, each followed by a tab, with null values shown
	 * as null. Reserve fields and the attachment are never printed. Keep the labels in step with
	 * any field that is renamed or added if logs rely on them.
	 */
	@Override
	public String toString() {
		StringBuffer out = new StringBuffer("");
		out.append("");
		out.append("表号=").append(tableNo).append("\t");
		out.append("表ID=").append(tableId).append("\t");
		out.append("错误ID=").append(errorId).append("\t");
		out.append("错误说明=").append(errorDescription).append("\t");
		out.append("规则ID=").append(ruleId).append("\t");
		out.append("错误级别代码=").append(errorLevelCode).append("\t");
		out.append("填报人=").append(reporter).append("\t");
		// Dates print through Date.toString, which uses the JVM's default time zone, so the same
		// record can read differently on another server.
		out.append("操作时间=").append(operateTime).append("\t");
		out.append("创建人=").append(creator).append("\t");
		out.append("创建时间=").append(createTime).append("\t");
		out.append("修改人=").append(modifier).append("\t");
		out.append("修改时间=").append(modifyTime).append("\t");
		out.append("报告期=").append(reportPeriod).append("\t");
		out.append("单位系统码=").append(unitSystemCode).append("\t");
		out.append("核实状态代码=").append(verifyStatusCode).append("\t");
		out.append("管理机构=").append(managingOrg).append("\t");
		out.append("强制性代码=").append(mandatoryCode).append("\t");
		out.append("错误分类代码=").append(errorCategoryCode).append("\t");
		out.append("规则错误信息=").append(ruleErrorInfo).append("\t");
		out.append("项目代码=").append(projectCode).append("\t");
		out.append("用户电话=").append(userPhone).append("\t");
		out.append("用户名称=").append(userName).append("\t");
		out.append("审核人类型=").append(auditorType).append("\t");
		out.append("bbzwqc=").append(bbzwqc).append("\t");
		out.append("gljgjbdm=").append(gljgjbdm).append("\t");
		// The list prints as a bracketed, comma-separated run of each CwdwDTO's own tab-separated
		// text, so one error with many locations yields a long line. A null list prints null.
		out.append("错误定位信息=").append(errorLocations).append("\t");
		return out.toString();
	}

	public String getReserve9() {
		return reserve9;
	}

	public void setReserve9(String reserve9) {
		this.reserve9 = reserve9;
	}

	public void setReserve8(String reserve8) {
		this.reserve8 = reserve8;
	}

	/**
	 * @param reserve6
	 *            The reserve6 to set.
	 */
	public void setReserve6(String reserve6) {
		this.reserve6 = reserve6;
	}

	/**
	 * @param reserve7
	 *            The reserve7 to set.
	 */
	public void setReserve7(String reserve7) {
		this.reserve7 = reserve7;
	}

	/**
	 * @param reserve5
	 *            The reserve5 to set.
	 */
	public void setReserve5(String reserve5) {
		this.reserve5 = reserve5;
	}

	/**
	 * @param reserve4
	 *            The reserve4 to set.
	 */
	public void setReserve4(String reserve4) {
		this.reserve4 = reserve4;
	}

	/**
	 * @return Returns the reportPeriod.
	 */
	public String getReportPeriod() {
		return reportPeriod;
	}

	/**
	 * @return Returns the tableId.
	 */
	public String getTableId() {
		return tableId;
	}

	/**
	 * @return tableNo
	 */
	public String getTableNo() {
		return tableNo;
	}

	/**
	 * @return Returns the creator.
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * @return Returns the errorLocations.
	 */
	public List<CwdwDTO> getErrorLocations() {
		// Returns the stored list itself, not a copy. Changes made by the caller change this
		// record, and the result is null until setErrorLocations is called.
		return errorLocations;
	}

	/**
	 * @return Returns the errorCategoryCode.
	 */
	public String getErrorCategoryCode() {
		return errorCategoryCode;
	}

	/**
	 * @return Returns the errorId.
	 */
	public String getErrorId() {
		return errorId;
	}

	/**
	 * @return Returns the errorDescription.
	 */
	public String getErrorDescription() {
		return errorDescription;
	}

	public String getReserve26() {
		return reserve26;
	}

	/**
	 * @return Returns the unitSystemCode.
	 */
	public String getUnitSystemCode() {
		return unitSystemCode;
	}

	/**
	 * @return Returns the managingOrg.
	 */
	public String getManagingOrg() {
		return managingOrg;
	}

	/**
	 * @return Returns the ruleErrorInfo.
	 */
	public String getRuleErrorInfo() {
		return ruleErrorInfo;
	}

	/**
	 * @return Returns the ruleId.
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * @return Returns the verifyStatusCode.
	 */
	public String getVerifyStatusCode() {
		return verifyStatusCode;
	}

	/**
	 * @return Returns the mandatoryCode.
	 */
	public String getMandatoryCode() {
		return mandatoryCode;
	}

	/**
	 * @return Returns the modifier.
	 */
	public String getModifier() {
		return modifier;
	}

	/**
	 * @return Returns the projectCode.
	 */
	public String getProjectCode() {
		return projectCode;
	}

	/**
	 * @return Returns the userPhone.
	 */
	public String getUserPhone() {
		return userPhone;
	}

	/**
	 * @return Returns the auditorType.
	 */
	public String getAuditorType() {
		return auditorType;
	}

	/**
	 * @return Returns the gljgjbdm.
	 */
	public String getGljgjbdm() {
		return gljgjbdm;
	}

	/**
	 * @return Returns the reporter.
	 */
	public String getReporter() {
		return reporter;
	}

	/**
	 * @param reportPeriod
	 *            The reportPeriod to set.
	 */
	public void setReportPeriod(String reportPeriod) {
		this.reportPeriod = reportPeriod;
	}

	/**
	 * @param tableNo
	 *            表号
	 */
	public void setTableNo(String tableNo) {
		this.tableNo = tableNo;
	}

	/**
	 * @param modifyTime
	 *            The modifyTime to set.
	 */
	public void setModifyTime(Date modifyTime) {
		// Only the reference is kept, so the same sharing applies as for operateTime.
		this.modifyTime = modifyTime;
	}

	/**
	 * @param modifier
	 *            The modifier to set.
	 */
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	/**
	 * @param mandatoryCode
	 *            The mandatoryCode to set.
	 */
	public void setMandatoryCode(String mandatoryCode) {
		this.mandatoryCode = mandatoryCode;
	}

	/**
	 * @param ruleId
	 *            The ruleId to set.
	 */
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * @param verifyStatusCode
	 *            The verifyStatusCode to set.
	 */
	public void setVerifyStatusCode(String verifyStatusCode) {
		this.verifyStatusCode = verifyStatusCode;
	}

	/**
	 * @param ruleErrorInfo
	 *            The ruleErrorInfo to set.
	 */
	public void setRuleErrorInfo(String ruleErrorInfo) {
		this.ruleErrorInfo = ruleErrorInfo;
	}

	/**
	 * @param managingOrg
	 *            The managingOrg to set.
	 */
	public void setManagingOrg(String managingOrg) {
		this.managingOrg = managingOrg;
	}

	/**
	 * @param unitSystemCode
	 *            The unitSystemCode to set.
	 */
	public void setUnitSystemCode(String unitSystemCode) {
		this.unitSystemCode = unitSystemCode;
	}

	/**
	 * @param operateTime
	 *            The operateTime to set.
	 */
	public void setOperateTime(Date operateTime) {
		// Date is mutable and only the reference is kept. Changing the passed Date later changes
		// this record's operate time.
		this.operateTime = operateTime;
	}

	/**
	 * @param errorDescription
	 *            The errorDescription to set.
	 */
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	/**
	 * @param reserve26
	 *            The reserve26 to set.
	 */
	public void setReserve26(String reserve26) {
		this.reserve26 = reserve26;
	}

	/**
	 * @param errorLevelCode
	 *            The errorLevelCode to set.
	 */
	public void setErrorLevelCode(String errorLevelCode) {
		this.errorLevelCode = errorLevelCode;
	}

	/**
	 * @param errorCategoryCode
	 *            The errorCategoryCode to set.
	 */
	public void setErrorCategoryCode(String errorCategoryCode) {
		this.errorCategoryCode = errorCategoryCode;
	}

	/**
	 * @param errorId
	 *            The errorId to set.
	 */
	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	/**
	 * @param errorLocations
	 *            The errorLocations to set.
	 */
	public void setErrorLocations(List<CwdwDTO> errorLocations) {
		// Keeps the caller's list reference, so later edits to that list show through this record
		// and its toString.
		this.errorLocations = errorLocations;
	}

	/**
	 * @param creator
	 *            The creator to set.
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * @param createTime
	 *            The createTime to set.
	 */
	public void setCreateTime(Date createTime) {
		// Only the reference is kept, so the same sharing applies as for operateTime.
		this.createTime = createTime;
	}

	/**
	 * @param tableId
	 *            The tableId to set.
	 */
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public void setBbzwqc(String bbzwqc) {
		this.bbzwqc = bbzwqc;
	}

	/**
	 * @param projectCode
	 *            The projectCode to set.
	 */
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	/**
	 * @param userPhone
	 *            The userPhone to set.
	 */
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	/**
	 * @param userName
	 *            The userName to set.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @param auditorType
	 *            The auditorType to set.
	 */
	public void setAuditorType(String auditorType) {
		this.auditorType = auditorType;
	}

	/**
	 * @param gljgjbdm
	 *            The gljgjbdm to set.
	 */
	public void setGljgjbdm(String gljgjbdm) {
		this.gljgjbdm = gljgjbdm;
	}

	/**
	 * @param reporter
	 *            The reporter to set.
	 */
	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	/**
	 * @return Returns the reserve3.
	 */
	public String getReserve3() {
		return reserve3;
	}

	/**
	 * @param reserve3
	 *            The reserve3 to set.
	 */
	public void setReserve3(String reserve3) {
		this.reserve3 = reserve3;
	}

	/**
	 * @return Returns the reserve1.
	 */
	public String getReserve1() {
		return this.reserve1;
	}

	/**
	 * @param reserve1
	 *            The reserve1 to set.
	 */
	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}

	/**
	 * @return Returns the reserve2.
	 */
	public String getReserve2() {
		return this.reserve2;
	}

	/**
	 * @param reserve2
	 *            The reserve2 to set.
	 */
	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}

	/**
	 * @return the reserve28
	 */
	public String getReserve28() {
		return reserve28;
	}

	/**
	 * @param reserve28
	 *            the reserve28 to set
	 */
	public void setReserve28(String reserve28) {
		this.reserve28 = reserve28;
	}

	/**
	 * @return reserve10
	 */
	public String getReserve10() {
		return reserve10;
	}

	/**
	 * @param reserve10
	 *            设置 reserve10
	 */
	public void setReserve10(String reserve10) {
		this.reserve10 = reserve10;
	}

	/**
	 * @param reserve11
	 *            The reserve11 to set.
	 */
	public void setReserve11(String reserve11) {
		this.reserve11 = reserve11;
	}

	/**
	 * @return Returns the reserve11.
	 */
	public String getReserve11() {
		return reserve11;
	}

	/**
	 * @param reserve12
	 *            The reserve12 to set.
	 */
	public void setReserve12(String reserve12) {
		this.reserve12 = reserve12;
	}

	/**
	 * @param reserve13
	 *            The reserve13 to set.
	 */
	public void setReserve13(String reserve13) {
		this.reserve13 = reserve13;
	}

	/**
	 * @param reserve14
	 *            The reserve14 to set.
	 */
	public void setReserve14(String reserve14) {
		this.reserve14 = reserve14;
	}

	/**
	 * @param reserve15
	 *            The reserve15 to set.
	 */
	public void setReserve15(String reserve15) {
		this.reserve15 = reserve15;
	}

	/**
	 * @param reserve16
	 *            The reserve16 to set.
	 */
	public void setReserve16(String reserve16) {
		this.reserve16 = reserve16;
	}

	/**
	 * @param reserve17
	 *            The reserve17 to set.
	 */
	public void setReserve17(String reserve17) {
		this.reserve17 = reserve17;
	}

	/**
	 * @param reserve18
	 *            The reserve18 to set.
	 */
	public void setReserve18(String reserve18) {
		this.reserve18 = reserve18;
	}

	/**
	 * @param reserve27
	 *            The reserve27 to set.
	 */
	public void setReserve27(String reserve27) {
		this.reserve27 = reserve27;
	}

	/**
	 * @param attachment
	 *            The attachment to set.
	 */
	public void setAttachment(byte[] attachment) {
		// Keeps the array reference given, so writing into that array afterwards changes the
		// attachment held here. Null is accepted and stored as is.
		this.attachment = attachment;
	}

	/**
	 * @param reserve19
	 *            The reserve19 to set.
	 */
	public void setReserve19(String reserve19) {
		this.reserve19 = reserve19;
	}

	/**
	 * @param reserve20
	 *            The reserve20 to set.
	 */
	public void setReserve20(String reserve20) {
		this.reserve20 = reserve20;
	}

	public String getReserve21() {
		return reserve21;
	}

	public void setReserve21(String reserve21) {
		this.reserve21 = reserve21;
	}

	public String getReserve22() {
		return reserve22;
	}

	public void setReserve22(String reserve22) {
		this.reserve22 = reserve22;
	}

	public String getReserve23() {
		return reserve23;
	}

	public void setReserve23(String reserve23) {
		this.reserve23 = reserve23;
	}

	public String getReserve24() {
		return reserve24;
	}

	public void setReserve24(String reserve24) {
		this.reserve24 = reserve24;
	}

	public String getReserve25() {
		return reserve25;
	}

	public void setReserve25(String reserve25) {
		this.reserve25 = reserve25;
	}

}
