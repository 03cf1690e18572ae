package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.actions.DisconnectAction;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.wizards.pages.ActionDefinePage;
import com.ibm.hats.studio.wizards.pages.ActionHostScreenPage;
import com.ibm.hats.studio.wizards.pages.ActionSelectPage;
import com.ibm.hats.wtp.operations.PortletEventController;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Page flow: select the action, then the host screen page only for extract, insert and send, then
 * define the action; disconnect finishes on the first page.
 */
public class AddActionWizard extends HWizard {
	public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.AddActionWizard";

	// these are public so other classes can reference them
	public static final int ACTION_APPLY = 0; // apply
	public static final int ACTION_EXECUTE = 1; // execute

	public static final int ACTION_EXTRACT = 2; // extract variable

	public static final int ACTION_INSERT = 3; // insert text

	public static final int ACTION_SET = 4; // set variable

	public static final int ACTION_REMOVE = 5; // remove cookie

	public static final int ACTION_SEND_PROPERTY = 6; // send property

	public static final int ACTION_SHOW = 7; // show variable

	public static final int ACTION_FORWARD = 8; // forward

	public static final int ACTION_PLAY = 9; // play macro

	public static final int ACTION_PERFORM = 10; // perform action

	public static final int ACTION_SEND = 11; // send macro

	public static final int ACTION_DISCONNECT = 12; // disconnect host

	public static final int ACTION_PAUSE = 13; // pause

	private ActionSelectPage selectPage; // select action

	private ActionHostScreenPage hostPage; // select host string page

	private ActionDefinePage definePage; // define the action

	private IProject project; // the project

	private HostScreen screen;

	private HEvent event; // the event

	/**
	 * Position in the event's action list where the new action is inserted; it stays 0 unless
	 * setIndex is called.
	 */
	private int index; // where to use the action

	private HWizardDialog dialog;

	private PortletEventController portletEventController;

	/*
	 * Constructor for Add Action Wizard.
	 */
	public AddActionWizard(IProject project, HostScreen screen, HEvent event) {
		super();
		setWindowTitle(HatsPlugin.getString("Add_action_dialog_title"));
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor("images/hats_wiz.gif"));

		setHelpAvailable(false);
		setNeedsProgressMonitor(true);

		// assume project not null here
		this.project = project;
		this.screen = screen;
		this.event = event;
	}

	public void addPages() {
		super.addPages();
		selectPage = new ActionSelectPage(this, event);
		addPage(selectPage);
	
		// With no host screen, hostPage stays null and extract, insert and send would move on to a
		// null page.
		if (screen != null) {
			hostPage = new ActionHostScreenPage(this, screen);
			addPage(hostPage);
		}
		// ActionDefinePage receives hostPage, which may be null, and the controller as it was set
		// before addPages ran.
		definePage = new ActionDefinePage(project, event, hostPage);
		definePage.setParent(this);
		definePage.setPortletEventController(portletEventController);
		addPage(definePage);
	}

	public int getType() {
		return selectPage.getType();
	}

	public HostScreen getHostScreen() {
		return screen;
	}

	public IProject getProject() {
		return project;
	}

	public boolean performFinish() {
		// The selection is saved first so getType reflects the latest choice.
		selectPage.saveSelectAction();
		// handle special case for Disconnect Action
		int type = getType();
		if (type == ACTION_DISCONNECT) {
			// Disconnect needs no define page; without an action list the finish fails instead of
			// throwing.
			if (event.getActionList() == null)
				return false;
			event.getActionList().addAction(new DisconnectAction(), index);
			return true;
		} else {
			return definePage.performFinish(index);
		}
	}
	
	public ActionHostScreenPage getHostScreenPage()
	{
		return hostPage;
	}

	public IWizardPage getNextPage(IWizardPage page) {

		if (page == selectPage) {
			setWindowTitle(HatsPlugin.getString("Add_action_dialog_title"));
			int type = getType();
			// for extract, insert and send, we need to define the host string
			// really should check whether the host event occurs in the ui or an
			// event handler
			if (type == ACTION_EXTRACT || type == ACTION_INSERT
					|| type == ACTION_SEND) {
				return hostPage;
			} else if (type == ACTION_DISCONNECT) {
				return null;
			} else {
				// need to set complete for the hoststring page
				if (hostPage != null) {
					// The skipped host page is marked complete so it does not block canFinish.
					hostPage.setPageComplete(true);
				}
				return definePage;
			}
        } else if (page == hostPage) {
			return definePage;
		} else {
			return null;
		}
	}

	public IWizardPage getPreviousPage(IWizardPage page) {

		if (page == definePage) {
			int type = getType();
			// for extract, insert and send, we need to define the host string
			// really should check whether the cursor move or the host event
			// occurs in the ui
			if (type == ACTION_EXTRACT || type == ACTION_INSERT
					|| type == ACTION_SEND) {
				// Back goes to the host page only for the types that passed through it going
				// forward.
				return hostPage;
			} else { // otherwise back to action select page
				return selectPage;
			}
        } else if (page == hostPage) {
			return selectPage;
		} else {
			return null;
		}
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setDialog(HWizardDialog dialog) {
		this.dialog = dialog;
	}

	public HWizardDialog getDialog() {
		return dialog;
	}

	public void setPortletEventController(
			PortletEventController portletEventController) {
		this.portletEventController = portletEventController;
	}

	public boolean canFinish() {
		int type = getType();
		// for disconnect action, no more pages
		if (type == ACTION_DISCONNECT)
			return true;
		else
			return super.canFinish();
	}

}
