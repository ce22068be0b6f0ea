/*
 * Serializable holder of a report name, read through its single getter.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  报表DTO
 */
public class BaoBiaoInfoDTO implements Serializable
{
    /** 报表名称 */
    private String reportName;

    public String getReportName() {
        return reportName;
    }
}
