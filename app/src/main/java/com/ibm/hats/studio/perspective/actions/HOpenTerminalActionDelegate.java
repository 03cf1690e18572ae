/*
 * Backs a workbench toolbar button with a pull-down. Clicking the button opens a terminal for the
 * current selection, and the drop-down lists a HATS project's host connections so one can be
 * picked. run chooses a HATS or EJB terminal action by the type of the active project view and
 * passes it the selection last given to selectionChanged. buildHostConnectionsMenu resolves the
 * project and stores it in a field, which widgetSelected later reads to turn an item's text back
 * into a connection file, so the menu must be built before an item is chosen.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.views.ejb.EjbProjectView;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;

public class HOpenTerminalActionDelegate implements IWorkbenchWindowPulldownDelegate, SelectionListener {
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	private IWorkbenchWindow window;
	/**
	 * The last selection from the workbench, used both by run and when building the menu.
	 */
	private ISelection selection;

	/**
	 * Set each time the menu is built and read by widgetSelected, so it belongs to the most
	 * recently built menu.
	 */
	private IProject project;

	public HOpenTerminalActionDelegate() {
	}

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	/*
	 * @see IWorkbenchWindowPulldownDelegate#getMenu(Control)
	 */
	public Menu getMenu(Control parent) {
		return buildHostConnectionsMenu(parent);
	}

	public void run(IAction action) {
		// Without a structured selection, including null before any selectionChanged call, the
		// button does nothing.
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		HOpenTerminalAction act = new OpenTerminalFromHatsProjectAction();
		if (HatsPlugin.getActiveProjectView() instanceof EjbProjectView) {
			act = new OpenTerminalFromEjbProjectAction();
		}
		// The selection is pushed in first so the action's selection-based connection lookup sees
		// it during run.
		act.selectionChanged((IStructuredSelection) selection);
		act.run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		// Enabled whenever any HATS project exists, whatever is selected.
		action.setEnabled(StudioFunctions.hasAnyHatsProject());
	}

	// build the pull down menu
	private Menu buildHostConnectionsMenu(Control parent) {
		Menu menu = new Menu(parent);
		project = StudioFunctions.getProjectFromCurrentSelection(selection, true); // open hats
																					// project only
		if (project == null) {
			project = StudioFunctions.getProjectFromActiveEditor(window, true); // open hats
																				// project only
			if (project == null) {
				// When neither the selection nor the active editor yields a project, an error is
				// shown, an empty menu is returned and project stays null.
				StudioMsgDlg.error(HatsPlugin.getString("Open_terminal_failed"));
				return menu;
			}
		}

		Application app = HatsResourceCache.getApplication(project);
		String defaultConnectionName = null;
		// With no cached Application the menu stays empty. Otherwise each connection name gets one
		// item; for example, with connections main and backup and default main, main shows
		// defaultConnection.gif and backup connection.gif.
		if (app != null) {
			defaultConnectionName = app.getDefaultHostConnectionName();
			Vector connections = StudioFunctions.getConnections(project);
			for (int i = 0; i < connections.size(); i++) {
				String s = (String) connections.elementAt(i);
				MenuItem mItem = new MenuItem(menu, SWT.NONE);
				if ((defaultConnectionName != null) && s.equals(defaultConnectionName)) {
					mItem.setImage(HatsPlugin.getImage("images/defaultConnection.gif"));
				} else {
					mItem.setImage(HatsPlugin.getImage("images/connection.gif"));
				}
				mItem.setText(s);
				mItem.setEnabled(true);
				// This delegate listens to every item, so widgetSelected handles clicks for the
				// whole menu.
				mItem.addSelectionListener(this);
			}
		}
		return menu;
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() instanceof MenuItem) {
			// The item label is the connection name, so it doubles as the key passed to
			// getConnectionFile.
			String connectionName = ((MenuItem) e.getSource()).getText();
			IFile connectionFile = StudioFunctions.getConnectionFile(project, connectionName);
			// This always uses the HATS-project action, even when the active view is the EJB one.
			OpenTerminalFromHatsProjectAction action = new OpenTerminalFromHatsProjectAction(connectionFile);
			action.run();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

}
