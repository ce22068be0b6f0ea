package com.jalroria.branefen.common.facade.guihsj.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户定义离群类规则
 */
public class RulePO implements Serializable{

    /**
     * 离群检查类型
     */
    private String ruleType="1";
    /**
     * 离群检查规则
     */
    private List ruleList=new ArrayList();

}
