package coldfusion.monitor.memory;

import java.util.Map;

/**
 * Tracks the memory a map of the runtime holds, measured as its entry count.
 */
public class MemoryTrackerProxy {

	private Map tracked;

	private int entryCount;

	public MemoryTrackerProxy(Map tracked) {
		this.tracked = tracked;
	}

	/**
	 * Brings the figure up to date with what the tracked map holds now.
	 */
	public void reload() {
		entryCount = tracked.size();
	}

	public int getEntryCount() {
		return entryCount;
	}
}
