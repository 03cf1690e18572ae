/*
 * Shows one checkbox for enabling asynchronous updates on a properties page, and re-announces each
 * toggle of it as an "enable" property change through the base class's event firing, so listeners
 * must read the checkbox state themselves.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A composite used for properties page for asynchronous updates 
 */

public class AsyncUpdatesComposite extends BasePropertiesComposite implements
		SelectionListener {

	protected Button enableButton;

	public AsyncUpdatesComposite(Composite parent, int style) {
		super(parent, style);

		// Use grid layout.
		setLayout(new GridLayout(1, false));

		// Add the enable asynchronous updates checkbox
		enableButton = createCheck(this, HatsPlugin.getString("ASYNC_ENABLE"), //$NON-NLS-1$
				"enable"); //$NON-NLS-1$
		enableButton.addSelectionListener(this);
		InfopopUtil.setHelp(enableButton, "com.ibm.hats.doc.hats2767");
		// Runs only after enableButton is assigned, because the setBackground override below also
		// recolours that checkbox.
		setBackground(parent.getBackground());
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		if (source == enableButton) {
			// Old and new values are both null, so the event only signals that "enable" changed.
			firePropertyChangeEvent(new PropertyChangeEvent(source, "enable",
					null, null));
		}
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		enableButton.setBackground(c);
	}
}
