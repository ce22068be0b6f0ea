package fel.filter;

import java.lang.reflect.Method;

/**
 * Reflected node methods are kept only when accept returns true.
 */
public interface MethodFilter {
    /**
     * 过滤计算节点方法
     * @param method 节点方法
     * @return 为false 则不保留
     */
    boolean accept(Method method);
}
