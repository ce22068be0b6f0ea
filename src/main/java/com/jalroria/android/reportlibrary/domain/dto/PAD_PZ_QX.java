/*
 * Holds one non-final static string whose value is NEXTDEAL.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class PAD_PZ_QX {
	/**
	 * 下一步校验
	 */
	public static String NEXT_BUTTON_VERIFY = "NEXTDEAL";
}
