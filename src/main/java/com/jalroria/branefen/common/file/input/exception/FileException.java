/*
 * Checked exception type whose detail string starts empty rather than null.
 */
package com.jalroria.branefen.common.file.input.exception;

public class FileException extends Exception{
    private String detail = "";
}
