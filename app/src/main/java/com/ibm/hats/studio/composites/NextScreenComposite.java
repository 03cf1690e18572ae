package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.events.ActiveEventList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.AddNextScreenDialog;
import com.ibm.hats.studio.misc.AccessibilityHandler;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Composite used to edit the next screens of a screen recognize event and the action to take when none of them is
 * found.
 */
public class NextScreenComposite extends Composite implements SelectionListener, CommonConstants {

	/** Copyright statement */
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Fully qualified class name */
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.NextScreenComposite"; // $NON-NLS-1$

	/** The event being edited */
	private HScreenRecognizeEvent myEvent;

	/** The application's overall list of events */
	private HEventList applicationEventList;

	/** The currently active list of events for this event */
	private ActiveEventList nextEventList;

	private Vector nextEventNames = new Vector();

	private Table eventTable;

	private Hashtable nextEventListMapping = new Hashtable();

	private Hashtable eventChosenMapping = new Hashtable();

	/** Set of controls on this page */
	private Button upButton, downButton, addButton, removeButton;

	private Group nextScreenNotFoundGroup;

	private Button searchEventListButton, executeApplicationEventButton;

	private Combo applicationEventsCombo;

	/** Project to which the application/event belong */
	private IProject project;

	/** Creates the composite with no style bits and no project */
	public NextScreenComposite(Composite parent) {
		this(parent, SWT.NONE, null);
	}

	public NextScreenComposite(Composite parent, int style, IProject project) {
		super(parent, style);
		this.project = project;
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);

		// Define one set of widgets here - table view and buttons
		GridLayout layout = new GridLayout();
		// The table sits in the first column and the button stack in the second.
		layout.numColumns = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create the table
		createTable(this);
		GridData gridData = new GridData();
		gridData.heightHint = 200;
		gridData.widthHint = 340;
		eventTable.setLayoutData(gridData);
		eventTable.addSelectionListener(this);

