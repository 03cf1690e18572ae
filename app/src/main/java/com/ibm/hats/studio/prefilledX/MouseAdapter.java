package com.ibm.hats.studio.prefilledX;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;

/**
 * A draw2d mouse listener that ignores every event; a figure's listener extends it and handles
 * only the events it needs.
 */
public class MouseAdapter implements MouseListener {

	public final static String Copyright = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	public void mouseDoubleClicked(MouseEvent event) {
	}
}
