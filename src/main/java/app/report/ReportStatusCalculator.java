/*
 * Derives a survey record's fill status (TBZT) and report status (SBZT) from per-table state rows
 * in TB_TBQK, and writes them back to TB_PDA_DCDX. getDcdxStatus resolves the record keys and
 * loads the row. When refresh is set, refreshStatus calls calculateStatus, which scores each table
 * listed for the DCTYPE by either the single-row rule or the multi-row rule, and then
 * updateDcdxRecord stores the two codes. TBZT is 0 when no table scored, 2 when every table scored
 * full, and 1 otherwise; SBZT is 1 only when every table is reported. All methods share one
 * database handle, taken when the instance is built.
 */
package app.report;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.jalroria.android.commonlibrary.db.AppDatabase;

import org.apache.commons.lang3.StringUtils;

/**
 * 调查单状态计算相关方法
 */
public class ReportStatusCalculator
{
    /**
     * The database singleton is captured once per calculator instance and reused by every query
     * below.
     */
    AppDatabase db = AppDatabase.getInstance();
    /**
     * 获得调查单状态
     */
    public ContentValues getDcdxStatus(ContentValues dcdxData, boolean refresh)
    {

        String DCDXXTM = "";
        // DCDXXTM_DCDX wins when present and not blank; otherwise plain DCDXXTM is used.
        if( StringUtils.isBlank(dcdxData.getAsString("DCDXXTM_DCDX")))
        {
            DCDXXTM = dcdxData.getAsString("DCDXXTM");
        }
        else
        {
            DCDXXTM = dcdxData.getAsString("DCDXXTM_DCDX");
        }

        String ZZJGDM = dcdxData.getAsString("ZZJGDM");
        String BGQ = dcdxData.getAsString("BGQ");
        String DCID = dcdxData.getAsString("DCID");
        String DCTYPE = dcdxData.getAsString("DCTYPE");
        // When both keys are blank, an empty ContentValues is returned without querying; if only
        // one is blank, the lookup still runs with that blank value.
        if( StringUtils.isBlank(ZZJGDM) && StringUtils.isBlank(DCDXXTM) )
        {
            return new ContentValues();
        }

        return loadDcdxRecord(DCDXXTM,ZZJGDM,BGQ,DCID,DCTYPE,refresh);
    }



    /**
     * 从数据库中通过五个字段加载调查单，并根据参数决定是否需要重新计算一次调查单的状态
     */
    public ContentValues loadDcdxRecord(String DCDXXTM,String ZZJGDM,String BGQ,String DCID,String DCTYPE,boolean refresh)
    {
        String sql = " SELECT * FROM TB_PDA_DCDX WHERE " +
                "TB_PDA_DCDX.DCDXXTM = ? AND TB_PDA_DCDX.ZZJGDM = ? AND TB_PDA_DCDX.BGQ = ? AND TB_PDA_DCDX.DCID = ? AND TB_PDA_DCDX.DCTYPE = ? ";


        Log.i("DcdxMainActivity","the getDCDX sql is : "+sql+" and the arg is :"+Arrays.toString(new String[]{DCDXXTM, ZZJGDM, BGQ, DCID, DCTYPE}));

        // A null result skips the refresh and is returned as is.
        ContentValues result = db.queryFirstRowTrimmed(sql,new String[]{DCDXXTM,ZZJGDM,BGQ,DCID,DCTYPE});

        if( refresh && result != null )
        {
            return refreshStatus(result);
        }

        return result;
    }

    /**
     * 重新计算调查单的状态
     * 根据当前TB_TBQK表的内容，重新计算出调查单的状态
     */
    public ContentValues refreshStatus(ContentValues data)
    {
        try
        {
            ContentValues details = calculateStatus(data);
            // The new codes are copied into data only when the update changed at least one row; an
            // exception during calculation or update is swallowed, and data is returned without
            // new codes.
            boolean success = updateDcdxRecord(data,details);
            if( success )
            {
                data.put("TBZT",details.getAsString("TBZT"));
                data.put("SBZT",details.getAsString("SBZT"));
            }

        }
        catch( Exception e )
        {
            //ignore
        }
        return data;
    }

