package com.jalroria.android.commonlibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 将日志写入数据库
 */
public class LogDbWriter
{

    /**
     * 取 hjMark 中 "_" 之前的部分作为 DCDXXTM
     * 
     * @param hjMark HJ_MARK 标记
     * @return DCDXXTM，格式不符时返回空串
     */
    public static String extractPrefix(String hjMark)
    {
        // hjMark must split into exactly two parts on "_". "A1_B2" gives "A1", while "A1_B2_C3"
        // has three parts and gives "". "A1_" also gives "", because String.split drops trailing
        // empty strings. "_B2" gives an empty prefix, and a null hjMark throws.
        if (hjMark.split("_").length == 2)
        {
            return hjMark.split("_")[0];
        }
        return "";
    }

    /**
     * 写入操作日志
     * @param hjMark HJ_MARK 标记
     * @param DCDXXTM DCDXXTM 值
     * @param OPERATE_TYPE（操作类型）
     * @param result（操作结果，true OR false）
     * @param failureReason （失败原因）
     * @param logMessage（日志）
     */
    public static void logOperation(String hjMark, String DCDXXTM, String OPERATE_TYPE, boolean result, String failureReason, String logMessage)
    {
        // The directory and app name are read from shared preferences on every call, so a changed
        // setting applies to the next write.
        Context context = AppDatabase.getInstance().getContext();
        SharedPreferences sp = AppConfig.getSharePreference(context);
        String logDirName = sp.getString("keyPrefsDirNameLog", "");
        String appName = sp.getString("keyPrefsAppName", "");
        // Here the caller supplies DCDXXTM; logOperationResult derives it from hjMark instead.
        writeOperationLog(logDirName, appName, DCDXXTM, OPERATE_TYPE, result, failureReason, logMessage, hjMark);
    }
    
    /**
     * 写入操作日志
     * @param hjMark HJ_MARK 标记
     * @param OPERATE_TYPE（操作类型）
     * @param result（操作结果，true OR false）
     * @param failureReason （失败原因）
     * @param logMessage（日志）
     */
    public static void logOperationResult(String hjMark, String OPERATE_TYPE, boolean result, String failureReason, String logMessage)
    {
        Context context = AppDatabase.getInstance().getContext();
        SharedPreferences sp = AppConfig.getSharePreference(context);
        String logDirName = sp.getString("keyPrefsDirNameLog", "");
        String appName = sp.getString("keyPrefsAppName", "");
        logOperationAutoPrefix(logDirName, appName, OPERATE_TYPE, result, failureReason, logMessage, hjMark);
    }
    
    /**
     * 写入普通日志
     * @param hjMark HJ_MARK 标记
     * @param OPERATE_TYPE（操作类型）
     * @param logMessage（日志）
     */
    public static void logSimpleOperation(String hjMark, String OPERATE_TYPE, String logMessage)
    {
        Context context = AppDatabase.getInstance().getContext();
        SharedPreferences sp = AppConfig.getSharePreference(context);
        String logDirName = sp.getString("keyPrefsDirNameLog", "");
        String appName = sp.getString("keyPrefsAppName", "");
        writeHjLogAutoPrefix(logDirName, appName, hjMark, OPERATE_TYPE, logMessage);
    }

    /**
     * 自动提取DCDXXTM写入操作日志
     * 
     * @param logDirName 日志文件夹名称
     * @param appName 数据库名称
     * @param OPERATE_TYPE 操作类型
     * @param result 操作结果
     * @param failureReason 失败原因
     * @param logMessage 日志消息
     * @param hjMark HJ_MARK 标记
     */
    public static void logOperationAutoPrefix(
        String logDirName, String appName, 
        String OPERATE_TYPE, boolean result, String failureReason, String logMessage, String hjMark)
    {
        // An hjMark that does not split into exactly two parts is still logged, with an empty
        // DCDXXTM.
        String prefix = extractPrefix(hjMark);
        writeOperationLog(logDirName, appName, prefix, OPERATE_TYPE, result, failureReason, logMessage, hjMark);
    }

