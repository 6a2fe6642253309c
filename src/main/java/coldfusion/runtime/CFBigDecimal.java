package coldfusion.runtime;

import java.math.BigDecimal;

/**
 * A BigDecimal value of the runtime; it is serialized through CFBigDecimalWrapper.
 */
public class CFBigDecimal extends BigDecimal {

	public CFBigDecimal(String image) {
		super(image);
	}

	protected Object writeReplace() {
		CFBigDecimalWrapper wrapper = new CFBigDecimalWrapper();
		wrapper.setValue(toString());
		return wrapper;
	}
}
