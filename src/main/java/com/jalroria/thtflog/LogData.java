/*
 * Constants for log codes, categories and a level, exposed as public static strings.
 */
package com.jalroria.thtflog;

import java.io.Serializable;

/**
 * Static fields are not part of the serialized form, so serializing an instance carries none of
 * these values.
 */
public class LogData implements Serializable{
	public static String codeLevel20 = "20";//有编码的四级日志编码
	public static String codeLevel30 = "30";
	public static String codeLevel40 = "40";
	//日志分类
	public static String categoryBusinessProgram = "运行业务程序";//运行业务程序
	public static String categoryImportantOperation = "重要操作";//重要操作
	public static String categoryDatabaseOperation = "数据库操作";//数据库操作
	//日志级别
	public static String levelUnknown = "未知级别";//未知级别
}
