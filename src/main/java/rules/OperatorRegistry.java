/*
 * Function registry. The constructor stores one instance of each operator and rule function, keyed
 * by that instance's getName(). getFunction lower-cases the requested name and checks aliases
 * before the registered functions. addAlias is the only way to add entries after construction.
 */
package rules;

import com.jalroria.branefen.verify.fel.compile2js.operator.Add;
import com.jalroria.branefen.verify.fel.compile2js.operator.And;
import com.jalroria.branefen.verify.fel.compile2js.operator.Div;
import com.jalroria.branefen.verify.fel.compile2js.operator.Equal;
import com.jalroria.branefen.verify.fel.compile2js.operator.GreaterThan;
import com.jalroria.branefen.verify.fel.compile2js.operator.GreaterThenEqual;
import com.jalroria.branefen.verify.fel.compile2js.operator.LessThen;
import com.jalroria.branefen.verify.fel.compile2js.operator.LessThenEqual;
import com.jalroria.branefen.verify.fel.compile2js.operator.Mul;
import com.jalroria.branefen.verify.fel.compile2js.operator.NotEqual;
import com.jalroria.branefen.verify.fel.compile2js.operator.Or;
import com.jalroria.branefen.verify.fel.compile2js.operator.Sub;

import fel.rules.AbsFunction;
import fel.rules.AgeFunction;
import fel.rules.AndFunction;
import fel.rules.CeilFunction;
import fel.rules.EqualsFunction;
import fel.rules.FindFunction;
import fel.rules.IfFunction;
import fel.rules.InListFunction;
import fel.rules.InRangeFunction;
import fel.rules.IsChineseFunction;
import fel.rules.IsEnglishFunction;
import fel.rules.IsLowerFunction;
import fel.rules.IsNullFunction;
import fel.rules.IsNumFunction;
import fel.rules.IsUpperFunction;
import fel.rules.LengthFunction;
import fel.rules.LeftFunction;
import fel.rules.LockIfFunction;
import fel.rules.LookAtFunction;
import fel.rules.LowerFunction;
import fel.rules.MatchFunction;
import fel.rules.MaxFunction;
import fel.rules.MidFunction;
import fel.rules.MinFunction;
import fel.rules.MonthFunction;
import fel.rules.NotFunction;
import fel.rules.NotNullFunction;
import fel.rules.OrFunction;
import fel.rules.ReplaceAllFunction;
import fel.rules.RightFunction;
import fel.rules.RoundFunction;
import fel.rules.SumFunction;
import fel.rules.ToDoubleFunction;
import fel.rules.ToStringFunction;
import fel.rules.TrimFunction;
import fel.rules.TruncFunction;
import fel.rules.UpperFunction;
import fel.rules.VerifyChFunction;
import fel.rules.VerifyCodeFunction;
import fel.rules.VerifyCreditCodeFunction;
import fel.rules.VerifyIdCardFunction;
import fel.rules.YearFunction;

import verify.rule.builtin.BgqRuleFunction;
import verify.rule.builtin.CurrentBgqRuleFunction;
import verify.rule.builtin.DcdxxtmRuleFunction;
import verify.rule.builtin.GljgRuleFunction;
import verify.rule.builtin.SqsjRuleFunction;
import verify.rule.builtin.TjzydmRuleFunction;
import verify.rule.builtin.TqsjRuleFunction;
import verify.rule.builtin.ZzjgdmRuleFunction;

import fel.base.ClassInstanceFunction;
import fel.base.FelFunction;
import fel.base.FelFunctionRegistry;

import java.util.HashMap;
import java.util.Map;

public class OperatorRegistry extends FelFunctionRegistry {
    /**
     * Keys are stored exactly as getName() returns them, while getFunction lower-cases its
     * argument. A registered function can therefore only be found by lookup if its name is already
     * lower case.
     */
    private Map<String, FelFunction> operators = new HashMap(); //操作符缓存
    /**
     * Alias entries are keyed by lower-cased name and take priority over operators entries with
     * the same key.
     */
    private final Map<String, FelFunction> aliases;

    public OperatorRegistry() {
        // Registration order matters only when two instances report the same name: the later put
        // replaces the earlier one, so the last registration wins.
        register(new ClassInstanceFunction());

        register(new Add());
        register(new Sub());
        register(new Equal());
        register(new NotEqual());
        register(new Mul());
        register(new Div());
        register(new LessThen());
        register(new LessThenEqual());
        register(new GreaterThan());
        register(new GreaterThenEqual());
        register(new And());
        register(new Or());

        register(new AndFunction());
        register(new EqualsFunction());
        register(new IfFunction());
        register(new LockIfFunction());
        register(new NotFunction());
        register(new OrFunction());
        register(new SumFunction());

        register(new AbsFunction());
        register(new ToDoubleFunction());
        register(new ToStringFunction());
        register(new AgeFunction());
        register(new CeilFunction());
        register(new MaxFunction());
        register(new MinFunction());
        register(new RoundFunction());
        register(new TruncFunction());

        register(new LengthFunction());
        register(new LeftFunction());
        register(new MidFunction());
        register(new RightFunction());
        register(new TrimFunction());
        register(new LowerFunction());
        register(new UpperFunction());

        register(new ReplaceAllFunction());
        register(new VerifyCodeFunction());
        register(new VerifyIdCardFunction());
        register(new VerifyCreditCodeFunction());

        register(new FindFunction());
        register(new InListFunction());
        register(new InRangeFunction());
        register(new LookAtFunction());
        register(new MatchFunction());

        register(new IsChineseFunction());
        register(new IsEnglishFunction());
        register(new IsNullFunction());
        register(new IsNumFunction());
        register(new IsLowerFunction());
        register(new IsUpperFunction());
        register(new NotNullFunction());
        register(new VerifyChFunction());

        register(new YearFunction());
        register(new MonthFunction());

        //自定义函数

        register(new ZzjgdmRuleFunction());
        // These rule functions, starting with the one just above, are registered last. They
        // replace any earlier function that reports the same name.
        register(new DcdxxtmRuleFunction());
        register(new TjzydmRuleFunction());
        register(new GljgRuleFunction());
        register(new CurrentBgqRuleFunction());
        register(new BgqRuleFunction());
        register(new TqsjRuleFunction());
        register(new SqsjRuleFunction());


        // The alias map starts empty. register never touches it, so it is safe to create it after
        // the registrations.
        aliases = new HashMap();
    }

    private void register(FelFunction fun) {
        operators.put(fun.getName(), fun);
    }

    /**
     * A null name returns null. Otherwise, for example, "IF" becomes "if", which is looked up in
     * aliases first and then in operators. A name found in neither returns null.
     */
    @Override
    public FelFunction getFunction(String name) {
        FelFunction result = null;
        if (name != null) {
            name = normalizeName(name);
            result = aliases.get(name);
            if (result == null) {
                result = operators.get(name);
            }
        }
        return result;
    }

    /**
     * Uses the default locale's lower-casing rules.
     */
    private String normalizeName(String name) {
        return name.toLowerCase();
    }

    @Override
    public void addAlias(FelFunction fun) {
        // A null function is ignored without error.
        if (fun != null) {
            String name = fun.getName();
            // A null or empty name throws IllegalArgumentException before anything is stored.
            if (name == null || "".equals(name)) {
                throw new IllegalArgumentException("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b2\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
            }
            // A later alias with the same lower-cased name replaces the earlier one.
            aliases.put(normalizeName(name), fun);
        }
    }
}
