package com.ibm.etools.iseries.logging.utils.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements the ProjectSessionFileHandlerOrganizer interface and provide 
 * basic functions of a project session file handler organizer.
 * 
 */
public class ProjectSessionFileHandlerOrganizerAdapter
	implements ProjectSessionFileHandlerOrganizer
{
	//among keys of _projectFileHandlerMap: log path, log file name
	Map _projectFileHandlerMap = null;

	/**
	 * Constructor.
	 * 
	 */
	public ProjectSessionFileHandlerOrganizerAdapter()
	{
		// Every method synchronizes on this object, so access through them is serialized; the map
		// itself is a plain HashMap.
		_projectFileHandlerMap = new HashMap();
	}

    /**
     * To get the project session file handler for specified project.
     * 
     * @param projectName the name of the project for project session file handler.
     * 
     * @return the project session file handler.
     */
	public synchronized Object findProjectSessionFileHandler(String projectName)
	{
		if (_projectFileHandlerMap != null)
		{
			// Returns null both when no entry exists and when null was stored for the name.
			if (_projectFileHandlerMap.containsKey(projectName))
			{
				return _projectFileHandlerMap.get(projectName);
			}
		}
		return null;
	}

	/**
	 * To add a project file handler for specified project.
	 * 
	 * @param handler the project session file handler.
	 * @param projectName the name of the project for project session file handler.
	 */
	public synchronized void addProjectSessionFileHandler(
	  String projectName,
		Object handler)
	{
		// The map is recreated if it was set to null, so adding always has a map to put into.
		if (_projectFileHandlerMap == null)
		{
			_projectFileHandlerMap = new HashMap();
		}
		// A second add under the same name replaces the earlier handler without closing it.
		_projectFileHandlerMap.put(projectName, handler);
	}

	/**
	 * To remove a project file handler for specified project.
	 * 
	 * @param projectName the name of the project for project session file handler.
	 */
	public synchronized void removeProjectSessionFileHandler(String projectName)
	{
		if (_projectFileHandlerMap != null)
		{
			if (_projectFileHandlerMap.containsKey(projectName))
			{
				_projectFileHandlerMap.remove(projectName);
			}
		}
	}
}
