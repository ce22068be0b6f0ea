/*
 * Holds five string identifiers for one record as a serializable bean with getters and setters
 * only; all fields start null and nothing is validated.
 */
package com.jalroria.branefen.verify.runtime.model;

import java.io.Serializable;

public class GztjzyDTO implements Serializable {
	/**
	 * Because the value is explicit, adding fields keeps old serialized forms readable, while
	 * changing this number rejects them.
	 */
	private static final long serialVersionUID = 6606624708712390906L;
	private String gzid;
	private String reportid;
	private String bh;
	private String rwid;
	private String tjzydm;
	
	public String getGzid() {
		return gzid;
	}
	public void setGzid(String gzid) {
		this.gzid = gzid;
	}
	public String getReportid() {
		return reportid;
	}
	public void setReportid(String reportid) {
		this.reportid = reportid;
	}
	public String getBh() {
		return bh;
	}
	public void setBh(String bh) {
		this.bh = bh;
	}
	public String getRwid() {
		return rwid;
	}
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}
	public String getTjzydm() {
		return tjzydm;
	}
	public void setTjzydm(String tjzydm) {
		this.tjzydm = tjzydm;
	}
}
