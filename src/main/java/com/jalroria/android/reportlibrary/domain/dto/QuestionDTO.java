/*
 * Holds one report-form question as fastjson reads it. Each annotated field is filled from the
 * JSON key named in its JSONField: questionType as an int, the "items" array as a CellDTO list,
 * and every other key as a string. A key missing from the JSON leaves its field null, or 0 for
 * questionType. Each of the 39 keys has one matching constant, so code that walks the raw JSON
 * object can reach the same entries without binding to this class. compontView ties the question
 * to an Android View and is filled only by setCompontView. Accessors read and write fields
 * directly, and only getCustomControl changes a value on the way out.
 */
package com.jalroria.android.reportlibrary.domain.dto;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * One question of a report form. Most flags are strings such as "0" or "1", not booleans, and each
 * JSONField name must stay equal to its JSON_CONFIG_KEY constant below.
 */
public class QuestionDTO implements Serializable, Cloneable {
    /**
     * The JSON key is "text" but the field and its accessors are named prefixText, so searching
     * for the key name will not lead to the getter.
     */
    @JSONField(name = "text")
    private String prefixText;
    @JSONField(name = "suffixText")
    private String suffixText;
    /**
     * valueType and length stay as strings, and nothing in this class checks value against either
     * of them.
     */
    @JSONField(name = "valueType")
    private String valueType;
    @JSONField(name = "length")
    private String length;
    /**
     * type (key "type") is a separate entry from questionType (key "questionType"); the two differ
     * in Java type and in constant.
     */
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "wlbMc")
    private String wlbMc;
    @JSONField(name = "wlbZd")
    private String wlbZd;
    /**
     * The only int among the keyed fields, so a missing "questionType" key leaves 0, and 0 cannot
     * be told apart from an absent key.
     */
    @JSONField(name = "questionType")
    private int questionType;
    @JSONField(name = "isNegative")//值是否为负数
    private String isNegative;
    @JSONField(name = "havePrefixIcon")//是否有二维相关按钮
    private String havePrefixIcon;
    @JSONField(name = "prefixIconIsGone")//表单结构左侧icon图标是否隐藏：返回0文件夹，返回1文件
    private String prefixIconIsGone;
    /**
     * This two-state flag is kept as text, so an equals check treats "1", " 1" and "01" as three
     * different values, and a null from a missing key matches neither state.
     */
    @JSONField(name = "sameLine")//表单结构下一个布局是否另起一行：1换行，0同一行
    private String sameLine;
    @JSONField(name = "scale")//零售户摊派结构上级经营户、总销量、总销售额、滞销烟总量、通过率文本的字体占比
    private String scale;
    /**
     * Bound from the "items" key; it stays null, not an empty list, when the key is missing, so
     * readers of getQuestionCells must check for null.
     */
    @JSONField(name = "items")//表单结构的每道题候选项和所有扩展结构属性
    private List<CellDTO> questionCells;
    /**
     * The answer is stored as a String whatever valueType says, so a numeric answer has to be
     * parsed by whoever reads it.
     */
    @JSONField(name = "value")
    private String value;
    @JSONField(name = "dmName")//零售户、烟草公司、地市公司、省公司等基础数据编码
    private String dmName;
    @JSONField(name = "dmCode")//零售户、烟草公司、地市公司、省公司等基础数据编码
    private String dmCode;
    @JSONField(name = "dmWhere")//零售户、烟草公司、地市公司、省公司等过滤条件编码
    private String dmWhere;
    @JSONField(name = "signTable")//按照数据表内关联组成关系
    private String signTable;
    @JSONField(name = "signColumn")//按照数据表内关联组成关系
    private String signColumn;
    @JSONField(name = "relatingRelation")//按照数据表内关联组成关系
    private String relatingRelation;
    /**
     * Like the other flags this is a string, and an absent key leaves null, which is neither "0"
     * nor "1".
     */
    @JSONField(name = "canEdit")//题是否可以编辑，0、可以，1、不可以
    private String canEdit;
    /**
     * The key is "dmWlbmc" with a lower-case m, while the field and its accessors use dmWlbMc;
     * JSON_CONFIG_KEY_REPORT_QUESTION_dmWlbMc keeps the key's spelling.
     */
    @JSONField(name = "dmWlbmc")//字典内容表名称
    private String dmWlbMc;
    @JSONField(name = "zbjs")
    private String zbjs;
    @JSONField(name = "isNull")//题是否为必填，0、否，1、是
    private String isNull;
    @JSONField(name = "labelId")//题的labelId
    private String labelId;
    @JSONField(name = "dateTimeFormat")//题为时间样式时设置具体时间格式，如yyyy-MM-dd HH:mm:ss
    private String dateTimeFormat;
    @JSONField(name = "showCode")//题选择相关的选项是否显示code，是:1，否:0,默认不显示，如显示，则格式为“code:showType”
    private String showCode;
    @JSONField(name = "showType")//题选择相关的选项是否显示code的样式
    private String showType;
    /**
     * Readers get this through getCustomControl, so a null or blank value here reaches them as ""
     * rather than null.
     */
    @JSONField(name = "customControl")//定义题的自定义控件，user用户、date日期、company公司（选择当前sessionuser权限内）、company_all公司（不管session权限公司）、role角色（带公司、不带公司、多个）
    private String customControl;
    @JSONField(name = "wlid")//题号
    private String wlid;
    @JSONField(name = "unitText")//单位
    private String unitText;

    @JSONField(name = "needHide")//人表上方的展开按钮
    private String needHide;
    @JSONField(name = "needCenter")//竖向居中
    private String needCenter;
    @JSONField(name = "shrink")//是否收缩数字
    private String shrink;

    /**
     * The three margins are plain strings with no unit or number parsing in this class; null means
     * the key was absent.
     */
    @JSONField(name = "marginTop")//顶端空白
    private String marginTop;
    @JSONField(name = "marginBottom")//底部空白
    private String marginBottom;
    @JSONField(name = "marginRight")//右侧空白
    private String marginRight;


    /**
     * The key is "linewidth" in lower case while the field is lineWidth, so the two spellings must
     * not be swapped when editing either side.
     */
    @JSONField(name = "linewidth")//分割线粗细，1粗，0细
    private String lineWidth;

    /**
     * tableName and columnName have no JSONField name, so they get values only through their setters.
     */
    private String tableName;//只用来判断是否是空数据，当question是空数据时这个字段才有用
    private String columnName;//与tableName配合使用

    /**
     * These values repeat the JSONField names above. Renaming a key in one place and not the other splits
     * them.
     */
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_SCALE = "scale";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_SAMELINE = "sameLine";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_prefixIconIsGone = "prefixIconIsGone";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_havePrefixIcon = "havePrefixIcon";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_isNull = "isNull";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_ISNEGATIVE = "isNegative";
    /**
     * Key of questionType; not to be confused with JSON_CONFIG_KEY_REPORT_QUESTION_type, whose
     * value is "type".
     */
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_TYPE = "questionType";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_customControl = "customControl";
    /**
     * Named without QUESTION, unlike its neighbours, but it is still the key of this class's
     * shrink field.
     */
    public static final String JSON_CONFIG_KEY_REPORT_SHRINK = "shrink";//是否收缩
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_dateTimeFormat = "dateTimeFormat";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_LINEWIDTH = "linewidth";

    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_NEEDCENTER = "needCenter";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_NEEDHIDE = "needHide";
    public final static String JSON_CONFIG_KEY_REPORT_QUESTION_MARGINTOP = "marginTop";
    public final static String JSON_CONFIG_KEY_REPORT_QUESTION_MARGINBOTTOM = "marginBottom";
    public final static String JSON_CONFIG_KEY_REPORT_QUESTION_MARGINRIGHT = "marginRight";
    public final static String JSON_CONFIG_KEY_REPORT_QUESTION_showType = "showType";
    public final static String JSON_CONFIG_KEY_REPORT_QUESTION_showCode = "showCode";
    public final static String JSON_CONFIG_KEY_REPORT_QUESTION_canEdit = "canEdit";
    public final static String JSON_CONFIG_KEY_REPORT_QUESTION_suffixText = "suffixText";
    public final static String JSON_CONFIG_KEY_REPORT_QUESTION_wlid = "wlid";
    /**
     * Key of prefixText; no field in this class is named text.
     */
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_text = "text";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_zbjs = "zbjs";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_value = "value";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_valueType = "valueType";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_labelId = "labelId";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_type = "type";
    /**
     * Key of questionCells: the constant says CELLS while the JSON entry is "items".
     */
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_CELLS = "items";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_length = "length";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_signColumn = "signColumn";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_signTable = "signTable";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_relatingRelation = "relatingRelation";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_dmCode = "dmCode";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_dmName = "dmName";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_dmWhere = "dmWhere";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_dmWlbMc = "dmWlbmc";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_wlbMc = "wlbMc";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_wlbZd = "wlbZd";
    public static final String JSON_CONFIG_KEY_REPORT_QUESTION_unitText = "unitText";
    /**
     * No JSONField and no key constant cover this field; it stays null until setCompontView is
     * called.
     */
    private View compontView;

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getSameLine() {
        return sameLine;
    }

    public void setSameLine(String sameLine) {
        this.sameLine = sameLine;
    }

    public String getPrefixIconIsGone() {
        return prefixIconIsGone;
    }

    public void setPrefixIconIsGone(String prefixIconIsGone) {
        this.prefixIconIsGone = prefixIconIsGone;
    }

    public String getHavePrefixIcon() {
        return havePrefixIcon;
    }

    public void setHavePrefixIcon(String havePrefixIcon) {
        this.havePrefixIcon = havePrefixIcon;
    }

    public String getIsNegative() {
        return isNegative;
    }

    public void setIsNegative(String isNegative) {
        this.isNegative = isNegative;
    }

    public String getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(String lineWidth) {
        this.lineWidth = lineWidth;
    }

    public String getMarginTop() {
        return marginTop;
    }
    public String getMarginBottom() {
        return marginBottom;
    }
    public String getMarginRight() {
        return marginRight;
    }

    public String getNeedHide() {
        return needHide;
    }

    public String getNeedCenter() {
        return needCenter;
    }

    public String getShrink() {
        return shrink;
    }

    public int getQuestionType() {
        return questionType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this question;
     * null when "items" was absent.
     */
    public List<CellDTO> getQuestionCells() {
        return questionCells;
    }

    public String getWlbMc() {
        return wlbMc;
    }

    public String getWlbZd() {
        return wlbZd;
    }

    public String getWlid() {
        return wlid;
    }

    public void setWlid(String wlid) {
        this.wlid = wlid;
    }

    public String getDmWlbMc() {
        return dmWlbMc;
    }

    public String getDmName() {
        return dmName;
    }

    public String getDmCode() {
        return dmCode;
    }

    public String getDmWhere() {
        return dmWhere;
    }

    public String getSignTable() {
        return signTable;
    }

    public String getSignColumn() {
        return signColumn;
    }

    public String getRelatingRelation() {
        return relatingRelation;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public String getIsNull() {
        return isNull;
    }

    public String getSuffixText() {
        return suffixText;
    }

    public String getPrefixText() {
        return prefixText;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLength() {
        return length;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }

    public String getZbjs() {
        return zbjs;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public String getShowCode() {
        return showCode;
    }

    public String getShowType() {
        return showType;
    }

    /**
     * Null until setCompontView has been called on this instance.
     */
    public View getCompontView() {
        return compontView;
    }

    public void setCompontView(View compontView) {
        this.compontView = compontView;
    }

    public String getUnitText() {
        return unitText;
    }

    /**
     * For example, null or "  " comes back as "", while "date" comes back unchanged, so "" is the
     * single result for any unset control.
     */
    public String getCustomControl() {
        // Returns "" instead of the stored value whenever StringUtils.isBlank(customControl) holds. Callers
        // compare the result against the control names listed on the field.
        return StringUtils.isBlank(customControl) ? "" : customControl;
    }

    public void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }
    public void setMarginBottom(String marginBottom) {
        this.marginBottom = marginBottom;
    }
    public void setMarginRight(String marginRight) {
        this.marginRight = marginRight;
    }

    public void setNeedHide(String needHide) {
        this.needHide = needHide;
    }

    public void setNeedCenter(String needCenter) {
        this.needCenter = needCenter;
    }

    public void setShrink(String shrink) {
        this.shrink = shrink;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setQuestionCells(List<CellDTO> questionCells) {
        this.questionCells = questionCells;
    }

    public void setWlbMc(String wlbMc) {
        this.wlbMc = wlbMc;
    }

    public void setWlbZd(String wlbZd) {
        this.wlbZd = wlbZd;
    }

    public void setDmWlbMc(String dmWlbMc) {
        this.dmWlbMc = dmWlbMc;
    }

    public void setDmName(String dmName) {
        this.dmName = dmName;
    }

    public void setDmCode(String dmCode) {
        this.dmCode = dmCode;
    }

    public void setDmWhere(String dmWhere) {
        this.dmWhere = dmWhere;
    }

    public void setSignTable(String signTable) {
        this.signTable = signTable;
    }

    public void setSignColumn(String signColumn) {
        this.signColumn = signColumn;
    }

    public void setRelatingRelation(String relatingRelation) {
        this.relatingRelation = relatingRelation;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public void setZbjs(String zbjs) {
        this.zbjs = zbjs;
    }

    public void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    /**
     * Stores the value as given; blank values are turned into "" only when read through the
     * getter.
     */
    public void setCustomControl(String customControl) {
        this.customControl = customControl;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
