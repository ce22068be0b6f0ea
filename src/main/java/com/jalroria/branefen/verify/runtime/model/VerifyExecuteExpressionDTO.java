/*
 * Groups the VerifyExpressionDTO items built from one expression with its ExpRule location list;
 * the constructor creates an empty expression list but leaves the location list null.
 */
package com.jalroria.branefen.verify.runtime.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:规则表达式</p>
 */
public class VerifyExecuteExpressionDTO {

    /**
     * ExpressionDTO表达式转变为VerifyExpressionDTO的集合
     */
    private List<VerifyExpressionDTO> verifyExpressionList;

    /**
     * 该表达式位置
     */
    private List<ExpRule> expressionLocationList;

    public VerifyExecuteExpressionDTO(){
        this.verifyExpressionList = new ArrayList<>();
    }

    public List<VerifyExpressionDTO> getVerifyExpressionList() {
        return verifyExpressionList;
    }

    public void setVerifyExpressionList(List<VerifyExpressionDTO> verifyExpressionList) {
        this.verifyExpressionList = verifyExpressionList;
    }

    public List<ExpRule> getExpressionLocationList() {
        return expressionLocationList;
    }

    public void setExpressionLocationList(List<ExpRule> expressionLocationList) {
        this.expressionLocationList = expressionLocationList;
    }
}
