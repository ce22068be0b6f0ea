package app.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.verify.RuleVerifier;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import java.util.ArrayList;
import org.junit.Test;
import verify.context.RuleContext;

public class RuleRunnerTest {

    private static Rule rule(String code) {
        Rule rule = new Rule();
        rule.setFirstCode(code);
        return rule;
    }

    @Test
    public void scriptRulesCallTheStackFunctions() throws Exception {
        RuleRunner runner = new RuleRunner(null, null, null);
        // ABS gives a Double, recorded as a value rule
        assertTrue(runner.execute(rule("ABS(-3)")));
        assertEquals("3.0", runner.getRules().get(0).getValue());
        // INRANGE pops value, lower, upper in the order written
        assertTrue(runner.execute(rule("INRANGE(ABS(-3), 1, 5)")));
        assertFalse(runner.execute(rule("INRANGE(ABS(-3), 4, 5)")));
        assertTrue(runner.getRules().isEmpty());
    }

    @Test
    public void theRuleVerifierRunsARuleWithARunnerOfItsOwn() {
        RuleContext.init(null, null, null, new ArrayList<ExpRule>());
        VerifyResultDTO result = new RuleVerifier().verify(rule("ABS(-3)"));
        assertTrue(result.isPassed());
        assertEquals("3.0", result.getResultList().get(0).getValue());
    }

    @Test
    public void aZeroByZeroRatioIsAValueRatherThanAnError() throws Exception {
        RuleRunner runner = new RuleRunner(null, null, null);
        assertTrue(runner.execute(rule("0.0/0.0")));
        assertEquals(Double.NaN, runner.getRules().get(0).getValue());
    }
}
