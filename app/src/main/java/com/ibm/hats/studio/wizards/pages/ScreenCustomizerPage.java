/*
 * Wizard page that draws the wizard's host screen as a CustomizedScreen figure on a draw2d
 * FigureCanvas and turns it into JSP markup. createControl needs the owning wizard to be a
 * ScreenCustomizerWizard, because it reads the host screen from it. Pressing backspace on the
 * canvas removes the focused figure. generateHtml reads the cScreen built in createControl, so it
 * must run after the page's control exists.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.prefilledX.CustomizedScreen;
import com.ibm.hats.studio.prefilledX.HtmlGenerator;
import com.ibm.hats.studio.wizards.ScreenCustomizerWizard;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ScreenCustomizerPage extends HWizardPage implements SelectionListener {

	static public final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	static public final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.ScreenCustomizerPage";	//$NON-NLS-1$

	private ScreenCustomizerWizard wizard;
	private FigureCanvas canvas;
	private CustomizedScreen cScreen;

	public ScreenCustomizerPage() {
		super("");
	}

	public void createControl(Composite parent) {
		// The cast fails if this page is added to any other kind of wizard.
		wizard = (ScreenCustomizerWizard) getWizard();
		// Initialize the main composite
		Composite hComposite = new Composite(parent, SWT.NONE);
		hComposite.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_YELLOW));
		hComposite.setLayout(new FillLayout());

		// The 500 by 500 hints only take effect if the parent lays out its children with
		// GridLayout.
		GridData gData = new GridData(GridData.FILL_BOTH);
		gData.widthHint = 500;
		gData.heightHint = 500;
		hComposite.setLayoutData(gData);

		canvas = new FigureCanvas(hComposite);
		// init cScreen and set screen

		cScreen = new CustomizedScreen(wizard.getHostScreen());
		canvas.setContents(cScreen);
		canvas.addKeyListener(new KeyListener(){
			// Reads the figure back from the canvas, which holds the same cScreen set in
			// createControl.
			public void keyPressed(KeyEvent e) {
				// backspace removes the focused figure
				if(e.keyCode == SWT.BS){
					((CustomizedScreen)(canvas.getContents())).removeFocusFigure();
				}
			}
			public void keyReleased(KeyEvent e) {
			}
		});
		// Set the primary control of the page
		setControl(hComposite);
	}

	public void setVisible(boolean isVisible) {
		super.setVisible(isVisible);
	}

	/**
	 * Rebinds the existing figure to the wizard's current host screen, and does nothing when the
	 * wizard has none.
	 */
	private void resetScreen() {
		HostScreen hostScreen = wizard.getHostScreen();
		if(hostScreen==null) return;
		cScreen.resetHostScreen(hostScreen);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */

	public void widgetSelected(SelectionEvent e) {
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/**
	 * Writes a taglib directive, then html and body tags; HtmlGenerator appends the screen's
	 * markup between them before both tags are closed. The same buffer is returned.
	 */
	public StringBuffer generateHtml() {
		StringBuffer buffer = new StringBuffer("<%@ taglib uri=\"hats.tld\" prefix=\"HATS\" %>\n"); //$NON-NLS-1$
		buffer.append("<html>\n<body>\n"); //$NON-NLS-1$
		HtmlGenerator htmlGen = new HtmlGenerator(cScreen);
		htmlGen.generate(buffer);		
		buffer.append("\n</body>\n</html>");		 //$NON-NLS-1$
		return buffer;
	}
	
}
