/*
 * Holds a comma as a public, reassignable static separator string.
 */
package init.rules;

public class Delimiters {
	//分隔符
	public static String separator = ",";
}
