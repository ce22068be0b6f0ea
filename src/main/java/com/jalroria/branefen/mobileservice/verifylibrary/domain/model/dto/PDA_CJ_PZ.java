/*
 * Names the columns, configuration-type codes and position codes of TB_PDA_REPORT_CJ_PZ as enums.
 * Variable resolution and dependency-query values are forwarded to the report library's static
 * PDA_CJ_PZ.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto;

import android.content.ContentValues;

import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

/**
 * 采集配置表(TB_PDA_REPORT_CJ_PZ)在校验库中的用法：列名、配置类型和执行位置。
 * 变量替换与取值同采集的 PDA_CJ_PZ。
 */
public class PDA_CJ_PZ {

	/**
	 * 配置表的列名
	 */
	public enum CLOUMNNAME {
		MWLBM("MWLBM"), MZDMC("MZDMC"), YWLBM("YWLBM"), YZDMC("YZDMC"), YGLTJ("YGLTJ"), MGLTJ("MGLTJ"), XYPZZD(
				"XYPZZD"), QUERYSQL("QUERYSQL");

		private String columnName;

		CLOUMNNAME(String columnName) {
			this.columnName = columnName;
		}

		public String getColumnName() {
			return columnName;
		}
	}

	/**
	 * 配置类型(PZLX)：2 更新数据，3 删除数据
	 */
	public enum PZLX {
		/**
		 * PickAndUpdateDao tests these codes with contains on the PZLX text, not with equality.
		 */
		TYPETWO("2"), TYPETHREE("3");

		private String code;

		PZLX(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * 执行位置(POSITION)：3 审核之后
	 */
	public enum POSITION {
		THREE("3");

		private String value;

		POSITION(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * 替换sql中的@变量
	 */
	public static String resolveVariables(String sql, VerifyAndSkipCommonDTO dto) {
		return com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ.getSqlString(sql, dto);
	}

	/**
	 * 替换更新条件中的@变量
	 */
	public static String buildWhereClause(String where, VerifyAndSkipCommonDTO dto) {
		// Takes no extra steps for where clauses; the result is exactly what resolveVariables
		// returns.
		return resolveVariables(where, dto);
	}

	/**
	 * 依赖查询的结果作为@变量的值
	 */
	public static void applyRuleValues(ContentValues values) {
		com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ.setOtherData(values);
	}
}
