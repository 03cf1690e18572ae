package com.ibm.hats.rcp.ui.sdo;

import com.ibm.hats.rcp.runtime.sdo.IControlAdapter;
import com.ibm.hats.rcp.runtime.sdo.IDataModelManager;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.PlaceholderListItemComponentElement;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

/**
 * This Adapter class is used to provide a bi-directional communication path
 * between the SWT radio button and the model. When changes occur within the
 * radio button (SWT) such as user selecting on the button, the SelectionListener 
 * is invoked and the change is reflected into the model by calling
 * the updateModel() interface. Conversely, when changes occur within the
 * model, the setValue() interface is called by the model, and the change is 
 * reflected into the radio button (SWT). The getValue() interface is for the model to 
 * fetch the current value of the radio button
 * <p>
 * @see com.ibm.hats.rcp.runtime.sdo.AbstractDataModelManager
 */
public class RadioButtonAdapter
implements IControlAdapter {

	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

	private Button control;
	private IDataModelManager dataModelManager;
	
	private ComponentElement ce;

	public RadioButtonAdapter(
		Button control,
		IDataModelManager dataModelManager) {
		this.control = control;
		this.dataModelManager = dataModelManager;

		// a radio button is associated with a single element, so it is read once
		ce = (ComponentElement) control.getData();
		control.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// N/A
			}

			public void widgetSelected(SelectionEvent e) {
				// Selection events also fire when a radio button is deselected; only the newly
				// selected button reports to the model.
				if (((Button) e.getSource()).getSelection()) {
					updateModel();
				}
			}
		});
	}

	public String getValue() {
		// An unselected button yields "", so only the chosen button in a group contributes a
		// value.
		String value = "";

		if (control.getSelection())
		{
			if (ce != null) {
				if (ce instanceof ListItemComponentElement) {
					boolean isPlaceholderListItem =
						ce instanceof PlaceholderListItemComponentElement;
					if (!isPlaceholderListItem) {
						ListItemComponentElement lice = (ListItemComponentElement) ce;
						value = lice.getItem();
					}
				} else if (ce instanceof InputComponentElement) {
					InputComponentElement ice = (InputComponentElement) ce;
					value = ice.getText();
				}
			}
		}

		return value;
	}

	public void setValue(String value) {
		String newValue = BaseTransformationFunctions.rightTrimString(value);
		String oldValue = BaseTransformationFunctions.rightTrimString(getValue());

		// Selection is set from a match ignoring trailing blanks, so a value matching another
		// button clears this one.
		if (!newValue.equals(oldValue)) {
			if (ce != null) {
				if (ce instanceof ListItemComponentElement
					&& !(ce instanceof PlaceholderListItemComponentElement)) {
					// data set lists
					ListItemComponentElement lice = (ListItemComponentElement) ce;
					control.setSelection(newValue.equals(BaseTransformationFunctions.rightTrimString(lice.getItem())));

				} else if (ce instanceof InputComponentElement) {
					// text field lists
					InputComponentElement ice = (InputComponentElement) ce;
					control.setSelection(newValue.equals(BaseTransformationFunctions.rightTrimString(ice.getText())));
				}
			}
		}

	}

	/**
	 * Notify the data model that the radio button has been selected
	 */
	private void updateModel() {
		if (dataModelManager != null) {
			dataModelManager.updateModel(this);
		}
	}
}
