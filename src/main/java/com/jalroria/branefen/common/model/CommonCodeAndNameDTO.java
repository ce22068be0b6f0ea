package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 编码和名称<br>
 * 
 */
public class CommonCodeAndNameDTO implements Serializable {
}
