/*
 * Event built from its source, with a protected page_ field.
 */
package com.ibm.eNetwork.dba;

import java.util.EventObject;

public class UpdateEvent extends EventObject
{

	protected String page_;

	public UpdateEvent(Object source)
	{
		super(source);
	}
}
