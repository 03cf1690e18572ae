package com.ibm.hats.studio.composites;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.HActionDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.AddActionWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.wtp.operations.PortletEventController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Editor of the actions of an event: a table with one row per action, in the order they run
 * (a check box per row enables or disables the action; the columns show the action's kind and
 * its settings), and buttons beside it to add an action (the add action wizard), edit the
 * selected one (the action dialog), remove it, and move it up or down. Every change is made to
 * the event's action list at once and is told to the property change listeners as EVENT_EDIT,
 * with the event as the new value. Selection listeners hear of the table's selections.
 */
public class HActionListComposite extends Composite implements SelectionListener {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Property of the change events: the event's actions were changed. */
	public static final String EVENT_EDIT = "edit"; //$NON-NLS-1$

	private Table table;
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	private Button upButton;
	private Button downButton;

	private HEvent event;
	private IProject project;
	private HostScreen hostScreen;
	private PortletEventController portletEventController;

	private ListenerList propertyListeners = new ListenerList();
	private ListenerList selectionListeners = new ListenerList();

	public HActionListComposite(Composite parent) {
		this(parent, SWT.NONE);
	}

	public HActionListComposite(Composite parent, int style, IProject project) {
		this(parent, style);
		this.project = project;
	}

	public HActionListComposite(Composite parent, int style) {
		super(parent, style);
		// Two columns: the table on the left and the button column on the right.
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		setLayout(layout);

		// CHECK gives each row its enabled box. SINGLE keeps a single selected index, which every
		// button acts on.
		table = new Table(this, SWT.CHECK | SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		data.widthHint = 400;
		table.setLayoutData(data);
		TableColumn column = new TableColumn(table, SWT.LEFT);
		column.setText(HatsPlugin.getString("Action_column_action")); //$NON-NLS-1$
		column.setWidth(150);
		column = new TableColumn(table, SWT.LEFT);
		column.setText(HatsPlugin.getString("Action_column_settings")); //$NON-NLS-1$
		column.setWidth(300);
		// This composite hears its own table and buttons, and passes table selections on to its
		// own selection listeners.
		table.addSelectionListener(this);

		Composite buttons = new Composite(this, SWT.NONE);
		buttons.setLayout(new GridLayout());
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		addButton = createButton(buttons, HatsPlugin.getString("Add_action_button")); //$NON-NLS-1$
		editButton = createButton(buttons, HatsPlugin.getString("Edit_action_button")); //$NON-NLS-1$
		removeButton = createButton(buttons, HatsPlugin.getString("Remove_action_button")); //$NON-NLS-1$
		upButton = createButton(buttons, HatsPlugin.getString("Up_action_button")); //$NON-NLS-1$
		downButton = createButton(buttons, HatsPlugin.getString("Down_action_button")); //$NON-NLS-1$
		InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats3400"); //$NON-NLS-1$
		// No event is set yet, so every button starts disabled.
		updateButtons();
	}

	private Button createButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(this);
		return button;
	}

	// ------------------------------------------------------------------
	// state
	// ------------------------------------------------------------------

	public void setEvent(HEvent event) {
		this.event = event;
		// Once an event is set, it always has a list, so the table and buttons never meet a null
		// list.
		if (event != null && event.getActionList() == null) {
			event.setActionList(new HActionList());
		}
		refresh();
	}

	public HEvent getEvent() {
		return event;
	}

	public void setIProject(IProject project) {
		this.project = project;
	}

	public IProject getIProject() {
		return project;
	}

	/** The screen the actions are defined for (used to pick screen regions); may be null. */
	public void setHostScreen(HostScreen hostScreen) {
		this.hostScreen = hostScreen;
	}

	public HostScreen getHostScreen() {
		return hostScreen;
	}

	public void setPortletEventController(PortletEventController portletEventController) {
		this.portletEventController = portletEventController;
	}

	public Table getTable() {
		return table;
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		// addButton is null until the constructor has made the buttons. The button column is
		// colored too, so it matches.
		if (addButton != null) {
			addButton.getParent().setBackground(c);
		}
	}

	public void setEnabled(boolean enabled) {
		// The table follows the composite's state, and the buttons are recomputed because
		// updateButtons reads getEnabled().
		super.setEnabled(enabled);
		table.setEnabled(enabled);
		updateButtons();
	}

	/**
	 * Changes, in every action of the type, the property whose value is oldValue to value (for
	 * example after a transformation or macro was renamed). Tells the listeners when any action
	 * changed.
	 */
	public void updateActions(String type, String propName, String value, String oldValue) {
		HActionList list = getActionList();
		// A null value or oldValue is accepted. Only actions whose property is set and equals
		// oldValue change, so a null oldValue changes nothing.
		if (list == null || type == null || propName == null) {
			return;
		}
		boolean changed = false;
		for (int i = 0; i < list.size(); i++) {
			HAction action = list.getAction(i);
			if (action != null && type.equals(action.getType())) {
				String current = action.getProperty(propName);
				if (current != null && current.equals(oldValue)) {
					action.setProperty(propName, value);
					changed = true;
				}
			}
		}
		// Listeners are told at most once, however many actions changed.
		if (changed) {
			refresh();
			fireEdited();
		}
	}

