/*
 * Rule function that splits one packed text argument into biaoshi, timeCol and startRptTime. It
 * then asks the common function for the time-series indexes and wraps them in a BeanShell
 * Primitive.
 */
package com.jalroria.branefen.verify.runtime.function;

import bsh.Primitive;
import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;
import org.apache.commons.lang3.StringUtils;

import verify.context.RuleContext;

import java.util.Stack;
import java.util.StringTokenizer;

/**
 * 时间列序函数,参数依次为报表标识、时间列、报告期起
 */

public class INDEXESTIMESERIES extends AbstractFunction {

    @Override
    public Object execute(Stack<?> params) {
        if (params == null || params.size() < 1) {
            throw new IllegalArgumentException("参数个数错误，参数个数最少有1个");
        }
        // Only the top argument is read; the cast throws ClassCastException if it is not a String.
        String text = (String) params.pop();
        if (StringUtils.isEmpty(text))
            throw new IllegalArgumentException("参数个数错误，参数不能为空！");
        // Each of the characters [ ] ! | is a delimiter and runs of them count as one, so
        // "[A]!!B|C" yields A, B, C; tokens after the third are ignored.
        StringTokenizer st = new StringTokenizer(text, "[]!!|");
        String[] param = new String[3];
        int i = 0;
        while (st.hasMoreTokens() && i < param.length) {
            param[i] = st.nextToken();
            i++;
        }
        // With fewer than three tokens, the missing entries stay null and are passed on as null.
        String biaoshi = param[0];
        String timeCol = param[1];
        String startRptTime = param[2];
        return new Primitive(RuleContext.getCommFunction().getTimeSeriesIndexes(biaoshi, timeCol, startRptTime));
    }
}
