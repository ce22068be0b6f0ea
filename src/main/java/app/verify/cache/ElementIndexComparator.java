package app.verify.cache;

import java.util.Comparator;

/**
 * 按数组第二个元素的数值进行比较的比较器
 *
 */
final class ElementIndexComparator implements Comparator {

    /**
     * 比较两个元素
     *
     * @param o1 第一个元素
     * @param o2 第二个元素
     * @return 比较结果
     */
    @Override
    public int compare(Object o1, Object o2) {
        String[] e1 = (String[]) o1;
        String[] e2 = (String[]) o2;
        // Both arguments must be String arrays whose element 1 parses as an int.
        return Integer.parseInt(e1[1])
                - Integer.parseInt(e2[1]);
    }
}
