package garnenia.modules.main.events;

import garnenia.modules.main.Project;

import iras.events.Event;

/**
 * This class represents the event to create a new project. This class was written as
 * part of the GarneNia application.
 */
public class NewProjectEvent extends Event<NewProjectListener> {

  /**
   * The new Project.
   */
  public Project project = null;

  
  /** 
   * Gets the Project.
   * @return as the new project.
   */
  public Project getProject() {
    return project;
  }

  /**
   * Fires an event with the given parameters.
   * @param source as the project.
   */
  public void fireEvent(Project source) {
    // The project is stored before update(), so listeners calling getProject() see this project.
    // The field keeps that value after firing.
    project = source;
    update();
  }

  @Override
  protected void update(NewProjectListener l) {
    // Passes this event object itself, so the listener reads the project from it.
    l.newProject(this);
  }
}
