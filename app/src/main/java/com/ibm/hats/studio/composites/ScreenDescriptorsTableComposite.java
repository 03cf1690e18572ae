/*
 * Shows a list of screen descriptors in a two-column SWT table (type label, short description),
 * with Add, Edit and Remove buttons, and hands each user action to a DefineMacroScreenWizard. The
 * descriptor Vector comes in through setTable and is only read here; removal goes through the
 * wizard, and then the table is rebuilt from the Vector held here. setWizard must be called before
 * any add, edit or remove action can fire, because those handlers use the wizard directly. A table
 * row index is used as a Vector index, which holds because reloadTable adds one item per element,
 * in order.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.DefineMacroScreenWizard;
import com.ibm.hats.studio.wizards.pages.MacroScreenDefPageOne;

import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Implements the three listener interfaces itself and registers on its own table and buttons, so
 * all widget events arrive in the handler methods below.
 */
public class ScreenDescriptorsTableComposite extends Composite implements SelectionListener, MouseListener, KeyListener {
	
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	public static String EVENT_REORDER = "reorder";	
    public static String EVENT_ADD = "add";               
    public static String EVENT_EDIT = "edit";                  
    public static String EVENT_REMOVE = "remove";
    
	/**
	 * Width and height hints in pixels for the table's GridData, not fixed sizes; the grid layout
	 * may still stretch the table.
	 */
	private static final int TABLE_WIDTH = 600;
	private static final int TABLE_HEIGHT = 250;
	/**
	 * Column weights are relative, so 30 and 70 split the table width 30% to 70% whatever its
	 * actual width.
	 */
	private static final int COL_WEIGHT_TYPE = 30;
	private static final int COL_WEIGHT_DESCRIPTION = 70;
	
	private Table screenDefTable;
	private Button addButton, editButton, removeButton;
    /**
     * Holds ECLScreenDescriptor elements; it is null until setTable is called, and in that case
     * reloadTable shows no rows.
     */
    private Vector vDescriptors = null;

    private DefineMacroScreenWizard wizard;
	/**
	 * When true, each button handler in widgetSelected prints a trace line to standard output.
	 */
	private boolean bDebug = true;


	public ScreenDescriptorsTableComposite(Composite parent) {
		super(parent, SWT.NONE);
		setBackground(parent.getBackground());
		initGUI();
	}
	
	public ScreenDescriptorsTableComposite(Composite parent, int style) {
		super(parent, style);
		setBackground(parent.getBackground());
		initGUI();
	}

    public void setWizard(DefineMacroScreenWizard dmz) {
    	wizard = dmz;
    }

	/**
	 * The table and buttons must exist before reloadGUI runs, so the init calls come first; at
	 * construction the Vector is still null, so the table starts empty with Edit and Remove
	 * disabled.
	 */
	private void initGUI() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 10;
		mainLayout.marginWidth = 10;
		mainLayout.numColumns = 1;
		mainLayout.verticalSpacing = 10;
		mainLayout.horizontalSpacing = 10;
		setLayout(mainLayout);
		
