package coldfusion.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Round trips of structs through StructWrapper.
 */
public class StructWrapperTest {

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
}
