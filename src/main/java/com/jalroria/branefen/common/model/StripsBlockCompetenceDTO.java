package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  描述：带区块基层数据的删除权限
 *
 */
public class StripsBlockCompetenceDTO  implements Serializable
{
  
}
