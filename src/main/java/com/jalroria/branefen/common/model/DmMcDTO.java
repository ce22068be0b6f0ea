/*
 * Serializable code-and-name pair with a parent code and name, all defaulting to empty strings.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

public class DmMcDTO  implements Serializable{
	private String code = "";
	private String name = "";
	private String parentCode = "";
	private String parentName = "";
}
