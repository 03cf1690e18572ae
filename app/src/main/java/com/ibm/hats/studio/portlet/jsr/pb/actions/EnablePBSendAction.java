/*
 * Configures the property-broker action as a sending, non-target operation.
 */
package com.ibm.hats.studio.portlet.jsr.pb.actions;

import org.eclipse.swt.widgets.Shell;

public class EnablePBSendAction extends PBAbstractAction {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";


    public EnablePBSendAction(Shell shell) {
    	super(shell);
    }
  
    @Override
    protected String getActionType() {
        // Unlike the receive action, this value stays the same whatever propertyName holds.
        return "pb_action_send";
    }

	@Override
	protected boolean isTarget() {
		return false;
	}
}
