/*
 * Maps a list of color codes to localized display names and back to their positions, keeping each
 * code, its name and its index aligned by array position.
 */
package com.ibm.hats.studio.dhtmlcontrol;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Hashtable;

public class TabColor
{
	private static final String Copyright = "© Copyright Example Software 2007, 2013.";

	public static String[] TAB_BG_COLOR = {
		"GreenYellow", "LightBlue", "LightPink", "LightGreen", "LightSeaGreen",
			"Orange", "Pink", "Red", "White","Yellow"};
	public static String[] TAB_OUTLINE_COLOR = {
		"Black", "Blue", "Gray", "Green", "LightBlue","LightPink", "LightGreen",  
		"Pink", "Red", "Yellow"} ; 
			   
	Hashtable colorCodeHash;
	String[] colorString, colorCode; 

	public TabColor( String[] colors)
	{
		colorCodeHash = new Hashtable();
		colorString = new String[colors.length];
		colorCode = new String[colors.length];
		// A code listed twice keeps the index of its last occurrence in the hash.
		for (int i=0; i<colors.length; i++){
			colorString[i] = HatsPlugin.getString(colors[i]);
			colorCode[i] = colors[i];
			colorCodeHash.put( colors[i], new Integer( i));
		}			
		
	}
	
	public String getColorString( int i)
	{
		return colorString[i];
	}	

	public String getColorCode(int i)
	{
		return colorCode[i];
	}

	public String[] getColorStrings()
	{
		return colorString;
	}

	public String[] getColorCodes()
	{
		return colorCode;
	}

	/**
	 * A code not given to the constructor has no entry, so intValue on the null result throws
	 * NullPointerException.
	 */
	public int getColorIndex( String code)
	{
		return ((Integer) colorCodeHash.get( code)).intValue();
	}


}
