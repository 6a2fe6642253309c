package coldfusion.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * A struct of the runtime: a map of its entries. It is serialized through StructWrapper, which
 * keeps the entries and the name of the struct's class.
 */
public class Struct extends HashMap {

	/**
	 * The wrappers this struct was restored from, each mapped to the struct it produced.
	 */
	private Map structWrapperMap = new HashMap();

	public Struct() {
	}

	public Struct(StructWrapper wrapper) {
		putAll(wrapper.getMap());
	}

	public Map getStructWrapperMap() {
		return structWrapperMap;
	}

	protected Object writeReplace() {
		StructWrapper wrapper = new StructWrapper();
		wrapper.setMap(new HashMap(this));
		wrapper.setStructClassName(getClass().getName());
		return wrapper;
	}
}
