package com.jalroria.branefen.verify.runtime.model;

/**
 * <p>Description: [封装后表达式的参数 PackageNewParamDTO ]</p>
 */
public class PackageNewParamDTO {
}