	// ------------------------------------------------------------------
	// listeners
	// ------------------------------------------------------------------

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propertyListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propertyListeners.remove(l);
	}

	public void addSelectionListener(SelectionListener l) {
		selectionListeners.add(l);
	}

	public void removeSelectionListener(SelectionListener l) {
		selectionListeners.remove(l);
	}

	private void fireEdited() {
		// The old value is null and the new value is the whole event, not the changed action, so
		// listeners must re-read the action list.
		PropertyChangeEvent e = new PropertyChangeEvent(this, EVENT_EDIT, null, event);
		// getListeners returns a snapshot, so a listener may remove itself while being called.
		Object[] listeners = propertyListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((IPropertyChangeListener) listeners[i]).propertyChange(e);
		}
	}

	// ------------------------------------------------------------------
	// table
	// ------------------------------------------------------------------

	private HActionList getActionList() {
		return event != null ? event.getActionList() : null;
	}

	/** Fills the table from the event's actions, keeping the selected row. */
	public void refresh() {
		// The index is read before removeAll, which clears the selection. If the list shrank below
		// it, no row is selected again.
		int selection = table.getSelectionIndex();
		table.removeAll();
		HActionList list = getActionList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				HAction action = list.getAction(i);
				TableItem item = new TableItem(table, SWT.NONE);
				// Each row keeps its action object, so the handlers work on the action itself
				// rather than on a position in the list.
				item.setData(action);
				item.setChecked(isActionEnabled(action));
				item.setText(0, getActionName(action));
				item.setText(1, getActionSettings(action));
			}
		}
		if (selection >= 0 && selection < table.getItemCount()) {
			table.setSelection(selection);
		}
		updateButtons();
	}

	/** A missing enabled setting counts as enabled, as when the actions run. */
	private static boolean isActionEnabled(HAction action) {
		String enabled = action.getProperty(HAction.ENABLED_ATTR);
		// Only "true", in any case, enables a set value. Any other text, such as "yes", disables
		// the action.
		return enabled == null || Boolean.valueOf(enabled).booleanValue();
	}

	/** The name of the action's kind, as the add action wizard shows it. */
	public static String getActionName(HAction action) {
		String type = action.getType();
		String key;
		// These three kinds have message keys that do not follow the "Action_" plus type pattern.
		if ("sendProperty".equals(type)) { //$NON-NLS-1$
			key = "Action_pbsend_gv"; //$NON-NLS-1$
		} else if ("forwardtoURL".equals(type)) { //$NON-NLS-1$
			key = "Action_forward"; //$NON-NLS-1$
		} else if ("sendkey".equals(type)) { //$NON-NLS-1$
			key = "Action_send"; //$NON-NLS-1$
		} else {
			key = "Action_" + type; //$NON-NLS-1$
		}
		String name = HatsPlugin.getString(key);
		// The raw type is shown when there is no text, or when the lookup gives back the key
		// unchanged.
		return name == null || name.equals(key) ? type : name;
	}

	/** The action's settings as "name=value" pairs, sorted by name, without the enabled flag. */
	public static String getActionSettings(HAction action) {
		Properties properties = action.getProperties();
		if (properties == null) {
			return ""; //$NON-NLS-1$
		}
		List names = new ArrayList();
		for (java.util.Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			// The type is left out as well, since the first column already names the kind of
			// action.
			if (!HAction.ENABLED_ATTR.equals(name) && !"type".equals(name)) { //$NON-NLS-1$
				names.add(name);
			}
		}
		// Sorted, so the text does not depend on the order the Properties table enumerates in, for
		// example "a=1, b=2".
		Collections.sort(names);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.get(i);
			if (buffer.length() > 0) {
				buffer.append(", "); //$NON-NLS-1$
			}
			buffer.append(name).append('=').append(properties.getProperty(name));
		}
		return buffer.toString();
	}

	private void updateButtons() {
		boolean enabled = getEnabled() && event != null;
		int index = table.getSelectionIndex();
		int count = table.getItemCount();
		addButton.setEnabled(enabled);
		editButton.setEnabled(enabled && index >= 0);
		removeButton.setEnabled(enabled && index >= 0);
		// Up needs a row above and Down a row below. With 3 rows, row 0 allows only Down and row 2
		// allows only Up.
		upButton.setEnabled(enabled && index > 0);
		downButton.setEnabled(enabled && index >= 0 && index < count - 1);
	}

	// ------------------------------------------------------------------
	// buttons
	// ------------------------------------------------------------------

	public void widgetDefaultSelected(SelectionEvent e) {
		// Double-click or Enter on a row opens the editor before the listeners are told.
		if (e.widget == table) {
			editAction();
			notifySelectionListeners(e, true);
		}
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == table) {
			// detail is CHECK when the box was toggled rather than the row selected. The new flag
			// goes into the action at once.
			if (e.detail == SWT.CHECK && e.item instanceof TableItem) {
				TableItem item = (TableItem) e.item;
				HAction action = (HAction) item.getData();
				action.setProperty(HAction.ENABLED_ATTR, item.getChecked());
				fireEdited();
			}
			// The selection may have moved, so the buttons are recomputed before the listeners are
			// told.
			updateButtons();
			notifySelectionListeners(e, false);
		} else if (e.widget == addButton) {
			addAction();
		} else if (e.widget == editButton) {
			editAction();
		} else if (e.widget == removeButton) {
			removeAction();
		} else if (e.widget == upButton) {
			moveAction(-1);
		} else if (e.widget == downButton) {
			moveAction(1);
		}
	}

	private void notifySelectionListeners(SelectionEvent e, boolean defaultSelection) {
		Object[] listeners = selectionListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (defaultSelection) {
				((SelectionListener) listeners[i]).widgetDefaultSelected(e);
			} else {
				((SelectionListener) listeners[i]).widgetSelected(e);
			}
		}
	}

	/** Adds an action after the selected one (at the end when none is selected). */
	protected void addAction() {
		if (event == null) {
			return;
		}
		int index = table.getSelectionIndex();
		// New actions go right after the selected one. With row 1 selected, the new action becomes
		// row 2.
		int insertAt = index >= 0 ? index + 1 : table.getItemCount();
		AddActionWizard wizard = new AddActionWizard(project, hostScreen, event);
		wizard.setIndex(insertAt);
		wizard.setPortletEventController(portletEventController);
		HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
		wizard.setDialog(dialog);
		// Nothing is added here. On OK, the table is rebuilt from the event's list and the row at
		// insertAt is selected if it exists.
		if (dialog.open() == Window.OK) {
			refresh();
			if (insertAt < table.getItemCount()) {
				table.setSelection(insertAt);
			}
			// Needed because a programmatic setSelection sends no selection event, so
			// widgetSelected does not update the buttons.
			updateButtons();
			fireEdited();
		}
	}

	/** Edits the selected action in the action dialog; the action changes only on OK. */
	protected void editAction() {
		int index = table.getSelectionIndex();
		if (event == null || index < 0) {
			return;
		}
		// The row's data was set in refresh, so this is the same action object that is held in the
		// list.
		HAction action = (HAction) table.getItem(index).getData();
		HActionDialog dialog = new HActionDialog(getShell(), getActionName(action), event, action);
		dialog.setIProject(project);
		dialog.setHostScreen(hostScreen);
		dialog.setPortletEventController(portletEventController);
		if (dialog.open() == Window.OK) {
			refresh();
			fireEdited();
		}
	}

	/** Removes the selected action, after the user confirms. */
	protected void removeAction() {
		int index = table.getSelectionIndex();
		HActionList list = getActionList();
		if (list == null || index < 0) {
			return;
		}
		HAction action = (HAction) table.getItem(index).getData();
		if (!MessageDialog.openQuestion(getShell(), HatsPlugin.getString("Remove_action_title"), //$NON-NLS-1$
				HatsPlugin.getString("Remove_action_confirm", getActionName(action)))) { //$NON-NLS-1$
			return;
		}
		// Removed by object, not by index, because the row's data is the list's own action.
		list.removeAction(action);
		refresh();
		if (table.getItemCount() > 0) {
			// The selection stays at the same place. Removing the last of 3 rows (index 2) selects
			// the new last row, index 1.
			table.setSelection(Math.min(index, table.getItemCount() - 1));
		}
		updateButtons();
		fireEdited();
	}

	/** Moves the selected action one place up (-1) or down (1). */
	protected void moveAction(int step) {
		int index = table.getSelectionIndex();
		HActionList list = getActionList();
		int target = index + step;
		// target is checked against the list rather than the table. After every refresh the two
		// have the same length.
		if (list == null || index < 0 || target < 0 || target >= list.size()) {
			return;
		}
		// A swap: moving row 2 up exchanges items 2 and 1.
		Object moved = list.get(index);
		list.set(index, list.get(target));
		list.set(target, moved);
		refresh();
		// The selection follows the moved action. setSelection sends no event, so the buttons are
		// recomputed by hand.
		table.setSelection(target);
		updateButtons();
		fireEdited();
	}
}
