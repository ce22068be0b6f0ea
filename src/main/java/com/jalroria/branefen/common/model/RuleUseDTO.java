/*
 * Serializable pair of an enabled flag and a last-update timestamp, both settable.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 *  设置规则使用状态信息实体Bean
 *
 */
public class RuleUseDTO implements Serializable
{
	/** 规则、指标的启用规则的状态 */
	private boolean enabled;
	
	/** 最后更新时间 */
	private Timestamp updateTime;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	/**
	 * The Timestamp is stored by reference, so later changes to the caller's object show here.
	 */
	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}
	
	
}
