/*
 * Forwards a bound Eclipse command to the terminal as a key sequence: execute sends the command's
 * name through a SendKeyEvent to the terminal given to setTerminal, and does nothing until one is
 * set.
 */
package com.ibm.etools.host.connect.actions;

import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.etools.host.connect.HostConnectPlugin;
import com.ibm.etools.terminal.beans.Terminal;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class HostConnectCmndHandler extends AbstractHandler 
{
	private Terminal terminal = null;
	
	public Object execute(ExecutionEvent evt) throws ExecutionException 
	{
		if (terminal != null) 
		{
			try 
			{
				String cmnd = evt.getCommand().getName();
				SendKeyEvent event = new SendKeyEvent(terminal, cmnd, null);
				terminal.sendKeys(event);
			}
			catch (NotDefinedException e) 
			{
				// A command whose name is not defined is logged as a warning instead of failing
				// the key binding.
				IStatus status = new Status(IStatus.WARNING,
						HostConnectPlugin.class.getCanonicalName(), IStatus.OK,
						"Error issuing command associated with key binding.", e); //$NON-NLS-1$
				HostConnectPlugin.getDefault().getLog().log(status);
			}
		}
		
		return null;
	}

	public void setTerminal(Terminal terminal) 
	{
		this.terminal = terminal;
	}
}
