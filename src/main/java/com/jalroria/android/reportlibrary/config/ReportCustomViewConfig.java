/*
 * Defines the string codes that configure custom report views: component types, custom control
 * types, value types, expand and add-button switches, and region table names, plus one field name
 * constant. Each enum keeps its code in a field set by its constructor and returns it unchanged.
 * No method here maps a code back to a constant, so callers match codes themselves.
 */
package com.jalroria.android.reportlibrary.config;

public class ReportCustomViewConfig {

    public static final String ML_FIELDNAME_CJDM = "CJDM";

    /**
     * Codes are signed, from Camera "-4" up to DateTime "5", and none is "1". An incoming "1"
     * therefore matches no constant.
     */
    public enum component_type {
        Sign("-3"),
        Lable("-2"),
        EditText("-1"),
        RadioGroup("0"),
        AutoComplete("2"),
        Spinner("3"),
        CheckBoxGroup("4"),
        Camera("-4"),
        DateTime("5");

        String val;

        private component_type(String val) {
            this.val = val;
        }

        public String val() {
            return this.val;
        }

    }

    /**
     * MLMC holds "MLMC:" including the trailing colon, the same string as customControl_type.MLMC,
     * so any comparison must include the colon.
     */
    public enum BlockCustomControl {
        MLMC("MLMC:");

        String val;

        BlockCustomControl(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * ageStyle is "0", while yearStyle and monthStyle are "1" and "2".
     */
    public enum YearMonthAge {
        yearStyle("1"),
        monthStyle("2"),
        ageStyle("0");

        String val;

        YearMonthAge(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

    public enum expandList {
        expand("1"),//展开
        collopse("0");//不展开

        String val;

        private expandList(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    public enum addButton {
        showAddButton("1"),//显示增加按钮
        noButton("0");//隐藏增加按钮

        String val;

        private addButton(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    /**
     * 自定义控件类型
     */
    public enum customControl_type {
        /**
         * Codes are case-sensitive and mix lower case ("camera", "xzqh"), upper case ("GPS") and
         * mixed case ("SimilarXzqh"). equals with "Camera" would therefore not match Camera.
         */
        Camera("camera"),//照相
        ValueType("valuetype"),//传真不传值。
        RJSR("rjsr"),
        SCAN_DATA("SCAN_DATA"),//扫描监测点
        Xzqh("xzqh"),
        XZQH_CHINESE("xzqh_chinese"),
        SimilarXzqh("SimilarXzqh"),
        GPS("GPS"),//获取gps
        NUMERICA("numerica"),//大写数字
        YearMonthAge("YearMonthAge"),//年月 岁切换
        RadioGroup_Edit("RadioGroup_Edit"),//传真不传值
        CheckBoxGroup("CheckBoxGroup"),
        RadioGroup_FromDB("RadioGroup_FromDB"),//传真传值
        NormalRadioGroup_Choose("NormalRadioGroup_Choose"),//不联动
        Spinner_FromDB("Spinner_FromDB"),
        AutoComplete_FromDB("AutoComplete_FromDB"),
        YCT("YCT"),//阅处提交
        MLMC("MLMC:"),//目录名称
        SX("SX"),//排水户
        TEXTAREA("TEXTAREA"),//TEXTAREA
        SCREEN_BUTTON("SCREEN_BUTTON"),//根据调查单元筛选数据
        BUTTON("BUTTON"),//常规button
        BUTTON_PICK_SQL("BUTTON_PICK_SQL"),//常规button
        CUSTOM_NUM_KEY("CUSTOM_NUM_KEY"),//自定义数字键盘
        EDITTEXT_BOX("EDITTEXT_BOX"),//框列EditText
        ONE_LINE("ONE_LINE"),//一行样式重
        RMB_CONVERSION("RMB_CONVERSION"),//rmb大小写换
        DATE_TIME_WITH_NULL("DATE_TIME_WITH_NULL"),//支持返回null的时间控件(注意：返回参数未""而不是null)
        SX_WITH_MONTH("SX_WITH_MONTH"),//可获取指定月数后len月时间
        SELECT_YEAR_WITH_MONTH("SELECT_YEAR_WITH_MONTH"),//选择年月时间
        VISIBLE_CODE_WITH_CONTENT("VISIBLE_CODE_WITH_CONTENT");//填写案件不展示编号，只展示右侧Button控件的title

        String val;

        private customControl_type(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    /**
     * number is "0", text "1" and custom "2", so declaration order differs from code order.
     */
    public enum component_valueType {
        text("1"),//文本值
        number("0"),//数字值
        custom("2");//自定义
        String val;

        private component_valueType(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    /**
     * GONE is "0". The two catalog variants are "1" and "2", read through getVal().
     */
    public enum COMPONENT_GONE {//隐藏camera组件
        GONE("0"),
        CONTAIN_CATALOG_GONE("1"),
        UNCONTAIN_CATALOG_GONE("2");

        String val;

        private COMPONENT_GONE(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }

    }

    /**
     * B01 to B05 hold names of the form MV_CJ_XZQH_*, while B06 holds "06", which follows a
     * different form.
     */
    public enum XzqhBM {
        B01("MV_CJ_XZQH_SJ"),
        B02("MV_CJ_XZQH_DS"),
        B03("MV_CJ_XZQH_QX"),
        B04("MV_CJ_XZQH_XZ"),
        B05("MV_CJ_XZQH_JX"),
        B06("06");

        private String val;

        XzqhBM(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }
}
