package com.jalroria.branefen.verifying.common.model;

import java.io.Serializable;

/**
 * 校验规则重要信息
 */
public class RuleInfoDTO implements Serializable {
}
