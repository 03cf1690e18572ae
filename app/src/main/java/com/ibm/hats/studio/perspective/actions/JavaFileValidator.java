/*
 * Checks a dialog input as a Java type name via RcpUtils; null accepts it, else the status message
 * is returned.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.rcp.RcpUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IInputValidator;

class JavaFileValidator implements IInputValidator {
	public JavaFileValidator() {
		super();
	} 

	public String isValid(String string) {
		try
		{
			IStatus status = RcpUtils.validateJavaTypeName(string);
			if(status.isOK())
			{
				return null;
			}
			else
			{
				return status.getMessage();
			}
		}catch(Exception e){
			// An exception thrown during the check also reports its message as the error.
			return e.getMessage();
		}
	}
}
