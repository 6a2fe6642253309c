/*
 * Round-trips structs and hand-built StructWrappers to check which class the read gives back. A
 * named Struct class comes back with its entries; a null or unloadable name gives plain Struct; a
 * named class that is not a Struct is refused. The static initialiser of NotAStruct sets a flag,
 * so the test can tell whether that class was ever initialised during the refused read.
 */
package coldfusion.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Round trips of structs through StructWrapper.
 */
public class StructWrapperTest {

	static boolean notAStructInitialised;

	/** A class that is not a Struct, though it could be built from a wrapper. */
	public static class NotAStruct {
		static {
			notAStructInitialised = true;
		}

		public NotAStruct(StructWrapper wrapper) {
		}
	}

	@Test
	public void structComesBackWithEntriesAndRegistered() throws Exception {
		Struct inner = new Struct();
		inner.put("b", "2");
		Struct struct = new Struct();
		struct.put("a", "1");
		struct.put("inner", inner);

		Struct restored = (Struct) RoundTrip.of(struct);

		assertEquals(Struct.class, restored.getClass());
		assertEquals(struct, restored);
		assertEquals(Struct.class, restored.get("inner").getClass());
		// The restored struct's wrapper map is expected to hold an entry whose value is the
		// restored struct itself; only the first value is checked.
		assertSame(restored, restored.getStructWrapperMap().values().iterator().next());
	}

	@Test
	public void missingOrUnloadableClassNameFallsBackToStruct() throws Exception {
		Map entries = new HashMap();
		entries.put("a", "1");
		for (String name : new String[] {null, "coldfusion.runtime.NoSuchStruct"}) {
			StructWrapper wrapper = new StructWrapper();
			wrapper.setMap(entries);
			wrapper.setStructClassName(name);

			Object restored = RoundTrip.of(wrapper);

			assertEquals(Struct.class, restored.getClass());
			assertEquals(entries, restored);
		}
	}

	@Test
	public void classNameThatIsNoStructIsRefusedUninitialised() throws Exception {
		StructWrapper wrapper = new StructWrapper();
		wrapper.setMap(new HashMap());
		wrapper.setStructClassName(NotAStruct.class.getName());
		try {
			RoundTrip.of(wrapper);
			fail();
		} catch (RuntimeException expected) {
		}
		assertFalse(notAStructInitialised);
	}
}
