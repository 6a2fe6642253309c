package coldfusion.runtime;

import coldfusion.bootstrap.BootstrapClassLoader;

import java.io.Serializable;
import java.lang.reflect.Constructor;

/**
 * The class that is used as a proxy for serializing a CFLong object.
 * 
 */
public class CFLongWrapper implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private static final String CLASSNAME = "coldfusion.runtime.CFLong";
	
	private static Constructor classConstructor = null;
	
	/**
	 * the long value
	 */
	private long value;
	
	/**
	 * String presentation of the long value
	 */
	private String image;
	
	public void setValue(long value, String image) {
		this.value = value;
		this.image = image;
	}
	
	/**
	 * The method that converts this wrapper object into a CFLong object
	 * 
	 * @return the CFLong object
	 */
	public Object readResolve() {
		Class clazz = null;
		Object classInstance = null;

		try {
			
			// The constructor is resolved through the bootstrap class loader once and then cached
			// in a static field for later calls.
			if (classConstructor == null) {
				// get class loader
				BootstrapClassLoader bootStrapClassLoader = BootstrapClassLoader
						.instance();
	
				//load CFLong from boot class loader
				clazz = Class.forName(CLASSNAME, true, bootStrapClassLoader);
				
				// The order is long then String, and it must match the constructor exactly or the
				// lookup throws.
				Class[] argumentClasses = {long.class, String.class};
				
				classConstructor = clazz.getConstructor(argumentClasses);
			}
			
			// The value is autoboxed to Long, and newInstance unwraps it for the long parameter.
			Object[] args = {value, image};
			
			//get instance of CFLong class
			classInstance = classConstructor.newInstance(args);
		} catch (Throwable e) {
			// Any failure is rethrown unchecked.
			throw new RuntimeException(e);
		}
	
		return classInstance;
	}
}
