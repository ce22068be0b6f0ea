package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  ComboBox的model
 */
public class SelectDTO implements Serializable{

    /** 下拉框值 */
    private String  value = "";

    /** 下拉框显示标签 */
    private String  label = "";


}
