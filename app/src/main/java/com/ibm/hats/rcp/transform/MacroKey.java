/*
 * A key composite that adds only a settable macro name to AbstractKeyComposite; the name stays
 * null until setMacroName is called.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;

public class MacroKey extends AbstractKeyComposite {
	
	private String macroName;
	
	/**
	 * Constructor
	 * @param parent
	 * @param style
	 */
	public MacroKey(Composite parent, int style) {
		super(parent, style);
	}
	
	public String getMacroName() {
		return macroName;
	}
	
	public void setMacroName(String macro) {
		this.macroName = macro;
	}
	
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
}
