/*
 * Runs a single Merger under a progress monitor and hands it the dialog shell only when the merger
 * is not silent. setMerger must be called before run, because without a merger run returns at
 * once.
 */
package com.ibm.hats.studio.codegen;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public class CodeGenManager {
         
	private static final String Copyright =
		"© Copyright Example Software Co. 2007, 2013.";

	private Shell shell = null;
	private Merger merger = null;

	public CodeGenManager(Shell shell) {
		this.shell = shell;
	}
	
	public void setMerger(Merger m) {
		this.merger = m;
	}

	public void run(IProgressMonitor monitor) {
		try {
		if(merger == null) {
			return;
		}
		
		//Set the shell if running interactively.
		if(!merger.runSilently()) {
			merger.setShell(shell);
		}

		// On failure only the first exception in the merger's error log is printed; any exception
		// thrown here is printed by the catch below.
		boolean success = merger.merge(monitor);
		monitor.done();
		if(!success) {
			Exception e = (Exception) merger.getErrorLog().elementAt(0);
			e.printStackTrace();
		}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
