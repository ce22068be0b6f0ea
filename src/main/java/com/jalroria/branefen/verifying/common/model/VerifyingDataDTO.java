package com.jalroria.branefen.verifying.common.model;

import com.jalroria.branefen.collection.domain.model.ViewDataDTO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校验数据
 */
public class VerifyingDataDTO implements Serializable {
    /*
     * 是否已加载数据
     */
    private boolean loaded = false;

    /*
     * code:view数据
     */
    private Map<String,List<ViewDataDTO>> dataMap = new HashMap<>();
}
