/*
 * Holds the function table that the Fel parser consults by name, overriding FunMgr's getFun. The
 * constructor registers a fixed set of operators and functions, each under the name its getName()
 * returns. Aliases added later through addAlias go into a separate map, which is searched first.
 * Lookups lowercase the requested name, so aliases always match regardless of case, while a
 * built-in is found only if its own getName() is lowercase.
 */
package fel.base;

import fel.basic.AbsFunction;
import fel.basic.AgeFunction;
import fel.basic.AndFunction;
import fel.basic.BooleanCompareRowFunction;
import fel.basic.BooleanOrCompareRowFunction;
import fel.basic.CeilFunction;
import fel.basic.CompareMuluFunction;
import fel.basic.CompareProjectFunction;
import fel.basic.CountIfFunction;
import fel.basic.CurrentTimeFunction;
import fel.basic.EqualsFunction;
import fel.basic.FindFunction;
import fel.basic.IfFunction;
import fel.basic.IndexEstimateTimeSeriesFunction;
import fel.basic.InListFunction;
import fel.basic.InRangeFunction;
import fel.basic.IsChineseFunction;
import fel.basic.IsEnglishFunction;
import fel.basic.IsLowerFunction;
import fel.basic.IsNullFunction;
import fel.basic.IsNumberFunction;
import fel.basic.IsUpperFunction;
import fel.basic.LeftFunction;
import fel.basic.LenFunction;
import fel.basic.LockIfFunction;
import fel.basic.LookAtFunction;
import fel.basic.LowerFunction;
import fel.basic.MatchFunction;
import fel.basic.MaxFunction;
import fel.basic.MidFunction;
import fel.basic.MinFunction;
import fel.basic.MonthFunction;
import fel.basic.NotFunction;
import fel.basic.NotNullFunction;
import fel.basic.OrFunction;
import fel.basic.RepeatFunction;
import fel.basic.ReplaceAllFunction;
import fel.basic.RightFunction;
import fel.basic.RkCompare1Function;
import fel.basic.RkCountIf1Function;
import fel.basic.RoundFunction;
import fel.basic.ShcxCompareFunction;
import fel.basic.ShcxCompareJyzt2Function;
import fel.basic.ShcxCountIfFunction;
import fel.basic.ShcxTimeCompare1Function;
import fel.basic.ShcxTimeCompareFunction;
import fel.basic.SumCmFunction;
import fel.basic.SumFunction;
import fel.basic.SumIfFunction;
import fel.basic.TimeCompareFunction;
import fel.basic.ToDoubleFunction;
import fel.basic.ToStringFunction;
import fel.basic.TrimFunction;
import fel.basic.TruncFunction;
import fel.basic.UpperFunction;
import fel.basic.VerifyChFunction;
import fel.basic.VerifyCodeFunction;
import fel.basic.VerifyCreditCodeFunction;
import fel.basic.VerifyIdCardFunction;
import fel.basic.YearFunction;
import fel.basic.YwCompareRowFunction;

import fel.business.BgqFunction;
import fel.business.CurrentBgqFullFunction;
import fel.business.CurrentBgqFunction;
import fel.business.DcdxxtmFunction;
import fel.business.GljgFunction;
import fel.business.Param1Function;
import fel.business.Param2Function;
import fel.business.SqsjFunction;
import fel.business.TjyhzydmFunction;
import fel.business.TjzydmFunction;
import fel.business.TqsjFunction;
import fel.business.ZzjgdmFunction;

import fel.operator.AddOperator;
import fel.operator.AndOperator;
import fel.operator.ArithmeticOperator;
import fel.operator.DivideOperator;
import fel.operator.EqualityOperator;
import fel.operator.GreaterEqualOperator;
import fel.operator.GreaterOperator;
import fel.operator.LessEqualOperator;
import fel.operator.LessOperator;
import fel.operator.LogicalOperator;
import fel.operator.ModOperator;
import fel.operator.MultiplyOperator;
import fel.operator.NotEqualOperator;
import fel.operator.NotOperator;
import fel.operator.OrOperator;
import fel.operator.SubtractOperator;
import fel.operator.TernaryOperator;

import com.greenpineyu.fel.function.FunMgr;
import com.greenpineyu.fel.function.Function;

import java.util.HashMap;
import java.util.Map;

public class FelFunctionRegistry extends FunMgr {

    /**
     * Built-in entries, keyed by the exact string getName() returns; this key is not lowercased.
     */
    private Map<String, FelFunction>       builtinFunctions;
    /**
     * Alias entries, keyed by the lowercased name; they shadow any built-in with the same key.
     */
    private final Map<String, FelFunction> customFunctions;

