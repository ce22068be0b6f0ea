/*
 * Rule function "countif" takes up to two arguments, which are passed as one list to
 * CommonFunction.COUNTIF together with the context and a call-site key. The key is
 * getCountifLogicName(rule id, class version), with both values read from the context, and the
 * node's token start index appended; evaluate() and compile() build it the same way. compile()
 * emits the child setup lines, a List<Object> declaration with one add per argument, and a call
 * with an Integer result type.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.compile.CompileResult;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;
import fel.rule.VerifyConstants;

import java.util.ArrayList;
import java.util.List;

public class CountIfFunction extends NodeFunction {

	@Override
	public String getName() {
		return "countif";
	}

	@Override
	public Object evaluate(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		// Only an upper bound is checked: zero, one or two children pass, and three throw.
		if (list.size() > 2) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		List<Object> args = new ArrayList<Object>();
		for (int i = 0, size = list.size(); i < size; i++) {
			args.add(EvaluatingFunction.evaluateIfExpression(ctx, list.get(i)));
		}
		String classVersion = (String) ctx.get(VerifyConstants.classVersionKey);
		// Example: a logic name L and a token start index of 30 give the key L30, so each countif
		// position in a rule gets its own key.
		String key = VerifyConstants.getCountifLogicName(
				(String) ctx.get(VerifyConstants.classRuleIdParamName), classVersion)
				+ self.getTokenStartIndex();
		return CommonFunction.COUNTIF(args, ctx, key);
	}
	
	@Override
	public CompiledMethod compile(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		if (list.size() > 2) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		List<String> paramCodes = new ArrayList<String>();
		List<String> lines = new ArrayList<String>();
		
		for (int i = 0, size = list.size(); i < size; i++) {
			FelNode tmpNode = list.get(i);
			CompiledMethod tmpMethod = CompiledMethod.of(tmpNode.toMethod(ctx));
			if (tmpMethod == null) {
				throw new Exception("请检查规则函数名是否存在？");
			} else {
				paramCodes.add(tmpMethod.getCode(ctx, tmpNode));
				List<String> tmpLines = tmpMethod.getLines();
				if (tmpLines != null) {
					lines.addAll(tmpLines);
				}
			}
		}
		String listName = "objectList" + nextIndex();
		lines.add("List<Object> " + listName + " = new ArrayList<Object>();");
		
		for (int i = 0, size = paramCodes.size(); i < size; i++) {
			lines.add(listName + ".add(" + paramCodes.get(i) + ");");
		}
		String classVersion = (String) ctx.get(VerifyConstants.classVersionKey);
		String key = VerifyConstants.getCountifLogicName(
				(String) ctx.get(VerifyConstants.classRuleIdParamName), classVersion)
				+ self.getTokenStartIndex();
		StringBuffer methodName = new StringBuffer();
		methodName.append("CommonFunction." + getName().toUpperCase()).append("(").append(listName)
				.append(", ").append("context").append(", \"").append(key).append("\")");
		return new CompileResult(Integer.class, methodName.toString(), lines);
	}
	
	@Override
	public boolean stable() {
		return false;
	}

}
