/*
 * Builds the script call text for a field's Unicode-only handling, selected in generateScript from
 * the event type given at construction and the context flags.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

public class AllowUnicodeOnlyAction extends ScriptAction
{
	private static final String CLASSNAME = "com.ibm.hats.transform.actions.AllowUnicodeOnlyAction";
	private static final String COPYRIGHT = "© Copyright Sample Vendor 2007, 2011.";

	/**
	 * Left empty by the no-arg constructor, so an object built that way returns the event-based
	 * call whenever scripting is enabled.
	 */
	private String keyEventType = "";
	
	public AllowUnicodeOnlyAction()
	{
		
	}
	
	public AllowUnicodeOnlyAction(String keytype)
	{
		keyEventType = keytype;
	}

	public String generateScript(String language, ContextAttributes contextAttributes)
	{
		String ret = null;

		if (contextAttributes.isScriptingDisabled() == false)
		{
			if ((keyEventType.equals("onChange")) && (contextAttributes.isInWindowsCEOS()))
				ret = "allowUnicodeOnlyForIEMobile(this)";
			else
				ret = "allowUnicodeOnly(event)";
		}
		else
			ret = "";

		return ret;
	}
}
