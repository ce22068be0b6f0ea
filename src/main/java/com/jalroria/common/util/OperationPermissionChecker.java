/*
 * Serializable holder of an int level and a map, with no behavior of its own.
 */
package com.jalroria.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作权限校验器，用于校验某用户对业务对象上的某个操作是否有权限
 * */
public class OperationPermissionChecker implements OperationChecker{
	/**
	 * Starts at Integer.MIN_VALUE, below every other int level.
	 */
	private int permissionLevel = Integer.MIN_VALUE;//操作权限等级
	private Map permissions = new HashMap();//业务对象名到操作权限内码的的映射
	
}
