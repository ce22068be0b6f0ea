/*
 * Base for operations that run configured steps against the local database. executetOperate loads
 * the step configs, keeps the ones isOperateCanDo accepts and joins their confirmation hints. A
 * non-blank hint routes through a dialog whose OperateConfirmCallback later runs the steps or
 * reports CANCEL; otherwise the steps run at once. implementOperate gives each step its own
 * transaction. Every outcome reaches the subclass's operateResult, including exceptions that
 * returnException turns into results.
 */
package com.jalroria.android.operateLibrary.logicManager.baseLogic;

import android.app.AlertDialog;
import android.view.View;

import app.report.DcdxRepository;
import app.report.ReportOperateDao;
import app.report.model.DcdxConfig;
import app.report.model.OperateRequest;
import app.report.model.OperateResult;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.widget.DialogCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 操作执行者的基类：读取操作环节配置，筛选可执行的环节，需要时先弹出确认框，
 * 然后逐个环节在事务中执行，最后返回结果。
 */
public abstract class OperateLogic {

    /**
     * 操作结果类型：CONFIRM 已执行，CANCEL 被取消或执行失败，NULL 没有可执行的环节
     */
    public enum OperateResultType {
        CONFIRM,
        CANCEL,
        NULL
    }

    /**
     * 执行操作
     *
     * @param request 请求
     */
    public void executetOperate(OperateRequest request) {
        executetOperate(request, null);
    }

