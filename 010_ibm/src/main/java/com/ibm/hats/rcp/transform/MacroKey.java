/*
 * A key composite that carries a macro name. The name is only stored and returned here.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;

public class MacroKey extends AbstractKeyComposite {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$
	private String macroName;

	public MacroKey(Composite parent, int style) {
		super(parent, style);
	}
	
	public String getMacroName() {
		return macroName;
	}

	public void setMacroName(String macro) {
		this.macroName = macro;
	}
}
