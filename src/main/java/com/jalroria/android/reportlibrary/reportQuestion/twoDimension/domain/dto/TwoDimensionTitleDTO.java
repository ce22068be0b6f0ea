/*
 * One two-dimension title entry. It carries the catalog identifiers wlid, code, line_no, wlbm,
 * dcdxxtm and zzjgdm. It also holds the checked, default, all-data-finish, screen-item and
 * can-keep flags, plus references to the views that display it. There is no logic beyond getters
 * and setters, so callers must keep the flags and views consistent.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto;

import android.view.View;
import android.widget.ImageView;

public class TwoDimensionTitleDTO extends BaseTwoDimensionDTO {


    /**
     * isChecked and isDefault start false explicitly. allDataFinish, screenItem and canKeep have
     * no initializer, so they also start false, while every String and view field starts null.
     */
    private boolean isChecked = false;

    private View view;

    private String wlid; // 目录id

    private String code;

    private String line_no;

    private boolean isDefault = false;

    private boolean allDataFinish;

    private String wlbm;

    private String dcdxxtm;

    private String zzjgdm;

    private String updateName;

    /**
     * The image and text view fields hold direct references, so an instance keeps those views
     * reachable for as long as the instance itself is kept.
     */
    private ImageView imageView;

    private ImageView floatFinishImageView;

    private boolean screenItem;

    private View floatTextView;

    private boolean canKeep;

    private String notDeleteInfo;

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The setter for isDefault is named setDefault, while the one for isChecked is setIsChecked,
     * so the two do not follow one naming pattern.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getWlid() {
        return wlid;
    }

    public void setWlid(String wlid) {
        this.wlid = wlid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLine_no() {
        return line_no;
    }

    public void setLine_no(String line_no) {
        this.line_no = line_no;
    }

    public boolean isAllDataFinish() {
        return allDataFinish;
    }

    public String getWlbm() {
        return wlbm;
    }

    public void setWlbm(String wlbm) {
        this.wlbm = wlbm;
    }

    public String getDcdxxtm() {
        return dcdxxtm;
    }

    public void setDcdxxtm(String dcdxxtm) {
        this.dcdxxtm = dcdxxtm;
    }

    public String getZzjgdm() {
        return zzjgdm;
    }

    public void setZzjgdm(String zzjgdm) {
        this.zzjgdm = zzjgdm;
    }

    /**
     * Only stores the flag and triggers nothing else.
     */
    public void setAllDataFinish(boolean allDataFinish) {
        this.allDataFinish = allDataFinish;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getFloatFinishImageView() {
        return floatFinishImageView;
    }

    public void setFloatFinishImageView(ImageView floatFinishImageView) {
        this.floatFinishImageView = floatFinishImageView;
    }

    public boolean isScreenItem() {
        return screenItem;
    }

    public void setScreenItem(boolean screenItem) {
        this.screenItem = screenItem;
    }

    public View getFloatTextView() {
        return floatTextView;
    }

    public void setFloatTextView(View floatTextView) {
        this.floatTextView = floatTextView;
    }

    public boolean isCanKeep() {
        return canKeep;
    }

    public void setCanKeep(boolean canKeep) {
        this.canKeep = canKeep;
    }

    public String getNotDeleteInfo() {
        return notDeleteInfo;
    }

    public void setNotDeleteInfo(String notDeleteInfo) {
        this.notDeleteInfo = notDeleteInfo;
    }
}
