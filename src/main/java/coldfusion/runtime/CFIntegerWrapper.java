package coldfusion.runtime;

import coldfusion.bootstrap.BootstrapClassLoader;

import java.io.Serializable;
import java.lang.reflect.Constructor;

/**
 * The class that is used as a proxy for serializing a CFInteger object.
 * 
 */
public class CFIntegerWrapper implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private static final String CLASSNAME = "coldfusion.runtime.CFInteger";
	
	private static Constructor classConstructor = null;
	
	/**
	 * int value
	 */
	private int value;
	
	/**
	 * String presentation of the int value
	 */
	private String image;
	
	public void setValue(int value, String image) {
		this.value = value;
		this.image = image;
	}
	
	/**
	 * The method that converts this wrapper object into a CFInteger object
	 * 
	 * @return the CFInteger object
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
	
				//load CFInteger from boot class loader
				clazz = Class.forName(CLASSNAME, true, bootStrapClassLoader);
				
				// The order is int then String, and it must match the constructor exactly or the
				// lookup throws.
				Class[] argumentClasses = {int.class, String.class};
				
				classConstructor = clazz.getConstructor(argumentClasses);
			}
			
			// The value is autoboxed to Integer, and newInstance unwraps it for the int parameter.
			Object[] args = {value, image};
			
			//get instance of CFInteger class
			classInstance = classConstructor.newInstance(args);
		} catch (Throwable e) {
			// Any failure is rethrown unchecked.
			throw new RuntimeException(e);
		}
	
		return classInstance;
	}
}
