/*
 * Serializable, cloneable record of a single data change: when and by whom, which table, row and
 * field, old and new values, operation type, reason, related key and client IP. Values are read
 * through getters. toString packs them into one "~"-separated line, and clone gives a shallow
 * copy.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 数据修改记录DTO<br>
 *
 */
public class SjxgjlDTO implements Serializable, Cloneable {
	/**
	 * Operation time is kept as a string rather than a date type and is printed first by toString.
	 */
	private String operateTime;
	
	public String getOperateTime() {
		return operateTime;
	}

	/** 修改表名 */
	private String tableName;

	/** 修改编码 */
	private String logId;

	/** 修改人 */
	private String operator;

	/** 字段名称 */
	private String fieldName;

	/** 修改前值 */
	private String oldValue;

	/** 修改后值 */
	private String newValue;

	/** 操作类型 */
	private String opType;

	/** 操作原因 */
	private String reason;

	private String rowId;

	private String relatedKey;

	/** 客户端IP */
	private String clientIp;

	public String getTableName() {
		return tableName;
	}

	public String getLogId() {
		return logId;
	}

	public String getOpType() {
		return opType;
	}

	public String getReason() {
		return reason;
	}

	public String getOperator() {
		return operator;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getOldValue() {
		return oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public String getRowId() {
		return rowId;
	}

	public String getRelatedKey() {
		return relatedKey;
	}

	public String getClientIp() {
		return clientIp;
	}

	/** clone of sjxgjlDTO */
	public Object clone() throws CloneNotSupportedException {
		return (SjxgjlDTO) super.clone();
	}
	/** toString of sjxgjlDTO */
	public String toString() {
		StringBuffer buffer = new StringBuffer("");
		buffer.append("");
		// Twelve values joined by eleven "~" separators in a fixed order starting with operation
		// time. Nulls print as "null", and a "~" inside any value would shift every later field
		// when the line is split.
		buffer.append(getOperateTime()).append('~').append(getTableName()).append('~').append(getLogId()).append('~').append(getOpType())
				.append('~').append(getOperator()).append('~').append(getReason()).append('~').append(getFieldName()).append('~').append(
						getOldValue())
				.append('~').append(getNewValue()).append('~').append(getRowId()).append('~').append(getRelatedKey()).append('~').append(
						getClientIp());
		return buffer.toString();
	}

}
