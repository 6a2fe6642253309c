package coldfusion.bootstrap;

/**
 * The class loader that the runtime loads its value classes through. The runtime makes it once at
 * start; until then instance() returns null.
 */
public class BootstrapClassLoader extends ClassLoader {

	private static BootstrapClassLoader instance = null;

	public BootstrapClassLoader(ClassLoader parent) {
		super(parent);
		instance = this;
	}

	public static BootstrapClassLoader instance() {
		return instance;
	}
}
