/*
 * Plain holder for the texts, icon name, code and edit flag that describe how an operation is
 * shown, plus a View to anchor it to. Nothing here computes or validates anything. Every accessor
 * only stores or returns its field as given.
 */
package app.report.model;

import android.view.View;

public class OperateDisplay {
    private String title;
    private String message;
    private String hint;
    private String label;
    private String caption;
    private String detail;
    private String subtitle;
    /**
     * Kept as a name string, and nothing in this class resolves it to an image.
     */
    private String iconName;
    private String category;
    private String code;
    /**
     * Starts false, so a display stays read-only until setEditable(true) is called.
     */
    private boolean editable = false;
    private String extra;
    private String tag;
    private String payload;
    private String note;
    private String remark;
    /**
     * Holds the Android View object itself, not an id. An instance therefore keeps that view
     * reachable for as long as the instance is held.
     */
    private View anchorView;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
