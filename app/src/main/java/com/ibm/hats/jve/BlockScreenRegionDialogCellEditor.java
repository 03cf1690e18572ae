/*
 * Provides a property-sheet cell editor for a block screen region. openDialogBox checks for screen
 * captures, loads the current value into the shared BlockScreenRegionPropertyEditor, and shows it
 * in BlockScreenRegionPropertyDialogEditor. On OK it turns the editor's initialization string into
 * a model object allocated in the edit domain. setData must supply the EditDomain before the
 * dialog opens.
 */
package com.ibm.hats.jve;

import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanPropertyDescriptorAdapter;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.core.JavaEditDomainHelper;
import org.eclipse.ve.internal.propertysheet.INeedData;

public class BlockScreenRegionDialogCellEditor extends DialogCellEditor implements INeedData {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = BlockScreenRegionDialogCellEditor.class.getName();
	
	/**
	 * One property editor serves every opening of the dialog, so its cached host screen carries
	 * over from one edit to the next.
	 */
	protected BlockScreenRegionPropertyEditor propertyEditor = new BlockScreenRegionPropertyEditor();
	protected EditDomain editDomain;

	public BlockScreenRegionDialogCellEditor(Composite parent) {
		super(parent);
	}

	public Object openDialogBox(Control cellEditorWindow) {
				
		// A failed check throws CancelOperationException, so no dialog opens and no value is
		// returned.
		if ( !PDExtUtil.checkExistingScreenCaptures(cellEditorWindow.getShell())  ) {
			throw new CancelOperationException();
		}
							
		propertyEditor.setValue(getValue());
		
		BlockScreenRegionPropertyDialogEditor dialog = new BlockScreenRegionPropertyDialogEditor(cellEditorWindow.getShell(), propertyEditor);
		// A result of 0 is the OK button. Cancel returns null, which the cell editor does not
		// apply.
		if (dialog.open()==0){
			return BeanUtilities.createJavaObject(
					BlockScreenRegion.class.getName(),JavaEditDomainHelper.getResourceSet(editDomain),
					BeanPropertyDescriptorAdapter.createAllocation(propertyEditor.getJavaInitializationString(),editDomain));
			}
			return null;
		}
		
	public void setData(Object data){
		// The cast assumes the data is the EditDomain. It is also forwarded so the property editor
		// can find the file being edited.
		this.editDomain = (EditDomain) data;
		if (propertyEditor !=null){
			((INeedData)propertyEditor).setData(data);
		}
	}
	protected void updateContents(Object value){
		// Any other value, including null, shows an empty cell.
		if (value instanceof IJavaObjectInstance){
			propertyEditor.setJavaObjectInstanceValue((IJavaObjectInstance)value);
			super.updateContents(propertyEditor.getText());
		} else {
			super.updateContents("");
		}
	}
}
