/*
 * Serializable paging settings, defaulting to ten rows per page, page 1, start 1, ascending order.
 */
package com.jalroria.android.commonlibrary.db;

import java.io.Serializable;

public class PageInfo implements Serializable {
    private int pageSize = 10;
    private int pageNum = 1;
    private int pageStart = 1;
    private String sortOrder = "ASC";

}
