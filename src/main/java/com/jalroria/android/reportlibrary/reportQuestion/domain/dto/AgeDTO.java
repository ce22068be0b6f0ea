/*
 * Carries five string settings that fastjson binds to the JSON keys held in the constants. Nothing
 * here parses or checks them, so each value stays exactly as set, including null.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

public class AgeDTO {

	public static final String JSON_CONFIG_KEY_REPORT_TYPE = "type";
	public static final String JSON_CONFIG_KEY_REPORT_GROUP = "group";
	public static final String JSON_CONFIG_KEY_REPORT_TIME_TYPE = "timetype";
	public static final String JSON_CONFIG_KEY_REPORT_CURRENT_TIME = "currenttime";
	/**
	 * The key is orderBy with a capital B, while the field and its accessors spell it orderby.
	 */
	public static final String JSON_CONFIG_KEY_REPORT_ORDERBY = "orderBy";
	@JSONField(name=JSON_CONFIG_KEY_REPORT_TYPE)
	private String type;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_GROUP)
	private String group;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_TIME_TYPE)
	private String timetype;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CURRENT_TIME)
	private String currenttime;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_ORDERBY)
	private String orderby;

	public String getType() {
		return type;
	}

	public String getGroup() {
		return group;
	}

	public String getTimetype() {
		return timetype;
	}

	public String getCurrenttime() {
		return currenttime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setTimetype(String timetype) {
		this.timetype = timetype;
	}

	public void setCurrenttime(String currenttime) {
		this.currenttime = currenttime;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	@Override
	public String toString() {
		// Keys are double-quoted, values are single-quoted, and a null value prints as 'null':
		// with type A and everything else null, the text starts {"type":'A',"group":'null'.
		// orderby is left out.
		return "{" + "\"type\":" + '\'' + type + '\'' + ",\"group\":" + '\''
				+ group + '\'' + ",\"timetype\":" + '\'' + timetype + '\''
				+ ",\"currenttime\":" + '\'' + currenttime + '\'' + '}';
	}
}
