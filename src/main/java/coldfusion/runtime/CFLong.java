package coldfusion.runtime;

import java.io.Serializable;

/**
 * A long value of the runtime together with its string presentation; it is serialized through
 * CFLongWrapper.
 */
public class CFLong implements Serializable {

	private long value;

	private String image;

	public CFLong(long value, String image) {
		this.value = value;
		this.image = image;
	}

	public long longValue() {
		return value;
	}

	public String toString() {
		return image;
	}

	protected Object writeReplace() {
		CFLongWrapper wrapper = new CFLongWrapper();
		wrapper.setValue(value, image);
		return wrapper;
	}
}
