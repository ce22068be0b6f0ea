/*
 * Implements a formula function that runs a parameterised SQL statement. execute pops the SQL,
 * then a code string, then any further arguments, and looks up the runtime parameters.
 * buildSqlParam checks the SQL through the subclass's checkSql and turns each recognised @
 * placeholder into ? while recording its value by position. The values are sorted into placeholder
 * order, and the SQL and values go to the subclass's runSql. Subclasses decide only which
 * statements are allowed and how they are run.
 */
package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;
import com.jalroria.branefen.verifying.domain.model.VerifyingParamsDTO;
import com.jalroria.core.domain.model.SqlParamDTO;
import com.jalroria.core.exception.ThtfException;
import logging.Logger;
import app.text.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 执行sql函数
 *
 */
public abstract class AbstractYW_EXESQL extends AbstractFunction {

	@Override
	public Object execute(Stack stack) {
		Object result = null;
		// The SQL must be on top of the stack; the code and the extra arguments below it are
		// optional.
		if (stack.size() < 1) {
			throw new IllegalArgumentException("参数个数错误，参数个数最少有1个");
		}

		// sql语句
		String sql = stack.pop().toString().trim();

		String code = "";
		if (!stack.isEmpty()) {
			code = stack.pop().toString().trim();
		}

		List<String> wlbmList = new ArrayList<String>();
		VerifyingParamsDTO verifyingParamsDTO = (VerifyingParamsDTO) getRuntimeObject(parseFirstToken(code));

		String yytmOrBgq = ViewDataFinder.findMatchingView(verifyingParamsDTO);
		// Each remaining argument becomes one wlbmList entry in pop order, so the first one popped
		// fills @wlbm1. When findMatchingView returns "1", each entry gets a "_Y" suffix.
		if (stack.size() > 0) {
			while(!stack.isEmpty()) {
				String wlbm = stack.pop().toString().trim();
				if ("1".equals(yytmOrBgq)) {
					wlbm += "_Y";
				} 
				wlbmList.add(wlbm);
			}
		}

		SqlParamDTO sqlParamDTO = null;
		try {
			sqlParamDTO = this.buildSqlParam(sql, code, verifyingParamsDTO, wlbmList);
			// A null here means buildSqlParam rejected the SQL or a required value was missing,
			// and execute returns null without running anything.
			if (null == sqlParamDTO) {
				Logger.log("sql语句为空！");
				return result;
			}

			Logger.log("替换变量后的sql语句为：" + sqlParamDTO.getSql());


		} catch (ThtfException e) {
			e.printStackTrace();
		}


		try {
			result = this.runSql(verifyingParamsDTO.getVerifyingContext().getSqlExecutor(), sqlParamDTO);

		} catch (ThtfException e) {
			e.printStackTrace();
			Logger.log("执行sql语句发生异常!");
		}

		Logger.log("sql语句执行结果为：" + result);

		// A list result is flattened to text without brackets, e.g. [5] becomes "5" and [a, b]
		// becomes "a, b".
		if (result instanceof List) {
			result = result.toString().replaceAll("\\[", "").replaceAll("\\]", "");
		}

		return result;
	}


	/**
	 * 解析第一个code值  ---- ['C603!!|@bgq[eq(202006)]']
	 * @param code
	 * @return String
	 */
	private String parseFirstToken(String code) {
		String returnCode="";
		if(code!=null && !"".equals(code)){
			// The delimiters are the single characters [, ], ! and |, so "R1!!|X[Y]" splits into
			// R1, X and Y and R1 is returned; at most three tokens are read.
			StringTokenizer st = new StringTokenizer(code,"[]!!|");
			String tokens[] = new String[3];
			int i=0;
			while(st.hasMoreTokens() && i<tokens.length){
				tokens[i] = st.nextToken();
				i++;
			}
			returnCode = tokens[0];
		}
		return returnCode;
	}

