package com.jalroria.android.reportlibrary.config.base;

/**
 *  presenter和view的交互接口
 */
public interface BaseUpdateView {}
