/*
 * Inherits And's compile, which reads getName, so the two operands are joined with "||".
 */
package com.jalroria.branefen.verify.fel.compile2js.operator;

import java.io.Serializable;

public class Or extends And implements Serializable {

    public Or() {
    }

    @Override
    public String getName() {
        return "||";
    }
}
