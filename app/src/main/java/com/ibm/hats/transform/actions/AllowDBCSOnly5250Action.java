/*
 * Builds the script call text for a field's 5250 DBCS-only handling, chosen in generateScript from
 * the event type passed at construction and the context flags.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

public class AllowDBCSOnly5250Action extends ScriptAction
{
	private static final String COPYRIGHT = "© Copyright Sample Vendor 2007, 2011.";
	private static final String CLASSNAME = "com.ibm.hats.transform.actions.AllowDBCSOnly5250Action";

	private String keyEventType = "";

	public AllowDBCSOnly5250Action()
	{
	}

	public AllowDBCSOnly5250Action(String keytype)
	{
		keyEventType = keytype;
	}
	
	public String generateScript(String language, ContextAttributes contextAttributes)
	{
		String ret = null;

		if (contextAttributes.isScriptingDisabled() == false)
		{
			// Example: keyEventType "onKeyPress" gives "allowDBCSOnly5250(event)" even on Windows
			// CE, since both conditions must hold.
			if ((keyEventType.equals("onChange")) && (contextAttributes.isInWindowsCEOS()))
				ret = "allowDBCSOnly5250ForIEMobile(this)";
			else
				ret = "allowDBCSOnly5250(event)";
		}
		else
			ret = "";

		return ret;
	}
}
