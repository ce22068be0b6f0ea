/*
 * Row comparison over exactly six arguments, which are passed as one list to a CommonFunction
 * method together with the context and three keys. evaluate() goes through compareRows(), which
 * subclasses override to pick another CommonFunction method. compile() names that method from
 * getName() upper-cased, so a subclass must keep its name and its compareRows() pointing at the
 * same method. The keys come from getCompareRowLogicName(rule id, class version), read from the
 * context, and the node's token start index. Both paths build the keys the same way.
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

public class YwCompareRowFunction extends NodeFunction {

	@Override
	public String getName() {
		return "yw_comparerow";
	}

	@Override
	public Object evaluate(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		// Exactly six children are required; five or seven throw.
		if (list == null || list.size() != 6) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		List<Object> args = new ArrayList<Object>();
		for (int i = 0, size = list.size(); i < size; i++) {
			args.add(EvaluatingFunction.evaluateIfExpression(ctx, list.get(i)));
		}
		String classVersion = (String) ctx.get(VerifyConstants.classVersionKey);
		String key = VerifyConstants.getCompareRowLogicName(
				(String) ctx.get(VerifyConstants.classRuleIdParamName), classVersion)
				+ self.getTokenStartIndex();
		// Example: a logic name L and a token start index of 5 give key L5, then key1 L551, key2
		// L552 and key3 L553.
		String key1 = key + self.getTokenStartIndex() + "1";
		String key2 = key + self.getTokenStartIndex() + "2";
		String key3 = key + self.getTokenStartIndex() + "3";
		return compareRows(args, ctx, key1, key2, key3);
	}
	
	/**
	 * Hook for subclasses. The default calls YW_COMPAREROW, which matches the name this class's
	 * compile() emits.
	 */
	public Object compareRows(List<Object> args, FelContext ctx, String key1, String key2, String key3) throws Exception {
		return CommonFunction.YW_COMPAREROW(args, ctx, key1, key2, key3);
	}
	
	@Override
	public CompiledMethod compile(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		if (list == null || list.size() != 6) {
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
		// Child setup lines come first, then the list declaration and one add per argument; the
		// call below refers to listName.
		String listName = "objectList" + nextIndex();
		lines.add("List<Object> " + listName + " = new ArrayList<Object>();");
		
		for (int i = 0, size = paramCodes.size(); i < size; i++) {
			lines.add(listName + ".add(" + paramCodes.get(i) + ");");
		}
		String classVersion = (String) ctx.get(VerifyConstants.classVersionKey);
		String key = VerifyConstants.getCompareRowLogicName(
				(String) ctx.get(VerifyConstants.classRuleIdParamName), classVersion)
				+ self.getTokenStartIndex();
		String key1 = key + self.getTokenStartIndex() + "1";
		String key2 = key + self.getTokenStartIndex() + "2";
		String key3 = key + self.getTokenStartIndex() + "3";
		StringBuffer methodName = new StringBuffer();
		// All three keys are inlined as quoted literals, and context must be a variable in scope
		// in the generated code. The result type is List.
		methodName.append("CommonFunction." + getName().toUpperCase()).append("(").append(listName)
				.append(", ").append("context").append(", \"").append(key1).append("\", \"").append(key2)
				.append("\", \"").append(key3).append("\")");
		return new CompileResult(List.class, methodName.toString(), lines);
	}
	
	@Override
	public boolean stable() {
		return false;
	}

}
