package com.ibm.hats.studio.misc;

import java.util.Hashtable;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ToggleComposite extends Composite {
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	Hashtable enableStates = new Hashtable();

	public ToggleComposite(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Sets the enabled state of the control. A control that is enabled may
	 * respond to user input, whereas a control that is not enabled does not.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Children are touched only on a real state change; otherwise a second disable would
		// record the already disabled states and lose the ones to restore.
		if (enabled != getEnabled()) {
			// need to disable / enable all the children
			setChildrenEnabled((Control) this, enabled);
		}

		// The composite itself changes state only after its children.
		super.setEnabled(enabled);
	}

	private void setChildrenEnabled(Control c, boolean enabled) {
		if (c == null)
			return;

		// find children
		Control[] children = null;
		if (c instanceof Composite)
			children = ((Composite) c).getChildren();

		if (children == null)
			return;

		int numChildren = children.length;

		// enable / disable each individual child
		for (int i = 0; i < numChildren; i++) {
			if (enabled) {
				// enable them only if they were enabled before
				Boolean isEnabled = (Boolean) enableStates.get(children[i]);
				if (isEnabled != null && isEnabled.booleanValue() == true) {
					children[i].setEnabled(true);
					setChildrenEnabled(children[i], enabled);
				}
			} else {
				// record enabled state, and disable
				Boolean isEnabled = new Boolean(children[i].getEnabled());
				enableStates.put(children[i], isEnabled);
				// disable their children first if they aren't also
				// ToggleComposites
				if (!(children[i] instanceof ToggleComposite))
					setChildrenEnabled(children[i], enabled);
				children[i].setEnabled(false);
			}
		}
	}

}
