/*
 * Shows one push button or hyperlink per host key listed in the current display info, wrapped in
 * rows, and sends that key's command through the session service when it is clicked. The update
 * method compares new display info with the last one and, on a change or when none was set,
 * disposes the old controls and the hyperlink toolkit, draws the keys again and sets the dirty
 * flag, which callers read with isDirty and clear with resetDirty. Each control carries its
 * SendCommandAction as its data, so both listeners only fetch and run it.
 */
package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.rcp.ui.misc.IHostKeypad;
import com.ibm.hats.rcp.ui.misc.IHostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.KeypadKey;
import com.ibm.hats.runtime.services.ISessionService;

import java.util.ResourceBundle;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * HostKeypadComposite is a composite that contains buttons or hyperlinks
 * corresponding to special keys on the host's keyboard.
 */
public class HostKeypadComposite extends Composite implements SelectionListener, IHostKeypad, IHyperlinkListener
{
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2008.";

	protected ResourceBundle resourceBundle;

	// the service used to send this composite's commands
	protected ISessionService sessionService;

	// the information needed to display this composite
	protected IHostKeypadDisplayInfo displayInfo;

	// dirty flag
	protected boolean dirty;

	// the toolkit (with its colors) of the hyperlinks drawn last
	protected FormToolkit fFormToolkit;

