package com.jalroria.android.reportlibrary.verifyAndSkip.domain.model.dto;

/**
 * 校验与跳转的基类数据
 */
public class BaseVerifyAndSkipDTO {

}
