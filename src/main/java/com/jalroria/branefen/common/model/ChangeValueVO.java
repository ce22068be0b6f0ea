/*
 * Serializable holder of a before value, an after value and a change key, all initially null.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 自定义表里修改值
 */
public class ChangeValueVO  implements Serializable{

    /** 修改前值 */
    private String beforeValue=null;
    /** 修改后值 */
    private String afterValue=null;
    private String changeKey=null;

}
