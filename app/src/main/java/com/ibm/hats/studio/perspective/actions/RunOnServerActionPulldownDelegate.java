/*
 * Builds a three-item drop-down menu for a toolbar action and sends both the button press and each
 * menu pick to one shared wrapper. The workbench calls init with the window, and selectionChanged
 * passes each new selection on to the wrapper. Then run or widgetSelected sets "run", "debug" or
 * "profile" on the wrapper and calls it. The item fields are replaced every time getMenu builds a
 * menu, so picks are matched against the most recently created items.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;

/**
 * Executing the ROS application in run, debug or profile mode
 */
public class RunOnServerActionPulldownDelegate implements IWorkbenchWindowPulldownDelegate, SelectionListener {

	/**
	 * Shared by every entry point; its launch mode is set immediately before each run call, so
	 * each launch gets the mode of the trigger that caused it.
	 */
	private RunOnServerActionDelegateWrapper delegate = new RunOnServerActionDelegateWrapper();

	private IWorkbenchWindow window;

	private ISelection selection;
	
	/**
	 * Reassigned on each getMenu call; widgetSelected compares the event's widget by identity
	 * against these three fields.
	 */
	private MenuItem runItem;

	private MenuItem debugItem;

	private MenuItem profileItem;
	
	/**
	 * Passed to the wrapper for menu-item launches, in place of the IAction the workbench hands to
	 * run.
	 */
	private AbstractRunOnServerAction action = new RunOnServerAction();

	/**
	 * Constructor
	 */
	public RunOnServerActionPulldownDelegate() {
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Control)
	 */
	public Menu getMenu(Control parent) {
		Menu menu = new Menu(parent);
		
		// All three items register this object as their listener, so every pick arrives in
		// widgetSelected.
		runItem = new MenuItem(menu, SWT.NONE);
		runItem.setText(HatsPlugin.getString("Run_on_server"));
		runItem.setImage(HatsPlugin.getImage("images/run_on_server.gif"));
		runItem.addSelectionListener(this);
		
		debugItem = new MenuItem(menu, SWT.NONE);
		debugItem.setText(HatsPlugin.getString("Debug_on_server"));
		debugItem.setImage(HatsPlugin.getImage("images/debug_on_server.gif"));
		debugItem.addSelectionListener(this);
		
		profileItem = new MenuItem(menu, SWT.NONE);
		profileItem.setText(HatsPlugin.getString("Profile_on_server"));
		profileItem.setImage(HatsPlugin.getImage("images/profile_on_server.gif"));
		profileItem.addSelectionListener(this);
		
		return menu;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowPulldownDelegate#dispose()
	 */
	public void dispose() {
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowPulldownDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
	    this.window = window;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
	    // Pressing the button itself always launches in run mode, even after an earlier debug or
	    // profile pick from the menu.
	    delegate.setLaunchMode("run");
		delegate.run(action);
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Passed on so the wrapper already has the current selection when a later run or menu pick
		// calls it.
		delegate.selectionChanged(action, selection);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// A widget that is none of the three current items falls through and launches nothing.
		if(e.widget == runItem) {
		    delegate.setLaunchMode("run");
			delegate.run(action);			
		} else if(e.widget == debugItem) {
		    delegate.setLaunchMode("debug");
			delegate.run(action);
		} else if(e.widget == profileItem) {
		    delegate.setLaunchMode("profile");
			delegate.run(action);
		}
	}
}
