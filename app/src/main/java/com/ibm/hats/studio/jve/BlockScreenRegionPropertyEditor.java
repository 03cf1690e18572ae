/*
 * Lets a visual editor property hold a BlockScreenRegion, chosen either by dragging on a captured
 * host screen or by typing start row, start column, end row and end column. The screen selection
 * and the four fields stay in step in both directions: selectionChanged writes the fields, and
 * modifyText moves the selection. Each side detaches its own listener while it writes the other,
 * so an update does not echo back. Every change fires a "region" event carrying getValue. setValue
 * has to supply the region before createControl, because initSelectedRegion reads it. Without a
 * host screen, setData has to supply the EditDomain first, since the screen is looked up from the
 * file being edited.
 */
package com.ibm.hats.studio.jve;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.IBeanTypeProxy;
import org.eclipse.jem.internal.proxy.core.IIntegerBeanProxy;
import org.eclipse.jem.internal.proxy.core.IFieldProxy;
import org.eclipse.jem.internal.proxy.core.ThrowableProxy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.propertysheet.INeedData;
import org.eclipse.ve.internal.swt.PropertyEditor;

/**
 * PropertyEditor to choose an area in the screen capture.
 */

public class BlockScreenRegionPropertyEditor implements PropertyEditor, INeedData, HostScreenListener, ModifyListener, FocusListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = BlockScreenRegionPropertyEditor.class.getName();
	
	/**
	 * Set by setData and used only to find the file being edited.
	 */
	private EditDomain editDomain;
	/**
	 * Used only by getText to build the label.
	 */
	private IJavaObjectInstance javaObjectInstance;
	
	private CapturedScreenSelectionComposite screenSelectionComposite;
	
	private Composite mainComposite;
	
	private Text sRow, sCol, eRow, eCol;
	
	/**
	 * Loaded on the first createControl unless it is already set. While it is null,
	 * isSelectedRegionValid always returns false.
	 */
	private HostScreen hostScreen;
	
	/**
	 * The starting value, read by initSelectedRegion when the control is built.
	 */
	private BlockScreenRegion region;
	
	/**
	 * Created on the first addPropertyChangeListener.
	 */
	private List propertyChangeListeners;
	
	/**
	 * @see org.eclipse.ve.internal.swt.PropertyEditor#createControl(org.eclipse.swt.widgets.Composite, int)
	 */
	public Control createControl(Composite parent, int style) {
		
		// An existing, undisposed composite is returned as is; a new one is built only the first
		// time or after the old one was disposed.
		if (mainComposite == null || mainComposite.isDisposed()) {
			if (hostScreen == null) {			
				IFile transformationFile = JveUtils.getEditingFile(editDomain);
				hostScreen = PDExtUtil.getCurrentHostScreen(transformationFile);
			}

			mainComposite = new Composite(parent, 0);
			GridLayout layout = new GridLayout();
			mainComposite.setLayout(layout);
			GridData gridData = new GridData();
			gridData.grabExcessHorizontalSpace = true;
			gridData.grabExcessVerticalSpace = true;
			gridData.horizontalAlignment = GridData.FILL;
			gridData.verticalAlignment = GridData.FILL;
			mainComposite.setLayoutData(gridData);			
			screenSelectionComposite = new CapturedScreenSelectionComposite(mainComposite, true, 8, false, false, true, false, false, false, false, false);
			screenSelectionComposite.setHostScreen(hostScreen);
			screenSelectionComposite.addHostScreenListener(this);
			
			// The fields must exist before initSelectedRegion writes into them.
			createCoordinateField(mainComposite);			
			initSelectedRegion();
		}	
		return mainComposite;
	}	
	
	private void createCoordinateField(Composite parent) {		
		Group group = new Group(parent, SWT.NONE);
		group.setText(HatsPlugin.getString("Selection_region_group"));
		GridLayout layout = new GridLayout();	
		layout.numColumns = 4;		
		layout.makeColumnsEqualWidth = false;
		layout.horizontalSpacing = 10;
		group.setLayout(layout);
		GridData gridData = new GridData();
		group.setLayoutData(gridData);

		createLabel(group, HatsPlugin.getString("Row_start"));
		final int TEXT_WIDTH = 40;
		// Each field takes at most three characters, accepts input only through its
		// IntegerVerifier, updates the screen on each edit, and selects its text on focus.
		sRow = new Text(group, SWT.BORDER | SWT.SINGLE);
		
		gridData = new GridData();		
		gridData.widthHint = TEXT_WIDTH;
		sRow.setLayoutData(gridData);
		sRow.addVerifyListener( new IntegerVerifier(false, false));
		sRow.addModifyListener(this);
		sRow.setTextLimit(3);
		sRow.addFocusListener(this);

		createLabel(group, HatsPlugin.getString("Column_start"));		
		sCol = new Text(group, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		sCol.setLayoutData(gridData);
		sCol.addVerifyListener( new IntegerVerifier(false, false));
		sCol.addModifyListener(this);
		sCol.setTextLimit(3);
		sCol.addFocusListener(this);
		
		createLabel(group, HatsPlugin.getString("End_row"));		
		eRow = new Text(group, SWT.BORDER | SWT.SINGLE);
		
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		eRow.setLayoutData(gridData);
		eRow.addVerifyListener( new IntegerVerifier(true, false));
		eRow.addModifyListener(this);
		eRow.setTextLimit(3);
		eRow.addFocusListener(this);
		
		createLabel(group, HatsPlugin.getString("End_column"));
		eCol = new Text(group, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		eCol.setLayoutData(gridData);
		eCol.addVerifyListener( new IntegerVerifier(true, false));
		eCol.addModifyListener(this);
		eCol.setTextLimit(3);
		eCol.addFocusListener(this);
						
		// All four fields share the same help context.
		InfopopUtil.setHelp(sRow, "com.ibm.hats.doc.hats1502");
		InfopopUtil.setHelp(sCol, "com.ibm.hats.doc.hats1502");
		InfopopUtil.setHelp(eRow, "com.ibm.hats.doc.hats1502");
		InfopopUtil.setHelp(eCol, "com.ibm.hats.doc.hats1502");
	}
	
	/**
	 * Nothing is filled if any coordinate is -2. Otherwise the fields show the raw values, while
	 * the screen selection gets -1 replaced: a start becomes 1, and an end becomes the screen's
	 * row or column count. For example, (-1,-1,-1,-1) on a 24x80 screen shows -1 in every field
	 * but selects 1,1,24,80. With no host screen, the -1 values pass through unchanged.
	 */
	private void initSelectedRegion() {		
		int r = region.startRow;
		int c = region.startCol;
		int er = region.endRow;
		int ec = region.endCol;
		if( !(r == -2 || c == -2 || er == -2 || ec == -2)) {
			// The modify listeners are already attached, so each setText runs modifyText. The
			// selection is cleared until all four fields are filled, then set from the raw text,
			// and the call below finally replaces it with the adjusted values.
			sRow.setText(String.valueOf((r)));
			sCol.setText(String.valueOf((c)));
			eRow.setText(String.valueOf((er)));
			eCol.setText(String.valueOf((ec)));
			if (hostScreen != null) {
				if (r == -1) {
					r = 1;
				}
				if (c == -1) {
					c = 1;
				}
				if (er == -1) {
					er = hostScreen.getSizeRows();
				}
				if (ec == -1) {
					ec = hostScreen.getSizeCols();
				}
			}
			screenSelectionComposite.setSelection(r, c, er, ec);
		} 				
	}

	
	private void createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText(text);
	}
			
	/**
	 * @see org.eclipse.ve.internal.swt.PropertyEditor#getJavaInitializationString()
	 */
	public String getJavaInitializationString() {
		// The source text is built from the screen composite's current selection, not from the
		// text fields. A 2,1 to 5,80 selection gives "new
		// com.ibm.hats.transform.regions.BlockScreenRegion(2,1,5,80)".
		HostScreenComposite hostScreenComposite = screenSelectionComposite.getHostScreenComposite();
		return "new com.ibm.hats.transform.regions.BlockScreenRegion("
			+ hostScreenComposite.getStartRow() + "," 
			+ hostScreenComposite.getStartCol() + ","
			+ hostScreenComposite.getEndRow() + ","
			+ hostScreenComposite.getEndCol() + ")";

	}	
	/*
	 * @see org.eclipse.ve.internal.swt.PropertyEditor#getText()
	 */
	public String getText() {		
		// With no instance set by setJavaObjectInstanceValue, the label is empty.
		if (javaObjectInstance!=null)
			return BlockScreenRegionLabelProvider.getText(javaObjectInstance);
		return "";
	}
	/*
	 * @see org.eclipse.ve.internal.swt.PropertyEditor#getValue()
	 */
	public Object getValue() {
		// Each call builds a new region from the screen selection.
		HostScreenComposite hostScreenComposite = screenSelectionComposite.getHostScreenComposite();
		return new BlockScreenRegion(
				hostScreenComposite.getStartRow(), 
				hostScreenComposite.getStartCol(),
				hostScreenComposite.getEndRow(),
				hostScreenComposite.getEndCol()
				);
		

	}
	/*
	 * @see org.eclipse.ve.internal.swt.PropertyEditor#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeListeners ==null)
			propertyChangeListeners = new ArrayList(1);
		propertyChangeListeners.add(listener);				
	}
	
	/*
	 * @see org.eclipse.ve.internal.swt.PropertyEditor#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeListeners != null ) {
			propertyChangeListeners.remove(listener);
		}
	}
	/**
	 * Each listener gets its own event named "region", with getValue as the new value and null as
	 * the old one.
	 */
	private void firePropertyChangeEvent() {
		if (propertyChangeListeners!=null){
			Iterator iter = propertyChangeListeners.iterator();
			while (iter.hasNext()){
				((PropertyChangeListener)iter.next()).propertyChange(new PropertyChangeEvent(this,"region",getValue(),null));
			}
		}
	}
	/*
	 * @see org.eclipse.ve.internal.swt.PropertyEditor#setJavaObjectInstanceValue(org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance)
	 */
	public void setJavaObjectInstanceValue(IJavaObjectInstance value) {
		javaObjectInstance = value;
	}
	/*
	 * @see org.eclipse.ve.internal.swt.PropertyEditor#setValue(java.lang.Object)
	 */
	public void setValue(Object value) {
		// A BlockScreenRegion is stored and, if the control already exists, pushed to the screen
		// selection as is, without the -1 adjustments. A Java object instance has its four int
		// fields read through the bean proxy and is stored, but the screen is not updated in that
		// branch. If reading throws a ThrowableProxy, the previous region is kept. Any other value
		// is ignored.
		if (value instanceof BlockScreenRegion){
			region = (BlockScreenRegion)value;
			if(screenSelectionComposite != null) {
				screenSelectionComposite.setSelection(region.startRow, 
						region.startCol, region.endRow, region.endCol);
			}				
		} else if (value instanceof IJavaObjectInstance) {			
			if (value == null) return;
			try {			
				IBeanProxy regionProxy = BeanProxyUtilities.getBeanProxy((IJavaObjectInstance)value);
        		if (regionProxy != null) {
        			IBeanTypeProxy regionType = regionProxy.getTypeProxy();	
        			IFieldProxy startRowMethod = regionType.getFieldProxy("startRow"); 
        			IFieldProxy startColMethod = regionType.getFieldProxy("startCol"); 
        			IFieldProxy endRowMethod = regionType.getFieldProxy("endRow"); 
        			IFieldProxy endColMethod = regionType.getFieldProxy("endCol");
        				
        			int startRow = ((IIntegerBeanProxy) startRowMethod.get(regionProxy)).intValue();
        			int startCol = ((IIntegerBeanProxy) startColMethod.get(regionProxy)).intValue();
        			int endRow = ((IIntegerBeanProxy) endRowMethod.get(regionProxy)).intValue();
        			int endCol = ((IIntegerBeanProxy) endColMethod.get(regionProxy)).intValue();
        			region = new BlockScreenRegion(startRow, startCol, endRow, endCol);
        		}
			} catch (ThrowableProxy t) {}			
		}
	}
	/*
	 * @see org.eclipse.ve.internal.propertysheet.INeedData#setData(java.lang.Object)
	 */
	public void setData(Object data) {
		// The cast accepts only an EditDomain; any other object throws ClassCastException.
		editDomain = (EditDomain) data; 
	}
	
	/**
	 * All four fields must parse as ints and a host screen must be known. Starts must lie in
	 * 0..size and ends in -1..size, with no check that start comes before end. On a 24x80 screen,
	 * (1,1,24,80) and (1,1,-1,-1) pass, while (-1,1,24,80) and (1,1,25,80) fail.
	 */
	public boolean isSelectedRegionValid(){
		try {
			int sr = Integer.parseInt(sRow.getText());
			int sc = Integer.parseInt(sCol.getText());
			int er = Integer.parseInt(eRow.getText());
			int ec = Integer.parseInt(eCol.getText());
			if (hostScreen == null) {
				return false;
			}
			int screenRows = hostScreen.getSizeRows();
			int screenCols = hostScreen.getSizeCols();
			if (sr<0 || sr > screenRows || sc <0 || sc > screenCols || er < -1 || er > screenRows || ec < -1 || ec > screenCols){
				return false;
			} else {
				return true;
			}
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
	/**
	 * @see com.ibm.hats.studio.events.HostScreenListener#mouseMoved(com.ibm.hats.studio.events.HostScreenMouseEvent)
	 */
	public void mouseMoved(HostScreenMouseEvent event) {
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.events.HostScreenListener#selectionChanged(com.ibm.hats.studio.events.HostScreenSelectionEvent)
     */
    public void selectionChanged(HostScreenSelectionEvent event) {
        // Detaching first keeps these setText calls from running modifyText and pushing the same
        // selection back to the screen.
        sRow.removeModifyListener(this);
        sCol.removeModifyListener(this);
        eRow.removeModifyListener(this);
        eCol.removeModifyListener(this);

		// A null event means the selection was removed. The fields are cleared only when all four
		// hold text; if any is already empty, they are left alone.
		if( event == null) {
            // clear the selection text fields only when they are not empty
			if( (sRow.getText().length() > 0) && (sCol.getText().length() > 0) && 
				(eRow.getText().length() > 0) && (eCol.getText().length() > 0) ) {
				sRow.setText("");
				sCol.setText("");
				eRow.setText("");
				eCol.setText("");
			}
		} else {
    		sRow.setText(String.valueOf(event.startRow));
			sCol.setText(String.valueOf(event.startCol));
			eRow.setText(String.valueOf(event.endRow));
			eCol.setText(String.valueOf(event.endCol));            
		}

        sRow.addModifyListener(this);
        sCol.addModifyListener(this);
        eRow.addModifyListener(this);
        eCol.addModifyListener(this);
        // One event is fired after all four fields are written.
        firePropertyChangeEvent();
    }

	/**
	 * Commits need no handling, because selectionChanged has already updated the fields.
	 */
	public void selectionCommitted(HostScreenSelectionEvent event) {
		
	}
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     */
    public void focusGained(FocusEvent event) {
        // Selecting the whole number on focus lets typing replace it.
        if (event.getSource() instanceof Text) {
            ((Text) event.getSource()).selectAll();
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent event) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent event) {
        // Update the screen selection region if all the selection coordinates are 
        // valid, otherwise clear the current selection.
		if( isSelectedRegionValid()) {
        	// After the validity check these parses cannot fail.
        	int sr = Integer.parseInt(sRow.getText());
			int sc = Integer.parseInt(sCol.getText());
			int er = Integer.parseInt(eRow.getText());
			int ec = Integer.parseInt(eCol.getText());
            // Detaching keeps the new selection from coming back through selectionChanged and
            // rewriting the field being typed in.
            screenSelectionComposite.removeHostScreenListener(this);
            screenSelectionComposite.setSelection(sr, sc, er, ec);
            screenSelectionComposite.addHostScreenListener(this);
        } else {	
          	screenSelectionComposite.removeHostScreenListener(this);
		    // An incomplete or out-of-range entry clears the screen selection but leaves the typed
		    // text in place.
		    screenSelectionComposite.clearSelection();
          	screenSelectionComposite.addHostScreenListener(this);
        }
        // The event fires in both cases, so the dialog's OK button is re-checked after every
        // keystroke.
        firePropertyChangeEvent();
    }

}
