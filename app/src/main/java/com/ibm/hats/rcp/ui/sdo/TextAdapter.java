/*
 * Links an SWT Text widget to the data model in both directions: each change to the widget calls
 * the manager's updateModel with this adapter, and setValue writes model values into the widget.
 * Values are compared after right-trimming, so a model value that differs only by trailing blanks
 * leaves the widget untouched.
 */
package com.ibm.hats.rcp.ui.sdo;

import com.ibm.hats.rcp.runtime.sdo.IControlAdapter;
import com.ibm.hats.rcp.runtime.sdo.IDataModelManager;
import com.ibm.hats.transform.BaseTransformationFunctions;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class TextAdapter 
implements IControlAdapter {
	
	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
		
	private Text control;	
	private IDataModelManager dataModelManager;
	
	public TextAdapter(Text textControl, IDataModelManager dataModelManager) {
		this.control = textControl;
		this.dataModelManager = dataModelManager;
		
		control.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				updateModel();
			}
		});
	}
	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.runtime.sdo.IControlAdapter#getValue()
	 */
	public String getValue() {
		return control.getText();
	}
	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.runtime.sdo.IControlAdapter#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		// For example, if the widget shows "ABC" and the model sends "ABC   ", both trim to "ABC"
		// and nothing is set. When text is set, the widget gets the trimmed value and the modify
		// listener reports it back to the model.
		String newValue = BaseTransformationFunctions.rightTrimString(value);
		String oldValue = BaseTransformationFunctions.rightTrimString(getValue()); 		
		if (!newValue.equals(oldValue)) {
			control.setText(newValue);
		}
	}
	
	/**
	 * Notify the data model that the text has changed
	 */
	private void updateModel() {
		// Without a manager, edits stay only in the widget.
		if (dataModelManager != null) {
			dataModelManager.updateModel(this);
		}		
	}
}
