/*
 * Shows an event list as a checkable table whose row order is the event order, and lets the user
 * reorder and enable or disable events. setEventList stores the list and builds eventListMapping,
 * a position index for each event, before reloadTable fills the table. The up and down buttons
 * move the selected rows: item data and list positions are swapped together, the table is rebuilt
 * from eventList, and the selection is restored. Each change is reported to registered
 * IPropertyChangeListeners as a property name with null old and new values, so listeners must read
 * getEventList themselves.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.PseudoScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Composite that displays the event list and allows the user
 * to enable, disable and prioritize these events.
 * 
 * This composite has the following controls:
 * Event table
 * Up button
 * Down button
 */

public class EventPriorityComposite extends Composite implements SelectionListener,
																 MouseListener,
																 CommonConstants
{
	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	// Data members
	private HEventList eventList;
	private Table eventTable;
	/**
	 * Maps each HEvent to its Integer position in eventList; swapEvents reads it to find where two
	 * events sit, so it must match eventList before any reorder.
	 */
	private Hashtable eventListMapping = new Hashtable();
	private Button upButton;
	private Button downButton;
	private IProject project;
	
	/**
	 * getListeners returns an array snapshot, so a listener that removes itself during firing does
	 * not disturb the loop.
	 */
	private ListenerList propChangeListeners = new ListenerList();
	 
	public static final String PROP_EVENT_PRIORITY_REORDER = "eventPriorityReorder";
	public static final String PROP_EVENT_PRIORITY_LIST_CHANGE = "eventPriorityListChange";
	public static final String PROP_EVENT_STATUS_CHANGE = "eventStatusChange";

	/**
	 * Constructor for EventPriorityComposite
	 */
	public EventPriorityComposite(Composite parent) {
		this(parent, SWT.NONE);
	}	
	

	/**
	 * Constructor for EventPriorityComposite
	 */
	public EventPriorityComposite(Composite parent, int style) {
		super(parent, style);

		// Inside an editor the buttons are created flat.
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);				

		// Set main layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create the table that shows all the events with their priorities.
		createTable(this);
		GridData gridData = new GridData();
		gridData.heightHint = 200;
		gridData.widthHint = 340;
		eventTable.setLayoutData(gridData);
		eventTable.addSelectionListener(this);

		// Create a container for the up and down navigation buttons
		Composite buttonContainer = new Composite(this, SWT.NONE);
		GridLayout g = new GridLayout();
		g.verticalSpacing =5; 
		g.marginHeight = 0; 
		buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		buttonContainer.setLayout(g);

		// Add the Up and Down arrows for reordering the event list		
		upButton = new Button(buttonContainer, SWT.PUSH |(inEditor?SWT.FLAT:0));
		upButton.setText(HatsPlugin.getString("EVENT_PRIORITY_UP"));
		upButton.addSelectionListener(this);
		upButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(upButton, "com.ibm.hats.doc.hats1151");
		// Add the Up and Down arrows for reordering the event list		
		downButton = new Button(buttonContainer, SWT.PUSH |(inEditor?SWT.FLAT:0));
		downButton.setText(HatsPlugin.getString("EVENT_PRIORITY_DOWN"));
		downButton.addSelectionListener(this);
		downButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(downButton, "com.ibm.hats.doc.hats1151");
		// Applies the parent's colour through the override below, so the button container matches
		// the parent.
		setBackground(parent.getBackground());			
	}

	private void createTable(Composite parent) {
		// CHECK gives each row the box that mirrors isEnabled; MULTI lets several rows be moved
		// together by one button press.
		eventTable = new Table(parent, SWT.CHECK | SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		eventTable.addMouseListener(this);

		TableLayout layout = new TableLayout();
		
		TableColumn column1 = new TableColumn(eventTable, SWT.NONE);
		column1.setText(HatsPlugin.getString("EVENT_PRIORITY_NAME_COLUMN"));
		
		ColumnLayoutData cLayout;
		cLayout = new ColumnWeightData(60,true);
		layout.addColumnData(cLayout);
		
		eventTable.setLinesVisible(true);
		eventTable.setHeaderVisible(true);
		eventTable.setLayout(layout);
	}

	public void widgetSelected(SelectionEvent event) {
		// Grab current selection index (-1 if nothing selected).
		eventTable.getSelectionIndex();
		
		if (event.getSource() == upButton) {
			upPressed();
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), 
			                                                PROP_EVENT_PRIORITY_REORDER, 
			                                                null, 
			                                                null));
		}
		else if (event.getSource() == downButton) {
			downPressed();
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), 
            												PROP_EVENT_PRIORITY_REORDER,
            												null,
            												null));
		}
		else if (event.getSource() == eventTable) {
			// A check toggle or a row selection arrives here; the model and listeners are updated
			// only when the box state differs from isEnabled, so a plain selection fires nothing.
			if (event.item instanceof TableItem) {
	            TableItem item = (TableItem)event.item;
	            // reloadTable sets each item's data to its event, so this cast holds for rows it
	            // built.
	            HScreenRecognizeEvent sre = (HScreenRecognizeEvent)item.getData();
	            if (sre.isEnabled()!=item.getChecked()) {
	            	sre.setEnabled(item.getChecked());
	            	firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), 
									                                PROP_EVENT_STATUS_CHANGE, 
									                                null, 
									                                null));
	            }
	        }
			// Runs on every table selection, so the buttons follow the current selection.
			updateNavigationButtons();
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}
	
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] controls = getChildren();
		// In SWT a Table is itself a Composite, so it is excluded by identity to keep its own
		// background.
		for (int i = 0; i < controls.length; i++)
			if ((controls[i] instanceof Composite && controls[i] != eventTable)
					|| controls[i] instanceof Label)
				controls[i].setBackground(c);
	}

	public void setEventList(HEventList newEventList) {
		eventList = newEventList;
		// A null list is replaced by an empty one, so reloadTable and the reorder code never see
		// null.
		if (eventList==null) {
			eventList = new HEventList();
		}
		// The mapping must be built before any reorder, because swapEvents looks positions up in
		// it.
		setEventListMapping();
		reloadTable();
	}
	
	public HEventList getEventList() {
		return eventList;
	}		
	
	public void addPropertyChangeListener(IPropertyChangeListener l){
		propChangeListeners.add(l);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener l){
		propChangeListeners.remove(l);
	}
	
	private void firePropertyChangeEvent(PropertyChangeEvent e){
		Object[] array = propChangeListeners.getListeners();
			for (int i=0;i<array.length;i++){
				((IPropertyChangeListener)array[i]).propertyChange(e);
			}
	}
	
	public void reloadTable() {
		HScreenRecognizeEvent event;
		// Rebuilding removes every item, which also clears the table selection; the reorder
		// methods restore it afterwards.
		eventTable.removeAll();
		String text;
		String desc;

		for (int i = 0; i < eventList.size(); i++) {		
			event = (HScreenRecognizeEvent) eventList.get(i);

			text = event.getName();
			
			// Events of type "screenCombination" get a localized indicator appended to the shown
			// name; the stored name is unchanged.
			if (((HEvent) event).getType().equals("screenCombination")) {
				text += " ("+HatsPlugin.getString("EVENT_PRIORITY_SCREEN_COMBINATION_INDICATOR")+")";
			}

			desc = event.getDescription();
			TableItem item = new TableItem(eventTable, SWT.NONE);			
			// In a bidirectional locale the text is processed with the path delimiters so
			// mixed-direction names display in order.
			if (StudioFunctions.isBidiLocale()){
				text = TextProcessor.process(text, StudioFunctions.PATH_DELIMITERS);				
			}
			item.setText(0, text);
			if (desc != null) 
				item.setText(1, text);
			// Each row's check box starts from the event's enabled state and keeps the event as
			// item data, which the selection and double-click handlers read back.
			item.setChecked(event.isEnabled());
			item.setData(event);
		}
		updateNavigationButtons();
	}

	public void setProject(IProject newProject) {
		project = newProject;
	}
	private static Label createLabel(Composite parent, String caption) {
		Label l = new Label(parent, SWT.HORIZONTAL);
		l.setText(caption);
		return l;
	}

	/**
	 * An event is found by name, and only the first match is renamed or removed. An unknown name
	 * changes nothing, but the table is still reloaded. eventListMapping is then refreshed from
	 * eventList.
	 */
	public void updateEventList(String eventName, boolean add, String oldEventName) {
		// If we have an old event name, we are editing that event (possibly to have a new event name)
		// else if add is true, insert this new event into the EventList
		// else delete this event from the eventList.
		
		if (oldEventName != null) {
			for (int i = 0; i < eventList.size(); i++) {
				HEvent e = (HEvent) eventList.elementAt(i);
				if (e.getName().equals(oldEventName)) {
					e.setName(eventName);
					break;
				}
			}
		}
		else if (add) {
			// A new event is appended at the end of eventList, below every existing event in the
			// table.
			HScreenRecognizeEvent event = new PseudoScreenRecognizeEvent();
			event.setName(eventName);
			event.setEnabled(true);
			eventList.add(event);
		}
		else {
			// Delete Event...
			for (int i = 0; i < eventList.size(); i++) {
				HEvent e = (HEvent) eventList.elementAt(i);
				if (e.getName().equals(eventName)) {
					eventList.removeElementAt(i);
					break;
				}
			}			
		}
		// The mapping is refreshed after any change so positions stay current for later swaps.
		setEventListMapping();
		reloadTable();
	}

	public void toggleEventEnabled(TableItem item) {
		HScreenRecognizeEvent sre = (HScreenRecognizeEvent)item.getData();
		// Only a real difference between the box and the event's state changes the event and fires
		// PROP_EVENT_STATUS_CHANGE.
		if (sre.isEnabled()!=item.getChecked()) {
			sre.setEnabled(item.getChecked());
			firePropertyChangeEvent(new PropertyChangeEvent(eventTable, 
            												PROP_EVENT_STATUS_CHANGE,
            												null,
            												null));
		}
	}

	public void mouseUp(MouseEvent e) {		
	}

	public void mouseDown(MouseEvent e) {		
	}
	
	public void mouseDoubleClick(MouseEvent e) {
		if (e.getSource().equals(eventTable)){
			// getItem with a point returns the row under the cursor or null when the click falls
			// below the last row.
			TableItem selectedItem = eventTable.getItem(new Point(e.x, e.y)); 
			if (selectedItem != null) {
				// The box is flipped first so toggleEventEnabled sees a difference from the event
				// and copies the new state.
				selectedItem.setChecked(!selectedItem.getChecked());
				toggleEventEnabled(selectedItem);
			}
		}
	}
	
	private void downPressed() {
		int selCount = eventTable.getSelectionCount();
		// Nothing moves when no row is selected or the last row is selected, since that row has no
		// row below it.
		if (selCount==0||eventTable.isSelected(eventTable.getItemCount() - 1))
			return;
		int numItems = eventTable.getItemCount();
		int[] newSelectedPositions = new int[selCount];
		int numAddedPositions = 0;
		boolean changemade = false;
	
		// Rows are walked from the second-to-last upward, so an adjacent selected block moves
		// without overtaking itself. With rows A,B,C,D and B,C selected: i=2 swaps C and D giving
		// A,B,D,C, then i=1 swaps B and D giving A,D,B,C.
		for (int i = eventTable.getItemCount() - 2; i >= 0; i--) {
		
			if (eventTable.isSelected(i)) {
				TableItem currItem = eventTable.getItem(i);
				TableItem nextItem = eventTable.getItem(i + 1);
	
				HEvent currEvent = (HEvent) currItem.getData();
				HEvent nextEvent = (HEvent) nextItem.getData();
			
				// Only item data and list positions are swapped here; row selection stays on
				// indices, which is why the walk order matters.
				swapItems(currItem, nextItem);
				swapEvents(currEvent, nextEvent);
				// Positions are recorded bottom-first, so index 0 holds the lowest new position,
				// for example 3 then 2 in the trace above.
				newSelectedPositions[numAddedPositions] = i + 1;
				numAddedPositions++;
				changemade = true;
		
			}
		}
		if (changemade) {
			// The table is rebuilt from eventList, which swapEvents kept in step with the item
			// data.
			reloadTable();
	
			eventTable.setSelection(newSelectedPositions);
			for (int i = numAddedPositions - 1; i >= 0; i--) {
				eventTable.showItem(eventTable
						.getItem(newSelectedPositions[i]));
			}
			// Because positions were recorded bottom-first, the first entry is the bottom and the
			// last is the top of the moved rows.
			int bottomSelected = newSelectedPositions[0];
			int topSelected = newSelectedPositions[numAddedPositions - 1];
			// Also scrolls one row above and one row below the moved block into view when they
			// exist.
			if (topSelected != 0)
				eventTable.showItem(eventTable
						.getItem(topSelected - 1));
			if (bottomSelected != (numItems - 1))
				eventTable.showItem(eventTable
						.getItem(bottomSelected + 1));
	
			updateNavigationButtons();
			firePropertyChangeEvent(new PropertyChangeEvent(this, 
            												PROP_EVENT_PRIORITY_REORDER,
            												null,
            												null));
		}
	}
	
	private void upPressed() {
		int selCount = eventTable.getSelectionCount();
		// Nothing moves when no row is selected or the first row is selected, since it cannot rise
		// further.
		if (selCount==0||eventTable.isSelected(0))
			return;
		int numItems = eventTable.getItemCount();
		int[] newSelectedPositions = new int[selCount];
		int numAddedPositions = 0;
		boolean changemade = false;
	
		// Walking top-down here keeps a selected block moving as a unit, the mirror of
		// downPressed, and records positions top-first.
		for (int i = 1; i < numItems; i++) {
			if (eventTable.isSelected(i)) {
				TableItem currItem = eventTable.getItem(i);
				TableItem nextItem = eventTable.getItem(i - 1);
	
				HEvent currEvent = (HEvent) currItem.getData();
				HEvent nextEvent = (HEvent) nextItem.getData();
				
				swapItems(currItem, nextItem);
				swapEvents(currEvent, nextEvent);
				newSelectedPositions[numAddedPositions] = i - 1;
				numAddedPositions++;
				changemade = true;
			}
		}
		if (changemade) {
			reloadTable();
	
			eventTable.setSelection(newSelectedPositions);
			for (int i = 0; i < numAddedPositions; i++) {
				eventTable.showItem(eventTable
						.getItem(newSelectedPositions[i]));
			}
			// Positions were recorded top-first, so the first entry is the top of the moved rows
			// and the last is the bottom.
			int topSelected = newSelectedPositions[0];
			int bottomSelected = newSelectedPositions[numAddedPositions - 1];
			if (topSelected != 0)
				eventTable.showItem(eventTable
						.getItem(topSelected - 1));
			if (bottomSelected != (numItems - 1))
				eventTable.showItem(eventTable
						.getItem(bottomSelected + 1));
	
			updateNavigationButtons();
			firePropertyChangeEvent(new PropertyChangeEvent(this, 
            												PROP_EVENT_PRIORITY_REORDER,
            												null,
            												null));
		}
	}
	
	private void updateNavigationButtons() {
		// Each button is enabled only with a selection whose edge row can still move; with an
		// empty table the selection count is 0, so both are disabled.
		upButton.setEnabled((!eventTable.isSelected(0))&&(eventTable.getSelectionCount()>0));
		downButton.setEnabled((!eventTable.isSelected(eventTable.getItemCount() - 1))&&(eventTable.getSelectionCount()>0));	
	}
	
	private void swapItems(TableItem ti1, TableItem ti2) {
		// Only item data is exchanged; row text and check boxes are refreshed later by
		// reloadTable.
		Object temp = ti2.getData();
		ti2.setData(ti1.getData());
		ti1.setData(temp);
	}
	
	private void swapEvents(HEvent e1, HEvent e2) {
		// Both positions are read before either is written. With e1 at 2 and e2 at 3, e1 is stored
		// at 3 and e2 at 2, in eventList and the mapping alike.
		int e1Index = getEventListIndex(e1);
		int e2Index = getEventListIndex(e2);
		setEventListIndex(e1, e2Index);
		setEventListIndex(e2, e1Index);
	}
	
	private void printNewMapping() {
		HEvent e;
		Enumeration keys = eventListMapping.keys();
		while (keys.hasMoreElements()) {
			e = (HEvent) keys.nextElement();
			// Writes each mapped event name and its position to standard output.
			System.out.println(e.getName() + " : " + getEventListIndex(e));
		}
	}
	
	private int getEventListIndex(HEvent event) {
		// An event with no mapping entry makes get return null, and unboxing it throws
		// NullPointerException.
		return ((Integer) eventListMapping.get(event)).intValue();
	}
	
	private void setEventListIndex(HEvent event, int index) {
		// The list slot and the mapping entry are updated together so the two stay consistent.
		eventList.set(index, event);
		eventListMapping.remove(event);
		eventListMapping.put(event, new Integer(index));
	}
	
	private void setEventListMapping() {
		int numEvents = eventList.size();
		// Records each event's current position; running it again overwrites the positions of
		// events still in the list.
		for (int i = 0; i < numEvents; i++) {
			eventListMapping.put((HEvent) eventList.get(i), new Integer(i));
		}
	}

}
