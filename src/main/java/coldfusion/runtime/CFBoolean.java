package coldfusion.runtime;

import java.io.Serializable;

/**
 * A boolean value of the runtime together with its string presentation; it is serialized through
 * CFBooleanWrapper.
 */
public class CFBoolean implements Serializable {

	private String image;

	private boolean value;

	public CFBoolean(String image, boolean value) {
		this.image = image;
		this.value = value;
	}

	public boolean booleanValue() {
		return value;
	}

	public String toString() {
		return image;
	}

	protected Object writeReplace() {
		CFBooleanWrapper wrapper = new CFBooleanWrapper();
		wrapper.setValue(image, value);
		return wrapper;
	}
}
