/*
 * Subclasses FunctionWrapper without adding any members, so it behaves exactly as its parent.
 */
package verify.rule.wrapper;

import fel.compile.FunctionWrapper;

public class DefaultRuleFunction extends FunctionWrapper {
}