    /**
     * 计算调查单状态
     */
    public ContentValues calculateStatus(ContentValues data)
    {
        ContentValues details = new ContentValues();
        try
        {
            //判断填报情况表中是否有记录，若无，直接填入0,0状态
            if( countFilledTables(data) == 0 )
            {
                // When countFilledTables finds no table with a non-zero state, per-table scoring
                // is skipped and both codes are 0.
                details.put("TBZT","0");
                details.put("SBZT","0");
            }
            else
            {
                String tbzt;
                String sbzt;
                //1 计算填报状态
                //1.1 加载可填报的表号
                List<ContentValues> tableRows = listReportTables(data.getAsString("DCTYPE"));
                // One state entry is built per listed table, in TABLE_ID order: TABLE_TYPE 1
                // tables use the first matching TB_TBQK row, and all other tables combine every
                // matching row.
                List<ContentValues> tbqkTableStates = new ArrayList<ContentValues>();
                for( ContentValues report:tableRows )
                {
                    if( report.getAsString("TABLE_TYPE").equals("1") )
                    {
                        //特殊表，按照特殊规则计算状态
                        tbqkTableStates.add(queryTableStatus(data,report));
                    }
                    else
                    {
                        //普通表，按照普通规则计算状态
                        tbqkTableStates.add(computeTableStatus(data,report));
                    }
                }
                // tbzt_count adds 1 per partly filled table and 2 per fully filled table, and
                // tbzt_total adds 2 per reported table. E.g. three tables with TBZT 2,1,2 and SBZT
                // 1,1,0 give a count of 5 and a total of 4 against a target of 6, so TBZT is 1 and
                // SBZT is 0.
                int tbzt_count = 0;
                int tbzt_total = 0;
                String verify_type = "";
                //1.2 遍历填报情况表获得相关字段状态
                for( ContentValues tbqk:tbqkTableStates )
                {

                    String TBZT = tbqk.getAsString("TBZT");
                    String SBZT = tbqk.getAsString("SBZT");
                    String VERIFY_TYPE = tbqk.getAsString("VERIFY_TYPE");
                    // verify_type latches to 1 once any table carries VERIFY_TYPE 1 and never
                    // changes back.
                    if ( !StringUtils.equals(verify_type, "1")
                            && StringUtils.equals(VERIFY_TYPE, "1") )
                    {
                        verify_type = VERIFY_TYPE;
                    }
                    //如果有一张合格.分数就增加1分
                    if( TBZT.equals("1") )
                    {
                        tbzt_count += 1;
                    }
                    else//都合格,分数就增加2分
                    if( TBZT.equals("2") )
                    {
                        tbzt_count += 2;
                    }

                    //要求每个表都上报
                    if( SBZT.equals("1") )
                    {
                        tbzt_total += 2;
                    }
                    else
                    {
                        tbzt_total += 0;
                    }

                }

                //2 对比分数是否等于 表的数量*2 判断该调查单是否合格就上报 均合格就上报
                //3 判断是否属于上报状态
                if( tbzt_total == tableRows.size()*2 )
                {
                    // SBZT is 1 only when every listed table has SBZT 1; with an empty table list
                    // both sides are 0, so SBZT becomes 1.
                    sbzt = "1";
                }
                else
                {
                    sbzt = "0";
                }

                //4 判断是否属于全部合格状态
                if( tbzt_count == tableRows.size()*2 )
                {
                    // The full-score check comes before the zero check, so an empty table list
                    // gives TBZT 2 rather than 0.
                    tbzt = "2";
                }
                else
                if( tbzt_count == 0 )
                {
                    tbzt = "0";
                }
                else
                {
                    tbzt = "1";
                }

                // 要求所有表会算合格了，才算合格
                tbzt = StringUtils.equals(tbzt, "2") && StringUtils.equals(verify_type, "1") ? "1" : tbzt;
                //5 输入结果
                details.put("TBZT",tbzt);
                // The TBZT stored just above has already been lowered from 2 to 1 whenever any
                // table carried VERIFY_TYPE 1, so a full score stays at 2 only without that flag.
                details.put("SBZT",sbzt);


            }
        }
        catch( Exception e )
        {
            // Any exception during scoring resets both codes to 0 and logs a warning; the finally
            // block returns details in every case.
            details.put("TBZT","0");
            details.put("SBZT","0");
            Log.w("DATAUTILS","获取填报情况失败");
        }
        finally
        {
            return details;
        }
    }

