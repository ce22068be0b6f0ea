/*
 * Serializable holder of one string exposed through a getter; it is null on a new instance.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class GyTjZyDTO implements Serializable {
	private String tjZyValue;// 统计专业值

	public GyTjZyDTO() {
	}

	public String getTjZyValue() {
		return tjZyValue;
	}
}
