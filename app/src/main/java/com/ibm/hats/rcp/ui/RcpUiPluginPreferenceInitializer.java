/*
 * Sets default print preferences in the UI plug-in's preference store. The three bidirectional
 * print defaults are added only when the default locale looks Arabic or Hebrew.
 */
package com.ibm.hats.rcp.ui;

import java.util.Locale;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class RcpUiPluginPreferenceInitializer extends AbstractPreferenceInitializer 
{
	public static final String COPYRIGHT = "\u00A9 Copyright Sample Software Ltd. 2007, 2011.";
	public static final String CLASSNAME = RcpUiPluginPreferenceInitializer.class.getName();

	public RcpUiPluginPreferenceInitializer() 
	{
	}

	public void initializeDefaultPreferences() 
	{
		// RcpUiPlugin must already be constructed and not yet stopped, since getDefault() returns
		// null outside that window.
		IPreferenceStore store = RcpUiPlugin.getDefault().getPreferenceStore();

		store.setDefault(RcpUiConstants.PRINT_PREF_ON_START, 0);
		store.setDefault(RcpUiConstants.PRINT_PREF_ON_COMPLETE, 0);
		store.setDefault(RcpUiConstants.PRINT_PREF_ON_ERROR, 1);
		store.setDefault(RcpUiConstants.PRINT_PREF_DELETE_JOBS, true);
        if (isBIDI()){ 
    		store.setDefault(RcpUiConstants.PRINT_PREF_RTL_PRINT, false);
    		store.setDefault(RcpUiConstants.PRINT_PREF_SYM_SWAP, false);
    		store.setDefault(RcpUiConstants.PRINT_PREF_NUM_SWAP, false);
        }
	}
	
    private boolean isBIDI(){
        // Matches a substring anywhere in the locale string, so "ar_EG" or "iw_IL" both give true.
        return (Locale.getDefault().toString().indexOf("ar") != -1 ||
                Locale.getDefault().toString().indexOf("iw") != -1 ||
                Locale.getDefault().toString().indexOf("he")!= -1);
    }

}
