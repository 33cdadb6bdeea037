package garnenia.modules.main.events;

import java.util.EventListener;

/**
 * This class represents the listener for the saved project event. 
 * This class was written as part of the GarneNia application.
 */
public interface ProjectSavedListener extends EventListener {
  
  /**
   * This method is executed when the project has been saved.
   * @param evt as the ProjectSavedEvent event.
   */
  public void projectSaved(ProjectSavedEvent evt);
}
