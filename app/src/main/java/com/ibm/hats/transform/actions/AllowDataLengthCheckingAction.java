/*
 * Builds the script call text for a field's data length checking; generateScript returns it from
 * the stored event type and the context's scripting and Windows CE flags.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

public class AllowDataLengthCheckingAction extends ScriptAction
{
	private static final String COPYRIGHT = "© Copyright Sample Vendor 2007, 2011.";
	private static final String CLASSNAME = "com.ibm.hats.transform.actions.AllowDataLengthCheckingAction";
	/**
	 * Default call, used for every event type other than onChange on Windows CE.
	 */
	private static final String allowDataLengthCheckingActionScript = "allowDataLengthChecking(event)";
	/**
	 * Returned whenever scripting is disabled, so callers get empty text rather than null.
	 */
	private static final String allowDataLengthCheckingActionEmptyScript = "";

	private String keyEventType = "";

	public AllowDataLengthCheckingAction()
	{
	}

	public AllowDataLengthCheckingAction(String keytype)
	{
		keyEventType = keytype;
	}
	
	public String generateScript(String language, ContextAttributes contextAttributes)
	{
		String ret = null;

		if (contextAttributes.isScriptingDisabled() == false)
		{
			if ((keyEventType.equals("onChange")) && (contextAttributes.isInWindowsCEOS()))
				ret = "allowDataLengthCheckingForIEMobile(this)";
			else
				ret = allowDataLengthCheckingActionScript;
		}
		else
			ret = allowDataLengthCheckingActionEmptyScript;

		return ret;
	}
}
