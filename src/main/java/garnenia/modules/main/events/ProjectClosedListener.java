package garnenia.modules.main.events;

import java.util.EventListener;

/**
 * This class represents the listener for the project closed event.  
 * This class was written as part of the GarneNia application.
 */
public interface ProjectClosedListener extends EventListener {
 
  /**
   * This method is executed when the project closed event is fired.
   * @param evt as ProjectClosedEvent event.
   */
  public void projectClosed(ProjectClosedEvent evt);
}
