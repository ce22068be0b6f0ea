/*
 * Serializable value object whose identity is its report ID string. Two instances compare equal
 * only when both carry the same non-null, non-empty ID, and the hash code is derived from that ID
 * alone.
 */
package com.jalroria.branefen.common.facade.guihsj.model;

import java.io.Serializable;

public class ReportPO implements Serializable{
    /**
     * 报表ID
     */
    private String reportId;




    public String getReportId() {
        return reportId;
    }

    /**
     * A null or empty ID on either side makes the result false, even when comparing an instance
     * with itself.
     */
    public boolean equals(Object object){
        if(object==null || !(object instanceof ReportPO)){
            return false;
        }
        if(reportId==null || ((ReportPO)object).getReportId()==null){
            return false;
        }
        if(reportId.equals("") || ((ReportPO)object).getReportId().equals("")){
            return false;
        }

        return this.reportId.equals(((ReportPO)object).getReportId());
    }

    /**
     * A null ID hashes to 0.
     */
    public int hashCode(){
        return reportId==null ? 0 : reportId.hashCode();
    }


}
