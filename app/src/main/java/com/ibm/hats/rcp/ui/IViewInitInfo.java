/*
 * Contract for a view's startup data: an auto-start flag and a set of initialization properties.
 */
package com.ibm.hats.rcp.ui;

import java.util.Properties;

public interface IViewInitInfo 
{
	public boolean shouldAutoStart();
    public final static String COPYRIGHT = "\u00A9 Copyright Sample Software Ltd. 2007, 2011."; //$NON-NLS-1$

	public Properties getInitParameters();
}
