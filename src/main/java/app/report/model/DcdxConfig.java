/*
 * Holds one configuration row for a report operation. fromContentValues reads the row, turns each
 * comma-separated column into a String array through splitList, and then calls buildFullName.
 * DcdxOperateLogic.isOperateCanDo checks the screen arrays position by position.
 * DcdxOperateLogic.changeDcdx writes the reset arrays over the record before the operation runs,
 * and operateType picks the repository call in doOperateSingle. Fields are public and also have
 * setters. An instance built by hand therefore needs buildFullName called after dcType, startType
 * and startField are set, or fullName stays null.
 */
package app.report.model;

import android.content.ContentValues;

import org.apache.commons.lang3.StringUtils;

public class DcdxConfig {
    public String dcType;
    public String startType;
    /**
     * Read from START_ORDER and kept as text. Within these files it is only echoed into the result
     * log by OperateResult.appendConfigLog.
     */
    public String startOrder;
    public String confirmHint;
    public String startField;
    /** 筛选条件字段 */
    public String[] screenFields;
    /** 筛选条件运算符号 */
    public String[] screenTypes;
    /** 筛选条件值 */
    public String[] screenValues;
    /** 筛选限制条件的sql */
    public String screenSql;
    /** 筛选限制sql的预处理参数列表 */
    public String[] screenSqlParams;
    /** 操作时,修改字段 */
    public String[] resetFields;
    /** 操作时,修改值 */
    public String[] resetValues;
    /** 操作类型 */
    public String operateType;
    /** 操作的sql */
    public String operateSql;
    /** 操作sql的预处理参数 */
    public String[] operateSqlParams;
    /** 操作的相关表字段 */
    public String[] operateFields;
    /** 操作的相关表字段的值 */
    public String[] operateValues;
    /** 操作要更新的表 */
    public String[] refreshTables;
    /**
     * Dot-joined key built by buildFullName. It is package-private and stays null until that
     * method runs.
     */
    String fullName;

    public DcdxConfig() {
    }

    public String getStartOrder() {
        return startOrder;
    }

    public void setStartOrder(String startOrder) {
        this.startOrder = startOrder;
    }

    public void setDcType(String dcType) {
        this.dcType = dcType;
    }

    public String getDcType() {
        return dcType;
    }

    public void setConfirmHint(String confirmHint) {
        this.confirmHint = confirmHint;
    }

    public String getConfirmHint() {
        return confirmHint;
    }

