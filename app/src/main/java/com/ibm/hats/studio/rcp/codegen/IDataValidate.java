/*
 * Contract for objects that check their own data and report an IStatus.
 */
package com.ibm.hats.studio.rcp.codegen;

import org.eclipse.core.runtime.IStatus;

public interface IDataValidate {
	
	IStatus validate();

}
