/*
 * Base class for rule functions that take a variable-length argument list, where getArity() gives
 * the minimum number of children. evaluate() evaluates every child in order and passes the values
 * to invoke(). compile() compiles every child and collects its setup lines. buildCode() then adds
 * a List<Object> declaration and one add per argument, and returns a call to CommonFunction named
 * by getName() upper-cased. buildCall() gives the result a Boolean type unless a subclass
 * overrides it.
 */
package fel.basic;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.compile.CompileResult;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;

import java.util.ArrayList;
import java.util.List;

public abstract class ArgListFunction extends NodeFunction {

	@Override
	public Object evaluate(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		// getArity() is a minimum, not an exact count: with arity 3, three or more children pass
		// and two throw.
		if (list == null || list.size() < getArity()) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		List<Object> args = new ArrayList<Object>();
		for (int i = 0, size = list.size(); i < size; i++) {
			args.add(EvaluatingFunction.evaluateIfExpression(ctx, list.get(i)));
		}
		return invoke(args);
	}

	@Override
	public CompiledMethod compile(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		if (list == null || list.size() < getArity()) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		List<String> paramCodes = new ArrayList<String>();
		List<Object> params = new ArrayList<Object>();
		List<String> lines = new ArrayList<String>();
		
		for (int i = 0, size = list.size(); i < size; i++) {
			FelNode tmpNode = list.get(i);
			CompiledMethod tmpMethod = CompiledMethod.of(tmpNode.toMethod(ctx));
			if (tmpMethod == null) {
				throw new Exception("请检查规则函数名是否存在？");
			} else {
				List<String> tmpLines = tmpMethod.getLines();
				if (tmpLines != null) {
					lines.addAll(tmpLines);
				}
				// Each child is also evaluated here during compilation, and the value is kept for
				// the buffer case below.
				Object value = EvaluatingFunction.evaluateIfExpression(ctx, tmpNode);
				params.add(value);
				
				String line = tmpMethod.getCode(ctx, tmpNode);
				// attribute buffer references are replaced by their evaluated value
				if (line.startsWith("varbuffer_attr_")) {
					paramCodes.add(value.toString());
				} else {
					paramCodes.add(line);
				}
			}
		}
		return buildCall(buildCode(params, paramCodes, lines), lines);
	}
	
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(Boolean.class, code, lines);
	}
	
	public String buildCode(List<Object> params, List<String> paramCodes, List<String> lines) {
		// The child setup lines were added to lines before this call, so the generated list
		// declaration and its adds come after every argument's setup statements.
		String listName = "objectList" + nextIndex();
		lines.add("List<Object> " + listName + " = new ArrayList<Object>();");
		
		for (int i = 0, size = paramCodes.size(); i < size; i++) {
			lines.add(listName + ".add(" + paramCodes.get(i) + ");");
		}
		StringBuffer methodName = new StringBuffer();
		// For "and" the returned expression is CommonFunction.AND(objectListN), where N comes from
		// nextIndex() and matches the declared list.
		methodName.append("CommonFunction." + getName().toUpperCase()).append("(").append(listName).append(")");
		return methodName.toString();
	}

	public abstract Object invoke(List<Object> args);
	
	@Override
	public abstract String getName();

	public abstract int getArity();

}
