package garnenia.modules.main.events;

import garnenia.modules.main.Project;

import iras.events.Event;

/**
 * This class represents the project saved event. This class was written as part
 * of the GarneNia application.
 */
public class ProjectSavedEvent extends Event<ProjectSavedListener> {

  /**
   * The saved Project.
   */
  private Project project = null;

  /**
   * Class Constructor.
   */
  public ProjectSavedEvent() {
  }

  /**
   * Fires an event with the given parameters.
   * @param project as the project that has been saved.
   */
  public void fireEvent(Project project) {
    // The project is stored before update(), so listeners calling getProject() see the saved
    // project. The value stays until the next fire.
    this.project = project;
    update();
  }

  /**
   * Gets the project.
   * @return as the saved project.
   */
  public Project getProject() {
    return project;
  }

  @Override
  protected void update(ProjectSavedListener l) {
    // Passes this event object itself, so the listener reads the project from it.
    l.projectSaved(this);
  }
}
