/*
 * One catalog entry with its dm, mc and lb values, a cached row View and three checked flags.
 * getName and setName read and write mc, so the inherited name and setMc share a single field.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto;

import android.view.View;

public class CatalogDTO extends BaseTwoDimensionDTO {

    private String dm;

    private String mc;

    /** 存放视图对象, 加快索引   */
    private View tag;

    /**
     * All three flags start false. Per the javadoc below, a change is found by comparing current
     * against init. The init value then drives the database step, because current has already been
     * overwritten.
     */
    private boolean isCheckedOnDefault = false;

    private boolean isCheckedOnInit = false;

    private boolean isCheckedOnCurrent = false;

    private String lb;

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getDm() {
        return dm;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getMc() {
        return mc;
    }

    public void setIsCheckedOnInit(boolean isCheckedOnInit) {
        this.isCheckedOnInit = isCheckedOnInit;
    }
    /**
     *
     * @return 返回目录初始化值, 与 {@link CatalogDTO#setIsCheckedOnCurrent(boolean)} 成组使用 <P/>
     * 首先判断 当前值是否改变, 通过对比 {@link CatalogDTO#isCheckedOnCurrent},然后使用此值进行数据库操作<p/>
     *     <p/>
     * 如果使用 {@link #isCheckedOnCurrent} 进行数据库操作, 当前值已经被修改
     */
    public boolean isCheckedOnInit() {
        return isCheckedOnInit;
    }

    public void setIsCheckedOnCurrent(boolean isCheckedOnCurrent) {
        this.isCheckedOnCurrent = isCheckedOnCurrent;
    }
    /**
     *
     * @return 返回当前目录选中值, 与 {@link CatalogDTO#setIsCheckedOnCurrent(boolean)} 成组使用 <P/>
     */
    public boolean isCheckedOnCurrent() {
        return isCheckedOnCurrent;
    }

    public void setIsCheckedOnDefault(boolean isCheckedOnDefault) {
        this.isCheckedOnDefault = isCheckedOnDefault;
    }

    public boolean isCheckedOnDefault() {
        return isCheckedOnDefault;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getLb() {
        return lb;
    }

    /**
     * Maps the inherited name onto mc, so a later setMc also changes what getName returns.
     */
    @Override
    public String getName() {
        return mc;
    }

    @Override
    public void setName(String name) {
        this.mc = name;
    }

    public View getTag() {
        return tag;
    }

    /**
     * The DTO keeps a direct reference to the view it is given, so that view stays reachable for
     * as long as the DTO is held.
     */
    public void setTag(View tag) {
        this.tag = tag;
    }
}
