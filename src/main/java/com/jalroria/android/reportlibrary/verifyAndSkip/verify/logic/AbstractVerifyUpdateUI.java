/*
 * Declares the UI callbacks that verification logic can call. Every method has an empty body, so a
 * subclass overrides only the callbacks it needs and the rest do nothing. The class is abstract
 * but declares no abstract method, so it cannot be created directly yet forces nothing on
 * subclasses.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic;

import android.content.Intent;

import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

public abstract class AbstractVerifyUpdateUI {

    /**
     * 显示校验错误信息
     *
     * @param cwxxDTO 错误信息
     */
    public void showVerifyErrorInfo(List<CwxxDTO> cwxxDTO, boolean isWarn) {

    }

    /**
     * 显示当前报表的批量校验结果
     *
     * @param cwxxDTO 错误信息
     */
    public void showBatchVerifyWithCurrentReport(List<CwxxDTO> cwxxDTO, boolean isWarn) {
    }

    /**
     * 显示批量校验结果
     *
     * @param cwxxDTO 错误信息
     */
    public void showBatchVerifySuccessResult(List<CwxxDTO> cwxxDTO, List<TableValueDto> cwTableViews,
                                                String projectNames) {

    }

    /**
     * 显示批量校验结果
     *
     * @param cwxxDTO 错误信息
     */
    public void showBatchVerifySuccessResult(List<CwxxDTO> cwxxDTO, List<TableValueDto> cwTableViews, boolean isWarn) {

    }

    /**
     * 校验失败
     */
    public void verifyFailed(String message) {

    }

    /**
     * Does nothing by default; a subclass supplies the behaviour if it needs this callback.
     */
    public void openChangeReport() {

    }

    /**
     * 发送广播
     */
    public void sendBroadcast(Intent intent) {

    }

    /**
     * 打开阻断
     */

    public void openBlockView(String strBDSJWLBM, String id, String fileVerifyUrl, CharSequence errorIds, String cwid) {

    }

    /**
     * 发送服务
     */
    public void sendService(Intent intent) {
    }

    /**
     * Does nothing by default, so callers can invoke it on any subclass without checking.
     */
    public void firstIntoReportWithNoValueChange() {

    }

    public void gotoNextPageOrReport() {

    }

    /**
     * This default ignores the flag; what true or false means is up to the overriding subclass.
     */
    public void  setDispatchTouchEvent(boolean is){

    }
}
