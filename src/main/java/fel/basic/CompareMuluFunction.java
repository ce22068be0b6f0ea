/*
 * Rule function taking two or more arguments, which are passed as one list to
 * CommonFunction.COMPAREMULU together with the context and a call-site key. The key is
 * getComMuLuLogicName(rule id, class version), with both values read from the context, followed by
 * the node's token start index. Calls at different positions in one rule therefore get different
 * keys. evaluate() and compile() build the key the same way, so interpreted and compiled runs use
 * the same one.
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

public class CompareMuluFunction extends NodeFunction {

	@Override
	public String getName() {
		return "comparemulu";
	}

	@Override
	public Object evaluate(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		// At least two children are required, and every extra one is passed on.
		if (list == null || list.size() < 2) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		List<Object> args = new ArrayList<Object>();
		for (int i = 0, size = list.size(); i < size; i++) {
			args.add(EvaluatingFunction.evaluateIfExpression(ctx, list.get(i)));
		}
		String classVersion = (String) ctx.get(VerifyConstants.classVersionKey);
		// Example: a logic name L and a token start index of 12 give the key L12.
		String key = VerifyConstants.getComMuLuLogicName(
				(String) ctx.get(VerifyConstants.classRuleIdParamName), classVersion)
				+ self.getTokenStartIndex();
		return CommonFunction.COMPAREMULU(args, ctx, key);
	}
	
	@Override
	public CompiledMethod compile(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		if (list == null || list.size() < 2) {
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
		// Child setup lines are already in lines, so this declaration and the adds follow them;
		// the returned expression refers to the same listName.
		String listName = "objectList" + nextIndex();
		lines.add("List<Object> " + listName + " = new ArrayList<Object>();");
		
		for (int i = 0, size = paramCodes.size(); i < size; i++) {
			lines.add(listName + ".add(" + paramCodes.get(i) + ");");
		}
		String classVersion = (String) ctx.get(VerifyConstants.classVersionKey);
		String key = VerifyConstants.getComMuLuLogicName(
				(String) ctx.get(VerifyConstants.classRuleIdParamName), classVersion)
				+ self.getTokenStartIndex();
		StringBuffer methodName = new StringBuffer();
		// The key is embedded as a quoted string literal, and context must be a variable in scope
		// in the generated code. The result type is List.
		methodName.append("CommonFunction." + getName().toUpperCase()).append("(").append(listName)
				.append(", ").append("context").append(", \"").append(key).append("\")");
		return new CompileResult(List.class, methodName.toString(), lines);
	}
	
	@Override
	public boolean stable() {
		return false;
	}

}
