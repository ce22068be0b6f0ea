package com.jalroria.branefen.verify.fel.common;

import app.util.IdCardValidator;
import app.validation.FieldValidator;
import com.greenpineyu.fel.context.FelContext;
import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.ExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyExpressionDTO;
import fel.rule.ExpRuleCollector;
import fel.rule.VerifyConstants;
import org.apache.commons.lang3.StringUtils;
import verify.context.RuleContext;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 规则函数的静态实现，供fel/basic、fel/business中的函数及运算符在解释执行时调用，
 * 编译生成的代码也以CommonFunction.名称(...)的形式调用这里的方法。
 * 与verify/runtime/function中同名的栈函数语义一致，只是参数按书写顺序放在List中。
 */
public class CommonFunction {

	/** 统一社会信用代码的字符集，下标即字符的代码值 */
	private static final String CREDIT_CODE_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";

	/** 统一社会信用代码前17位的加权因子 */
	private static final int[] CREDIT_CODE_WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};

	// ********** 数值函数 **************

	/**
	 * 取绝对值ABS(n)，结果总是Double
	 */
	public static Double ABS(Object value) {
		// Numbers pass directly; other values pass only if their text parses as a BigDecimal, so
		// "-3.5" gives 3.5 while "abc" or null throws.
		if (!(value instanceof Number) && !ISDOUBLE(value))
			throw new IllegalArgumentException("ABS函数的参数类型不合法!");
		return Math.abs(TODOUBLE(value));
	}

	/**
	 * 对n进行上舍入，结果总是Double：2.1得3.0，-2.1得-2.0
	 */
	public static Double CEIL(Object value) {
		if (!(value instanceof Number) && !ISDOUBLE(value))
			throw new IllegalArgumentException("CEIL函数的参数类型不合法!");
		// Numeric text is converted first, so the string "2.1" also gives 3.0.
		return Math.ceil(TODOUBLE(value));
	}

	/**
	 * 四舍五入到整数，结果为Double：2.5得3.0，-2.5得-3.0
	 */
	public static Double ROUND(Object value) {
		if (!(value instanceof Number) && !ISDOUBLE(value))
			throw new IllegalArgumentException("ROUND函数的参数类型不合法!");
		// Rounds the decimal text with HALF_UP, which rounds halves away from zero; a Double 1.5
		// is read as "1.5" and gives 2.0.
		return new BigDecimal(value.toString()).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 截去小数部分，结果为Integer：-2.7得-2
	 */
	public static Integer TRUNC(Object value) {
		if (!(value instanceof Number) && !ISDOUBLE(value))
			throw new IllegalArgumentException("TRUNC函数的参数类型不合法!");
		// intValue drops the fraction toward zero and clamps out-of-range values, so 1e10 becomes
		// 2147483647.
		return TODOUBLE(value).intValue();
	}

	/**
	 * 转为Double；null或空串为0，数字串按数值转换，其他文字抛出NumberFormatException
	 */
	public static Double TODOUBLE(Object value) {
		// Blank text such as "  " also gives zero; numeric text is trimmed first, so " 12 " gives
		// 12.0.
		if (value == null || StringUtils.isBlank(value.toString()))
			return VerifyConstants.zeroDouble;
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		return Double.valueOf(value.toString().trim());
	}

	/**
	 * 求和：列表中的数字、数字串以及ExpRule的值相加，null和非数字的文字不计；结果为Double
	 */
	public static Double SUM(List<Object> args) {
		// Adds exact decimal forms of the text, so 0.1 and 0.2 give 0.3 before the final
		// conversion. Nested lists are flattened, so SUM(1, [2, "3"], null, "x") gives 6.0.
		BigDecimal sum = new BigDecimal(VerifyConstants.zeroDouble.toString());
		List<Object> values = flatValues(args);
		for (int i = 0, size = values.size(); i < size; i++) {
			Object value = values.get(i);
			if (value != null && ISDOUBLE(value)) {
				sum = sum.add(new BigDecimal(value.toString()));
			}
		}
		return sum.doubleValue();
	}

	/**
	 * 最大值，只比较数值；没有数值时为null
	 */
	public static Double MAX(List<Object> args) {
		// Non-numeric text is skipped and the rest are compared as doubles, so MAX(3, ["7", "a"])
		// picks 7.0.
		Double max = VerifyConstants.nullDouble;
		List<Object> values = flatValues(args);
		for (int i = 0, size = values.size(); i < size; i++) {
			Object value = values.get(i);
			if (value != null && ISDOUBLE(value)) {
				double d = Double.parseDouble(value.toString());
				if (max == null || d > max.doubleValue()) {
					max = d;
				}
			}
		}
		return max;
	}

	/**
	 * 最小值，只比较数值；没有数值时为null
	 */
	public static Double MIN(List<Object> args) {
		// Same scan as MAX with the opposite comparison; MIN(5, "-2") gives -2.0.
		Double min = VerifyConstants.nullDouble;
		List<Object> values = flatValues(args);
		for (int i = 0, size = values.size(); i < size; i++) {
			Object value = values.get(i);
			if (value != null && ISDOUBLE(value)) {
				double d = Double.parseDouble(value.toString());
				if (min == null || d < min.doubleValue()) {
					min = d;
				}
			}
		}
		return min;
	}

	/**
	 * 判断值的文字形式能否作为数值参与运算（BigDecimal能解析），null为false
	 */
	public static boolean ISDOUBLE(Object value) {
		// BigDecimal accepts forms like "1e3" and "+5" but rejects " 5" with a space, "NaN" and
		// "Infinity", so a Double NaN counts as not numeric.
		if (value == null)
			return false;
		try {
			new BigDecimal(value.toString());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 运算前的默认值：null和空串按0处理，其他值原样返回
	 */
	public static Object setDefaultValue(Object value) {
		if (value == null || VerifyConstants.emptyString.equals(value.toString())) {
			return VerifyConstants.zeroDouble;
		}
		return value;
	}

	// ********** 逻辑函数 **************

	/**
	 * 所有参数的与运算，非Boolean参数不参与运算
	 */
	public static Boolean AND(List<Object> args) {
		// With an empty list or no Boolean arguments the result stays true; AND(true, "x", false)
		// gives false.
		boolean result = true;
		for (int i = 0, size = args.size(); i < size; i++) {
			Object arg = args.get(i);
			if (arg instanceof Boolean) {
				result = (Boolean) arg & result;
			}
		}
		return result;
	}

	/**
	 * 所有参数的或运算，非Boolean参数不参与运算
	 */
	public static Boolean OR(List<Object> args) {
		// With an empty list or no Boolean arguments the result stays false.
		boolean result = false;
		for (int i = 0, size = args.size(); i < size; i++) {
			Object arg = args.get(i);
			if (arg instanceof Boolean) {
				result = (Boolean) arg | result;
			}
		}
		return result;
	}

	/**
	 * 取反，非Boolean参数得false
	 */
	public static Boolean NOT(Object value) {
		// Text such as "true" is not a Boolean, so NOT("true") and NOT(null) both give false.
		if (value instanceof Boolean) {
			return !(Boolean) value;
		}
		return Boolean.FALSE;
	}

	/**
	 * IF(I,I1[,I2]) 根据判断结果条件返回不同值<br>
	 * 当I为Boolean.TRUE时,返回值为I1的值.<br>
	 * 当I为Boolean.FALSE时,若是参数只有两个,则返回Boolean.TRUE,
	 * 若是参数是三个则返回I2的值.<br>
	 * 数值返回Double，Boolean和List原样返回，其他返回其字符串形式；I不是Boolean时返回TRUE
	 */
	public static Object IF(List<Object> args) {
		// IF(true, 5, "a") returns 5.0 and IF(false, 5, 7) returns 7.0; a null branch value comes
		// back as the text "null" from ifValue.
		if (args.size() != 2 && args.size() != 3)
			throw new IllegalArgumentException("IF函数的参数数量不合法!");
		Object condition = args.get(0);
		Object trueValue = args.get(1);
		Object falseValue = args.size() == 3 ? args.get(2) : Boolean.TRUE;
		if (condition instanceof Boolean) {
			return ifValue((Boolean) condition ? trueValue : falseValue);
		}
		return Boolean.TRUE;
	}

	/**
	 * LOCKIF(I,V1[,V2]) 锁定条件：I为TRUE时返回V1的文字，否则返回V2的文字，没有V2时为空串
	 */
	public static String LOCKIF(List<Object> args) {
		Object condition = args.get(0);
		// Only Boolean TRUE selects V1; the text "true" falls to V2. Numbers come back trimmed by
		// TOSTRING, so 5.0 gives "5".
		if (Boolean.TRUE.equals(condition)) {
			return TOSTRING(args.get(1));
		}
		return args.size() > 2 ? TOSTRING(args.get(2)) : VerifyConstants.emptyString;
	}

	// ********** 判断函数 **************

	/**
	 * 指标是否为空：只有null和空串为空
	 */
	public static Boolean ISNULL(Object value) {
		// Blank text such as " " and the number 0 are both not null.
		if (value == null)
			return Boolean.TRUE;
		return (value instanceof String && ((String) value).equals("")) ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * 指标是否不为空，与ISNULL相反
	 */
	public static Boolean NOTNULL(Object value) {
		return !ISNULL(value);
	}

	/**
	 * 检查是否全为数字组成："12.5"、"-3"和空串为false
	 */
	public static Boolean ISNUM(Object value) {
		if (value == null)
			return Boolean.FALSE;
		// The pattern must cover the whole text and \d matches ASCII digits only, so Integer 12 is
		// true but Double 12.0 ("12.0") is false.
		Matcher mat = Pattern.compile("\\d+").matcher(value.toString());
		return mat.matches() ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * ISCH（S）判断字符串是否全为汉字，非字符串为false
	 */
	public static Boolean ISCH(Object value) {
		if (value instanceof String) {
			// The repeat count equals the text length, so every character must be in
			// U+4E00..U+9FA5; the empty string builds {0} and matches, so ISCH("") is true.
			Pattern pat = Pattern.compile("[\u4e00-\u9fa5]{" + ((String) value).length() + "}");
			return pat.matcher((String) value).matches() ? Boolean.TRUE : Boolean.FALSE;
		}
		return Boolean.FALSE;
	}

	/**
	 * ISEN（S）判断字符串是否全为英文字母，非字符串为false
	 */
	public static Boolean ISEN(Object value) {
		if (value instanceof String) {
			// Same length trick as ISCH, limited to ASCII letters; ISEN("") is true and "ab1" is
			// false.
			Pattern pat = Pattern.compile("[a-zA-Z]{" + ((String) value).length() + "}");
			return pat.matcher((String) value).matches() ? Boolean.TRUE : Boolean.FALSE;
		}
		return Boolean.FALSE;
	}

	/**
	 * 判断字符串里的字符是否全为小写
	 */
	public static Boolean ISLOWER(Object value) {
		if (!(value instanceof String))
			throw new IllegalArgumentException("ISLOWER函数的参数类型不合法!");
		String text = (String) value;
		// True when lower-casing changes nothing, so text without letters such as "123" counts as
		// lower case; "abC" is false.
		return text.toLowerCase().equals(text) ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * 判断字符串里的字符是否都为大写
	 */
	public static Boolean ISUPPER(Object value) {
		if (!(value instanceof String))
			throw new IllegalArgumentException("ISUPPER函数的参数类型不合法!");
		String text = (String) value;
		// True when upper-casing changes nothing, so "A1" is true and "Ab" is false.
		return text.toUpperCase().equals(text) ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * EQUALS(v1,v2) 第一个元素为字符串或数字时,按字符串形式判断两个元素是否相等,否则不相等
	 */
	public static Boolean EQUALS(Object left, Object right, FelContext ctx) {
		// Compares text forms, so Double 5.0 ("5.0") does not equal "5", and a null right side is
		// compared as "null".
		if (left instanceof String || left instanceof Number) {
			return left.toString().equals(String.valueOf(right)) ? Boolean.TRUE : Boolean.FALSE;
		}
		return Boolean.FALSE;
	}

	/**
	 * 分析判断指标是否在范围中INRANGE(值,下限,上限)，上下限都包含在内；
	 * 三者同为字符串时按字典序比较，同为数字时按数值比较，其他情况为false
	 */
	public static Boolean INRANGE(List<Object> args) {
		if (args.size() != 3)
			throw new IllegalArgumentException("INRANGE函数的参数数量不合法!");
		Object value = args.get(0);
		Object lower = args.get(1);
		Object upper = args.get(2);
		// Strings compare lexically, so INRANGE("10", "2", "9") is false because "10" sorts before
		// "2"; mixed strings and numbers are always false.
		if (value instanceof String && lower instanceof String && upper instanceof String) {
			if (((String) value).compareTo((String) lower) >= 0 && ((String) value).compareTo((String) upper) <= 0) {
				return Boolean.TRUE;
			}
		} else if (value instanceof Number && lower instanceof Number && upper instanceof Number) {
			if (((Number) value).doubleValue() >= ((Number) lower).doubleValue()
					&& ((Number) value).doubleValue() <= ((Number) upper).doubleValue()) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * 分析判断指标是否在列表中：字符串按内容比较，数字按数值比较
	 */
	public static Boolean INLIST(List<Object> list, Object value) {
		for (int i = 0, size = list.size(); i < size; i++) {
			Object item = list.get(i);
			// Mixed types never match, so the number 1 is not found in a list holding "1"; Integer
			// 1 and Double 1.0 do match by value.
			if (value instanceof String && item instanceof String) {
				if (((String) value).equals((String) item)) {
					return Boolean.TRUE;
				}
			} else if (value instanceof Number && item instanceof Number) {
				if (((Number) value).doubleValue() == ((Number) item).doubleValue()) {
					return Boolean.TRUE;
				}
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * REPEAT(列表...) 判断取到的值中是否有重复的（空值不计），有重复为true
	 */
	public static Boolean REPEAT(List<Object> args) {
		List<Object> values = flatValues(args);
		List<String> seen = new ArrayList<String>();
		for (int i = 0, size = values.size(); i < size; i++) {
			Object value = values.get(i);
			if (ISNULL(value)) {
				continue;
			}
			// Values are compared by TOSTRING, so 1.0 and the text "1" count as a repeat; null and
			// empty text are skipped.
			String text = TOSTRING(value);
			if (seen.contains(text)) {
				return Boolean.TRUE;
			}
			seen.add(text);
		}
		return Boolean.FALSE;
	}

	// ********** 正则函数 **************

	/**
	 * FIND(正则式,被查找字符串[,开始位置]) 按正则式查找，空的正则式或字符串为false
	 */
	public static Boolean FIND(List<Object> args) {
		if (args.size() != 2 && args.size() != 3)
			throw new IllegalArgumentException("FIND函数的参数数量不合法!");
		Object regex = args.get(0);
		Object text = args.get(1);
		Object start = args.size() == 3 ? args.get(2) : null;
		try {
			// Only a null pattern or text gives false without matching; an empty pattern finds a
			// match at position 0.
			if (regex == null || text == null) return Boolean.FALSE;
			Matcher matcher = Pattern.compile(regex.toString()).matcher(text.toString());
			if (start != null) {
				// A start of "2" resets the matcher and searches from index 2; a start beyond the
				// text or a non-integer like "2.0" ends in the IllegalArgumentException below.
				return matcher.find(Integer.parseInt(start.toString())) ? Boolean.TRUE : Boolean.FALSE;
			}
			return matcher.find() ? Boolean.TRUE : Boolean.FALSE;
		} catch (Exception e) {
			throw new IllegalArgumentException("FIND函数的参数类型不合法!");
		}
	}

	/**
	 * MATCH(字符串,正则式) 整个字符串与正则式匹配为true
	 */
	public static Boolean MATCH(Object text, Object regex, FelContext ctx) {
		if (text == null || regex == null) return Boolean.FALSE;
		// The whole text must match: MATCH("abc", "b") is false, MATCH("abc", "a.c") is true.
		return Pattern.compile(regex.toString()).matcher(text.toString()).matches() ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * LOOKAT(字符串,正则式) 字符串的开头与正则式匹配为true
	 */
	public static Boolean LOOKAT(Object text, Object regex, FelContext ctx) {
		if (text == null || regex == null) return Boolean.FALSE;
		// Only a prefix must match: LOOKAT("abc", "ab") is true, LOOKAT("abc", "b") is false.
		return Pattern.compile(regex.toString()).matcher(text.toString()).lookingAt() ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * REPLACEALL(字符串,正则式,替换串)
	 */
	public static String REPLACEALL(List<Object> args) {
		// The second argument is a regular expression and the third a replacement in which $ and \
		// are special; REPLACEALL("a-b-c", "-", "") gives "abc".
		return TOSTRING(args.get(0)).replaceAll(TOSTRING(args.get(1)), TOSTRING(args.get(2)));
	}

	// ********** 字符串函数 **************

	/**
	 * 字符串形式：null为空串，数值去掉多余的0（12345.0为"12345"）
	 */
	public static String TOSTRING(Object value) {
		if (value == null)
			return VerifyConstants.emptyString;
		if (value instanceof Number)
			return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
		return value.toString();
	}

	/**
	 * 字符串长度，null为0
	 */
	public static Integer LEN(Object value) {
		// Numbers are measured in their TOSTRING form, so 12.50 has length 4 ("12.5").
		return TOSTRING(value).length();
	}

	public static String LOWER(Object value) {
		// Goes through TOSTRING, so null gives empty text rather than an exception; the same holds
		// for UPPER and TRIM.
		return TOSTRING(value).toLowerCase();
	}

	public static String UPPER(Object value) {
		return TOSTRING(value).toUpperCase();
	}

	public static String TRIM(Object value) {
		return TOSTRING(value).trim();
	}

	/**
	 * LEFT(字符串[,n]) 取左边n个字符，n缺省为1，超过长度时取全部
	 */
	public static String LEFT(List<Object> args) {
		String text = TOSTRING(args.get(0));
		// A number is first turned into text, so LEFT(123.0, 2) gives "12"; n is truncated, so 2.9
		// counts as 2.
		int n = args.size() > 1 ? TODOUBLE(args.get(1)).intValue() : 1;
		return text.substring(0, Math.min(n, text.length()));
	}

	/**
	 * RIGHT(字符串[,n]) 取右边n个字符，n缺省为1，超过长度时取全部
	 */
	public static String RIGHT(List<Object> args) {
		String text = TOSTRING(args.get(0));
		int n = args.size() > 1 ? TODOUBLE(args.get(1)).intValue() : 1;
		// RIGHT("abcdef", 2) starts at 6 - 2 = 4 and gives "ef"; an n beyond the length starts at
		// 0.
		return text.substring(text.length() - Math.min(n, text.length()));
	}

	/**
	 * MID(字符串,开始位置,长度) 开始位置从1算起，如mid("abcdef",2,3)得"bcd"
	 */
	public static String MID(List<Object> args) {
		String text = TOSTRING(args.get(0));
		// Both ends are clamped into the text: MID("abc", 0, 2) starts at 0 and gives "ab", and
		// MID("abc", 5, 2) starts and ends at 3, giving "".
		int start = Math.min(Math.max(TODOUBLE(args.get(1)).intValue() - 1, 0), text.length());
		int end = Math.min(start + TODOUBLE(args.get(2)).intValue(), text.length());
		return text.substring(start, end);
	}

	// ********** 日期函数 **************

	/**
	 * AGE(年份,月份) 根据出生年份和月份计算年龄，当前月份早于出生月份时减一岁
	 */
	public static Integer AGE(List<Object> args) {
		if (args.size() != 2)
			throw new IllegalArgumentException("AGE函数的参数数量不合法!");
		Object yearValue = args.get(0);// 年份表达式
		Object monthValue = args.get(1);// 月份表达式
		if (yearValue == null || monthValue == null)
			throw new IllegalArgumentException("没有获得年或月!");
		if (StringUtils.isEmpty(yearValue.toString()))
			throw new IllegalArgumentException("年份不能为空!");
		if (StringUtils.isEmpty(monthValue.toString()))
			throw new IllegalArgumentException("月份不能为空!");
		int year = TODOUBLE(yearValue).intValue();// 取得出生年份
		int month = TODOUBLE(monthValue).intValue();// 取得出生月份

		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the + 1. In the third month with birth month 7, 3 -
		// 7 < 0 subtracts a year; in the seventh month the difference is 0 and nothing is
		// subtracted. Days are not compared.
		if (cal.get(Calendar.MONTH) + 1 - month < 0) {
			return currentYear - year - 1;
		}
		return currentYear - year;
	}

	/**
	 * YEAR(年份,下限,上限) 年份（取整数部分）在上下限之间为true，上下限包含在内
	 */
	public static Boolean YEAR(List<Object> args) {
		if (ISNULL(args.get(0)))
			return Boolean.FALSE;
		// A value of 20.7 becomes 20 and passes with bounds 20 and 30; bounds are truncated the
		// same way.
		int year = TODOUBLE(args.get(0)).intValue();
		return year >= TODOUBLE(args.get(1)).intValue() && year <= TODOUBLE(args.get(2)).intValue();
	}

	/**
	 * MONTH(月份,下限,上限) 月份（取整数部分）为1到12且在上下限之间为true，上下限包含在内
	 */
	public static Boolean MONTH(List<Object> args) {
		if (ISNULL(args.get(0)))
			return Boolean.FALSE;
		int month = TODOUBLE(args.get(0)).intValue();
		// The 1 to 12 check comes first, so 13 fails even with bounds 1 and 20.
		return month >= 1 && month <= 12 && month >= TODOUBLE(args.get(1)).intValue() && month <= TODOUBLE(args.get(2)).intValue();
	}

	/**
	 * 按给定格式取当前时间，格式为空时为yyyy-MM-dd
	 */
	public static String CURRENTTIME(String format) {
		if (StringUtils.isEmpty(format)) {
			format = "yyyy-MM-dd";
		}
		// Uses the default time zone and locale; an invalid pattern makes the SimpleDateFormat
		// constructor throw IllegalArgumentException.
		return new SimpleDateFormat(format).format(new Date());
	}

	/**
	 * TIME_COMPARE(时间1,运算符,时间2,格式) 两个时间按格式解析后比较，
	 * 运算符为>、>=、<、<=、=、==、<>、!=
	 */
	public static Boolean TIME_COMPARE(String time1, String operator, String time2, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Non-lenient parsing rejects values such as a 13th month instead of rolling them into the
		// next year; the ParseException becomes IllegalArgumentException.
		sdf.setLenient(false);
		try {
			int result = sdf.parse(time1).compareTo(sdf.parse(time2));
			return compareResult(result, operator);
		} catch (ParseException e) {
			throw new IllegalArgumentException("TIME_COMPARE函数的时间格式不合法!");
		}
	}

	/**
	 * 审核查询的时间比较，比较方式同TIME_COMPARE
	 */
	public static Boolean SHCX_TIME_COMPARE(String time1, String operator, String time2, String format, FelContext ctx) {
		return TIME_COMPARE(time1, operator, time2, format);
	}

	/**
	 * 审核查询的比较：两个值相等为true，都是数值时按数值比较
	 */
	public static Boolean SHCX_COMPARE(String value, String condition, FelContext ctx) {
		// The condition may carry an operator prefix: SHCX_COMPARE("15", ">=10") is true by
		// numeric comparison; RK_COMPARE1 behaves the same.
		return matchCondition(value, condition);
	}

	/**
	 * 比较两个值相等，都是数值时按数值比较
	 */
	public static Boolean RK_COMPARE1(String value, String condition, FelContext ctx) {
		return matchCondition(value, condition);
	}

	// ********** 报告期函数 **************

	/**
	 * 报告期函数BGQ(A[,B[,C]])：取数已在上下文中按报告期完成，返回第一个参数的值
	 */
	public static Object BGQ(Object value, Object modifier, Object other) {
		return value;
	}

	/**
	 * 上期数据：取数已在上下文中完成，返回参数的值
	 */
	public static Object SQSJ(Object value) {
		return value;
	}

	/**
	 * 同期数据：取数已在上下文中完成，返回参数的值
	 */
	public static Object TQSJ(Object value) {
		return value;
	}

	/**
	 * 取得当前报告期
	 */
	public static Integer CURRENTBGQ(Object value) {
		String bgq = value == null ? null : value.toString();
		// null stays null and any other value is passed as its text to the function object held by
		// RuleContext.
		return RuleContext.getCommFunction().getCurrentPeriod(bgq);
	}

	/**
	 * 取得完整形式的当前报告期
	 */
	public static String CURRENTBGQFULL(Object value) {
		String bgq = value == null ? null : value.toString();
		return RuleContext.getCommFunction().getCurrentPeriodFull(bgq);
	}

	/**
	 * 时间列序函数,参数形如[报表标识]!!时间列|报告期起
	 */
	public static Integer INDEXESTIMESERIES(Object value) {
		String text = (String) value;
		if (StringUtils.isEmpty(text))
			throw new IllegalArgumentException("参数个数错误，参数不能为空！");
		// Each of [, ], ! and | is a separate delimiter and runs of them yield no empty tokens, so
		// "[R1]!!T|5" gives R1, T and 5. Missing tokens stay null and tokens after the third are
		// ignored.
		StringTokenizer st = new StringTokenizer(text, "[]!!|");
		String[] param = new String[3];
		int i = 0;
		while (st.hasMoreTokens() && i < param.length) {
			param[i] = st.nextToken();
			i++;
		}
		return RuleContext.getCommFunction().getTimeSeriesIndexes(param[0], param[1], param[2]);
	}

	// ********** 代码函数 **************

	/**
	 * 调查对象系统码：返回参数的文字
	 */
	public static String DCDXXTM(Object value) {
		return TOSTRING(value);
	}

	/**
	 * 管理机构：返回参数的文字
	 */
	public static String GLJG(Object value) {
		return TOSTRING(value);
	}

	/**
	 * 统计专业代码：返回参数的文字
	 */
	public static String TJZYDM(Object value) {
		return TOSTRING(value);
	}

	/**
	 * TJYHZYDM(代码,代码1,代码2...) 代码在后面的代码中为true；只有一个参数时不为空即为true
	 */
	public static Boolean TJYHZYDM(List<Object> args) {
		// The code and the candidates are compared as TOSTRING text, so a number 101.0 matches
		// "101"; with one argument, null becomes empty text and gives false.
		String code = TOSTRING(args.get(0));
		if (args.size() == 1)
			return !ISNULL(code);
		for (int i = 1, size = args.size(); i < size; i++) {
			if (code.equals(TOSTRING(args.get(i)))) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * 组织机构代码：18位统一社会信用代码取第9到17位，其他原样返回
	 */
	public static String ZZJGDM(Object value) {
		String code = TOSTRING(value);
		// For an 18-character code such as "ABCDEFGH123456789X" the result is "123456789"; any
		// other length, including empty text for null, is returned unchanged.
		if (code.length() == 18) {
			return code.substring(8, 17);
		}
		return code;
	}

	/**
	 * 校验9位组织机构代码
	 */
	public static Boolean VERIFYCODE(Object value) {
		if (value == null)
			return Boolean.FALSE;
		// The value counts as valid only when FieldValidator.checkIdCard returns exactly "".
		return "".equals(FieldValidator.checkIdCard(value.toString(), "")) ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * 校验18位身份证号（地区码、出生日期和校验位）；ruleLength只是与其他校验一致的参数形式，不影响结果
	 */
	public static Boolean VERIFYIDCARD(Object value, String ruleLength) {
		if (value == null)
			return Boolean.FALSE;
		return IdCardValidator.isValidIdCard(value.toString());
	}

	/**
	 * 校验18位统一社会信用代码：字符集和第18位校验码
	 */
	public static Boolean VERIFYCREDITCODE(String code) {
		// Anything but exactly 18 characters, or null, is invalid before any character is read.
		if (code == null || code.length() != 18)
			return Boolean.FALSE;
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			int index = CREDIT_CODE_CHARS.indexOf(code.charAt(i));
			// indexOf matches case-sensitively, so a character not in CREDIT_CODE_CHARS makes the
			// code invalid at once.
			if (index < 0)
				return Boolean.FALSE;
			sum += index * CREDIT_CODE_WEIGHTS[i];
		}
		// Example: a weighted sum of 62 gives (31 - 0) % 31 = 0, and a sum of 40 gives 31 - 9 =
		// 22. The 18th character must be the charset character at that index.
		int check = (31 - sum % 31) % 31;
		return code.charAt(17) == CREDIT_CODE_CHARS.charAt(check);
	}

	/**
	 * VERIFYCH(值,最小长度,最大长度,允许的其他字符...) 值由汉字和允许的其他字符组成，且长度在范围内
	 */
	public static Boolean VERIFYCH(List<Object> args) {
		String text = TOSTRING(args.get(0));
		int min = TODOUBLE(args.get(1)).intValue();
		int max = TODOUBLE(args.get(2)).intValue();
		// Length counts characters of the TOSTRING form and both bounds are inclusive.
		if (text.length() < min || text.length() > max)
			return Boolean.FALSE;
		StringBuffer others = new StringBuffer();
		for (int i = 3, size = args.size(); i < size; i++) {
			others.append(TOSTRING(args.get(i)));
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// The extra arguments are concatenated, so each of their characters is allowed:
			// VERIFYCH("中-文", 2, 5, "-") is true and fails without the "-" argument.
			if (!(c >= '\u4e00' && c <= '\u9fa5') && others.indexOf(String.valueOf(c)) < 0) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	// ********** 区域函数（取上下文中的单元格） **************

	/**
	 * COUNTIF(区域[,条件]) 区域中满足条件的单元格个数，没有条件时计不为空的单元格；
	 * 计入的单元格作为规则加入上下文的规则收集器
	 */
	public static Integer COUNTIF(List<Object> args, FelContext ctx, String key) {
		if (args.isEmpty())
			return 0;
		// With an empty argument list the result is 0. Without a condition a cell counts when its
		// value is neither null nor empty text; with one, matchCondition decides, so ">0" counts
		// cells numerically above zero.
		Object condition = args.size() > 1 ? args.get(1) : null;
		List<ExpRule> rules = getExpRules(args.get(0), ctx);
		int count = 0;
		for (int i = 0, size = rules.size(); i < size; i++) {
			ExpRule expRule = rules.get(i);
			boolean matched = condition == null ? !ISNULL(expRule.getValue()) : matchCondition(expRule.getValue(), condition);
			if (matched) {
				count++;
				collectExpRule(expRule, ctx);
			}
		}
		return count;
	}

	/**
	 * SHCX_COUNTIF、RK_COUNTIF1：与 COUNTIF 相同，编译后的代码按函数名调用
	 */
	public static Integer SHCX_COUNTIF(List<Object> args, FelContext ctx, String key) {
		return COUNTIF(args, ctx, key);
	}

	public static Integer RK_COUNTIF1(List<Object> args, FelContext ctx, String key) {
		return COUNTIF(args, ctx, key);
	}

	/**
	 * SUMIF(条件区域,条件,求和区域) 条件区域中满足条件的单元格，按行取求和区域的值相加
	 */
	public static Double SUMIF(List<Object> args, FelContext ctx, String key) {
		Map<String, ExpRule> conditionRows = getRowRules(args.get(0), ctx);
		Map<String, ExpRule> sumRows = getRowRules(args.get(2), ctx);
		Object condition = args.get(1);
		BigDecimal sum = new BigDecimal(VerifyConstants.zeroDouble.toString());
		for (String row : conditionRows.keySet()) {
			ExpRule conditionRule = conditionRows.get(row);
			ExpRule sumRule = sumRows.get(row);
			// Rows pair by the y key of the first cell in each row. A condition row without a sum
			// cell is skipped, and matching non-numeric sum cells add nothing but are still
			// collected.
			if (sumRule != null && matchCondition(conditionRule.getValue(), condition)) {
				if (ISDOUBLE(sumRule.getValue())) {
					sum = sum.add(new BigDecimal(sumRule.getValue().toString()));
				}
				collectExpRule(sumRule, ctx);
			}
		}
		return sum.doubleValue();
	}

	/**
	 * SUMCM(区域,目录) 区域中属于该目录的单元格的值之和，目录为空时全部相加
	 */
	public static Double SUMCM(Object area, Object catalog, FelContext ctx) {
		List<ExpRule> rules = getExpRules(area, ctx);
		String catalogId = TOSTRING(catalog);
		BigDecimal sum = new BigDecimal(VerifyConstants.zeroDouble.toString());
		for (int i = 0, size = rules.size(); i < size; i++) {
			ExpRule expRule = rules.get(i);
			// The catalog is compared as TOSTRING text with each cell's catalogId; matching cells
			// are collected even when their value is not numeric.
			if (StringUtils.isEmpty(catalogId) || catalogId.equals(expRule.getCatalogId())) {
				if (ISDOUBLE(expRule.getValue())) {
					sum = sum.add(new BigDecimal(expRule.getValue().toString()));
				}
				collectExpRule(expRule, ctx);
			}
		}
		return sum.doubleValue();
	}

	/**
	 * COMPAREMULU(比较区域,基准区域) 比较区域中的每个规则在基准区域中找值相等的规则，
	 * 找不到的规则作为结果返回并加入规则收集器
	 */
	public static List<ExpRule> COMPAREMULU(List<Object> args, FelContext ctx, String key) {
		return compareRules(getExpRules(args.get(0), ctx), getExpRules(args.get(1), ctx), false, ctx);
	}

	/**
	 * COMPARE_PROJECT(比较区域,基准区域) 同COMPAREMULU，但只与同一项目（类型）的基准规则比较
	 */
	public static List<ExpRule> COMPARE_PROJECT(List<Object> args, FelContext ctx, String key) {
		return compareRules(getExpRules(args.get(0), ctx), getExpRules(args.get(1), ctx), true, ctx);
	}

	/**
	 * YW_COMPAREROW(区域1,条件1,区域2,条件2,区域3,条件3) 按行比较：
	 * 同一行区域1满足条件1且区域2满足条件2时，区域3须满足条件3，不满足的行的单元格作为结果返回
	 */
	public static List<ExpRule> YW_COMPAREROW(List<Object> args, FelContext ctx, String key1, String key2, String key3) {
		List<ExpRule> result = new ArrayList<ExpRule>();
		Map<String, ExpRule> rows1 = getRowRules(args.get(0), ctx);
		Map<String, ExpRule> rows2 = getRowRules(args.get(2), ctx);
		Map<String, ExpRule> rows3 = getRowRules(args.get(4), ctx);
		// Rows come from area 1. A row missing from area 2 is skipped, while a row missing from
		// area 3 counts as failing and reports the area-1 and area-2 cells.
		for (String row : rows1.keySet()) {
			ExpRule rule1 = rows1.get(row);
			ExpRule rule2 = rows2.get(row);
			ExpRule rule3 = rows3.get(row);
			if (matchCondition(rule1.getValue(), args.get(1)) && rule2 != null && matchCondition(rule2.getValue(), args.get(3))) {
				if (rule3 == null || !matchCondition(rule3.getValue(), args.get(5))) {
					addExpRuleToList(rule1, result);
					addExpRuleToList(rule2, result);
					if (rule3 != null) {
						addExpRuleToList(rule3, result);
					}
				}
			}
		}
		// Collection happens only after every row is checked, on the deduplicated result list.
		for (int i = 0, size = result.size(); i < size; i++) {
			collectExpRule(result.get(i), ctx);
		}
		return result;
	}

	/**
	 * 按行比较，所有行都满足YW_COMPAREROW的要求时为true
	 */
	public static Boolean BOOLEAN_COMPAREROW(List<Object> args, FelContext ctx, String key1, String key2, String key3) {
		// Runs YW_COMPAREROW in full, so failing cells still reach the collector although only
		// emptiness is returned.
		return YW_COMPAREROW(args, ctx, key1, key2, key3).isEmpty();
	}

	/**
	 * 按行比较，有一行的三个区域分别满足三个条件时为true
	 */
	public static Boolean BOOLEAN_OR_COMPAREROW(List<Object> args, FelContext ctx, String key1, String key2, String key3) {
		Map<String, ExpRule> rows1 = getRowRules(args.get(0), ctx);
		Map<String, ExpRule> rows2 = getRowRules(args.get(2), ctx);
		Map<String, ExpRule> rows3 = getRowRules(args.get(4), ctx);
		// Stops at the first row that meets all three conditions and collects no cells; a row
		// missing from area 2 or 3 cannot match.
		for (String row : rows1.keySet()) {
			ExpRule rule2 = rows2.get(row);
			ExpRule rule3 = rows3.get(row);
			if (matchCondition(rows1.get(row).getValue(), args.get(1)) && rule2 != null && matchCondition(rule2.getValue(), args.get(3))
					&& rule3 != null && matchCondition(rule3.getValue(), args.get(5))) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	// ********** 上下文与规则 **************

	/**
	 * 按数据类型把单元格的值放入上下文：数值类型转为Double（空值为null，运算时按0处理），
	 * 其他类型放入字符串（空值为空串）
	 */
	public static void setFelContext(String dataType, String paramName, FelContext felContext, Object value) {
		if (VerifyConstants.numberTypeValue.equals(dataType)) {
			if (value == null || StringUtils.isBlank(value.toString())) {
				felContext.set(paramName, VerifyConstants.nullDouble);
			} else {
				felContext.set(paramName, TODOUBLE(value));
			}
		} else {
			felContext.set(paramName, value == null ? VerifyConstants.emptyString : value.toString());
		}
	}

	/**
	 * 由表达式和单元格生成规则：横轴取单元格的填充色（x坐标），纵轴取前缀（y坐标），
	 * 目录取单元格的目录代码（没有时取表达式的目录），类型为单元格所属的调查对象
	 */
	public static ExpRule createExpRule(ExpressionDTO expressionDTO, CellDataDTO cellData) {
		// A new ExpRule is built on each call, so repeated reads of the same area give distinct
		// objects that only checkExpRuleExists's field comparison treats as equal.
		ExpRule expRule = new ExpRule();
		expRule.setTableId(expressionDTO.getTableId());
		expRule.setReportId(expressionDTO.getReportId());
		expRule.setErrorMessage(expressionDTO.getGljg());
		expRule.setExpression(cellData.getFillColor()); // 横轴
		expRule.setValueExpression(cellData.getPrefix()); // 纵轴
		expRule.setValue(cellData.getCellValue());
		expRule.setStartIndex(expressionDTO.getStartIndex());
		expRule.setEndIndex(expressionDTO.getErrorIndex()); // 错误索引位：同一错误的单元格归为一组
		expRule.setPoint(expressionDTO.getPoint());
		expRule.setCatalogId(StringUtils.isNotEmpty(cellData.getDisplayValue()) ? cellData.getDisplayValue() : expressionDTO.getMlid());
		expRule.setParamName(expressionDTO.getReplaceParamValue());
		expRule.setSpecialFunction(expressionDTO.getSpecialFunctionName());
		expRule.setColName(cellData.getRawValue());
		expRule.setUnit(cellData.getUnitName());
		// 合并的单元格调查对象系统码在字体名中，其他在边框样式中
		expRule.setType(cellData.isMerged() ? cellData.getFontName() : cellData.getBorderStyle());
		return expRule;
	}

	/**
	 * 列表中已有相同的规则（报表、横轴、纵轴和开始索引相同）时为true
	 */
	public static boolean checkExpRuleExists(ExpRule expRule, List<ExpRule> list) {
		for (int i = 0, size = list.size(); i < size; i++) {
			ExpRule other = list.get(i);
			// Values, table id and catalog are not compared, so two cells with the same report, x,
			// y and start index count as one even if their values differ; null ids equal each
			// other.
			if (StringUtils.equals(expRule.getReportId(), other.getReportId())
					&& StringUtils.equals(expRule.getExpression(), other.getExpression())
					&& StringUtils.equals(expRule.getValueExpression(), other.getValueExpression())
					&& expRule.getStartIndex() == other.getStartIndex()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 列表中没有相同的规则时加入
	 */
	public static void addExpRuleToList(ExpRule expRule, List<ExpRule> list) {
		if (!checkExpRuleExists(expRule, list)) {
			list.add(expRule);
		}
	}

	/**
	 * 列表中没有相同的规则时加入；规则没有表ID或报表ID时取当前的任务ID和编号
	 */
	public static void addExpRuleToList(ExpRule expRule, List<ExpRule> list, String rwid, String bh) {
		// The rule is filled in place before the duplicate check, so it is changed even when it is
		// not added.
		if (StringUtils.isEmpty(expRule.getTableId())) {
			expRule.setTableId(rwid);
		}
		if (StringUtils.isEmpty(expRule.getReportId())) {
			expRule.setReportId(bh);
		}
		addExpRuleToList(expRule, list);
	}

	// ********** 内部方法 **************

	/**
	 * IF的返回值：数值为Double，Boolean和List原样，其他为字符串形式
	 */
	private static Object ifValue(Object value) {
		// Integer 5 becomes 5.0; any other value is turned into text, with null becoming "null".
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		if (value instanceof Boolean || value instanceof List)
			return value;
		return "" + value;
	}

	/**
	 * 展开参数：列表逐个展开，ExpRule取其值
	 */
	private static List<Object> flatValues(List<Object> args) {
		List<Object> values = new ArrayList<Object>();
		for (int i = 0, size = args.size(); i < size; i++) {
			Object arg = args.get(i);
			// Recurses into nested lists at any depth while keeping order; null elements stay
			// null.
			if (arg instanceof List) {
				values.addAll(flatValues((List<Object>) arg));
			} else if (arg instanceof ExpRule) {
				values.add(((ExpRule) arg).getValue());
			} else {
				values.add(arg);
			}
		}
		return values;
	}

	/**
	 * 区域参数的规则：ExpRule的列表原样返回；表达式则取上下文中其校验数据的单元格生成规则
	 */
	private static List<ExpRule> getExpRules(Object area, FelContext ctx) {
		List<ExpRule> rules = new ArrayList<ExpRule>();
		// A list keeps only its ExpRule elements, and an argument of any other type gives an empty
		// list.
		if (area instanceof List) {
			List list = (List) area;
			for (int i = 0, size = list.size(); i < size; i++) {
				if (list.get(i) instanceof ExpRule) {
					rules.add((ExpRule) list.get(i));
				}
			}
		} else if (area instanceof ExpressionDTO) {
			ExpressionDTO expressionDTO = (ExpressionDTO) area;
			// The context key is the expression's replaceParamValue followed by verifyDataKey; a
			// missing entry gives an empty list.
			VerifyExpressionDTO verifyExpressionDTO = (VerifyExpressionDTO) ctx.get(expressionDTO.getReplaceParamValue() + VerifyConstants.verifyDataKey);
			if (verifyExpressionDTO != null) {
				List<CellDataDTO> cellDataList = verifyExpressionDTO.getValueList();
				for (int i = 0, size = cellDataList.size(); i < size; i++) {
					rules.add(createExpRule(expressionDTO, cellDataList.get(i)));
				}
			}
		}
		return rules;
	}

	/**
	 * 区域的规则按行（纵轴）分组，同一行取第一个
	 */
	private static Map<String, ExpRule> getRowRules(Object area, FelContext ctx) {
		// LinkedHashMap keeps first-seen row order, so row functions visit rows in area order; a
		// later cell with the same y key is dropped.
		Map<String, ExpRule> rows = new LinkedHashMap<String, ExpRule>();
		List<ExpRule> rules = getExpRules(area, ctx);
		for (int i = 0, size = rules.size(); i < size; i++) {
			ExpRule expRule = rules.get(i);
			if (!rows.containsKey(expRule.getValueExpression())) {
				rows.put(expRule.getValueExpression(), expRule);
			}
		}
		return rows;
	}

	/**
	 * 比较区域的每个规则在基准区域中找值相等的规则（sameType时还须类型相同），找不到的作为结果
	 */
	private static List<ExpRule> compareRules(List<ExpRule> compareRules, List<ExpRule> baseRules, boolean sameType, FelContext ctx) {
		List<ExpRule> result = new ArrayList<ExpRule>();
		for (int i = 0, size = compareRules.size(); i < size; i++) {
			ExpRule compareRule = compareRules.get(i);
			boolean isIn = false;
			for (int j = 0, baseSize = baseRules.size(); j < baseSize; j++) {
				ExpRule baseRule = baseRules.get(j);
				// A null compare value never matches and is always reported. equals compares raw
				// values, so 1.0 and "1" differ.
				if (compareRule.getValue() != null && compareRule.getValue().equals(baseRule.getValue())
						&& (!sameType || StringUtils.equals(compareRule.getType(), baseRule.getType()))) {
					isIn = true;
					break;
				}
			}
			if (!isIn) {
				addExpRuleToList(compareRule, result);
				collectExpRule(compareRule, ctx);
			}
		}
		return result;
	}

	/**
	 * 把规则加入上下文中的规则收集器（没有收集器时不处理）
	 */
	private static void collectExpRule(ExpRule expRule, FelContext ctx) {
		// Duplicates by checkExpRuleExists are not added twice, even across different functions in
		// the same evaluation.
		Object collector = ctx.get(VerifyConstants.specialMethodClassIndexKey);
		if (collector instanceof ExpRuleCollector) {
			addExpRuleToList(expRule, ((ExpRuleCollector) collector).getRules());
		}
	}

	/**
	 * 值是否满足条件。条件为字符串时可带运算符前缀（>、>=、<、<=、=、==、<>、!=），
	 * 没有运算符时按相等判断；两边都是数值时按数值比较，否则按字符串比较
	 */
	private static boolean matchCondition(Object value, Object condition) {
		String text = TOSTRING(condition);
		String operator = "=";
		// Two-character operators come first so ">=5" is not read as ">" followed by "=5". Only
		// String conditions are parsed; a numeric condition 5.0 becomes "5" and is tested for
		// equality.
		String[] operators = {">=", "<=", "<>", "!=", "==", ">", "<", "="};
		if (condition instanceof String) {
			for (int i = 0; i < operators.length; i++) {
				if (text.startsWith(operators[i])) {
					operator = operators[i];
					text = text.substring(operators[i].length()).trim();
					break;
				}
			}
		}
		String valueText = TOSTRING(value);
		int result;
		// Value 3 with "<>3.00": both sides are numeric and compareTo ignores scale, giving 0 and
		// false. Value "abc" with ">abb" compares lexically and is true.
		if (ISDOUBLE(valueText) && ISDOUBLE(text)) {
			result = new BigDecimal(valueText).compareTo(new BigDecimal(text));
		} else {
			result = valueText.compareTo(text);
		}
		return compareResult(result, operator);
	}

	/**
	 * 按运算符判断比较结果
	 */
	private static boolean compareResult(int result, String operator) {
		if (">".equals(operator))
			return result > 0;
		if (">=".equals(operator))
			return result >= 0;
		if ("<".equals(operator))
			return result < 0;
		if ("<=".equals(operator))
			return result <= 0;
		if ("<>".equals(operator) || "!=".equals(operator))
			return result != 0;
		// Any operator not listed above, including "=" and "==", falls through to equality.
		return result == 0;
	}
}
