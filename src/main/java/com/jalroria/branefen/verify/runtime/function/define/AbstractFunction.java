package com.jalroria.branefen.verify.runtime.function.define;

import app.rules.RuleValueLoader;

/**
 * No members of its own; subclasses implement apply and inherit RuleValueLoader.
 */
public abstract class AbstractFunction extends RuleValueLoader implements Function {

}
