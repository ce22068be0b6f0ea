/*
 * Supplies "<=" to LessThen's compile, so operands x and y compile to x<=y.
 */
package com.jalroria.branefen.verify.fel.compile2js.operator;

import java.io.Serializable;

public class LessThenEqual extends LessThen implements Serializable {
    public LessThenEqual() {
    }

    @Override
    public String getName() {
        return "<=";
    }
}
