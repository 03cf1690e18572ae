package com.ibm.hats.studio.composites.bidi;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Chooses the orientation of the host screen a macro prompt or extract works on, for bidi
 * (Arabic, Hebrew) code pages: left to right or right to left, and whether the orientation is
 * inherited from the page (GUI) that shows the prompt or the extracted data. It also shows the
 * orientation of the associated screen capture, when there is one. Orientations are the strings
 * "ltr" and "rtl".
 */
public class MacroHostScreenOrientationBidiEnablementComposite extends Composite implements SelectionListener {

	/**
	 * Not read anywhere in this class.
	 */
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Capture orientation meaning that no screen capture is associated. */
	public static final String NO_SCREEN_CAPTURE_ASSOCIATED = "none"; //$NON-NLS-1$

	public static final String LTR = "ltr"; //$NON-NLS-1$
	public static final String RTL = "rtl"; //$NON-NLS-1$

	private Label captureLabel;
	private Button ltrButton;
	private Button rtlButton;
	private Button inheritButton;
	private boolean defaultSelection;
	/**
	 * Listeners of this composite, kept apart from SWT's own. widgetSelected and
	 * widgetDefaultSelected forward each button event to them.
	 */
	private java.util.List selectionListeners = new java.util.ArrayList();

	public MacroHostScreenOrientationBidiEnablementComposite(Composite parent) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		captureLabel = new Label(this, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		captureLabel.setLayoutData(data);

		ltrButton = new Button(this, SWT.RADIO);
		ltrButton.setText(HatsPlugin.getString("LTR_Direction")); //$NON-NLS-1$
		ltrButton.addSelectionListener(this);
		rtlButton = new Button(this, SWT.RADIO);
		rtlButton.setText(HatsPlugin.getString("RTL_Direction")); //$NON-NLS-1$
		rtlButton.addSelectionListener(this);

		inheritButton = new Button(this, SWT.CHECK);
		inheritButton.setText(HatsPlugin.getString("Inherit_GUI_Orientation")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		inheritButton.setLayoutData(data);
		inheritButton.addSelectionListener(this);

		// Radio buttons start with none selected, so left to right is turned on here. One of the
		// two is on from the start.
		ltrButton.setSelection(true);
		// Fills the capture label before the first initHostBidiScreenOrientationFields call,
		// showing that no capture is associated.
		setCaptureOrientation(NO_SCREEN_CAPTURE_ASSOCIATED);
	}

	/** Whether the code page is a bidi (Arabic or Hebrew) code page. */
	public static boolean isCodepageBiDi(String codePage) {
		// Null means not bidi. The code page is trimmed, so surrounding spaces don't make a bidi
		// code page fail the check.
		return codePage != null && CodePage.isBIDICodePage(codePage.trim());
	}

	/**
	 * Whether a new prompt or extract starts right to left (for Hebrew code pages): used by
	 * initHostBidiScreenOrientationFields when the screen capture gives no orientation.
	 */
	public void setDefaultSelection(boolean defaultSelection) {
		this.defaultSelection = defaultSelection;
	}

	/**
	 * Shows the orientation of the screen capture ("ltr", "rtl" or NO_SCREEN_CAPTURE_ASSOCIATED)
	 * and selects the orientation ("ltr" or "rtl"). With the default selection on, a new item
	 * takes the capture's orientation, or right to left when there is no capture.
	 */
	public void initHostBidiScreenOrientationFields(String captureOrientation, String orientation) {
		setCaptureOrientation(captureOrientation);
		String selected = orientation;
		// With the default selection on, the orientation argument is ignored. A capture of "RTL"
		// (any case) is passed on as "RTL", which setScreenOrientation matches without case. A
		// capture of "none" or null gives "rtl".
		if (defaultSelection) {
			selected = LTR.equalsIgnoreCase(captureOrientation) || RTL.equalsIgnoreCase(captureOrientation)
					? captureOrientation : RTL;
		}
		setScreenOrientation(selected);
	}

	private void setCaptureOrientation(String captureOrientation) {
		String text;
		// Compared without case. Null or any value other than "ltr" or "rtl" shows the no-capture
		// text.
		if (RTL.equalsIgnoreCase(captureOrientation)) {
			text = HatsPlugin.getString("RTL_Direction"); //$NON-NLS-1$
		} else if (LTR.equalsIgnoreCase(captureOrientation)) {
			text = HatsPlugin.getString("LTR_Direction"); //$NON-NLS-1$
		} else {
			text = HatsPlugin.getString("No_screen_capture_associated"); //$NON-NLS-1$
		}
		captureLabel.setText(HatsPlugin.getString("Screen_Orientation") + " " + text); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The chosen orientation: "rtl" or "ltr". */
	public String getScreenOrientation() {
		return rtlButton.getSelection() ? RTL : LTR;
	}

	public void setScreenOrientation(String orientation) {
		// Any value other than "rtl" in some case, null included, selects left to right. Exactly
		// one radio button stays on.
		boolean rtl = RTL.equalsIgnoreCase(orientation);
		rtlButton.setSelection(rtl);
		ltrButton.setSelection(!rtl);
	}

	/** Whether the orientation is taken from the page that shows the data. */
	public boolean getInheritGUI() {
		return inheritButton.getSelection();
	}

	public void setInheritGUI(boolean inherit) {
		inheritButton.setSelection(inherit);
	}

	/**
	 * The buttons are set one by one as well as the composite, so each button's own enabled state
	 * matches the composite's.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		ltrButton.setEnabled(enabled);
		rtlButton.setEnabled(enabled);
		inheritButton.setEnabled(enabled);
	}

	/** Listens for changes of the orientation or of the inherit choice. */
	public void addSelectionListener(SelectionListener listener) {
		// A listener added twice is kept once, so it hears each event only once.
		if (!selectionListeners.contains(listener)) {
			selectionListeners.add(listener);
		}
	}

	public void removeSelectionListener(SelectionListener listener) {
		selectionListeners.remove(listener);
	}

	public void widgetSelected(SelectionEvent e) {
		// a radio button fires for the one turned off too; only the one turned on is passed on
		if ((e.widget == ltrButton || e.widget == rtlButton) && !((Button) e.widget).getSelection()) {
			return;
		}
		// Dispatches from a copy, so a listener may add or remove listeners while the loop runs.
		Object[] listeners = selectionListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			((SelectionListener) listeners[i]).widgetSelected(e);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		Object[] listeners = selectionListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			((SelectionListener) listeners[i]).widgetDefaultSelected(e);
		}
	}
}
