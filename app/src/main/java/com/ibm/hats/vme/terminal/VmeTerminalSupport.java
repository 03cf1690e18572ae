package com.ibm.hats.vme.terminal;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.terminal.TerminalSupport;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class VmeTerminalSupport extends TerminalSupport {
    
private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    private IHighlightHandler highlightHandler;
    
    /**
     * Constructor.
     */
    public VmeTerminalSupport() {
        super();
    }
    
    /**
     * Sets the connection file for this editor.
     * 
     * @param newConnectionFile new connection file
     */
    public void setConnectionFile(IFile newConnectionFile) {
        super.setConnectionFile(newConnectionFile, false);
    }
	/**
	 * @param highlightHandler the handler used to highlight the played macro
	 */
	public void setHighlightHandler(IHighlightHandler highlightHandler) {
		this.highlightHandler = highlightHandler;
	}
	/**
	 * @return the handler used to highlight the played macro
	 */
	public IHighlightHandler getHighlightHandler() {
		return highlightHandler;
	}

	public Shell getShell() {
	    // Null when no shell of this display is active; the error dialog is then opened with a
	    // null parent.
	    return Display.getDefault().getActiveShell();
	}
    
	/**
	 * Plays the macro.
	 */
	public void playMacro() {
		// With no macro loaded this does nothing and isPlaying stays unchanged.
		if (hodMacro != null) {
			isPlaying = true;
			// A new player is built on every play, so a handler changed with setHighlightHandler
			// takes effect from the next play.
			macPlay = new VmeMacroPlay(this, highlightHandler);
			macPlay.play(hodMacro);
		}
	}
    /**
     * @see com.ibm.hats.studio.terminal.TerminalSupport#doConnect()
     */
    public void doConnect() {
        // Set custom certificates classpath
        if (terminal.isSSL() && !terminal.getProperties().containsKey("SSLP12FilePath")) { //$NON-NLS-1$
            ECLSession ecls = terminal.getSession().getECLSession();
            // The CA loader is set only for SSL sessions without an SSLP12FilePath property, so
            // project classes can supply the certificates.
            ClassLoader cl = StudioFunctions.createProjectClassLoader(getProject(), getClass().getClassLoader());
            ecls.SetCustomizedCAsClassLoader(cl);
        }
        
        // Check the communication status after starting communication
        if (canConnect()) {
            terminal.startCommunication();
            int commStatus = terminal.getCommStatus();
            // && binds tighter than ||: status 2 is always reported, status 0 only on a non-SSL
            // session.
            if (commStatus == 0 && !terminal.isSSL() || commStatus == 2) {

            	// Posted asynchronously so the dialog opens on the UI thread whichever thread runs
            	// the connect.
            	Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        MessageDialog.openError(getShell(), HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_TITLE"), //$NON-NLS-1$
                                HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_MESSAGE")); //$NON-NLS-1$
               }});                
            }
        }
    }
}
