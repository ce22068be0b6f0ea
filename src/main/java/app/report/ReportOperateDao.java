/*
 * Reads and writes rows in the shared AppDatabase for report operations. It can list the
 * configured operations, read one column of a record, check whether a query returns rows, and
 * update records by their DCDXXTM key. Each method fetches the database singleton itself, and no
 * state is kept between calls.
 */
package app.report;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import app.report.model.DcdxConfig;

import com.jalroria.android.commonlibrary.db.AppDatabase;

/**
 * 接口处理的操作定义表 dao类
 */
public class ReportOperateDao
{
    /**
     * 获取可执行的 操作列表
     */
    public List<DcdxConfig> listOperates(String dcType, String dcdxOperateType, String startField)
    {
        AppDatabase db = AppDatabase.getInstance();
        List<DcdxConfig> result = new ArrayList<DcdxConfig>();
        // Rows must match all three arguments and come back in ascending START_ORDER; each row is
        // turned into a DcdxConfig.
        String sql = "SELECT * FROM TB_PDA_OPERATE WHERE DCTYPE = ? AND START_TYPE = ? AND START_FIELD = ? ORDER BY START_ORDER";
        List<ContentValues> rows = db.queryRows(sql, new String[]{dcType,dcdxOperateType,startField});
        for( ContentValues row:rows )
        {
            result.add(DcdxConfig.fromContentValues(row));
        }

        return result;
    }

    public String queryFieldValue(String table,String column,String DCDXXTM,String ZZJGDM)
    {
        AppDatabase db = AppDatabase.getInstance();
        String value = null;
        try
        {
            // The empty string is returned when neither lookup finds a row or when a query throws,
            // because the exception is swallowed and the finally block returns value.
            value = "";
            List<ContentValues> tbzt = db.queryRows("SELECT "+column+" FROM "+table+" WHERE DCDXXTM = ?",new String[]{DCDXXTM});
            // DCDXXTM is tried first, and ZZJGDM is queried only when no row matches it; in both
            // cases only the first row's value is taken.
            if( tbzt.size() > 0 )
            {
                value = tbzt.get(0).getAsString(column);
            }
            else
            {
                tbzt = db.queryRows("SELECT "+column+" FROM "+table+" WHERE ZZJGDM = ?",new String[]{ZZJGDM});
                if( tbzt.size() > 0 )
                {
                    value = tbzt.get(0).getAsString(column);
                }
            }
        }
        catch( Exception e )
        {
            //ignore
        }
        finally
        {
            return value;
        }
    }

    public boolean hasRecords(String sql,String[] args)
    {
        boolean result = false;
        AppDatabase db = AppDatabase.getInstance();
        try
        {
            List<ContentValues> rows = db.queryRows(sql,args);
            // Any exception from the query is treated as "no records".
            result = rows.size() > 0;
        }
        catch( Exception e )
        {
            result = false;
        }
        finally
        {
            return result;
        }
    }

    public void updateRecord(String table,String DCDXXTM,String ZZJGDM,ContentValues values)
    {
        AppDatabase db = AppDatabase.getInstance();
        try
        {
            // Rows are selected by DCDXXTM alone; an exception reaches the caller unchanged.
            db.updateRows(table,values,"DCDXXTM = ?",new String[]{DCDXXTM});
        }
        catch( Exception e )
        {
            throw e;
        }
    }
}
