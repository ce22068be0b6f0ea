/*
 * Holds thirteen private string settings, each read and written only through its own getter and
 * setter pair, and no method derives one value from another. It does not implement Serializable.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

/**
 * Every value is a String, years and months included. No @JSONField names are declared. Nothing here
 * checks that start_year and start_month come before end_year and end_month. Year and age each
 * have a wlbm and wlzd pair.
 */
public class SxWithMonthDTO {
	/**
	 * Setters store values as given, without trimming or checks, and a null argument clears the
	 * field.
	 */
	private String type;
	/**
	 * Because months and years are strings, ordering them as text differs from numeric order:
	 * "10".compareTo("9") is negative.
	 */
	private String end_month;
	private String start_month;
	private String start_year;
	private String end_year;
	private String year_wlbm;
	private String year_wlzd;
	private String title_for_year;
	private String title_for_month;
	private String age_wlbm;
	private String age_wlzd;
	private String currenttime;
	/**
	 * AgeDTO maps its field of this name to the key orderBy; this class gives no such mapping.
	 */
	private String orderby;


	public String getEnd_month() {
		return end_month;
	}

	public void setEnd_month(String end_month) {
		this.end_month = end_month;
	}

	public String getStart_month() {
		return start_month;
	}

	public void setStart_month(String start_month) {
		this.start_month = start_month;
	}

	/**
	 * Returns the stored value, null included; unlike getCurLevel in AbstractAdministrativeDTO, no
	 * getter here substitutes a default for blank values.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStart_year() {
		return start_year;
	}

	public void setStart_year(String start_year) {
		this.start_year = start_year;
	}

	public String getEnd_year() {
		return end_year;
	}

	public void setEnd_year(String end_year) {
		this.end_year = end_year;
	}

	public String getYear_wlbm() {
		return year_wlbm;
	}

	public void setYear_wlbm(String year_wlbm) {
		this.year_wlbm = year_wlbm;
	}

	public String getYear_wlzd() {
		return year_wlzd;
	}

	public void setYear_wlzd(String year_wlzd) {
		this.year_wlzd = year_wlzd;
	}

	public String getTitle_for_year() {
		return title_for_year;
	}

	public void setTitle_for_year(String title_for_year) {
		this.title_for_year = title_for_year;
	}

	public String getTitle_for_month() {
		return title_for_month;
	}

	public void setTitle_for_month(String title_for_month) {
		this.title_for_month = title_for_month;
	}

	public String getAge_wlbm() {
		return age_wlbm;
	}

	public void setAge_wlbm(String age_wlbm) {
		this.age_wlbm = age_wlbm;
	}

	public String getAge_wlzd() {
		return age_wlzd;
	}

	public void setAge_wlzd(String age_wlzd) {
		this.age_wlzd = age_wlzd;
	}

	public String getCurrenttime() {
		return currenttime;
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
}
