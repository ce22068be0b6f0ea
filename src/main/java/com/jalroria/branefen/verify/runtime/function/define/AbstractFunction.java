/*
 * Resolves a rule function from its simple class name and runs it. invoke unwraps the
 * interpreter's arguments, stacks them, loads the class from one of two packages and calls execute
 * on a new instance.
 */
package com.jalroria.branefen.verify.runtime.function.define;

import app.rules.RuleValueLoader;
import bsh.Primitive;
import lombok.SneakyThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Subclasses implement execute and inherit RuleValueLoader; invoke runs them for the interpreter.
 */
public abstract class AbstractFunction extends RuleValueLoader implements Function {

	/**
	 * 运行时对象，按任务代码存放(VerifyingParamsDTO、BaoBiaoInfoDTO)
	 */
	private static Map<String, Object> runtimeObjects = new HashMap<String, Object>();

	/**
	 * 取得运行时对象
	 * @param key 任务代码
	 */
	public static Object getRuntimeObject(String key) {
		return runtimeObjects.get(key);
	}

	/**
	 * 执行规则中的函数NAME(args)：取runtime.function或verifying.domain.function下的同名函数，
	 * 参数倒序压栈(第一个出栈的是第一个参数)
	 */
	@SneakyThrows
	public static Object invoke(String name, Object[] args) {
		Stack<Object> params = new Stack<Object>();
		params.addAll(Arrays.asList(Primitive.unwrap(args)));
		// With args a, b, c the stack reads c, b, a from the bottom, so pop returns a first.
		Collections.reverse(params);
		Class<?> c;
		try {
			c = Class.forName("com.jalroria.branefen.verify.runtime.function." + name);
		} catch (ClassNotFoundException e) {
			// Reached only when the first package lacks the class; if this lookup fails too,
			// @SneakyThrows lets ClassNotFoundException escape unchecked.
			c = Class.forName("com.jalroria.branefen.verifying.domain.function." + name);
		}
		return ((Function) c.getDeclaredConstructor().newInstance()).execute(params);
	}
}
