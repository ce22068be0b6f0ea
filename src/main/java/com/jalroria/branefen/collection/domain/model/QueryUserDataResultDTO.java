/*
 * Serializable result holder whose only state is a private found flag, initially false.
 */
package com.jalroria.branefen.collection.domain.model;

import java.io.Serializable;

public class QueryUserDataResultDTO implements Serializable {
	private boolean found = false;
}
