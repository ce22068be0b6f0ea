package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 统计报表填报配置实体类
 */
public class TemplateConfigDTO implements Serializable{
    
    //模板代码
    private String templateCode=null;
    
    //模板名称
    private String templateName=null;
    
    //模板描述
    private String templateDesc=null;

}
