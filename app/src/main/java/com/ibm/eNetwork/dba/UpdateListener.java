/*
 * Listener interface whose pageChanged receives an UpdateEvent.
 */
package com.ibm.eNetwork.dba;

import java.util.EventListener;

public interface UpdateListener extends EventListener
{
	public void pageChanged(UpdateEvent event);
}
