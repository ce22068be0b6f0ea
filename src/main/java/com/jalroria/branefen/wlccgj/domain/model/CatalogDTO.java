/*
 * Serializable class with no state and a public no-argument constructor.
 */
package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 按大类管理分册向导实体
 */
public class CatalogDTO implements Serializable{
    
    public CatalogDTO() {
    }
}
