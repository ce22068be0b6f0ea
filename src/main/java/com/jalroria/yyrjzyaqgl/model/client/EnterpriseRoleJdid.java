/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.client;

import java.io.Serializable;

/**
 * 供客户端查询枚举选择集合使用
 * */
public class EnterpriseRoleJdid implements Serializable {
	public EnterpriseRoleJdid() {
	}
}
