/*
 * Serializable base for query objects whose only state is a private offset string that starts as
 * "0".
 */
package com.jalroria.branefen.collection.domain.model;

import java.io.Serializable;

public class BaseQueryDTO implements Serializable {
	private String offset = "0";
}