	public HostKeypadComposite(Composite parent, ResourceBundle resourceBundle, ISessionService sessionService) {
		super(parent, SWT.NONE);
		this.sessionService = sessionService;
		this.resourceBundle = resourceBundle;
		createControl(); 
		// The toolkit is not a child control, so without this listener it would not be freed when
		// the composite is disposed.
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				disposeFormToolkit();
			}
		});
	}

	protected void createControl() {
		setLayout(createLayout());
	}
	
	protected Layout createLayout() {
		// With wrap set, keys flow onto a new row when the width runs out; with pack set, controls
		// without layout data take their own preferred size.
		RowLayout layout = new RowLayout();   
		layout.wrap = true;
		layout.pack = true;
		layout.justify = false;
		layout.type = SWT.HORIZONTAL;
	    return layout;
	}

	protected void drawControls() {
		// Each redraw first removes every earlier control and toolkit, so a null display info or
		// an empty key list leaves an empty keypad.
		Control[] children = this.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
		disposeFormToolkit();
		
		if (displayInfo == null) {
			return;			
		}		
		
		KeypadKey[] keys = displayInfo.getKeysToDisplay();
		
		if (keys == null || keys.length == 0) {
			return;
		}
		
		// determine what type of controls to display (0 = buttons, otherwise hyperlinks)
		boolean displayAsButtons = (displayInfo.getDisplayType() == 0);

		// The toolkit is kept in a field so it can be freed at the next redraw or on dispose; its
		// colors follow this composite's background and foreground.
		FormColors fFormColors = null;
		// set up a toolkit for creating hyperlinks
		if (!displayAsButtons) {	
			fFormColors = new FormColors(getDisplay());
			fFormColors.setBackground(getBackground());
			fFormColors.setForeground(getForeground());
			fFormToolkit = new FormToolkit(fFormColors);
		}
		
		Point functionKeySize = null;
		
		for (int i = 0; i < keys.length; i++) {
			Control newControl = null;
			// The control text is taken from the action, which is built from the key's caption,
			// and the mnemonic is the command the action sends.
			SendCommandAction action = new SendCommandAction(keys[i].getCaption(), keys[i].getMnemonic(), sessionService);
			if (displayAsButtons) {
				Button b = new Button(this, SWT.PUSH);
				b.setText(action.getText());
				b.addSelectionListener(this);
				newControl = b;
			} else {
				newControl = fFormToolkit.createHyperlink(this, action.getText(),SWT.HORIZONTAL);
				((Hyperlink)newControl).addHyperlinkListener(this);
			}
			if (newControl != null) {
				// Keys whose mnemonic starts with "[pf", such as "[pf3]", and keys with a null
				// mnemonic get a shared fixed width; the match is case sensitive, so "[PF3]" keeps
				// its preferred size.
				if (!isExtraSpaceRequired(keys[i].getMnemonic())) {
					// The width is computed once, from the first fixed-width control's font, with
					// at least 8 pixels per character: a 7 pixel font gives 8 * 4 = 32, and a
					// height of -1 keeps the default height.
					if (functionKeySize == null) {
						// lazy initialization
						int charWidth = Math.max(RcpUiUtils.getFontDimensions(newControl).x, 8);
						functionKeySize = new Point(charWidth*4, -1);
					}
					RowData layoutData = new RowData(functionKeySize);
					newControl.setLayoutData(layoutData);
				}
				// store the action as the control data
				newControl.setData(action);
			}
		}
		
		// The composite is packed and laid out again so its size fits the new set of controls.
		pack(true);
		layout(true);
	}
	
	/**
	 * Releases the toolkit of the old hyperlinks and the colors it owns, when the keys are drawn
	 * again or the keypad is disposed.
	 */
	private void disposeFormToolkit() {
		if (fFormToolkit != null) {
			fFormToolkit.dispose();
			fFormToolkit = null;
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		//do nothing
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {			
		// Only controls drawn by drawControls carry an IAction as data; any other source is
		// ignored.
		if (!(e.getSource() instanceof Control)) {
			return;
		}
		Control control = (Control) e.getSource();
		
		if (control.getData() instanceof IAction) {
			IAction action = (IAction) control.getData();
			action.run();
		}
	}

	/**
	 * Returning false puts the key in the fixed-width group, and returning true lets it keep its
	 * preferred size.
	 */
	private boolean isExtraSpaceRequired(String command) {
		if (command == null) {
			return false;
		}
		if (command.startsWith("[pf")) {
			return false;
		}
		return true;
	}	
	public boolean update(IHostKeypadDisplayInfo newDisplayInfo) {
	
		// When the display info is equal to the last one, the new reference still replaces it, but
		// nothing is redrawn and dirty is cleared.
		if (displayInfo == null || !displayInfo.equals(newDisplayInfo)) {		
			displayInfo = newDisplayInfo;
			drawControls();
			dirty = true;
		} else {
			displayInfo = newDisplayInfo;
			dirty = false;			
		}
		
		return dirty;
	}
	/* (non-Javadoc)
     * @see org.eclipse.swt.widgets.Control#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        // Packing only on a real change lets computeSize report 0 by 0 while hidden and restore
        // the full size when shown.
        if (this.getVisible() != visible) {
            super.setVisible(visible);
            pack();
        }
    }
    /* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Control#computeSize(int, int, boolean)
	 */
	public Point computeSize(int wHint, int hHint, boolean changed) {
		if (this.getVisible()) {
		    return super.computeSize(wHint, hHint, changed);
		} else {
		    return new Point(0,0);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.ui.misc.IHostKeypad#isDirty()
	 */
	public boolean isDirty() {
		return dirty;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.ui.misc.IHostKeypad#resetDirty()
	 */
	public void resetDirty() {
		dirty = false;		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.events.IHyperlinkListener#linkActivated(org.eclipse.ui.forms.events.HyperlinkEvent)
	 */
	public void linkActivated(HyperlinkEvent e) {
		
		if (!(e.getSource() instanceof Control)) {
			return;
		}
		Control control = (Control) e.getSource();
		
		if (control.getData() instanceof IAction) {
			IAction action = (IAction) control.getData();
			action.run();
		}	
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.events.IHyperlinkListener#linkEntered(org.eclipse.ui.forms.events.HyperlinkEvent)
	 */
	public void linkEntered(HyperlinkEvent e) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.events.IHyperlinkListener#linkExited(org.eclipse.ui.forms.events.HyperlinkEvent)
	 */
	public void linkExited(HyperlinkEvent e) {
	}

}
