/*
 * Restricts the SQL functions to plain queries. checkSql rejects any statement containing delete,
 * update, insert, create, drop or alter followed by a space, in any letter case. Otherwise it
 * requires the text to start with "select ".
 */
package com.jalroria.branefen.verifying.domain.function;

import logging.Logger;

/**
 * 执行查询sql的函数基类
 *
 */
public abstract class AbstractYW_EXESQL_SELECT extends AbstractYW_EXESQL {

	/**
	 * 验证sql是否为查询语句
	 * @param sql
	 * @return
	 */
	@Override
	protected boolean checkSql(String sql) {
		boolean pass = false;

		//删除、更新、插入、创建、删除表、修改表等操作
		if (this.matchesPattern(sql, "[d|D][e|E][l|L][e|E][t|T][e|E] ") 	//delete
				|| this.matchesPattern(sql, "[u|U][p|P][d|D][a|A][t|T][e|E] ") 	//update
				|| this.matchesPattern(sql, "[i|I][n|N][s|S][e|E][r|R][t|T] ") 	//insert
				|| this.matchesPattern(sql, "[c|C][r|R][e|E][a|A][t|T][e|E] ") 	//create
				|| this.matchesPattern(sql, "[d|D][r|R][o|O][p|P] ") 	//drop
				|| this.matchesPattern(sql, "[a|A][l|L][t|T][e|E][r|R] ") 	//alter
				) {	

			Logger.log("sql语句"+sql+"中有delete、update、insert、create、alter或drop操作！请确认"); 

			return pass;
		}

		// The trimmed SQL must begin with "select" and a space, in any letter case.
		if (!"select ".equalsIgnoreCase(sql.substring(0,7))) {
			Logger.log("sql语句"+sql+"中没有select操作！不是查询语句，请确认！"); 
			return pass;
		}

		pass = true;

		return pass;
	}

}