	/**
	 * @param sql
	 * @param params
	 * @param verifyingParamsDTO
	 * @param wlbmList
	 * @return
	 * @remark 核心方法，将参数替换到sql中，包括@code，@reportid，@bgq，@zzjgdm，@dcdxxtm，@wlbm等标准参数
	 */
	private SqlParamDTO buildSqlParam(String sql, String params, VerifyingParamsDTO verifyingParamsDTO, List<String> wlbmList) {
		SqlParamDTO sqlParamDTO = new SqlParamDTO();

		//定义sql替换的参数及顺序
		HashMap<Integer, String> paramPositions = new HashMap<Integer, String>();	//用于存储sql中替换变量的顺序

		String code = "";

		//sql不能为空！
		if ((sql == null || "".equals(sql.trim()))) {
			Logger.log("SQL语句不能为空！");
			return null;
		}

		String trimmedSql = sql.trim();

		//首先检查sql是否允许执行
		boolean pass = checkSql(trimmedSql);
		if (!pass) {
			return null;
		} else {
			//检查sql是否使用cjcl.表空间的表
			if (trimmedSql.indexOf(" cjcl.") == -1) {		
				Logger.log("sql语句只能是cjcl.表空间的表");
			}
		}

		String reportId = "";
        // Splits params as parseFirstToken does, but keeps the first token as the report id and
        // the third as the code, e.g. "R1!!|X[Y]" gives R1 and Y; with fewer than three tokens,
        // code is null.
        if (params!=null && !"".equals(params)) {
            StringTokenizer st = new StringTokenizer(params,"[]!!|");
            String tokens[] = new String[3];
            int i=0;
            while(st.hasMoreTokens() && i<tokens.length){
                tokens[i] = st.nextToken();
                i++;
            }
            reportId = tokens[0];
            code = tokens[2];
        }

		// 替换sql语句中的@bgq、@reportid、@code，并在map中按位置保存替换变量。
		if (this.containsPlaceholder(sql, "@[b|B][g|G][q|Q]")) {//如果sql中曾包含@bgq查询条件
			// A required @bgq with no report year aborts the build, as does a required @reportid
			// with no report id below.
			String bgq = verifyingParamsDTO.getReportYear();
			if (bgq == null || "".equals(bgq)) {
				return null;
			}
			sql = this.replaceParamPlaceholder("@[b|B][g|G][q|Q]", sql, bgq, paramPositions);
		} 

		if (this.containsPlaceholder(sql, "@[r|R][e|E][p|P][o|O][r|R][t|T][i|I][d|D]")) {//如果sql中曾包含@reportid查询条件
			if (reportId == null || "".equals(reportId)) {
				return null;
			}
			sql = this.replaceParamPlaceholder("@[r|R][e|E][p|P][o|O][r|R][t|T][i|I][d|D]", sql, reportId, paramPositions);
		}
		
		if (this.containsPlaceholder(sql, "@[c|C][o|O][d|D][e|E]")) {//如果sql中曾包含@code查询条件
			// @code has no emptiness check, so a null or empty code is still recorded as its
			// value.
			sql = this.replaceParamPlaceholder("@[c|C][o|O][d|D][e|E]", sql, code, paramPositions);
		}

		String dcdxxtm = verifyingParamsDTO.getUnitCode();
		String zzjgdm = verifyingParamsDTO.getRegionCode();
		// The unit code falls back to the report period when TextUtil.isValid rejects it. If both
		// are empty, no SQL is built, even when the SQL has no @dcdxxtm.
		if (!TextUtil.isValid(dcdxxtm)) {
			dcdxxtm = verifyingParamsDTO.getReportPeriod();
		}

		// dcdxxtm为空时不生成sql
		if (dcdxxtm == null || "".equals(dcdxxtm)) {
			return null;
		} else {
			if (this.containsPlaceholder(sql, "@[d|D][c|C][d|D][x|X][x|X][t|T][m|M]")) {//如果sql中曾包含@dcdxxtm查询条件
				sql = this.replaceParamPlaceholder("@[d|D][c|C][d|D][x|X][x|X][t|T][m|M]", sql, dcdxxtm, paramPositions);
			}
			
			if (this.containsPlaceholder(sql, "@[z|Z][z|Z][j|J][g|G][d|D][m|M]")) {//如果sql中曾包含@zzjgdm查询条件
				sql = this.replaceParamPlaceholder("@[z|Z][z|Z][j|J][g|G][d|D][m|M]", sql, zzjgdm, paramPositions);
			}

			if (!wlbmList.isEmpty()) {
				// A single argument replaces every @wlbm. Several arguments replace the numbered
				// forms @wlbm1, @wlbm2 and so on, in order, directly in the SQL text rather than
				// through the parameter list.
				if (wlbmList.size() == 1) {
					sql = sql.replaceAll("@[w|W][l|L][b|B][m|M]", wlbmList.get(0));	
				}
				else {
					int i = 1;
					for (String wlbm : wlbmList) {
						sql = sql.replaceAll("@[w|W][l|L][b|B][m|M]"+i, wlbm);
						i++;
					}
				}
			}
		} 

		// Any @ left after all replacements rejects the SQL, including one inside a string
		// literal, which also catches unknown or misspelled placeholders.
		if (sql.indexOf("@") != -1) {
			Logger.log("sql语句格式错误：出现dcdxxtm，reportid，bgq，zzjgdm，code以外的查询条件或@后面的dcdxxtm，reportid，bgq，code不正确！");
			return null;
		} else {
			sqlParamDTO.setSql(sql);
			sqlParamDTO.setParamList(this.sortParamValues(paramPositions));
		}

		return sqlParamDTO;
	}