    /**
     * 计算该调查单已经填报的表的数量
     */
    public int countFilledTables(ContentValues dcdx)
    {
        int filledTableCount = 0;
        // Counts enabled TB_TBQK rows (a null ENABLE counts as enabled) for this organization and
        // period whose table number is registered for this exact DCTYPE, while listReportTables
        // also takes ALL_TYPE tables.
        String sql = "SELECT TBZT ,SBZT FROM TB_TBQK WHERE ZZJGDM = ? AND BGQ = ? AND BH IN (SELECT BH FROM TB_PDA_DCDX_REPORT WHERE DCTYPE = ?) AND IFNULL(ENABLE,'1') = '1'";
        List<ContentValues> rows = db.queryRows(sql,new String[]{dcdx.getAsString("ZZJGDM"),dcdx.getAsString("BGQ"),dcdx.getAsString("DCTYPE")});
        for( ContentValues row:rows )
        {
            // Only rows with both codes equal to "0" are skipped, so a row with a null TBZT or
            // SBZT still counts as filled.
            if( StringUtils.equals(row.getAsString("TBZT"), "0") && StringUtils.equals(row.getAsString("SBZT"), "0"))
            {
                continue;
            }
            else
            {
                filledTableCount++;
            }
        }
        return filledTableCount;
    }

    /**
     * 获得报表名称
     */
    public List<ContentValues> listReportTables(String DCTYPE)
    {
        List<ContentValues> result = new ArrayList<ContentValues>();
        try
        {
            // Returns the tables registered for the given DCTYPE plus those under ALL_TYPE; if the
            // query fails, the empty list is returned.
            String sql = "SELECT * FROM TB_PDA_DCDX_REPORT WHERE (DCTYPE = ? OR  DCTYPE = ?) ORDER BY TABLE_ID";
            result = db.queryRows(sql,new String[]{DCTYPE,"ALL_TYPE"});
        }
        catch( Exception e )
        {
            Log.e("调查对象模块","获取可填报表号失败", e);
        }
        finally
        {
            return result;
        }
    }

    /**
     * 特殊表状态按特殊规则计算
     */
    public ContentValues queryTableStatus(ContentValues dcdx,ContentValues table)
    {
        String BH = table.getAsString("BH");
        ContentValues details = new ContentValues();
        String TBZT;
        String SBZT;
        String VERIFY_TYPE;
        String sql = "SELECT TBZT ,SBZT, VERIFY_TYPE FROM TB_TBQK WHERE ZZJGDM = ? AND BGQ = ? AND BH = ?";
        // Only the first matching row is used; a missing row becomes an empty set and yields TBZT
        // 0, SBZT 0 and a null VERIFY_TYPE.
        ContentValues row = db.queryFirstRow(sql,new String[]{dcdx.getAsString("ZZJGDM"),dcdx.getAsString("BGQ"),BH});
        if( row == null )
        {
            row = new ContentValues();
        }
        String tbzt = row.getAsString("TBZT");
        // Raw TBZT is mapped so that 2 stays 2, 1 or 3 becomes 1, and anything else, including
        // null, becomes 0.
        TBZT = StringUtils.isNotEmpty(tbzt) && tbzt.equals("2") ? "2" :
                StringUtils.isNotEmpty(tbzt) && (tbzt.equals("1") || tbzt.equals("3")) ? "1" : "0";
        // A blank SBZT becomes 0, and any other value is passed through unchanged; calculateStatus
        // counts only 1 as reported.
        SBZT = StringUtils.isBlank(row.getAsString("SBZT")) ? "0" : row.getAsString("SBZT");
        VERIFY_TYPE = row.getAsString("VERIFY_TYPE");
        details.put("TBZT",TBZT);
        details.put("SBZT",SBZT);
        details.put("VERIFY_TYPE",VERIFY_TYPE);
        return details;
    }

