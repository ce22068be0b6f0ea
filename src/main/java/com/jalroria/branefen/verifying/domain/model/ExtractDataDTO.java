package com.jalroria.branefen.verifying.domain.model;

import java.io.Serializable;

/**
 * ExtractDataDTO(抽取的Value)
 */
public class ExtractDataDTO implements Serializable{
}
