/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 用户数据授权需要数据结构载体
 * */
public class YhsqData implements Serializable {
	public YhsqData() {
	}
}
