package com.jalroria.android.reportlibrary.pickData.domain.dto;

import android.content.ContentValues;

import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集配置信息的实体
 */
public class PDA_CJ_PZ {
	/**
	 * 数据库表名
	 */
	public static final String TBNAME = "TB_PDA_REPORT_CJ_PZ";
	/** 主预规则ID */
	public static final String DCID = "@DCID";
	/** 例子：A26-01 B01-05 A07-01 等 */
	public static final String CODE = "@CODE";
	/** 变小区 JB，统计目标对象小区码 JB */
	public static final String DCDXXTM = "@DCDXXTM";
	/** 机构代码ZZJGDM,统计目标对象机构代码 */
	public static final String ZZJGDM = "@ZZJGDM";
	/** 便函 A03 */
	public static final String BH = "@BH";
	/** 辅助类的编号 例如 DAT001.......... */
	public static final String SM = "SM";
	/** 巡视配置转储SCSXZC */
	public static String SCSXZC = "SCSXZC";
	/** 校验类型： 主预规则 辅助表格 逻辑 */
	public static final String DCTYPE = "@DCTYPE";
	/** 数据处理的类别：采集、升级同步校验、辅助校验  */
	public static final String LOGIC_DEAL_TYPE = "PZLX";
	/** 报告期 */
	public static final String BGQ = "@BGQ";
	
	/** 实际的规则ID */
	public static String dcid;
	/** 例子：A26-01 B01-05 A07-01 等 */
	public static String code;
	/** 变小区 JB，统计目标对象小区码 JB */
	public static String dcdxxtm;
	/** 机构代码ZZJGDM,统计目标对象机构代码 */
	public static String zzjgdm;
	/** 便函A01,A02,B01 等 */
	public static String bh;
	/** 对比的类别：主预规则、辅助表格、逻辑 */
	public static String dcty;
	/** 报告期 */
	public static String bgq;
	/** 内存缓存 */
	private static Map<String, String> map = new HashMap<String, String>();
	
	/** 配置的一系列信息 */
	/** 主表的源值 */
	public static String MWLBM = "MWLBM";
	/** 主表的源值对应的字段名称 */
	public static String MZDMC = "MZDMC";
	/** 预表的源值 */
	public static String YWLBM = "YWLBM";
	/** 预表的源值对应的字段名称 */
	public static String YZDMC = "YZDMC";
	/** 主预规则的判断标志  */
	public static String YGLTJ = "YGLTJ";
	/** 主预规则的判断标志  */
	public static String MGLTJ = "MGLTJ";
	/** 校验类型为主预和辅助表格，存储主要的信任校验方法 */
	public static String XYPZZD = "XYPZZD";
	/** 校验类型为逻辑，存储业务处理方法 */
	public static String QUERYSQL = "QUERYSQL";
	/** 存储位置，用于确定主预、辅助表格、逻辑的具体顺序 */
	public static String POSITION = "POSITION";
	/** 采集顺序的排序序号 */
	public static String CJSX = "CJSX";
	/** 是否做缓存校验规则 */
	public static String ISKK = "ISKK";
	public static String KM = "KM";
	/** 校验规则对应分条时的问题，即便函问题 */
	public static String QUESTIONS = "QUESTIONS";
	
	/** 传过来的报表DCTYPE类型。如果控制所有用户同时取数，PDA取数的时候必须传多种类型，因为此时只用了一套报表。取数时通过dctypes来区分 */
	public static String DC_TYPES = "DC_TYPES";
	/**
	 * 对应的处理类型，主要分为取数，更新UI，更新数据，弹出列表框等处理方式
	 *
	 */
	public enum LOGIC_DATE_DEAL_TYPE {
		/**
		 * val() gives the code string, which is one more than ordinal(): PICK_DATE is ordinal 0
		 * and val "1".
		 */
		PICK_DATE("1"), UPDATE_DATA("2"), DELETE_DATA("3"), ADD_DATA("4"), SET_SPINNER_VALUE("5");

		private String val;

		LOGIC_DATE_DEAL_TYPE(String val) {
			this.val = val;
		}

		public String val() {
			return val;
		}
	}

