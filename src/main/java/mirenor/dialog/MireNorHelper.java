/*
 * Joins three strings with commas, turning null or empty ones into "" and trimming the first two
 * but not the third.
 */
package mirenor.dialog;

import org.apache.commons.lang3.StringUtils;

public class MireNorHelper {

	public static String join(String c, String bh, String mc) {

		if(StringUtils.isEmpty(c)) {
			c = "";
		}
		if(StringUtils.isEmpty(bh)) {
			bh = "";
		}
		if(StringUtils.isEmpty(mc)) {
			mc = "";
		}

		return StringUtils.trim(c) + "," + StringUtils.trim(bh) + "," + mc;

	}

}
