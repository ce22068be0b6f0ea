/*
 * Receives each finished operation's request and result once no further step follows.
 */
package app.report2;

import app.report.model.OperateRequest;
import app.report.model.OperateResult;

/**
 * 结果处理接口
 *
 */
public interface DcdxResultCallback {
    void returnResult(OperateRequest request, OperateResult result);

}
