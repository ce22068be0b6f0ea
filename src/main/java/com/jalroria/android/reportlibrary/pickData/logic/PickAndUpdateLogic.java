/*
 * Runs configured rules that copy, update or delete report data when a trigger position is reached
 * or a watched source field changes. Each rule is a ContentValues row taken from
 * ReportCacheData.PickDataWithDealPositionMap under a key made of the position and either the
 * current ReportCacheData.dctype or "ALL_TYPE". The entry points are dealValuesWitPickPosition and
 * pickDataWithValueChange; both collect the rules and dispatch them to the handlers below. Every
 * handler reads unit, source and report identifiers from the shared VerifyAndSkipCommonDTO
 * singleton and expands its SQL fragments with PDA_CJ_PZ.getSqlString before querying through
 * PickAndUpdateDataDao. Screen values are written through the inherited updateRePortData.
 */
package com.jalroria.android.reportlibrary.pickData.logic;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.LogDbWriter;
import com.jalroria.android.commonlibrary.log.LogHelper;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.pickData.domain.dao.PickAndUpdateDataDao;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ.LOGIC_DATE_DEAL_TYPE;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTableDTO;
import com.jalroria.android.reportlibrary.utils.CheckContentValueUtil;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.必要条件是用户配置了相关采集项
 * 2.配置相关的逻辑处理
 */
public class PickAndUpdateLogic extends PickAndUpdateDaoCallBack {
    /**
     * Runs every query, update and delete issued by this class; one instance per logic object,
     * created in the constructor.
     */
    private PickAndUpdateDataDao pickAndUpdateDataDao;
    /**
     * Process-wide singleton holding the current target unit code and name, source code and name,
     * report code and query id; every handler reads it at call time, so it must be filled before
     * any entry point runs.
     */
    private VerifyAndSkipCommonDTO verifyAndSkipCommonDTO;
    /**
     * Key into ReportCacheData.verifyAndSkipConfigData whose value names a column that
     * existColumnValue refuses to re-pick once it holds a value; PCYQZ below is the second such
     * key.
     */
    private static final String PCY = "PCY";
    private static final String PCYQZ = "PCYQZ";

    public PickAndUpdateLogic() {
        pickAndUpdateDataDao = new PickAndUpdateDataDao();
        verifyAndSkipCommonDTO = VerifyAndSkipCommonDTO.getInstance();
    }

