/*
 * Serializable type holding only an enabled flag that starts true.
 */
package com.jalroria.branefen.common.sql;

import java.io.Serializable;

public class SegmentExpressionDTO implements Serializable {
	/** 控制该表达式是否启用. */
	private boolean enabled = true;

}
