/*
 * Derives a tag code from a table number and a task long code by normalising the table number and
 * appending pieces of the long code, then prefixing "YCW".
 */
package keys;

public class TagCodeBuilder {
	
	private static String buildCode(String dcdxbh, String longcode, String prefix) {
		String tagCode = buildTableCode(dcdxbh, longcode);
		return prefix + tagCode;
	}
	
	/**
	 * 获得标记的物理表名
	 * 
	 * @param dcdxbh 表号
	 * @param longcode 任务长编码
	 */
	private static String buildTableCode(String dcdxbh, String longcode) {
		String res = "";
		String table = "";
		if (null != dcdxbh && !"".equals(dcdxbh.trim())
				&& (null != longcode && !"".equals(longcode.trim()))) {
			// Example: table number "A-1 B" with long code "ABCD_EF_GH" gives "A_1ZZB_ABCDEF". The
			// long code needs an underscore and at least four characters, or the split index or
			// substring throws.
			table = dcdxbh.replace('-', '_').replace(" ", "ZZ");
			String[] style = longcode.split("_");
			String tmpTable = style[1];
			res = table + "_" +longcode.substring(0, 4)+ tmpTable;
		}else {
			throw new NullPointerException("获得标记的物理表名时，表号或任务为空！");
		}
		return res;
	}

	public static String buildTagCode(String dcdxbh, String longcode) {
		return buildCode(dcdxbh, longcode, "YCW");
	}
	
}