    /*-------------------------以下是跳转指标逻辑处理-------------------------*/
    /**
     * 处理不同位置的采集配置数据
     * @param position 采集配置的执行位置
     */
    public void dealValuesWitPickPosition(String position) {
        // Any exception from lookup or dispatch is caught here and written to the operation log
        // with the position, so a failing position never propagates to the caller.
        try {
            List<ContentValues> pickAndUpdateConfigs = null;
            // A blank position does nothing; no rules are looked up.
            if (!StringUtils.isBlank(position)) {
                //判断当前采集项在采集点点击区域对象内是否存在，并开始进行相应的采集操作
                List<ContentValues> configs = new ArrayList<>();
                // Rules for the current collection type come first, then the "ALL_TYPE" rules are
                // appended, so for position "P" the keys are "P"+SPLITSTYLE+dctype and then
                // "P"+SPLITSTYLE+"ALL_TYPE"; a missing key counts as an empty list.
                List<ContentValues> first_in_pick = ReportCacheData.PickDataWithDealPositionMap.get(position + Constants.SPLITSTYLE + ReportCacheData.dctype);
                configs.addAll(first_in_pick != null ? first_in_pick : new ArrayList<ContentValues>());
                List<ContentValues> last_in_pick = ReportCacheData.PickDataWithDealPositionMap.get(position + Constants.SPLITSTYLE + "ALL_TYPE");
                last_in_pick = last_in_pick != null ? last_in_pick : new ArrayList<ContentValues>();
                if (configs != null) {
                    configs.addAll(last_in_pick);
                } else {
                    configs = last_in_pick;
                }
                // The working list is a fresh copy, so the lists stored in the cache map are never
                // modified by the appends above.
                pickAndUpdateConfigs = new ArrayList<>(configs);
                if (pickAndUpdateConfigs != null && pickAndUpdateConfigs.size() > 0) {
                    differentLogicWithPickAndUpdateData(pickAndUpdateConfigs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "采集配置执行失败", false, "", Constants.logTag + "position = " + position);
        }
    }

    /**
     * 根据不同的逻辑类型处理业务逻辑 包括：1.跳转指标2.更新数据3.删除对应的跳转指标
     *
     * @param pickAndUpdateConfigs
     */
    private void differentLogicWithPickAndUpdateData(List<ContentValues> pickAndUpdateConfigs) {
        // Each handler called here catches its own exceptions, so one broken rule does not stop
        // the rules after it; a rule whose PZLX matches none of the listed types is skipped.
        for (ContentValues contentValues : pickAndUpdateConfigs) {
            //判断逻辑类型做相应的逻辑处理
            String logicType = contentValues.getAsString("PZLX");
            if (StringUtils.equals(logicType, LOGIC_DATE_DEAL_TYPE.PICK_DATE.val())) {
                pickData(contentValues);
            } else if (StringUtils.equals(logicType, LOGIC_DATE_DEAL_TYPE.UPDATE_DATA.val())) {
                //通过跳转指标的源字段进行动态的更新
                updateData(contentValues);
            } else if (StringUtils.equals(logicType, LOGIC_DATE_DEAL_TYPE.DELETE_DATA.val())) {
                //存在符合源条件的记录时删除对应的跳转指标所指向的行
                deleteData(contentValues);
            } else if (StringUtils.equals(logicType, LOGIC_DATE_DEAL_TYPE.ADD_DATA.val())) {

            }
        }
    }

    /*------------------------Pick区域业务逻辑---------------------------*/
    /**
     * 采集数据对应的逻辑业务
     *
     * @param contentValue
     */
    public void pickData(ContentValues contentValue) {
        // Reads the rule columns, checks the first-entry condition, expands the SQL, confirms the
        // target table belongs to the current report, looks up the source value and then hands it
        // to the private pickData overload for writing.
        String tableA, columnA;
        String sqlDefaultB;
        boolean isPickDataFirst, isImportExtWhereCondition;
        try {
            tableA = contentValue.getAsString(PDA_CJ_PZ.MWLBM);
            columnA = contentValue.getAsString(PDA_CJ_PZ.MZDMC);
            sqlDefaultB = contentValue.getAsString(PDA_CJ_PZ.MGLTJ);
            isImportExtWhereCondition = Boolean.parseBoolean(contentValue.getAsString(PDA_CJ_PZ.XYPZZD));
            boolean isNeedPickDataFirst = Boolean.parseBoolean(contentValue.getAsString(PDA_CJ_PZ.SCSXZC));
            //仅在首次进入报表时采集的配置，非首次进入则不采集
            isPickDataFirst = checkFirstIntoReportWitNeedPick(isNeedPickDataFirst);
            if (!isPickDataFirst) {
                return;
            }
            //检查传入的字段标识项并替换
            setExtWhereReplaceColumn(contentValue, isImportExtWhereCondition);
            //检查SQL的字段并进行替换
            sqlDefaultB = PDA_CJ_PZ.getSqlString(sqlDefaultB, verifyAndSkipCommonDTO);
            // Only tables listed for the current query id in ReportCacheData.tableNameWithReport
            // are written; a rule pointing at another report's table is ignored.
            if (ReportCacheData.tableNameWithReport.get(verifyAndSkipCommonDTO.getQueryId()).contains(tableA)) {
                String needPickColumnAndValue = getSourceColumnValue(tableA, columnA, contentValue);
                // A null source value means the lookup was skipped or found nothing, so nothing is
                // written; an empty string from customCharIndex is not null and is still written.
                if (needPickColumnAndValue != null) {
                    pickData(verifyAndSkipCommonDTO.getTargetCode(), tableA, columnA, sqlDefaultB, needPickColumnAndValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据不同的配置条件获取业务数据
     *
     * @param tableA
     * @param contentValue
     * @return
     */
    private String getSourceColumnValue(String tableA, String columnA, ContentValues contentValue) {
        // Stays null when the query below is skipped. The caller stops on null, so a skipped
        // lookup writes nothing.
        String sourceColumnValue = null;
        // The source column setting is itself expanded by getSqlString, so it may be a plain
        // column name or a CHARINDEX expression such as "CHARINDEX(A,B,COL)".
        String tableB = contentValue.getAsString(PDA_CJ_PZ.YWLBM);
        String columnB = contentValue.getAsString(PDA_CJ_PZ.YZDMC);
        String originalSql = PDA_CJ_PZ.getSqlString(columnB, verifyAndSkipCommonDTO);
        String sqlB = contentValue.getAsString(PDA_CJ_PZ.YGLTJ);
        sqlB = PDA_CJ_PZ.getSqlString(sqlB, verifyAndSkipCommonDTO);
        boolean isHaveValue = existColumnValue(tableA, columnA);
        // The source is queried only when the StringUtils.isNotEmpty check on sqlB passes and the target
        // column is not already filled.
        if (StringUtils.isNotEmpty(sqlB) && !isHaveValue) {
            // CHARINDEX expressions cannot be passed to the query as a column, so they are
            // evaluated by customCharIndex against the same source table and condition.
            if (originalSql.contains("CHARINDEX")) {
                sourceColumnValue = customCharIndex(originalSql, tableB, sqlB);
            } else {
                sourceColumnValue = pickAndUpdateDataDao.rawQueryFirstColumnWithFirstValue(tableB, originalSql, sqlB, null);
                LogHelper.logInfo(PickAndUpdateLogic.class.getSimpleName(), "the sql query sourceColumn is " + originalSql + " : " + sourceColumnValue);
                if (sourceColumnValue == null) {
                    sourceColumnValue = null;
                }
            }
        }
        return sourceColumnValue;
    }

    /**
     * When the rule sets XYPZZD to "true", runs the rule's QUERYSQL and passes the resulting
     * column-to-value row to PDA_CJ_PZ.setOtherData; with the flag off nothing is queried or
     * stored.
     */
    private void setExtWhereReplaceColumn(ContentValues contentValue, boolean isImportExtWhereCondition) {
        if (isImportExtWhereCondition) {
            String sql = contentValue.getAsString(PDA_CJ_PZ.QUERYSQL);
            sql = PDA_CJ_PZ.getSqlString(sql, verifyAndSkipCommonDTO);
            ContentValues values = queryAssociatedColumnAndValue(sql);
            //替换
            PDA_CJ_PZ.setOtherData(values);
        }
    }

    //简言之，检查条件
    private boolean checkFirstIntoReportWitNeedPick(boolean isNeedPickDataFirst) {
        // Without the first-entry flag the answer is always true; with it, the answer depends on
        // the TBZT status read for this unit, source and report.
        boolean isPickDataFirst = false;
        if (isNeedPickDataFirst) {
            String unitName = verifyAndSkipCommonDTO.getTargetName();
            String unitCode = verifyAndSkipCommonDTO.getTargetCode();
            String reportId = verifyAndSkipCommonDTO.getReportCode();
            String sourceCode = verifyAndSkipCommonDTO.getSourceCode();
            // The argument order unit code, unit name, source code, report code must match the
            // placeholders inside PickAndUpdateDataDao.getTBZT.
            String[] values = new String[]{unitCode, unitName, sourceCode, reportId};
            ContentValues contentValues = pickAndUpdateDataDao.getTBZT(values);
            // ReportCacheData.firstIntoReport decides from the TBZT value whether this counts as
            // the first entry, including when no status row was found.
            String value = CheckContentValueUtil.getValueFormContentValue(contentValues, "TBZT");
            if (ReportCacheData.firstIntoReport(value)) {
                isPickDataFirst = true;
            }
        } else {
            isPickDataFirst = true;
        }
        return isPickDataFirst;
    }

    /**
     * 数据是否需要采集
     *
     * @param targetTableName
     * @param targetColumnName
     * @param whereCondition
     */
    private void pickData(String version, String targetTableName, String targetColumnName, String whereCondition, String sourceValue) {
        // Writes the value when the target table has no count for this unit and period; otherwise
        // it writes only when the rule's target condition also yields a positive count.
        String unitName = verifyAndSkipCommonDTO.getTargetName();
        String unitCode = verifyAndSkipCommonDTO.getTargetCode();
        String sourceCode = verifyAndSkipCommonDTO.getSourceCode();
        // ZZJGDM binds the unit name and DCDXXTM the unit code here and in existColumnValue, so
        // both methods address the same rows.
        String sqlCondition = "DCDXXTM = ? and ZZJGDM = ? and BGQ = ?";
        String[] selectionArgs = new String[]{unitCode, unitName, sourceCode};
        int count = pickAndUpdateDataDao.getCount(targetTableName, targetColumnName, sqlCondition, selectionArgs);
        if (count <= 0) {
            updateReportWriteData(version, targetTableName, targetColumnName, sourceValue);
        } else {
            //检测本地库中是否包括目标表中的对象
            int targetCount = pickAndUpdateDataDao.getCount(targetTableName, targetColumnName, whereCondition, null);
            if (targetCount > 0) {
                updateReportWriteData(version, targetTableName, targetColumnName, sourceValue);
            }
        }
    }

    /**
     * Chooses the screen key by table type: a one-dimension table uses the unit code alone, a
     * two-dimension table uses unit code plus source name, the same key that getDesViewWlId
     * builds; other table types write nothing.
     */
    private void updateReportWriteData(String version, String targetTableName, String targetColumnName, String sourceValue) {
        //更新填写界面数据
        String tableType = ReportCacheData.tableWithType.get(targetTableName);
        if (tableType.equals(EnumManager.TABLE_STYLE.ONE_DIMENSION.val())) {
            updateRePortData(targetTableName, targetColumnName, version, sourceValue, null);
        } else if (TwoDimensionTableDTO.tableWithTwoDimension(tableType)) {
            String sourceName = verifyAndSkipCommonDTO.getSourceName();
            // For example, unit code "U01" and source name "S1" give the key "U01S1".
            version = version + sourceName;
            updateRePortData(targetTableName, targetColumnName, version, sourceValue, null);
        }
    }

    /**
     * 更新跳转指标所对应的数据
     *
     * @param contentValue
     */
    public void updateData(ContentValues contentValue) {
        // Copies one value from source table B into column A of the rows in table A that match the
        // expanded target condition.
        String tableNameA, columnA, tableNameB, columnB, sqlB, sqlDefaultB;
        ContentValues sourceContentValuesValue = new ContentValues();
        try {
            tableNameA = contentValue.getAsString(PDA_CJ_PZ.MWLBM);
            columnA = contentValue.getAsString(PDA_CJ_PZ.MZDMC);
            tableNameB = contentValue.getAsString(PDA_CJ_PZ.YWLBM);
            columnB = contentValue.getAsString(PDA_CJ_PZ.YZDMC);
            sqlB = contentValue.getAsString(PDA_CJ_PZ.YGLTJ);
            sqlDefaultB = contentValue.getAsString(PDA_CJ_PZ.MGLTJ);
            //进一步处理sql中默认参数信息以及外部参数信息
            boolean isImportExtWhereCondition = Boolean.parseBoolean(contentValue.getAsString(PDA_CJ_PZ.XYPZZD));
            setExtWhereReplaceColumn(contentValue, isImportExtWhereCondition);
            sqlB = PDA_CJ_PZ.getSqlString(sqlB, verifyAndSkipCommonDTO);
            sqlDefaultB = PDA_CJ_PZ.getSqlString(sqlDefaultB, verifyAndSkipCommonDTO);
            //1.通过sqlB从指定的试图表中查找tableNameA中columnA的值
            String defaultValue = pickAndUpdateDataDao.rawQueryFirstColumnWithFirstValue(tableNameB, columnB, sqlB, null);
            if (defaultValue != null) {
                // The update carries only columnA, so other columns of the matched rows keep their
                // values.
                sourceContentValuesValue.put(columnA, defaultValue);
                //2.根据sqlDefaultB更新tableNameA中columnA的值
                pickAndUpdateDataDao.updateData(tableNameA, sqlDefaultB, sourceContentValuesValue, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for the two configured column names, only on one-dimension tables, and
     * only when the first matching row holds a non-blank value; every other case reports false so
     * picking goes ahead.
     */
    private boolean existColumnValue(String tableName, String column) {
        //配置的特定字段在一维表中已有值时不再采集
        if (column.equals(ReportCacheData.verifyAndSkipConfigData.get(PCY)) || column.equals(ReportCacheData.verifyAndSkipConfigData.get(PCYQZ))) {
            String unitName = verifyAndSkipCommonDTO.getTargetName();
            String unitCode = verifyAndSkipCommonDTO.getTargetCode();
            String sourceCode = verifyAndSkipCommonDTO.getSourceCode();
            String tableType = ReportCacheData.tableWithType.get(tableName);
            if (StringUtils.equals(EnumManager.TABLE_STYLE.ONE_DIMENSION.val(), tableType)) {
                ContentValues contentValues = pickAndUpdateDataDao.getTableDataForFirst(tableName, column, "ZZJGDM = ? and DCDXXTM = ? and BGQ = ?", new String[]{unitName, unitCode, sourceCode});
                String result = CheckContentValueUtil.getValueFormContentValue(contentValues, column);
                if (result != null && StringUtils.isNotBlank(result)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除跳转指标对应的数据
     *
     * @param contentValue
     */
    public void deleteData(ContentValues contentValue) {
        // Deletes rows of table A matching the expanded target condition, but only when at least
        // one row of table B matches sqlB; the matched rows of B are only counted, never read.
        String tableNameA, tableNameB, columnB, sqlB, sqlDefaultB;
        try {
            tableNameA = contentValue.getAsString(PDA_CJ_PZ.MWLBM);
            tableNameB = contentValue.getAsString(PDA_CJ_PZ.YWLBM);
            columnB = contentValue.getAsString(PDA_CJ_PZ.YZDMC);
            sqlB = contentValue.getAsString(PDA_CJ_PZ.YGLTJ);
            sqlDefaultB = contentValue.getAsString(PDA_CJ_PZ.MGLTJ);
            //进一步处理sql中默认参数信息以及外部参数信息
            boolean isImportExtWhereCondition = Boolean.parseBoolean(contentValue.getAsString(PDA_CJ_PZ.XYPZZD));
            setExtWhereReplaceColumn(contentValue, isImportExtWhereCondition);
            sqlB = PDA_CJ_PZ.getSqlString(sqlB, verifyAndSkipCommonDTO);
            sqlDefaultB = PDA_CJ_PZ.getSqlString(sqlDefaultB, verifyAndSkipCommonDTO);
            //1.通过sqlB从指定的试图表中查找符合条件的记录
            List<ContentValues> valuesList = pickAndUpdateDataDao.getTableData(tableNameB, columnB, sqlB, null);
            // A null or empty result from the source query means no delete is issued.
            if (valuesList != null && valuesList.size() > 0) {
                //2.存在记录时根据sqlDefaultB删除tableNameA中对应的数据
                pickAndUpdateDataDao.deleteData(tableNameA, sqlDefaultB, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a blank SQL; when the query returns no row, every column named by the SQL
     * is mapped to "" so that later substitutions still find each key.
     */
    private ContentValues queryAssociatedColumnAndValue(String sql) {
        ContentValues whereValues = null;
        if (StringUtils.isNotBlank(sql)) {
            whereValues = pickAndUpdateDataDao.rawQueryFirst(sql, null);
            if (whereValues == null || whereValues.size() <= 0) {
                if (whereValues == null) {
                    whereValues = new ContentValues();
                }
                // Column names are taken from the SQL itself because an empty result carries no
                // columns.
                String[] columns = pickAndUpdateDataDao.getColumnNamesWithSql(sql);
                for (int i = 0; i < columns.length; i++) {
                    CheckContentValueUtil.putContentValue(whereValues, columns[i], "");
                }
            }
        }
        return whereValues;
    }


    //-----------------监听数据变化处理---------------//

    /**
     * 当监听到跳转指标的源数据发生变化时会进行相应的过程处理，这里会涉及到多个数据更新的操作
     *
     * @param tableName
     * @param columnName
     * @param otherData
     */
    public void pickDataWithValueChange(String tableName, String columnName, String otherData) {
        // otherData plays the role of a position here, so listeners are keyed like trigger
        // positions: type-specific rules first, then "ALL_TYPE" rules.
        List<ContentValues> piqDataWithChangeListener = ReportCacheData.PickDataWithDealPositionMap.get(otherData + Constants.SPLITSTYLE + ReportCacheData.dctype);
        List<ContentValues> otherList = ReportCacheData.PickDataWithDealPositionMap.get(otherData + Constants.SPLITSTYLE + "ALL_TYPE");
        otherList = otherList != null ? otherList : new ArrayList<ContentValues>();
        if (piqDataWithChangeListener != null) {
            //复制缓存列表，避免修改缓存中的配置
            piqDataWithChangeListener = new ArrayList<>(piqDataWithChangeListener);
            piqDataWithChangeListener.addAll(otherList);
        } else {
            piqDataWithChangeListener = otherList;
        }
        List<ContentValues> pickDataContainsValueChangeColumns = new ArrayList<>(piqDataWithChangeListener);
        // Each rule is handled in its own try block, so a rule with a missing QUESTIONS value or a
        // malformed entry is skipped without affecting the rest.
        for (ContentValues contentValues : pickDataContainsValueChangeColumns) {
            try {
                // QUESTIONS is a comma-separated list of entries like "T1=V1.C1"; only the outer
                // string is trimmed, so spaces after a comma stay inside the next entry.
                String sqlA = contentValues.getAsString(PDA_CJ_PZ.QUESTIONS);
                sqlA = sqlA.trim();
                String[] sqlArray = sqlA.split(",");
                String[] sourceTables = new String[sqlArray.length];
                String[] targetTables = new String[sqlArray.length];
                String[] sourceColumns = new String[sqlArray.length];


                String colunm = contentValues.getAsString(PDA_CJ_PZ.MZDMC);

                // Entries are split by position: for "T1=V1.C1" the array named sourceTables gets
                // "T1", targetTables gets "V1" and sourceColumns gets "C1".
                setSourceTableAndColumns(sqlArray, sourceTables, targetTables, sourceColumns);
                boolean containSourceTableName = containsCurrentTable(tableName, targetTables);
                boolean containSourceColumnName = containsCurrentColumn(columnName, sourceColumns);
                // Fires only when the changed table appears among the names between "=" and "."
                // and the changed column among the names after ".", and never when the rule's own
                // target column is the changed column.
                if (containSourceTableName && containSourceColumnName && !StringUtils.equals(colunm, columnName)) {
                    // The inherited view update runs before the rule's own value is recomputed and
                    // written.
                    updateViewDataOnListener(targetTables, sourceColumns, sourceTables);
                    pickDataWhenContainsValueChangeColumn(contentValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转指标处理
     * 1、更新当前指标显示数据
     * 2、更新目标数据（填写区或是采集区）
     *
     * @param contentValues
     */
    private void pickDataWhenContainsValueChangeColumn(ContentValues contentValues) {
        // Recomputes the rule's target value from source table B and pushes it, together with
        // optional spinner choices, to the screen under the key from getDesViewWlId.
        try {
            String tableNameA, columnA, columnNameB, tableNameB, defaultSql;
            String columnValue;
            JSONArray jsonArray = null;
            tableNameB = contentValues.getAsString(PDA_CJ_PZ.YWLBM);
            columnNameB = contentValues.getAsString(PDA_CJ_PZ.YZDMC);
            defaultSql = contentValues.getAsString(PDA_CJ_PZ.YGLTJ);
            tableNameA = contentValues.getAsString(PDA_CJ_PZ.MWLBM);
            String type = contentValues.getAsString("PZLX");
            columnA = contentValues.getAsString(PDA_CJ_PZ.MZDMC);
            //进一步处理sql中默认参数信息以及外部参数信息
            boolean isImportExtWhereCondition = Boolean.parseBoolean(contentValues.getAsString(PDA_CJ_PZ.XYPZZD));
            setExtWhereReplaceColumn(contentValues, isImportExtWhereCondition);
            columnNameB = PDA_CJ_PZ.getSqlString(columnNameB, verifyAndSkipCommonDTO);
            defaultSql = PDA_CJ_PZ.getSqlString(defaultSql, verifyAndSkipCommonDTO);
            // A CHARINDEX source yields a plain string and no spinner list, even for a
            // SET_SPINNER_VALUE rule.
            if (columnNameB.contains("CHARINDEX")) {
                columnValue = customCharIndex(columnNameB, tableNameB, defaultSql);
            } else {
                //1.通过defaultSql从指定的视图中查找tableNameA中columnA的值
                ContentValues valuesList = pickAndUpdateDataDao.getTableDataForFirst(tableNameB, columnNameB, defaultSql, null);
                columnValue = CheckContentValueUtil.getValueFormContentValue(valuesList, columnNameB);
                // Only SET_SPINNER_VALUE rules build a choice list; for other types jsonArray
                // stays null when passed to updateRePortData.
                if (StringUtils.equals(type, LOGIC_DATE_DEAL_TYPE.SET_SPINNER_VALUE.val())) {
                    jsonArray = getSpinnerData(tableNameB, columnNameB, defaultSql);
                }
            }
            String unitNameOrCode = getDesViewWlId(tableNameA);
            updateRePortData(tableNameA, columnA, unitNameOrCode, columnValue, jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法用于判断跳转指标源配置的表和列信息是否在当前字段中
     *
     * @param tableName   当前的表名
     * @param targetTable
     * @return
     */
    private boolean containsCurrentTable(String tableName, String[] targetTable) {
        // Exact, case-sensitive match against the array elements; a null table name matches only a
        // null element.
        return Arrays.asList(targetTable).contains(tableName);
    }

    /**
     * 该方法用于判断跳转指标源配置的表和列信息是否在当前字段中
     *
     * @param columnName   当前的列名
     * @param sourceColumn
     * @return
     */
    private boolean containsCurrentColumn(String columnName, String[] sourceColumn) {
        return Arrays.asList(sourceColumn).contains(columnName);
    }

    /**
     * 根据不同的表类型获取不同的参数
     *
     * @param targetTableName
     * @return
     */
    private String getDesViewWlId(String targetTableName) {
        // Tables whose type is missing from ReportCacheData.tableWithType fall into the else
        // branch and get unit code plus source name.
        String unitCode = verifyAndSkipCommonDTO.getTargetCode();
        String tableType = ReportCacheData.tableWithType.get(targetTableName);
        String unitNameOrCode = "";
        if (StringUtils.equals(tableType, EnumManager.TABLE_STYLE.ONE_DIMENSION.val())) {
            unitNameOrCode = unitCode;
        } else {
            String sourceName = verifyAndSkipCommonDTO.getSourceName();
            unitNameOrCode = unitCode + sourceName;
        }
        return unitNameOrCode;
    }

    /**
     * 解析配置条件中的表名和列名
     *
     * @param sqlArray
     * @param targetTables
     * @param targetColumns
     * @param sourceColumns
     */
    private void setSourceTableAndColumns(String[] sqlArray, String[] targetTables, String[] targetColumns, String[] sourceColumns) {
        // Each entry needs an "=" before its first "." and at least one "."; without "=" the
        // substring bound is -1 and without "." there is no second part, and either case throws to
        // the caller's per-rule catch.
        for (int i = 0; i < sqlArray.length; i++) {
            String sqlString = sqlArray[i];
            String[] sqlTable = sqlString.split("\\.");
            // For "T1=V1.C1" the split gives "T1=V1" and "C1"; the text before "=" fills the
            // second array, the text after it the third, and the part after "." the fourth.
            targetTables[i] = sqlTable[0].substring(0, sqlTable[0].indexOf("="));
            targetColumns[i] = sqlTable[0].substring(sqlTable[0].indexOf("=") + 1);
            sourceColumns[i] = sqlTable[1];
        }
    }

    /**
     * 获取跳转指标源字段内容向后进行显示
     *
     * @param targetTableName
     * @param targetColumnName
     * @param defaultSql
     */
    private JSONArray getSpinnerData(String targetTableName, String targetColumnName, String defaultSql) throws JSONException {
        // The list always starts with a placeholder entry whose key is empty, so a column setting
        // that does not split into exactly two names yields just that one entry.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", "");
        jsonObject.put("value", "请选择...");
        jsonArray.put(jsonObject);
        // For a setting "DM,MC" each matched row adds {key: its DM value, value: its MC value};
        // the whole string "DM,MC" is passed to the query as the column list.
        String[] targetColumns = targetColumnName.split(",");
        if (targetColumns != null && targetColumns.length == 2) {
            String fristColumn = targetColumns[0];
            String lastColumn = targetColumns[1];
            List<ContentValues> tableData = pickAndUpdateDataDao.getTableData(targetTableName, targetColumnName, defaultSql, null);
            for (ContentValues contentValues : tableData) {
                JSONObject jsonChildObject = new JSONObject();
                jsonChildObject.put("key", contentValues.getAsString(fristColumn));
                jsonChildObject.put("value", contentValues.getAsString(lastColumn));
                jsonArray.put(jsonChildObject);
            }
        }
        return jsonArray;
    }

    /**
     * 自定义CharIndex的截取方式
     * 表C中的字段需要重新赋值则可以利用该方式实现
     * <p>
     * 表C中的字段由表A中某一行对应的字段B中截取得到，其中substring_index(已知值，列子串，数量)
     * charindex(列子串，1)
     * substring(列子串，起始位置，大于起始位置值)
     * replace(源，旧值，新值)--可进一步扩展仅供参考
     * </p>
     *
     * @param sql        需要替换的sql
     * @param targetName 需要查找的表
     * @param condition  查找条件
     */
    public String customCharIndex(String sql, String targetName, String condition) {
        // Returns "" rather than null for anything it cannot evaluate: no CHARINDEX marker, not
        // exactly three comma-separated parts, or an exception while extracting.
        if (sql != null && sql.contains("CHARINDEX")) {
            //选择数据
            String[] sourceSqlArray = sql.split(",");
            if (sourceSqlArray != null && sourceSqlArray.length == 3) {
                try {
                    return getCharIndexValue(targetName, condition, sourceSqlArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Evaluates "CHARINDEX(start,end,column)": reads column from the first row matching the
     * condition and returns the text strictly between the first start marker and the first end
     * marker.
     */
    private String getCharIndexValue(String targetName, String condition, String[] sourceSqlArray) {
        String whereSqlPartA = sourceSqlArray[0];
        // Takes everything after the first "(", so "CHARINDEX(A" gives start marker "A"; the end
        // marker and column name are trimmed, the start marker is not.
        String addValue = whereSqlPartA.substring(whereSqlPartA.indexOf("(") + 1);
        String breakValue = sourceSqlArray[1].trim();
        String dataSql = sourceSqlArray[2].trim();
        // Drops the closing parenthesis, so "COL)" becomes the column name "COL".
        dataSql = dataSql.substring(0, dataSql.length() - 1);
        condition = PDA_CJ_PZ.getSqlString(condition, verifyAndSkipCommonDTO);
        ContentValues contentValues = pickAndUpdateDataDao.getTableDataForFirst(targetName, dataSql, condition, null);
        String whereValue = CheckContentValueUtil.getValueFormContentValue(contentValues, dataSql);
        int addValueIndex = 0;
        if (!StringUtils.isBlank(addValue)) {
            // For the value "12A345B6" with start "A" and end "B", the start index is 2+1=3 and
            // the end index is 6, giving "345"; a start marker absent from the value gives index
            // 0, which means the text starts at the beginning.
            addValueIndex = whereValue.indexOf(addValue) + 1;
        }
        int breakValueIndex = whereValue.length();
        if (!StringUtils.isBlank(breakValue)) {
            // An end marker absent from the value gives -1, so the substring throws and
            // customCharIndex returns ""; a blank end marker keeps the whole tail.
            breakValueIndex = whereValue.indexOf(breakValue);
        }
        whereValue = whereValue.substring(addValueIndex, breakValueIndex);
        return whereValue;
    }

}
