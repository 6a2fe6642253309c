package coldfusion.runtime;

import coldfusion.bootstrap.BootstrapClassLoader;

import java.io.Serializable;
import java.lang.reflect.Constructor;

/**
 * The class that is used as a proxy for serializing a CFBigDecimal object.
 * 
 */
public class CFBigDecimalWrapper implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private static final String CLASSNAME = "coldfusion.runtime.CFBigDecimal";
	
	private static Constructor classConstructor = null;
	
	/**
	 * The presentation of the number we want to store
	 */
	private String image;
	
	public void setValue(String image) {
		this.image = image;
	}
	
	/**
	 * The method that converts this wrapper object into a CFBigDecimal object.
	 * 
	 * @return the CFBigDecimal object
	 */
	public Object readResolve() {
		Class clazz = null;
		Object classInstance = null;

		try {
			
			// The constructor is looked up through the bootstrap class loader only on the first
			// call and then cached in a static field. Loading also initializes the class.
			if (classConstructor == null) {
				// get class loader
				BootstrapClassLoader bootStrapClassLoader = BootstrapClassLoader
						.instance();
	
				//load CFBigDecimal from boot class loader
				clazz = Class.forName(CLASSNAME, true, bootStrapClassLoader);
				
				Class[] argumentClasses = {String.class};
				
				classConstructor = clazz.getConstructor(argumentClasses);
			}
			
			// The image is passed as is, so a null image reaches the CFBigDecimal constructor
			// unchanged.
			Object[] args = {image};
			
			//get instance of CFBigDecimal class
			classInstance = classConstructor.newInstance(args);
		} catch (Throwable e) {
			// Any failure is rethrown unchecked, which fails deserialization of the enclosing
			// object.
			throw new RuntimeException(e);
		}
	
		return classInstance;
	}
}
