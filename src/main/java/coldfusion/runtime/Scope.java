package coldfusion.runtime;

import coldfusion.monitor.memory.MemoryTrackerProxy;

/**
 * A scope of the runtime, such as the session scope: a struct whose memory use can be tracked.
 */
public class Scope extends Struct {

	private transient MemoryTrackerProxy memoryTrackerProxy;

	public Scope() {
	}

	public Scope(StructWrapper wrapper) {
		super(wrapper);
	}

	public void setupMemoryTracking() {
		memoryTrackerProxy = new MemoryTrackerProxy(this);
	}

	public MemoryTrackerProxy getMemoryTrackerProxy() {
		return memoryTrackerProxy;
	}
}
