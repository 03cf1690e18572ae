package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.common.CommonFunctions;

import java.util.Hashtable;
import java.util.Properties;

/**
 * This filter filters out keys in the keypad using the class settings
 */
public class ClassSettingsHostKeypadKeyFilter implements IKeypadKeyFilter {
	
	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	/** Hashtable of the mappings for the F keys to the properties */
	private static Hashtable propertyMappings = new Hashtable(); 
	
	static {
		propertyMappings.put("[attn]", "showAttention"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[clear]", "showClear"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[enter]", "showEnter"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[pa1]", "showPA1"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[pa2]", "showPA2"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[pa3]", "showPA3"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[pageup]", "showPageUp"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[pagedn]", "showPageDown"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[printhost]", "showPrint"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[sysreq]", "showSystemRequest"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[altview]", "showAltView"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[help]", "showHelp"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[reset]", "showReset"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[fldext]", "showFieldExit"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[field+]", "showFieldPlus"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMappings.put("[field-]", "showFieldMinus"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Adds [pf1] through [pf24], mapped to showF1 through showF24.
		for (int i = 1; i <= 24; i++)
		{
			propertyMappings.put("[pf" + i + "]", "showF" + i); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/** Properties from the class settings */
	protected Properties classSettings;
	
	/**
	 * @param classSettings Properties from the class settings
	 */
	public ClassSettingsHostKeypadKeyFilter(Properties classSettings)
	{
		this.classSettings = classSettings;
	}
	
	/**
	 * @see com.ibm.hats.rcp.ui.misc.IKeypadKeyFilter#isKeyAllowed(KeypadKey)
	 */
	public boolean isKeyAllowed(KeypadKey key) {
		
		// Mnemonics are matched exactly as stored, lowercase with brackets.
		String property = (String)propertyMappings.get(key.getMnemonic());
		
		if (property != null)
		{
			// A key whose property is absent from the class settings defaults to shown.
			return CommonFunctions.getSettingProperty_boolean(classSettings, property, true);
		}
		
		// Keys with no mapping are never filtered out.
		return true;
	}

}
