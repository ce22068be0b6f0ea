package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  报告期
 */
public class BgqDTO implements Serializable
{
}
