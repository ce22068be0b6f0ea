/*
 * Abstract base that joins Fel's function interface and NodeEvaluator. stable defaults to true,
 * and nextIndex hands out increasing numbers from one static counter under a class-wide lock.
 */
package fel.base;

import com.jalroria.branefen.verify.fel.parser.NodeEvaluator;

/**
 * 规则函数、操作符的基类。名称为 getName，解释执行为 evaluate，编译为 compile。
 */
public abstract class NodeFunction implements FelFunction, NodeEvaluator {

    /**
     * 生成代码中临时变量名的序号
     */
    private static int index = 0;

    /**
     * 参数不变时结果不变，可在编译时预先求值；结果随时间、数据变化的函数返回false。
     */
    @Override
    public boolean stable() {
        return true;
    }

    /**
     * 下一个临时变量序号，如 objectList3 中的 3
     */
    protected static synchronized int nextIndex() {
        return index++;
    }
}
