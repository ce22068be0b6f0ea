/*
 * Reads catalog rows and common-use records through the AppDatabase helper. The unclassified list
 * sorts on CJDM through getTableData. The classified list also selects MLXFL and orders by it
 * first. Single values come back through rawQueryFirstColumn.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dao;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.domain.dao.AbstractReportDao;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionWithFixTableDTO;

import java.util.List;

public class CatalogDao extends AbstractReportDao {

    public CatalogDao(){
        super();
        // Every query written in this class runs through the AppDatabase instance assigned here.
        dbHelper = AppDatabase.getInstance();
    }

    public List<ContentValues> getCatalogDataWithNoClassifyFromDB(String catalogTableName,String selectColums,String wlid){
        String selection = "";
        String orderBy = TwoDimensionWithFixTableDTO.CJDM;
        // The wlid column is appended to the caller's column list, an empty selection is passed,
        // and rows are ordered by CJDM.
        return getTableData(catalogTableName, selectColums+", "+wlid,selection,orderBy,null);
    }

    public List<ContentValues> getCatalogDataWithClassifyFromDB(String catalogTableName,String selectColums,String wlid){
        // getTableData casts its whole orderBy, which two keys cannot take, so the query is written here.
        String orderBy = TwoDimensionWithFixTableDTO.MLXFL+", CAST("+TwoDimensionWithFixTableDTO.CJDM+" AS INTEGER)";
        // Rows come back ordered by MLXFL, then by CJDM read as an integer, so within one class
        // "10" follows "9" rather than "1".
        return dbHelper.queryRows("SELECT "+TwoDimensionWithFixTableDTO.MLXFL+", "+selectColums+", "+wlid+" FROM "+catalogTableName+" ORDER BY "+orderBy, null);
    }

    /**
     * 查询常用目录, 按使用次数降序排列
     */
    public List<ContentValues> queryOftenUseCatalog(String blockId,String wlbm,String catalogTable){
        String[] orderBy = {blockId,wlbm,catalogTable};
        // If the table is absent this returns null instead of a list, so callers must check for
        // null. The array binds REPORT_ID, BLOCK_ID and CATALOG_TABLE_NAME in that order.
        if(!verifyExistsTable("COMMON_USE_CATALOG")) return null;
        return dbHelper.queryRows("SELECT * FROM COMMON_USE_CATALOG"
                                  +" WHERE REPORT_ID = ?"
                                  +" AND BLOCK_ID = ?"
                                  +" AND CATALOG_TABLE_NAME = ?"
                                  +" ORDER BY USE_COUNT DESC"
                , orderBy);
    }

    /**
     * 获取目录项的分类名称
     */
    public String getCatalogItemClassifyName(String catalogTable,String tableColums,String tableColumValue){
        // tableColums is spliced into the SQL as a column name, and only tableColumValue is bound
        // as a parameter.
        String sql = "SELECT " + TwoDimensionWithFixTableDTO.MLXFL
                +" FROM "+catalogTable
                +" WHERE "+tableColums+"= ?";
        return rawQueryFirstColumn(sql,
                new String[]{tableColumValue});
    }

    public String getUseCount(String catalogCode,String wlbm,String catalogTable){
        // Matches on catalog code, report id and catalog table name, bound in that order from the
        // array.
        String sql = "SELECT USE_COUNT FROM COMMON_USE_CATALOG" +
                            " WHERE CATALOG_CODE = ?"+
                            " AND REPORT_ID = ?"+
                            " and CATALOG_TABLE_NAME = ?";
        return rawQueryFirstColumn(sql,new String[]{catalogCode,wlbm,catalogTable});
    }


}