    /**
     * 普通表状态按普通表规则计算
     */
    public ContentValues computeTableStatus(ContentValues dcdx,ContentValues table)
    {
        String BH = table.getAsString("BH");
        int TBZT_SCORE = 0;//填报分数
        int SBZT_SCORE = 0;//上报分数
        int TABLE_COUNT = 0;
        ContentValues details = new ContentValues();
        String TBZT;
        String SBZT;
        String VERIFY_TYPE = "";
        String sql = "SELECT TBZT ,SBZT,VERIFY_TYPE FROM TB_TBQK WHERE ZZJGDM = ? AND BGQ = ? AND BH = ?";
        List<ContentValues> rows = db.queryRows(sql,new String[]{dcdx.getAsString("ZZJGDM"),dcdx.getAsString("BGQ"),BH});

        for( ContentValues row:rows )
        {
            String tbzt = row.getAsString("TBZT");
            String sbzt = row.getAsString("SBZT");
            String verify_type = row.getAsString("VERIFY_TYPE");
            if ( !StringUtils.equals(VERIFY_TYPE, "1")
                    && StringUtils.equals(verify_type, "1") )
            {
                VERIFY_TYPE = verify_type;
            }
            TABLE_COUNT++;

            // Each row scores 2 for TBZT 2 and 1 for TBZT 1 or 3; independently, SBZT 1 adds 2 to
            // the report score.
            if( StringUtils.isNotEmpty(tbzt) && tbzt.equals("2") )
            {
                //做为合格表
                TBZT_SCORE += 2;
            }
            else
            if( StringUtils.isNotEmpty(tbzt) && (tbzt.equals("1") || tbzt.equals("3")) )
            {
                //做为不合格表
                TBZT_SCORE += 1;
            }

            if( StringUtils.isNotEmpty(sbzt) && sbzt.equals("1") )
            {
                SBZT_SCORE += 2;
            }
        }

        // With no rows, a table whose TABLE_LEVEL is 0 counts as fully filled and reported (2 and
        // 1); any other level gives 0 and 0.
        if( TABLE_COUNT == 0 )
        {
            //检查该表号是否为必填表。如果是,则做为合格表,且做为已上报
            TBZT = StringUtils.isNotBlank(table.getAsString("TABLE_LEVEL")) && table.getAsString("TABLE_LEVEL").equals("0") ? "2" : "0";
            SBZT = StringUtils.isNotBlank(table.getAsString("TABLE_LEVEL")) && table.getAsString("TABLE_LEVEL").equals("0") ? "1" : "0";
        }
        else
        {
            // E.g. two rows with TBZT 2 and 3 score 3 of 4 and give 1, while two rows with TBZT 2
            // score 4 of 4 and give 2; SBZT needs every row at 1.
            TBZT = TBZT_SCORE == TABLE_COUNT*2 ? "2" : TBZT_SCORE == 0 ? "0" : "1";
            SBZT = SBZT_SCORE == TABLE_COUNT*2 ? "1" : "0";
        }

        details.put("TBZT",TBZT);
        details.put("SBZT",SBZT);
        // VERIFY_TYPE is 1 if any row carried 1, and otherwise stays the empty string, whatever
        // the rows held.
        details.put("VERIFY_TYPE",VERIFY_TYPE);
        return details;
    }

    /**
     * 更新该对象信息状态
     */
    public boolean updateDcdxRecord(ContentValues dcdx,ContentValues details)
    {
        String DCDXXTM = dcdx.getAsString("DCDXXTM");
        String ZZJGDM = dcdx.getAsString("ZZJGDM");
        String DCTYPE = dcdx.getAsString("DCTYPE");
        String BGQ = dcdx.getAsString("BGQ");
        String DCID = dcdx.getAsString("DCID");

        // details carries TBZT and SBZT only, so only those columns change; the row must match all
        // five keys read from dcdx, and true means at least one row was updated.
        int result = db.updateRows("TB_PDA_DCDX",details,"DCDXXTM = ? AND ZZJGDM = ? AND DCTYPE = ? AND BGQ = ? AND DCID = ?",
                new String[]{DCDXXTM,ZZJGDM,DCTYPE,BGQ,DCID});
        return result > 0;
    }

}
