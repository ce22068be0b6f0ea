/*
 * Runs a parameterized PICTURE_NAME query by plugin on the shared AppDatabase and returns what
 * queryFirstRow gives, or null when any exception is thrown.
 */
package com.jalroria.android.commonlibrary.db;

import android.content.ContentValues;

public class GuideRepository
{

    /**
     * 根据插件名称查询指导图
     * 
     * @param pluginName 插件名称
     * @return 图片名称    
     */
    public static ContentValues queryGuideByPlugin(String pluginName)
    {
        ContentValues values = null;
        String sql = "SELECT PICTURE_NAME FROM TB_PDA_COMMON_GUIDE WHERE PLUGIN = ?";
        try
        {
            AppDatabase db = AppDatabase.getInstance();
            // String.valueOf turns a null plugin name into the text "null", so the query then
            // looks for that literal.
            values = db.queryFirstRow(sql, new String[] { String.valueOf(pluginName) });
        }
        catch (Exception e)
        {
            // 查询失败时返回 null
        }
        return values;
    }
}
