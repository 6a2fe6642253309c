/*
 * Round-trips each runtime number and boolean value. It checks that each was written as its
 * wrapper class and comes back as the original class with the same value and the same image text.
 * Some images, such as 2.50 and -007, differ from the plain rendering of their numbers, so a
 * restore that rebuilt the text from the value alone would fail.
 */
package coldfusion.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Round trips of the runtime's number values through their wrappers.
 */
public class NumberWrapperTest {

	private static Object restore(Class wrapper, Object value) throws Exception {
		Object restored = RoundTrip.of(value);
		// RoundTrip.written is the stream bytes read as ISO-8859-1, one char per byte, so a class
		// name written into the stream appears there as a plain substring.
		assertTrue(RoundTrip.written.contains(wrapper.getName()));
		return restored;
	}

	@Test
	public void bigDecimalComesBackWithItsImage() throws Exception {
		Object restored = restore(CFBigDecimalWrapper.class, new CFBigDecimal("12.50"));
		assertEquals(CFBigDecimal.class, restored.getClass());
		assertEquals("12.50", restored.toString());
	}

	@Test
	public void bigIntegerComesBackWithItsImage() throws Exception {
		Object restored = restore(CFBigIntegerWrapper.class, new CFBigInteger("123456789012345678901234567890"));
		assertEquals(CFBigInteger.class, restored.getClass());
		assertEquals("123456789012345678901234567890", restored.toString());
	}

	@Test
	public void booleanComesBackWithImageAndValue() throws Exception {
		CFBoolean restored = (CFBoolean) restore(CFBooleanWrapper.class, new CFBoolean("yes", true));
		assertEquals("yes", restored.toString());
		assertTrue(restored.booleanValue());
	}

	@Test
	public void doubleComesBackWithValueAndImage() throws Exception {
		CFDouble restored = (CFDouble) restore(CFDoubleWrapper.class, new CFDouble(2.5, "2.50"));
		assertEquals(2.5, restored.doubleValue(), 0);
		assertEquals("2.50", restored.toString());
	}

	@Test
	public void integerComesBackWithValueAndImage() throws Exception {
		CFInteger restored = (CFInteger) restore(CFIntegerWrapper.class, new CFInteger(-7, "-007"));
		assertEquals(-7, restored.intValue());
		assertEquals("-007", restored.toString());
	}

	@Test
	public void longComesBackWithValueAndImage() throws Exception {
		CFLong restored = (CFLong) restore(CFLongWrapper.class, new CFLong(9000000000L, "9000000000"));
		assertEquals(9000000000L, restored.longValue());
		assertEquals("9000000000", restored.toString());
	}

	@Test
	public void imageThatIsNoNumberFailsOnRead() throws Exception {
		CFBigDecimalWrapper wrapper = new CFBigDecimalWrapper();
		wrapper.setValue("twelve");
		try {
			RoundTrip.of(wrapper);
			fail("a wrapper with no number read back");
		} catch (RuntimeException expected) {
			// The test expects the NumberFormatException from parsing twelve to arrive two causes
			// below the RuntimeException thrown by the round trip.
			assertTrue(expected.getCause().getCause() instanceof NumberFormatException);
		}
	}
}
