package garnenia.modules.main.events;

import garnenia.code.Output;

import iras.events.Event;

/**
 * This class represents the event fired when the data changes.
 */
public class OutputChangedEvent extends Event<OutputChangedListener> {
    
    /**
     * Data Output.
     */
	public Output output;

	/**
	 * Empty class constructor.
	 */
	public OutputChangedEvent() {
	}

    /**
     * Gets the Output
     * @return as the data output.
     */
	public Output getOutput() {
		return output;
	}

    /**
     * Fires an event with the given parameter.
     * @param output as the data output.
     */
	public void fireEvent(Output output) {
		// The output is stored before update(), so listeners calling getOutput() see the new
		// value. It stays set after the call.
		this.output = output;
		update();
	}
	
	@Override
	protected void update(OutputChangedListener l) {
		// Passes this event object itself, so the listener reads the output from it.
		l.outputChanged(this);
	}
}