    public void setStartField(String startField) {
        this.startField = startField;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getStartType() {
        return startType;
    }

    public void setScreenSql(String screenSql) {
        this.screenSql = screenSql;
    }

    public String getScreenSql() {
        return screenSql;
    }

    public String[] getScreenSqlParams() {
        return screenSqlParams;
    }

    public void setScreenSqlParams(String[] screenSqlParams) {
        this.screenSqlParams = screenSqlParams;
    }

    public void setScreenFields(String[] screenFields) {
        this.screenFields = screenFields;
    }

    public String[] getScreenFields() {
        return screenFields;
    }

    public void setScreenTypes(String[] screenTypes) {
        this.screenTypes = screenTypes;
    }

    public String[] getScreenTypes() {
        return screenTypes;
    }

    public void setScreenValues(String[] screenValues) {
        this.screenValues = screenValues;
    }

    public String[] getScreenValues() {
        return screenValues;
    }

    public void setResetValues(String[] resetValues) {
        this.resetValues = resetValues;
    }

    public String[] getResetValues() {
        return resetValues;
    }

    public void setResetFields(String[] resetFields) {
        this.resetFields = resetFields;
    }

    public String[] getResetFields() {
        return resetFields;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateSql(String operateSql) {
        this.operateSql = operateSql;
    }

    public String getOperateSql() {
        return operateSql;
    }

    public void setOperateSqlParams(String[] operateSqlParams) {
        this.operateSqlParams = operateSqlParams;
    }

    public String[] getOperateSqlParams() {
        return operateSqlParams;
    }

    public void setOperateFields(String[] operateFields) {
        this.operateFields = operateFields;
    }

    public String[] getOperateFields() {
        return operateFields;
    }

    public void setOperateValues(String[] operateValues) {
        this.operateValues = operateValues;
    }

    public String[] getOperateValues() {
        return operateValues;
    }

    public void setRefreshTables(String[] refreshTables) {
        this.refreshTables = refreshTables;
    }

    /**
     * Joins dcType and startType with a dot and appends startField only when it is non-empty. For
     * example, "A", "B" and "C" give "A.B.C", while an empty or null startField gives "A.B".
     */
    public void buildFullName() {
        String fullName = "";
        fullName += dcType;
        fullName += ".";
        fullName += startType;
        if (StringUtils.isNotEmpty(startField)) {
            fullName += ".";
            fullName += startField;
        }
        this.fullName = fullName;
    }

    /**
     * Reads every column with getAsString. A missing key leaves a plain string field null and a
     * split list as an empty array. List columns are split on a comma with no trimming, so "A, B"
     * yields "A" and " B".
     */
    public static DcdxConfig fromContentValues(ContentValues contentValues) {
        DcdxConfig config = new DcdxConfig();
        config.setDcType(contentValues.getAsString("DCTYPE"));
        config.setStartType(contentValues.getAsString("START_TYPE"));
        config.setStartOrder(contentValues.getAsString("START_ORDER"));
        config.setStartField(contentValues.getAsString("START_FIELD"));
        config.setConfirmHint(contentValues.getAsString("CONFIRM_HINT"));
        config.setScreenSql(contentValues.getAsString("SCREEN_SQL"));
        config.setScreenSqlParams(splitList(contentValues.getAsString("SCREEN_SQL_PARAMS"), ","));
        config.setScreenFields(splitList(contentValues.getAsString("SCREEN_FIELDS"), ","));
        config.setScreenTypes(splitList(contentValues.getAsString("SCREEN_TYPES"), ","));
        // A blank SCREEN_TYPES, including one of only whitespace, replaces whatever splitList
        // produced with a single "=" operator. After this method screenTypes therefore has at
        // least one entry.
        if (StringUtils.isBlank(contentValues.getAsString("SCREEN_TYPES"))) {
            config.setScreenTypes(new String[] { "=" });
        }
        config.setScreenValues(splitList(contentValues.getAsString("SCREEN_VAL"), ","));
        config.setResetFields(splitList(contentValues.getAsString("RESET_FIELDS"), ","));
        config.setResetValues(splitList(contentValues.getAsString("RESET_VAL"), ","));
        config.setOperateType(contentValues.getAsString("OPERATE_TYPE"));
        config.setOperateSql(contentValues.getAsString("OPERATE_SQL"));
        config.setOperateSqlParams(splitList(contentValues.getAsString("OPERATE_SQL_PARAMS"), ","));
        config.setOperateFields(splitList(contentValues.getAsString("OPERATE_FIELDS"), ","));
        config.setOperateValues(splitList(contentValues.getAsString("OPERATE_VALS"), ","));
        config.setRefreshTables(splitList(contentValues.getAsString("REFRESH_TABLES"), ","));
        // Runs last so that fullName reflects the fields just set.
        config.buildFullName();
        return config;
    }

    /**
     * Returns an empty array for null or empty input, and a one-element array when the separator
     * is absent. Otherwise String.split treats splitBy as a regular expression and drops trailing
     * empty strings, so "a,,b," gives ["a", "", "b"]. A splitBy that is not a valid pattern throws
     * inside the try and ends in an empty array.
     */
    public static String[] splitList(String screenFieldStr, String splitBy) {
        String[] screenFields;
        if (StringUtils.isNotEmpty(screenFieldStr))
            try {
                if (screenFieldStr.contains(splitBy)) {
                    screenFields = screenFieldStr.split(splitBy);
                } else {
                    screenFields = new String[1];
                    screenFields[0] = screenFieldStr;
                }
            } catch (Exception e) {
                screenFields = new String[0];
            }
        else {
            screenFields = new String[0];
        }
        return screenFields;
    }
}
