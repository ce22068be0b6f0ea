/*
 * Holds groups of enum constants for the report library, each tied to one string code. The code is
 * fixed in the constructor and returned by an accessor, so callers store and compare the code
 * rather than the ordinal. Accessor names differ by enum: val(), getValue() or getVale(). The same
 * code, such as "1", recurs in many enums, so a code only has meaning together with its enum.
 * GZQZXDM is the only enum here with a lookup from a code back to a constant.
 */
package com.jalroria.android.reportlibrary.config;

public class EnumManager {

    /**
     * With a single constant, val() on this enum can only ever yield "1".
     */
    public enum BLOCK_SHOW_TYPE {
        SHOW_BLOCK("1");
        private String val;

        private BLOCK_SHOW_TYPE(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    /**
     * Codes run "1" to "6" in declaration order and are unique within this enum. Nothing here maps
     * a code back to a constant, so callers compare incoming codes against val() themselves.
     */
    public enum GZ_SKIP_TYPE {
        VALUE_CHANGE_VERIFY("1"),//js编写时，定为属性值发生变化进行校验
        SKIP("2"), //js编写时，定为跳转
        SKIP_ENABLE_SAVE_DATA("3"), //点击跳转按钮进行保存
        SKIP_CLOSE_BLOCK_SAVE_DATA("4"),//点击跳转按钮，区块隐藏时必填校验去除并保存数据
        SKIP_ENABLE_VIEW_GONE("5"),//启用隐藏的组件
        BLOCK_ALL_VIEW_ENABLE("6");//启用全部区块的组件

        private String val;

        private GZ_SKIP_TYPE(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    /**
     * UNDEFINED holds "-1" and is the fallback returned by getGZQZXDM. A to D hold "1" to "4".
     */
    public enum GZQZXDM {//规则区长下达密级（与规则编写无关）
        UNDEFINED("-1"),
        A("1"),//1为绝密
        B("2"),
        C("3"),
        D("4"),
        ;

        String value;

        private GZQZXDM(String value) {
            this.value = value;
        }

        public String val() {
            return value;
        }

        /**
         * Calls equals on each constant's own non-null code in turn, so a null argument does not
         * throw and simply falls through to UNDEFINED. For example, "3" matches C, while "5", ""
         * or null return UNDEFINED. "-1" also ends at UNDEFINED, through the else branch rather
         * than a match. A new constant needs its own branch here, or this method will never return
         * it.
         */
        public static GZQZXDM getGZQZXDM(String val) {
            if (A.val().equals(val)) {
                return GZQZXDM.A;
            } else if (B.val().equals(val)) {
                return GZQZXDM.B;
            } else if (C.val().equals(val)) {
                return GZQZXDM.C;
            } else if (D.val().equals(val)) {
                return GZQZXDM.D;
            } else {
                return GZQZXDM.UNDEFINED;
            }
        }
    }

    /**
     * Three codes are four digits ("1001" to "1003"), while UPDATE_DCDX is "2". All are read
     * through getValue().
     */
    public enum UPDATE_DCDX_TYPE {
        VALUE_CHANGE("1001"),
        NO_VALUE_CHANGE("1002"),
        UPDATE_WITH_DIALOG("1003"),
        UPDATE_DCDX("2");

        private String value;

        private UPDATE_DCDX_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * SAVE_FAILED is "-1" while the other outcomes run "1" to "4", so the codes are not one
     * ascending sequence.
     */
    public enum SaveReturnType {//保存报表返回类型
        FIRST_INTO_REPORT_NO_CHANGE("1"),//第一次进入报表未进行操作
        SAVE_NO_CHANGE("2"),//已进行保存后未进行操作
        NEED_SAVE_DATA("3"),//需要进行保存
        SAVE_SUCCESS("4"),//保存成功
        SAVE_FAILED("-1");//保存失败

        private String value;

        private SaveReturnType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TASK_TYPE {
        thtfffdx("13"),//费用调查
        thtfdflz("12");//电费流转单

        private String val;

        private TASK_TYPE(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    /**
     * Each value is a java.util.Formatter pattern that zero-pads its first argument, an integer,
     * to a fixed width. String.format(FOUR_CODE.val(), 7) gives "0007", THREE_CODE gives "007" and
     * TWO_CODE gives "07". A wider number, such as 12345 with FOUR_CODE, prints in full. A
     * non-integer argument makes format throw IllegalFormatConversionException.
     */
    public enum CODE_FORMAT {//编码格式
        FOUR_CODE("%1$04d"),
        THREE_CODE("%1$03d"),
        TWO_CODE("%1$02d");

        private String val;

        private CODE_FORMAT(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    public enum TABLE_STYLE {//二维表格展示形式
        ONE_DIMENSION("1"),//一维独立报表
        TWO_DIMENSION_FIXED_LENGTH("2"),//二维固定长度
        TWO_DIMENSION_EXPAND("3");//二维行列延伸

        private String val;

        private TABLE_STYLE(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    public enum VERIFY_TYPE {//验证类型
        SINGLE_VERIFY("1"),//单表验证
        BATCH_VERIFY("2");//套表验证

        private String value;

        private VERIFY_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Six collection modes are coded "1" to "6" and read with getValue().
     */
    public enum TWODIMENSION_DC_TYPE {//二维问题采集方式（从报表返回报表列表时选择使用）
        ADD_FROM_DC("1"),//从动成表中带出主键信息
        DELETE_THEN_ADD("2"),//先删除主键和动成表信息再进行添加
        ADD_VALUE_FOR_IDENTITY("3"),//写入身份证号（若二维表无身份证号字段）
        INIT_REPORT_ADD_DC("4"),//初始化报表时自动添加动成表信息
        INIT_ONE_DIMENSION_DC("5"),//初始化一维报表默认从第一条动成表信息为点带出
        ONE_DIMENSION_DC("6");//一维表格带出动成表默认数据

        private String value;

        private TWODIMENSION_DC_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Codes rise from the report level "1" through block and row to the question level "4".
     */
    public enum REPORT_TREE_STRUCT {//报表树层级类型
        REPORT("1"),//报表级
        BLOCK("2"),//区块级
        ROW("3"),//行级
        QUESTION("4");//问题级

        private String val;

        private REPORT_TREE_STRUCT(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }

    }

    public enum APP_TYPE {//应用类型
        android("1");

        private String val;

        private APP_TYPE(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    public enum SpinnerLayoutStyleEnum {//下拉框布局类型
        KEY_VALUE("1"),
        NOKEY_VALUE("2"),
        NOKEY_VALUE_ICON("3"),
        NOKEY_VALUE_GRACITY("4");//值居中显示

        private String value;

        private SpinnerLayoutStyleEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ViewOptionDealType {//将配置项在布局文件中定义，根据布局文件类型来决定如何处理
        KEEP("1"),//保持当前可编辑性（不做处理）
        HIDE("2"),//隐藏当前组件
        ENABLE("3");//激活当前组件

        private String value;

        private ViewOptionDealType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Codes start at "2" for city, so no constant holds "1".
     */
    public enum AdministrativeType {//行政区划级别
        city("2"),//市级行政区划
        county("3"),//县级行政区划
        township("4"),//镇级行政区划
        village("5");//村级行政区划

        private String value;

        private AdministrativeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * VALUE_CHANGE here is "5", unlike UPDATE_DCDX_TYPE.VALUE_CHANGE "1001". The two share a name
     * but not a code.
     */
    public enum PickAndUpdateDataPosition {//二维表格新增数据发生位置，加载后初始化的当前动成表数据
        INIT_CURRENT_DCDX("1"),//初始化采集单
        AFTER_SAVE_DATE("2"),//保存数据后进行发生变化
        AFTER_VERIFY("3"),//发生在验证后
        EMPTY_USER("4"),//为生成系统用户时，更新已发生关系的二维数据
        VALUE_CHANGE("5");//属性值发生变化后发生处理

        private String val;

        private PickAndUpdateDataPosition(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }
    }

    public enum TwoDimensionAddCallBackType {
        ADD_SUCCESS("1"),//添加成功
        EQUAL_MAX_CHOICE("2"),//动成表数据已达上限
        SHOW_FRAGMENT_CATALOG_CLASSIFY("3");//显示选项目目录点弹框

        private String value;

        private TwoDimensionAddCallBackType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TWO_DIMENSION_ADD_TYPE {
        AUTO_INCREASE("1"),//自增表格
        FIX_CATALOG("2"),//定目录表格---根据编码配置情况添加指定二维表数据
        SCREEN_DATA("3");// 根据条件筛选数据---根据编码配置情况在多条动成表数据中筛选添加指定二维表数据解决思路

        private String val;

        private TWO_DIMENSION_ADD_TYPE(String val) {
            this.val = val;
        }

        public String val() {
            return val;
        }

    }

    /**
     * Codes start at "0" for EDITTEXT rather than at "1".
     */
    public enum TWO_DIMENSION_ADD_VIEW_TYPE {//二维表格中添加的view显示类型
        EDITTEXT("0"),//输入框
        SPINNER("1");//下拉框

        private String value;

        private TWO_DIMENSION_ADD_VIEW_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The accessor is getVale(), named after its field, so calls written as getValue() will not
     * compile against this enum.
     */
    public enum REPORT_TYPE {
        COMMON_REPORT("1"),
        PROJECT_REPORT("2");

        private String vale;

        private REPORT_TYPE(String vale) {
            this.vale = vale;
        }

        public String getVale() {
            return vale;
        }

    }

}