	/**
	 * 设置校验参数
	 * 
	 * @param verifyAndSkipDto
	 */
	public static void setParams(VerifyAndSkipCommonDTO verifyAndSkipDto) {
		// A null dto leaves the previous static values in place.
		if (verifyAndSkipDto != null) {
			bgq = verifyAndSkipDto.getSourceCode();
			code = verifyAndSkipDto.getSourceName();
			dcdxxtm = verifyAndSkipDto.getTargetCode();
			zzjgdm = verifyAndSkipDto.getTargetName();
			bh = verifyAndSkipDto.getReportCode();
			dcid = verifyAndSkipDto.getMainRuleKey();
			dcty = verifyAndSkipDto.getRuleCode();
		}
	}

	/**
	 * 设置校验公共数据
	 */
	public static void setData() {
		// Each call overwrites the same seven '@' keys in the shared static map with quoted
		// literals.
		map.put(BGQ, toSqlLiteral(bgq));
		map.put(DCDXXTM, toSqlLiteral(dcdxxtm));
		map.put(CODE, toSqlLiteral(code));
		map.put(ZZJGDM, toSqlLiteral(zzjgdm));
		map.put(BH, toSqlLiteral(bh));
		map.put(DCID, toSqlLiteral(dcid));
		map.put(DCTYPE, toSqlLiteral(dcty));
	}

	/**
	 * 将值转为带单引号的SQL字符串常量
	 */
	private static String toSqlLiteral(String value) {
		// Quotes are doubled, so a'b becomes 'a''b'. A null value becomes the text 'null', not SQL
		// NULL.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * 方法描述：设置或添加其他地方要赋值的数据
	 * 
	 * @param params ContentValues其他需要添加的数据
	 */
	public static void setOtherData(ContentValues params) {
		if (params != null && params.keySet().size() > 0) {
			for (String key : params.keySet()) {
				// '@' is prefixed, so key WLID replaces @WLID in the SQL.
				map.put("@" + key, toSqlLiteral(params.getAsString(key)));
			}
		}
	}

	/**
	 * 方法描述：单个数据更新
	 * 
	 * @param key
	 * @param value
	 */
	public static void setOtherData(String key, String value) {
		// 增加@符号
		if (StringUtils.isNotBlank(key)) {
			map.put("@" + key, toSqlLiteral(value));
		}
	}

	/**
	 * 设置其他类型的数据  
	 * @param paramsMap 这次多传一个MAP
	 */
	public static void setMapData(Map<String, String> paramsMap) {
		if(paramsMap != null && paramsMap.size() > 0){
			// Entries are stored as given: no '@' is added and values are not quoted, so the
			// caller must supply both.
			map.putAll(paramsMap);
		}
	}

	/**
	 * MAP置空
	 */
	public static void setMapNull() {
		if (map != null) {
			// This drops everything set by setOtherData and setMapData. getSqlString refills only
			// the seven base keys.
			map = new HashMap<String, String>();
		}
	}

	/**
	 * 转化得到的sql语句
	 * 
	 * @param sql
	 * @param dto
	 * @return
	 */
	public static String getSqlString(String sql, VerifyAndSkipCommonDTO dto) {
		if (StringUtils.isBlank(sql)) {
			sql = "";
		} else if (sql.contains("@")) {
			// SQL that contains '@' but comes with a null dto yields "" instead of unreplaced
			// text.
			if (StringUtils.isBlank(sql) || dto == null) {
				sql = "";
			} else {
				setParams(dto);
				setData();
				List<String> keys = new ArrayList<String>(map.keySet());
				Collections.sort(keys, new Comparator<String>() {
					@Override
					public int compare(String a, String b) {
						return b.trim().length() - a.trim().length();
					}
				});
				for (String key : keys) {
					// The key is treated as a regex and matches anywhere, including the start of a
					// longer @name. Longer keys are tried first. quoteReplacement keeps '$'
					// and '\' in values literal.
					sql = sql.replaceAll(key.trim(), Matcher.quoteReplacement(map.get(key)));
					// Stops early once no '@' remains. An '@' left inside a substituted value
					// keeps the loop running over the remaining keys.
					if (!sql.contains("@")) {
						break;
					}
				}
			}
		}
		return sql;
	}
}
