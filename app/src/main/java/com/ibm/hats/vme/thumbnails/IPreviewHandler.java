package com.ibm.hats.vme.thumbnails;

/**
 * IPreviewHandler
 */
public interface IPreviewHandler {
/**
 * Constant only; no method reads it.
 */
static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$	
	
	/**
	 * Called when user elects to preview an item.
	 * 
	 * @param comp -
	 *            The <code>ThumbnailsComposite</code> containing the item to
	 *            be previewed.
	 * @param item -
	 *            The <code>ThumbnailItem</code> to be previewed.
	 */
	public void handlePreview(ThumbnailsComposite comp, ThumbnailItem item);
}
