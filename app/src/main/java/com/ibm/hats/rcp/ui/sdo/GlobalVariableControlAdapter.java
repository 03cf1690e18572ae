package com.ibm.hats.rcp.ui.sdo;

import com.ibm.hats.rcp.runtime.sdo.IControlAdapter;
import com.ibm.hats.rcp.runtime.sdo.IDataModelManager;
import com.ibm.hats.rcp.transform.GlobalVariableControl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * This Adapter class is used to provide a bi-directional communication path
 * between the GlobalVariableControl and the model. When changes occur within the
 * GlobalVariableControl (SWT) such a  user inputting text, the ModifyListener
 * is invoked and the change is reflected into the model 
 * by calling the updateModel() interface. Conversely, when changes occur within the
 * model, the setValue() interface is called by the model, and the change is 
 * reflected into the GlobalVariableControl (SWT). The getValue() interface is for 
 * fetching the current value contained in the GlobalVariableControl
 * <p>
 * @see com.ibm.hats.rcp.runtime.sdo.AbstractDataModelManager
 */
public class GlobalVariableControlAdapter 
implements IControlAdapter {
	
	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

	private GlobalVariableControl globalVariableControl;
	private IDataModelManager dataModelManager;
		
	// kept so the modify listener can be detached while the model is updated
	private Text text;

	public GlobalVariableControlAdapter(GlobalVariableControl globalVariableControl, IDataModelManager dataModelManager) 
	{
		this.globalVariableControl = globalVariableControl;
		this.dataModelManager = dataModelManager;
		
		Control control = globalVariableControl.getControl();
		if (control instanceof Text) {
			text = (Text)control;
			text.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					// The listener is removed while the model is updated, so a model change
					// written back to this Text does not call updateModel again.
					text.removeModifyListener(this);
					updateModel();
					text.addModifyListener(this);
				}
			});
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.runtime.sdo.IControlAdapter#getValue()
	 */
	public String getValue() 
	{	
		return globalVariableControl.getText();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.runtime.sdo.IControlAdapter#setValue(java.lang.String)
	 */	
	public void setValue(String newValue) {
		
		String oldValue = globalVariableControl.getText(); 
		
		// null values and unchanged values are not applied
        if (newValue != null && !newValue.equals(oldValue)) {        
        	globalVariableControl.setText(newValue);
			if (text != null)
				text.setSelection(text.getCharCount());
		}
	}

	/**
	 * Notify the data model that the change has occured
	 */
	private void updateModel() {
		if (dataModelManager != null) {
			dataModelManager.updateModel(this);
		}
	}	
}
