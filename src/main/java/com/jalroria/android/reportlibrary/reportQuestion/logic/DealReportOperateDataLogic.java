/*
 * `dealReportOperateData` creates an anonymous ReportOperateLogic whose toast handler does nothing
 * and whose dialog factory returns null, then drops the instance without calling anything on it.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.app.AlertDialog;

import app.report2.ReportOperateLogic;

import com.jalroria.android.commonlibrary.widget.DialogCallback;

public class DealReportOperateDataLogic {
    public void dealReportOperateData(){
        new ReportOperateLogic(){

            @Override
            protected void showToastForException(String msg) {

            }

            @Override
            protected AlertDialog getDialogSureOrCancel(String title, String msg, DialogCallback callback) {
                return null;
            }
        };
    }
}
