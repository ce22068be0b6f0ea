package mirenor.dialog;

import org.apache.commons.lang3.StringUtils;

public class MireNorHelper {

	/**
	 * Builds one comma-separated string from the three parts, in the order c, bh, mc.
	 */
	public static String join(String c, String bh, String mc) {

		if(StringUtils.a((CharSequence) c)) {
			c = "";
		}
		if(StringUtils.a((CharSequence) bh)) {
			bh = "";
		}
		if(StringUtils.a((CharSequence) mc)) {
			mc = "";
		}

		return StringUtils.a(c) + "," + StringUtils.a(bh) + "," + mc;

	}

}
