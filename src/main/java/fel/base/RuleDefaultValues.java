/*
 * Gives numeric rule variables a default when they have no value, in two forms. The collect
 * methods write Java source lines that assign 0.0 or 1.0 to a null variable. The init methods set
 * the default directly in the Fel context. A variable counts as numeric when the context entry
 * named by VerifyConstants.getDataTypeParamName holds "1".
 */
package fel.base;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import com.greenpineyu.fel.parser.FunNode;
import com.greenpineyu.fel.parser.VarAstNode;
import fel.rule.VerifyConstants;

import java.util.List;

public class RuleDefaultValues {

    /**
     * For a variable A whose "A_DATA_TYPE_PARAM_NAME" entry is "1", this adds the three lines
     * "if(A == null){", "A = 0.0;" and "}".
     */
    public static void collectZeroInits(FelContext ctx, List<String> lines, FelNode parent) {

        if (parent instanceof VarAstNode) {
            Object typeObj = ctx.get(VerifyConstants.getDataTypeParamName(parent.getText()));
            if (typeObj != null) {
                String typeStr = typeObj.toString();
                if (VerifyConstants.numberTypeValue.equals(typeStr)) {
                    lines.add("if(" + parent.getText() + " == null){");
                    lines.add(parent.getText() + " = " + VerifyConstants.zeroValue + ".0;");
                    lines.add("}");
                }
            }
        }
        else if (parent instanceof FunNode) {
            FunNode funNode = (FunNode) parent;
            int childCount = funNode.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectZeroInits(ctx, lines, (FelNode) funNode.getChild(i));
            }
        }
    }

    /**
     * Unlike collectZeroInits, this handles only a node that is itself a variable and does not
     * descend into function nodes.
     */
    public static void collectOneInits(FelContext ctx, List<String> lines, FelNode parent) {

        if (parent instanceof VarAstNode) {

            Object typeObj = ctx.get(VerifyConstants.getDataTypeParamName(parent.getText()));

            if (typeObj != null) {
                String typeStr = typeObj.toString();
                if (VerifyConstants.numberTypeValue.equals(typeStr)) {
                    lines.add("if(" + parent.getText() + " == null){");
                    lines.add(parent.getText() + " = " + VerifyConstants.oneValue + ".0;");
                    lines.add("}");
                }
            }
        }
    }

    public static void initZeroDefault(FelContext ctx, FelNode node) {

        if (node instanceof VarAstNode) {
            String key = node.getText();
            Object val = ctx.get(key);
            // An existing value, including a non-numeric one, is left as it is; only a null value
            // gets the default.
            if (val == null) {
                Object typeObj = ctx.get(VerifyConstants.getDataTypeParamName(key));
                if (typeObj != null) {
                    String typeStr = typeObj.toString();
                    if (VerifyConstants.numberTypeValue.equals(typeStr)) {
                        ctx.set(key, VerifyConstants.zeroDouble);
                    }
                }
            }
        }
    }

    public static void initOneDefault(FelContext ctx, FelNode node) {

        if (node instanceof VarAstNode) {

            String key = node.getText();

            Object val = ctx.get(key);
            // Follows the same rule as initZeroDefault, but the default stored is 1.0.
            if (val == null) {
                Object typeObj = ctx.get(VerifyConstants.getDataTypeParamName(key));
                if (typeObj != null) {
                    String typeStr = typeObj.toString();
                    if (VerifyConstants.numberTypeValue.equals(typeStr)) {
                        ctx.set(key, VerifyConstants.oneDouble);
                    }
                }
            }
        }
    }
}
