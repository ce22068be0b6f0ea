/*
 * Keeps one ReportConnectMVPDataDTO in a static field so code without a direct reference can reach
 * it. Each set replaces the value for all readers, and get returns null until set is first called.
 */
package com.jalroria.android.reportlibrary.config;

import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;

/**
 * 传参类
 */

public class ReportModel {

    private static ReportConnectMVPDataDTO reportConnectMVPDataDTO;//传递的ReportConnectMVPDataDTO

    public static ReportConnectMVPDataDTO getReportConnectMVPDataDTO() {
        return reportConnectMVPDataDTO;
    }

    public static void setReportConnectMVPDataDTO(ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
        ReportModel.reportConnectMVPDataDTO = reportConnectMVPDataDTO;
    }
}
