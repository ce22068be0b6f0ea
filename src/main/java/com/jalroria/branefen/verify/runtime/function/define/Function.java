package com.jalroria.branefen.verify.runtime.function.define;

import java.io.Serializable;
import java.util.Stack;

/**
 * 定义一个预定义的函数及函数的运算过程
 */
public interface Function extends Serializable {

	/**
	 * 函数计算的结果
	 */
	public Object execute(Stack<?> commandStack);
}
