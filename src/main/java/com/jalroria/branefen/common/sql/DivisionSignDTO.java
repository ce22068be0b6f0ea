/*
 * Empty serializable type; it declares no fields or methods.
 */
package com.jalroria.branefen.common.sql;

import java.io.Serializable;

public class DivisionSignDTO implements Serializable {
}
