/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class Sjglid implements Serializable {
	public Sjglid() {
	}
}
