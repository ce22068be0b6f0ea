package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  封装查询所需分页等参数
 */
public class QueryParaDTO implements Serializable
{
    /** 当前页 */
    private int pageIndex = 0;
    /** 是否全查 */
    private boolean queryAll = false;

   

    

}
