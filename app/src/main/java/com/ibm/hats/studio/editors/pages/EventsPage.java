/*
 * Builds the project editor's Events page from two sections: an event-priority section that hosts
 * an EventPriorityComposite, and a column of links that each open one application event file. The
 * event list, the project and property-change listeners are all handed through to the composite.
 * widgetSelected uses the project to find the event folder, so setProject must be called before
 * any link is clicked. The unmatched-screen link checks first for captured screens; if there are
 * none, it offers to open a terminal and opens no file.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.EventPriorityComposite;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HEditorSection;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.perspective.actions.HOpenTerminalAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromHatsProjectAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.forms.events.HyperlinkEvent;

public class EventsPage
	extends HEditorPage
	implements SelectionListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NNLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.EventsPage";

	private HEditorSection applicationEventsSection;
	private HEditorSection screenCustomizationsSection;
	private EventPriorityComposite eventPriorityComposite;
	/**
	 * Stays null until setProject runs, and widgetSelected reads it on every link click.
	 */
	private IProject project = null;
	/**
	 * Each link is matched by identity in widgetSelected to pick the event file it opens.
	 */
	private Link startEventLabel;
	private Link stopEventLabel;
	private Link connectEventLabel;
	private Link disconnectEventLabel;
	private Link unmatchedScreenEventLabel;
	private Link errorEventLabel;
	private Link blankScreenEventLabel;

	/**
	 * EventsPage constructor.
	 * @param parentEditor
	 * @param title
	 * @param description
	 */
	public EventsPage(
		HMultiPageEditor parentEditor,
		String title,
		String description) {
		// The priority section is created before the links section, and setBackground runs only
		// after both exist so both take the editor's color.
		super(parentEditor, title, description, 2);
		createScreenCustomizationsSection();
		createApplicationEventsSection();
		setBackground(getParentEditor().getBackground());
	}

	/**
	 * Creates the links that open the application event files.
	 */
	private void createApplicationEventsSection() {
		applicationEventsSection =
			new HEditorSection(
				this,
				HatsPlugin.getString("PROJECT_EDITOR_EVENTS_APP_EVENTS"),
				HatsPlugin.getString("PROJECT_EDITOR_EVENTS_APP_EVENTS_INSTRUCTIONS")); 
		Composite contentArea = applicationEventsSection.getContentArea();
		GridLayout layout = new GridLayout();
		// A single column stacks the links vertically in the order they are created below.
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);

		//---StartEventLabel--------------
		startEventLabel = new Link(contentArea, SWT.NONE);
		// Wrapping the whole caption in an anchor makes all of it clickable; a click sends a
		// selection event to widgetSelected.
		startEventLabel.setText(
			"<a>" + HatsPlugin.getString("PROJECT_EDITOR_START_LINK") + "</a>");
		startEventLabel.addSelectionListener(this);

		//---ConnectEventLabel--------------
		connectEventLabel = new Link(contentArea, SWT.NONE);
		connectEventLabel.setText(
			"<a>" + HatsPlugin.getString("PROJECT_EDITOR_CONNECT_LINK") + "</a>");
		connectEventLabel.addSelectionListener(this);

		//---BlankScreenEventLabel--------------
		blankScreenEventLabel = new Link(contentArea, SWT.NONE);
		blankScreenEventLabel.setText(
			"<a>" + HatsPlugin.getString("PROJECT_EDITOR_BLANKSCREEN_LINK") + "</a>");
		blankScreenEventLabel.addSelectionListener(this);

		//---UnmatchedEventLabel--------------
		unmatchedScreenEventLabel = new Link(contentArea, SWT.NONE);
		unmatchedScreenEventLabel.setText(
			"<a>" + HatsPlugin.getString("PROJECT_EDITOR_UNMATCHED_SCREEN_LINK") + "</a>");
		unmatchedScreenEventLabel.addSelectionListener(this);

		//---ErrorEventLabel--------------
		errorEventLabel = new Link(contentArea, SWT.NONE);
		errorEventLabel.setText(
			"<a>" + HatsPlugin.getString("PROJECT_EDITOR_ERROR_LINK") + "</a>");
		errorEventLabel.addSelectionListener(this);
		
		//---DisconnectEventLabel--------------
		disconnectEventLabel = new Link(contentArea, SWT.NONE);
		disconnectEventLabel.setText(
			"<a>" + HatsPlugin.getString("PROJECT_EDITOR_DISCONNECT_LINK") + "</a>");
		disconnectEventLabel.addSelectionListener(this);

		
		//---StopEventLabel--------------
		stopEventLabel = new Link(contentArea, SWT.NONE);
		stopEventLabel.setText(
			"<a>" + HatsPlugin.getString("PROJECT_EDITOR_STOP_LINK") + "</a>");
		stopEventLabel.addSelectionListener(this);

	}

	/**
	 * Creates the event priority section.
	 */
	private void createScreenCustomizationsSection() {
		screenCustomizationsSection =
			new HEditorSection(
				this,
				HatsPlugin.getString("PROJECT_EDITOR_EVENT_PRIO"),
				HatsPlugin.getString("PROJECT_EDITOR_EVENT_PRIO_INSTRUCTIONS")); 
		Composite contentArea = screenCustomizationsSection.getContentArea();
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		contentArea.setLayout(layout);

		//---- Event Composite -----------
		eventPriorityComposite = new EventPriorityComposite(contentArea);
		// The composite fills the section's vertical space, so the priority list can use the page
		// height.
		eventPriorityComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));
	}

	/**
	 * Listeners are registered on the priority composite, so they hear about changes made there,
	 * not about link clicks.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		if (eventPriorityComposite != null)
			eventPriorityComposite.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(IPropertyChangeListener l) {
		if (eventPriorityComposite != null)
			eventPriorityComposite.removePropertyChangeListener(l);
	}

	/**
	 * Empty; link clicks reach this page through widgetSelected instead.
	 */
	public void linkActivated(HyperlinkEvent event) {
						
	}
	public void linkEntered(HyperlinkEvent e) {
	}
	public void linkExited(HyperlinkEvent e) {
	}

	/**
	 * The project is kept here for the links and also handed to the composite, which needs it too.
	 */
	public void setProject(IProject project) {
		this.project = project;
		if (eventPriorityComposite != null)
			eventPriorityComposite.setProject(project);
	}

	public void setEventList(HEventList eventList) {
		if (eventPriorityComposite != null)
			eventPriorityComposite.setEventList(eventList);
	}

	/**
	 * Returns null only when the composite was never created; otherwise the composite supplies the
	 * list.
	 */
	public HEventList getEventList() {
		if (eventPriorityComposite != null)
			return eventPriorityComposite.getEventList();
		else
			return null;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Maps the clicked link to a file in the project's application event folder; for example, the
	 * error link opens error.evnt. If the source matches no link, eventFile stays null and nothing
	 * opens.
	 */
	public void widgetSelected(SelectionEvent event) {
		Object source = event.getSource();
		// The folder is resolved on each click from the current project, so a null project fails
		// here.
		IFolder eventFolder = project.getFolder(PathFinder.getApplicationEventFolder(project));
		IFile eventFile = null;
		if (source == startEventLabel) {
			eventFile = eventFolder.getFile("start.evnt");
		} else if (source == stopEventLabel) {
			eventFile = eventFolder.getFile("stop.evnt");
		} else if (source == connectEventLabel) {
			eventFile = eventFolder.getFile("connect.evnt");
		} else if (source == disconnectEventLabel) {
			eventFile = eventFolder.getFile("disconnect.evnt");
		} else if (source == errorEventLabel) {
			eventFile = eventFolder.getFile("error.evnt");
		} else if (source == unmatchedScreenEventLabel) {
			eventFile = eventFolder.getFile("unmatchedScreen.evnt");
			// With no captured screens, the user is asked whether to open a terminal. The method
			// returns whatever the answer, without opening unmatchedScreen.evnt.
			if (StudioFunctions.getCapturedScreens(project).size() == 0) {
				if (MessageDialog.openQuestion(
					getShell(),
					HatsPlugin.getString("No_Screens_Title"),
					HatsPlugin.getString("UNMATCHED_NO_SCREENS"))) {
					HOpenTerminalAction action = new OpenTerminalFromHatsProjectAction(project);
					action.run();
				}
				return;
			}
		} else if (source == blankScreenEventLabel) {
			eventFile = eventFolder.getFile("blankScreen.evnt");
		}
		if (null != eventFile) {
			StudioFunctions.openEditor(eventFile);
		}
	}
}
