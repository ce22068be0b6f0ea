/*
 * Groups the verification error messages with the error cells they produce; both lists start empty
 * rather than null.
 */
package com.jalroria.branefen.verifying.domain.model;

import com.jalroria.branefen.common.model.CwdwDTO;
import com.jalroria.branefen.common.model.CwxxDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErrorInfoMangeDTO implements Serializable {
	/**
     * 审核错误信息列表
     */
    private List<CwxxDTO> cwxxList = new ArrayList<CwxxDTO>();
    /**
     * 形成错误单元列表
     */
    private List<CwdwDTO> cwdwList = new ArrayList<CwdwDTO>();

}
