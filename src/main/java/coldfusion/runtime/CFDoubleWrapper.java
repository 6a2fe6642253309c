package coldfusion.runtime;

import coldfusion.bootstrap.BootstrapClassLoader;

import java.io.Serializable;
import java.lang.reflect.Constructor;

/**
 * The class that is used as a proxy for serializing a CFDouble object.
 * 
 */
public class CFDoubleWrapper implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private static final String CLASSNAME = "coldfusion.runtime.CFDouble";
	
	private static Constructor classConstructor = null;
	
	/**
	 * double value
	 */
	private double value;
	
	/**
	 * String presentation of the double value
	 */
	private String image;
	
	public void setValue(double value, String image) {
		this.value = value;
		this.image = image;
	}
	
	/**
	 * The method that converts this wrapper object into a CFDouble object
	 * 
	 * @return the CFDouble object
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
	
				//load CFDouble from boot class loader
				clazz = Class.forName(CLASSNAME, true, bootStrapClassLoader);
				
				// The order is double then String, the reverse of the boolean wrapper, and it must
				// match the constructor exactly.
				Class[] argumentClasses = {double.class, String.class};
				
				classConstructor = clazz.getConstructor(argumentClasses);
			}
			
			// The value is autoboxed to Double, and newInstance unwraps it for the double
			// parameter.
			Object[] args = {value, image};
			
			//get instance of CFDouble class
			classInstance = classConstructor.newInstance(args);
		} catch (Throwable e) {
			// Any failure is rethrown unchecked.
			throw new RuntimeException(e);
		}
	
		return classInstance;
	}
}
