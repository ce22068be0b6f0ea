/*
 * Holds an ExpRule list that the factory create() starts empty; getRules returns that same list,
 * so callers add rules to it directly.
 */
package fel.rule;

import com.jalroria.branefen.verify.runtime.model.ExpRule;

import java.util.ArrayList;
import java.util.List;

public class ExpRuleCollector {

    private List<ExpRule> rules;

    private ExpRuleCollector() {

        rules = new ArrayList<ExpRule>();
    }

    static public ExpRuleCollector create() {

        return new ExpRuleCollector();
    }

    public List<ExpRule> getRules() {
        return rules;
    }
}
