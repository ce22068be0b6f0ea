/*
 * Implements inlist, whose first argument is the value looked up and whose remaining arguments
 * form the list. evaluate computes every argument and passes the tail list and the head value to
 * CommonFunction.INLIST. compile builds a script array from the compiled codes of the second
 * argument onward and emits RULE_IN_LIST(array, first), typed Boolean. Both paths need at least
 * two arguments.
 */
package fel.rules;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * inlist(Object, Object)
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class InListFunction extends NodeFunction {

	@Override
	public String getName() {
		return "inlist";
	}

	public String getRuleName() {
		return "RULE_IN_LIST";
	}

	@Override
	public Object evaluate(FelNode node, FelContext context) throws Exception {

		// get node children
		List<FelNode> children = node.getChildren();
		// At least the looked-up value and one list entry are required.
		if (children == null || children.size() < 2) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}

		List argValues = new ArrayList();
		int size = children.size();
		for (int i = 0; i < size; i++) {
			// Each argument is evaluated in order, and index 0 becomes the looked-up value below.
			argValues.add(EvaluatingFunction.evaluateIfExpression(context, children.get(i)));
		}

		// copy
		List valueList = new ArrayList<>();
		// Works on a copy, so removing the first element leaves argValues intact.
		valueList.addAll(argValues);
		// get first value
		Object first = valueList.get(0);
		// remove first element of valueList
		valueList.remove(0);
		// Example: inlist(x, 1, 2) calls INLIST with the list [1, 2] and the value of x.
		return CommonFunction.INLIST(valueList, first);
	}

	@Override
	public CompiledMethod compile(FelNode node, FelContext context) throws Exception {

		// get node children
		List<FelNode> children = node.getChildren();
		if (children == null || children.size() < 2) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}

		// compileParams
		List<String> compileParams = new ArrayList<>();
		List<String> compileStatements = new ArrayList<>();
		
		int size = children.size();
		// Every argument is compiled, including the first, so the first argument's lines are
		// collected too.
		for (int i = 0; i < size; i++) {
			FelNode element = children.get(i);
			CompiledMethod compiledMethod = CompiledMethod.of(element.toMethod(context));
			if (compiledMethod == null) {
				throw new Exception("请检查规则函数名是否存在？");
			}
			compileParams.add(compiledMethod.getCode(context,element));
			if (compiledMethod.getLines() != null) {
				compileStatements.addAll(compiledMethod.getLines());
			}
		}

		// The array lines are added after all argument lines, so the pushed codes can use anything
		// those lines declare, such as a nested call's array.
		String arrayName = "objectList" + nextIndex();
		compileStatements.add(" var " + arrayName + " = [];");
		int paramCount = compileParams.size();
		// The loop starts at 1 because the first code is passed separately and is not pushed.
		for (int i = 1; i < paramCount; i++) {
			compileStatements.add(" " + arrayName + ".push(" + compileParams.get(i) + ");");
		}

		StringBuffer buffer = new StringBuffer();
		// Example: inlist(x, 1, 2) emits objectListN.push(1); and objectListN.push(2); and then
		// the call RULE_IN_LIST(objectListN, x).
		buffer.append(getRuleName().toUpperCase() + "(" + arrayName + ", " + compileParams.get(0) + ")");
		return new CompileResult(Boolean.class, buffer.toString(),compileStatements);
	}
}
