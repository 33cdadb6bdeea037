package garnenia.modules.main.events;

import java.util.EventListener;

/**
 * This class represents the listener where the data changed. 
 * This class was written as part of the GarneNia application.
 */
public interface OutputChangedListener extends EventListener {
	
    /** 
     * This method is executed when the Data changed.
     * @param evt as the OutputChangedEvent event.
     */
	public void outputChanged(OutputChangedEvent evt);
}