	/**
	 * @param paramPositions
	 * @return
	 * @remark 按占位符在sql中出现的位置对参数值排序
	 */
	private List<Object> sortParamValues(Map<Integer, String> paramPositions) {
		// HashMap keys come back in no set order, so keys and values are copied into parallel
		// lists and swap-sorted together by ascending position, e.g. {40=2020, 12=R1} becomes [R1,
		// 2020].
		List<Object> result = new ArrayList<Object>();
		List<Integer> indexList = new ArrayList<Integer>();
		for (Integer i : paramPositions.keySet()) {
			indexList.add(i);
			result.add(paramPositions.get(i));
		}

		int n = indexList.size();
		for (int i = 0; i < n - 1; i++) {
			for (int j = i + 1; j < n; j++) {
				if (indexList.get(i) >= indexList.get(j)) {
					Integer tempIndex = indexList.get(i);
					indexList.set(i, indexList.get(j));
					indexList.set(j, tempIndex);

					Object tempValue = result.get(i);
					result.set(i, result.get(j));
					result.set(j, tempValue);
				}
			}
		}

		return result;
	}

	/**
	 * @param pattern
	 * @param sql
	 * @param replacement
	 * @param paramPositions
	 * @return
	 * @remark 将sql中匹配的参数占位符替换成?，并按位置记录对应的参数值
	 */
	private String replaceParamPlaceholder(String pattern, String sql, String replacement, Map<Integer, String> paramPositions) {
		boolean found = false;
		// Every match start is recorded before replaceAll turns all matches into ?, so two @bgq
		// give two entries holding the report year.
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(sql);
		while(m.find()) {
			found = true;
			Integer i = m.start();
			paramPositions.put(i, replacement);
		}

		if (found) {
			return sql.replaceAll(pattern, "?");	
		} else {
			return sql;
		}
	}

	/**
	 * 验证sql语句是否允许执行，由子类实现。
	 * @param sql
	 * @return
	 */
	protected abstract boolean checkSql(String sql);

	/**
	 * 执行sql语句
	 * @param dao 用于执行sql的对象
	 * @param sqlParamDTO SqlParamDTO对象包含有sql语句及所有参数列表
	 * @return result 执行sql后的返回值
	 */
	protected abstract Object runSql(SqlExecutor dao, SqlParamDTO sqlParamDTO);

	/**
	 * @param sql
	 * @param pattern
	 * @return
	 * @remark 判断sql中是否包含参数占位符
	 */
	private boolean containsPlaceholder(String sql, String pattern) {
		return this.findPattern(sql, pattern);
	}

	/**
	 * @param sql
	 * @param pattern
	 * @return
	 * @remark 为子类校验语句是否包含关键字服务
	 */
	protected boolean matchesPattern(String sql, String pattern) {
		return this.findPattern(sql, pattern);
	}

	private boolean findPattern(String sql, String pattern) {
		// Reports whether the pattern matches anywhere; the loop stops at the first find.
		boolean find = false;

		Pattern p = Pattern.compile(pattern);
		Matcher m = null;

		m = p.matcher(sql);

		while(m.find()) {
			find = true;
			break;
		}

		return find;	
	}

}
