package coldfusion.runtime;

import coldfusion.bootstrap.BootstrapClassLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes an object to bytes and reads it back, as a container does with a session, after making
 * the BootstrapClassLoader as the runtime does at start.
 */
class RoundTrip {

	/**
	 * The bytes of the last object written, as text, to see which classes it travelled as.
	 */
	static String written;

	static Object of(Object value) throws Exception {
		if (BootstrapClassLoader.instance() == null) {
			new BootstrapClassLoader(RoundTrip.class.getClassLoader());
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(value);
		out.close();
		written = new String(bytes.toByteArray(), "ISO-8859-1");
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}
}
