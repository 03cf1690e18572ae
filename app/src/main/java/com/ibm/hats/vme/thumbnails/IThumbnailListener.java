package com.ibm.hats.vme.thumbnails;

/**
 * A listener to selection and default-selection events on a
 * <code>ThumbnailsComposite</code> object.
 *  
 */
public interface IThumbnailListener {
/**
 * Constant only; no method reads it.
 */
static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$	
	
	/**
	 * Called when an item is selected.
	 * 
	 * @param c -
	 *            The composite that has been selected.
	 * @param i -
	 *            The composite's newly selected <code>ThumbnailItem</code>.
	 */
	public void itemSelected(ThumbnailsComposite c, ThumbnailItem i);

	/**
	 * Called when a item is double-clicked or ENTER has been pressed.
	 * 
	 * @param c -
	 *            The composite that has been selected.
	 * @param i -
	 *            The composites's default-selected <code>ThumbnailItem</code>.
	 */
	public void itemDefaultSelected(ThumbnailsComposite c, ThumbnailItem i);
}
