/*
 * Base bean for items of a two-dimensional table, such as catalog and title entries. It holds a
 * display name plus the width, per-line height and line number set during layout. name is
 * protected so subclasses can set it directly, and the int fields read zero until layout sets
 * them.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto;

/**
 * 平面表条目（目录、标题）的基类：显示名称与布局时算出的宽、高和所在行
 */
public class BaseTwoDimensionDTO {

    protected String name;

    /** 显示宽度 */
    private int displayWidth;

    /** 每行的显示高度 */
    private int displayHeight;

    /** 所在行号 */
    private int lineNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }
}
