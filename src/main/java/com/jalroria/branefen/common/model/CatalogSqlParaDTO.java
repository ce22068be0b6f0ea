package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  查询目录时sql里带的参数的东西
 */
public class CatalogSqlParaDTO implements Serializable
{
}
