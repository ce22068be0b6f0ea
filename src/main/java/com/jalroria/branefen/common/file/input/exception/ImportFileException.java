/*
 * ThtfException subclass whose detail string starts empty rather than null.
 */
package com.jalroria.branefen.common.file.input.exception;

import com.jalroria.core.exception.ThtfException;

public class ImportFileException extends ThtfException {
    /** 具体企业编码或其他详细信息 */
    private String detail = "";
}
