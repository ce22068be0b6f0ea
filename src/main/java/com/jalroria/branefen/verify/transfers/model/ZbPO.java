package com.jalroria.branefen.verify.transfers.model;

import java.io.Serializable;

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
	
	
	@Override
	public int hashCode() {
		return (zbCode.hashCode() + zbName.hashCode() + zbValue.hashCode());
	}
	@Override
	public boolean equals(Object obj) {
		if(obj == null){
			return false;
		}
		if(this.getClass() != obj.getClass()){
			return false;
		}
		
		ZbPO otherZb = (ZbPO) obj;
		if(this.zbCode.equals(otherZb.zbCode) && this.zbName.equals(otherZb.zbName) && this.zbValue.equals(otherZb.zbValue)){
			return true;
		}
		
		return false;
	}
	
}
