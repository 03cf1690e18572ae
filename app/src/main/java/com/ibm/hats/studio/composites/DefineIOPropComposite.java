/*
 * Shows a table of a macro's input or output properties and lets the user open a define dialog to
 * choose how each property is displayed. The constructor builds the table and Define button, then
 * copies the supplied Vector into the propInfo array, which the table rows mirror index for index.
 * Selection, double-click and button events all lead to definePressed, which writes the dialog's
 * choices back into both propInfo and the matching row. When bidirectional support is on, a third
 * Direction column shows each property's direction, which setCtrlDirByMacro can also fill from the
 * macro's prompt and extract data.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.DefineInputPropDialog;
import com.ibm.hats.studio.dialogs.DefineOutputPropDialog;
import com.ibm.hats.studio.melvoVio.IOPropDefinedInfo;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Widget;

public class DefineIOPropComposite 
	extends Composite 
	implements SelectionListener, MouseListener
{
	
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.DefineIOPropComposite"; //$NON-NLS-1$
	
	/**
	 * Page kinds passed as propType; isInputType treats values 0 through 5 as input and all others
	 * as output, e.g. INSERT_STRUTS_INPUT (3) is input and CREATE_MODEL1_OUTPUT (6) is output.
	 */
	public static final int CREATE_MODEL1_INPUT = 0;
	public static final int CREATE_STRUTS_INPUT = 1;
	public static final int INSERT_MODEL1_INPUT = 2;
	public static final int INSERT_STRUTS_INPUT = 3;
	public static final int CREATE_JSF_INPUT = 5;
	public static final int CREATE_MODEL1_OUTPUT = 6;
	public static final int CREATE_STRUTS_OUTPUT = 7;
	public static final int INSERT_MODEL1_OUTPUT = 8;
	public static final int INSERT_STRUTS_OUTPUT = 9;
	public static final int CREATE_JSF_OUTPUT = 10;
	
	/**
	 * Control kind codes; setCtrlDirByMacro compares an entry's controlType with TABLE_CONTROL to
	 * pick which name it looks up in the macro.
	 */
	public static final int EDIT_BOX_CONTROL = 0;
	public static final int RADIO_LIST_CONTROL = 1;
	public static final int CHECK_BOX_CONTROL = 2;
	public static final int LIST_BOX_CONTROL = 3;
	public static final int PASSWORD_FIELD_CONTROL = 4;
	public static final int TABLE_CONTROL = 5;
	public static final int NORMAL_TEXT_CONTROL = 6;
	public static final int COMBO_BOX_CONTROL = 7;
	public static final int GRID_CONTROL = 8;
	
	public static final int GET_FROM_GV = 9;
	
	public static final int UNDEFINED_CONTROL = -1;
	
	/**
	 * One row per propInfo entry in the same order, so a row index is also an index into propInfo.
	 */
	Table propList;
	Button defineBtn;
	/**
	 * Page kind from the constants above; it decides input versus output, the selection mode, the
	 * help id and the disabled style passed to the dialogs.
	 */
	int propType;
	IProject project;
	/**
	 * Filled by setPropInfo; the dialogs' results are written into these entries in place, and
	 * getPropInfo returns this same array.
	 */
	IOPropDefinedInfo [] propInfo;
	
	/**
	 * Only stored and returned by its getter and setter.
	 */
	private boolean ScrnDir = false;
	
	public DefineIOPropComposite (
			Composite parent, 
			IProject project, 
			Vector propInfo,
			int propType,
			boolean isBIDI) 
	{				
		super (parent, SWT.NONE);		
		this.propType = propType;
		this.project = project;
		// isBIDI must be set before createControl, which reads it to decide on the Direction
		// column; Java runs the field initializers further down before this body, so they do not
		// reset it.
		this.isBIDI = isBIDI;
		// The table must exist before setPropInfo, because fillTable adds rows to it.
		createControl();
		setPropInfo(propInfo);
	}
	
	private boolean showDojoDijits=false;
	
	protected void createControl() 
	{
		GridLayout layout = new GridLayout();
		layout.numColumns=2;
		setLayout(layout);
		// Input tables allow one selected row; output tables allow several, which widgetSelected
		// restricts further.
		if (isInputType())
			propList = new Table(this, SWT.SINGLE|SWT.BORDER|SWT.FULL_SELECTION);
		else
			propList = new Table(this, SWT.MULTI|SWT.BORDER|SWT.FULL_SELECTION);
		TableLayout tablayout = new TableLayout();		
		propList.setLayout(tablayout);
		propList.setHeaderVisible(true);
		propList.setLinesVisible(true);
		GridData gridData = new GridData();
		gridData.widthHint = 350;
		// About ten rows tall at the current item height.
		gridData.heightHint = propList.getItemHeight() *  10;
		propList.setLayoutData(gridData);
		propList.addSelectionListener(this);
		propList.addMouseListener(this);
				
		TableColumn col1 = new TableColumn(propList, SWT.LEFT);		
		if (isInputType())
			col1.setText(HatsPlugin.getString("Input_name")); //$NON-NLS-1$
		else	
			col1.setText(HatsPlugin.getString("Output_name")); //$NON-NLS-1$			
		ColumnLayoutData cld1 = new ColumnWeightData(40,true);
		tablayout.addColumnData(cld1);
		
		TableColumn col2 = new TableColumn(propList, SWT.LEFT);		
		col2.setText(HatsPlugin.getString("Display_io_prop_as")); //$NON-NLS-1$
		ColumnLayoutData cld2 = new ColumnWeightData(60,true);
		tablayout.addColumnData(cld2);		
		
		// setBIDI can add or remove this column later.
		if (isBIDI) {
		    
			col3 = new TableColumn(propList, SWT.CENTER);		
			col3.setText(HatsPlugin.getString("Direction")); //$NON-NLS-1$
			ColumnLayoutData cld3 = new ColumnWeightData(20,true);
			tablayout.addColumnData(cld3);
		}
		
		defineBtn = new Button(this,SWT.PUSH);		
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		defineBtn.setLayoutData(gd);
		defineBtn.setText(HatsPlugin.getString("Define_btn_label")); //$NON-NLS-1$
		// Stays disabled until widgetSelected sees a selected row.
		defineBtn.setEnabled(false);		
		defineBtn.addSelectionListener(this);
		if (isInputType())
		    InfopopUtil.setHelp(defineBtn, "com.ibm.hats.doc.hats3405"); //$NON-NLS-1$
		else
		    InfopopUtil.setHelp(defineBtn, "com.ibm.hats.doc.hats3420"); //$NON-NLS-1$
	
	}
	
	/**
	 * A null Vector leaves the current array and rows as they are. Otherwise the elements are
	 * copied into a new array and the table is rebuilt; adding or removing Vector elements later
	 * does not change this array, though the element objects are shared. Every element must be an
	 * IOPropDefinedInfo, or the copy throws ArrayStoreException.
	 */
	public void setPropInfo (Vector propInfo) 
	{		
	    if (propInfo == null) {
	        return;
	    }
	    this.propInfo = new IOPropDefinedInfo[propInfo.size()];	    
	    System.arraycopy(propInfo.toArray(), 0, this.propInfo, 0, propInfo.size());
	    fillTable();
	    
	}
	
	/**
	 * Rebuilds every row from propInfo; with BIDI on, the third cell holds the localized RTL or
	 * LTR text chosen by CtrlDir.
	 */
	protected void fillTable() {
		propList.removeAll();
		String dir;
		for (int i = 0; i < propInfo.length; i++) {
			TableItem item = new TableItem(propList, SWT.NONE);
			if (isBIDI) {
			    dir = HatsPlugin.getString((propInfo[i].CtrlDir ? "RTL_Direction" : "LTR_Direction"));
			    item.setText(new String [] {propInfo[i].propName, propInfo[i].controlTypeNls, dir});
			} else {
				item.setText(new String [] {propInfo[i].propName, propInfo[i].controlTypeNls});
			}
		}
		
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {}
	
	/**
	 * True when every selected row holds an array value; an empty index array also yields true.
	 */
	private boolean allArrayValues(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			if (!propInfo[indices[i]].isArrayValue)
				return false;
		}
		return true;
	}
	
	@SuppressWarnings("cast")
	public void widgetSelected(SelectionEvent event) 
	{
		Widget w = (Widget)event.widget;
		// A multi-selection is kept only when all selected rows are array values; otherwise only
		// the row reported by getSelectionIndex stays selected. For example, with rows 1 and 3
		// selected and row 3 a single value, the selection collapses to one row.
		if (w == propList) {
			if (propList.getSelectionIndex() == -1)
				defineBtn.setEnabled(false);
			else {
			    int [] indices = propList.getSelectionIndices();
			    int index = propList.getSelectionIndex();
			    if (propList.getSelectionCount() > 1) {
			        if (!propInfo[index].isArrayValue) {//single value
			            propList.deselectAll();
			            propList.select(index);
			        }
			        else if (!allArrayValues(indices)) {
			            propList.deselectAll();
			            propList.select(index);
			        }
			            
			        
			    }
			    // Reached for any non-empty selection, including one just narrowed to a single
			    // row.
			    defineBtn.setEnabled(true);
			}
		}
		else if (w == defineBtn) {
			definePressed(); 
					
		}
	}
	
	/**
	 * Opens the input or output define dialog for the current selection and, on OK, copies its
	 * results into propInfo and the table. Callers reach it from the Define button, which is
	 * enabled only while a row is selected, or from a double-click on a row.
	 */
	private void definePressed() {
	    Dialog dlg;
		if (isInputType()) {
			int index = propList.getSelectionIndex();
			dlg = new DefineInputPropDialog(getShell(), 
			        propInfo[index],
					project);
			((DefineInputPropDialog)dlg).setBIDI(isBIDI);
			((DefineInputPropDialog)dlg).setBidiVisual(isBIDIVisual, isArabic);
			((DefineInputPropDialog)dlg).setShowDojoDijits(showDojoDijits);
			// The disabled style depends on the page kind; other input kinds leave the dialog's
			// default.
			if (propType == INSERT_MODEL1_INPUT) 
				((DefineInputPropDialog)dlg).setDisabledStyle(64);
			else if (propType == CREATE_STRUTS_INPUT)
				((DefineInputPropDialog)dlg).setDisabledStyle(192);
			else if (propType == CREATE_JSF_INPUT)
				((DefineInputPropDialog)dlg).setDisabledStyle(448);
			// Only OK writes back; cancel leaves propInfo and the row unchanged. Column 1 plus the
			// entry's label, control type, Dojo settings, storeAsGV flag, control config and
			// direction are all replaced.
			if (dlg.open() == Window.OK) {
				TableItem item = propList.getItem(index);
				item.setText(1,((DefineInputPropDialog)dlg).getControlTypeNls());
				propInfo[index].label = ((DefineInputPropDialog)dlg).getLabel();
				propInfo[index].controlType = ((DefineInputPropDialog)dlg).getControlType();
				propInfo[index].isDojo = ((DefineInputPropDialog)dlg).isDojo();
				propInfo[index].dojoRequires = ((DefineInputPropDialog)dlg).getDojoRequires();
				propInfo[index].controlTypeNls = ((DefineInputPropDialog)dlg).getControlTypeNls();
				propInfo[index].storeAsGV = ((DefineInputPropDialog)dlg).isStore2GV();
				propInfo[index].controlConfig = ((DefineInputPropDialog)dlg).getControlConfig();
				propInfo[index].CtrlDir = ((DefineInputPropDialog)dlg).getCtrlDir();
				if (isBIDI) {
				    item.setText(2, HatsPlugin.getString(((DefineInputPropDialog)dlg).getCtrlDir()?"RTL_Direction":"LTR_Direction"));			        
				}
			}
		}
		else {
			// The dialog is initialized from the first selected row only, even when several array
			// rows are selected.
			int[] indices = propList.getSelectionIndices();			
			
			dlg = new DefineOutputPropDialog(getShell(), 
			        propInfo[indices[0]],
					project);
		    ((DefineOutputPropDialog)dlg).setBIDI(isBIDI);
		    ((DefineOutputPropDialog)dlg).setBidiVisual(isBIDIVisual, isArabic);
		    ((DefineOutputPropDialog)dlg).setShowDojoDijits(showDojoDijits);
		    // The style depends on the selection: one array row gets 56, or 60 on a JSF output
		    // page; several array rows get 60; anything else gets 6.
		    if (indices.length == 1 && propInfo[indices[0]].isArrayValue) {
		        if (propType == CREATE_JSF_OUTPUT)
	    			((DefineOutputPropDialog)dlg).setDisabledStyle(60);
	    		else
		            ((DefineOutputPropDialog)dlg).setDisabledStyle(56);
		    } else if (indices.length > 1 && propInfo[indices[0]].isArrayValue)
		        ((DefineOutputPropDialog)dlg).setDisabledStyle(60);
		    else
		        ((DefineOutputPropDialog)dlg).setDisabledStyle(6); 
			if (dlg.open() == Window.OK) {
				int nextIndex = 0;
				// Every selected row gets the same control type and Dojo settings, but only the
				// first row's label is replaced.
				for (int i = 0; i < indices.length; i++) {
					nextIndex = indices[i];
					TableItem item = propList.getItem(nextIndex);
					item.setText(1,((DefineOutputPropDialog)dlg).getControlTypeNls());
					if (i == 0)
						propInfo[nextIndex].label = ((DefineOutputPropDialog)dlg).getLabel();
					propInfo[nextIndex].controlType = ((DefineOutputPropDialog)dlg).getControlType();
					propInfo[nextIndex].isDojo = ((DefineOutputPropDialog)dlg).isDojo();
					propInfo[nextIndex].dojoRequires = ((DefineOutputPropDialog)dlg).getDojoRequires();					
					propInfo[nextIndex].controlTypeNls = ((DefineOutputPropDialog)dlg).getControlTypeNls();
					if (isBIDI) {
					    item.setText(2, HatsPlugin.getString(((DefineOutputPropDialog)dlg).getCtrlDir()?"RTL_Direction":"LTR_Direction"));			        
						// For rows after the first, when the entry is not in visual mode and its
						// stored direction differs from the dialog's, bidiReorderDir runs before
						// CtrlDir is overwritten below.
						if ((nextIndex!=indices[0]) && (!propInfo[nextIndex].isBIDIVisual) 
								&& (propInfo[nextIndex].CtrlDir != ((DefineOutputPropDialog)dlg).getCtrlDir())) {
							propInfo[nextIndex].bidiReorderDir(((DefineOutputPropDialog)dlg).getCtrlDir());
						}					    
					}
					// The direction is stored even when BIDI is off.
					propInfo[nextIndex].CtrlDir = ((DefineOutputPropDialog)dlg).getCtrlDir();					
				}			
			}
		}		
	}
	
	private boolean isInputType() {
		if (propType >=CREATE_MODEL1_INPUT && propType <= CREATE_JSF_INPUT)
			return true;
		else 
			return false;
	}
	
	/**
	 * Returns the live array, so callers see the entries the dialogs edited and can change them.
	 */
	public IOPropDefinedInfo[] getPropInfo() {
		return propInfo;
	}
	
	private TableColumn col3 = null;
		
	private boolean isBIDI=false;
	
	/**
	 * @return Returns the isBIDI.
	 */
	public boolean isBIDI() {
		return isBIDI;
	}
	/**
	 * @param isBIDI The isBIDI to set.
	 */
	public void setBIDI(boolean isBIDI) {
			this.isBIDI = isBIDI;
	    
			// Turning BIDI on adds the Direction column at index 2 only if none exists yet;
			// turning it off disposes that column.
			if ((isBIDI) && (col3 == null)) {
				TableLayout tablayout = (TableLayout)propList.getLayout();
	    			    
				col3 = new TableColumn(propList, SWT.CENTER , 2);	        		    
				col3.setText(HatsPlugin.getString("Direction")); //$NON-NLS-1$
				tablayout.addColumnData(new ColumnWeightData(20,true));
				col3.pack();
				//resize first column so complete directionstring is visible
				propList.getColumns()[0].pack();        		    
			}
			if ((!isBIDI) && (col3 != null))
			{
				col3.dispose();
			}
	}
	
	public boolean getScrnDir() {
	  return ScrnDir;
	}
	
	public void setScrnDir(boolean ScrnDir) {
	  this.ScrnDir = ScrnDir;
	}

	private boolean isBIDIVisual = true;
	
	public boolean isBIDIVisual() {
		return isBIDIVisual;
	}

	/**
	 * Sets the visual flag, applied to every property, and whether the language is Arabic.
	 */
	public void setBIDIVisual(boolean b, boolean arabicFlag) {
		// Both flags are kept for the dialogs that definePressed opens, and the visual flag is
		// also copied onto every entry, so propInfo must already be set.
		isBIDIVisual = b;
		isArabic = arabicFlag;
		for (int i=0;i<propInfo.length;i++) {
			propInfo[i].isBIDIVisual = b;
		}
	}
	
	/**
	 *	The argument enables Dojo Dijits
	 */
	public void setShowDojoDijits(boolean bool)
	{
		showDojoDijits = bool;
	} 
	
	/**
	 * The getter for ShowDojoDijits
	 */
	public boolean getShowDojoDijits()
	{
		return showDojoDijits;
	}
	
	private boolean isArabic = true;
	
	public void mouseUp(MouseEvent e) { }
	public void mouseDown(MouseEvent e) { }
	public void mouseDoubleClick(MouseEvent e){
		// Opens the dialog only when the double-click lands on a row, not on empty table space.
		if (e.getSource().equals(propList)) {
			if (propList.getItem(new Point(e.x,e.y)) != null)
				definePressed();
		}
		
	}
	/**
	 * Each of these bulk methods applies the same per-entry operation to every property in order.
	 */
	public void bidiReorder() {
		for (int i=0;i<propInfo.length;i++)
			propInfo[i].bidiReorder();
	}
	public void bidiReorderDir(boolean dir) {
		for (int i=0;i<propInfo.length;i++) {
			propInfo[i].bidiReorderDir(dir);
		}
	}
	public void makeVisualLabel() {
		for (int i=0;i<propInfo.length;i++)
			propInfo[i].makeVisualLabel();
	}	
	/**
	 * @param beanName
	 * Finds the macro and calls setCtrlDirByMacro.
	 */
	public void setCtrlDirByMacro(IProject project, String beanName) {
		// A null or blank bean name or a null project is ignored.
		if (beanName == null) return;
		if (project == null) return;
		if (beanName.trim().length() == 0) return;		
		HMacro hMacro = null;
		IFile f;
		f = StudioFunctions.getHMacroFile(project, beanName);
		// If no macro file matches, it retries with the first letter lowercased, e.g. MyMacro
		// becomes myMacro; a second miss is logged and printed to standard error, and nothing
		// changes.
		if (!f.exists()) {
			if (!Character.isLowerCase(beanName.charAt(0))) {
				beanName = beanName.substring(0, 1).toLowerCase()
						+ beanName.substring(1);
			}
			f = StudioFunctions.getHMacroFile(project, beanName);
			if (!f.exists()) {
				String error = "Bean name " + beanName + " not found";
				HatsPlugin.getStudioLog().logError(error);
				System.err.println(error);
				return ;
			}
		}
		hMacro = StudioFunctions.getHMacro(project, beanName);
		setCtrlDirByMacro(hMacro);
	}
	
	
	/**
	 * @param hMacro
	 * This method sets the ctrlDir
	 */
	private void setCtrlDirByMacro(HMacro hMacro) {
		// For each entry, takes the RTL-screen flag from the macro: input entries (propType 0)
		// from the prompt with the same name, and output entries (propType 1) from the extract.
		// Table controls are looked up by extractName, all others by propName.
		if (hMacro == null) return;
		MacroExtractInfo extractInfo = null;
		MacroPromptInfo promptInfo = null;
		boolean dir = false;
		String ltr = HatsPlugin.getString("LTR_Direction");
		String rtl = HatsPlugin.getString("RTL_Direction");
		for (int i=0;i<propInfo.length;i++) {
			// input property
			if (propInfo[i].propType == 0) {
				promptInfo = hMacro.getPromptInfo(propInfo[i].propName);
				dir = promptInfo.getIsRTLScreen();
			} 
			// output property
			if (propInfo[i].propType == 1) {
				// table controls are extracted under their extract name
				if (propInfo[i].controlType == TABLE_CONTROL) {
					extractInfo = hMacro.getExtractInfo(propInfo[i].extractName);
				} else {
					extractInfo = hMacro.getExtractInfo(propInfo[i].propName);
				}
				dir = extractInfo.getIsRTLScreen();
			}
			// Visual entries get makeVisualLabel; the others are reordered for the direction just
			// found.
			if (propInfo[i].isBIDIVisual) {
				propInfo[i].makeVisualLabel();
			}
			else {
				propInfo[i].bidiReorderDir(dir);

			}
			propInfo[i].CtrlDir = dir;
			// Writes into cell 2, so the Direction column must be present.
			propList.getItem(i).setText(2, (dir?rtl:ltr));
		}
	}
	
}
