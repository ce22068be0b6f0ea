package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  退回修改原通知表Model
 */
public class BackModifyNoticeDTO implements Serializable
{

}
