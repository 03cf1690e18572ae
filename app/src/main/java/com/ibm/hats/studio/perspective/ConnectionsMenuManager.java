/*
 * Builds a JFace menu that lists a project's host connections as open-terminal actions. The
 * constructor stores the project and then builds the menu once. buildMenu reads the application
 * from the resource cache and walks its connection names. For each connection whose file exists,
 * it adds an action: the EJB variant for EJB projects, otherwise the HATS variant. The default
 * connection gets its own icon, and a failure on one connection is printed and skipped.
 */
package com.ibm.hats.studio.perspective;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.perspective.actions.HOpenTerminalAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromEjbProjectAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromHatsProjectAction;

import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.MenuManager;

public class ConnectionsMenuManager extends MenuManager {

	public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
	public static final String CLASS_NAME = ConnectionsMenuManager.class.getName();
	
	/**
	 * buildMenu reads this field, so it must be assigned before buildMenu runs. That is why the
	 * constructor sets it before making the call.
	 */
	private IProject project;
	
	public ConnectionsMenuManager(String text, IProject project) { 
		super(text);
		this.project = project;
		buildMenu();
	}
	
	/**
	 * Nothing removes existing items first, so calling this again appends the actions a second
	 * time.
	 */
	public void buildMenu() { 
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		Application app = HatsResourceCache.getApplication( project);
		// When the project has no cached application, the menu is left empty.
		if (app == null) return;
		boolean isEjbProject = StudioFunctions.isEjbProject(project);

		Enumeration e = app.enumHostConnectionsNames();
		while(e.hasMoreElements()) {
			String name = (String)e.nextElement();
			try {
				IFile connectionFile = StudioFunctions.getConnectionFile(project, name);
				// A connection named by the application but with no file on disk gets no menu
				// entry.
				if (connectionFile.exists()) {
					// The return value is not used. If loading throws, the catch below skips this
					// connection before any action is added.
					loader.getConnection(project.getName(), name);
					String imageId = "";
					// Only the application's default connection gets the default-connection image;
					// every other connection gets the plain image.
					if (name.equals(app.getDefaultHostConnectionName()))
						imageId = "images/defaultConnection.gif";
					else
						imageId = "images/connection.gif";
					HOpenTerminalAction action = null;
					if (isEjbProject) {
					  action = new OpenTerminalFromEjbProjectAction(connectionFile, name, imageId);
					} else {
					  action = new OpenTerminalFromHatsProjectAction(connectionFile, name, imageId);
					}
					this.add(action);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
			
}
