package com.ibm.hats.studio.pdext.classicActions;

import org.eclipse.jface.text.IDocument;

/**
 * This class is abstract class for all HostPub actions.<br>
 * It moves the cursor position out of a tabbed folder or an open tag before inserting.<br>
 * <p>
 * The subclass has to implements the getInsertedTag() to return a string to insert at cursor
 * position.
 */

public abstract class InsertHostPubAction extends InsertHTMLAction {
	public static final String Copyright = "\u00a9 Copyright Sample Works 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.classicActions.InsertHostPubAction"; //$NON-NLS-1$

	/**
	 * Protected subclass has to implement this method to get a tag string.
	 * 
	 * @return Tag with substitute value<br>
	 *         Return null if nothing is to be inserted
	 */
	protected abstract String getInsertedTag();

	/**
	 * HostPub tags are never placed inside a tabbed folder or inside an open tag.
	 */
	protected int validateCursorPosition(IDocument doc, int pos) {
		return super.validatePositionWithinTabbedFolder(doc, pos);
	}
	/**
	 * Just calls getInsertedTag as the tag string
	 */
	protected String getHtmlTags(IDocument doc, int pos) {
		return getInsertedTag();
	}
}
