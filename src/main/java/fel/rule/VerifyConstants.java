/*
 * Gathers shared context keys, flags and codes for rule verification as public static fields,
 * along with helpers that build generated class names for rules. The fields are not final, so any
 * code can reassign them at run time. The name helpers compose "Rule_" names from a category and a
 * rule id. getCompileClassName builds a fully qualified name and passes the rule id through
 * sanitizeName.
 */
package fel.rule;

import java.util.HashMap;
import java.util.Map;

public class VerifyConstants {

    // ********** 公共 **************

    public static boolean debugMode               = false;                       // 调试模式

    public static String  specialMethodClassIndexKey = "SPECIAL_METHOD_CLASS_INDEX";
    public static String  dwxtmParam              = "DWXTM";
    public static String  xmidParam               = "XMID";
    public static String  timeParamName           = "TIME_PARAM_NAME";
    public static String  felKey                  = "FEL";                       // 表达式
    public static String  classVersionKey         = "CLASS_VERSION";             // 规则编译的类的版本
    public static String  currentProjectIdKey     = "CURRENT_PROJECT_ID";        // 当前项目id
    public static String  classRuleIdParamName    = "CLASS_PARAM_NAME_RULEID";   // 规则id
    public static String  packageParamName        = "PACKAGE_PARAM_NAME";        // 类package
    public static String  verifyDataKey           = "_VIRIFY_DATA";
    public static String  rwidPrefix              = "PREFIX_RWID";               // rwid前缀
    public static String  bhPrefix                = "PREFIX_BH";                 // 编号前缀
    public static String  namePrefix              = "PREFIX_";                   // 类名前缀
    /**
     * Text forms of 1 and 0; RuleDefaultValues appends ".0" to these when it writes default
     * assignments.
     */
    public static String  oneValue                = "1";
    public static String  zeroValue               = "0";
    public static String  twoValue                = "2";
    /**
     * A data-type entry equal to this string marks a variable as numeric in RuleDefaultValues.
     */
    public static String  numberTypeValue         = "1";

    /**
     * Boxed defaults that RuleDefaultValues stores into the context for null numeric variables.
     */
    public static Double  zeroDouble              = 0.0;
    public static Double  oneDouble               = 1.0;
    public static Double  nullDouble              = null;

    public static String  emptyString             = "";

    /**
     * defaultRowLimit copies this value when the class is initialized, so reassigning rowLimit
     * later does not change it.
     */
    public static int     rowLimit                = 20;

    public static String  toDoubleFunc            = "TODOUBLE";
    public static String  toStringFunc            = "TOSTRING";
    public static String  bgqAllValue             = "BGQ_ALL";
    public static String  xmAllValue              = "XM_ALL";

    /**
     * categoryOne and categoryOneAlt hold the same string, so equality checks cannot tell them
     * apart.
     */
    public static String  categoryOne             = "1";
    public static String  categoryOneAlt          = "1";
    public static String  categoryTwo             = "2";
    public static String  categoryThree           = "3";

    // ********** 行规则 *************

    public static int     defaultRowLimit         = rowLimit;

    public static String  rowExprType             = "EXPRESSION_TYPE_ROW";
    public static String  rowExprGeneral          = "EXPRESSION_TYPE_ROW_GENERAL";
    public static String  rowExprYes              = "EXPRESSION_TYPE_ROW_YES";
    public static String  rowExprNo               = "EXPRESSION_TYPE_ROW_NO";

    // ********** 列规则 *************

    public static String  colExprType             = "EXPRESSION_TYPE_COL";
    public static String  colExprGeneral          = "EXPRESSION_TYPE_COL_GENERAL";
    public static String  colExprYes              = "EXPRESSION_TYPE_COL_YES";
    public static String  colExprNo               = "EXPRESSION_TYPE_COL_NO";
    public static String  colExprMl               = "EXPRESSION_TYPE_COL_ML";
    public static String  colExprKfz              = "EXPRESSION_TYPE_COL_KFZ";
    public static String  colExprCw               = "EXPRESSION_TYPE_COL_CW";

