/*
 * A modal dialog lets the user edit a leading-text label and pick an output control for a
 * property, starting from the values in an IOPropDefinedInfo. Callers must set the disabled style,
 * the bidi flags and dijit visibility before the dialog opens, because createDialogArea reads them
 * once to build the text field and the control tree. initFields then fills the field and selects
 * the tree node that matches the stored control type. okPressed copies the results into fields
 * that callers read through the getters after the dialog closes, and the orientation radio buttons
 * shown in bidi mode flip CtrlDir and reshape the label text.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.melvoVio.IOPropDefinedInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.VisualText;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

/**
 * A dialog used to define an output property.
 * 
 */
public class DefineOutputPropDialog extends Dialog implements SelectionListener {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.DefineOutputPropDialog";

	// data
	IProject project;
	/**
	 * Created in createTopGroup, so it is null until createDialogArea has run.
	 */
	VisualText labelField;
	/**
	 * These tree nodes are created by getTreeInput, and initFields compares the stored control
	 * type against them to find the node to select.
	 */
	IOPropertyWidget editBox;
	IOPropertyWidget table;
	IOPropertyWidget listBox;
	IOPropertyWidget passwordBox;
	/**
	 * The three dojo nodes stay null unless showDojoDijits was true when the tree was built.
	 */
	IOPropertyWidget dojoEditBox;
	IOPropertyWidget dojoGrid;
	IOPropertyWidget dojoPasswordBox;
	IOPropertyWidget normalText;
	IOPropertyWidget doNotRender;

	Tree widgetTree;
	TreeViewer widgetTreeViewer;
	/**
	 * Set only by setDisabledStyle, which must run before the dialog opens because getTreeInput
	 * reads these flags once.
	 */
	boolean disableTable;
	boolean disableEditBox;
	boolean disableNormalText;
	boolean disableListBox;
	boolean disablePasswordField;
	Button RTL_scr;
	Button LTR_scr;
	/**
	 * True means right-to-left control orientation; it is seeded from outputPropInfo and changed
	 * by the radio buttons.
	 */
	boolean CtrlDir = false;
	boolean ScrnDir = false;
	boolean isBIDI = false;
	/**
	 * Selects the VisualText path for the label field; isArabic then chooses between two code
	 * pages.
	 */
	private boolean isBidiVisual = false;
	private boolean isArabic = false;
	
	private HatsBIDIServices hatsBidi;

	/**
	 * okPressed wraps visual-mode labels in LRO and PDF, and initFields looks for the leading LRO
	 * to tell how a stored label was saved.
	 */
	public static final String LRO = "\u202D"; // Left to Right override
													// character
	public static final String PDF = "\u202C"; // Pop directional flag
													// character

	private boolean showDojoDijits = false;
	
	// resulting data
	String label;
	/**
	 * Set only by okPressed from the selected node's type, where -1 means do not render.
	 */
	int controlType;
	boolean isDojo = false;
	/**
	 * Starts as the info's value and is replaced in okPressed by the selected node's require
	 * string, which is null for non-dojo nodes.
	 */
	String dojoRequires;
	String controlTypeNls;
	IOPropDefinedInfo outputPropInfo;
	
	public static String DATAGRID_REQUIRES_IMPORT = "dojo.require(\"dojox.grid.DataGrid\");";
	public static String STORE_REQUIRES_IMPORT = "dojo.require(\"dojo.data.ItemFileReadStore\");";

	/**
	 * @param parent
	 */
	public DefineOutputPropDialog(Shell parent, IOPropDefinedInfo outputPropInfo, IProject project) {
		// outputPropInfo must be non-null, since its direction flags and require string are read
		// here.
		super(parent);
		this.project = project;
		disableTable = false;
		disableEditBox = false;
		disableNormalText = false;
		disableListBox = false;
		disablePasswordField = false;
		this.outputPropInfo = outputPropInfo;
		CtrlDir = outputPropInfo.CtrlDir;
		ScrnDir = outputPropInfo.ScrnDir;
		hatsBidi = new HatsBIDIServices();
		dojoRequires = outputPropInfo.dojoRequires;
	}

