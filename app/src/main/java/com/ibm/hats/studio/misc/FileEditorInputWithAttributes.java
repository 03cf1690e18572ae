package com.ibm.hats.studio.misc;

import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Editor input of a file that also carries attributes for the editor that opens it (for example
 * that the project was just created, so the editor can show its first steps).
 */
public class FileEditorInputWithAttributes extends FileEditorInput {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private Properties attributes;

	public FileEditorInputWithAttributes(IFile file, Properties attributes) {
		super(file);
		// Null is replaced with an empty Properties. A given Properties is kept by reference, so
		// the caller's later changes show here.
		this.attributes = attributes != null ? attributes : new Properties();
	}

	/** The attributes; never null. */
	public Properties getAttributes() {
		return attributes;
	}
}