    // ********** 单元规则 ************

    public static String  celExprType             = "EXPRESSION_TYPE_CEL";
    public static String  celExprGeneral          = "EXPRESSION_TYPE_CEL_GENERAL";
    public static String  celExprMlCode           = "EXPRESSION_TYPE_CEL_ML_CODE";
    public static String  celExprBs               = "EXPRESSION_TYPE_CEL_BS";
    public static String  celExprFqh              = "EXPRESSION_TYPE_CEL_FQH";
    /**
     * Holds the same string as celExprType, so a stored type matches either constant.
     */
    public static String  bothExprType            = "EXPRESSION_TYPE_CEL";       // 行、列表达式都有时按单元规则
    /**
     * Holds the same string as colExprType.
     */
    public static String  REMARK                  = "EXPRESSION_TYPE_COL";       // 多值（如sum(xxx)）按指标查询的规则为列规则
    public static String  fqhKey                  = "FQH";

    /**
     * Single characters and short strings used as separators and markers; backslashString holds
     * one backslash character.
     */
    public static char    hashChar                = '#';
    public static char    closeBracketChar        = ']';
    public static char    openBracketChar         = '[';
    public static char    closeParenChar          = ')';
    public static char    openParenChar           = '(';
    public static String  pipeSeparator           = "|";
    public static String  underscoreSeparator     = "_";
    public static String  doubleBangMarker        = "!!";
    public static String  backslashString         = "\\";
    public static String  yesFlag                 = "Y";
    public static String  noFlag                  = "N";
    public static String  commaSeparator          = ",";
    public static String  statusValue1            = "1";
    public static String  statusValue2            = "2";
    public static String  statusValue3            = "3";
    public static String  dataStatusCodeKey       = "DATA_STATUS_CODE";
    public static String  currentReportIdKey      = "CURRENT_VERIFY_REPORTID";
    public static String  currentBgqKey           = "CURRENT_BGQ";
    public static String  currentZzjgdmKey        = "CURRENT_ZZJGDM";
    public static String  currentDcdxxtmKey       = "CURRENT_DCDXXTM";
    public static String  currentDwxtmKey         = "CURRENT_DWXTM";
    public static String  currentUserDataKey      = "CURRENT_USERDATA";
    public static String  gzytfldmKey             = "GZYTFLDM";
    public static String  designReportInfoKey     = "DESIGN_REPORT_INFO";
    public static String  ruleExpressionKey       = "RULE_EXPRESSION";
    public static String  oldRuleExpressionKey    = "OLD_RULE_EXPRESSION";
    public static String  ruleParamValueListKey   = "RULE_PARAM_VALUE_LIST";
    public static String  ruleExpressionDtoKey    = "RULE_EXPRESSION_DTO";
    public static String  code0                   = "0";
    public static String  code1                   = "1";
    public static String  code2                   = "2";
    public static String  code3                   = "3";
    public static String  code4                   = "4";
    public static String  code5                   = "5";
    public static String  classFilePathKey        = "CLASS_FILE_PATH";
    public static String  classFileNameKey        = "CLASS_FILE_NAME";
    public static String  classRuleNumberKey      = "CLASS_RULE_NUMBER";
    public static String  classFileSizeKey        = "CLASS_FILE_SIZE";
    public static String  classFileArrayKey       = "CLASS_FILE_ARRAY";
    /**
     * Source text of the calls I1() and I2(), kept as literal strings.
     */
    public static String  i1CallString            = "I1()";
    public static String  i2CallString            = "I2()";

    /**
     * Maps each Roman numeral character from Ⅰ to Ⅹ to a digit one less than the numeral followed
     * by an underscore, for use by sanitizeName.
     */
    private static Map<String, String> unicodeRomanNumeralMap;

