/*
 * Treats null and the zero-length string as empty; whitespace-only strings count as non-empty.
 */
package sql.helper;

/**
 * 通用字符串判断：判空/空串。
 */
public class StringHelper
{
	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.equals("");
	}
}
