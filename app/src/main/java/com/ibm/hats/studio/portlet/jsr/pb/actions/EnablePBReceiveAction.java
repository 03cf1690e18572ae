/*
 * Marks the property-broker action as a target whose action value is derived from the configured
 * property name.
 */
package com.ibm.hats.studio.portlet.jsr.pb.actions;

import com.ibm.hats.portlet.PortletUtil;

import org.eclipse.swt.widgets.Shell;

public class EnablePBReceiveAction extends PBAbstractAction {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

    public EnablePBReceiveAction(Shell shell) {    	
        super(shell);
    }

    @Override
    protected String getActionType() {
        // Depends on propertyName, so setPropertyName must be called before execution.
        return PortletUtil.generateReceivePropertyActionValue(propertyName);
    }
    
    @Override
    protected boolean isTarget() {
		return true;	
    }
}
