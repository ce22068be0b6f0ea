/*
 * Serializable description of one physical table column. It holds the column's code, name, type
 * and alias, an optional list of string-array rows, and settings naming a code source, stored key,
 * value format, sort, filter, group and aggregate fields, a default value and a display order.
 * Values pass through plain accessors without checks or copies, so the cellRows list and its
 * arrays are shared with callers.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 物理表表字段DTO<br>
 *
 */
public class PhysicsColumnDTO implements Serializable {
    /**字段代码*/
    private String columnCode;
    /**字段名称*/
    private String columnName;
    /**字段类型(编码 VARCHAR2、NUMBER)*/
    private String columnType;
    /**字段别名*/
    private String columnAlias;

    /**
     * Each element is a String array. The list and its arrays are held by reference, so changes a
     * caller makes after setCellRows are visible here.
     */
    private List<String[]> cellRows;
    /** 字段对应codetype */
	private String dataSource;
	/** 确定数据存储值 */
	private String dataKey;
	/** 数字：确定数据保存值、名称的格式 */
	private String dataFormat;
	/** 排序字段 */
	private String sortField;
	/** 过滤字段 */
	private String filterField;
	/** 分组字段 */
	private String groupField;
	/** 汇总字段 */
	private String aggregateField;
	/** 默认值 */
	private String defaultValue;
	/** 显示顺序 */
	private String displayOrder;
	

	/**
	 * 获取字段代码<br>
	 *
	 * @return 字段代码
	 */
	public String getColumnCode() {
		return columnCode;
	}

	/**
	 * 设定字段代码<br>
	 *
	 * @param columnCode 字段代码
	 */
	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	/**
	 * 获取字段名称<br>
	 *
	 * @return 字段名称
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * 设定字段名称<br>
	 *
	 * @param columnName 字段名称
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * 获取字段类型(编码 VARCHAR2、NUMBER)<br>
	 *
	 * @return 字段类型(编码 VARCHAR2、NUMBER)
	 */
	public String getColumnType() {
		return columnType;
	}

	/**
	 * 设定字段类型(编码 VARCHAR2、NUMBER)<br>
	 *
	 * @param columnType 字段类型(编码 VARCHAR2、NUMBER)
	 */
	public void setColumnType(String columnType) {
		// The type is stored as given; nothing here restricts it to the two listed values.
		this.columnType = columnType;
	}

	/**
	 * 获取字段别名<br>
	 *
	 * @return 字段别名
	 */
	public String getColumnAlias() {
		return columnAlias;
	}

	/**
	 * 设定字段别名<br>
	 *
	 * @param columnAlias 字段别名
	 */
	public void setColumnAlias(String columnAlias) {
		this.columnAlias = columnAlias;
	}

	public List<String[]> getCellRows() {
		return cellRows;
	}

	/**
	 * The list is not copied, and null is accepted.
	 */
	public void setCellRows(List<String[]> cellRows) {
		this.cellRows = cellRows;
	}

	public String getDataSource() {
		return dataSource;
	}
	/**
	 * The parameter is named value, but it sets dataSource.
	 */
	public void setDataSource(String value) {
		this.dataSource = value;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public String getDataKey() {
		return dataKey;
	}

	/**
	 * The format text is stored without being parsed or validated.
	 */
	public void setDataFormat(String dataFormat) {
		this.dataFormat = dataFormat;
	}

	public String getDataFormat() {
		return dataFormat;
	}


	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public void setFilterField(String filterField) {
		this.filterField = filterField;
	}

	public void setGroupField(String groupField) {
		this.groupField = groupField;
	}

	public void setAggregateField(String aggregateField) {
		this.aggregateField = aggregateField;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * The display order is a string, so sorting it as text puts "10" before "9" unless it is
	 * parsed first.
	 */
	public void setDisplayOrder(String displayOrder) {
		this.displayOrder = displayOrder;
	}
	
}
