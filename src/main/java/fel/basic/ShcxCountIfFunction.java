/*
 * Implements shcx_countif, which accepts up to two arguments and calls CommonFunction.SHCX_COUNTIF
 * with them, the context and a logic name for each call site. evaluate computes the arguments
 * directly. compile emits Java source instead: prelude lines that build an Object list, plus a
 * call expression that refers to that list and a variable named context. Both paths build the
 * logic name from the rule id and class version held in the context.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;
import fel.rule.VerifyConstants;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;

import java.util.ArrayList;
import java.util.List;

public class ShcxCountIfFunction extends NodeFunction {
	@Override
	public String getName() {
		return "shcx_countif";
	}
	
	@Override
	public Object evaluate(FelNode node, FelContext ctx) throws Exception {
		List<FelNode> children = node.getChildren();
		// Only counts above two are rejected, so zero, one or two arguments proceed.
		if(children.size() > 2){
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}

		List<Object> argsList = new ArrayList<>();
		// Arguments are evaluated left to right and handed to SHCX_COUNTIF in that order.
		for(int i=0,size=children.size(); i<size; i++){
			argsList.add(EvaluatingFunction.evaluateIfExpression(ctx, children.get(i)));
		}
		// The logic name ends with the node's token start index, so each call site in a rule gets
		// its own name; compile builds the same name.
		String classVersion = (String)ctx.get(VerifyConstants.classVersionKey);
		return CommonFunction.SHCX_COUNTIF(argsList, ctx, VerifyConstants.getCountifLogicName((String)ctx.get(VerifyConstants.classRuleIdParamName),classVersion)+node.getTokenStartIndex());
	}

    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception{
        List<FelNode> children = node.getChildren();
        
        if(children.size() > 2){
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
        
        List<String> codes = new ArrayList<String>();//["abxvxx", "xxx","axx",...]
        List<String> codeLines = new ArrayList<>();;
        for(int i=0,size=children.size(); i<size; i++){
            FelNode child = children.get(i);
           
            // Each child is converted to its own compiled method; a null means it could not be
            // compiled, and compilation stops with an exception.
            CompiledMethod method = CompiledMethod.of(child.toMethod(ctx));
            if(method == null){
                throw new Exception("请检查规则函数名是否存在？");
            }
            
            codes.add(method.getCode(ctx, child));
            List<String> lines = method.getLines();
            // Child prelude lines precede this function's own lines, so variables they declare
            // exist before the list is filled.
            if(lines != null){
            	codeLines.addAll(lines);
            }
        }
        
        //生成argsList代码
        String listName = "objectList" + nextIndex();
        // The list name ends with the value from nextIndex(), for example objectList2 when it
        // returns 2. One add line follows for each child code, such as objectList2.add(x);.
        codeLines.add("List<Object> " + listName + " = new ArrayList<Object>();");
        for(int i=0,size=codes.size(); i<size; i++){
        	codeLines.add(listName + ".add(" + codes.get(i) + ");");
    	}
        String classVersion = (String)ctx.get(VerifyConstants.classVersionKey);
        String logicName = VerifyConstants.getCountifLogicName((String)ctx.get(VerifyConstants.classRuleIdParamName),classVersion)+node.getTokenStartIndex();
        StringBuffer code = new StringBuffer();
        // getName().toUpperCase() yields SHCX_COUNTIF, the same helper evaluate calls, so renaming
        // the function changes the generated call. logicName is embedded as a string literal.
        code.append("CommonFunction."+getName().toUpperCase()).append("(").append(listName).append(", context, \"").append(logicName).append("\")");
        // The result carries the accumulated prelude lines, and the expression is typed Integer.
        return new CompileResult(Integer.class, code.toString(), codeLines);
    }
}
