package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  存放查询报表信息时的sql和参数
 *
 */
public class SqlAndParamDTO implements Serializable
{

}
