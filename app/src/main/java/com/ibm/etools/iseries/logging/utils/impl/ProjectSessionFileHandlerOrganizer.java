package com.ibm.etools.iseries.logging.utils.impl;

/**
 * This interface provide APIs which can be implemented to manage project session file handlers.
 *  
 */
public interface ProjectSessionFileHandlerOrganizer
{
  /**
   * To get the project session file handler for specified project.
   * 
   * @param projectName the name of the project for project session file handler.
   * 
   * @return the project session file handler.
   */
  public Object findProjectSessionFileHandler(String projectName);

  /**
   * To add a project session file handler for specified project.
   * 
   * @param handler the project session file handler.
   * @param projectName the name of the project for project session file handler.
   */
  public void addProjectSessionFileHandler(
      String projectName,
      Object handler);

  /**
   * To remove a project session file handler for specified project.
   * 
   * @param projectName the name of the project for project session file handler.
   */
  public void removeProjectSessionFileHandler(String projectName);
}
