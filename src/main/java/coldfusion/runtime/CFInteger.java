package coldfusion.runtime;

import java.io.Serializable;

/**
 * An int value of the runtime together with its string presentation; it is serialized through
 * CFIntegerWrapper.
 */
public class CFInteger implements Serializable {

	private int value;

	private String image;

	public CFInteger(int value, String image) {
		this.value = value;
		this.image = image;
	}

	public int intValue() {
		return value;
	}

	public String toString() {
		return image;
	}

	protected Object writeReplace() {
		CFIntegerWrapper wrapper = new CFIntegerWrapper();
		wrapper.setValue(value, image);
		return wrapper;
	}
}
