/*
 * Holds an indicator's code, name and value, with equality decided by all three fields.
 */
package com.jalroria.branefen.verify.transfers.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 指标值
 */
public class ZbPO implements Serializable {
	/**
	 * 指标代码
	 */
	private String zbCode;
	
	/**
	 * 指标名称
	 */
	private String zbName;
	
	/**
	 * 指标值
	 */
	private String zbValue;
	
	
	/**
	 * Sums the three null-tolerant hashes, so equal objects hash alike; a null field adds 0.
	 */
	@Override
	public int hashCode() {
		return (Objects.hashCode(zbCode) + Objects.hashCode(zbName) + Objects.hashCode(zbValue));
	}
	@Override
	public boolean equals(Object obj) {
		if(obj == null){
			return false;
		}
		// The exact class comparison means a subclass instance never equals a ZbPO.
		if(this.getClass() != obj.getClass()){
			return false;
		}
		
		ZbPO otherZb = (ZbPO) obj;
		if(Objects.equals(this.zbCode, otherZb.zbCode) && Objects.equals(this.zbName, otherZb.zbName) && Objects.equals(this.zbValue, otherZb.zbValue)){
			return true;
		}
		
		return false;
	}
	
}
