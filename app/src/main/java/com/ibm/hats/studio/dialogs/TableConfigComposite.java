/*
 * Edits a list of caption/value pairs in a two-column table, with Add and Remove buttons beside
 * it. setList hands a Vector of CaptionValueObject to the viewer, and the content provider turns
 * it into rows. Cell edits write straight into those objects through the cell modifier. Add opens
 * AddControlConfigDialog and inserts a new row, while Remove drops the selected rows from the
 * viewer. getList then reads the rows back, in their shown order, into a new Vector.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.CaptionValueObject;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;

class TableConfigComposite extends Composite implements SelectionListener {
	
	TableViewer tableViewer;
	Button addBtn;
	Button removeBtn;

	/**
	 * These flags are only passed on to AddControlConfigDialog when Add is pressed; setOrientation
	 * also changes CtrlDir.
	 */
	boolean isBidiVisual, isArabic, CtrlDir;

	public TableConfigComposite(Composite parent, boolean isBIDI, boolean isBidiVisual, boolean isArabic, boolean CtrlDir) {
		// The widgets are built first by the other constructor, so the flags are set afterwards;
		// this is enough because nothing reads them until Add is pressed.
		this(parent);
		this.isBidiVisual = isBidiVisual; this.isArabic = isArabic; this.CtrlDir = CtrlDir;
	}

	/** Right to left (logical bidi text) when true. */
	public void setOrientation(boolean rtl) {
		CtrlDir = rtl;
		// Besides mirroring the table, the new direction is kept in CtrlDir so later add dialogs
		// open with it.
		tableViewer.getTable().setOrientation(rtl ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT);
	}

	public TableConfigComposite(Composite parent) {
		super(parent, SWT.NONE);
		
		// outer composite
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Table table = new Table( this, 
				SWT.MULTI | SWT.FULL_SELECTION );
		
		table.setHeaderVisible( true );
		table.setLinesVisible( true );
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 100;
		gridData.widthHint = 200;
		table.setLayoutData(gridData);
		InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats3410");
		
		TableLayout tl = new TableLayout();
		// Two equal weights, each with a 100-pixel minimum and not resizable, so the caption and
		// value columns split the table width evenly.
		tl.addColumnData(new ColumnWeightData(1, 100, false));
		tl.addColumnData(new ColumnWeightData(1, 100, false));
		table.setLayout( tl );
		
		TableColumn col = new TableColumn( table, SWT.LEFT );
		col.setText(HatsPlugin.getString("Caption") );

		col = new TableColumn( table, SWT.LEFT );
		col.setText(HatsPlugin.getString("Value") );
		
		// TableViewer
		tableViewer = new TableViewer( table );
		tableViewer.setLabelProvider(new ListLabelProvider());
		tableViewer.setContentProvider(new ListContentProvider());

		// One text editor per column, in the same order as the property names on the next line,
		// which the cell modifier uses to tell the columns apart.
		tableViewer.setCellEditors(new CellEditor[] { new TextCellEditor( table ), new TextCellEditor( table )});
		tableViewer.setColumnProperties( new String[] {"col1", "col2"} );
		
		// ICellModifier
	    tableViewer.setCellModifier(new ICellModifier() {
	      public boolean canModify(Object element, String property) {
	    	  return true;
	      }

	      public Object getValue(Object element, String property) {
	        CaptionValueObject data = (CaptionValueObject) element;
	        // col1 maps to the caption and col2 to the value; any other property yields null.
	        if (property == "col1")
	        	return data.caption;
	        else if (property == "col2")
	        	return data.value;
	        
	        return null; 
	      }

	      public void modify(Object element, String property, Object value) {
	        // The viewer can pass the table Item instead of the row element, so its data is
	        // unwrapped first.
	        if (element instanceof Item)
	          element = ((Item) element).getData();
	        
	        CaptionValueObject data = (CaptionValueObject) element;
	        if (property == "col1")
	        	data.caption = (String)value;
	        else if (property == "col2")
	        	data.value = (String)value;
	        
	        // A null property list makes the viewer refresh every label of the changed row.
	        tableViewer.update(data, null);
	      }
	    });
		
	    // button area
	    Composite btnArea = new Composite(this, SWT.NONE);
		GridLayout gl = new GridLayout();
		btnArea.setLayout(gl);
		btnArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Add button
		addBtn = new Button(btnArea, SWT.PUSH);
		addBtn.setText(HatsPlugin.getString("Add_action_button"));
		addBtn.addSelectionListener(this);
		InfopopUtil.setHelp(addBtn, "com.ibm.hats.doc.hats3409");
		
		removeBtn = new Button(btnArea, SWT.PUSH);
		removeBtn.setText(HatsPlugin.getString("Remove_action_button"));
		removeBtn.addSelectionListener(this);
		InfopopUtil.setHelp(removeBtn, "com.ibm.hats.doc.hats3411");
	}

	public Vector getList() {
		Vector v = new Vector();
		// Rows come from the viewer rather than the input Vector, because insert and remove change
		// only the viewer; the result therefore includes additions, removals and edits, in display
		// order.
		int size = tableViewer.getTable().getItemCount();
		for(int i=0; i<size; i++) {
			v.add( tableViewer.getElementAt(i) );
		}
		return v;
	}
	
	public void setList(Vector input) {
		// The Vector must hold only CaptionValueObject entries, since the content provider casts
		// each one.
		tableViewer.setInput(input);
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {		
	}
	
	public void widgetSelected(SelectionEvent event) {		
		Widget w = event.widget;
		
		if(w==addBtn) {
			int size = tableViewer.getTable().getItemCount();
			// An empty table inserts at 0. With 3 rows whose last has caption " " and a null
			// value, the index is 2, so the new row goes in ahead of the blank one and the blank
			// row stays last; otherwise it is 3.
			int insertedIndex = 0;
			// add to the last row, the last one might be empty 
			if(size>0) {
				CaptionValueObject rowData =  (CaptionValueObject)tableViewer.getElementAt( size-1 );
				// The caption is trimmed without a null check, so it must be non-null; the value
				// may be null.
				if(rowData.caption.trim().equals("") && (rowData.value == null || rowData.value.trim().equals("")))
					insertedIndex = size-1;
				else
					insertedIndex = size;
			}
			
			AddControlConfigDialog addDialog = new AddControlConfigDialog(getShell(), HatsPlugin.getString("ADD_CONTROL_CONFIG_DIALOG_TITLE"), isBidiVisual, isArabic, CtrlDir);
			// A row is added only when the dialog returns OK; cancelling leaves the table
			// unchanged.
			if(addDialog.open()==Dialog.OK) {
				CaptionValueObject newData = new CaptionValueObject();
				newData.caption = addDialog.getCaption();
				newData.value = addDialog.getValue();
				tableViewer.insert(newData, insertedIndex);
				// The true flag scrolls the new row into view as it is selected.
				tableViewer.setSelection( new StructuredSelection(newData), true );
			}
		}
		else if(w==removeBtn) {
			// The table allows multiple selection, so every selected row is removed in one call.
			IStructuredSelection sel = (IStructuredSelection)tableViewer.getSelection();
			if(sel!=null) {
				Object[] objs = sel.toArray();
				tableViewer.remove( objs );
			}
		}
	}
		
	class ListLabelProvider implements ITableLabelProvider {
	    public Image getColumnImage(Object element, int index) {
	    	return null;
	    }
	    public String getColumnText(Object element, int index) {
	    	// A null element shows empty text in both columns.
	    	if(element==null)
	    		return "";
	        CaptionValueObject data = (CaptionValueObject) element;
	        // Index 0 is the caption column; any other index shows the value.
	        if (index == 0) {
	          return data.caption;
	        } else {
	          return data.value;
	        }
	    }
	    public void dispose() {
	    }
	    public void addListener(ILabelProviderListener listener) {
	    }
	    public void removeListener(ILabelProviderListener listener) {
	    }
	    /**
	     * Returning true makes any property change relabel the row.
	     */
	    public boolean isLabelProperty(Object element, String property) {
	    	return true;
	    }
	}
	
	  
	class ListContentProvider implements IStructuredContentProvider {
	    public Object[] getElements(Object inputElement) {
	    	// The input must be a Vector; the array keeps its size and element order.
	    	Vector v = (Vector)inputElement;
	    	CaptionValueObject[] data = new CaptionValueObject[v.size()];
	    	Enumeration enumCaptionValue = v.elements();
	    	int i = 0;
	    	while( enumCaptionValue.hasMoreElements() ) {
	    		data[i] = (CaptionValueObject)enumCaptionValue.nextElement();
	    		i++;
	    	}
	    	return data;
	    }
	    public void dispose() {
	    }
	    public void inputChanged(Viewer viewer, Object oldObj, Object newObj) {	    	
	    }
	}
}
