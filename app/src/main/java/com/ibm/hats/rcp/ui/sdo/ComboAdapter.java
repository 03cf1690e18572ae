package com.ibm.hats.rcp.ui.sdo;

import com.ibm.hats.rcp.runtime.sdo.AbstractDataModelManager;
import com.ibm.hats.rcp.runtime.sdo.FieldAdapter;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.HostScreenModelAdapterFactory;
import com.ibm.hats.rcp.runtime.sdo.IControlAdapter;
import com.ibm.hats.rcp.runtime.sdo.IDataModelManager;
import com.ibm.hats.rcp.runtime.sdo.IModelAdapter;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.PlaceholderListItemComponentElement;

import commonj.sdo.ChangeSummary;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.sdo.EDataObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

/**
 * This Adapter class is used to provide a bi-directional communication path
 * between the SWT combo and the model. When changes occur within the combo
 * (SWT) such a  user inputting on a text-editable combo box, the ModifyListener
 * is invoked and the change is reflected into the model by calling
 * the updateModel() interface. Conversely, when changes occur within the
 * model, the setValue() interface is called by the model, and the change is 
 * reflected into the combo (SWT). The getValue() interface is for the model to 
 * fetch the current value of the combo control
 * <p>
 * @see com.ibm.hats.rcp.runtime.sdo.AbstractDataModelManager
 */
