package com.jalroria.android.reportlibrary.verifyAndSkip.verify.model.dto;

import com.jalroria.android.reportlibrary.verifyAndSkip.domain.model.dto.BaseVerifyAndSkipDTO;

/**
 * 值改变时校验的数据
 */
public class VerifyDTO extends BaseVerifyAndSkipDTO {

}
