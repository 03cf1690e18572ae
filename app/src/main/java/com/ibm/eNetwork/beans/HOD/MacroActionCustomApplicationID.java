package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;

import java.util.Properties;

/**
 * <p>
 * <u>Usage Notes</u>
 * <ul>
 * <li>Send CustomApplicationID action to the target NEW_ENVIRONMENT_VARIABLE
 * </ul>
 */
public class MacroActionCustomApplicationID extends MacroActionCustom implements MacroCustomActionListener
{
    
    public MacroActionCustomApplicationID() {
        super();
    }

    public MacroActionCustomApplicationID(String id, String args) {
        super(id, args);
    }

    /** MacroCustomActionListener implementation */
    public void execute(MacroCustomActionEvent e) {
        // Only events whose id is exactly "Application_ID" are handled; a null id throws here,
        // outside the try block.
        if (e.getID().equals("Application_ID"))
        {
            // Parse the request and send the appropriate environment variable
            try
            {
                Object source = e.getSource(); 
                ECLSession eclSess = null;
                
                // Works out the session from the kind of event source; any other source leaves
                // eclSess null.
                synchronized (this) {
                    if (source instanceof Session)
                        eclSess = ((Session)source).getECLSession();
                    else if (source instanceof Terminal)
                        eclSess = ((Terminal)source).getECLSession();
                    else if (source instanceof Macro)
                        eclSess = ((Macro)source).eclSess;
                }
                
                // New environment variable for the session
                Properties envVars = new Properties();
                // Properties is a Hashtable, so a null args value throws NullPointerException,
                // which the catch below logs.
                envVars.put(e.getID(), e.getArgs());

                eclSess.sendNewEnvironmentVariables(envVars);
            }
            catch(Exception ex)
            {
            	// The exception is logged through the Macro when the source is one.
            	String logMsg = nls.get("KEY_M_INTERAL_ERR");
            	if (e.getSource() instanceof Macro)
            		((Macro)e.getSource()).logExceptionEntry("MacroActionCustomApplicationID.execute(): " + logMsg, ex, 8);
            }
        }
        
    }

    /** MacroCustomActionListener Implementation */
    public void halt(MacroCustomActionEvent e) {
        // nothing to implement
    }

}
