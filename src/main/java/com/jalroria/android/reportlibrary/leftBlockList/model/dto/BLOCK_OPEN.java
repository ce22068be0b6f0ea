package com.jalroria.android.reportlibrary.leftBlockList.model.dto;

/**
 * 跳转BLOCK列表数据实体
 */
public class BLOCK_OPEN {
	/**
	 * 数据表名
	 */
	public static final String TABLENAME = "TB_PDA_REPORT_BLOCK_OPEN";
	/**
	 * 趋开表主键
	 */
	public static final String QKID = "QKID";
	/**
	 * 所属校验规则id（也就是父节点规则id）
	 */
	public static final String RULEID = "RULEID";
	/**
	 * 便函编码（真正左侧列表取数据的时候要按便函编码取）
	 */
	public static final String BH = "BH";
	/**
	 * 是否跳转标识（如果不跳转就跳转，跳转就刷新）
	 */
	public static final String FLAG = "FLAG";

	/**
	 * wlid
	 */
	public static final String WLID = "WLID";

	/**
	 * zzjgdm
	 */
	public static final String ZZJGDM = "ZZJGDM";

}
