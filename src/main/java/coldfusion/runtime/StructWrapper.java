package coldfusion.runtime;

import coldfusion.bootstrap.BootstrapClassLoader;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The class that is used as a proxy for serializing a Struct object.
 * 
 */
public class StructWrapper implements Serializable {
	
	private Map map;
	
	private String structClassName;
	
	/**
	 * The method that converts this wrapper object into a Struct object
	 * 
	 * @return the Struct object
	 */
	public Object readResolve() {
		Class structClass = null;
		Object structInstance = null;
		Method getStructWrapperMapMethod = null;
		Map structWrapperMap = null;

		//get class loader
		BootstrapClassLoader bootStrapClassLoader = BootstrapClassLoader
				.instance();

		try {
			// A stored name that is null falls back to the base Struct class.
			if (structClassName == null) {
				structClassName = "coldfusion.runtime.Struct";
			}
			
			// A stored class name that cannot be loaded also falls back to Struct instead of
			// failing deserialization.
			try {
				// load Struct class from boot class loader, uninitialised, and
				// refuse any class that is not a Struct
				structClass = Class.forName(structClassName, false,
						bootStrapClassLoader).asSubclass(Struct.class);
			} catch (ClassNotFoundException ex) {
				/*
				 * the stored class name cannot be loaded, so fall back to the
				 * default Struct class.
				 */
				structClass = Class.forName("coldfusion.runtime.Struct", true,
						bootStrapClassLoader);
			}

			/*
			 * get the constructor that takes this wrapper
			 */
			Class[] argumentClasses = { getClass() };
			// The chosen class must declare a public constructor that takes StructWrapper. The
			// struct is built from this wrapper rather than from map directly.
			Constructor constructor = structClass.getConstructor(argumentClasses);

			Object[] args = { this };

			/*
			 * get instance of the Struct class
			 */
			structInstance = constructor.newInstance(args);
			
			// register the new instance in the struct wrapper map
			getStructWrapperMapMethod = structClass.getMethod(
						"getStructWrapperMap", null);
			// The struct's getStructWrapperMap result must be a non-null Map, or the cast or the
			// put fails.
			structWrapperMap = (Map) getStructWrapperMapMethod 
					.invoke(structInstance, null);
			// The map is keyed by this wrapper and holds the struct it produced.
			structWrapperMap.put(this, structInstance);
			
			
			
		
		} catch (Throwable e) {
			// Any failure, including a missing constructor, becomes unchecked and fails
			// deserialization.
			throw new RuntimeException(e);
		}

		return structInstance;
	}

	public void setMap(Map map) {
		this.map = map;
	}

	/**
	 * @return the map
	 */
	public Map getMap() {
		return map;
	}

	/**
	 * @return the structClassName
	 */
	public String getStructClassName() {
		return structClassName;
	}

	/**
	 * @param structClassName the structClassName to set
	 */
	public void setStructClassName(String structClassName) {
		this.structClassName = structClassName;
	}
}
