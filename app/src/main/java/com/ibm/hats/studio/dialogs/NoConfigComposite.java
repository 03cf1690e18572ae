/*
 * A panel holding one left-aligned label, whose text is looked up from the plugin's string
 * resources under the No_config_available key.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

class NoConfigComposite extends Composite {
	
	public NoConfigComposite(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout());
		
		Label label = new Label(this, SWT.LEFT);
		label.setText(HatsPlugin.getString("No_config_available")); //$NON-NLS-1$
	}
}
