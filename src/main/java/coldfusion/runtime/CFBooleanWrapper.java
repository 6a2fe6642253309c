package coldfusion.runtime;

import coldfusion.bootstrap.BootstrapClassLoader;

import java.io.Serializable;
import java.lang.reflect.Constructor;

/**
 * The class that is used as a proxy for serializing a CFBoolean object.
 * 
 */
public class CFBooleanWrapper implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private static final String CLASSNAME = "coldfusion.runtime.CFBoolean";
	
	private static Constructor classConstructor = null;
	
	/**
	 * boolean value
	 */
	private boolean value;
	
	/**
	 * String presentation of the boolean value
	 */
	private String image;
	
	public void setValue(String image, boolean value) {
		this.image = image;
		this.value = value;
	}
	
	/**
	 * The method that converts this wrapper object into a CFBoolean object
	 * 
	 * @return the CFBoolean object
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
	
				//load CFBoolean from boot class loader
				clazz = Class.forName(CLASSNAME, true, bootStrapClassLoader);
				
				// The order must be String then boolean to match the constructor, or
				// getConstructor throws NoSuchMethodException.
				Class[] argumentClasses = {String.class, boolean.class};
				
				classConstructor = clazz.getConstructor(argumentClasses);
			}
			
			// The flag is boxed as a Boolean, which the reflective call unwraps for the primitive
			// parameter.
			Object[] args = {image, value ? Boolean.TRUE : Boolean.FALSE};
			
			//get instance of CFBoolean class
			classInstance = classConstructor.newInstance(args);
		} catch (Throwable e) {
			// Any failure is rethrown unchecked, which fails deserialization.
			throw new RuntimeException(e);
		}
	
		return classInstance;
	}
}
