/*
 * Implements the "$" function, which turns the text of its first argument into a class. Single and
 * double quote characters are passed through StringUtils.remove, a name without a dot is looked up
 * in java.lang, and a trailing ".new" asks for an instance made with the no-argument constructor.
 * evaluate returns the Class or the new instance, while compile emits the class name or a "new
 * X()" source snippet.
 */
package fel.base;

import com.jalroria.branefen.verify.fel.common.StringUtils;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.compile.CompileResult;

public class ClassInstanceFunction implements FelFunction{
    @Override
    public String getName() {
        return "$";
    }
    
    @Override
    public Object evaluate(FelNode node, FelContext ctx) {
        String className = extractClassName(node);
        boolean isNew = isNewExpression(className);
        Class<?> clazz = loadClass(className, isNew);
        
        return isNew ? instantiate(clazz) : clazz;
    }

	private Object instantiate(Class<?> clazz) {
		Object ret = null;
		if (clazz != null) {
		    try {
		        // If construction fails with either of the two caught exceptions, the stack trace
		        // is printed and null is returned instead of an instance.
		        ret = clazz.newInstance();
		    } catch (InstantiationException e) {
		        e.printStackTrace();
		    } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
		}
		return ret;
	}

	private Class<?> loadClass(String className, boolean isNew) {
		if (isNew) {
		    // For "String.new" this leaves "String", which the next step turns into
		    // java.lang.String.
		    className = className.substring(0, className.length() - ".new".length());
		}           
		
		if (className.indexOf(".")==-1) {
		    className="java.lang."+className;
		}
		Class<?> clazz = null;
		try {
		    clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
		    // An unknown name fails the whole call rather than yielding a null class.
		    throw new IllegalArgumentException("Class not found: " + className, e);
		}
		return clazz;
	}

	private boolean isNewExpression(String className) {
		return className.endsWith(".new");
	}

	private String extractClassName(FelNode node) {
		return StringUtils.remove(StringUtils.remove(node.getChildren().get(0).getText(), '\''),'\"');
	}
	
	@Override
	public CompiledMethod compile(FelNode node, FelContext ctx) {
		String className = extractClassName(node);
		boolean isNew = isNewExpression(className);
		Class<?> clazz = loadClass(className, isNew);
        String code = clazz.getName();
        if (isNew) {
            code = "new " + clazz.getName() + "()";           
        }        
        return new CompileResult(clazz, code);
	}
}
