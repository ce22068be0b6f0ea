package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 统计结果基础信息表对象
 */
public class WlbTjjgInfoDTO implements Serializable {
}
