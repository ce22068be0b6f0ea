package com.jalroria.android.reportlibrary.singleUpload.logic;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

/**
 * Gives empty default callbacks for the upload screen, covering verification errors, upload
 * failure and upload success, which a screen overrides to refresh itself.
 */
public abstract class AbstractUploadUpdateUI {
    /**
     * 校验完成且存在错误信息时的页面更新
     * @param cwxxDTOS
     */
    public void verifySuccess(List<CwxxDTO> cwxxDTOS){};

    /**
     * 上报失败的页面更新
     * @param msg
     */
    public void uploadFailed(String msg){};

    /**
     * 上报成功后页面刷新功能重写该方法
     *
     */
    public void uploadSuccess(){};
}
