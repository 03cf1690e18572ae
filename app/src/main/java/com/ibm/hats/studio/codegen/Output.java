/*
 * Abstract destination for generated content. Subclasses implement save and can read the overwrite
 * and force flags, both false by default.
 */
package com.ibm.hats.studio.codegen;

import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class Output {

	private static final String Copyright = "© Copyright Example Software Co. 2007, 2013."; //$NON-NLS-1$

	protected boolean overwrite = false;
	protected boolean force = false;
	/**
	 * Path as passed by the subclass constructor.
	 */
	protected String filePath;

	public Output(String filePath) {
		this.filePath = filePath;
	}

	public void setOverwrite(boolean b) {
		this.overwrite = b;
	}

	public void setForcedSave(boolean b) {
		this.force = b;
	}

	public boolean isOverwrite() {
		return overwrite;
	}

	public boolean isForce() {
		return force;
	}

	public abstract boolean save(InputStream is, IProgressMonitor monitor);
}
