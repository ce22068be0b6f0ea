package com.jalroria.branefen.verify.transfers.dto;

import java.io.Serializable;

/**
 * Data Transfer Object
 */
public class DTOContainer implements Serializable {
}
