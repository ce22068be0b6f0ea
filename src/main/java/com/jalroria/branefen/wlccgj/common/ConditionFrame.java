/*
 * Serializable marker class whose private constructor keeps other classes from creating instances.
 */
package com.jalroria.branefen.wlccgj.common;

import java.io.Serializable;

/**
 * 统计查询的条件框架<br>
 */
public class ConditionFrame implements Serializable {
    
    private ConditionFrame() {}
    
}
