package garnenia.modules.main.events;

import garnenia.modules.main.Project;

import iras.events.Event;

/**
 * This class represents the event to close a project. This class was written as
 * part of the GarneNia application.
 */
public class ProjectClosedEvent extends Event<ProjectClosedListener> {

  /**
   * The closed project.
   */
  private Project project = null;  

  /**
   * Class Constructor.
   */
  public ProjectClosedEvent() {
  }

  /**
   * Fires an event given a project.
   * 
   * @param project as the project to close.
   */
  public void fireEvent(Project project) {
    // The project is stored before update(), so listeners calling getProject() see the closed
    // project. The value stays until the next fire.
    this.project = project;
    update();
  }
  
  /**
   * Gets the project.
   * 
   * @return as a project.
   */
  public Project getProject() {
    return project;
  }

  @Override
  protected void update(ProjectClosedListener l) {
    // Passes this event object itself, so the listener reads the project from it.
    l.projectClosed(this);
  }
}
