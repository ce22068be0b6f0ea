package app.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalroria.branefen.verify.runtime.model.Rule;
import org.junit.Test;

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
    public void aZeroByZeroRatioIsAValueRatherThanAnError() throws Exception {
        RuleRunner runner = new RuleRunner(null, null, null);
        assertTrue(runner.execute(rule("0.0/0.0")));
        assertEquals(Double.NaN, runner.getRules().get(0).getValue());
    }
}
