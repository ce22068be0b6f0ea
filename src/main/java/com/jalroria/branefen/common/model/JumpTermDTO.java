package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 跳转项 
 */
public class JumpTermDTO implements Serializable
{

}
