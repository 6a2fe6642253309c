/*
 * Builds a session scope holding one value of each runtime number and boolean class plus a nested
 * struct. It wraps the scope in a J2eeSessionScopeStub, writes that to an in-memory byte stream
 * and reads it back. Each value's writeReplace hands the stream a wrapper that carries its image.
 * The printout shows the text and class of every value that came back. The bootstrap loader is
 * made first, as RoundTrip in the tests also does before any write.
 */
import coldfusion.bootstrap.BootstrapClassLoader;
import coldfusion.runtime.CFBigDecimal;
import coldfusion.runtime.CFBigInteger;
import coldfusion.runtime.CFBoolean;
import coldfusion.runtime.CFDouble;
import coldfusion.runtime.CFInteger;
import coldfusion.runtime.CFLong;
import coldfusion.runtime.J2eeSessionScopeStub;
import coldfusion.runtime.Scope;
import coldfusion.runtime.Struct;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes a session scope to bytes and reads it back, as a servlet container does with a session.
 */
public class SessionRoundTrip {

	public static void main(String[] args) throws Exception {
		// the runtime makes its bootstrap class loader once at start
		new BootstrapClassLoader(SessionRoundTrip.class.getClassLoader());

		Struct address = new Struct();
		address.put("city", "Boston");
		Scope scope = new Scope();
		scope.put("price", new CFBigDecimal("19.99"));
		// The value is above Long.MAX_VALUE, 9223372036854775807, so it needs a BigInteger; it
		// travels as its decimal string.
		scope.put("visits", new CFBigInteger("12345678901234567890"));
		scope.put("loggedIn", new CFBoolean("yes", true));
		scope.put("ratio", new CFDouble(0.75, "0.75"));
		scope.put("age", new CFInteger(42, "42"));
		scope.put("started", new CFLong(1765000000000L, "1765000000000"));
		scope.put("address", address);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(new J2eeSessionScopeStub(scope));
		// Closing flushes the object stream, so toByteArray below holds the whole serialized stub.
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		J2eeSessionScopeStub session = (J2eeSessionScopeStub) in.readObject();

		for (Iterator it = session.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			System.out.println(entry.getKey() + " = " + entry.getValue() + " ("
					+ entry.getValue().getClass().getName() + ")");
		}
		Scope restored = (Scope) session.getJ2eeSessionScope();
		System.out.println("memory tracker entries: " + restored.getMemoryTrackerProxy().getEntryCount());
	}
}
