/*
 * Lets the user keep an ordered list of list-item image conditionals. A two-column table shows
 * each entry's condition as readable text and its image path, and buttons beside it add, edit,
 * remove and reorder entries. Each change is made directly on the held list, the viewer is
 * refreshed, and registered property-change listeners receive a listItemImageChanged event. After
 * each button press the enabled state of every button is recomputed from the selection and row
 * count. Table images are created on demand per project folder and image path, and cached until
 * the label provider is disposed.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.AddListItemImageConditionDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.ListItemImageConditional;
import com.ibm.hats.transform.elements.ListItemComponentElement;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Acts as the single SelectionListener for the table and all five buttons; the handlers tell them
 * apart by comparing the event source with each field.
 */
class ListItemImageSelectionComposite extends Composite implements
		SelectionListener {

	private Table table;
	private TableViewer viewer;
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	private Button upButton;
	private Button downButton;
	/**
	 * Backing list that the handlers change in place and that the viewer uses as input; never null
	 * once the constructor has run, because setConditionals substitutes an empty ArrayList.
	 */
	private List conditionals;
	private IProject project;

	/**
	 * Listeners that firePropertyChangeEvent notifies after every add, edit, remove or move.
	 */
	private ListenerList propChangeListeners = new ListenerList();

	public static final String PROPERTY_LIST_ITEM_IMAGE_CHANGED = "listItemImageChanged";


	/**
	 * The table and viewer are built first and the list is bound last, so setConditionals finds a
	 * viewer to feed; setEnableStates then leaves only Add enabled, since no row is selected yet.
	 */
	public ListItemImageSelectionComposite(Composite parent, List conditionals, IProject project, ListItemComponentElement[] elements) {
		super(parent, SWT.NONE);
		this.project = project;
		this.elements = elements;
		
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		this.setLayout(layout);
		
		// createTable assigns both the table and viewer fields itself; the returned value is the
		// same table.
		table = createTable();
		GridData gridData = new GridData(GridData.FILL_VERTICAL);
		gridData.widthHint = 500;
		gridData.heightHint = 180;
		table.setLayoutData(gridData);
		InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats4737");

		Composite buttonComposite = new Composite(this, SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonComposite.setLayout(layout);
		
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComposite.setLayoutData(gridData);
		
		// Buttons are drawn flat when the composite is hosted in an editor.
		boolean isInEditor = StudioFunctions.isCompositeInEditor(parent);
		
		addButton = new Button(buttonComposite, SWT.PUSH
				| (isInEditor ? SWT.FLAT : SWT.NONE));
		addButton.setText(HatsPlugin.getString("ADV_SETTINGS_ADD_BUTTON"));
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		addButton.addSelectionListener(this);
		
		editButton = new Button(buttonComposite, SWT.PUSH
				| (isInEditor ? SWT.FLAT : SWT.NONE));
		editButton.setText(HatsPlugin.getString("ADV_SETTINGS_EDIT_BUTTON"));
		editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		editButton.addSelectionListener(this);

		removeButton = new Button(buttonComposite, SWT.PUSH
				| (isInEditor ? SWT.FLAT : SWT.NONE));
		removeButton.setText(HatsPlugin.getString("ADV_SETTINGS_REMOVE_BUTTON"));
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		removeButton.addSelectionListener(this);
		
		// Empty label used as a spacer between the edit buttons and the ordering buttons.
		Label separator = new Label(buttonComposite, SWT.NONE);
		separator.setText("");
		
		upButton = new Button(buttonComposite, SWT.PUSH
				| (isInEditor ? SWT.FLAT : SWT.NONE));
		upButton.setText(HatsPlugin.getString("EVENT_PRIORITY_UP"));
		upButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		upButton.addSelectionListener(this);
		
		downButton = new Button(buttonComposite, SWT.PUSH
				| (isInEditor ? SWT.FLAT : SWT.NONE));
		downButton.setText(HatsPlugin.getString("EVENT_PRIORITY_DOWN"));
		downButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		downButton.addSelectionListener(this);
		
		setConditionals(conditionals);
		setEnableStates();
	}

	/**
	 * Column 0 holds the condition text and column 1 the image; the label provider relies on these
	 * indexes.
	 */
	protected Table createTable() {
		table = new Table(this, SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		table.addSelectionListener(this);

		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText(HatsPlugin
				.getString("TOOLBAR_WIDGET_SETTINGS_CONDITION_COLUMN"));
		column1.setWidth(275);
		TableColumn column3 = new TableColumn(table, SWT.NONE);
		column3.setText(HatsPlugin
				.getString("TOOLBAR_WIDGET_SETTINGS_IMAGE_COLUMN"));
		column3.setWidth(325);

		viewer = new TableViewer(table);

		viewer.setContentProvider(new ListItemConditionalContentProvider());
		viewer.setLabelProvider(new ListItemConditionalLabelProvider());

		return table;
	}

	/**
	 * Rebinds the viewer to the current list, which is the same input that setConditionals sets.
	 */
	protected void populateTable() {
		viewer.setInput(conditionals);
	}

	/**
	 * A double-click or Enter on a row opens the edit dialog, but only while Edit is enabled,
	 * meaning the composite is enabled and a row is selected.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		if (e.getSource() == table && editButton.isEnabled()) {
			editPressed();
		}
	}

	/**
	 * Table selection events also arrive here; they match no branch and only refresh the button
	 * states.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == addButton) {
			addPressed();
		} else if (e.getSource() == editButton) {
			editPressed();
		} else if (e.getSource() == removeButton) {
			removePressed();
		} else if (e.getSource() == upButton) {
			upPressed();
		} else if (e.getSource() == downButton) {
			downPressed();
		}
		setEnableStates();
	}

	/**
	 * A dialog return code of 0 is OK in JFace. The new entry is appended and its row, the last
	 * one, is selected; the event carries null as the old value and the new conditional as the new
	 * value.
	 */
	protected void addPressed() {
		AddListItemImageConditionDialog dialog = new AddListItemImageConditionDialog(
				getShell(), project);
		dialog.create();
		dialog.getShell().setText(
				HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_ADD_CONDITION"));
		if (dialog.open() == 0) {
			ListItemImageConditional conditional = dialog
					.getListItemImageConditional();
			if (conditional != null) {
				conditionals.add(conditional);
				viewer.refresh();
				if (table.getItemCount() > 0) {
					table.setSelection(table.getItemCount() - 1);
				}
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROPERTY_LIST_ITEM_IMAGE_CHANGED, null, conditional));
			}
		}
	}

	/**
	 * Replaces the selected entry with the conditional the dialog returns, at the same index, and
	 * keeps that row selected.
	 */
	protected void editPressed() {
		if (table.getSelectionIndex() != -1) {
			// Act only while the table rows match the list entries
			if (table.getItemCount() == conditionals.size()) {
				ListItemImageConditional conditional = (ListItemImageConditional) conditionals
						.get(table.getSelectionIndex());
				if (conditional != null) {
					AddListItemImageConditionDialog dialog = new AddListItemImageConditionDialog(
							getShell(), conditional, project, null, null, null);
					dialog.create();
					dialog.getShell()
							.setText(HatsPlugin
									.getString("TOOLBAR_WIDGET_SETTINGS_EDIT_CONDITION"));
					if (dialog.open() == 0) {
						conditional = dialog.getListItemImageConditional();
						if (conditional != null) {
							// The index is read again after the dialog closes and is used both for
							// the list slot and the reselection.
							int index = table.getSelectionIndex();
							conditionals.set(index, conditional);
							viewer.refresh();
							if (table.getItemCount() > 0) {
								table.setSelection(index);
							}
							firePropertyChangeEvent(new PropertyChangeEvent(
									this, PROPERTY_LIST_ITEM_IMAGE_CHANGED,
									null, conditional));
						}
					}
				}
			}
		}
	}

	/**
	 * The event carries null for both the old and new values, so listeners learn only that
	 * something changed.
	 */
	protected void removePressed() {
		if (table.getSelectionIndex() != -1) {
			// Act only while the table rows match the list entries
			if (table.getItemCount() == conditionals.size()) {
				conditionals.remove(table.getSelectionIndex());
				viewer.refresh();
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROPERTY_LIST_ITEM_IMAGE_CHANGED, null, null));
			}
		}
	}

	/**
	 * Moves the selected entry one place toward the top. For example, with row 2 selected the
	 * entry is removed, reinserted at index 1 and row 1 is selected. Row 0 or no selection fails
	 * the check. The event's old and new values are both the moved object.
	 */
	protected void upPressed() {
		// Act only while the table rows match the list entries
		if (table.getSelectionIndex() > 0) {
			if (table.getItemCount() == conditionals.size()) {
				int iIndex = table.getSelectionIndex();
				Object in = conditionals.remove(iIndex);
				conditionals.add(iIndex - 1, in);
				viewer.refresh();
				table.setSelection(iIndex - 1);
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROPERTY_LIST_ITEM_IMAGE_CHANGED, in, in));
			}
		}
	}

	/**
	 * Moves the selected entry one place toward the bottom. With 3 rows and row 1 selected, 1 < 2
	 * passes; removal leaves 2 items, the entry is inserted at index 2 (the end) and row 2 is
	 * selected. Selecting row 2 fails the check.
	 */
	protected void downPressed() {
		// Act only while the table rows match the list entries
		if (table.getSelectionIndex() != -1
				&& table.getSelectionIndex() < table.getItemCount() - 1) {
			if (table.getItemCount() == conditionals.size()) {
				int iIndex = table.getSelectionIndex();
				Object in = conditionals.remove(iIndex);
				conditionals.add(iIndex + 1, in);
				viewer.refresh();
				table.setSelection(iIndex + 1);
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROPERTY_LIST_ITEM_IMAGE_CHANGED, in, in));
			}
		}
	}

	public ListItemComponentElement[] getElements() {
		return elements;
	}

	public void setElements(ListItemComponentElement[] elements) {
		this.elements = elements;
	}

	private ListItemComponentElement[] elements;

	public IProject getProject() {
		return project;
	}

	/**
	 * Refreshing makes the image column resolve paths against the new project's folder; cache keys
	 * include that folder, so images made for the old one are not reused.
	 */
	public void setProject(IProject project) {
		this.project = project;
		if (viewer != null) {
			viewer.refresh();
		}
	}

	/**
	 * Every button is disabled while the composite is disabled. Otherwise, for example, with 3
	 * rows and row 0 selected, Edit, Remove and Down are on and Up is off; with no selection only
	 * Add is on.
	 */
	protected void setEnableStates() {
		addButton.setEnabled(getEnabled());
		editButton.setEnabled(getEnabled() && table.getSelectionIndex() > -1);
		removeButton.setEnabled(getEnabled() && table.getSelectionIndex() > -1);
		upButton.setEnabled(getEnabled() && table.getItemCount() > 0 && table.getSelectionIndex() > 0);
		downButton.setEnabled(getEnabled()
				&& table.getItemCount() > 0
				&& table.getSelectionIndex() > -1
				&& table.getSelectionIndex() < table.getItemCount() - 1);
	}

	/**
	 * Exposes a List input as an array of its entries; any other input yields null.
	 */
	private class ListItemConditionalContentProvider implements
			IStructuredContentProvider {

		public ListItemConditionalContentProvider() {
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List) {
				List list = (List) inputElement;
				
				return list.toArray(new Object[list.size()]);
			}
			return null;
		}
	}

	private class ListItemConditionalLabelProvider implements
			ITableLabelProvider {

		/**
		 * Cache of created images keyed "projectFolder|imagePath"; the provider owns them and
		 * frees each one in dispose.
		 */
		private Map images = new HashMap();

		public ListItemConditionalLabelProvider() {
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
			for (Iterator it = images.values().iterator(); it.hasNext();) {
				((Image) it.next()).dispose();
			}
			images.clear();
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}

		/**
		 * Only column 1 shows an image, and only when a project is set. A null descriptor caches
		 * nothing, so the next call for that path tries again.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			Image ret = null;
			if (columnIndex == 1 && element instanceof ListItemImageConditional) {
				ListItemImageConditional conditional = (ListItemImageConditional) element;
				if (project != null) {					
					String key = StudioFunctions.getProjectFolder(project) + "|" + conditional.getImage();
					ret = (Image) images.get(key);
					if (ret == null) {
						ImageDescriptor descriptor = SwtTransformationFunctions.createImageDescriptor(viewer.getControl().getDisplay(), conditional.getImage(), StudioFunctions.getProjectFolder(project));									
						if (descriptor != null) {						
							// Creates an Image once per path and reuses it; true returns a default
							// image if the data cannot be loaded.
							ret = descriptor.createImage(true);
							images.put(key, ret);
						}
					}
				}
			}
			return ret;
		}

		/**
		 * Builds column 0 from localized parts. For example, source "DESCRIPTION", operator
		 * "contains" and value "abc" give the description text, the contains text and "abc" in
		 * quotes. Comparisons ignore case; any other source, null included, reads as leading
		 * token, and any other operator reads as equals.
		 */
		public String getColumnText(Object element, int columnIndex) {
			String ret = null;

			if (element instanceof ListItemImageConditional) {
				ListItemImageConditional conditional = (ListItemImageConditional) element;

				if (columnIndex == 0) {
					//Human readable form of source
					String source = conditional.getSource();
					String sourceString = null;
					if ("DESCRIPTION".equalsIgnoreCase(source)) {
						sourceString = HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_DESCRIPTION");
					}
					else if ("BOTH".equalsIgnoreCase(source)) {
						sourceString = HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_FULL_CAPTION");
					}
					else {	// Leading token
						sourceString = HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_LEADING_TOKEN");
					}
					
					//Human readable form of operator
					String operator = conditional.getOperator();
					String operatorString = null;
					if ("contains".equalsIgnoreCase(operator)) {
						operatorString = HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_CONTAINS_STR");
					}
					else {
						operatorString = HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_EQUALS_STR");
					}

					//Form string for display
					String fullString = "{0} {1} \"{2}\"";
					Object[] arguments = {
							sourceString, operatorString, conditional.getValue() == null ? "" : conditional.getValue()
					};
					ret = MessageFormat.format(fullString, arguments);

				} else if (columnIndex == 1) {
					ret = conditional.getImage();
				}
			}

			// Null text becomes an empty string, so the viewer always receives a string.
			return ret != null ? ret : "";
		}
	}

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		this.propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		this.propChangeListeners.remove(l);
	}

	/**
	 * Calls listeners in the order getListeners returns them; the loop works on that array, not on
	 * the live list.
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = this.propChangeListeners.getListeners();
		
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
		
	}

	/**
	 * Keeps the button states in step whenever the whole composite is enabled or disabled.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setEnableStates();
	}

	public List getConditionals() {
		return conditionals;
	}

	/**
	 * A null argument is replaced by a new empty list, which getConditionals then returns, so a
	 * caller that passed null must read the list back to see later edits. The viewer updates only
	 * once it exists.
	 */
	public void setConditionals(List conditionals) {
		this.conditionals = conditionals == null ? new ArrayList() : conditionals;
		if (viewer != null) {
			viewer.setInput(this.conditionals);
			viewer.refresh();
			setEnableStates();
		}
	}
}
