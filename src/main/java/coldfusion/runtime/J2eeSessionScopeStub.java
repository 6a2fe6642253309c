package coldfusion.runtime;

import coldfusion.bootstrap.BootstrapClassLoader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * This map view sends every operation to the wrapped session scope. Both serialization hooks swap
 * the thread's context class loader for the bootstrap loader while the scope's fields are written
 * or read.
 */
public class J2eeSessionScopeStub extends AbstractMap implements Serializable
{
	public J2eeSessionScopeStub(Map j2eeSessionScope) {
		this.j2eeScope = j2eeSessionScope;
	}
	
	public Object getJ2eeSessionScope() {
		return j2eeScope;
	}
	
	public Object get(Object key) {
		return j2eeScope.get(key);
	}
	
	public Object put(Object key, Object obj) {
		return j2eeScope.put(key, obj);
	}

	public Object remove(Object key) {
		return j2eeScope.remove(key);
	}
	
	public boolean containsKey (Object key) {
		return j2eeScope.containsKey(key);
	}
	
	private  void writeObject(ObjectOutputStream out) throws IOException {
	    // get current class loader
	    ClassLoader previousLoader = Thread.currentThread().getContextClassLoader();
	    try {		
	       // switch to bootstrap class loader
	       ClassLoader bootLoader = BootstrapClassLoader.instance();

	       // The previous loader is restored in finally, even when writing throws.
	       Thread.currentThread().setContextClassLoader(bootLoader);
	       out.defaultWriteObject();
	    }  finally {
	       // switch back to original class loader
	       Thread.currentThread().setContextClassLoader(previousLoader);	
	    }
	}
	
	private  void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException    {
       // get current class loader
	   ClassLoader previousLoader = Thread.currentThread().getContextClassLoader();
	   try {		
	       // switch to bootstrap class loader
		   ClassLoader bootLoader = BootstrapClassLoader.instance();

		   // wait until the bootstrap class loader is available
		   if (bootLoader == null) {
			  // Deserialization blocks here, polling once a second, until the bootstrap loader
			  // exists. An interrupt during the sleep is wrapped in the RuntimeException below.
			  while (bootLoader == null) {
			      Thread.sleep(1 * 1000);
			      bootLoader = BootstrapClassLoader.instance();
		      }
	       }
	       
	       Thread.currentThread().setContextClassLoader(bootLoader);
	       in.defaultReadObject();
	       // Set up memory tracking on the deserialized scope and reload its
	       // memory tracker proxy. Classes are resolved reflectively through the
	       // bootstrap class loader so this code stays class loader independent.
                Class scopeClass = null;
                // The Scope methods are resolved through the bootstrap loader. The restored
                // j2eeScope must be an instance of that Scope class, or invoke throws.
                scopeClass = Class.forName("coldfusion.runtime.Scope",true,bootLoader);
                Method setupMemoryTrackingMethod = scopeClass.getMethod("setupMemoryTracking", null);
                setupMemoryTrackingMethod.invoke(j2eeScope, null);
                Method getMemoryTrackerProxyMethod = scopeClass.getMethod("getMemoryTrackerProxy", null);
                Object memoryTrackerProxy = getMemoryTrackerProxyMethod.invoke(j2eeScope, null);
                // The reload is attempted only when the scope returns a tracker proxy.
                if (memoryTrackerProxy!=null){
                	 Class memoryTrackerProxyClass = Class.forName("coldfusion.monitor.memory.MemoryTrackerProxy",true,bootLoader);
                     Method reloadMethod = memoryTrackerProxyClass.getMethod("reload", null);
                     reloadMethod.invoke(memoryTrackerProxy, null);

                	
                }
	    } catch (Throwable e) {
            // Every failure, including IOException and ClassNotFoundException, leaves as an
            // unchecked RuntimeException.
            throw new RuntimeException(e);
	    } finally {
	       // switch back to original class loader
	       Thread.currentThread().setContextClassLoader(previousLoader);	
	    }
	}

	public Set entrySet() {
		return j2eeScope.entrySet();
	}
	
	
	public Set keySet() {
		return j2eeScope.keySet();
	}
	
	public int size() {
		return j2eeScope.size();
	}
	
	public boolean isEmpty() {
		return j2eeScope.isEmpty();
	}
	
	public boolean containsValue(Object value) {
		return j2eeScope.containsValue(value);
	}

    public void putAll(Map m) {
		j2eeScope.putAll(m);
	}
	
	public void clear() {
		j2eeScope.clear();

	}
	
	public Collection values() {
		return j2eeScope.values();
	}
	
	
	/**
	 * The wrapped session scope map all operations delegate to.
	 */
    private Map j2eeScope;

}
