/*
 * Serializable bean of report-entry attributes: catalog, formula, check status, organisation,
 * period, timestamps, a raw attachment, extra columns and a list of CwdwDTO error locations. Apart
 * from accessors, the only logic formats the formula for display. toString passes the formula to
 * lastSix, which trims it through trimmedText and nullToEmpty and cuts its tail with
 * substringSafe. Accessors store and return references exactly as given, so dates, the byte array
 * and the sections list are shared with callers.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CwxxDTO implements Serializable {
	private String catalogCode;
	private String catalogName;
	private String formula;
	private String checkStatus;
	private String ownerCode;
	private String version;
	private String reportCode;
	private String orgName;
	private String orgCode;
	private String periodType;
	private String orgType;
	private String reportName;
	private String period;
	private String category;
	private String scope;
	private String remark;
	private String bureauCode;
	/**
	 * The getters return this same Date instance, so a caller mutating it changes this object too.
	 */
	private Date createTime;
	private Date updateTime;
	private String auditor;
	/* 续报标识 */
	private String renew;
	private String creditCode;
	private String unitCode;
	private String unit;
	private String typeCode;
	private String typeName;
	private String channel;
	private String level;


	private String sourceName;
	/**
	 * The byte array is returned by reference, with no copy.
	 */
	private byte[] attachmentBytes;
	/** 
	 * 附件*/
	private String attachment;
	private String dataType;
	/**
	 * The list of CwdwDTO error locations is stored and returned by reference.
	 */
	private List<CwdwDTO> sections;
	private String tag;
	private String sourceCode;
	private String deadline;
	private String extra1;
	private String extra2;
	private String extra3;
	private String extra4;
	private String extra5;
	private String extra6;
	private String extra7;
	private String hint;
	private String note;
	private String unitName;
	private String ownerDept;
	private String ownerName;
	private String codeDesc;
	private String sequence;
	private String lock;
	private Date startDate;
	private String regionName;
	private String submitter;

	/** 取去掉首尾空格后的末六位；不足七位时原样返回 */
	public static String lastSix(String formula) {
		// Null becomes an empty string, so this method, and therefore toString, never returns
		// null.
		if(formula == null) {
			formula = "";
		} else {
			// The trimmed text is used only for measuring and cutting; it does not replace the
			// original.
			String trimmed = trimmedText(formula);
			int len = trimmed.length();
			int start = len - 6;
			// Only strings longer than six characters after trimming are cut. For example, "
			// 1234567 " trims to length 7, start is 1, and the result is "234567". A value such as
			// "  abc " skips this branch and comes back with its spaces intact.
			if(start > 0) {
				formula = substringSafe(trimmed, start, len);
			}
		}
		return formula;
	}

	/**
	 * Substring that tolerates bad indices. Negative start or end values count back from the end
	 * of the string, end is capped at the length, a start beyond end yields "", and any start or
	 * end still negative becomes 0. In lastSix it is always called with 0 < start < end == length.
	 */
	private static String substringSafe(String string, int start, int end) {
		if (string == null) {
			return null;
		}
		
		// handle negatives
		if (end < 0) {
			// For example, end -1 on "abcdef" becomes 5.
			end = string.length() + end; // remember end is negative
		}
		if (start < 0) {
			start = string.length() + start; // remember start is negative
		}

		// check length next
		if (end > string.length()) {
			end = string.length();
		}

		// if start is greater than end, return ""
		if (start > end) {
			return "";
		}

		if (start < 0) {
			start = 0;
		}
		if (end < 0) {
			end = 0;
		}

		return string.substring(start, end);
	}
	/**
	 * Maps null to empty, converts any other object with toString, then strips leading and
	 * trailing whitespace.
	 */
	private static String trimmedText(Object string) {
		return nullToEmpty(string).trim();
	}
	/** nullToEmpty */
	private static String nullToEmpty(Object string) {
		return string == null ? "" : string.toString();
	}

	/**
	 * Shows only the formula's tail. For example, " SUM(A1:B12) " trims to 11 characters, start is
	 * 5, and the output is "1:B12)". A null formula prints as "".
	 */
	public String toString() {
		return lastSix(getFormula());
	}
	public String getCodeDesc() {
		return codeDesc;
	}
	public void setCodeDesc(String desc) {
		codeDesc = desc;
	}

	public String getOwnerName() {
		return ownerName;
	}
	public String getLock() {
		return lock;
	}
	public String getOwnerCode() {
		return ownerCode;
	}
	public String getLevel() {
		return level;
	}
	public String getChannel() {
		return channel;
	}

	public String getCategory() {
		return category;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public String getCheckStatus() {
		return checkStatus;
	}
	public String getReportCode() {
		return reportCode;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public List<CwdwDTO> getSections() {
		return sections;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public String getPeriodType() {
		return periodType;
	}
	public String getPeriod() {
		return period;
	}
	public String getReportName() {
		return reportName;
	}
	public Date getStartDate() {
		return startDate;
	}
	public String getScope() {
		return scope;
	}
	public String getRemark() {
		return remark;
	}
	public String getSourceCode() {
		return sourceCode;
	}
	public String getSourceName() {
		return sourceName;
	}
	public String getDataType() {
		return dataType;
	}
	public String getCatalogName() {
		return catalogName;
	}
	public String getOrgType() {
		return orgType;
	}
	public String getFormula() {
		return formula;
	}
	public String getCatalogCode() {
		return catalogCode;
	}
	public String getAttachment() {
		return attachment;
	}
	public String getAuditor() {
		return auditor;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public String getDeadline() {
		return deadline;
	}
	public String getOrgName() {
		return orgName;
	}
	public String getBureauCode() {
		return bureauCode;
	}
	public String getRegionName() {
		return regionName;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getUnit() {
		return unit;
	}

	/*----------------------------------set----------------------------------*/

	public void setCategory(String category) {
		this.category = category;
	}
	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}
	public void setCatalogCode(String catalogCode) {
		this.catalogCode = catalogCode;
	}
	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}
	public void setSections(List<CwdwDTO> sections) {
		this.sections = sections;
	}

	public String getSubmitter() {
		return submitter;
	}

	public void setSubmitter(String submitter) {
		this.submitter = submitter;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public String getRenew() {
		return renew;
	}

	public String getCreditCode() {
		return creditCode;
	}

	public String getUnitName() {
		return unitName;
	}
	public String getSequence() {
		return sequence;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getOwnerDept() {
		return ownerDept;
	}

	public void setOwnerDept(String ownerDept) {
		this.ownerDept = ownerDept;
	}

	public String getHint() {
		return hint;
	}

	public String getNote() {
		return note;
	}

	public String getTag() {
		return tag;
	}


	public String getExtra1() {
		return extra1;
	}


	public String getExtra2() {
		return extra2;
	}


	public String getExtra3() {
		return extra3;
	}


	public String getExtra4() {
		return extra4;
	}

	public byte[] getAttachmentBytes() {
		return attachmentBytes;
	}

	public String getExtra5() {
		return extra5;
	}

	public void setExtra5(String extra5) {
		this.extra5 = extra5;
	}

	public String getExtra6() {
		return extra6;
	}

	public void setExtra6(String extra6) {
		this.extra6 = extra6;
	}

	public String getExtra7() {
		return extra7;
	}

	public void setExtra7(String extra7) {
		this.extra7 = extra7;
	}

}
