/*
 * Pairs a variable name with the declaration line emitted for it, tied to its engine.
 */
package compiler;

class VarBinding {
    final ExpressionEngine owner;
    String name, code;

    public VarBinding(ExpressionEngine owner, String name, String code) {
        this.owner = owner;
        this.name = name;
        this.code = code;
    }
}