		// Buttons for navigating the listing
		Composite buttonContainer = new Composite(this, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.verticalSpacing = 5;
		buttonLayout.marginHeight = 0;
		buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		buttonContainer.setLayout(buttonLayout);

		// Inside an editor the buttons are created flat. Elsewhere they use the normal push style.
		addButton = new Button(buttonContainer, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		addButton.setText(HatsPlugin.getString("EVENT_NEXTSCREENS_ADD")); //$NON-NLS-1$
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats2951"); //$NON-NLS-1$

		removeButton = new Button(buttonContainer, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		removeButton.setText(HatsPlugin.getString("EVENT_NEXTSCREENS_REMOVE")); //$NON-NLS-1$
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats2946"); //$NON-NLS-1$

		// This empty label acts as a spacer between the add/remove pair and the up/down pair.
		Label label = new Label(buttonContainer, SWT.HORIZONTAL);
		label.setText(""); //$NON-NLS-1$

		upButton = new Button(buttonContainer, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		upButton.setText(HatsPlugin.getString("EVENT_NEXTSCREENS_UP")); //$NON-NLS-1$
		upButton.addSelectionListener(this);
		upButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(upButton, "com.ibm.hats.doc.hats2947"); //$NON-NLS-1$		

		downButton = new Button(buttonContainer, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		downButton.setText(HatsPlugin.getString("EVENT_NEXTSCREENS_DOWN")); //$NON-NLS-1$
		downButton.addSelectionListener(this);
		downButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(downButton, "com.ibm.hats.doc.hats2948"); //$NON-NLS-1$		

		// Define groups inside of the other group so ALL the if-not-found events will be seen
		nextScreenNotFoundGroup = new Group(this, SWT.NONE);
		GridData nextScreenNotFoundData = new GridData();
		nextScreenNotFoundGroup.setLayoutData(nextScreenNotFoundData);
		nextScreenNotFoundGroup.setBackground(parent.getBackground());
		GridLayout groupLayout2 = new GridLayout();
		groupLayout2.numColumns = 3;
		groupLayout2.horizontalSpacing = 10;
		groupLayout2.verticalSpacing = 10;
		nextScreenNotFoundGroup.setLayout(groupLayout2);
		nextScreenNotFoundGroup.setText(HatsPlugin.getString("EVENT_NEXTSCREENS_IFNOTFOUND")); //$NON-NLS-1$

		searchEventListButton = new Button(nextScreenNotFoundGroup, SWT.RADIO);
		searchEventListButton.setText(HatsPlugin.getString("EVENT_NEXTSCREENS_SEARCH_EVENTS")); //$NON-NLS-1$
		searchEventListButton.setBackground(parent.getBackground());
		GridData layoutData = new GridData();
		layoutData.horizontalSpan = 3;
		searchEventListButton.setLayoutData(layoutData);
		searchEventListButton.addSelectionListener(this);
		InfopopUtil.setHelp(searchEventListButton, "com.ibm.hats.doc.hats2949"); //$NON-NLS-1$		

		executeApplicationEventButton = new Button(nextScreenNotFoundGroup, SWT.RADIO);
		executeApplicationEventButton.setText(HatsPlugin.getString("EVENT_NEXTSCREENS_EXECUTE_EVENT")); //$NON-NLS-1$
		executeApplicationEventButton.setBackground(parent.getBackground());
		executeApplicationEventButton.addSelectionListener(this);
		InfopopUtil.setHelp(executeApplicationEventButton, "com.ibm.hats.doc.hats2950"); //$NON-NLS-1$		

		// These names are the only values the execute option can store as the default next event.
		String[] validEvents = { "unmatchedScreen", "error", "disconnect", "stop" }; //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		applicationEventsCombo = createCombo(nextScreenNotFoundGroup, validEvents, 125, 2);
		applicationEventsCombo.addSelectionListener(this);
		InfopopUtil.setHelp(applicationEventsCombo, "com.ibm.hats.doc.hats2950"); //$NON-NLS-1$
		AccessibilityHandler accHandler = new AccessibilityHandler(applicationEventsCombo.getAccessible());
		accHandler.setAccessibleName(HatsPlugin.getString("EVENT_NEXTSCREENS_EXECUTE_EVENT")); //$NON-NLS-1$

		// Searching the event list is the initial choice until setEvent loads a stored default.
		searchEventListButton.setSelection(true);

		// Nothing is selected at this point, so up, down and remove start disabled.
		updateNavigationButtons();
		setBackground(parent.getBackground());
	}

	/**
	 * Creates the "eventTable" object - a table layout with resizable columns
	 */
	private void createTable(Composite parent) {

		eventTable = new Table(parent, SWT.MULTI | SWT.CHECK | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER
				| SWT.FULL_SELECTION);
		TableLayout layout = new TableLayout();

		TableColumn column1 = new TableColumn(eventTable, SWT.NONE);
		column1.setText(HatsPlugin.getString("EVENT_NEXTSCREENS_NAME_COLUMN")); //$NON-NLS-1$
		ColumnLayoutData cLayout = new ColumnWeightData(60, true);
		layout.addColumnData(cLayout);
		eventTable.setLinesVisible(true);
		eventTable.setHeaderVisible(true);

		eventTable.setLayout(layout);

	}

	/**
	 * Actionlistener for lots of buttons and checkboxes in this composite
	 */
	public void widgetSelected(SelectionEvent event) {

		// What is the current selection?
		int currSelection = eventTable.getSelectionIndex();
		// The combo is enabled only while the execute-event radio is selected. This is set both
		// before and after dispatch because a radio click changes that state during this call.
		applicationEventsCombo.setEnabled(executeApplicationEventButton.getSelection());

		if (event.getSource() == upButton)
			upPressed();
		else if (event.getSource() == removeButton)
			removePressed();
		else if (event.getSource() == addButton)
			addPressed();
		else if (event.getSource() == downButton)
			downPressed();

		else if (event.getSource() == eventTable) {

			if (event.item instanceof TableItem) {
				TableItem item = (TableItem) event.item;
				HScreenRecognizeEvent sre = (HScreenRecognizeEvent) item.getData();
				// The check box state is compared with the list first, so a status-change event is
				// fired only when the enabled flag really changes.
				if (nextEventList.isEnabled(sre) != item.getChecked()) {
					nextEventList.setEnabled(sre.getName(), item.getChecked());
					firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(),
							PROP_EVENT_STATUS_CHANGE, null, null));
				}
			}
		} else if (event.getSource() == searchEventListButton) {
			// An empty default next event means the event list is searched when no next screen is
			// found.
			myEvent.setDefaultNextEvent(""); //$NON-NLS-1$
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(),
					PROP_EVENT_DEFAULTNEXT_CHANGE, null, null));
		} else if (event.getSource() == executeApplicationEventButton
				|| event.getSource() == applicationEventsCombo) {
			// make sure something is selected!
			int index = applicationEventsCombo.getSelectionIndex();
			// A read-only combo can have no selection until the user picks one. The first entry is
			// chosen so that the default next event is never set to empty text while the execute
			// option is on.
			if (index == -1) { // nothing is selected so select the first choice
				applicationEventsCombo.select(0);
			}
			myEvent.setDefaultNextEvent(applicationEventsCombo.getText());
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(),
					PROP_EVENT_DEFAULTNEXT_CHANGE, null, null));
		}

		updateNavigationButtons();
		applicationEventsCombo.setEnabled(executeApplicationEventButton.getSelection());
	}

	// These are here to enable this Listener
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Manual assignment of colors for composites and labels only
	 * 
	 * @param c
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] controls = getChildren();

		for (int i = 0; i < controls.length; i++) {
			// The table is left out so that it keeps its own background. Only composites and
			// labels take the parent's color.
			if ((controls[i] instanceof Composite && controls[i] != eventTable) || controls[i] instanceof Label) {
				controls[i].setBackground(c);
			}
		}
	}

	/**
	 * Sets the event being edited; its next events and default next event are loaded into the controls
	 * 
	 * @param event
	 */
	public void setEvent(HScreenRecognizeEvent event) {
		myEvent = event;
		nextEventList = myEvent.getNextEvents();
		setNextEventListMapping();
		reloadTable();
	  String eventName = myEvent.getDefaultNextEvent();		
		// A stored default that is not one of the combo entries, including an empty one, is reset
		// to empty, and the search radio is selected instead.
		int index = applicationEventsCombo.indexOf(eventName);
		if (index == -1) {
			myEvent.setDefaultNextEvent(""); //$NON-NLS-1$
			searchEventListButton.setSelection(true);
			executeApplicationEventButton.setSelection(false);
		} else {
			searchEventListButton.setSelection(false);
			executeApplicationEventButton.setSelection(true);
			applicationEventsCombo.select(index);
		}
		applicationEventsCombo.setEnabled(executeApplicationEventButton.getSelection());
	}

	public void setEventList(HEventList newEventList) {
		applicationEventList = newEventList;
		// A null list is replaced with an empty one, so callers of getEventList never receive
		// null.
		if (applicationEventList == null)
			applicationEventList = new HEventList();
	}

	public HEventList getEventList() {
		return applicationEventList;
	}

	public void setNextEventList(ActiveEventList newEventList) {
		nextEventList = newEventList;
		// A null list becomes an empty one, so the mapping and the table can always be rebuilt
		// from it.
		if (nextEventList == null)
			nextEventList = new ActiveEventList();
		setNextEventListMapping();
		reloadTable();
	}

	public ActiveEventList getNextEventList() {
		return nextEventList;
	}

	private ListenerList propChangeListeners = new ListenerList();

	// Property Change Events
	public static final String PROP_EVENT_NEXTSCREENS_REORDER = "eventNextScreensReorder"; //$NON-NLS-1$

	public static final String PROP_EVENT_NEXTSCREENS_LIST_CHANGE = "eventNextScreensListChange"; //$NON-NLS-1$

	public static final String PROP_EVENT_STATUS_CHANGE = "eventStatusChange"; //$NON-NLS-1$	

	public static final String PROP_EVENT_DEFAULTNEXT_CHANGE = "defaultNextEventChange"; //$NON-NLS-1$	

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}

	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		// The listeners are taken as an array first, so a listener can add or remove listeners
		// during notification without affecting this pass.
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}

	/**
	 * Put all resources from the nextScreenList into the table and set up
	 */
	public void reloadTable() {

		eventTable.removeAll();
		// The table is cleared even when there is no list, so no rows from a previous event
		// remain.
		if (nextEventList != null) {
			for (int i = 0; i < nextEventList.size(); i++) {
				HScreenRecognizeEvent event = (HScreenRecognizeEvent) nextEventList
						.get(i);
				boolean enabled = nextEventList.isEnabled(i);

				String text = event.getName(), desc = event.getDescription();
				TableItem item = new TableItem(eventTable, SWT.NONE);
				// In bidi locales the name is processed for display. Code that reads the text back
				// must deprocess it.
				if (StudioFunctions.isBidiLocale())
					text = TextProcessor.process(text,
							StudioFunctions.PATH_DELIMITERS);
				item.setText(0, text);
				if (desc != null)
					item.setText(1, text);
				// Checked rows mirror the enabled state stored for each position in the next list.
				item.setChecked(enabled);
				item.setData(event);
			}
		}
		updateNavigationButtons();
	}

	/**
	 * Set the project for event and nextscreenlist manipulation
	 * 
	 * @param newProject
	 */
	public void setProject(IProject newProject) {
		project = newProject;
	}

	/** Used when a nextscreen is removed */
	public void removeFromEventList(String eventName) {
		// Only the first event whose name matches is removed. Nothing happens when no event has
		// that name.
		for (int i = 0; i < nextEventList.size(); i++) {
			HEvent e = (HEvent) nextEventList.elementAt(i);
			if (e.getName().equals(eventName)) {
				nextEventList.removeElementAt(i);
				break;
			}
		}

	}

	/** Remove events from the current nextScreenList based on table selection */
	private void removePressed() {
		// The selected indices are walked from last to first so that removing a row never shifts
		// the index of a row still waiting to be removed. For example, with rows 1 and 3 selected,
		// row 3 goes first and row 1 is still at index 1.
		int numSelected = eventTable.getSelectionCount();
		int[] index = eventTable.getSelectionIndices();
		if (numSelected > 0) {
			for (int i = numSelected - 1; i > -1; i--) {
				TableItem item = eventTable.getItem(index[i]);
				String eventName = item.getText(0);
				// In a bidi locale the table shows text changed by TextProcessor.process.
				// Deprocessing it gives back the stored event name that removeFromEventList
				// compares against.
				if (StudioFunctions.isBidiLocale())
					eventName = TextProcessor.deprocess(eventName);
				removeFromEventList(eventName);
				eventTable.remove(index[i]);
			}

			// The table and the index mapping are rebuilt from the list after all removals. That
			// way positions in nextEventListMapping and the names used by addPressed match the
			// shortened list.
			reloadTable();
			setNextEventListMapping();
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_EVENT_NEXTSCREENS_LIST_CHANGE, null, null));
		}
	}

	/**
	 * When "Add" button pressed, the project's screen recognize events that are not yet on the next list are offered in
	 * an AddNextScreenDialog, and the chosen ones are appended to the next list.
	 */
	private void addPressed() {

		// Reduce the size of the list so that events that are already on the next list aren't shown twice
		HEventList availableEvents = new HEventList();

		// Refresh the application's event list
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		// The application is reloaded from the project every time, so the add dialog reflects the
		// project's current screen recognize events. The project must have been set before this
		// runs.
		Application application = loader.getApplication(project.getName(), true, true);	
		
		applicationEventList = application.getScreenRecognizeEventList();
		// With no next list, every application event is offered. Otherwise, events whose names
		// already appear in nextEventNames are left out, so no event can be added twice.
		if (nextEventList == null) {
			nextEventList = new ActiveEventList();
			availableEvents = applicationEventList;
		} else {
			// Compare the nextEventsList keys with the applicationEventList keys
			int numEvents = applicationEventList.size();
			for (int i = 0; i < numEvents; i++) {
				HEvent thisEvent = (HEvent) applicationEventList.get(i);
				if (!nextEventNames.contains(thisEvent.getName()))
					availableEvents.add(thisEvent);
			}
		}

		AddNextScreenDialog dialog = new AddNextScreenDialog(getShell(),
				HatsPlugin.getString("NEXTSCREENS_ADD_TITLE"), availableEvents); //$NON-NLS-1$

		if (dialog.open() == Window.OK) {
			HEventList screensToAdd = dialog.getEventsAdded();
			// Added events are appended to the end, so they come after the existing next screens
			// in order.
			nextEventList.addAll(screensToAdd);
			setNextEventListMapping();
			reloadTable();
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_EVENT_NEXTSCREENS_LIST_CHANGE, null, null));
		}

	}

	/**
	 * Move the resources up by one placement in table
	 */
	private void upPressed() {

		int selCount = eventTable.getSelectionCount();
		if (selCount == 0 || eventTable.isSelected(0))
			return;

		int numItems = eventTable.getItemCount();
		int[] newSelectedPositions = new int[selCount];
		int numAddedPositions = 0;

		// Find the selected items in order to move them
		boolean changemade = false;
		// Rows are scanned from the top, and row 0 is known to be unselected. Each selected row
		// therefore swaps with the row above it, and a run of selected rows moves up together as a
		// block. For example, with rows 2 and 3 selected in A,B,C,D, the first swap gives A,C,B,D
		// and the second gives A,C,D,B. The new selection is 1 and 2.
		for (int i = 1; i < numItems; i++) {
			if (eventTable.isSelected(i)) {
				// Swap this and the next (i-1) because we're moving the selected item up to the preceding spot
				TableItem currItem = eventTable.getItem(i);
				TableItem nextItem = eventTable.getItem(i - 1);

				HEvent currEvent = (HEvent) currItem.getData();
				HEvent nextEvent = (HEvent) nextItem.getData();

				// The TableItem data is swapped as well as the list entries. A later selected row
				// then reads the event that now sits above it, not the one that was there before
				// the swap.
				swapItems(currItem, nextItem);
				swapEvents(currEvent, nextEvent);

				// one less than the old selection
				newSelectedPositions[numAddedPositions] = i - 1;
				numAddedPositions++;
				changemade = true;
			}
		}

		if (changemade) {

			// updated nextScreenList must be reloaded
			reloadTable();

			// set the new selected indices
			eventTable.setSelection(newSelectedPositions);

			// now, make sure the first item in each is showing
			for (int i = 0; i < numAddedPositions; i++)
				eventTable.showItem(eventTable.getItem(newSelectedPositions[i]));

			// if the last of the changes isn't the FIRST position, show the top
			if (newSelectedPositions[numAddedPositions - 1] != 0)
				eventTable.showItem(eventTable.getItem(0));

			updateNavigationButtons();
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_EVENT_NEXTSCREENS_REORDER, null, null));
		}
	}

	/**
	 * Move the resources down by one placement in table
	 */
	private void downPressed() {

		int selCount = eventTable.getSelectionCount();
		if (selCount == 0 || eventTable.isSelected(eventTable.getItemCount() - 1))
			return;

		int numItems = eventTable.getItemCount();
		int[] newSelectedPositions = new int[selCount];
		int numAddedPositions = 0;

		// Find the selected items in order to move them
		boolean changemade = false;
		// This mirrors upPressed. The scan runs bottom-up from the second-to-last row, and the
		// last row is known to be unselected. Each selected row swaps with the row below it, so a
		// run of selected rows moves down as a block.
		for (int i = eventTable.getItemCount() - 2; i >= 0; i--) {
			if (eventTable.isSelected(i)) {
				// Swap this and the next (i+1) because we're moving the selected item down to the following spot
				TableItem currItem = eventTable.getItem(i);
				TableItem nextItem = eventTable.getItem(i + 1);

				HEvent currEvent = (HEvent) currItem.getData();
				HEvent nextEvent = (HEvent) nextItem.getData();

				swapItems(currItem, nextItem);
				swapEvents(currEvent, nextEvent);

				// one more than the old selection
				newSelectedPositions[numAddedPositions] = i + 1;
				// Entries are stored from the bottom upward, so the last entry is the topmost
				// moved row.
				numAddedPositions++;
				changemade = true;
			}
		}
		if (changemade) {
			// updated table model must be moved to table
			reloadTable();

			// set the new selected indices
			eventTable.setSelection(newSelectedPositions);

			// now, make sure the first item in each is showing
			for (int i = 0; i < numAddedPositions; i++)
				eventTable.showItem(eventTable.getItem(newSelectedPositions[i]));

			// if the last of the changes wasn't the LAST position, scroll to the bottom
			if (newSelectedPositions[numAddedPositions - 1] != eventTable.getItemCount() - 1)
				eventTable.showItem(eventTable.getItem(eventTable.getItemCount() - 1));

			updateNavigationButtons();
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_EVENT_NEXTSCREENS_REORDER, null, null));
		}
	}

	/**
	 * Disable/enable the appropriate list manipulations dependant on the number of events in the table and the number of nextscreens in
	 * the cue
	 */
	private void updateNavigationButtons() {
		// Can't move up if the selection includes the first item in the list.
		upButton.setEnabled(!eventTable.isSelected(0)
				&& eventTable.getSelectionCount() > 0);
		downButton.setEnabled(!eventTable.isSelected(eventTable.getItemCount() - 1)
				&& eventTable.getSelectionCount() > 0);
		removeButton.setEnabled(eventTable.getSelectionCount() > 0);
	}

	/**
	 * Swap the data inside of two TableItems
	 * 
	 * @param ti1
	 * @param ti2
	 */
	private void swapItems(TableItem ti1, TableItem ti2) {
		Object temp = ti2.getData();
		ti2.setData(ti1.getData());
		ti1.setData(temp);
	}

	/**
	 * Swap the indices of two entries in the next event list
	 * 
	 * @param e1
	 * @param e2
	 */
	private void swapEvents(HEvent e1, HEvent e2) {
		// Both events must already be keys in nextEventListMapping. A missing key would make
		// getNextEventListIndex fail when it unboxes the value. The mapping is filled by
		// setNextEventListMapping and kept in step here, so up and down presses do not need to
		// rebuild it.
		int e1Index = getNextEventListIndex(e1);
		int e2Index = getNextEventListIndex(e2);

		nextEventListMapping.remove(e1);
		nextEventListMapping.put(e1, new Integer(e2Index));

		nextEventListMapping.remove(e2);
		nextEventListMapping.put(e2, new Integer(e1Index));

		// Reorder the underlying list as well
		nextEventList.exchangeIndices(e1Index, e2Index);
	}

	private int getNextEventListIndex(HEvent event) {
		// This throws if the event was never mapped. Callers only pass events taken from table
		// rows built from the current list.
		return ((Integer) nextEventListMapping.get(event)).intValue();
	}

	private void setNextEventListIndex(HEvent event, int index) {
		nextEventList.set(index, event);
		nextEventListMapping.remove(event);
		nextEventListMapping.put(event, new Integer(index));
	}

	/**
	 * This rebuilds both the position map and the name list from nextEventList. It must run
	 * whenever that list changes membership, or swaps and the add filter would work from stale
	 * data.
	 */
	private void setNextEventListMapping() {
		nextEventListMapping.clear();
		nextEventNames.clear();
		int numEvents = nextEventList.size();

		for (int i = 0; i < numEvents; i++) {
			HScreenEvent event = (HScreenEvent) nextEventList.get(i);
			String name = event.getName();
			nextEventNames.add(name);
			nextEventListMapping.put(event, new Integer(i));
		}
	}

	/**
	 * A width of -1 leaves the combo at its natural width. A null list gives an empty combo.
	 */
	private Combo createCombo(Composite parent, String[] list, int width, int numCells) {
		Combo combo;
		combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);

		if (list != null)
			for (int i = 0; i < list.length; i++)
				combo.add(list[i]);
		GridData gridData = new GridData();
		gridData.horizontalSpan = numCells;
		gridData.horizontalIndent = 10;
		if (width != -1)
			gridData.widthHint = width;
		combo.setLayoutData(gridData);
		return combo;
	}

}
