/*
 * Names the verify-and-skip table and its columns. The fields are static but not final, so any
 * code can reassign them.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.domain.model.dto;

/**
 * 校验与跳转数据类型
 */
public class VerifyAndSkipDTO {

    /**
     * 校验跳转的表名
     */
    public static String TABLENAME = "TB_PDA_REPORT_VERIFYANDSKIP";
    public static String ZD = "ZD";
    public static String MRSJZ = "MRSJZ";//缺省值
    public static String NEXT_REPORT = "NEXT_VERIFY";//是否继续校验
    public static String FINISH_VERIFY = "FINISH_VERIFY";//完成校验

}
