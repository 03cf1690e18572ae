/*
 * Source tab of VmeEditor. Its pageChanged flag is set by the owning editor's document listener
 * and cleared on each page switch.
 */
package com.ibm.hats.vme.editor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * source page for VmeEditor
 * 
 *  
 */
public class VmeSourcePage extends StructuredTextEditor implements
		IVmeEditorPage {
	private boolean pageChanged = false;

	private VmeEditor vmeEditor;

	public VmeSourcePage(VmeEditor vmeEditor) {
		super();
		this.vmeEditor = vmeEditor;
	}

	public ISourceViewer getSourceViewer2() {
		return super.getSourceViewer();
	}

	public void handleEditorSaved() {
		//nothing to do
	}
	
	public boolean hasPageChanged() {
		return pageChanged;
	}

	public void setPageChanged(boolean b) {
		pageChanged = b;
	}

	public void updateActions() {
		super.updateContentDependentActions();
		super.updatePropertyDependentActions();
		super.updateSelectionDependentActions();
		super.updateStateDependentActions();
	}

	public void doSave(IProgressMonitor monitor) {
		super.doSave(monitor);
		// Runs after the text is written, so the design page's command stack is flushed only once
		// the save has gone through.
		vmeEditor.handleSourcePageSaved();
	}
}
