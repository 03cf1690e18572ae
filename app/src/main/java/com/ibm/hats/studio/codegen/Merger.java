/*
 * Base class for code generation over a list of MIO entries. merge runs preMerge, then for each
 * entry in order the null checks, additionalValidation and doMerging, and finally postMerge.
 * Exceptions go into the error log instead of propagating. Subclasses supply doMerging and
 * runSilently, and callers set the shell for interactive runs.
 */
package com.ibm.hats.studio.codegen;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public abstract class Merger {
	private static final String Copyright =
		"© Copyright Example Software Co. 2007, 2013.";

	/*
	Merger where input can be shared across all model/input/output entries.
	*/

	Vector mios;
	IInputData sharedInput;
	Vector errorLog;
	Shell shell;

	/**
	 * No shared input is set here, so the single entry must carry its own input and must not be
	 * marked shared.
	 */
	public Merger(MIO mio) {
		this.mios = new Vector();
		mios.add(mio);
		this.errorLog = new Vector();
	}

	public Merger(Vector v, IInputData sharedInput) {
		// The given vector is kept as it is, so later changes to it by the caller are seen by
		// merge.
		this.mios = v;
		this.sharedInput = sharedInput;
		this.errorLog = new Vector();
	}

	public void setShell(Shell shell) {
		this.shell = shell;
	}

	public boolean merge(IProgressMonitor monitor) {

		int failedCount = 0;

		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		// One unit of work per entry; each entry gets a one-unit SubProgressMonitor.
		monitor.beginTask("", mios.size());

		try {
			// A preMerge failure ends the merge before any entry runs.
			preMerge();
		} catch (Exception e) {
			errorLog.add(e);
			return false;
		}
		Enumeration enumMIO = mios.elements();
		while (enumMIO.hasMoreElements()) {
			try {
				mergeInputAndModel((MIO) enumMIO.nextElement(),
					new SubProgressMonitor(monitor, 1));
			} catch (Exception e) {
				// A failing entry does not stop the rest; with three entries where the second
				// fails, the third still runs and merge returns false.
				errorLog.add(e);
				failedCount++;
			}
		}

		try {
			// postMerge runs even after entry failures, and its own failure also returns false.
			postMerge();
		} catch (Exception e) {
			errorLog.add(e);
			return false;
		}
		
		return failedCount == 0 ? true : false;

	}
	
	/**
	 * The checks run in this order, and each NullPointerException message names the missing part.
	 */
	public void mergeInputAndModel(MIO mio, IProgressMonitor monitor) throws Exception {
		if (mio == null) {
			throw new NullPointerException("ModelAndInputPair");
		}
		if (!mio.isSharedInput() && (mio.getInput() == null)) {
			throw new NullPointerException("Input");
		}
		if (mio.isSharedInput() && (sharedInput == null)) {
			throw new NullPointerException("SharedInput");
		}
		if (mio.getTemplate() == null) {
			throw new NullPointerException("Template");
		}
		if (mio.getOutput() == null) {
			throw new NullPointerException("Output");
		}

		additionalValidation();

		doMerging(mio, monitor);

	}

	public IInputData getSharedInput() {
		return sharedInput;
	}

	public MIO getMIOAt(int i) {
		return (MIO) mios.elementAt(i);
	}

	/**
	 * Errors add up across merge calls; this class never clears the log.
	 */
	public Vector getErrorLog() {
		return errorLog;
	}

	protected void additionalValidation() throws Exception {
		//Hook for extra validation before merging
	}
	
	protected void preMerge() throws Exception {
		//Hook for any pre-merge initialization
	}
	
	protected void postMerge() throws Exception {
		//Hook for any post-merge cleanup
	}
	
	protected abstract void doMerging(MIO mio, IProgressMonitor monitor) throws Exception;

	public abstract boolean runSilently();

}
