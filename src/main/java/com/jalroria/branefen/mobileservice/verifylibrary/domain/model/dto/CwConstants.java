/*
 * Holds one table name and its ID and remark column names as non-final, shared static strings.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto;

public class CwConstants {

    public static String CW_DATA_TABLE = "CJ_CW_CWSJ";

    public static String CW_ID_COLUMN = "CWID";

    public static String CW_REMARK_COLUMN = "CWSM";

}
