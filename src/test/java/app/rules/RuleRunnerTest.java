/*
 * Runs rule expressions through RuleRunner and RuleVerifier and checks the explanation text that
 * ErrorReportBuilder builds for a rule. RuleRunner.execute returns whether the rule passed and
 * keeps the values it produced in getRules. RuleContext.init sets the report data source that the
 * builder queries, which in one test is a dynamic proxy.
 */
package app.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.verify.ErrorReportBuilder;
import app.verify.RuleVerifier;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verify.runtime.model.RuleEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import com.jalroria.common.model.UserData;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import verify.context.RuleContext;
import verify.function.ReportFunction;

public class RuleRunnerTest {

    /**
     * Only the first code is set, and it holds the expression text that execute evaluates.
     */
    private static Rule rule(String code) {
        Rule rule = new Rule();
        rule.setFirstCode(code);
        return rule;
    }

    @Test
    public void scriptRulesCallTheStackFunctions() throws Exception {
        // All three constructor arguments are null, so these expressions run without any report
        // data.
        RuleRunner runner = new RuleRunner(null, null, null);
        // ABS gives a Double, recorded as a value rule
        assertTrue(runner.execute(rule("ABS(-3)")));
        assertEquals("3.0", runner.getRules().get(0).getValue());
        // INRANGE pops value, lower, upper in the order written
        assertTrue(runner.execute(rule("INRANGE(ABS(-3), 1, 5)")));
        // ABS(-3) is 3, which lies below the lower bound 4, so the range check fails.
        assertFalse(runner.execute(rule("INRANGE(ABS(-3), 4, 5)")));
        // ABS(-3) recorded a value earlier, yet none is left after the INRANGE runs, so each
        // execute is expected to replace what the previous one recorded.
        assertTrue(runner.getRules().isEmpty());
    }

    @Test
    public void theRuleVerifierRunsARuleWithARunnerOfItsOwn() {
        // RuleContext is set up before verifying, here with no report data and an empty ExpRule
        // list.
        RuleContext.init(null, null, null, new ArrayList<ExpRule>());
        VerifyResultDTO result = new RuleVerifier().verify(rule("ABS(-3)"));
        assertTrue(result.isPassed());
        assertEquals("3.0", result.getResultList().get(0).getValue());
    }

    @Test
    public void anErrorsExplanationShowsTheValueOfItsFormula() {
        // the report data answer 5 for every cell
        RuleContext.init((ReportFunction) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ReportFunction.class}, (p, m, a) -> "queryValue".equals(m.getName()) ? 5 : null),
                null, null, new ArrayList<ExpRule>());
        RuleDTO calcRule = new RuleDTO();
        calcRule.setBbID("T");
        calcRule.setGzsmxx("合计#BGQ([T!!5|3])#");
        VerifyEntryParamDTO entry = new VerifyEntryParamDTO();
        entry.setCurrentUserData(new UserData());
        // without a time resolution map the explanation is worked out from the rule's own text
        assertEquals("合计[5]", ErrorReportBuilder.getInstance().buildReportList(calcRule, new Rule(),
                List.of(new ExpRule()), new RuleEntryParamDTO(), entry, null).get(0).getOrgType());
    }

    @Test
    public void aZeroByZeroRatioIsAValueRatherThanAnError() throws Exception {
        RuleRunner runner = new RuleRunner(null, null, null);
        assertTrue(runner.execute(rule("0.0/0.0")));
        // 0.0/0.0 is NaN under IEEE 754; assertEquals(Object, Object) boxes it, and Double.equals
        // treats NaN as equal to itself, so this passes where a primitive == would not.
        assertEquals(Double.NaN, runner.getRules().get(0).getValue());
    }
}
