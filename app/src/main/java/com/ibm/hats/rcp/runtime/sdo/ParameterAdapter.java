/*
 * Binds one named parameter to the model. Reads and writes go by name through the manager's
 * ParameterDataAccessService, which is cast and kept at construction, and a SET notification from
 * the object it is attached to makes the manager refresh the control.
 */
package com.ibm.hats.rcp.runtime.sdo;

import org.eclipse.emf.common.notify.Notification;

public class ParameterAdapter extends AbstractModelAdapter {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$

	private ParameterDataModelManager dataModelManager;
	private ParameterDataAccessService dataAccessService;	

	private String parameterName;
	
	public ParameterAdapter(ParameterDataModelManager dataModelManager, String parameterName) {
		this.dataModelManager = dataModelManager;
		this.dataAccessService = (ParameterDataAccessService)dataModelManager.getDataAccessService();
		
		this.parameterName = parameterName;
	}
	
	public String getParameterName() {
		return parameterName;
	}
	
	public void setValue(String value) {
		this.dataAccessService.setParameterValue(parameterName, value);
	}
	
	public String getValue() {
		return this.dataAccessService.getParameterValue(parameterName);
	}
	
	public void notifyChanged(Notification notification) {
		int eventType = notification.getEventType();
		
		// Only SET events trigger a refresh; every other event type is ignored.
		if (eventType == Notification.SET) {
			dataModelManager.updateControl(this);
		}
	}
}
