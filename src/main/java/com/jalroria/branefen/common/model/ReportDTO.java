/*
 * Serializable bean of report attributes: identifiers, category, collection class, status, footer,
 * reporting period in both display and stored form, sub-page, fill permissions, report and storage
 * type, head-office flags, and settings for a row-to-column transform with its SQL. toString dumps
 * most fields as labelled lines for debugging. Apart from enabled, the fields have no initialiser
 * and start null or false.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 报表共有属性<br>
 * 
 */
public class ReportDTO implements Serializable {
	/** 报表ID */
	private String reportId;
	/** 报表编号 */
	private String reportNo;
	/** 报表最底层分类ID */
	private String mlbb;
	/** 报表最底层分类 */
	private String mldm;
	/** 所属门类id */
	private String mlId;
	/** 报表中文全称 */
	private String bbzwqc;
	/** 是否项目指标 */
	private boolean isXmReport = false;
	/** 数据采集类代码 */
	private String dcplCode;
	/** 数据采集类名称 */
	private String dcplName;
	/** 报表状态代码 */
	private String bbztCode;
	/** 尾栏编码 */
	private String wlbCode;
	/** 尾栏名称 */
	private String wlbName;
	/** 报告期 */
	private String bgq;
	/** 数据库中存储的报告期 */
	private String realBgq;
	/** 统计指页代码 */
	private String tjzyCode;
	/** 统计指页名称 */
	private String tjzyName;
	/** 是否可以填报 */
	private String sftb;
	/** 是否直接可以填报 */
	private String sfltb;
	/** 表类型 */
	private String bblx;
	/** 总局代表 */
	private boolean isXmzjd;
	/** 总局代码 */
	private String zjdId;
	/** 总局名字 */
	private String zjdName;
	/** 存储报表类型代码 */
	private String cclxCode;
	/** 是否行转列 */
	private boolean rowToColumn;
	/** * 行转列 要生成的[指标代码，指标的sql] */
	private StringBuffer codeValueList;
	/** 行转列生成sql的指标属性id */
	private String rwid;
	/** 行转列 后，若为比重指标，需计算比重 */
	private String rowToColumnSql;
	/** 报表说明 */
	private String wlbsm;
	/** 是否需要校验周期 sfxmzb */
	private String sfxmzb;
	/**
	 * Defaults to true, so a new instance counts as enabled until set otherwise. It is not
	 * included in toString output.
	 */
	private boolean enabled = true;

	/**
	 * 以缺省格式显示属性。<br>
	 * 
	 * @return 用于显示的字符串
	 */
	public String toString() {
		// Writes one "label:value" pair per line, ending without a trailing newline. Many labels
		// are short codes that differ from the field names; for example, reportNo prints as "bh:"
		// and dcplCode as "dcpldm:". The codeValueList buffer's content is appended as text, and
		// null values print as "null".
		return new StringBuffer().append("reportId:").append(reportId).append("\n")
				.append("bh:").append(reportNo).append("\n").
				append("bbzwqc:").append(bbzwqc).append("\n").append("xmReport:").append(isXmReport).append("\n")
				.append("dcpldm:").append(dcplCode).append("\n").append("dcplmc:").append(dcplName).append("\n")
				.append("bbztdm:").append(bbztCode).append("\n").append("wlbmc:").append(wlbName).append("\n")
				.append("wlbbm:").append(wlbCode).append("\n").append("bgq:").append(bgq).append("\n")
				.append("realBgq:").append(realBgq).append("\n").append("tjzydm:").append(tjzyCode).append("\n")
				.append("tjzymc:").append(tjzyName).append("\n").append("sftb:").append(sftb).append("\n")
				.append("sfltb:").append(sfltb).append("\n")
				.append("bblx:").append(bblx).append("\n").append("zjdid:").append(zjdId).append("\n")
				.append("zjdmc:").append(zjdName).append("\n").append("xmzjd:").append(isXmzjd).append("\n")
				.append("cclxdm:").append(cclxCode).append("\n")
				.append("rowToClumn:").append(rowToColumn).append("\n")
				.append("codeValueList:").append(codeValueList).append("\n")
				.append("rwid:").append(rwid).append("\n")
				.append("rowToColumnSql:").append(rowToColumnSql).append("\n")
				.append("mlId:").append(mlId).append("\n")
				.append("mldm:").append(mldm).append("\n")
				.append("mlbb:").append(mlbb).append("\n")
				.append("sfxmzb:").append(sfxmzb).append("\n")
				.append("wlbsm:").append(wlbsm)
				.toString();
	}

}
