package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  填报人员部分DTO
 */
public class RespondentsIdentifyingDTO implements Serializable
{

}
