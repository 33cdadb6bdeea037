package garnenia.modules.main.events;

import java.util.EventListener;

/**
 * This class represents the listener where a new project is requested. 
 * This class was written as part of the GarneNia application.
 */
public interface NewProjectListener extends EventListener {

  /**
   * This method is executed when a new Project event is fired.  
   * @param evt as the NewProjectEvent event.
   */
  public void newProject(NewProjectEvent evt);
}
