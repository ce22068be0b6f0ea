/*
 * Builds a comma-separated key from three parts, with null or empty parts turned into empty
 * strings.
 */
package keys;

import org.apache.commons.lang3.StringUtils;

public class KeyJoiner {
	
	public static String joinKeys(String s1,String s2,String s3) {
		s1 = StringUtils.isEmpty((CharSequence) s1) ? "" : s1;
		s2 = StringUtils.isEmpty((CharSequence) s2) ? "" : s2;
		s3 = StringUtils.isEmpty((CharSequence) s3) ? "" : s3;
		// Only the first two parts are trimmed. Example: (" a ", null, " c ") gives "a,, c ".
		return StringUtils.trim(s1) + "," + StringUtils.trim(s2)
				+ "," + s3;
	}
	
}
