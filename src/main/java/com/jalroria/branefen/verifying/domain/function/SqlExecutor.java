/*
 * Runs SQL for rule functions: list and single-value queries from a SqlParamDTO, and updates
 * returning an int.
 */
package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.core.domain.model.SqlParamDTO;

import java.util.List;

public interface SqlExecutor {

	public List<Object> queryList(SqlParamDTO sqlParam);
	public Object querySingle(SqlParamDTO sqlParam);
	public int executeUpdate(String bbId,String taskId,String sql);
}
