package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 离群格子坐标<br>
 * 
 */
public class XYInfo  implements Serializable{

}
