package com.jalroria.core.domain.logic;

/**
 * 业务逻辑的公共基类
 */
public abstract class CommonLogic {

}
