package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.core.domain.model.SqlParamDTO;

/**
 * 执行sql函数函数, extends AbstractYW_EXESQL_SELECT.java
 *
 */
public class YW_EXESQL extends AbstractYW_EXESQL_SELECT {

	/**
	 * 执行参数化sql语句
	 * @param dao SqlExecutor对象
	 * @param sqlParamDTO SqlParamDTO对象
	 * @return Object
	 */
	@Override
	protected Object runSql(SqlExecutor dao, SqlParamDTO sqlParamDTO) {

		return dao.querySingle(sqlParamDTO);		

	}

}
