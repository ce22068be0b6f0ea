package com.jalroria.android.commonlibrary.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 常用方法包装
 * 
 */
public class LogHelper
{
    /**
     * Logger 缓存
     */
    private static Map<String, WeakReference<Logger>> loggerCache = new HashMap<String, WeakReference<Logger>>();

    /**
     * 根据输入的对象获取日志类
     * 
     * @param parameter 参数
     * @return 日志类
     */
    public static synchronized Logger getLogger(Object parameter)
    {
        // The cache key is "DEFAULT_LOG_TAG" for null, the text itself for a String, and otherwise
        // the class name. All instances of one class therefore share a logger.
        String key;
        if (parameter == null)
        {
            key = "DEFAULT_LOG_TAG";
        }
        else if (parameter instanceof String)
        {
            key = parameter.toString();
        }
        else
        {
            key = parameter.getClass().getName();
        }
        Logger logger = null;
        if (loggerCache.containsKey(key))
        {
            WeakReference<Logger> reference = loggerCache.get(key);
            // The weak reference may have been cleared, and then a new logger replaces the entry.
            logger = reference.get();
        }
        if (logger == null)
        {
            logger = LoggerFactory.getLogger(key);
            WeakReference<Logger> weak = new WeakReference<Logger>(logger);
            // Overwrites any cleared reference under the same key, so the map holds one entry per
            // key.
            loggerCache.put(key, weak);
        }
        return logger;
    }

    /**
     * 记录信息日志
     * 
     * @param parameter 日志记录的地方参数
     * @param message 日志的消息
     */
    public static void logInfo(Object parameter, String message)
    {
        Logger logger = getLogger(parameter);
        logger.info(message);
    }

    /**
     * 记录错误日志
     * 
     * @param parameter 日志记录的地方参数
     * @param message 日志的消息
     */
    public static void logError(Object parameter, String message)
    {
        Logger logger = getLogger(parameter);
        logger.error(message);
    }

    /**
     * 记录警告日志
     * 
     * @param parameter 日志记录的地方参数
     * @param message 日志的消息
     */
    public static void logWarn(Object parameter, String message)
    {
        Logger logger = getLogger(parameter);
        logger.warn(message);
    }

    /**
     * 记录调试日志
     * 
     * @param parameter 日志记录的地方参数
     * @param message 日志的消息
     */
    public static void logDebug(Object parameter, String message)
    {
        Logger logger = getLogger(parameter);
        logger.debug(message);
    }

    /**
     * 记录异常日志
     * 
     * @param parameter 日志记录的地方参数
     * @param message 日志的消息
     * @param e 异常
     */
    public static void logException(Object parameter, String message, Throwable e)
    {
        Logger logger = getLogger(parameter);
        logger.error(message, e);
    }
}
