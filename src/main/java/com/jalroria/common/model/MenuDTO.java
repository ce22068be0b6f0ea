package com.jalroria.common.model;

import java.io.Serializable;

/** 
 * 代表一个菜单的对象类<br>
 */
public class MenuDTO implements Serializable {

}
