package coldfusion.runtime;

import java.math.BigInteger;

/**
 * A BigInteger value of the runtime; it is serialized through CFBigIntegerWrapper.
 */
public class CFBigInteger extends BigInteger {

	public CFBigInteger(String image) {
		super(image);
	}

	protected Object writeReplace() {
		CFBigIntegerWrapper wrapper = new CFBigIntegerWrapper();
		wrapper.setValue(toString());
		return wrapper;
	}
}
