/*
 * Property-sheet cell editor that edits a block screen region through a dialog. openDialogBox
 * confirms that screen captures exist and seeds the property editor with the current value. On OK,
 * it builds a new Java object of the BlockScreenRegion class from the editor's initialization
 * string. updateContents shows that editor's text in the cell. setData must supply the edit domain
 * before a dialog result can be turned into a value.
 */
package com.ibm.hats.studio.jve;

import com.ibm.hats.studio.pdext.PDExtUtil;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanPropertyDescriptorAdapter;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.core.JavaEditDomainHelper;
import org.eclipse.ve.internal.propertysheet.INeedData;

public class BlockScreenRegionDialogCellEditor extends DialogCellEditor implements INeedData {

    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2008."; //$NON-NLS-1$
    
    /**
     * Holds the value being edited and supplies both its display text and its initialization
     * string.
     */
    protected BlockScreenRegionPropertyEditor propertyEditor;
    protected EditDomain editDomain;

    public BlockScreenRegionDialogCellEditor(Composite parent) {
        super(parent);
        propertyEditor = new BlockScreenRegionPropertyEditor();
    }

    
    public Object openDialogBox(Control cellEditorWindow) {
    	// make sure there are some screen captures
        if (!PDExtUtil.checkExistingScreenCaptures(cellEditorWindow.getShell())) {
            // the user doesn't want to proceed, we'll throw
            // a RuntimeException to stop the edit
            throw new CancelOperationException();
        }
        
        // Seeding the editor first makes the dialog start from the cell's current region.
        propertyEditor.setValue(getValue());
        BlockScreenRegionPropertyDialogEditor dialog = new BlockScreenRegionPropertyDialogEditor(cellEditorWindow.getShell(), propertyEditor);

        if (dialog.open() == Window.OK) {
        	// The class is loaded on the first OK and cached in the static field for later edits.
        	if( blockScreenRegionClass == null )
        		blockScreenRegionClass = loadClass("com.ibm.hats.transform.regions.BlockScreenRegion");  //$NON-NLS-1$
            Object newValue = BeanUtilities.createJavaObject( blockScreenRegionClass.getName(),
                JavaEditDomainHelper.getResourceSet(editDomain),
                BeanPropertyDescriptorAdapter.createAllocation(propertyEditor.getJavaInitializationString(), editDomain));
            return newValue;
        } 
       
        // Null signals that the dialog was cancelled.
        return null;
    }

    public void setData(Object data) {
        // Any data that is not an EditDomain fails this cast with a ClassCastException. Valid data
        // is also passed on to the property editor.
        this.editDomain = (EditDomain) data;
        if (propertyEditor != null) {
            ((INeedData) propertyEditor).setData(data);
        }
    }
    
    protected void updateContents(Object value) {
    	// Any other value, including null, shows an empty cell.
    	if (value instanceof IJavaObjectInstance) {
    		IJavaObjectInstance javaObject = (IJavaObjectInstance) value;
            propertyEditor.setJavaObjectInstanceValue(javaObject);
            super.updateContents(propertyEditor.getText());         
    	} else {
    		super.updateContents("");  //$NON-NLS-1$
        }
    }

	static Class blockScreenRegionClass = null;

    /**
     * A missing class is rethrown as a NoClassDefFoundError, with the original exception attached
     * as its cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex){
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

}
