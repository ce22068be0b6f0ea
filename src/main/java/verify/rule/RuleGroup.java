/*
 * Declares no members of its own; everything comes from VerifyDataAccess.
 */
package verify.rule;

import app.verify.cache.VerifyDataAccess;

public class RuleGroup extends VerifyDataAccess{

}
