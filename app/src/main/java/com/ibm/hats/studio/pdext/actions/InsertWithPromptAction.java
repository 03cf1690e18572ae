package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.commands.HatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;

/**
 *	Abstract class to extend if you want have the action perform other tasks before
 *	inserting code.
 * 
 */
public abstract class InsertWithPromptAction extends HatsAction
{
	public static final String Copyright           = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME          = "com.ibm.hats.studio.pdext.actions.InsertWithPromptAction"; //$NON-NLS-1$

	/**
	 * Set by setMenuLaunch; this class itself never reads it.
	 */
	protected boolean menuLaunch;

	/**
	 * Constructor.
	 */
	public InsertWithPromptAction()
	{
		// Passes null for both values to HatsAction.
		super(null, null);
	}

	/**
	 * @see com.ibm.hats.studio.pdext.actions.HatsAction#getHatsCommand()
	 */
	protected HatsCommand getHatsCommand()
	{
		HatsFactory hf = promptForInputs();
		if (hf == null)
		{
			return null;
		}

		return createInsertCommand(hf);
	}

	/**
	 * Specifies if this action was launched from the menu.
	 * 
	 * @param value	specifies whether this action was launched from the menu
	 */
	public void setMenuLaunch(boolean value)
	{
		menuLaunch = value;
	}

	/**
	 * Subclasses should implement to prompt the user for inputs.
	 * 
	 * @return a HatsFactory to generate the code to be inserted
	 * or null if the user cancelled.
	 */
	protected abstract HatsFactory promptForInputs();

	/**
	 * Subclasses should create the proper insert command to use 
	 * to actually perform the insert.
	 * 
	 * @param	hf	the HatsFactory using which to create the insert command
	 * 
	 * @return	an InsertHatsCommand to use to perform the insert
	 */
	protected abstract InsertHatsCommand createInsertCommand(HatsFactory hf);

}
