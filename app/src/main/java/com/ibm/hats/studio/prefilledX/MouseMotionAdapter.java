package com.ibm.hats.studio.prefilledX;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;

/**
 * A draw2d mouse motion listener that ignores every event; a figure's listener extends it and
 * handles only the events it needs.
 */
public class MouseMotionAdapter implements MouseMotionListener {

	public final static String Copyright = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public void mouseDragged(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mouseHover(MouseEvent event) {
	}

	public void mouseMoved(MouseEvent event) {
	}
}
