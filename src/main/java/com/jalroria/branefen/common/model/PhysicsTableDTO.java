/*
 * Serializable holder of a physical table's code, name, ID, alias and remark, plus a derived name
 * for a companion table.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 物理表Model<br>

 */
public class PhysicsTableDTO implements Serializable {
    /**表代码*/
    private String tableCode;
    /**表名称*/
    private String tableName;
    /**表ID*/  
    private String tableId;
    /**表别名*/
    private String tableAlias;
    /**表备注*/
    private String tableRemark;

    public String getTableCode() {
        return tableCode;
    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTableAlias(String tableAlias) {
		this.tableAlias = tableAlias;
	}

    public void setTableRemark(String tableRemark) {
		this.tableRemark = tableRemark;
	}

	/**
	 * Appends "_Y" to the stored name, so "T_DATA" gives "T_DATA_Y". A null name yields "null_Y"
	 * through string concatenation.
	 */
	public String getYTableName() {
    	return this.tableName + "_Y";
    }
}
