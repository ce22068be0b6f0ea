package app.report2;

import app.report.model.OperateRequest;
import app.report.model.OperateResult;

/**
 * 上报功能执行后的回调
 */

public interface ReportOperateCallBack {
    /**
     * 数据获取
     *
     * @param tableName
     * @param key
     * @param keyValue
     */
    String getFieldValue(String tableName, String key, String keyValue);

    /**
     * 获取关联表对应的类型
     * @param tableName
     */

    String getTableType(String tableName);

    /**
     * 更新字段
     *
     * @param tableName
     * @param key
     * @param selectkey
     * @param value
     */
    void updateField(String tableName, String key, String selectkey, String value);

    /**
     * 返回实施结果
     *
     * @param operateResult 实施返回结果
     */
    void reportResult(OperateRequest request, OperateResult operateResult);
}