    static {
        // Filled once when the class is initialized, before any call to sanitizeName can read it.
        unicodeRomanNumeralMap = new HashMap<String, String>();
        unicodeRomanNumeralMap.put("Ⅰ", "0_");
        unicodeRomanNumeralMap.put("Ⅱ", "1_");
        unicodeRomanNumeralMap.put("Ⅲ", "2_");
        unicodeRomanNumeralMap.put("Ⅳ", "3_");
        unicodeRomanNumeralMap.put("Ⅴ", "4_");
        unicodeRomanNumeralMap.put("Ⅵ", "5_");
        unicodeRomanNumeralMap.put("Ⅶ", "6_");
        unicodeRomanNumeralMap.put("Ⅷ", "7_");
        unicodeRomanNumeralMap.put("Ⅸ", "8_");
        unicodeRomanNumeralMap.put("Ⅹ", "9_");
    }

    /**
     * 如果模型中数据的类型是数字类型，那么公式中如果有为空的数据，则需要置为0
     */
    public static String getDataTypeParamName(String dataType) {
        // Builds the context key for a variable's data type; "A" gives "A_DATA_TYPE_PARAM_NAME",
        // the key RuleDefaultValues reads.
        return dataType + "_DATA_TYPE_PARAM_NAME";
    }

    public static String getLogicClassName(String category, String rwid, int logicLevel) {

        String className = null;
        // Level 0 leaves out the level: category "1" and rwid "R9" give "Rule_1_R9_Logic", while
        // level 2 gives "Rule_1_R9_2Logic"; the rwid is inserted as given.
        if (logicLevel != 0) {
            className = "Rule_" + category + "_" + rwid + "_" + logicLevel + "Logic";
        }
        else {
            className = "Rule_" + category + "_" + rwid + "_Logic";
        }
        return className;
    }

    /**
     * Follows the same pattern with a fixed suffix and no level, as do the next three helpers:
     * category "1" and rwid "R9" give "Rule_1_R9_ComMuLuLogic", with the rwid inserted as given.
     */
    public static String getComMuLuLogicName(String category, String rwid) {
        return "Rule_" + category + "_" + rwid + "_" + "ComMuLuLogic";
    }

    public static String getCompareRowLogicName(String category, String rwid) {
        return "Rule_" + category + "_" + rwid + "_" + "CompareRowLogic";
    }

    public static String getSumifLogicName(String category, String rwid) {
        return "Rule_" + category + "_" + rwid + "_" + "SumifLogic";
    }

    public static String getCountifLogicName(String category, String rwid) {
        return "Rule_" + category + "_" + rwid + "_" + "CountifLogic";
    }

    /**
     * 获取编译后的classname
     * 
     * @param category 行/列/单元规则
     * @param rwid 规则id
     * @return 编译后的class name
     */
    public static String getCompileClassName(String category, String rwid) {

        StringBuilder className = new StringBuilder();

        // For category "1" and rwid "R-1", this yields the fixed package followed by
        // ".PREFIX_1.PREFIX_R_1"; only the rwid goes through sanitizeName.
        className.append("com.jalroria.branefen.verify.fel.compile")
                .append(".")
                .append(VerifyConstants.namePrefix)
                .append(category)
                .append(".")
                .append(VerifyConstants.namePrefix)
                .append(VerifyConstants.sanitizeName(rwid));

        return className.toString();
    }

    /**
     * A null name throws NullPointerException at the first replaceAll.
     */
    public static String sanitizeName(String name) {
        // Hyphens and spaces become underscores; neither pattern has a special meaning as a
        // regular expression.
        String sanitized = name.replaceAll("-", "_").replaceAll(" ", "_");
        // Each Roman numeral is replaced by its mapped value, and since no replacement contains a
        // numeral, the map's iteration order does not change the result. For example, "A-Ⅱ b"
        // becomes "A_Ⅱ_b" and then "A_1__b".
        for (String unicode : unicodeRomanNumeralMap.keySet()) {
            // The contains check only skips replaceAll when the numeral is absent; the result is
            // the same either way.
            sanitized = sanitized.contains(unicode) ? sanitized.replaceAll(unicode, unicodeRomanNumeralMap.get(unicode)) : sanitized;
        }
        return sanitized;
    }

}
