package com.jalroria.branefen.verifying.domain.function;

import app.report.dao.ReportDaoFactory;
import com.jalroria.branefen.common.model.BaoBiaoInfoDTO;
import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;
import com.jalroria.branefen.verifying.domain.model.VerifyingParamsDTO;
import com.jalroria.core.exception.ThtfException;

import java.util.Stack;
import java.util.StringTokenizer;

/**
 * 自定义函数YW_PRJCOUNT：按报表和任务取得SQL并执行,返回执行结果
 */
public class YW_PRJCOUNT extends AbstractFunction{

	/**
	 * Returns 0 when the runtime object for the task code is not a VerifyingParamsDTO. Throws
	 * when no SQL was obtained or when executeUpdate throws.
	 */
	@Override
	public Object execute(Stack stack) {
		int result = 0;
		String[] args = parseArgs(stack);
		String taskCd = args[0];
		String reportID = args[3];
		// Index 3 holds the report name and index 4 the looked-up SQL, both filled in by
		// parseArgs.
		String sql = args[4];
		if (sql == null) {
			throw new IllegalStateException("未取得SQL: " + taskCd);
		}
		if (getRuntimeObject(taskCd) instanceof VerifyingParamsDTO) {
			SqlExecutor sqlHelper = ((VerifyingParamsDTO) getRuntimeObject(taskCd)).getVerifyingContext().getSqlExecutor();
			try {
				result = sqlHelper.executeUpdate(reportID,taskCd,sql);
			} catch (ThtfException e) {
				throw new RuntimeException(e);
			}
		}
		return new Integer(result);
	}

	/**
	 * Expects exactly one String on the stack and pops it. Errors are printed, not thrown, so
	 * callers may get a partly filled array.
	 */
	public static String[] parseArgs(Stack stack) {
		String[] args = new String[5];
		try {
			if (stack.size() != 1) {
				throw new IllegalArgumentException("参数个数错误，参数个数为1个String");
			}
			Object obj = stack.peek();
			if (!(obj instanceof String)) {
				throw new IllegalArgumentException("参数类型不正确");
			}
			int i = 0;
			String arg = stack.pop().toString();
			// Each of '[', ']', '!' and '|' is a separate delimiter, so "T1[a]b" gives args 0 to 2
			// as "T1", "a", "b".
			StringTokenizer stringTokenizer = new StringTokenizer(arg, "[]!!|");
			while (stringTokenizer.hasMoreTokens() && i < args.length) {
				args[i] = stringTokenizer.nextToken();
				i++;
			}
			try {
				// The runtime object for the task code is the VerifyingParamsDTO that execute uses;
				// only a BaoBiaoInfoDTO gives the report name, otherwise the fourth token stays.
				Object runtimeObject = getRuntimeObject(args[0]);
				BaoBiaoInfoDTO bbInfoDto = runtimeObject instanceof BaoBiaoInfoDTO ? (BaoBiaoInfoDTO) runtimeObject : null;
				if (bbInfoDto == null) {
					throw new ThtfException("获得运行时bbInfoDto失败");
				}

				// Overwrites any fourth token with the report name taken from the runtime object.
				args[3] = bbInfoDto.getReportName();
			} catch (ThtfException e) {
				e.printStackTrace();
			}
			// The SQL is looked up by report name and task code.
			args[4] =ReportDaoFactory.getReportLookup().findSql(args[3],args[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return args;
	}
	
}
