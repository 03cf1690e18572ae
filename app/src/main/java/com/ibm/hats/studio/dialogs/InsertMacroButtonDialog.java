/*
 * Shows a project's macros in a table so the user can pick which to insert, and offers a display
 * style of buttons, links or a drop-down list. The constructor flag picks one of two modes: a
 * checkbox table with select-all and deselect-all buttons, or a single-selection table with the
 * first macro preselected and only button and link styles. createDialogArea builds the
 * description, the table and the style combo, then loads the macros. verifyComplete keeps OK
 * enabled only while at least one macro is checked or selected. On OK, the chosen macros and style
 * index go into a MacroInsertInfo, and the style is saved under "DISPLAY_AS" for the next dialog;
 * callers read the result through getMacroInsertInto or getMacroFactory once the dialog closes.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.MacroInsertInfo;
import com.ibm.hats.studio.pdext.factories.MacroFactory;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Shows up a list of macros to allow a user select/deselect from the list.
 * 
 */

public class InsertMacroButtonDialog extends Dialog implements ICheckStateListener, SelectionListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.InsertMacroButtonDialog";

	/**
	 * fillTableViewer uses this project to get the macro names and again to load each macro by the
	 * project's name.
	 */
	IProject project;

	/**
	 * Holds a plain TableViewer in single mode or a CheckboxTableViewer otherwise, and stays null
	 * until createDialogArea runs, which verifyComplete checks for.
	 */
	TableViewer tableViewer;
	private Combo displayType;
	/**
	 * Stays null until createButtonsForButtonBar runs, so enableOkBtn must guard against null.
	 */
	Button okBtn;
	/**
	 * selectAll and deselectAll are created only in multi-select mode and stay null in single
	 * mode, which is why createDialogArea tests selectAll before adding it to the tab order.
	 */
	Button selectAll;
	Button deselectAll;

	/** TAB order listener. */
	TabOrderListener tabListener = new TabOrderListener();

	/** Label for macro list explanation text */
	Label description;

	/** Object containing actual information configuring macro insert */
	private MacroInsertInfo macroInsertInfo;
	
	/**
	 * When true there is no checkbox column, only one row can be selected, the combo offers just
	 * two styles, and the description text and widths change.
	 */
	private final boolean allowOneSelectionOnly;

	/**
	 * Constructor for InsertMacroButtonDialog.
	 * 
	 * @param parent
	 *            parent
	 * @param project 
	 * 			  where macros are stored
	 */
	public InsertMacroButtonDialog(Shell parent, IProject project) {
		// Defaults to the multi-select checkbox mode.
		this(parent, project, false);
	}

	/**
	 * Constructor for InsertMacroButtonDialog.
	 * 
	 * @param parent
	 *            parent
	 * @param allowOneSelectionOnly 
	 * 			  set to true if you only allow one selection of many others provided
	 */
    public InsertMacroButtonDialog(Shell parent, IProject project, boolean allowOneSelectionOnly) {
    	super(parent);
        this.project = project;
        this.allowOneSelectionOnly = allowOneSelectionOnly;
        // Filled only in okPressed, so before OK is pressed the getters return these default
        // values.
        macroInsertInfo = new MacroInsertInfo(); // default values
    }
	/**
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("Insert_macro_button_title"));
		newShell.setImage(HatsPlugin.getImage("images/insertMacro.gif"));
	}

	/**
	 * @see Dialog#createButtonsForButtonBar(Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {

		// OK is the default button and is kept in a field so enableOkBtn can toggle it.
		okBtn = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		tabListener.addNode(getButton(IDialogConstants.CANCEL_ID), description, null);

		// JFace builds the dialog area before the button bar, so the earlier verifyComplete call
		// found okBtn null and did nothing; this call applies the real enable state once OK
		// exists.
		verifyComplete();
	}

	/**
	 * Creates the controls for the dialog.
	 * 
	 * @param parent
	 *            The parent composite.
	 * @return The composite containing the controls.
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);


		// Each spacer is an empty full-width label that leaves one text line of gap between
		// sections.
		createSpace(composite);
		description = createDescriptionArea(composite);		
		createSpace(composite);
		Table table = createTableViewer(composite);		
		createSpace(composite);
		createStyleSelection(composite);
		
		
		// The table is linked to the description label, and select-all, when present, is linked to
		// the table, forming one chain of focus with the Cancel entry.
		tabListener.addNode(table, null, description);
		if (selectAll!=null)
		{
			tabListener.addNode(selectAll, null, table);
		}
		
		
		// Must run after createTableViewer because it sets input on tableViewer, and in single
		// mode its preselection is what verifyComplete then sees.
		fillTableViewer();
		verifyComplete();	

		return composite;
	}
	
	/** Creates empty space for GUI layout */
	private void createSpace(Composite parent)
	{
		Label label = new Label(parent, SWT.LEFT);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	
	}
	
	/** Creates label describing what screen does */
	private Label createDescriptionArea(Composite parent)
	{
		Label label = new Label(parent, SWT.LEFT | SWT.WRAP);
		label.setText(HatsPlugin.getString(allowOneSelectionOnly? "Insert_rcp_macro_button_desc" : "Insert_macro_button_desc"));
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		// The widths match the table's columns: 150 + 215 = 365 for single mode, plus the 20-pixel
		// checkbox column gives 385.
		gridData.widthHint = allowOneSelectionOnly? 365 : 385;
		label.setLayoutData(gridData);
		return label;
	}
	
	/** create table viewer, configure all graphical components and listeners */
	private Table createTableViewer(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
		// Table Creation
		Table table;
		if (allowOneSelectionOnly)
        {
        	// Without SWT.CHECK there are no checkboxes, and SWT.SINGLE allows one selected row.
        	table = new Table(composite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);        	
        }
		else
		{
        	table = new Table(composite, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION);        	
		}
		table.setHeaderVisible(true);
		table.setLinesVisible(true);		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		int itemHeight = table.getItemHeight();
		// Sizes the table to show ten rows; a row height of 18 pixels gives a hint of 180.
		gridData.heightHint = itemHeight * 10;
		table.setLayoutData(gridData);
		// Row clicks reach widgetSelected, and double-click or Enter reaches
		// widgetDefaultSelected.
		table.addSelectionListener(this);
		
		if (!allowOneSelectionOnly)
		{
			// Adds a narrow, headerless, fixed-width first column that the label provider leaves
			// blank, so only the checkbox appears there.
			TableColumn TCcheckbox = new TableColumn(table, SWT.CENTER);
			TCcheckbox.setWidth(20);
			TCcheckbox.setResizable(false);
		}
		
		TableColumn TCname = new TableColumn(table, SWT.LEFT);
		TCname.setText(HatsPlugin.getString("Macro_name"));		 //$NON-NLS-1$
		TCname.setWidth(150);
		
		TableColumn TCdesc = new TableColumn(table, SWT.LEFT);
		TCdesc.setText(HatsPlugin.getString("Macro_description")); //$NON-NLS-1$
		TCdesc.setWidth(215);
		
		
		// Table Viewer Creation
		tableViewer = allowOneSelectionOnly? new TableViewer(table) : new CheckboxTableViewer(table);			
		tableViewer.setContentProvider(new MacroListContentProvider());
		tableViewer.setLabelProvider(new MacroListLabelProvider());
		
		// Checking or unchecking a row calls checkStateChanged, which reruns verifyComplete.
		if (tableViewer instanceof CheckboxTableViewer)
		{
			((CheckboxTableViewer)tableViewer).addCheckStateListener(this);
		}
		
		if (!allowOneSelectionOnly)
		{
			Composite buttonComposite = new Composite(composite, SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			buttonComposite.setLayout(layout);
	        
			selectAll = new Button(buttonComposite, SWT.PUSH);
			selectAll.setText(HatsPlugin.getString("Host_keypad_select_all_button"));
			selectAll.addSelectionListener(this);
	        
			deselectAll = new Button(buttonComposite, SWT.PUSH);
			deselectAll.setText(HatsPlugin.getString("Host_keypad_deselect_all_button"));
			deselectAll.addSelectionListener(this);
		}
		
		return table;
	}
    
    /** creates the combo for picking buttons, links or a drop-down list */
    private void createStyleSelection(Composite parent) {
        Composite group = new Composite(parent, SWT.NONE);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        group.setLayout(new GridLayout(2, false));

        Label label = new Label(group, SWT.LEFT);
        label.setText(HatsPlugin.getString("APP_KEYPAD_DISPLAY_AS"));
        
        // Create the display style combo
        displayType = new Combo(group, SWT.READ_ONLY);
        GridData gridData = new GridData();
        gridData.widthHint = allowOneSelectionOnly ?  100 : 160;
		displayType.setLayoutData(gridData);
        if (allowOneSelectionOnly)
        {
            displayType.add(HatsPlugin.getString("Host_keypad_button"));
            displayType.add(HatsPlugin.getString("Host_keypad_link"));
            	
        }
        else
        {
            displayType.add(HatsPlugin.getString("Host_keypad_buttons"));
            displayType.add(HatsPlugin.getString("Host_keypad_links"));
            displayType.add(HatsPlugin.getString("Drop_down_list"));	
        }

        // Initialize the default (previously stored)
        String displayAsStr = HatsPlugin.getDefault().getDialogSettings().get("DISPLAY_AS");
        int index = 0;
        if (allowOneSelectionOnly)
        {
        	// Single mode has only two entries, so a saved "DropdownList" falls back to index 0.
        	index = "Link".equals(displayAsStr) ? 1 : 0;
        }
        else
        {
        	// Any other or missing value selects index 0, the buttons style.
        	index = "Link".equals(displayAsStr) ? 1 
        			  : "DropdownList".equals(displayAsStr) ? 2 : 0;
        }    
        displayType.select(index);

        InfopopUtil.setHelp(displayType, "com.ibm.hats.doc.hats1704");
    }	
    
	/** Fills tableviewer input, 
	 *  toggles text to bidi if needed */
	private void fillTableViewer()
	{
		// Yields macro names; on null the table gets no input, stays empty, and OK remains
		// disabled.
		Vector v = StudioFunctions.getMacros(project); 
		if (v == null) 
			return;
		Enumeration enumMacro = v.elements();
		HMacro[] macros = new HMacro[v.size()];
		int i = 0;
		while (enumMacro.hasMoreElements()) {
			String name = (String) enumMacro.nextElement();

			ResourceLoader loader = new ResourceLoader(new StudioResourceProvider());
			HMacro macro = null;
			// A macro that throws while loading or comes back null is skipped; for example, five
			// names with one failure leave i at 4.
			try {
				macro = loader.getMacro(project.getName(), name);
			} catch (Exception e) {
			}
			
			if (macro != null) {
				macros[i++] = macro;
			}
		}
		// drop the slots left empty by macros that could not be loaded
		macros = Arrays.copyOf(macros, i);

		// MacroListContentProvider expects exactly this HMacro[] as input.
		tableViewer.setInput(macros);
		
		// format for bidi
		if (StudioFunctions.isBidiLocale()) {
			Table table = tableViewer.getTable();
			TableItem[] items = table.getItems();
			if (null != items) {
				for (int j=0; j<items.length; j++) {
					// Rewrites the text in table column 1 through TextProcessor with the path
					// delimiters, so it displays in the right bidi order.
					items[j].setText(1, TextProcessor.process(items[j].getText(1), StudioFunctions.PATH_DELIMITERS));
				}
			}
		}
		// Preselecting the first macro lets OK start enabled in single mode; with no macros
		// nothing is selected and OK stays disabled.
		if (allowOneSelectionOnly && macros.length > 0)
		{
			// default selection
			tableViewer.setSelection(new StructuredSelection(new Object[] {macros[0]}));
		}
	}	

	/**
	 * Returns the viewer input as the rows, so setInput must be given an HMacro[].
	 */
	class MacroListContentProvider implements IStructuredContentProvider {

		public MacroListContentProvider() {
		}

		/**
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/**
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer,
		 *      Object, Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
		 */
		public Object[] getElements(Object inputElement) {
			return ((HMacro[]) inputElement);
		}
	}

	class MacroListLabelProvider implements ITableLabelProvider {

		public MacroListLabelProvider() {
		}

		/**
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(Object,
		 *      int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(Object,
		 *      int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (allowOneSelectionOnly)
			{
				// Single mode has no checkbox column, so the index is shifted to the same logical
				// numbering: table column 0 becomes 1 (name) and column 1 becomes 2 (description).
				columnIndex++;
			}
			if (columnIndex == 0) {
				// Logical column 0 is the checkbox column and shows no text.
				return ""; //$NON-NLS-1$
			}
			HMacro macro = (HMacro) element;
			if (columnIndex == 1) {
				return macro.getName();
			} else if (columnIndex == 2) {
				return macro.getDescription();
			}

			return null;
		}

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener) {
		}

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose() {
		}

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(Object,
		 *      String)
		 */
		public boolean isLabelProperty(Object element, String property) {
			// Returning true makes the viewer relabel an element on any property change.
			return true;
		}

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener) {
		}
	}


	/**
	 * Run through the elements of the table and make sure that at least one is checked
	 * 
	 */
	public void verifyComplete() {
		// Before the table exists there is nothing to choose, so OK is disabled.
		if (tableViewer == null) {
			enableOkBtn(false);
			return;
		}

		// depending on viewer type things must be handled very differently
		if (tableViewer instanceof CheckboxTableViewer)
		{
			if (((CheckboxTableViewer)tableViewer).getCheckedElements().length > 0) 
			{ 
				enableOkBtn(true);
			} 
			else
			{
				enableOkBtn(false);
			}
		}
		else
		{
			boolean enabled = false;
			// In single mode OK depends on a non-empty structured selection rather than on checked
			// rows.
			ISelection selection = tableViewer.getSelection();
			if (selection != null && selection instanceof StructuredSelection) 
			{
				Object[] objs = ((StructuredSelection)selection).toArray();
				if (objs != null && objs.length > 0) 
				{ 
					enabled = true;
				}
			}
			enableOkBtn(enabled);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		Object[] elements = null;
		if (tableViewer instanceof CheckboxTableViewer)
		{
			// Multi mode returns the checked rows, which can differ from the highlighted
			// selection.
			elements = ((CheckboxTableViewer)tableViewer).getCheckedElements();
		}
		else
		{
			elements = ((StructuredSelection)tableViewer.getSelection()).toArray();
		}
		
		int i = displayType.getSelectionIndex();
		// Index 0 means button, 1 link and 2 drop-down list; the same mapping is saved below and
		// read back in createStyleSelection.
		macroInsertInfo.setDisplayedAs(i);
		// Save the selection for future dialogs
		HatsPlugin.getDefault().getDialogSettings().put("DISPLAY_AS",
				i == 0 ? "Button" : (i == 1 ? "Link" : "DropdownList"));

		macroInsertInfo.setMacros(Arrays.asList(elements));
		// The base okPressed sets the OK return code and closes the dialog.
		super.okPressed();
	}

	/**
	 * Manages whether or not the ok button is enabled (i.e., clickable).
	 * 
	 * @param enable
	 *            true if the ok button should be enabled
	 */
	private void enableOkBtn(boolean enable) {
		if (okBtn == null)
			return;
		okBtn.setEnabled(enable);
	}
	
	/**
	 * Creates macro factory object based on values set on this dialog.
	 * 
	 * @return macro factory object 
	 */
	public MacroFactory getMacroFactory()
	{
		// Each call wraps the shared macroInsertInfo in a new factory, so it reflects the user's
		// choices only after okPressed.
		return new MacroFactory(macroInsertInfo);
	}
	
	public MacroInsertInfo getMacroInsertInto() {
		return macroInsertInfo;
	}
	
	// ---------------------------------------------
	// SelectionListener for tables
	// ---------------------------------------------

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		verifyComplete();
	}
	
	/**
	 * Handles the select all and deselect all buttons and table selections.
	 * 
	 * @see SelectionListener#widgetSelected
	 */
	public void widgetSelected(SelectionEvent e) {
		// Select-all checks every row and enables OK directly, and deselect-all unchecks them all
		// and disables it, without going through verifyComplete.
		if (e.widget == selectAll)
		{
			((CheckboxTableViewer)tableViewer).setAllChecked(true);
			okBtn.setEnabled(true);
		} 
		else if (e.widget == deselectAll)
		{
			((CheckboxTableViewer)tableViewer).setAllChecked(false);
			okBtn.setEnabled(false);
		}
		else if ((e.item instanceof TableItem))
		{
			// A row click in either mode rechecks completeness; in single mode this is how a
			// selection change updates OK.
			verifyComplete();
		}
	}

	/**
	 * Toggles the check state of the selected macro.
	 * 
	 * @see SelectionListener#widgetDefaultSelected
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Double-click or Enter toggles the check on the first selected row in multi mode; in
		// single mode it only rechecks completeness.
		IStructuredSelection sel = (IStructuredSelection) tableViewer.getSelection();
		if (!sel.isEmpty() && tableViewer instanceof CheckboxTableViewer) {
			((CheckboxTableViewer)tableViewer).setChecked(sel.getFirstElement(),
												!((CheckboxTableViewer)tableViewer).getChecked(sel.getFirstElement()));
		}
		verifyComplete();
	}


}
