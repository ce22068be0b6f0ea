package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao;

/**
 * 查询再设计之前的报表
 */
public class RedesignReportDao extends BaseQueryDao{
	
}
