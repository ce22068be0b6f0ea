/*
 * Fixed set of four platform constants, each pairing a numeric string code with a display name.
 */
package com.jalroria.common.util;

/**
 * 功能权限树标识平台的枚举
 * */
public enum PlatformEnum {
	SJCJPT("1","数据采集平台"),SJGLPT("2", "数据管理平台"), 
	ZHTBPT("3","综合填报平台"), TJQYWPT("4","统计全业务平台");
	
	private String code;
	private String displayName;
	/**
	 * Codes "1" to "4" follow declaration order.
	 */
	private PlatformEnum(String code, String displayName){
		this.code = code;
		this.displayName = displayName;
	}
}
