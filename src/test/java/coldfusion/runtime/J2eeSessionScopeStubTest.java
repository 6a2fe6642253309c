/*
 * Checks that J2eeSessionScopeStub reads and writes straight through to the Scope it wraps, and
 * that a serialization round trip restores the scope's values and memory tracking. LoaderProbe is
 * stored in the scope so its hooks run inside the stub's own writing and reading. That lets the
 * test see which context class loader is set at those points, and that the caller's loader is put
 * back afterwards.
 */
package coldfusion.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import coldfusion.bootstrap.BootstrapClassLoader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

/**
 * The session scope stub as a map view and through a round trip.
 */
public class J2eeSessionScopeStubTest {

	/**
	 * Records the thread's context class loader while it is written and read.
	 */
	static class LoaderProbe implements Serializable {
		static ClassLoader seenOnWrite;
		static ClassLoader seenOnRead;

		private void writeObject(ObjectOutputStream out) throws IOException {
			seenOnWrite = Thread.currentThread().getContextClassLoader();
			out.defaultWriteObject();
		}

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			seenOnRead = Thread.currentThread().getContextClassLoader();
			in.defaultReadObject();
		}
	}

	@Test
	public void mapOperationsReachTheScope() {
		Scope scope = new Scope();
		J2eeSessionScopeStub stub = new J2eeSessionScopeStub(scope);

		stub.put("a", "1");
		assertEquals("1", scope.get("a"));
		scope.put("b", "2");
		assertEquals("2", stub.get("b"));
		// Changes made through either side show on the other, so the stub keeps no copy of the
		// entries: after removing a, only b is left, giving size 1.
		stub.remove("a");
		assertEquals(1, scope.size());
		assertSame(scope, stub.getJ2eeSessionScope());
	}

	@Test
	public void roundTripRestoresTheScopeUnderTheBootstrapLoader() throws Exception {
		Scope scope = new Scope();
		scope.put("count", new CFInteger(3, "3"));
		scope.put("probe", new LoaderProbe());
		ClassLoader previous = new URLClassLoader(new URL[0]);
		Thread.currentThread().setContextClassLoader(previous);

		J2eeSessionScopeStub restored = (J2eeSessionScopeStub) RoundTrip.of(new J2eeSessionScopeStub(scope));

		assertSame(previous, Thread.currentThread().getContextClassLoader());
		assertSame(BootstrapClassLoader.instance(), LoaderProbe.seenOnWrite);
		assertSame(BootstrapClassLoader.instance(), LoaderProbe.seenOnRead);
		Scope restoredScope = (Scope) restored.getJ2eeSessionScope();
		assertEquals(3, ((CFInteger) restoredScope.get("count")).intValue());
		// memoryTrackerProxy is transient, so a count of 2, for count and probe, shows tracking
		// was set up and reloaded after the read.
		assertEquals(2, restoredScope.getMemoryTrackerProxy().getEntryCount());
	}
}
