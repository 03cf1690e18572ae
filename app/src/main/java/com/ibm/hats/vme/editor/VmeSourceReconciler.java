/*
 * A reconciler whose hooks do nothing, so dirty regions and document changes are ignored.
 */
package com.ibm.hats.vme.editor;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.reconciler.AbstractReconciler;
import org.eclipse.jface.text.reconciler.DirtyRegion;
import org.eclipse.jface.text.reconciler.IReconcilingStrategy;

/**
 * Vme Source Reconciler
 * 
 *  
 */
public class VmeSourceReconciler extends AbstractReconciler {
	
	/* (non-JSDoc)
	 * @see org.eclipse.jface.text.reconciler.AbstractReconciler#process(org.eclipse.jface.text.reconciler.DirtyRegion)
	 */
	protected void process(DirtyRegion dirtyRegion) {
	}

	/* (non-JSDoc)
	 * @see org.eclipse.jface.text.reconciler.AbstractReconciler#reconcilerDocumentChanged(org.eclipse.jface.text.IDocument)
	 */
	protected void reconcilerDocumentChanged(IDocument document) {
	}

	/* (non-JSDoc)
	 * @see org.eclipse.jface.text.reconciler.IReconciler#getReconcilingStrategy(java.lang.String)
	 */
	public IReconcilingStrategy getReconcilingStrategy(String contentType) {
		// Null is returned for every content type, so no reconciling strategy is ever supplied.
		return null;
	}
}
