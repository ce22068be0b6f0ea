/*
 * Gives numeric variables a fallback value of 0 or 1. The emit methods add guard lines to
 * generated script, and the apply methods write the value straight into the FelContext. A variable
 * counts as numeric when the context holds a type entry under getDataTypeParamName(name) whose
 * string form equals numberTypeValue. Variables without that entry are left alone.
 */
package rules;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import com.greenpineyu.fel.parser.FunNode;
import com.greenpineyu.fel.parser.VarAstNode;

import fel.rule.VerifyConstants;

import java.util.List;

public class VarDefaults {
    public static void emitDefaultZero(FelContext context, List<String> lines, FelNode node) {
        if (node instanceof VarAstNode) {
            Object metaType = context.get(VerifyConstants.getDataTypeParamName(node.getText()));
            if (metaType != null) {
                String type = metaType.toString();
                if (VerifyConstants.numberTypeValue.equals(type)) {
                    // For numeric variable "price" this adds "if(!price){", "price = 0;", "}", so
                    // the generated script replaces a falsy value at run time.
                    lines.add("if(!" + node.getText() + "){");
                    lines.add(node.getText() + " = 0;");
                    lines.add("}");
                }
            }
        } else if (node instanceof FunNode) {
            // Recurses through every child of a function node, so all variables inside nested
            // function calls get guards, one set per occurrence.
            FunNode fun = (FunNode) node;
            int count = fun.getChildCount();
            for (int i = 0; i < count; i++) {
                emitDefaultZero(context, lines, (FelNode) fun.getChild(i));
            }
        }
    }

    public static void emitDefaultOne(FelContext context, List<String> lines, FelNode node) {
        // Unlike emitDefaultZero, only a bare variable node is handled; variables inside a
        // function node get no guard.
        if (node instanceof VarAstNode) {
            Object metaType = context.get(VerifyConstants.getDataTypeParamName(node.getText()));
            if (metaType != null) {
                String type = metaType.toString();
                if (VerifyConstants.numberTypeValue.equals(type)) {
                    lines.add("if(!" + node.getText() + "){");
                    lines.add(node.getText() + " = 1;");
                    lines.add("}");
                }
            }
        }
    }

    public static void applyDefaultZero(FelContext context, FelNode node) {
        if (node instanceof VarAstNode) {
            String varName = node.getText();
            Object value = context.get(varName);
            // Only a value missing from the context is filled in, so an existing value such as 0
            // is kept. Non-variable nodes are ignored without recursion.
            if (value == null) {
                Object metaType = context.get(VerifyConstants.getDataTypeParamName(varName));
                if (metaType != null) {
                    String type = metaType.toString();
                    if (VerifyConstants.numberTypeValue.equals(type)) {
                        context.set(varName, VerifyConstants.zeroDouble);
                    }
                }
            }
        }
    }

    public static void applyDefaultOne(FelContext context, FelNode node) {
        if (node instanceof VarAstNode) {
            String varName = node.getText();
            Object value = context.get(varName);
            // Same rule as applyDefaultZero, but the fallback is the oneDouble constant.
            if (value == null) {
                Object metaType = context.get(VerifyConstants.getDataTypeParamName(varName));
                if (metaType != null) {
                    String type = metaType.toString();
                    if (VerifyConstants.numberTypeValue.equals(type)) {
                        context.set(varName, VerifyConstants.oneDouble);
                    }
                }
            }
        }
    }
}