		// init the top and bottom composite
		initTopComposite();
		initBottomComposite();
		reloadGUI();
	}
	
	/**
	 * Lays out three columns from left to right: the order composite, the table, and a vertical
	 * stack of buttons.
	 */
	private void initTopComposite() {
		// temp composite
		Composite tempComposite = new Composite(this, SWT.NONE);
		GridData gridDataTemp = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataTemp.grabExcessHorizontalSpace = false;
		tempComposite.setLayoutData(gridDataTemp);
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 4;
		tempLayout.marginWidth = 4;
		tempLayout.numColumns = 3;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.verticalSpacing = 4;
		tempLayout.horizontalSpacing = 4;
		tempComposite.setLayout(tempLayout);
		tempComposite.setBackground(getBackground());

		// order buttons
		Composite orderComposite = new Composite(tempComposite, SWT.NONE);
		orderComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));
		GridLayout orderLayout = new GridLayout();
		orderLayout.marginHeight = 4;
		orderLayout.marginWidth = 4;
		orderLayout.numColumns = 1;
		orderLayout.verticalSpacing = 4;
		orderComposite.setLayout(orderLayout);
		orderComposite.setBackground(getBackground());

		// table
		screenDefTable = new Table(tempComposite, SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		// Columns and their weights are set up before any TableItem is created.
		initTableLayout();
		screenDefTable.addSelectionListener(this);
		screenDefTable.addMouseListener(this);
		screenDefTable.addKeyListener(this);
		// The table fills its cell and takes the spare horizontal space, so widening the panel
		// widens the table and not the button column.
		GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gridDataTable.heightHint = TABLE_HEIGHT;
		gridDataTable.widthHint = TABLE_WIDTH;
		gridDataTable.grabExcessHorizontalSpace = true;
		screenDefTable.setLayoutData(gridDataTable);
		
		// buttons
		Composite buttonComposite = new Composite(tempComposite, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 4;
		buttonLayout.marginWidth = 4;
		buttonLayout.numColumns = 1;
		buttonLayout.verticalSpacing = 4;
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setBackground(getBackground());
		
		// add button
		addButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER);
		addButton.setText(HatsPlugin.getString("Add_action_button"));
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// Attaches a context-help id so the help system can show the topic for this button.
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats1421");

		// edit button
		editButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER);
		editButton.setText(HatsPlugin.getString("Edit_action_button"));
		editButton.addSelectionListener(this);
		editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats1422");

		// remove button
		removeButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER);
		removeButton.setText(HatsPlugin.getString("Remove_action_button"));
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats1423");
	}
	
	/**
	 * Passing true as the second ColumnWeightData argument keeps each column resizable by the
	 * user.
	 */
	private void initTableLayout() {
		TableLayout layout = new TableLayout();
		screenDefTable.setLinesVisible(true);
		screenDefTable.setHeaderVisible(true);
		screenDefTable.setLayout(layout);
		
		TableColumn column1 = new TableColumn(screenDefTable, SWT.NONE);
		column1.setText(HatsPlugin.getString("Action_table_col_type"));
		// 30:70 width split between the type and description columns (COL_WEIGHT_TYPE and
		// COL_WEIGHT_DESCRIPTION).
		ColumnLayoutData cld1 = new ColumnWeightData(COL_WEIGHT_TYPE, true);
		layout.addColumnData(cld1);

		TableColumn column2 = new TableColumn(screenDefTable, SWT.NONE);
		column2.setText(HatsPlugin.getString("Action_table_col_description"));
		ColumnLayoutData cld2 = new ColumnWeightData(COL_WEIGHT_DESCRIPTION, true);
		layout.addColumnData(cld2);
	}
	
	/**
	 * Adds a second row below the table: a two-column grid composite that fills horizontally.
	 */
	private void initBottomComposite() {
		// temp composite
		Composite tempComposite = new Composite(this, SWT.NONE);
		GridData gridDataTemp = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataTemp.grabExcessHorizontalSpace = false;
		tempComposite.setLayoutData(gridDataTemp);
		tempComposite.setBackground(getBackground());
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 4;
		tempLayout.marginWidth = 4;
		tempLayout.numColumns = 2;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.verticalSpacing = 4;
		tempLayout.horizontalSpacing = 4;
		tempComposite.setLayout(tempLayout);
	}

	/**
	 * After reloadTable clears the rows there is no selection, so the next call turns Edit and
	 * Remove off until the user selects again.
	 */
	public void reloadGUI() {
		reloadTable();
		updateNavigationButtons();
	}
	
	/**
	 * Each descriptor type maps to a localized type label and a one-line summary; row is reused
	 * from one iteration to the next.
	 */
	private void reloadTable() {
		screenDefTable.removeAll();
		String[] row = new String[2];

		if (vDescriptors == null) return;
		int iSize = vDescriptors.size();
		for (int ii=0; ii<iSize; ii++) {
			ECLScreenDescriptor eclGen = (ECLScreenDescriptor) vDescriptors.get(ii);
			if (eclGen instanceof ECLSDString) {
				row[0] = HatsPlugin.getString("Screen_Desc_Text");
				row[1] = ((ECLSDString) eclGen).GetString();
			}
			else if (eclGen instanceof ECLSDBlock) {
				// A block shows only its first string; for example, a block of three lines is
				// summarized by its top line.
				String[] sStrings = ((ECLSDBlock) eclGen).GetStrings();
				row[0] = HatsPlugin.getString("Screen_Desc_Block");
				row[1] = sStrings[0];
			}
			else if (eclGen instanceof ECLSDCursor) {
				row[0] = HatsPlugin.getString("Screen_Desc_CursorPos");
				// Shows the raw row and column joined by a comma, for example "5, 10".
				row[1] = ((ECLSDCursor) eclGen).GetRowRaw() + ", " + ((ECLSDCursor) eclGen).GetColRaw();
			}
			else if (eclGen instanceof ECLSDFields) {
				row[0] = HatsPlugin.getString("Screen_Desc_NumFields");
				row[1] = ((ECLSDFields) eclGen).GetNumRaw();
			}
			else if (eclGen instanceof ECLSDInputFields) {
				row[0] = HatsPlugin.getString("Screen_Desc_NumInputFields");
				row[1] = ((ECLSDInputFields) eclGen).GetNumRaw();
			}
			else if (eclGen instanceof ECLSDOIA) {
				row[0] = HatsPlugin.getString("Screen_Desc_OIA");
				row[1] = ((ECLSDOIA) eclGen).GetOIATypeRaw();
			}
			else if (eclGen instanceof ECLSDCustom) {
				row[0] = HatsPlugin.getString("Screen_Desc_Custom");
				row[1] = "TBD";
			}
			else if (eclGen instanceof ECLSDAttrib) {
				row[0] = HatsPlugin.getString("Screen_Desc_Attrib");
				row[1] = "TBD";
			}
			TableItem item = new TableItem(screenDefTable, SWT.LEFT);
			item.setText(row);
		}
	}

	private static String[] convertToStringArray(Vector v) {
		String[] s = new String[v.size()];
		for (int i = 0; i < v.size(); i++) {
			s[i] = (String)(v.elementAt(i));
		}
		return s;
	}

	/**
	 * Stores the caller's Vector reference and redraws the rows, but does not update button
	 * states; call reloadGUI to refresh both.
	 */
	public void setTable(Vector vDesc) {
		vDescriptors = vDesc;
		reloadTable();
	}

	/**
	 * Forwards to the three buttons only, so outside listeners hear button presses in addition to
	 * this class's own handling; table selections are not forwarded.
	 */
	public void addSelectionListener(SelectionListener listener) {
		addButton.addSelectionListener(listener);
		editButton.addSelectionListener(listener);
		removeButton.addSelectionListener(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		addButton.removeSelectionListener(listener);
		editButton.removeSelectionListener(listener);
		removeButton.removeSelectionListener(listener);
	}

	/**
	 * Fired by Enter or by double-clicking a row, so those gestures act like pressing Edit.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		if (e.getSource().equals(screenDefTable))
			editPressed();
	}

	/**
	 * Dispatches on the event source: a table selection only updates the button states, and each
	 * button runs its own action.
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.getSource().equals(screenDefTable)) {
			updateNavigationButtons();
		}
		else if (e.getSource().equals(addButton)) {
			if (bDebug) System.out.println("\tAdd Button pressed");
			addPressed();
		}
		else if (e.getSource().equals(editButton)    ) {
			if (bDebug) System.out.println("\tEdit Button pressed");
			editPressed();
		}
		else if (e.getSource().equals(removeButton)) {
			if (bDebug) System.out.println("\tRemove Button pressed");
			removePressed();
		}
	}

	/**
	 * Edit and Remove are enabled exactly when at least one row is selected; Add is never disabled
	 * here.
	 */
	private void updateNavigationButtons() {
		if (screenDefTable.getSelectionCount() == 0) {
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
		} else {
			editButton.setEnabled(true);
			removeButton.setEnabled(true);
		}
	}

	// mouse listeners
	public void mouseUp(MouseEvent e) {
	}
	public void mouseDown(MouseEvent e) {
	}

	/**
	 * getItem returns null when the click point lies on no row, such as the blank space below the
	 * last item; a double click on a row is handled by widgetDefaultSelected instead.
	 */
	public void mouseDoubleClick(MouseEvent e) {
		if (e.getSource().equals(screenDefTable)) {
			if (screenDefTable.getItem(new Point(e.x, e.y)) == null) {
				// double click on a blank area of the table means add;
				// double click on an item is handled as default selection (edit)
				addPressed();
			}
		}
	}

	// key listeners
	public void keyPressed(KeyEvent e) {
		// The isEnabled check makes the Delete key do nothing when no row is selected, just like
		// the disabled Remove button.
		if (removeButton.isEnabled() && e.character == SWT.DEL) {
			removePressed();	
		}
	}
	public void keyReleased(KeyEvent e) {

	}

	/**
	 * An index of -1 tells the wizard that no existing string is being edited; mode 1 sets page
	 * one's title and message for adding, and editPressed uses mode 2.
	 */
	private void addPressed() {
		wizard.setSelectedStringIndex(-1);
		MacroScreenDefPageOne pg1 = (MacroScreenDefPageOne)wizard.getpage1();
		pg1.setTitleAndMessage(1);
		wizard.showPageOne();
	}

	/**
	 * The table row is used directly as the Vector index; OIA descriptors cannot be edited and
	 * show an error dialog instead.
	 */
	private void editPressed() {
		int row = screenDefTable.getSelectionIndex();
		if (row >= 0) {
			ECLScreenDescriptor eclSD = (ECLScreenDescriptor) vDescriptors.get(row);
			if (eclSD instanceof ECLSDOIA) {
				MessageDialog.openError(getShell(), HatsPlugin.getString("Keep_OIA_title"), HatsPlugin.getString("Keep_OIA_msg"));
				return;
			}
			else {
				// Only text and block descriptors set the wizard's selected string index; other
				// types open page one without changing it.
				if ((eclSD instanceof ECLSDString) || (eclSD instanceof ECLSDBlock))
					wizard.setSelectedStringIndex(row);
				MacroScreenDefPageOne pg1 = (MacroScreenDefPageOne)wizard.getpage1();
				pg1.setTitleAndMessage(2);
				wizard.showPageOne();
			}
		}
		else {
			System.out.println("nothing selected to edit");
		}
	}

	/**
	 * Removal goes through the wizard, which then rebuilds its descriptor indices before the table
	 * is redrawn, so that rows and Vector positions still line up afterwards.
	 */
	private void removePressed() {
		int row = screenDefTable.getSelectionIndex();
		if (row >= 0) {
			ECLScreenDescriptor eclSD = (ECLScreenDescriptor) vDescriptors.get(row);
			// An OIA descriptor cannot be removed; the same error dialog as for editing is shown
			// and nothing changes.
			if (eclSD instanceof ECLSDOIA) {
				MessageDialog.openError(getShell(), HatsPlugin.getString("Keep_OIA_title"), HatsPlugin.getString("Keep_OIA_msg"));
				return;
			}
			else {
				wizard.removeDescriptorFromVector(row);
				wizard.initDescriptorIndices();
				reloadTable();
			}
		}
		else {
			System.out.println("nothing selected to remove");
		}
	}

	/**
	 * Exposes the table widget so callers can read or change its selection directly.
	 */
	public Table getTable() {
		return screenDefTable;
	}

}
