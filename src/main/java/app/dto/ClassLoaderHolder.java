/*
 * Holds one static ClassLoader; hasClassLoader reports whether it is set.
 */
package app.dto;

/**
 * 校验classloader持有者 
 *
 */
public class ClassLoaderHolder {

	// 校验classloader
	public static ClassLoader classLoader;
	
	public static boolean hasClassLoader() {
			return classLoader != null;
	}

}
