/*
 * Limits YW_EXESQL_UPDATE to statements that begin with update and contain none of delete, insert,
 * create, drop or alter; checkSql logs the reason whenever it refuses one.
 */
package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.core.domain.model.SqlParamDTO;
import logging.Logger;

/**
 * 自定义函数YW_EXESQL_UPDATE实现,专门用于执行update语句
 * 参数：sql语句
 */
public class YW_EXESQL_UPDATE extends AbstractYW_EXESQL{
    @Override
    protected Object runSql(SqlExecutor sqlExecutor, SqlParamDTO sqlParam) {
        return null;
    }

    @Override
    protected boolean checkSql(String sql) {
        boolean pass=false;
        // Each keyword is spelled with one character class per letter, so case does not matter,
        // and every pattern ends in a space.
        if (matchesPattern(sql,"[d|D][e|E][l|L][e|E][t|T][e|E] ")||matchesPattern(sql,"[i|I][n|N][s|S][e|E][r|R][t|T] ")
                || matchesPattern(sql,"[c|C][r|R][e|E][a|A][t|T][e|E] ")
                || matchesPattern(sql,"[d|D][r|R][o|O][p|P] ")|| matchesPattern(sql,"[a|A][l|L][t|T][e|E][r|R] ")){
            Logger.log("sql语句" + sql + "中有delete、insert、create、alter或drop操作！请确认");
        }else if (! (("update ".equalsIgnoreCase(sql.substring(0,7))))){
            Logger.log("sql语句" + sql + "中没有update操作！不是查询语句，请确认！");
        }else{
            pass=true;
        }
        return pass;
    }
}
