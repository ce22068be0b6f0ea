/*
 * Gathers the parts of one rule: left and right expression lists, a map from string keys to Fel
 * Expression objects, the check and error-prompt expression lists, and the indicators used by
 * error prompts. Every collection starts empty and version defaults to "1", so a fresh instance
 * has no null fields.
 */
package com.jalroria.branefen.verify.transfers.model;

import com.greenpineyu.fel.Expression;
import com.jalroria.branefen.verify.runtime.model.ExpressionDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RulePO implements Serializable {

	/**
	 * 左公式
	 */
	private List<ExpressionDTO> leftExpressions = new ArrayList<ExpressionDTO>();
	/**
	 * 右公式
	 */
	private List<ExpressionDTO> rightExpressions = new ArrayList<ExpressionDTO>();
	
	/**
	 * 表达式关系
	 */
	private Map<String,Expression> expressionMap = new HashMap<String,Expression>();
	/**
	 * 规则版本
	 */
	private String version = "1";

	/**
	 * 规则校验表达式
	 */
	private List<ExpressionDTO> checkExpressions = new ArrayList<ExpressionDTO>();
	/**
	 * 错误提示表达式
	 */
	private List<ExpressionDTO> errorExpressions = new ArrayList<ExpressionDTO>();
	
	/**
	 * 错误提示表达式的指标
	 */
	private List<ZbPO> zbList = new ArrayList<ZbPO>();

}
