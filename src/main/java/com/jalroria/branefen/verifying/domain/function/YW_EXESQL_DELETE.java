/*
 * A variant of the SQL function that accepts only delete statements. checkSql refuses any update,
 * insert, create, drop or alter followed by a space, in any letter case, then requires the trimmed
 * text to begin with "delete ".
 */
package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.core.domain.model.SqlParamDTO;
import logging.Logger;

/**
 * 执行删除sql语句的函数
 *
 */
public class YW_EXESQL_DELETE extends AbstractYW_EXESQL {

	/**
	 * 不执行sql，返回null
	 * @param dao SqlExecutor对象
	 * @param sqlParamDTO
	 * @return null
	 */
	@Override
	protected Object runSql(SqlExecutor dao, SqlParamDTO sqlParamDTO) {
		return null;
	}
	
	/**
	 * 验证sql是否为删除语句
	 * @param sql
	 * @return
	 */
	@Override
	protected boolean checkSql(String sql) {
		boolean pass = false;		
		
		// Unlike the select variant, delete itself is absent from this list, since it is the
		// required statement.
		if (this.matchesPattern(sql, "[u|U][p|P][d|D][a|A][t|T][e|E] ") 	//update
				|| this.matchesPattern(sql, "[i|I][n|N][s|S][e|E][r|R][t|T] ") 	//insert
				|| this.matchesPattern(sql, "[c|C][r|R][e|E][a|A][t|T][e|E] ") 	//create
				|| this.matchesPattern(sql, "[d|D][r|R][o|O][p|P] ") 	//drop
				|| this.matchesPattern(sql, "[a|A][l|L][t|T][e|E][r|R] ") 	//alter
				) {	

			Logger.log("sql语句"+sql+"中有update、insert、create、alter或drop操作！请确认");

			return pass;
		}
		
		if (!"delete ".equalsIgnoreCase(sql.substring(0,7))) {
			Logger.log("sql语句"+sql+"中没有delete操作！不是查询语句，请确认！"); 
			return pass;
		}

		pass = true;
		return pass;
	}


}
