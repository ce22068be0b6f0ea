package com.jalroria.branefen.verifying.common.model;

import java.io.Serializable;

/**
 * 公式校验结果
 */
public class VerifyingResultDTO implements Serializable {
}
