package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  描述：统计指页
 */
public class TjzyDTO implements Serializable
{
}
