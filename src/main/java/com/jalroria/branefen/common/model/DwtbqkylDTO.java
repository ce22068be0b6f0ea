package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  说明：上报情况预览表
 */
public class DwtbqkylDTO implements Serializable
{
    /**单位填报情况*/
    private String value = "";
   
}
