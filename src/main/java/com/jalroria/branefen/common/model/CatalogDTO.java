package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  目录
 */
public class CatalogDTO implements Serializable
{
}
