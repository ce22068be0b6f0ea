/*
 * Binds the Fel name "zzjgdm" to rule "RULE_ZZJGDM" on top of UnaryRuleFunction, replacing its
 * compile step.
 */
package verify.rule.builtin;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.rules.UnaryRuleFunction;

import java.util.ArrayList;
import java.util.List;

public class ZzjgdmRuleFunction extends UnaryRuleFunction{

	@Override
	public String getName() {
		return "zzjgdm";
	}

	@Override
	public String getRuleName() {
		return "RULE_ZZJGDM";
	}

	@Override
	public CompiledMethod compile(FelNode node, FelContext context) {
		// Emits the call "RULE_ZZJGDM()" with an empty parameter list; the node's children are not
		// used.
		List<String> paramsComMethods = new ArrayList<String>();
		return this.newFunctionCall(getRuleName().toUpperCase() + "()", paramsComMethods);
	}

}
