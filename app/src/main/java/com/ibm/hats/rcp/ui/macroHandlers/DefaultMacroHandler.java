package com.ibm.hats.rcp.ui.macroHandlers;

import org.eclipse.swt.widgets.Composite;

/**
 * This is the default widget controller for macro programs. It renders the macro extracts and prompts and allows
 * the user to supply data for the prompts.
 * <p>
 * It creates labels or tables to represent the extracts, and creates a label and text field for each prompt.
 * If the controlStyleProvider property has a non-null value, that is used to obtain the control style for the
 * OK button.
 * </p>
 * <p>
 * When the OK button is selected, or Enter is pressed in a prompt field, an action is instantiated to send a
 * macro return command with the changed macro prompt values, and the run() method of the action is invoked.
 * </p>
 */
public class DefaultMacroHandler extends RcpMacroHandler {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";

	/**
	 * Create a new DefaultMacroHandler object.
	 * 
	 * @param parent parent composite of this control
 	 * @param style the style associated with this control
	 */
	public DefaultMacroHandler(Composite parent, int style) {
		// Every behaviour comes from RcpMacroHandler. This class only makes the abstract base
		// instantiable with its extract, prompt and OK-button handling unchanged, so callers still
		// set the data and call render() themselves.
		super(parent, style);
	}

}
