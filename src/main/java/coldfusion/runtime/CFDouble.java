package coldfusion.runtime;

import java.io.Serializable;

/**
 * A double value of the runtime together with its string presentation; it is serialized through
 * CFDoubleWrapper.
 */
public class CFDouble implements Serializable {

	private double value;

	private String image;

	public CFDouble(double value, String image) {
		this.value = value;
		this.image = image;
	}

	public double doubleValue() {
		return value;
	}

	public String toString() {
		return image;
	}

	protected Object writeReplace() {
		CFDoubleWrapper wrapper = new CFDoubleWrapper();
		wrapper.setValue(value, image);
		return wrapper;
	}
}
