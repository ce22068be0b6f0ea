/*
 * Serializable holder of fourteen string fields in code/name pairs and related text, whose only
 * behavior is a toString that prints every field as a labelled line.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class TJJGDTO implements Serializable {
	private String tjjgCode;// 单位编码
	private String tjjgName;// 单位名称

	private String sjTjjgCode;// 上级单位编码
	private String sjTjjgName;// 上级单位名称

	private String bjTjjgCode;// 本级单位编码
	private String bjTjjgName;// 本级单位名称

	private String tjjgGbCode;// 国标单位编码
	private String tjjgGbName;// 国标单位名称

	private String blankText; // 占位符:空字符串

	private String dwlxCode;// 单位类型

	/**
	 * Held as a string rather than a boolean, so toString prints whatever text it holds, or null.
	 */
	private String hasDczd;// 是否存在调查制度

	private String dczdName;// 调查制度名称
	private String sjDczdName;// 上级调查制度名称
	private String bjDczdName;// 本级调查制度名称

	public TJJGDTO() {
	}

	/**
	 * Builds one "label:value" line per field in declaration order; labels are fixed lowercase
	 * keys that differ from the field names, and an unset field prints as null, so with only
	 * tjjgCode set to "110000" the output begins "tjjgdm:110000\ntjjgmc:null\n".
	 */
	@Override
	public String toString() {

		StringBuffer tjjgBuf = new StringBuffer();
		tjjgBuf.append("tjjgdm:" + this.tjjgCode).append("\n").append("tjjgmc:" + this.tjjgName).append("\n");
		tjjgBuf.append("sjtjjgdm:" + this.sjTjjgCode).append("\n").append("sjtjjgmc:" + this.sjTjjgName)
				.append("\n");
		tjjgBuf.append("bjtjjgdm:" + this.bjTjjgCode).append("\n").append("bjtjjgmc:" + this.bjTjjgName)
				.append("\n");
		tjjgBuf.append("tjjggbdm:" + this.tjjgGbCode).append("\n").append("tjjggbmc:" + this.tjjgGbName)
				.append("\n");
		tjjgBuf.append("blankStr:" + this.blankText).append("\n");
		tjjgBuf.append("dwlxdm:" + this.dwlxCode).append("\n");
		tjjgBuf.append("bjHasDczd:" + this.hasDczd).append("\n");

		tjjgBuf.append("dczdmc:" + this.dczdName).append("\n");
		tjjgBuf.append("sjdczdmc:" + this.sjDczdName).append("\n");
		// Every one of the 14 lines, this last one included, ends in a newline.
		tjjgBuf.append("bjdczdmc:" + this.bjDczdName).append("\n");

		return tjjgBuf.toString();
	}
}
