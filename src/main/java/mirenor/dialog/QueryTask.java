/*
 * Builds the key "YCW" + code + "_" + the report's first four characters + its second
 * "_"-separated segment. A blank code or report number throws NullPointerException with a message.
 */
package mirenor.dialog;

public class QueryTask {

	private static String buildSuffixedKey(String orgCode, String reportNo, String suffix) {
		return suffix + buildBaseKey(orgCode, reportNo);
	}

	private static String buildBaseKey(String orgCode, String reportNo) {
		if (null == orgCode || "".equals(orgCode.trim()) || null == reportNo || "".equals(reportNo.trim())) {
			throw new NullPointerException("获得标记的物理表名时，表号或任务为空！");
		}

		// Example: code "A-1 B" and report "ABCD_07" give "YCWA_1ZZB_ABCD07". A report number
		// without "_" throws ArrayIndexOutOfBoundsException.
		String tbh = orgCode.replace('-', '_').replace(" ", "ZZ");
		String ywBh = reportNo.split("_")[1];
		return tbh + "_" + reportNo.substring(0, 4) + ywBh;
	}

	public static String buildKey(String orgCode, String reportNo) {
		return buildSuffixedKey(orgCode, reportNo, "YCW");
	}
}
