/*
 * A ScrolledComposite whose scroll steps follow the display's font, and which, once added as a
 * focus, selection or tree listener on its controls, hands itself and the event's source control
 * to StudioFunctions.ensureVisible. The class never registers itself as a listener, so callers
 * must add it to each control.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;

public class HScrolledComposite extends ScrolledComposite
		  implements FocusListener, SelectionListener, TreeListener {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	public HScrolledComposite(Composite parent, int style) {
		super(parent, style);

		// The GC only supplies font metrics. One vertical step is one text line high, and one
		// horizontal step is one average character wide. A bar is null when the style lacks it,
		// hence the checks, and the GC is disposed to free its native handle.
		GC gc = new GC(getDisplay());
		ScrollBar vb = getVerticalBar();
		if (vb != null) getVerticalBar().setIncrement(gc.getFontMetrics().getHeight());
		ScrollBar hb = getHorizontalBar();
		if (hb != null) getHorizontalBar().setIncrement(gc.getFontMetrics().getAverageCharWidth());
		gc.dispose();
	}

	public void focusGained(FocusEvent e) {
		// The cast assumes the source is a Control; any other source throws ClassCastException.
		StudioFunctions.ensureVisible(this, (Control) e.getSource());
	}

	/**
	 * Losing focus needs no scrolling.
	 */
	public void focusLost(FocusEvent e) {
	}

	public void treeCollapsed(TreeEvent e) {
		// Collapsing and expanding are handled the same way, since either changes the tree's
		// contents.
		StudioFunctions.ensureVisible(this, (Control) e.getSource());
	}

	public void treeExpanded(TreeEvent e) {
		StudioFunctions.ensureVisible(this, (Control) e.getSource());
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		StudioFunctions.ensureVisible(this, (Control) e.getSource());
	}

	public void widgetSelected(SelectionEvent e) {
		StudioFunctions.ensureVisible(this, (Control) e.getSource());
	}

}
