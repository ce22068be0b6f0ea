/*
 * Declares what a compilable node function provides: a name, a compile step returning a
 * CompiledMethod, and the stable flag inherited from Fel's Stable.
 */
package com.jalroria.branefen.verify.fel.parser;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import com.greenpineyu.fel.parser.Stable;
import fel.compile.CompiledMethod;

/**
 * 可编译的节点函数：名称、编译结果，以及结果是否稳定（参数不变时结果不变）。
 */
public interface NodeEvaluator extends Stable {

    String getName();

    CompiledMethod compile(FelNode node, FelContext ctx) throws Exception;
}
