/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class Region implements Serializable {
	public Region() {
	}
}
