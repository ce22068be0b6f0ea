/*
 * Checks an 18-character identity card number and returns false on any failed rule or exception.
 * The first 17 characters must be digits and the last a digit or uppercase X. The first two
 * characters must be in validAreaCodes, and characters 7 to 14 must form a strict yyyyMMdd date
 * whose year lies between 1890 and the current year. The last character must equal the check
 * character derived from the weighted digit sum.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

// 验证身份证号是否合法
public class IdCardValidator {
    /**
     * Only the first two characters are tested against this set; any prefix outside it fails.
     */
    private static Set<String> validAreaCodes = new HashSet<String>();

    static {
        validAreaCodes.add("11");
        validAreaCodes.add("12");
        validAreaCodes.add("13");
        validAreaCodes.add("14");
        validAreaCodes.add("15");
        validAreaCodes.add("21");
        validAreaCodes.add("22");
        validAreaCodes.add("23");
        validAreaCodes.add("31");
        validAreaCodes.add("32");
        validAreaCodes.add("33");
        validAreaCodes.add("34");
        validAreaCodes.add("35");
        validAreaCodes.add("36");
        validAreaCodes.add("37");
        validAreaCodes.add("41");
        validAreaCodes.add("42");
        validAreaCodes.add("43");
        validAreaCodes.add("44");
        validAreaCodes.add("45");
        validAreaCodes.add("46");
        validAreaCodes.add("50");
        validAreaCodes.add("51");
        validAreaCodes.add("52");
        validAreaCodes.add("53");
        validAreaCodes.add("54");
        validAreaCodes.add("61");
        validAreaCodes.add("62");
        validAreaCodes.add("63");
        validAreaCodes.add("64");
        validAreaCodes.add("65");
    }

    /**
     * weights[i] multiplies the digit at position i of the first 17.
     */
    private static final Integer[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11.
     */
    private static final String[] checkCodes = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    public static boolean isValidIdCard(String idcard) {

        try {
            if (idcard == null || idcard.length() != 18) {
                return false;
            }

        /*
         * 1.判断格式：前17位必须是数字，最后一位是数字或字符X；
         */
            // 利用正则表达式 校验 位数及位数
            if (!idcard.matches("[0-9]{17}([0-9]|[X]){1}")) {
                // Only uppercase X is accepted, so a lowercase x ends in false here.
                return false;
            }

        /*
         * 2.地区码必须在区域码表中，否则视为非法输入；
         */
            // 在表中查询地区是否存在
            if (!validAreaCodes.contains(idcard.substring(0, 2))) {
                return false;
            }

        /*
        3.出生日期码必须是合法日期，且出生年份不早于1890年、不晚于当前年份；
        */
            // 判断出生日期是否合法
            // 取出生年月日
            String strBirthday = idcard.substring(6, 14);
            SimpleDateFormat sdfBirthday = new SimpleDateFormat("yyyyMMdd");
            // Non-lenient parsing rejects impossible dates such as "19990230" instead of rolling
            // them into March.
            sdfBirthday.setLenient(false);
            try {
                sdfBirthday.parse(strBirthday);
            } catch (ParseException e) {
                System.out.println("身份证中日期部分有误，不是合法日期！");
                return false;
            }
            // 判断出生年份是否在1890年与当前年份之间
            int nBirthdayYear = Integer.parseInt(idcard.substring(6, 10));
            int nCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Example: a birth year of 1889, or any year after the current one, fails.
            if (nBirthdayYear - 1890 < 0 || nBirthdayYear - nCurrentYear > 0) {
                return false;
            }

        /*
        4. 判断最后一位的值
        */
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be
                // "X".
                sum += new Integer(idcard.charAt(i) + "") * weights[i];
            }
            if (checkCodes[sum % 11].equals(idcard.charAt(17) + "")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            // Any unexpected exception counts as an invalid number rather than reaching the
            // caller.
            return false;
        }
    }
}
