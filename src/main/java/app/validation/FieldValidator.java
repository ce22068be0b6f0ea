/*
 * Static input checks for form fields. The is* methods test email, mobile and phone formats and
 * return a boolean. The check* methods return an error message, or an empty string when the value
 * passes. checkLength weighs length with LengthLimitFilter, and checkUnique runs a count query
 * against AppDatabase.
 */
package app.validation;

import android.content.ContentValues;
import android.util.Log;

import com.jalroria.android.commonlibrary.db.AppDatabase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class FieldValidator {
    public static boolean isValidEmail(String email) {
        boolean isValid = false;
        // Any exception, such as a null address rejected by the matcher, yields false instead of
        // propagating.
        try {
            String check = "^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            isValid = matcher.matches();
        } catch (Exception e) {
            isValid = false;
        }
        return isValid;
    }

    public static boolean isValidMobile(String psw) {
        // Exactly eleven digits: a 1, then 3, 4, 5 or 8, then nine more digits.
        Pattern pattern = Pattern.compile("^[1][3458][0-9]{9}$");
        Matcher matcher = pattern.matcher(psw);
        return matcher.matches();
    }

    public static boolean isValidPhone(String psw) {
        //区号必须0开头，区号后面是数字'-'和数字
        Pattern pattern_home = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$");
        //验证6-9位的数字
        Pattern pattern_800 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$");
        // Input over nine characters must look like 021-1234567; shorter input must be six to nine
        // digits not starting with 0, such as 9551234.
        if (psw.length() > 9) {
            Matcher matcher_home = pattern_home.matcher(psw);
            return matcher_home.matches();
        } else {
            Matcher matcher_800 = pattern_800.matcher(psw);
            return matcher_800.matches();
        }
    }

    public static String checkLength(String content, String strType, String strLength) {
        int actualLength = 0;
        if (StringUtils.isNotBlank(content)) {
            // Blank content measures 0.
            actualLength = new LengthLimitFilter().countLength(content);
        }
        // A non-numeric strLength throws NumberFormatException. Example: 'ab中' measures 4, so '>'
        // with '4' fails and '>=' with '4' passes; an unknown strType always passes.
        int ruleLength = Integer.parseInt(strLength);
        if (strType.equals(">") && actualLength <= ruleLength) {
            return "长度应该大于" + strLength + "位";
        } else {
            if (strType.equals("=") && actualLength != ruleLength) {
                return "长度应该等于" + strLength + "位";
            } else {
                if (strType.equals(">=") && actualLength < ruleLength) {
                    return "长度应该不小于" + strLength + "位";
                } else {
                    return "";
                }
            }
        }
    }

    public static String checkIdCard(String IDStr, String ruleLength) {
        String errorInfo = "";
        if (IDStr == null)
            return "不能为空";
        // Only nine-character input is checked; a leading uppercase letter or a trailing B passes
        // without the checksum.
        if (IDStr.length() != 9)
            return "长度应该等于9位";
        if (IDStr.substring(0, 1).matches("[A-Z]") || IDStr.endsWith("B")) {
            return "";
        } else {
            String areaNumber = IDStr.substring(0, 2);
            String weekNumber = IDStr.substring(2, 8);
            String heck = IDStr.substring(8, 9);
            if (!areaNumber.matches("[A-Z_0-9]{2}")) {
                // A ruleLength longer than nine characters selects messages that number the
                // positions from the tenth character instead of the first.
                return ruleLength.length() > 9 ? "第十、十一位必须是数字、字母或下划线的组合" : "第一、二位必须是数字、字母或下划线的组合";
            } else {
                if (!weekNumber.matches("[0-9]{6}")) {
                    return ruleLength.length() > 9 ? "12-17位必须为数字" : "3-8位必须为数字";
                } else {
                    char[] chars = IDStr.toCharArray();
                    int[] number = new int[8];
                    for (int i = 0; i < chars.length - 1; i++) {
                        // Offsets from '0'; in the first two weights a letter such as A (17) drops
                        // to 10.
                        number[i] = chars[i] - 48;
                    }
                    int oneResult = (number[0] > 16 ? number[0] - 7 : number[0]) * 3;
                    int twoResult = (number[1] > 16 ? number[1] - 7 : number[1]) * 7;
                    int threeResult = number[2] * 9;
                    int fourResult = number[3] * 10;
                    int fiveResult = number[4] * 5;
                    int sixResult = number[5] * 8;
                    int sevenResult = number[6] * 4;
                    int eightResult = number[7] * 2;
                    int totalResult = sixResult + fiveResult + fourResult + threeResult + twoResult + oneResult + sevenResult + eightResult;
                    // Worked example: 12345678 weighs 3+14+27+40+25+48+28+16 = 201, and 201 % 11 =
                    // 3 gives check = 8, so the ninth character must be '8'. check runs from 1 to
                    // 11 and picks one character of the table.
                    int check = 11 - totalResult % 11;
                    errorInfo = heck.equals("123456789X0".substring(check - 1, check)) ? "" : "不符合校验规则";
                }
            }
            return errorInfo;
        }
    }

    public static String checkUnique(String sql, ContentValues contentValues) {
        // Each @key not followed by a word character becomes the quoted value with its single
        // quotes doubled, so @ID leaves @IDX alone; a null value becomes 'null'.
        for (String key : contentValues.keySet()) {
            String value = contentValues.getAsString(key);
            // 转义单引号，防止拼接后的 SQL 被注入
            if (value != null) {
                value = value.replace("'", "''");
            }
            sql = sql.replaceAll("@" + key + "(?!\\w)", Matcher.quoteReplacement("'" + value + "'"));
        }
        String errorInfo = "";
        Log.i("校验规则sql：", sql);
        if (AppDatabase.getInstance().queryCount(sql, null) > 0) {
            errorInfo = "不能重复";
            Log.i("校验规则sql结果不通过：", sql);
        }
        return errorInfo;
    }

}
