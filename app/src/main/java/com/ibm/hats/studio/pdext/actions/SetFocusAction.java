package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.commands.HatsCommand;
import com.ibm.hats.studio.pdext.commands.SetFocusCommand;

/**
 *	HAT palette action for creating the code to set field focus.
 * 
 */
public class SetFocusAction extends HatsAction
{
	public static final String Copyright           = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME          = "com.ibm.hats.studio.pdext.actions.SetFocusAction"; //$NON-NLS-1$

	/**
	 * @see com.ibm.hats.studio.pdext.actions.HatsAction#getHatsCommand()
	 */
	protected HatsCommand getHatsCommand()
	{
		return new SetFocusCommand();
	}
}
