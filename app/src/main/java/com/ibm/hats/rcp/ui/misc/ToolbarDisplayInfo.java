package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.common.CommonFunctions;

import java.util.Properties;

/**
 * A simple class to keep track of information about how to display a toolbar
 **/
public class ToolbarDisplayInfo 
	implements IToolbarDisplayInfo
{
	/**
	 * @see com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo#getDisplayType()
	 */
	public int getDisplayType()
	{
		return displayType;
	}

	/**
	 * Sets the display type
	 * See constants in IToolbarDisplayInfo
	 * @param newDisplayType - the new display type
	 */
	public void setDisplayType( int newDisplayType )
	{
		displayType = newDisplayType;
	}

	
	/**
	 * @see com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo#isToolbarVisible()
	 */
	public boolean isToolbarVisible() 
	{
		return visible;
	}
	
	/**
	 * Sees if display type is both
	 * @return true if the display type is both
	 */
	public boolean shouldDisplayBoth()
	{
		// 3, 2 and 1 mirror the values chosen by the Properties constructor for BOTH, IMAGE and
		// TEXT.
		return ( displayType == 3 );		
	}
	
	/**
	 * Sees if display type is image only
	 * @return true if the display type is image only
	 */
	public boolean shouldDisplayImage()
	{
		return ( displayType == 2 );		
	}
	
	/**
	 * Sees if display type is text only
	 * @return true if the display type is text only
	 */
	public boolean shouldDisplayText()
	{
		return ( displayType == 1 );			
	}
	
	/**
	 * Overrides equals
	 * @param obj - the object to check against
	 * @return true if equal
	 */
	public boolean equals( Object obj )
	{
		// Equality uses only display type and visibility, so any IToolbarDisplayInfo with the same
		// two values matches. hashCode is not overridden to agree with this.
		if ( !( obj instanceof IToolbarDisplayInfo ) )
			return false;
		else
			return ( ((IToolbarDisplayInfo)obj).getDisplayType() == this.getDisplayType() &&
					 ((IToolbarDisplayInfo)obj).isToolbarVisible() == this.isToolbarVisible() );
	}
	
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007.";

	// The type of display
	private int displayType;
	
	// Is the toolbar visible?
	private boolean visible;
	
	/**
	 * Constructor
	 */
	public ToolbarDisplayInfo()
	{
		// Defaults to text-only and visible.
		this( 1, true );
	}

	/**
	 * Constructor
	 * @param displayType the way to display the toolbar
	 * @param visible whether the toolbar is visible or not
	 */
	public ToolbarDisplayInfo( int displayType, boolean visible )
	{
		this.displayType = displayType;
		this.visible = visible;
	}
	
	/**
	 * Constructor
	 * @param settings the display settings
	 */
	public ToolbarDisplayInfo( Properties settings )
	{
		// With null settings the fields keep Java defaults: display type 0, which matches none of
		// the shouldDisplay methods, and not visible.
		if ( settings != null )
		{
			// Matching is case-insensitive; a missing or unrecognized value falls back to
			// text-only (1).
			String type = CommonFunctions.getSettingProperty_String( settings, "displayAs", "TEXT" );
			if ( type.equalsIgnoreCase( "IMAGE" ) )
			{
				displayType = 2;
			}
			else if ( type.equalsIgnoreCase( "BOTH" ) )
			{
				displayType = 3;
			}
			else
			{
				displayType = 1;
			}
			
			// Unlike the no-argument constructor, a missing "show" key means hidden.
			visible = CommonFunctions.getSettingProperty_boolean( settings, "show", false );
		}
	}	
}
