/*
 * Collects the TB_PDA_REPORT_TWO_DIM_ADD table name, its column names and a few key strings as
 * static strings, next to a small bean holding one entry's view type, table name, column name,
 * description prefix and suffix, and query SQL. Nothing in this class links the static column
 * names to the bean fields; each field is read and written only through its own getter and setter.
 * The notes after the class give the meaning of several columns.
 */
package com.jalroria.android.reportlibrary.domain.dto;

/**
 *二维表目录新增按钮
 */
public class TWO_DIMENSION_ADD {
    public static String TABLE_NAME = "TB_PDA_REPORT_TWO_DIM_ADD";
    public static String POSITION = "POSITION";
    public static String TWO_DIMENSION_TABLE_NAME = "TWO_DIMENSION_TABLE_NAME";
    public static String TYPE = "TYPE";
    public static String VIEW_TABLE_NAME = "VIEW_TABLE_NAME";
    public static String VIEW_TYPE = "VIEW_TYPE";
    /**
     * The column string keeps the same spelling as the constant, so it must be used exactly as
     * written.
     */
    public static String COLUM_NNAME = "COLUM_NNAME";
    public static String PREFIX_DESCRIBE = "PREFIX_DESCRIBE";
    public static String SUFFIX_DESCRIBE = "SUFFIX_DESCRIBE";
    public static String QUERY_SQL = "QUERY_SQL";
    public static String CLASSIFY = "CLASSIFY";
    /**
     * The field is named showTitle but the column it names is "TITLE".
     */
    public static String showTitle = "TITLE";
    public static String CATALOG_ADD_NAME = "CATALOG_ADD_NAME";
    public static String QUERY = "QUERY";
    public static String INSERT = "INSERT";
    public static String DM = "DM";
    public static String MC = "MC";



    public static String isCheck_key = "isCheck_key";
    /**
     * Kept as a String, so the numeric VIEW_TYPE codes listed below the class have to be compared
     * as text, such as "1".
     */
    private String viewType;
    private String tableName;
    private String columnName;
    private String prefixDescribe;
    private String suffixDescribe;
    /**
     * Holds SQL text only; nothing in this class runs or checks it.
     */
    private String querySql;


    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getPrefixDescribe() {
        return prefixDescribe;
    }

    public void setPrefixDescribe(String prefixDescribe) {
        this.prefixDescribe = prefixDescribe;
    }

    public String getSuffixDescribe() {
        return suffixDescribe;
    }

    public void setSuffixDescribe(String suffixDescribe) {
        this.suffixDescribe = suffixDescribe;
    }

    public String getQuerySql() {
        return querySql;
    }

    public void setQuerySql(String querySql) {
        this.querySql = querySql;
    }
}

//CATALOG_ADD_NAME     二维表数据新增按钮的名称
//VIEW_TYPE    1.增加   2.自动上浮   3.自动下钻
//COLUM_NNAME    目录新增 : 表名 , 自动下钻 : 字段名
//PREFIX_DESCRIBE    描述的前缀
//SUFFIX_DESCRIBE    描述的后缀
//QUERY_SQL        目录新增 : 核实字典配表,  自动下钻: 目录新增表
//CLASSIFY    表示目录新增的模式
