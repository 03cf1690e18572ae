/*
 * Builds an SWT panel for editing named rendering sets, each an ordered list of rendering items
 * that pair a component with a widget. The upper table lists the sets and marks the default one
 * with a suffix on its name. Selecting a set row reloads the lower check table with that set's
 * items, found through a name map that the handlers keep in step with the backing list and the
 * rows. Buttons, double-clicks, the Delete key, check boxes and a context menu edit sets and items
 * in place. Each such change is announced to registered listeners as a
 * PROP_DEFAULT_RENDERING_CHANGE event with null old and new values. Data arrives after
 * construction through setRenderingSetList and setDefaultRenderingSetName.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.AddRenderingSetDialog;
import com.ibm.hats.studio.dialogs.EditRenderingSetDialog;
import com.ibm.hats.studio.misc.AccessibilityHandler;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.PopupMenuManager;
import com.ibm.hats.studio.misc.WidgetInfo;
import com.ibm.hats.studio.perspective.actions.HOpenTerminalAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromHatsProjectAction;
import com.ibm.hats.studio.wizards.NewRenderingItemWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The panel is its own listener for every table, button and combo it creates, so each handler
 * branches on the event source to decide what to do.
 */
public class DefaultRenderingComposite extends Composite implements SelectionListener, MouseListener, MouseTrackListener, KeyListener, ICheckStateListener,
		FocusListener, ModifyListener, IMenuListener {

	public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.DefaultRenderingComposite";

	/**
	 * Suffix appended, after one space, to the default set's row text. Every name lookup strips it
	 * again with lastIndexOf and substring(0, index - 1), which also drops that space.
	 */
	private static String defaultString = HatsPlugin.getString("Default_template_label");

	/**
	 * Captions are kept in fields so that disableMnemonics and setFocus can switch each button
	 * between the stripped and the stored text.
	 */
	private String addSetString = HatsPlugin.getString("SET_ADD"); 
	private static String editSetString = HatsPlugin.getString("SET_EDIT");
	private static String removeSetString = HatsPlugin.getString("SET_REMOVE");
	private String addString = HatsPlugin.getString("TEXT_REPLACE_ADD_BUTTON");
	private static String editString = HatsPlugin.getString("TEXT_REPLACE_EDIT_BUTTON");
	private static String removeString = HatsPlugin.getString("TEXT_REPLACE_REMOVE_BUTTON");
	private static String upString = HatsPlugin.getString("Up_action_button");
	private static String downString = HatsPlugin.getString("RENDERING_MOVE_DOWN");

	private Button addSetButton;
	private Button removeSetButton;
	private Button editSetButton;
	/**
	 * Lower check table listing the selected set's items; each row's data is the RenderingItem it
	 * shows, and the check box mirrors that item's enabled flag.
	 */
	private Table table;
	/**
	 * Upper table of sets: column 0 holds the set name, plus the default suffix on one row, and
	 * column 1 holds the description.
	 */
	private Table renderingSetTable;

	private Button addButton;
	private Button editButton;
	private Button removeButton;

	private Button upButton;
	private Button downButton;

	private IProject project = null;

	private Application app;
	private String defaultRenderingSetName;
	/**
	 * Row of renderingSetTable that carries the default suffix. It is reset to -1 when
	 * setRenderingSetList rebuilds the rows and stays there until setDefaultRenderingSetName marks
	 * a row.
	 */
	private int defaultIndex = -1;

	private PopupMenuManager menuMgr;
	/**
	 * Maps set name to RenderingSet. getSelectedRenderingSet resolves the selected row's stripped
	 * name through it, so adds, renames and removals update it together with the rows.
	 */
	private Hashtable renderingSets;
	/**
	 * The caller's list of sets. The add, edit and remove handlers keep it index-aligned with the
	 * set rows, so a row index is also used as a list index.
	 */
	private ArrayList aList;

	private SetDefaultRenderingSetAction setDefaultRenderingSetAction;
	/**
	 * Written by mouseUp: true only when the last button release on the set table landed on a row.
	 * createPopupMenu offers the default-set action only in that case.
	 */
	private boolean itemValid = false;

	// BiDi specific UI
	private boolean isBidi = false;

	private Button recognizeOppositeButton;
	private Combo alignmentCombo = null;

	private Button useCompactRenderingButton;

	/**
	 * Settings key shared by component and widget settings. A component value of "2" marks a clone
	 * added for opposite-direction recognition, and such a clone carries widget value "1".
	 */
	public static final String BIDI_DIR = "dir"; //$NON-NLS-1$

	/**
	 * Source of the lock taken in mouseExit.
	 */
	public IJobManager jobManager;						
	/**
	 * Listeners reached by firePropertyChangeEvent.
	 */
	private ListenerList propChangeListeners = new ListenerList();			

	public static final String PROP_DEFAULT_RENDERING_CHANGE = "defaultRenderingChange";  //$NON-NLS-1$

	private static final int TABLE_WIDTH = 350;
	private static final int TABLE_HEIGHT = 170;

    /**
     * Relative widths of the set table's name and description columns: 30 to 70 of the table
     * width.
     */
    private static final int  COL_WEIGHT_NAME =	30;
    private static final int  COL_WEIGHT_VALUE =	70;

    /**
     * Message bundle read only for the alignment label's text.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
	
	/**
	 * Builds the widgets top to bottom in a two-column grid: the set table with its three buttons,
	 * an optional opposite-direction check box, the item table with its five buttons, then the
	 * compact-rendering check box and, for bidirectional web projects, the alignment combo. Both
	 * tables start empty.
	 */
	public DefaultRenderingComposite(Composite parent, IProject project, boolean isBidi) {
		super(parent, SWT.NONE);
		this.isBidi = isBidi;
		// The field is stored first because handlers and the helper calls that follow read it.
		setProject(project);

		jobManager = Job.getJobManager();
		// Buttons get the flat style when the panel sits inside an editor, and the default style
		// otherwise.
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(this, SWT.HORIZONTAL | SWT.WRAP);
		label.setText(HatsPlugin.getString("SELECT_RENDERING_SET"));
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		// Bidirectional layouts get a wider hint, 440 instead of 420 pixels, matching the tables
		// below.
		gridData.widthHint = isBidi ? 440 : 420;
		label.setLayoutData(gridData);

		renderingSetTable = new Table(this, SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		renderingSetTable.addSelectionListener(this);
		renderingSetTable.addMouseListener(this);

		GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gridDataTable.widthHint = isBidi ? 440 : 420;
		renderingSetTable.setLayoutData(gridDataTable);
		// Adds the name and description columns to the set table before any rows can be created.
		initTableLayout();

		// Set the background color to the system list background.
		renderingSetTable.setBackground(this.getDisplay().getSystemColor(
				SWT.COLOR_LIST_BACKGROUND));

		// Add context menu
		createContextMenu();

		Composite buttonComposite = new Composite(this, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.numColumns = 1;
		buttonLayout.verticalSpacing = 5;
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setBackground(this.getBackground());

		addSetButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER | (inEditor ? SWT.FLAT : 0));
		addSetButton.setText(HatsPlugin.getString("SET_ADD"));
		addSetButton.addSelectionListener(this);
		addSetButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(addSetButton, "com.ibm.hats.doc.hats2867");

		editSetButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER | (inEditor ? SWT.FLAT : 0));
		editSetButton.setText(HatsPlugin.getString("SET_EDIT"));
		editSetButton.addSelectionListener(this);
		editSetButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(editSetButton, "com.ibm.hats.doc.hats2868");

		removeSetButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER | (inEditor ? SWT.FLAT : 0));
		removeSetButton.setText(HatsPlugin.getString("SET_REMOVE"));
		removeSetButton.addSelectionListener(this);
		removeSetButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(removeSetButton, "com.ibm.hats.doc.hats2869");
 
		// The check box exists only for bidirectional projects. Code that touches it runs only in
		// that case, either from its own events or from the isBidi branch of selectRenderingSet.
		if (isBidi) {
			recognizeOppositeButton = new Button(this, SWT.CHECK);
			recognizeOppositeButton.setText(HatsPlugin.getString("Recognize_component_opposite"));

			recognizeOppositeButton.addSelectionListener(this);
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gridData.horizontalSpan = 2;
			recognizeOppositeButton.setLayoutData(gridData);
			InfopopUtil.setHelp(recognizeOppositeButton, "com.ibm.hats.doc.hats1516");
		}

		// Empty label row
		label = new Label(this, SWT.HORIZONTAL);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
	
		Label label2 = new Label(this, SWT.HORIZONTAL | SWT.WRAP);
		label2.setText(HatsPlugin.getString("CONFIGURE_CURRENT_SELECTION"));
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.widthHint = isBidi ? 440 : 550;
		label2.setLayoutData(gridData);

		createTable(this);
		table.addSelectionListener(this);
		table.addMouseListener(this);
		table.addMouseTrackListener(this);
		table.addKeyListener(this);

		// Built once here and added to the context menu by createPopupMenu each time the menu
		// opens on a row.
		setDefaultRenderingSetAction = new SetDefaultRenderingSetAction();
		
		Composite buttonContainer = new Composite(this, SWT.NONE);
		
		GridLayout g = new GridLayout();
		g.numColumns = 1;
		g.verticalSpacing = 5;
		g.marginHeight = 0;
		buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		buttonContainer.setLayout(g);

		addButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
		addButton.setText(HatsPlugin.getString("TEXT_REPLACE_ADD_BUTTON"));
		addButton.addSelectionListener(this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		addButton.setLayoutData(gridData);
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats1308");

		editButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
		editButton.setText(HatsPlugin.getString("TEXT_REPLACE_EDIT_BUTTON"));
		// Edit, Remove, Up and Down start disabled; setButtonStates enables them once an item row
		// is selected.
		editButton.setEnabled(false);
		editButton.addSelectionListener(this);
		editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		editButton.setLayoutData(gridData);
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats1309");

		removeButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
		removeButton.setText(HatsPlugin.getString("TEXT_REPLACE_REMOVE_BUTTON"));
		removeButton.setEnabled(false);
		removeButton.addSelectionListener(this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		removeButton.setLayoutData(gridData);
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats1310");

		// Spacing label
		Label l = new Label(buttonContainer, SWT.HORIZONTAL);
		// The empty label puts a gap between the add/edit/remove group and the move buttons.
		l.setText(""); //$NON-NLS-1$
	
		upButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
		upButton.setText(HatsPlugin.getString("Up_action_button"));
		upButton.setEnabled(false);
		upButton.addSelectionListener(this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		upButton.setLayoutData(gridData);
		InfopopUtil.setHelp(upButton, "com.ibm.hats.doc.hats1315");

		downButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
		downButton.setText(HatsPlugin.getString("Down_action_button"));
		downButton.setEnabled(false);
		downButton.addSelectionListener(this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		downButton.setLayoutData(gridData);
		InfopopUtil.setHelp(downButton, "com.ibm.hats.doc.hats1316");

		// The compact-rendering check box is created only for web projects. widgetSelected and
		// selectRenderingSet repeat the same project test before they touch it.
		if (J2eeUtils.isHatsWebProject(project)) {
			useCompactRenderingButton = new Button(this, SWT.CHECK); 
			useCompactRenderingButton.setText(HatsPlugin.getString("USE_COMPACT_RENDERING"));
			useCompactRenderingButton.addSelectionListener(this);
			InfopopUtil.setHelp(useCompactRenderingButton, "com.ibm.hats.doc.hats4760");
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gridData.horizontalSpan = 2;
			useCompactRenderingButton.setLayoutData(gridData);
			
			if (isBidi) {
				Composite alignmentArea = new Composite(this, SWT.NONE);
				GridLayout alignmentAreaLayout = new GridLayout(2, false);
				alignmentAreaLayout.marginWidth = 0;
				alignmentArea.setLayout(alignmentAreaLayout);
				gridData = new GridData();
				gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
				alignmentArea.setLayoutData(gridData);
	
				Label label1 = new Label(alignmentArea, SWT.HORIZONTAL);
				label1.setText(HatsPlugin.getString("DRC_COLUMN_COMPONENT") + " " + bundle.getString("ALIGNMENT"));
				label1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
				// The empty first entry stands for no alignment; alignmentComboSelected stores it
				// on the set as null.
				alignmentCombo = new Combo(alignmentArea, SWT.DROP_DOWN | SWT.READ_ONLY);
				alignmentCombo.add("");
				alignmentCombo.add("left");
				alignmentCombo.add("right");
				alignmentCombo.addSelectionListener(this);
				GridData data = new GridData();
				data.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
				data.horizontalIndent = 15;
				alignmentCombo.setLayoutData(data);
				alignmentCombo.setEnabled(true);
			}
		}
		
		
		// Both tables are still empty here, so every item button except Add ends up disabled.
		setButtonStates();
		this.setBackground(parent.getBackground());

		// Remove accelerators
		disableMnemonics();

		// Focus goes straight to the table rather than through the overridden setFocus, so the
		// buttons keep the mnemonic-free captions set just above.
		renderingSetTable.setFocus();
	}



	/**
	 * Default for widget selected. Triggered when selection is made by a
	 * widget.
	 * 
	 * @param e
	 *            The SelectionEvent that triggered the default function.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Enter or double-click on a row opens its editor: the item editor for the lower table and
		// the set editor for the upper one.
		if (e.getSource() == table) {
			editPressed();
		}
		else if (e.getSource().equals(renderingSetTable)) {
			editSetPressed();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt
	 * .events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// The set-table branch reloads the item table for the newly selected set. A selection
		// change in the item table only refreshes the item buttons.
		if (e.getSource() == addButton)
			addPressed();
		else if (e.getSource() == editButton)
			editPressed();
		else if (e.getSource() == removeButton)
			removePressed();
		else if (e.getSource() == table)
			setButtonStates();
		else if (e.getSource() == upButton)
			upPressed();
		else if (e.getSource() == downButton)
			downPressed();
		else if (e.getSource() == addSetButton)
			addSetPressed();
		else if (e.getSource() == removeSetButton)
			removeSetPressed();
		else if (e.getSource() == editSetButton)
			editSetPressed();
		else if (e.getSource() == renderingSetTable) {
			// A selection event can arrive with no row selected, so -1 is skipped rather than
			// clearing the item table.
			int index = renderingSetTable.getSelectionIndex();
			if (index != -1) {
				selectRenderingSet(index);
			}
		}  else if (e.getSource() == recognizeOppositeButton) {
			recognizeOppositePressed(recognizeOppositeButton.getSelection());
		} else if (e.getSource() == alignmentCombo) {
			alignmentComboSelected(alignmentCombo.getText());
		} else if (J2eeUtils.isHatsWebProject(project) && (e.getSource() == useCompactRenderingButton)) {
			useCompactRenderingPressed(useCompactRenderingButton.getSelection());
		}
	} // end widgetSelected()

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseTrackListener#mouseEnter(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseEnter(MouseEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseTrackListener#mouseExit(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseExit(MouseEvent event) {		
		// Clears the tooltip that mouseHover set once the pointer leaves the item table. The catch
		// block releases the lock if the call inside fails.
		if (event.getSource().equals(table))	{
			ILock lock = jobManager.newLock();
			try {
				lock.acquire(); // acquire lock
				table.setToolTipText("");
				lock.release(); // release lock
			} 
			catch (Exception e) {
				e.printStackTrace();
				lock.release(); // release lock
			}
		}	
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseTrackListener#mouseHover(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseHover(MouseEvent event) {
		if (event.getSource().equals(table))	{
			// Finds the row under the pointer; hovering over empty space yields null and leaves
			// the current tooltip alone.
			TableItem item = table.getItem(new Point(event.x, event.y));
			if (item != null) 	{
				RenderingItem ri = (RenderingItem)item.getData();
				String description = ri.getDescription();
				// An item with no description leaves the previous tooltip in place until mouseExit
				// clears it.
				if (description != null && !description.equals("")) {
					table.setToolTipText(description);
				}
			}
		}
	}

	public void mouseUp(MouseEvent e)
	{
		// Recorded on release so that the context menu, which menuAboutToShow builds on demand,
		// knows whether the click that opened it landed on a row.
		if (e.getSource().equals(renderingSetTable) && renderingSetTable.getItem(new Point(e.x, e.y)) != null )
		{
			this.itemValid = true;
		}
		else
		{
			this.itemValid = false;
		}
	}

	public void mouseDown(MouseEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt
	 * .events.MouseEvent)
	 */
	public void mouseDoubleClick(MouseEvent e) {
		// Only a double-click on empty space below the rows starts an add. A double-click on a row
		// reaches widgetDefaultSelected instead and edits it.
		if (e.getSource().equals(table))	{
			if (table.getItem(new Point(e.x, e.y)) == null) {
				addPressed();
			}
		}
		
		else if (e.getSource().equals(renderingSetTable))	{
			if (renderingSetTable.getItem(new Point(e.x, e.y)) == null) {
				addSetPressed();
			}
		}
	} // end mouseDoubleClick()


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent
	 * )
	 */
	public void keyPressed(KeyEvent e) {
		// Delete only removes when Remove is enabled, which setButtonStates allows only while an
		// item row is selected.
		if (removeButton.isEnabled()) {
			if (e.character == SWT.DEL) {
				removePressed();
			}
		}
	} // end keyPressed()

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events
	 * .KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	} // end keyReleased()

	/**
	 * Builds the item table with name, component and widget columns, plus a bidirectional column
	 * when isBidi is set.
	 */
	private void createTable(Composite parent) {

		table = new Table(parent, SWT.V_SCROLL | SWT.BORDER
				| SWT.FULL_SELECTION | SWT.CHECK);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableLayout layout = new TableLayout();
		table.setLayout(layout);

		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText(HatsPlugin.getString("RENDERING_SET_NAME"));
		// Column weights of 80, 30, 30 and, for bidirectional projects, 35 share the table width
		// in proportion.
		layout.addColumnData(new ColumnWeightData(80, true));
		

		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText(HatsPlugin.getString("DRC_COLUMN_COMPONENT"));
		layout.addColumnData(new ColumnWeightData(30, true));

		TableColumn column3 = new TableColumn(table, SWT.NONE);
		column3.setText(HatsPlugin.getString("DRC_COLUMN_WIDGET"));
		layout.addColumnData(new ColumnWeightData(30, true));
	

		if (isBidi) {
			TableColumn column4 = new TableColumn(table, SWT.NONE);			
			layout.addColumnData(new ColumnWeightData(35, true));	
			column4.setText(HatsPlugin.getString("DRC_COLUMN_BIDI"));			
		}
		
		GridData gridData = new GridData();
		gridData.heightHint = 260;
		gridData.widthHint =isBidi? 440 : 420;
		table.setLayoutData(gridData);
		
		// The viewer has no content provider; selectRenderingSet fills the rows itself. The viewer
		// only turns check-box clicks into checkStateChanged calls, whose element is the
		// RenderingItem stored as row data.
		CheckboxTableViewer viewer = new CheckboxTableViewer(table);
		viewer.addCheckStateListener(this);
	}
	
	/**
	 * The default set can be edited but not removed. Example: with three rows, the default at row
	 * 1 and row 1 selected, Remove is disabled and Edit is enabled.
	 */
	private void setRenderingSetButtonStates() {
		int index = renderingSetTable.getSelectionIndex();
		removeSetButton.setEnabled(index > -1 && index != defaultIndex);
		editSetButton.setEnabled(index > -1);
	}
	
	/**
	 * Enables the item buttons from the selected row. Example: with four rows, row 0 enables Down
	 * only, row 3 enables Up only, and rows 1 and 2 enable both. No selection disables everything
	 * except Add.
	 */
	private void setButtonStates() {
		int index = table.getSelectionIndex();
		removeButton.setEnabled(index > -1);
		editButton.setEnabled(removeButton.getEnabled());

		if (index == -1 || index >= table.getItemCount() - 1) {
			downButton.setEnabled(false);
		} else
			downButton.setEnabled(true);

		if (index > 0)
			upButton.setEnabled(true);
		else
			upButton.setEnabled(false);
	}

	/**
	 * Passes the background on to labels, check boxes and child composites. In SWT, Table and
	 * Combo extend Composite, so the set table and the combo get the colour too. Push buttons and
	 * the item table keep their own.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		
		Control[] controls = this.getChildren();
		for (int i = 0; i < controls.length; i++) {
			if ((controls[i] instanceof Composite)
					|| (controls[i] instanceof Label)
					|| ((controls[i] instanceof Button) && ((controls[i]
							.getStyle() & SWT.CHECK) == SWT.CHECK))) {

				// The item table keeps its own background
				if (controls[i]!= table)
				{
					controls[i].setBackground(c);
				}
			}
		}
	}

	/**
	 * Adds an item to the selected set. With no captured screens the wizard is not opened; the
	 * user is only offered a terminal, and the method returns either way.
	 */
	private void addPressed() {

		if (StudioFunctions.getCapturedScreens(project).size() == 0) {
			if (MessageDialog.openQuestion(this.getShell(),
					HatsPlugin.getString("No_Screens_Title"),
					HatsPlugin.getString("DRC_ADD_NO_SCREENS"))) {
				HOpenTerminalAction action = new OpenTerminalFromHatsProjectAction(
						project);
				action.run();
			}
			return;
		}

		// With no selection the new item goes to the top of the set.
		int index = table.getSelectionIndex();
		if (index < 0 || index >= table.getItemCount())
			index = -1;

		RenderingSet set = getSelectedRenderingSet();
		// Rows and set positions can differ because items without registry info are not shown,
		// so the new item goes before the selected row's own item in the set.
		int setIndex = (index == -1) ? -1 : set.indexOf(table.getItem(index).getData());
		// The wizard works on a clone, so cancelling leaves the real set as it was.
		RenderingSet setClone = (RenderingSet) set.clone();
		if (index != -1) {
			// placeholder for new item
			setClone.add(setIndex, "placeholder");
		} 
		NewRenderingItemWizard wizard = new NewRenderingItemWizard(null, setClone, project.getFolder(PathFinder
				.getTransformationFolder(project)).getFile("default.jsp"));
		wizard.setRenderingItemIndex(setIndex);
		HatsPlugin.getPluginWorkbench();
		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		// On OK the new item is inserted into the real set at setIndex, which pushes the selected
		// row's item down. The table is then rebuilt and the same row index reselected. That row
		// shows the new item when the registry knows its component and widget.
		if (dialog.open() == Window.OK) {
			RenderingItem renderingItem = wizard.getRenderingItem();
			if (index == -1) {
				// Example: with nothing selected the item lands at set position 0 and row 0 is
				// selected afterwards.
				set.add(0, renderingItem);
			} else
				set.add(setIndex, renderingItem);
 
			// Rebuilds the rows from the set, since nothing binds the table to the set
			// automatically.
			selectRenderingSet(getSelectedRenderingSetName());
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_DEFAULT_RENDERING_CHANGE, null, null));
			if (index == -1) {
				table.select(0);
			} else {
				table.select(index);
			}
			setButtonStates();
		}
	} // end addPressed()

	/**
	 * Edits the selected item through the wizard and swaps the result into the set in the
	 * original's place. The no-screens check comes after the selection check, so the prompt
	 * appears only when a row is selected.
	 */
	private void editPressed() {
		RenderingItem originalRenderingItem;
		RenderingItem renderingItem;
		int index = table.getSelectionIndex();
		if (index < 0 || index >= table.getItemCount() || index == -1)
			return;

		if (StudioFunctions.getCapturedScreens(project).size() == 0) {
			if (MessageDialog.openQuestion(this.getShell(),
					HatsPlugin.getString("No_Screens_Title"),
					HatsPlugin.getString("No_Screens_Warning"))) {
				HOpenTerminalAction action = new OpenTerminalFromHatsProjectAction(
						project);
				action.run();
			}

			return;
		}

		RenderingSet set = getSelectedRenderingSet();
		originalRenderingItem = (RenderingItem) table.getSelection()[0].getData();
		Properties componentSettings = originalRenderingItem.getComponentSettings();
		// Remembers whether the item is an opposite-direction clone, one whose component dir is
		// "2", so that the marker can be restored after editing.
		boolean hadDir = componentSettings != null && componentSettings.containsKey(BIDI_DIR) && componentSettings.getProperty(BIDI_DIR).equals("2");

		NewRenderingItemWizard wizard = new NewRenderingItemWizard((RenderingItem) originalRenderingItem.clone(), 
				(RenderingSet) set.clone(), project.getFolder(PathFinder.getTransformationFolder(project)).getFile("default.jsp"));

		// The wizard gets the item's set position, not its row, because hidden items shift rows.
		wizard.setRenderingItemIndex(set.indexOf(originalRenderingItem));
		HatsPlugin.getPluginWorkbench();
		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		if (dialog.open() == Window.OK) {
			renderingItem = wizard.getRenderingItem();
			// The check state comes from the original item, not from the wizard result.
			renderingItem.setEnabled(originalRenderingItem.isEnabled());

			componentSettings = renderingItem.getComponentSettings();
			// Puts "2" back only if the edited settings still hold the dir key. If the wizard
			// dropped the key, the item is no longer treated as a clone.
			if (componentSettings!=null && componentSettings.containsKey(BIDI_DIR) && hadDir)
				componentSettings.setProperty(BIDI_DIR,"2");
			
			 // Replaces by identity, so only the edited item's slot changes even if another item
			 // in the set is equal to it.
			 for (int i = 0; i < set.size(); i++) {
				 RenderingItem r = (RenderingItem)set.get(i);
				 if (r == originalRenderingItem) {
					 set.set(i, renderingItem);
					 break;
				 }
			 }
			  
			selectRenderingSet(getSelectedRenderingSetName());
			
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_DEFAULT_RENDERING_CHANGE, null, null));
			// The rebuilt rows keep their order, so the same row index shows the edited item
			// again.
			table.setSelection(index);
			setButtonStates();
		}
	} 

	/**
	 * Removes the selected item and deletes its row directly instead of rebuilding the table.
	 * Example: with three rows, removing row 1 then selects the row that was row 2; removing row 2
	 * leaves nothing selected.
	 */
	private void removePressed() {
		RenderingSet set = getSelectedRenderingSet();
		int index = table.getSelectionIndex();
		if (index < 0 || index >= table.getItemCount() || index == -1)
			return;

		// The row's own item is removed from the set below; rows and set positions can differ
		// because items without registry info are not shown.
		Object item = table.getItem(index).getData();
		table.remove(index);
		if (index < table.getItemCount()) {
			table.setSelection(index);
		}

		set.remove(item);
		setButtonStates();
		firePropertyChangeEvent(new PropertyChangeEvent(this,
				PROP_DEFAULT_RENDERING_CHANGE, null, null));
		
	} // end removePressed()

	/**
	 * Walks the set backwards so that inserting at index + 1 or removing at index never shifts an
	 * item still to be visited. Only items whose component class name contains FunctionKey,
	 * SelectionList, Command, Subfile or Hints are affected.
	 */
	private void recognizeOppositePressed(boolean isOpposite) {
		RenderingSet set = getSelectedRenderingSet();
		int size = set.size() - 1;
		if (size < 0) {
			return;
		}
		
		for (int index = size; index >= 0;  index--) {
			RenderingItem renderingItem = (RenderingItem) set.get(index);
			String compClassName = renderingItem.getComponentClassName();
			if ((compClassName.indexOf("FunctionKey") >= 0) || (compClassName.indexOf("SelectionList") >= 0) ||
				(compClassName.indexOf("Command") >= 0) || (compClassName.indexOf("Subfile") >= 0) ||
				(compClassName.indexOf("Hints") >= 0) ) {			
	
				// A missing settings object is replaced by an empty one that is only read or
				// cloned here. It is never attached to the original item.
				Properties componentSettings = renderingItem.getComponentSettings();
				if (componentSettings == null) {
					componentSettings = new Properties();
				}
				
				if (isOpposite) {
					if (!componentSettings.containsKey(BIDI_DIR)) {
						Properties componentSettingsClone = (Properties)componentSettings.clone();
						RenderingItem renderingItemClone = (RenderingItem)renderingItem.clone();
						componentSettingsClone.put(BIDI_DIR, "2");
						renderingItemClone.setComponentSettings(componentSettingsClone);
						// Checking adds a clone right after each item that has no dir setting.
						// Example: a function-key item A followed by an item B of another
						// component becomes A, A', B, where A' has component dir "2" and widget
						// dir "1".
						set.add(index + 1, renderingItemClone);
						renderingItemClone.getWidgetSettings().put(BIDI_DIR, "1");
					}
				} else {
					if (componentSettings.containsKey(BIDI_DIR)) {
						// Unchecking deletes the clones with dir "2". Any other dir value, and the
						// widget dir, are simply stripped from the item.
						if (componentSettings.getProperty(BIDI_DIR).equals("2")) {
							set.remove(index);
						} else {
							componentSettings.remove(BIDI_DIR);
							renderingItem.getWidgetSettings().remove(BIDI_DIR);
						}	
					} else {
						renderingItem.getWidgetSettings().remove(BIDI_DIR);
					}	
				}
			} 
		}
							  
		// Rebuilding the table clears the check box and turns it back on if any displayed item
		// still has dir "2".
		selectRenderingSet(getSelectedRenderingSetName());
 
		firePropertyChangeEvent(new PropertyChangeEvent(this,
				PROP_DEFAULT_RENDERING_CHANGE, null, null));
		
	}
	
	/**
	 * Changes the layout only when the check box disagrees with the set, writing "COMPACT" or
	 * "TABLE". Any layout other than "COMPACT" counts as unchecked.
	 */
	private void useCompactRenderingPressed(boolean useCompactRendering) {
		
		RenderingSet set = getSelectedRenderingSet();
		if (set != null && useCompactRendering != "COMPACT".equals(set.getLayout())) {
			set.setLayout(useCompactRendering ? "COMPACT" : "TABLE");
			firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_DEFAULT_RENDERING_CHANGE, null, null));
		}	
	}
	
	private void alignmentComboSelected(String alignment) {
		
		RenderingSet set = getSelectedRenderingSet();
		// Example: picking the empty entry on a set aligned "left" stores null and fires an event,
		// while picking "left" again changes nothing and fires nothing.
		if (set != null && !alignment.equals(set.getAlignment())) {
			set.setAlignment(alignment.length() == 0 ? null : alignment);
			firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_DEFAULT_RENDERING_CHANGE, null, null));
		}	
	}
	
	/**
	 * Reached only with Up enabled, so index is at least 1. The swap happens in the set, and the
	 * rebuilt table then selects the row one higher.
	 */
	private void upPressed() {
		int index = table.getSelectionIndex();
		swapItems(index - 1, index);
		table.setSelection(index - 1);
		setButtonStates();
		firePropertyChangeEvent(new PropertyChangeEvent(this,
				PROP_DEFAULT_RENDERING_CHANGE, null, null));
	}

	/**
	 * Reached only with Down enabled, so index + 1 is still a valid row.
	 */
	private void downPressed() {
		int index = table.getSelectionIndex();
		swapItems(index, index + 1);
		table.setSelection(index + 1);
		setButtonStates();
		firePropertyChangeEvent(new PropertyChangeEvent(this,
				PROP_DEFAULT_RENDERING_CHANGE, null, null));
	}

	/**
	 * The new row is appended, so its index is the row count taken before the row is created.
	 */
	private void addSetPressed() {
		int addIndex = renderingSetTable.getItemCount();
		AddRenderingSetDialog dialog = new AddRenderingSetDialog(this.getShell(), aList);
		if (dialog.open() == Window.OK) {
			String newName = dialog.getNewSetName();
			String newDescription = dialog.getDescription();

			String copySetName = dialog.getExistingSetName();
			RenderingSet newSet = new RenderingSet();
			
			
			// The copy source is found by comparing row names with the suffix stripped and is then
			// cloned from the map. With no match, or no source given, the new set starts empty.
			if (copySetName!=null && !copySetName.equals("")) {
				for (int i = 0; i < renderingSetTable.getItemCount(); i++) {
					TableItem item = renderingSetTable.getItem(i);
					String currentSet = item.getText(0);
					int defaultI = currentSet.lastIndexOf(defaultString);
					if (defaultI > -1)
						currentSet = currentSet.substring(0, defaultI - 1);

					if (currentSet.equals(copySetName)) {

						RenderingSet copySet = (RenderingSet)renderingSets.get(copySetName);
						newSet = (RenderingSet) copySet.clone();
					}
				}		
			}
			
			newSet.setName(newName);
			newSet.setDescription(newDescription); 
			
			TableItem newItem = new TableItem(renderingSetTable, SWT.NONE);
			// Making the new set the default strips the suffix from the old default row and moves
			// defaultIndex to the appended row.
			if (dialog.isDefaultSet()) {
				TableItem item = renderingSetTable.getItem(defaultIndex);
				String currentSet = item.getText(0);
				int defaultI = currentSet.lastIndexOf(defaultString);
				if (defaultI > -1) {
					currentSet = currentSet.substring(0, defaultI - 1);
					item.setText(0, currentSet);
				}
				newItem.setText(0, newName + " " + defaultString); //$NON-NLS-1$
				defaultIndex = addIndex;
				defaultRenderingSetName = newName;

			} else {
				newItem.setText(0, newName);
			}
			newItem.setText(1, newDescription);
			// The set goes at the end of the list and into the map under its new name, matching
			// the appended row.
			aList.add(newSet);
			renderingSets.put(newName, newSet);
			selectRenderingSet(newName);
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_DEFAULT_RENDERING_CHANGE, null, null));
		}
	}

	/**
	 * Lets the user rename the selected set, change its description or make it the default. A
	 * rename needs a second confirmation, and declining it discards the whole edit, including any
	 * default change.
	 */
	private void editSetPressed() {
		RenderingSet selectedSet = getSelectedRenderingSet();
		String selectedName = selectedSet.getName();
		boolean isCurrentDefault = selectedName.equals(defaultRenderingSetName);

		EditRenderingSetDialog dialog = new EditRenderingSetDialog(this.getShell(), renderingSets, selectedSet, isCurrentDefault);
		if (dialog.open() == Window.OK) {
			String newName = dialog.getNewSetName();
			String newDescription = dialog.getDescription(); 
			boolean okToContinue = true;
			if (!newName.equals(selectedName)) {
				okToContinue = MessageDialog.openConfirm(this.getShell(),
						HatsPlugin.getString("RENAME_TITLE"), HatsPlugin
								.getString("RENAME_WARNING", selectedName));
			}

			if (okToContinue) {
				// The previous default row is unmarked only when the default moves to this set.
				if (dialog.isDefaultSet() && !isCurrentDefault) {
					TableItem item = renderingSetTable.getItem(defaultIndex);
					String currentDefaultName = item.getText(0);
					int defaultI = currentDefaultName.lastIndexOf(defaultString);
					if (defaultI > -1) {
						currentDefaultName = currentDefaultName.substring(0,
								defaultI - 1);
						item.setText(0, currentDefaultName);
					}
				}
				int currentIndex = renderingSetTable.getSelectionIndex();
				TableItem currentItem = renderingSetTable
						.getItem(currentIndex);
				if (dialog.isDefaultSet()) {
					currentItem.setText(0, newName + " " + defaultString); //$NON-NLS-1$
					defaultRenderingSetName = newName;
					defaultIndex = currentIndex;
				} else {
					currentItem.setText(0, newName);
				}

				currentItem.setText(1, newDescription);
				selectedSet.setDescription(newDescription);				
				// A rename moves the map entry to the new key, while the list keeps the same set
				// object at the same index.
				if (!newName.equals(selectedName)) {
					renderingSets.remove(selectedName);
					selectedSet.setName(newName);
				}
				aList.set(currentIndex, selectedSet);
				renderingSets.put(newName, selectedSet);

				selectRenderingSet(newName);
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROP_DEFAULT_RENDERING_CHANGE, null, null));

			}
		}
	}

	/**
	 * After confirmation the set leaves the list, the rows and the map, and a neighbouring set is
	 * shown. Example: deleting row 2 of four shows row 1, and deleting row 0 shows the new row 0.
	 */
	private void removeSetPressed() {
		RenderingSet selectedSet = getSelectedRenderingSet();
		String selectedName = selectedSet.getName();
		int deleteIndex = renderingSetTable.getSelectionIndex();

		boolean okToDelete = MessageDialog.openConfirm(this.getShell(),
				HatsPlugin.getString("DELETE_TITLE"), HatsPlugin.getString(
						"DELETE_WARNING", selectedName));

		if (okToDelete) {
			// The list is trimmed by row index, which depends on the list and rows staying
			// aligned.
			aList.remove(deleteIndex);
			renderingSetTable.remove(deleteIndex);
			renderingSets.remove(selectedName);
			int currentCount = renderingSetTable.getItemCount();	
			if (currentCount > 0) {
				if (currentCount == 1 || deleteIndex == 0) {
					renderingSetTable.setSelection(0);
					selectRenderingSet(0);
				} else {
					// Show previous set
					renderingSetTable.setSelection(deleteIndex - 1);
					selectRenderingSet(deleteIndex - 1);
				}

			}
			// Rows below the deleted one move up, so defaultIndex is recomputed from whichever row
			// still carries the suffix. The default row itself cannot be deleted, because Remove
			// Set is disabled for it.
			updateDefaultIndex();
			setRenderingSetButtonStates();
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_DEFAULT_RENDERING_CHANGE, null, null));
		}
	}

	/**
	 * Swaps two displayed items in the set by identity rather than by row, because hidden items
	 * make rows and set positions differ. Example: if rows 0 and 1 show set items 0 and 2,
	 * positions 0 and 2 are swapped and item 1 stays where it is.
	 */
	private void swapItems(int tableFirstIndex, int tableSecondIndex) {		
		RenderingSet set = getSelectedRenderingSet();	
		RenderingItem itemA;
		RenderingItem itemB;

		itemA = (RenderingItem) table.getItem(tableFirstIndex).getData();
		itemB = (RenderingItem) table.getItem(tableSecondIndex).getData();	

		// Need to swap for the set not the table.
		int setFirstIndex  = -1;
		int setSecondIndex = -1;
		
		for (int i = 0; i < set.size(); i++) {
			if (set.get(i) == itemA) {
				setFirstIndex = i;
			} else	if (set.get(i) == itemB) {				
				setSecondIndex = i;
			} 				
		}
		
		// If either item is missing from the set, nothing is swapped but the table is still
		// rebuilt. Passing false keeps the rebuild from selecting row 0, so the caller can select
		// the moved row.
		if  ((setFirstIndex != -1) && (setSecondIndex != -1) ) {
			set.set(setFirstIndex, itemB); 
			set.set(setSecondIndex, itemA);
		}
		// refresh the table.
		selectRenderingSet(getSelectedRenderingSetName(), false);
	} 

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	} // end addPropertyChangeListener()

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	} // end removePropertyChangeListener()

	/**
	 * Listeners are called in the order they were added, on the caller's thread.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++)
			((IPropertyChangeListener) array[i]).propertyChange(e);
	} // end firePropertyChangeEvent()

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.
	 * eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent e) {

		// The element is the row's RenderingItem. Toggling the box enables or disables that item
		// without rebuilding the table.
		boolean checked = e.getChecked();
		RenderingItem item = (RenderingItem) e.getElement();
		item.setEnabled(checked);

		firePropertyChangeEvent(new PropertyChangeEvent(this,
				PROP_DEFAULT_RENDERING_CHANGE, null, null));
	} // end checkStateChanged()

	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * Loads a new list and marks its default, then tries to reselect the set that was shown
	 * before. A row matches only if its whole text, suffix included, equals the saved name;
	 * otherwise the default row chosen by setDefaultRenderingSetName stays selected.
	 */
	public void setRenderingSetList(ArrayList renderingList, String defaultRenderingSetName) {
		// Read before the rows are rebuilt, since the rebuild clears the selection.
		String selectedSet = getSelectedRenderingSetName();
		setRenderingSetList(renderingList);
		setDefaultRenderingSetName(defaultRenderingSetName);
		
		boolean found = false;
		for (int i = 0; i < renderingSetTable.getItemCount() && !found; i++) {
			TableItem item = renderingSetTable.getItem(i);
			String currentSet = item.getText(0);
			if (currentSet.equals(selectedSet)) {
				found = true;
				renderingSetTable.setSelection(i);
				selectRenderingSet(i);
			}
		}
	}
	
	/**
	 * Replaces the set list and rebuilds the name map and the rows. If two sets share a name, the
	 * later one wins in the map. Rows are created without the default suffix, so no row is the
	 * default until setDefaultRenderingSetName adds it.
	 */
	public void setRenderingSetList(ArrayList renderingList) {
		aList = renderingList;	
		renderingSets = new Hashtable();
		for (int j = 0; j < aList.size(); j++) {
			RenderingSet set = (RenderingSet)aList.get(j);
			renderingSets.put(set.getName(), set);
		}
		
		renderingSetTable.removeAll();
		// The old default row is gone, so defaultIndex resets and setDefaultRenderingSetName skips
		// unmarking a row.
		defaultIndex = -1;
		if (renderingList != null) {
			for (int index = 0; index < renderingList.size(); index++) {
				RenderingSet set = (RenderingSet) renderingList.get(index);
				if (set != null) {
					TableItem t = new TableItem(renderingSetTable, SWT.NONE);
					t.setText(0, set.getName());
					t.setText(1, set.getDescription());	
				}
			}
		}
	}
	
	/**
	 * Returns the live list, so the caller sees every change the handlers make.
	 */
	public ArrayList getRenderingSetList() {
		return aList;
	}
	
	/**
	 * Returns the live name map, which renames and removals update in place.
	 */
	public Hashtable getRenderingSets() {
		return renderingSets;
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * Returns null when the map has no set under the selected row's name.
	 */
	public RenderingSet getSelectedRenderingSet() {
		return (RenderingSet) renderingSets.get(getSelectedRenderingSetName());
	}
	
	/**
	 * Example: a row reading "main" followed by a space and defaultString yields "main", since the
	 * substring drops both the suffix and the space. With no selection the result is the empty
	 * string.
	 */
	public String getSelectedRenderingSetName() {		
		int i =  renderingSetTable.getSelectionIndex();
		if (i != -1) {
			TableItem item = renderingSetTable.getItem(i);
			String currentSet = item.getText(0);
			int defaultI = currentSet.lastIndexOf(defaultString);
			if (defaultI > -1)
				currentSet = currentSet.substring(0, defaultI - 1);
			
			return currentSet;
		}
		return "";
	}

	public void selectRenderingSet(String name) {
		selectRenderingSet(name, true);
	}
	
	/**
	 * Finds the row whose stripped name equals name and shows that set. An unknown name clears the
	 * set selection, empties the item table and disables the item buttons.
	 */
	public void selectRenderingSet(String name, boolean enableItemButtons) {
		for (int i = 0; i < renderingSetTable.getItemCount(); i++) {
			TableItem item = renderingSetTable.getItem(i);
			String testName = item.getText(0);
			int defaultI = testName.lastIndexOf(defaultString);
			if (defaultI > -1)
				testName = testName.substring(0, defaultI - 1);
			if (testName.equals(name)) {
				renderingSetTable.select(i);
				selectRenderingSet(i, enableItemButtons);
				return;
			}
		}
		selectRenderingSet(-1);
	}
	
	private void selectRenderingSet(int index) {
		selectRenderingSet(index, true);
	}

	/**
	 * Fills the item table from the set behind the given row and syncs the alignment combo, the
	 * opposite-direction box and the compact box with that set. Items whose component or widget
	 * the project's registry does not know get no row, which is why other methods map rows back to
	 * set positions by identity.
	 */
	private void selectRenderingSet(int index, boolean enableItemButtons) {
		if (index >= 0 && index < renderingSetTable.getItemCount()) {
			TableItem rsItem = renderingSetTable.getItem(index);
			String currentSet = rsItem.getText(0);
			int defaultI = currentSet.lastIndexOf(defaultString);
			if (defaultI > -1)
				currentSet = currentSet.substring(0, defaultI - 1);
			
			RenderingSet set = (RenderingSet) renderingSets.get(currentSet);
			table.removeAll();
			// A row with no map entry leaves the item table empty and every item button except Add
			// disabled.
			if (set == null) {
				setButtonStates();
				return;
			}
			if (isBidi) {
				if (alignmentCombo != null) {
					String[] items = alignmentCombo.getItems();
					String alignment = set.getAlignment();
					for (int i = 0; i < items.length; i++) {
						// A null alignment matches no entry, so the combo keeps its previous
						// selection.
						if (items[i].equalsIgnoreCase(alignment)) {
							alignmentCombo.select(i);
							break;
						}
					}
				}
				// Cleared here and turned back on by the loop below when a displayed item is a dir
				// "2" clone.
				recognizeOppositeButton.setSelection(false);
			}
			if (J2eeUtils.isHatsWebProject(project)) {
				useCompactRenderingButton.setSelection("COMPACT".equals(set.getLayout()));
			}
			CWRegistry reg = HatsResourceCache.getComponentWidgetRegistry(project);
			Iterator lister = set.iterator();
			while (lister.hasNext()) {
				RenderingItem renderingItem = (RenderingItem) lister.next();
				
 				ComponentInfo ci = reg.getComponentInfo(renderingItem.getComponentClassName());
					if (ci == null)
						continue;		
				WidgetInfo wi = reg.getWidgetInfo(ci.getClassName(),
						renderingItem.getWidgetClassName());
				if (wi == null)
					continue;

				TableItem item = new TableItem(table, SWT.NONE);
				item.setChecked(renderingItem.isEnabled());			
				item.setData(renderingItem);
				String name = renderingItem.getName();
				// An item without a name takes its description as its name and has the description
				// cleared. This changes the set's own item while the table is being filled.
				if (name == null || name.equals("")) { //$NON-NLS-1$
					name = renderingItem.getDescription();
					renderingItem.setDescription("");
					renderingItem.setName(name);
				}
				item.setText(0, name);
				item.setText(1, ci.getDisplayName());
				item.setImage(1, StudioFunctions.getComponentWidgetImage(this
						.getDisplay(), ci.getImage()));
				item.setText(2, wi.getDisplayName());
				item.setImage(2, StudioFunctions.getComponentWidgetImage(this
						.getDisplay(), wi.getImage()));

				if (isBidi)	{	
					Properties componentSettings = renderingItem.getComponentSettings();
					if (componentSettings != null && componentSettings.containsKey(BIDI_DIR)) {
						item.setText(3, HatsPlugin.getString("Yes_label"));
						if (componentSettings.getProperty(BIDI_DIR).equals("2")) {
							recognizeOppositeButton.setSelection(true);
						}
					} else 	{
						item.setText(3, HatsPlugin.getString("No_label"));
					}
				}
				item.setData(renderingItem);
			}	
			// With enableItemButtons false, swapItems leaves the row selection to its caller, and
			// the item buttons are left alone.
			if (table.getItemCount() > 0) {
				if (enableItemButtons) {
					table.setSelection(0);
				}			
			}
			if (enableItemButtons) {
				setButtonStates();
			}
			// The set buttons are refreshed in every case.
			setRenderingSetButtonStates();
		} else {
			renderingSetTable.select(-1);
			table.removeAll();
			setButtonStates();
		}
	}

	/**
	 * Gives the set table its name and description columns, sized by weight through a TableLayout.
	 */
	private void initTableLayout() {
	    TableLayout layout = new TableLayout();
		renderingSetTable.setLinesVisible(true);
		renderingSetTable.setHeaderVisible(true);
		renderingSetTable.setLayout(layout);

		TableColumn column1 = new TableColumn(renderingSetTable, SWT.NONE);
		column1.setText(HatsPlugin.getString("RENDERING_SET_NAME"));
	    ColumnLayoutData cld1  =new ColumnWeightData(COL_WEIGHT_NAME,true);
	    layout.addColumnData(cld1);

		TableColumn column2 = new TableColumn(renderingSetTable, SWT.NONE);
		column2.setText(HatsPlugin.getString("RENDERING_SET_DESCRIPTION"));
	    ColumnLayoutData cld2  =new ColumnWeightData(COL_WEIGHT_VALUE,true);
	    layout.addColumnData(cld2);

	} 

	public void focusLost(FocusEvent event) {
	}

	public void focusGained(FocusEvent event) {
		
	}

	public void modifyText(ModifyEvent event) {
	}

	/**
	 * Create a label for form elements.
	 * 
	 * @param parent
	 *            The parent composite to contain the label.
	 * @param text
	 *            The text of the label
	 * @return Label The label with the requested text.
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(text);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		return label;
	}

	public String getDefaultRenderingSetName() {
		return defaultRenderingSetName;
	}

	/**
	 * Moves the default suffix to the row whose text equals name. If no row matches, it falls back
	 * to a row named "main" and then to the first row. Only the fallback path fires a change
	 * event, since the stored default then differs from the name asked for. It ends by selecting
	 * and showing the default row.
	 */
	public void setDefaultRenderingSetName(String name) {

		boolean found = false;
		if (defaultIndex > -1) {
			TableItem item = renderingSetTable.getItem(defaultIndex);
			String currentDefaultName = item.getText(0);
			int defaultI = currentDefaultName.lastIndexOf(defaultString);
			if (defaultI > -1) {
				currentDefaultName = currentDefaultName.substring(0,defaultI - 1);
				item.setText(0, currentDefaultName);
			}
		}

		// Row text is compared as it stands; at this point no row carries the suffix, because the
		// old default's suffix was just removed.
		for (int i = 0; i < renderingSetTable.getItemCount() && !found; i++) {
			TableItem item = renderingSetTable.getItem(i);
			String currentSet = item.getText(0);
			if (currentSet.equals(name)) {
				found = true;
				currentSet = currentSet + " " + defaultString; //$NON-NLS-1$
				item.setText(0, currentSet);
				defaultIndex = i;
			}
		}

		if (found) {
			defaultRenderingSetName = name;
		} else {
			// Just use main
			found = false;
			for (int i = 0; i < renderingSetTable.getItemCount() && !found; i++) {
				TableItem item = renderingSetTable.getItem(i);
				String currentSet = item.getText(0);
				if (currentSet.equals("main")) {
					found = true;
					currentSet = currentSet + " " + defaultString; //$NON-NLS-1$
					item.setText(0, currentSet);
					defaultRenderingSetName = "main";
					defaultIndex = i;

				}
			}
			// Just use first item
			if (found == false && renderingSetTable.getItemCount() > 0) {
				// Example: with rows "a" and "b", name "x" and no "main" row, row 0 gets the
				// suffix and the default name becomes "a".
				defaultIndex = 0;
				TableItem item = renderingSetTable.getItem(0);
				defaultRenderingSetName = item.getText(0);
				item.setText(0, defaultRenderingSetName + " " + defaultString); //$NON-NLS-1$
			}
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_DEFAULT_RENDERING_CHANGE, null, null));
		}
		// With no rows, selectRenderingSet takes its out-of-range branch and clears the item
		// table.
		renderingSetTable.setSelection(defaultIndex);
		selectRenderingSet(defaultIndex);
	}
	

	/**
	 * Replaces each button caption with the form AccessibilityHandler returns with its mnemonic
	 * disabled; setFocus puts the stored captions back.
	 */
	public void disableMnemonics() {
		addSetButton.setText(AccessibilityHandler.disableMnemonic(addSetString)); 
		editSetButton.setText(AccessibilityHandler.disableMnemonic(editSetString));
		removeSetButton.setText(AccessibilityHandler.disableMnemonic(removeSetString));
		addButton.setText(AccessibilityHandler.disableMnemonic(addString));
		editButton.setText(AccessibilityHandler.disableMnemonic(editString));
		removeButton.setText(AccessibilityHandler.disableMnemonic(removeString));
		upButton.setText(AccessibilityHandler.disableMnemonic(upString));
		downButton.setText(AccessibilityHandler.disableMnemonic(downString));
	}

	/**
	 * Restores the captions and refreshes both button groups. Focus then goes to the set table, or
	 * to Add Set when there are no sets to select.
	 */
	public boolean setFocus() {
		addSetButton.setText(addSetString);
		editSetButton.setText(editSetString);
		removeSetButton.setText(removeSetString);
		addButton.setText(addString);
		editButton.setText(editString);
		removeButton.setText(removeString);
		upButton.setText(upString);
		downButton.setText(downString);
		setButtonStates();
		setRenderingSetButtonStates();
		if (renderingSetTable.getItemCount() == 0) {
			return addSetButton.setFocus();
		} else {
			return renderingSetTable.setFocus();
		}
	}

	/**
	 * Points defaultIndex at the first row whose text contains the suffix and leaves it unchanged
	 * when no row does.
	 */
	public void updateDefaultIndex() {
		boolean found = false;
		for (int i = 0; i < renderingSetTable.getItemCount() && !found; i++) {
			TableItem item2 = renderingSetTable.getItem(i);
			String currentSet = item2.getText(0);
			int defaultI = currentSet.lastIndexOf(defaultString);
			if (defaultI > -1) {
				found = true;
				defaultIndex = i;
			}
		}
	}

	/**
	 * Context-menu action that makes the selected set the default. It moves the suffix from the
	 * old default row to the selected row and updates defaultRenderingSetName and defaultIndex.
	 */
	public class SetDefaultRenderingSetAction extends Action {

		public SetDefaultRenderingSetAction() {
			super(HatsPlugin.getString("USE_AS_DEFAULT_RENDERING_SET"));
		}

		public void run() {
			RenderingSet selectedSet = getSelectedRenderingSet();
			String selectedName = selectedSet.getName();
			boolean isCurrentDefault = selectedName.equals(defaultRenderingSetName);

			if (!isCurrentDefault) {
				TableItem item = renderingSetTable.getItem(defaultIndex);
				String currentDefaultName = item.getText(0);
				int defaultI = currentDefaultName.lastIndexOf(defaultString);
				if (defaultI > -1) {
					currentDefaultName = currentDefaultName.substring(0, defaultI - 1);
					item.setText(0, currentDefaultName);
				}
				int currentIndex = renderingSetTable.getSelectionIndex();
				TableItem currentItem = renderingSetTable.getItem(currentIndex);
				currentItem.setText(0, selectedName + " " + defaultString); //$NON-NLS-1$
				defaultRenderingSetName = selectedName;
				defaultIndex = currentIndex;
			}
		}
	}

	/**
	 * Sets up the context menus for this view.
	 */
	public void menuAboutToShow(IMenuManager mgr) {
		// The selection is passed along, but createPopupMenu decides what to show from itemValid
		// alone.
		Object element = renderingSetTable.getSelection();
		createPopupMenu(mgr, element);
	}

	/**
	 * This creates the popup menu and is invoked when the view is initialized.
	 */
	protected void createContextMenu() {
		menuMgr = new PopupMenuManager();
		// The menu is emptied before each showing, so menuAboutToShow rebuilds its contents every
		// time it opens.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(this);
		Menu menu = menuMgr.createContextMenu(renderingSetTable);
		renderingSetTable.setMenu(menu);

	}

	/**
	 * The real method that actually creates the popup menu.
	 */
	protected void createPopupMenu(IMenuManager mgr, Object selectedElement) {
	
		
		// The default-set action is offered only when the right-click that opened the menu landed
		// on a set row.
		if (this.itemValid)
		{
			mgr.add(setDefaultRenderingSetAction);
		}
	}
	

}
