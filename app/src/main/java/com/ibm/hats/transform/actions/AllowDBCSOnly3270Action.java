/*
 * Builds the script call text for a field's 3270 DBCS-only handling; generateScript selects it
 * from the stored event type and the context flags.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

public class AllowDBCSOnly3270Action extends ScriptAction
{
	private static final String COPYRIGHT = "© Copyright Sample Vendor 2007, 2011.";
	private static final String CLASSNAME = "com.ibm.hats.transform.actions.AllowDBCSOnly3270Action";

	private String keyEventType = "";

	public AllowDBCSOnly3270Action()
	{
	}

	public AllowDBCSOnly3270Action(String keytype)
	{
		keyEventType = keytype;
	}
	
	public String generateScript(String language, ContextAttributes contextAttributes)
	{
		String ret = null;

		// An empty string, not null, comes back when scripting is disabled.
		if (contextAttributes.isScriptingDisabled() == false)
		{
			// Only "onChange" together with isInWindowsCEOS picks the variant taking the element;
			// every other case takes the event.
			if ((keyEventType.equals("onChange")) && (contextAttributes.isInWindowsCEOS()))
				ret = "allowDBCSOnly3270ForIEMobile(this)";
			else
				ret = "allowDBCSOnly3270(event)";
		}
		else
			ret = "";

		return ret;
	}
}