    /**
     * 执行操作：有确认提示时先弹出确认框，确认后再执行；结果交给 operateResult。
     *
     * @param request 请求
     * @param view    触发操作的控件，可为null
     */
    public void executetOperate(OperateRequest request, View view) {
        try {
            List<DcdxConfig> steps = ensureOperateStep(request);
            String hint = getConfirmHint(steps);
            // The hint comes only from steps that passed the filter, so it describes just the
            // steps that will run.
            if (StringUtils.isNotBlank(hint)) {
                // 确认后才执行，取消时返回CANCEL
                AlertDialog dialog = getDialogSureOrCancel(request.getCallbackTag(), hint,
                        new OperateConfirmCallback(this, request, steps));
                // If the subclass returns no dialog, control falls through and the steps run
                // without confirmation. With a dialog, this method returns and the callback
                // reports the result later.
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                    return;
                }
            }
            operateResult(request, implementOperate(request, steps));
        } catch (Exception e) {
            e.printStackTrace();
            // Failures in config lookup, dialog creation or the steps all reach operateResult as a
            // CANCEL result.
            operateResult(request, returnException(request, e));
        }
    }

    /**
     * 确定要执行的环节：按调查对象类型（DCTYPE）和环节（nextStep）读取配置，
     * 请求带有触发字段（dataSource）时只取该字段的配置，然后保留 isOperateCanDo 通过的环节。
     *
     * @param request 请求
     * @return 按 START_ORDER 排列的可执行环节
     */
    protected List<DcdxConfig> ensureOperateStep(OperateRequest request) {
        String dcType = request.getInputValues().getAsString("DCTYPE");
        List<DcdxConfig> configs;
        // The branch is chosen by isNotEmpty rather than isNotBlank, so a whitespace-only
        // dataSource such as " " still goes to the per-field lookup.
        if (StringUtils.isNotEmpty(request.getDataSource())) {
            configs = new ReportOperateDao().listOperates(dcType, request.getNextStep(), request.getDataSource());
        } else {
            configs = new DcdxRepository().getOperates(dcType, request.getNextStep());
        }
        List<DcdxConfig> steps = new ArrayList<DcdxConfig>();
        // Configs keep their lookup order. Rejected steps are dropped, so the list may end up
        // empty, which implementOperate reports as NULL.
        for (DcdxConfig config : configs) {
            if (isOperateCanDo(config, request)) {
                steps.add(config);
            }
        }
        return steps;
    }

    /**
     * 各环节的确认提示，多条时换行连接
     */
    private String getConfirmHint(List<DcdxConfig> steps) {
        StringBuilder hint = new StringBuilder();
        for (DcdxConfig config : steps) {
            if (StringUtils.isNotBlank(config.getConfirmHint())) {
                // The separator goes only between hints, so hints "A", blank and "B" give
                // "A<br/>B". With no hints the result is empty, and no dialog is shown.
                if (hint.length() > 0) {
                    hint.append("<br/>");
                }
                hint.append(config.getConfirmHint());
            }
        }
        return hint.toString();
    }

    /**
     * 逐个执行环节，每个环节在各自的事务中执行，抛出异常时该环节回滚并把异常抛给调用者。
     *
     * @param request 请求
     * @param steps   要执行的环节
     * @return 结果：没有环节时为NULL，否则为CONFIRM
     */
    protected OperateResult implementOperate(OperateRequest request, List<DcdxConfig> steps) throws Exception {
        OperateResult result = new OperateResult();
        result.setInputValues(request.getInputValues());
        result.setOutputValues(request.getInputValues());
        // A null or empty list returns NULL before any database work.
        if (steps == null || steps.isEmpty()) {
            result.setResultType(OperateResultType.NULL);
            return result;
        }
        AppDatabase db = AppDatabase.getInstance();
        boolean success = true;
        for (DcdxConfig config : steps) {
            // Each step commits on its own. If doOperateSingle throws, setTransactionSuccessful is
            // skipped, so endTransaction rolls back only that step. Earlier steps stay committed,
            // and later ones never run.
            db.beginTransaction();
            try {
                if (!doOperateSingle(request, config, result, db)) {
                    // A false return still commits the step and moves on to the next one; it only
                    // marks the overall result unsuccessful.
                    success = false;
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        result.setSuccess(success);
        // The type is CONFIRM even when success is false, so only success tells whether every step
        // finished.
        result.setResultType(OperateResultType.CONFIRM);
        return result;
    }

    /**
     * 异常结果：类型为CANCEL，提示为异常信息，并弹出提示
     *
     * @param request 请求
     * @param e       异常
     * @return 结果
     */
    protected OperateResult returnException(OperateRequest request, Exception e) {
        OperateResult result = new OperateResult();
        result.setResultType(OperateResultType.CANCEL);
        result.setSuccess(false);
        result.setInputValues(request.getInputValues());
        result.setOutputValues(request.getInputValues());
        // The hint and the toast text are the exception message, which is null for an exception
        // created without one.
        result.setHint(e.getMessage());
        showToastForException(e.getMessage());
        return result;
    }

    /**
     * 判断字段值是否满足条件
     *
     * @param value 字段值，null按空串处理
     * @param type  比较方式：=、!=（或&lt;&gt;）、&gt;、&gt;=、&lt;、&lt;=，其它按=处理
     * @param val   条件值
     * @return 是否满足
     */
    protected boolean ifFieldEquelVal(String value, String type, String val) {
        // Null inputs become empty strings and all three are trimmed, so " 5 " equals "5" and a
        // null operator acts as "=".
        String fieldValue = StringUtils.defaultString(value).trim();
        String conditionValue = StringUtils.defaultString(val).trim();
        String operator = StringUtils.defaultString(type).trim();
        if ("!=".equals(operator) || "<>".equals(operator)) {
            return !fieldValue.equals(conditionValue);
        }
        if (">".equals(operator) || ">=".equals(operator) || "<".equals(operator) || "<=".equals(operator)) {
            // 数值比较，不是数字时不满足
            try {
                // A numeric comparison ignores scale and string ordering, so "10" > "9" is true
                // and "1.0" >= "1" holds. An empty or non-numeric side throws
                // NumberFormatException and yields false.
                int cmp = new BigDecimal(fieldValue).compareTo(new BigDecimal(conditionValue));
                if (">".equals(operator)) {
                    return cmp > 0;
                } else if (">=".equals(operator)) {
                    return cmp >= 0;
                } else if ("<".equals(operator)) {
                    return cmp < 0;
                } else {
                    return cmp <= 0;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // "=" and any unknown operator compare the text exactly, so "1.0" = "1" is false.
        return fieldValue.equals(conditionValue);
    }

    /**
     * 返回操作结果
     */
    protected abstract void operateResult(OperateRequest request, OperateResult result);

    /**
     * 判定环节是否可以执行
     */
    public abstract boolean isOperateCanDo(DcdxConfig config, OperateRequest request);

    /**
     * 执行一个环节
     *
     * @return true:完成 false:暂时没有完成
     */
    protected abstract boolean doOperateSingle(OperateRequest request, DcdxConfig config, OperateResult result,
            AppDatabase db) throws Exception;

    /**
     * 确认对话框
     */
    protected abstract AlertDialog getDialogSureOrCancel(String title, String text, DialogCallback callback);

    /**
     * 提示异常信息
     */
    protected abstract void showToastForException(String message);
}
