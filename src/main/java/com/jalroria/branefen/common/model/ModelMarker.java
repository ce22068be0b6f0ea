package com.jalroria.branefen.common.model;

/**
 * model层的标识接口<br>
 * 
 */
public abstract interface ModelMarker {
}
