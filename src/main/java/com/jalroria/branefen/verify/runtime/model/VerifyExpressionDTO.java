/*
 * Describes one expression being evaluated: its source ExpressionDTO, a name, the tables and
 * columns it reads with their types, the period, and the values gathered for it. The constructor
 * creates every list and map, so these collections start empty, while expressionDTO, paramName,
 * bgq and specialFunctionValue start null. Values can be held as a list of cells, as a map of
 * cells by string key, or as a single Object for an external function result, and the class links
 * none of these.
 */
package com.jalroria.branefen.verify.runtime.model;

import com.jalroria.branefen.common.model.CellDataDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description:表达式</p>
 */
public class VerifyExpressionDTO {

    /**
     * 表达式实体
     */
    private ExpressionDTO expressionDTO;

    /**
     * 表达式名称(计算或外部函数)
     */
    private String paramName;

    /**
     * 表达式所在表名集合
     */
    private List<String> tableNameList;
    /**
     * 表的类型
     */
    private Map<String, String> tableTypeMap;

    /**
     * 表达式所在表名和列名的集合
     * k1 tableName
     * v1 columnNameList
     */
    private Map<String, List<String>> columnNameListMap;

    /**
     * 表达式所在表名和列名数据类型的集合
     * k1 tableName
     * v1 columnTypeList
     */
    private Map<String, List<String>> columnTypeListMap;

    /**
     * 时间参数 “2018_02” 等样式
     */
    private String bgq;

    /**
     * 外部函数的结果存储
     */
    private Object specialFunctionValue;

    /**
     * A plain ordered holder of cells; nothing here keeps it in step with valueMap, so adding to
     * one leaves the other unchanged.
     */
    private List<CellDataDTO> valueList;
    /**
     * Cells by string key; putting a duplicate key replaces the earlier cell, as HashMap does,
     * whereas valueList keeps duplicates.
     */
    private Map<String, CellDataDTO> valueMap;

    /**
     * Creating the collections here lets callers add to getTableNameList() or
     * getColumnNameListMap() at once without null checks, until a setter swaps in null.
     */
    public VerifyExpressionDTO() {
        this.tableNameList = new ArrayList<>();
        this.tableTypeMap = new HashMap<>();
        this.columnNameListMap = new HashMap<>();
        this.columnTypeListMap = new HashMap<>();
        this.valueList = new ArrayList<>();
        this.valueMap = new HashMap<>();
    }

    public ExpressionDTO getExpressionDTO() {
        return expressionDTO;
    }

    public void setExpressionDTO(ExpressionDTO expressionDTO) {
        this.expressionDTO = expressionDTO;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getBgq() {
        return bgq;
    }

    public void setBgq(String bgq) {
        this.bgq = bgq;
    }

    public Object getSpecialFunctionValue() {
        return specialFunctionValue;
    }

    /**
     * Declared as Object, so the stored result can be of any type and readers must check it before
     * casting.
     */
    public void setSpecialFunctionValue(Object specialFunctionValue) {
        this.specialFunctionValue = specialFunctionValue;
    }

    public List<String> getTableNameList() {
        return tableNameList;
    }

    public void setTableNameList(List<String> tableNameList) {
        this.tableNameList = tableNameList;
    }

    public Map<String, String> getTableTypeMap() {
        return tableTypeMap;
    }

    /**
     * Keyed by table name like the column maps, but nothing checks that its keys match
     * tableNameList.
     */
    public void setTableTypeMap(Map<String, String> tableTypeMap) {
        this.tableTypeMap = tableTypeMap;
    }

    public Map<String, List<String>> getColumnNameListMap() {
        return columnNameListMap;
    }

    /**
     * columnNameListMap and columnTypeListMap share table-name keys, but nothing here checks that
     * a table has as many types as names; a caller pairing them by index, for example name 2 with
     * type 2, relies on both having been filled together.
     */
    public void setColumnNameListMap(Map<String, List<String>> columnNameListMap) {
        this.columnNameListMap = columnNameListMap;
    }

    public Map<String, List<String>> getColumnTypeListMap() {
        return columnTypeListMap;
    }

    public void setColumnTypeListMap(Map<String, List<String>> columnTypeListMap) {
        this.columnTypeListMap = columnTypeListMap;
    }

    public List<CellDataDTO> getValueList() {
        return valueList;
    }

    public void setValueList(List<CellDataDTO> valueList) {
        this.valueList = valueList;
    }

    public Map<String, CellDataDTO> getValueMap() {
        return valueMap;
    }

    /**
     * Replacing the map does not touch valueList, so the two can then hold different cells.
     */
    public void setValueMap(Map<String, CellDataDTO> valueMap) {
        this.valueMap = valueMap;
    }
}