	/**
	 * @param newShell
	 */
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("Define_output_prop_title"));

	}

	/**
	 * Specifies which table and field control types cannot be selected.
	 * 
	 * @param style
	 *            the disabled style for the dialog (0x2 table, 0x4 list box,
	 *            0x8 edit box, 0x10 password field, 0x20 normal text)
	 */
	public void setDisabledStyle(int style) {
		// Bits only set flags and never clear them, so repeated calls accumulate; for example,
		// style 0x0A (2|8) disables both table and edit box.
		if ((style & 2) == 2)
			disableTable = true;

		if ((style & 8) == 8)
			disableEditBox = true;

		if ((style & 0x20) == 0x20)
			disableNormalText = true;

		if ((style & 4) == 4)
			disableListBox = true;

		if ((style & 0x10) == 0x10)
			disablePasswordField = true;
	}

	/**
	 * @param parent
	 * @return Control
	 */
	public Control createDialogArea(Composite parent) {

		// Create the composite
		Composite composite = (Composite) super.createDialogArea(parent);
		// Initialize the composite
		GridLayout layout = new GridLayout();
		// The order of the following calls matters: initFields needs both labelField and the tree
		// nodes, so it must run after both groups are built.
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(composite, SWT.WRAP | SWT.LEFT);
		GridData gridData = new GridData();
		// With SWT.WRAP this width makes the instruction text wrap instead of widening the dialog.
		gridData.widthHint = 450;
		label.setLayoutData(gridData);
		label.setText(HatsPlugin.getString("Define_output_prop_dlg_inst"));
		createTopGroup(composite);
		createMiddleGroup(composite);
		initFields();

		return composite;
	}

	/**
	 * @param parent
	 */
	protected void createTopGroup(Composite parent) {
		// Create a composite that contains the leading text field
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Create the label
		Label label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("Leading_text"));
		// In visual bidi mode the field itself stays left-to-right and VisualText reverses the
		// text according to CtrlDir.
		if (isBIDI && isBidiVisual) {
			labelField = new VisualText(composite, SWT.BORDER | SWT.LEFT_TO_RIGHT);
			labelField.setCodePage(isArabic?420:424);
			labelField.setFieldReverse(CtrlDir, null);
		}
		else {
			labelField = new VisualText(composite, SWT.BORDER);
			// In logical bidi mode the widget orientation follows CtrlDir directly.
			if(isBIDI) {
				labelField.setOrientation(CtrlDir?SWT.RIGHT_TO_LEFT:SWT.LEFT_TO_RIGHT);
			}
		}
		InfopopUtil.setHelp(labelField, "com.ibm.hats.doc.hats3421");
		GridData gridData = new GridData();
		gridData.widthHint = 200;
		labelField.setLayoutData(gridData);
	}

	/**
	 * @param parent
	 */
	protected void createMiddleGroup(Composite parent) {
		// Create a composite that contains the output control tree
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("Output_control"));
		// Create the widget tree
		Tree tree = new Tree(composite, SWT.SINGLE | SWT.H_SCROLL
    		    | SWT.V_SCROLL | SWT.BORDER);
		widgetTreeViewer = new TreeViewer(tree);
		widgetTreeViewer.setContentProvider(new IOPropertyWidgetTreeContentProvider());
		widgetTreeViewer.setLabelProvider(new IOPropertyWidgetTreeLabelProvider());
		// getTreeInput also assigns the node fields, so they exist only after this call.
		widgetTreeViewer.setInput(getTreeInput());
		// Expanding every category shows all selectable controls without extra clicks.
		widgetTreeViewer.expandAll();
		widgetTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection leaves the OK button and label field as they were.
				if(event.getSelection().isEmpty()) return;
			    if (event.getSelection() instanceof IStructuredSelection) {
			        IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			        if (selection != null) {
			        	// getButton returns null while the dialog area is still being built,
			        	// because Dialog creates the button bar afterwards; the initial selection
			        	// made by initFields hits this case.
			        	Button okButton = getButton(IDialogConstants.OK_ID);
			        	Object element = selection.getFirstElement();
			        	// Category nodes disable OK, which keeps okPressed from seeing anything
			        	// but an IOPropertyWidget as the first element.
			        	if(element instanceof IOPropertyWidgetCategory) {
			        		if(okButton != null) {
			        			okButton.setEnabled(false);
			        		}
			        	} else if(element instanceof IOPropertyWidget) {
			        		IOPropertyWidget childPropertyWidget = (IOPropertyWidget)element;
			        		if(okButton != null) {
			        			okButton.setEnabled(true);
			        		}
			        		// Type -1 is the do-not-render node, so there is no leading text to
			        		// edit.
			        		if(childPropertyWidget.getType() == -1) {
			        			labelField.setEnabled(false);
			        		} else {
			        			labelField.setEnabled(true);
			        		}
			        	}
			        }
			    }
			}
		});
		InfopopUtil.setHelp(tree, "com.ibm.hats.doc.hats3435");
		// Initialize the orientation radio buttons
		if (isBIDI) {
			Composite bidi_panel = new Composite(parent, 1024);
			GridLayout layout1 = new GridLayout();
			layout1.numColumns = 3;
			bidi_panel.setLayout(layout1);
			Label bidi_label = new Label(bidi_panel, SWT.LEFT);
			bidi_label.setText(HatsPlugin.getString("Output_Control_Orientation"));
			LTR_scr = createControlType(bidi_panel, HatsPlugin.getString("LTR_Direction"));
			InfopopUtil.setHelp(LTR_scr, "com.ibm.hats.doc.hats3431");
			RTL_scr = createControlType(bidi_panel, HatsPlugin.getString("RTL_Direction"));
			InfopopUtil.setHelp(RTL_scr, "com.ibm.hats.doc.hats3431");
			// The radio buttons start from CtrlDir: false selects LTR, true selects RTL.
			LTR_scr.setSelection(!CtrlDir);
			RTL_scr.setSelection(CtrlDir);
		}
	}
	
	private IOPropertyWidgetCategory getTreeInput() {
		IOPropertyWidgetCategory root = new IOPropertyWidgetCategory();
		// html category
		IOPropertyWidgetCategory html = new IOPropertyWidgetCategory(
		    HatsPlugin.getString("HTML_category"), IOPropertyWidgetCategory.TYPE_HTML);
		// Type codes used by this dialog are 5 table, 3 list box, 0 edit box, 4 password, 8 grid,
		// 6 normal text and -1 do not render; okPressed and initFields rely on the same values.
		table = new IOPropertyWidget(HatsPlugin.getString("Table_control"), 5);
		listBox = new IOPropertyWidget(HatsPlugin.getString("List_box_control"), 3);
		editBox = new IOPropertyWidget(HatsPlugin.getString("Edit_box_control"), 0);
		passwordBox = new IOPropertyWidget(HatsPlugin.getString("Password_field_control"), 4);
		if(!disableTable)
			html.addWidget(table);
		if(!disableListBox)
			html.addWidget(listBox);
		if(!disableEditBox)
			html.addWidget(editBox);
		if(!disablePasswordField)
			html.addWidget(passwordBox);
		// dojo category
		IOPropertyWidgetCategory dijits = null;
		if(showDojoDijits) {
			dijits = new IOPropertyWidgetCategory(
					HatsPlugin.getString("Dojo_category"), IOPropertyWidgetCategory.TYPE_DOJO);
			dojoGrid = new IOPropertyWidget(HatsPlugin.getString("Grid_control"), 8, DATAGRID_REQUIRES_IMPORT);
			dojoEditBox = new IOPropertyWidget(HatsPlugin.getString("Text_box_control"), 0, "dojo.require(\"dijit.form.TextBox\");");
			dojoPasswordBox = new IOPropertyWidget(HatsPlugin.getString("Password_field_control"), 4, "dojo.require(\"dijit.form.TextBox\");");
			// Dijits reuse the HTML disable flags, and there is no list box dijit.
			if(!disableTable)
				dijits.addWidget(dojoGrid);
			if(!disableEditBox)
				dijits.addWidget(dojoEditBox);
			if(!disablePasswordField)
				dijits.addWidget(dojoPasswordBox);	
		}
		// other category
		IOPropertyWidgetCategory other = new IOPropertyWidgetCategory(
				HatsPlugin.getString("Other_category"), IOPropertyWidgetCategory.TYPE_OTHER);
		normalText = new IOPropertyWidget(HatsPlugin.getString("Normal_text_control"), 6);
		doNotRender = new IOPropertyWidget(HatsPlugin.getString("Do_not_render"), -1);
		if(!disableNormalText)
			other.addWidget(normalText);
		// doNotRender is always added, so the other category is never empty and the root always
		// has at least one category.
		other.addWidget(doNotRender);
		// root
		if(!html.getWidgets().isEmpty())
			root.addCategory(html);
		if(dijits != null && !dijits.getWidgets().isEmpty())
			root.addCategory(dijits);
		if(!other.getWidgets().isEmpty())
			root.addCategory(other);	
		return root;
	}	
	
	public boolean isBIDI() {
		return isBIDI;
	}
	public void setBIDI (boolean isBIDI) {
		this.isBIDI = isBIDI;
	}

	public boolean isBidiVisual() {
		return isBidiVisual;
	}
	
	public void setBidiVisual(boolean isBidiVisual, boolean isArabic) {
		this.isBidiVisual = isBidiVisual;
		this.isArabic = isArabic;
	}
	
	private Button createControlType(Composite composite, String text) {
		Button button = new Button(composite, SWT.RADIO);
		button.setText(text);
		GridData gridData = new GridData();
		gridData.horizontalIndent = 20;
		button.setLayoutData(gridData);
		// Both radio buttons report to this dialog's widgetSelected.
		button.addSelectionListener(this);
		return button;
	}

	/**
	 * @param event
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Event handler for the orientation radio buttons.
	 * 
	 * @param event
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;

		// Clicking the direction that is already active returns early, so the label text is not
		// converted a second time.
		if (w == LTR_scr) {
			if ( ! CtrlDir ) {
				return;
			} else {
				CtrlDir = false;
			}

		} else {
			if (w == RTL_scr) {
				if ( CtrlDir ) {
					return;
				} else {
					CtrlDir = true;
				}

			}
		}
		// The direction change is applied only in bidi mode, where the radio buttons exist.
		if (isBIDI) {
			if(isBidiVisual) {
				// In visual mode the widget orientation is cleared and VisualText takes the new
				// direction instead.
				labelField.setOrientation(SWT.NONE);
				labelField.setVisualOrientation(CtrlDir?SWT.RIGHT_TO_LEFT:SWT.LEFT_TO_RIGHT);
			} else {	
				labelField.setOrientation(CtrlDir?SWT.RIGHT_TO_LEFT:SWT.LEFT_TO_RIGHT);
				// In logical mode the text goes through a logical-to-visual and visual-to-logical
				// round trip whose flags depend on the new direction, and the result is written
				// back.
				String str = labelField.getText();
				if (CtrlDir) {
					str = hatsBidi.convertLogicalToVisual(str, true, true);
					str = hatsBidi.convertVisualToLogical(str, true, false);
				} else {
					str = hatsBidi.convertLogicalToVisual(str, false, true);
					str = hatsBidi.convertVisualToLogical(str, true, true);
				}
				labelField.setText(str);
			}
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// cache the label
		label = labelField.getText();
		// The LRO...PDF wrapper marks a visual-mode label so initFields can detect it and convert
		// it when the dialog is opened again.
		if(isBIDI && isBidiVisual) {
			label = LRO + label + PDF;
		}
		IOPropertyWidget selectedWidget = null;
		IStructuredSelection selection = (IStructuredSelection) widgetTreeViewer.getSelection();
		if(selection!=null) {
			// This cast relies on OK being disabled while a category node is selected.
			selectedWidget = (IOPropertyWidget)selection.getFirstElement();
		}
		if(selectedWidget != null) {
			controlType = selectedWidget.getType();
			dojoRequires = selectedWidget.getRequires();
			// Only the dojo nodes were built with a require string, so its presence decides
			// isDojo.
			if(dojoRequires != null) {
				isDojo = true;
			} else {
				isDojo = false;
			}
			// For example, the dojo text box has type 0 and a require string, so isDojo is true
			// and the dojo edit box name is chosen; a type not listed leaves controlTypeNls
			// unchanged.
			switch(controlType) {
			case -1:
				controlTypeNls = HatsPlugin.getString("Undefined_control");
				break;
			case 0:
				if(isDojo)
					controlTypeNls = HatsPlugin.getString("Dojo_edit_box_control");
				else
					controlTypeNls = HatsPlugin.getString("Edit_box_control");
				break;
			case 3:
				controlTypeNls = HatsPlugin.getString("List_box_control");
				break;
			case 4:
				if(isDojo)
					controlTypeNls = HatsPlugin.getString("Dojo_password_field_control");
				else
					controlTypeNls = HatsPlugin.getString("Password_field_control");
				break;
			case 5:
				controlTypeNls = HatsPlugin.getString("Table_control");
				break;
			case 6:
				controlTypeNls = HatsPlugin.getString("Normal_text_control");
				break;
			case 8:
				controlTypeNls = HatsPlugin.getString("Dojo_grid_control");
				break;
			}
		}
		// The result fields must be filled before this call, which sets the OK return code and
		// closes the dialog.
		super.okPressed();
	}

	protected void initFields() {
		// label
		String label = outputPropInfo.label;
		
		
		// outputPropInfo.label must be non-null. For example, LRO+"abc"+PDF becomes "abc" with
		// wasVisual true; a label with LRO but no trailing PDF loses only the LRO.
		boolean wasVisual = label.startsWith(LRO);
		if (wasVisual) {
			label = label.substring(LRO.length());
			if (label.endsWith(PDF))
				label = label.substring(0,label.length() - PDF.length());
		}
		
		// Each branch converts a label stored in the other mode into the current mode once when
		// the dialog opens; nothing is converted when isBIDI is false.
		if (isBIDI) {
			if (isBidiVisual && !wasVisual) 
				label = hatsBidi.convertLogicalToVisual(label, true, true);
			if (!isBidiVisual && wasVisual)
				label = hatsBidi.convertVisualToLogical(label, true, true);
		}

		// The field receives the label already converted to the current bidi mode.
		labelField.setText(label);
		// control type
		Object selection = null;
		// isDojo decides between the HTML and dojo node for types 0 and 4; any unlisted type,
		// including -1, falls through to doNotRender.
		if(outputPropInfo.controlType == 5)
			selection = table;
		else if(outputPropInfo.controlType == 3)
			selection = listBox;
		else if(outputPropInfo.controlType == 0) {
			selection = editBox;
			if(outputPropInfo.isDojo)
				selection = dojoEditBox;
		}
		else if(outputPropInfo.controlType == 4) {
			selection = passwordBox;
			if(outputPropInfo.isDojo)
				selection = dojoPasswordBox;
		} else if(outputPropInfo.controlType == 8)
			selection = dojoGrid;
		else if(outputPropInfo.controlType == 6)
			selection = normalText;
		else
			selection = doNotRender;
		// The chosen node can be null, for example type 8 when dijits were hidden; in that case
		// nothing is selected.
		if(selection!= null)
			widgetTreeViewer.setSelection(new StructuredSelection(selection), true);
	}

	/**
	 * Null until okPressed runs, so it stays null when the dialog is cancelled.
	 */
	public String getLabel() {
		return label;
	}

	public int getControlType() {
		return controlType;
	}

	/**
	 * After a cancel this still holds the value copied from outputPropInfo.
	 */
	public String getDojoRequires() {
		return dojoRequires;
	}
	
	public boolean isDojo() {
		return isDojo;
	}
	
	public String getControlTypeNls() {
		return controlTypeNls;
	}

	public boolean getScrnDir() {
		return ScrnDir;
	}

	public void setScrnDir(boolean sd) {
		ScrnDir = sd;
	}

	/**
	 * Reflects radio-button changes even when the dialog was cancelled.
	 */
	public boolean getCtrlDir() {
		return CtrlDir;
	}
	
	/**
	 * Takes effect only if called before the dialog area is created.
	 */
	public void setShowDojoDijits(boolean show) {
		this.showDojoDijits = show;
	}
	public boolean getShowDojoDijits() {
		return this.showDojoDijits;
	}
}
