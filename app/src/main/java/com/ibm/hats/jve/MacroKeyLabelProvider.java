/*
 * A label provider for macro key beans that adds nothing to AbstractKeyCompositeLabelProvider; its
 * constructor only calls the superclass constructor.
 */
package com.ibm.hats.jve;

public class MacroKeyLabelProvider extends AbstractKeyCompositeLabelProvider {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = MacroKeyLabelProvider.class.getName();

	public MacroKeyLabelProvider() {
		super();
	}
}