    /**
     * 写入操作日志
     * 
     * @param logDirName 日志文件夹名称
     * @param appName 数据库名称
     * @param DCDXXTM DCDXXTM 值
     * @param OPERATE_TYPE 操作类型
     * @param result 操作结果
     * @param failureReason 失败原因
     * @param logMessage 日志消息
     * @param hjMark HJ_MARK 标记
     */
    public static void writeOperationLog(
        String logDirName, String appName, String DCDXXTM, 
        String OPERATE_TYPE, boolean result, String failureReason, String logMessage, String hjMark)
    {
        FileDatabase logDb = null;
        try
        {
            // File.mkdirs also creates missing parents and its result is ignored. Any failure
            // shows up when the database is opened, inside the catch.
            File logDir = new File(logDirName);
            if (!logDir.exists())
            {
                logDir.mkdirs();
            }
            // LOG_THTF and HJ_LOG share one file. For example, appName "pda" gives pda_log.db
            // under logDirName.
            logDb = new FileDatabase(logDirName, appName + "_log.db");
            // IF NOT EXISTS makes this safe on every write, so a new file needs no separate setup.
            // The columns must match the keys put below.
            createLogTable(logDb);
            ContentValues values = new ContentValues();
            values.put("DCDXXTM", DCDXXTM);
            values.put("OPERATE_TYPE", OPERATE_TYPE);
            // Stored as the text "true" or "false".
            values.put("OPERATE_RESULT", String.valueOf(result));
            values.put("FAULT_REASON", failureReason);
            values.put("MESSAGE", logMessage);
            values.put("HJ_MARK", hjMark);
            // Milliseconds separate rows written within the same second. A new formatter per call
            // means no SimpleDateFormat instance is shared between threads.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault());
            String dateTime = sdf.format(new Date());
            values.put("OPERATE_TIME", dateTime);
            logDb.insertRow("LOG_THTF", null, values);
        }
        catch (Exception e)
        {
            // Every failure is printed and swallowed, so logging never throws to the caller and a
            // lost row leaves no other trace.
            e.printStackTrace();
        }
        finally
        {
            // The connection opened for this write is closed once the write is done.
            if (logDb != null)
            {
                logDb.getDatabase().close();
            }
        }
    }
    
    /**
     * 写入普通日志
     * 
     * @param logDirName 日志文件夹名称
     * @param appName 数据库名称
     * @param hjMark HJ_MARK 标记
     * @param DCDXXTM DCDXXTM 值
     * @param OPERATE_TYPE 操作类型
     * @param logMessage 日志消息
     */
    public static void writeHjLog(
        String logDirName, String appName, String hjMark, String DCDXXTM, String OPERATE_TYPE, String logMessage)
    {
        FileDatabase logDb = null;
        try
        {
            File logDir = new File(logDirName);
            if (!logDir.exists())
            {
                logDir.mkdirs();
            }
            logDb = new FileDatabase(logDirName, appName + "_log.db");
            // HJ_LOG has no result or fault-reason columns.
            createHjLogTable(logDb);
            ContentValues values = new ContentValues();
            values.put("HJ_MARK", hjMark);
            values.put("DCDXXTM", DCDXXTM);
            values.put("OPERATE_TYPE", OPERATE_TYPE);
            values.put("MESSAGE", logMessage);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault());
            String dateTime = sdf.format(new Date());
            values.put("OPERATE_TIME", dateTime);
            logDb.insertRow("HJ_LOG", null, values);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The connection opened for this write is closed once the write is done.
            if (logDb != null)
            {
                logDb.getDatabase().close();
            }
        }
    }
    
    /**
     * 写入普通日志，自动提取DCDXXTM
     * 
     * @param logDirName 日志文件夹名称
     * @param appName 数据库名称
     * @param hjMark HJ_MARK 标记
     * @param OPERATE_TYPE 操作类型
     * @param logMessage 日志消息
     */
    public static void writeHjLogAutoPrefix(
        String logDirName, String appName, String hjMark, String OPERATE_TYPE, String logMessage)
    {
        String prefix = extractPrefix(hjMark);
        writeHjLog(logDirName, appName, hjMark, prefix, OPERATE_TYPE, logMessage);
    }

    /**
     * 创建操作日志表
     * 
     * @param logDb 日志数据库
     */
    private static void createLogTable(FileDatabase logDb)
    {
        String sql = "CREATE TABLE IF NOT EXISTS LOG_THTF (" + " OPERATE_TYPE TEXT," + " OPERATE_RESULT TEXT,"
            + " FAULT_REASON TEXT," + " MESSAGE TEXT," + " OPERATE_TIME TEXT," + " HJ_MARK TEXT,"
            + " DCDXXTM TEXT);";
        logDb.execSql(sql);
    }

    /**
     * 创建普通日志表
     * 
     * @param logDb 日志数据库
     */
    private static void createHjLogTable(FileDatabase logDb)
    {
        // Keep these columns in line with the keys put in writeHjLog.
        String sql = "CREATE TABLE IF NOT EXISTS HJ_LOG (" + " HJ_MARK TEXT," + " DCDXXTM TEXT,"
            + " OPERATE_TYPE TEXT," + " MESSAGE TEXT," + " OPERATE_TIME TEXT);";
        logDb.execSql(sql);
    }
}
