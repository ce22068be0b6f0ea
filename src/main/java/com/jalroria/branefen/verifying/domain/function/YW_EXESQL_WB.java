/*
 * Passes the prepared SqlParamDTO to SqlExecutor.queryList and returns the resulting list
 * unchanged.
 */
package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.core.domain.model.SqlParamDTO;

/**
 * 工作簿函数中直接执行一段SQL查询语句,返回结果列表
 */
public class YW_EXESQL_WB extends AbstractYW_EXESQL_SELECT {

	@Override
	protected Object runSql(SqlExecutor sqlExecutor,SqlParamDTO sqlParam){
		return sqlExecutor.queryList(sqlParam);
	}
}
