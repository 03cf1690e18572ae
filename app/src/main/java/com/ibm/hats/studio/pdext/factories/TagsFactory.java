package com.ibm.hats.studio.pdext.factories;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * This is the superclass for factories handling tags-specific modifications
 * on the editor's content, as opposed to selection-specific ones.
 */

public abstract class TagsFactory implements HatsFactory {
	/**
	 * Copyright statement.
	 */
	public static final String Copyright = "\u00a9 Copyright Example Software Inc. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.TagsFactory"; //$NON-NLS-1$

	/* Return the type of Factory */
	public final int getType() {
		// Type 0 marks a tags factory; the method is final, so subclasses cannot report another
		// type.
		return 0;
	}

	/* This method needs to be implemented by the subclasses */
	public abstract Range modifyNode(Node arg0, Range arg1);

	/* This logic needs to be implemented by the subclasses */
	public abstract boolean canModifyNode(Node arg0);

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.pdext.factories.HatsFactory#convertNode(org.w3c.dom.Node,
	 *      org.w3c.dom.ranges.Range) Returns the range passed to it, avoiding
	 *      any modifications
	 */
	public Range convertNode(Node node, Range range) {
		// Tags factories do no conversion: the range comes back unchanged, and canConvertNode says
		// false so this is normally not reached.
		return range;
	}

	public boolean canConvertNode(Node arg0) {
		return false;
	}

	/* This method needs to be implemented by the subclasses */
	public abstract ArrayList createNodes(Document doc, Range range);

	/* This method needs to be implemented by the subclasses */
	public abstract boolean canCreateNodes(Document doc);
}
