/*
 * Serializable class declaring no fields or methods of its own.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

public class WlccExportDTO implements Serializable {

}
