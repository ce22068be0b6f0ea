/*
 * Static two-element array, both entries -1. It is mutable and shared by all users.
 */
package constants;

public class DefaultSpanSizes {
	public static int[] defaults = new int[] { -1, -1 };
}
