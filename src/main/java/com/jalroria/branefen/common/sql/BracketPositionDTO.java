package com.jalroria.branefen.common.sql;

import java.io.Serializable;
import java.util.Map;

/**
 * Holds bracket pairs both ways, one map the inverse of the other. Both start null.
 */
public class BracketPositionDTO implements Serializable {
	/** 开括号 位置信息 开括号位置 key, 对应的闭括号位置 value. */
	private Map<Integer, Integer> openBracketPositions = null;

	/** 闭括号 位置信息 闭括号位置 key, 对应的开括号位置 value. */
	private Map<Integer, Integer> closeBracketPositions = null;
}
