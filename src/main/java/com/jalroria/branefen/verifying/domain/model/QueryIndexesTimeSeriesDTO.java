package com.jalroria.branefen.verifying.domain.model;

import java.io.Serializable;

/**
 * QueryIndexesTimeSeriesDTO(查询指标)
 */
public class QueryIndexesTimeSeriesDTO implements Serializable{
}