public class ComboAdapter 
implements IControlAdapter {

	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

	private Combo control;
	private IDataModelManager dataModelManager;
	
	private boolean readOnly;
	private int itemCount;

	public ComboAdapter(Combo comboControl, IDataModelManager dataModelManager) 
	{
		this.control = comboControl;
		this.dataModelManager = dataModelManager;

		control.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				updateModel();
			}
		});

		// Note: by default the combo control allows arbitrary text input.
		// With the READ_ONLY style only one of the listed values can be chosen.
		readOnly = (comboControl.getStyle() & SWT.READ_ONLY) != 0;
		itemCount = comboControl.getItemCount();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.runtime.sdo.IControlAdapter#getValue()
	 */
	public String getValue() {
		String value = "";
		
		// A negative index means the text was typed rather than picked from the list.
		if (control.getSelectionIndex() < 0) {
			// no valid selection index means user inputs something directly
			value = control.getText();
		} else {
			// else the selection index is valid, it may due to dropdown 
			// selection or due to direct input (if it's editable)
			ComponentElement ce = null;
			try {
				// Each list entry's element is stored on the combo under its index as a string
				// key, for example "2" for the third item; any lookup or cast failure leaves ce
				// null, so the value is "".
				ce = (ComponentElement)control.getData(String.valueOf(control.getSelectionIndex()));
			} catch (Exception e) {
				// ignore, ce stays null
			}			
	
			if (ce != null) {	
				if (ce instanceof ListItemComponentElement) {
					boolean isPlaceholderListItem = ce instanceof PlaceholderListItemComponentElement;
					// Placeholder items carry no real value, so they yield "".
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
		
	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.runtime.sdo.IControlAdapter#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		// Trailing blanks are ignored on both sides, so "ABC  " and "ABC" count as equal and
		// nothing changes.
		String newValue = BaseTransformationFunctions.rightTrimString(value);
		String oldValue = BaseTransformationFunctions.rightTrimString(getValue()); 
		if (!newValue.equals(oldValue)) {
			if (!readOnly) {
				// this is a drop-down combo, to which user could input values directly.
				// so no data matching is needed in this case.
				control.setText(newValue);
			} else {
				// this is a drop-down only combo, so the value has to be matched
				// with one of the combo choices
				for (int i = 0; i < itemCount; i++)
				{
					ComponentElement ce = null;
					try {
						ce = (ComponentElement)control.getData(String.valueOf(i));
					} catch (Exception e) {
						// ignore, ce stays null
					}				
					if (ce != null) {
						if (ce instanceof ListItemComponentElement) {
							// data set lists
							boolean isPlaceholderListItem = ce instanceof PlaceholderListItemComponentElement;
							if (!isPlaceholderListItem) {
								ListItemComponentElement lice = (ListItemComponentElement) ce;						
								if (newValue.equals(BaseTransformationFunctions.rightTrimString(lice.getItem()))) {
									control.select(i); 
									break;
								}
							}
		
						} else if (ce instanceof InputComponentElement) {
							// text field lists
							InputComponentElement ice = (InputComponentElement) ce;					        
							if (newValue.equals(BaseTransformationFunctions.rightTrimString(ice.getText()))) {
								control.select(i);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Notify the data model that the combo change has occured
	 */
	private void updateModel() {
		if (dataModelManager != null) {
			HostScreenDataAccessService das = (HostScreenDataAccessService) dataModelManager.getDataAccessService();
			// When the data access service holds only one screen, the binding stays fixed and only
			// the model update below runs.
			if (das.getAllScreens().size() > 1) {
				// Dynamic connection
				// If the connection has a single screen, then the data is fixed.
				// If it contains more than one screen, the screen id will 
				// probably change depending on user interaction. 
				// Try and rebind to the new model.			
				ComponentElement ce = null;
				try {
					ce = (ComponentElement)control.getData(String.valueOf(control.getSelectionIndex()));
					if (ce != null) {
						InputComponentElement ice = null; 
						if (ce instanceof ListItemComponentElement) {
							boolean isPlaceholderListItem = ce instanceof PlaceholderListItemComponentElement;
							if (!isPlaceholderListItem) {
								ListItemComponentElement lice = (ListItemComponentElement) ce;
								ice = lice.getTarget();
							}
						} else if (ce instanceof InputComponentElement) {
							ice = (InputComponentElement) ce;
						}
						if (ice != null) {
							HostScreenModelAdapterFactory factory =  (HostScreenModelAdapterFactory) dataModelManager.getModelAdapterFactory();
							if (factory != null) {			
								// The new selection may point at a field on another screen, so the
								// adapter is looked up again by screen id, start position and
								// length.
								FieldAdapter modelAdapter =  factory.getFieldAdapter(ice.getScreenId(), ice.getStartPos(), 0, ice.getLength());
								if (modelAdapter != null) {
				                	IModelAdapter oldModelAdapter = ((AbstractDataModelManager)dataModelManager).getModelAdapter(this);
				                    if (oldModelAdapter != null) {						    
									    if (oldModelAdapter != modelAdapter) {
									       	if (oldModelAdapter instanceof FieldAdapter) {
									       		((AbstractDataModelManager)dataModelManager).unbindControlFromModel(this, oldModelAdapter);
									       		FieldAdapter oldFieldAdapter = (FieldAdapter) oldModelAdapter;
		                                        // The old field gets its recorded original values
		                                        // back before the control is rebound, so leaving it
		                                        // does not keep the edits made through this combo.
		                                        EDataObject eData = das.getFieldAt(oldFieldAdapter.getScreenId(), oldFieldAdapter.getStartPos(), oldFieldAdapter.getLength());
		                                        ChangeSummary changeSummary = eData.getDataGraph().getChangeSummary();
		                                        List changes = changeSummary.getOldValues(eData);
		                                        for (Iterator iterator = changes.iterator(); iterator.hasNext();) {
		                                            ChangeSummary.Setting change = (ChangeSummary.Setting) iterator.next();
		                    						String oldFieldValue = (String) change.getValue();
		                						    // restore the old field value
		                    						oldModelAdapter.setValue(oldFieldValue);
		                                        }
									       	}									       
		                                    // Rebind to the new model
									       	dataModelManager.bindControlToModel(this, modelAdapter);		                                    
										}						    	
				                    } else {
				      					// Bind control to new model
				                    	dataModelManager.bindControlToModel(this, modelAdapter);
				                    }                   
								}						
							}
						}
					}
				} catch (Exception e) {
					// ignore, the model is updated below anyway
				}							
			}
			// Runs even when the rebind above failed, because any exception there is caught.
			dataModelManager.updateModel(this);
		}
	}
}