    public FelFunctionRegistry() {

        // Must be created before the addBuiltin calls below, which write into it.
        builtinFunctions = new HashMap<String, FelFunction>();

        // Operators
        addBuiltin(new MultiplyOperator());
        // Registration order matters only when two functions report the same name, because
        // HashMap.put keeps the later one.
        addBuiltin(new AndOperator());
        addBuiltin(new TernaryOperator());
        // Registers the class-lookup function under "$" among the operators.
        addBuiltin(new ClassInstanceFunction());
        addBuiltin(new NotOperator());
        addBuiltin(new AddOperator());
        addBuiltin(new SubtractOperator());
        addBuiltin(new EqualityOperator());
        addBuiltin(new NotEqualOperator());
        addBuiltin(new ArithmeticOperator());
        addBuiltin(new DivideOperator());
        addBuiltin(new ModOperator());
        addBuiltin(new LessOperator());
        addBuiltin(new LessEqualOperator());
        addBuiltin(new GreaterOperator());
        addBuiltin(new GreaterEqualOperator());
        addBuiltin(new LogicalOperator());
        addBuiltin(new OrOperator());

        // General-purpose functions, each keyed by whatever its own getName() returns.
        addBuiltin(new AndFunction());
        addBuiltin(new EqualsFunction());
        addBuiltin(new IfFunction());
        addBuiltin(new LockIfFunction());
        addBuiltin(new NotFunction());
        addBuiltin(new OrFunction());
        addBuiltin(new CompareMuluFunction());
        addBuiltin(new CompareProjectFunction());
        addBuiltin(new Param1Function());
        addBuiltin(new Param2Function());
        addBuiltin(new CurrentTimeFunction());
        addBuiltin(new SumFunction());
        addBuiltin(new SumIfFunction());
        addBuiltin(new CountIfFunction());
        addBuiltin(new AbsFunction());
        addBuiltin(new ToDoubleFunction());
        addBuiltin(new ToStringFunction());
        addBuiltin(new AgeFunction());
        addBuiltin(new CeilFunction());
        addBuiltin(new MaxFunction());
        addBuiltin(new MinFunction());
        addBuiltin(new RoundFunction());
        addBuiltin(new TruncFunction());
        addBuiltin(new SumCmFunction());
        addBuiltin(new LenFunction());
        addBuiltin(new LeftFunction());
        addBuiltin(new MidFunction());
        addBuiltin(new RightFunction());
        addBuiltin(new TrimFunction());
        addBuiltin(new LowerFunction());
        addBuiltin(new UpperFunction());
        addBuiltin(new ReplaceAllFunction());
        addBuiltin(new VerifyCodeFunction());
        addBuiltin(new VerifyIdCardFunction());
        addBuiltin(new VerifyCreditCodeFunction());
        addBuiltin(new FindFunction());
        addBuiltin(new InListFunction());
        addBuiltin(new InRangeFunction());
        addBuiltin(new LookAtFunction());
        addBuiltin(new MatchFunction());
        addBuiltin(new IsChineseFunction());
        addBuiltin(new IsEnglishFunction());
        addBuiltin(new IsNullFunction());
        addBuiltin(new IsNumberFunction());
        addBuiltin(new IsLowerFunction());
        addBuiltin(new IsUpperFunction());
        addBuiltin(new NotNullFunction());
        addBuiltin(new VerifyChFunction());
        addBuiltin(new YearFunction());
        addBuiltin(new MonthFunction());

        // Business-specific functions follow, registered the same way into the same map.
        addBuiltin(new TqsjFunction());
        addBuiltin(new SqsjFunction());
        addBuiltin(new BgqFunction());
        addBuiltin(new CurrentBgqFunction());
        addBuiltin(new CurrentBgqFullFunction());
        addBuiltin(new IndexEstimateTimeSeriesFunction());
        addBuiltin(new YwCompareRowFunction());
        addBuiltin(new BooleanCompareRowFunction());
        addBuiltin(new BooleanOrCompareRowFunction());
        addBuiltin(new ZzjgdmFunction());
        addBuiltin(new DcdxxtmFunction());
        addBuiltin(new TjzydmFunction());
        addBuiltin(new GljgFunction());
        addBuiltin(new RepeatFunction());

        addBuiltin(new TjyhzydmFunction());

        addBuiltin(new RkCompare1Function());
        addBuiltin(new RkCountIf1Function());
        addBuiltin(new TimeCompareFunction());

        addBuiltin(new ShcxTimeCompareFunction());

        addBuiltin(new ShcxTimeCompare1Function());

        addBuiltin(new ShcxCompareJyzt2Function());

        addBuiltin(new ShcxCompareFunction());

        // After this last registration, builtinFunctions is not written again, since the private
        // addBuiltin is only called from this constructor.
        addBuiltin(new ShcxCountIfFunction());


        // Starts empty and is filled only through addAlias().
        customFunctions = new HashMap<String, FelFunction>();
    }

    /**
     * Overwrites any earlier entry with the same name; a null name from getName() becomes a
     * HashMap null key.
     */
    private void addBuiltin(FelFunction function) {

        builtinFunctions.put(function.getName(), function);
    }

    /**
     * Resolves a name to a function, or returns null for a null or unknown name.
     */
    public FelFunction getFunction(String name) {

        FelFunction func = null;

        // A null name skips both maps instead of failing in toLowerCase.
        if (name != null) {
            // For example, "SUM" and "Sum" both become "sum" before either map is searched.
            String key = this.normalizeName(name);
            // Aliases are checked first, so addAlias can override a built-in that has the same
            // lowercase name.
            func = customFunctions.get(key);
            if (func == null) {
                // The built-in map is searched with the same lowercased key, so an entry
                // registered under a mixed-case name is never found here.
                func = builtinFunctions.get(key);
            }
        }

        // No exception is thrown for an unknown name; callers must handle null.
        return func;
    }

    /**
     * Fel 解析时按名称取函数，取的是这里的函数。
     */
    @Override
    public Function getFun(String name) {
        // Fel's parser calls this to resolve function names, so every function it sees comes from
        // the two maps here rather than from FunMgr's own table.
        return getFunction(name);
    }

    private String normalizeName(String name) {

        // String.toLowerCase() uses the JVM's default locale.
        return name.toLowerCase();
    }

    /**
     * Registers or replaces a custom function under its lowercased name; a null function is
     * silently ignored.
     */
    public void addAlias(FelFunction function) {

        if (function != null) {
            String name = function.getName();
            // Null or empty names are rejected with IllegalArgumentException before anything is
            // stored.
            if (name == null || "".equals(name)) {
                throw new IllegalArgumentException("函数名称不能为空");
            }
            String key = this.normalizeName(name);
            // A second alias with the same lowercased name replaces the first.
            customFunctions.put(key, function);
        }
    }
}
