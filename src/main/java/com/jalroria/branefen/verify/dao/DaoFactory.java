/*
 * Holds one process-wide DAO in a static field; the getter returns null until a setter call.
 */
package com.jalroria.branefen.verify.dao;

/**
 * 校验DAO工厂，由部署方注册具体实现
 */
public class DaoFactory {

	private static AbstractFastExpressionDAO abstractFastExpressionDAO;

	public static AbstractFastExpressionDAO getAbstractFastExpressionDAO() {
		return abstractFastExpressionDAO;
	}

	public static void setAbstractFastExpressionDAO(AbstractFastExpressionDAO dao) {
		abstractFastExpressionDAO = dao;
	}
}
