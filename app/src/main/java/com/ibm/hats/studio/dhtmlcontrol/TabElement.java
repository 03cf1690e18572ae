/*
 * Holds the display settings of one tab (its label, width and five colors) together with the list
 * of component factories shown in its folder. Both full constructors and every color setter run
 * each color through parseHTMLColor.isHTMLColor and throw HTMLColorFormatException before storing
 * a value that fails it. The width comes either from a number or, when none is usable, from the
 * label length. The component list starts empty and is filled only through setFolderContent or
 * appendFolderContent.
 */
package com.ibm.hats.studio.dhtmlcontrol;

import com.ibm.hats.studio.pdext.factories.ComponentFactory;

import java.util.ArrayList;

/**
 * 
 * An TabElement Object has a label and a folder contents so that they
 * are related with each other.
 */
public class TabElement
{
	public static final String Copyright = "© Copyright Example Software 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dhtmlcontrol.TabElement"; //$NON-NLS-1$

	private String label;
	
	private int tabWidth;
	
	private String BGColor;
	
	private String selectedBGColor;
	
	private ArrayList components;
	
	private String hoveredTabBGColor;
	
	private String selectedFontColor;
	
	private String fontColor;

	/**
	 * Defaults are label Tab, width 90, white backgrounds, grey hover and black text, with no
	 * components.
	 */
	public TabElement()
	{
		label = "Tab";
		tabWidth = 90;
		BGColor = "#ffffff";
		selectedBGColor = "#ffffff";
		components = new ArrayList();
		hoveredTabBGColor = "#bbbbbb"; 
		selectedFontColor = "#000000"; 
		fontColor = "#000000";	
	}

	public TabElement(
		String label,
		String BGColor,
		String selectedBGColor,
		int tabWidth,
		String folderContent,
		String hoveredTabBGColor,
		String selectedFontColor, 
		String fontColor) throws HTMLColorFormatException
	{

		this.label = label;

		// A non-positive width is handed to the String overload of setTabWidth with the label,
		// which for a label like Accounts fails to parse and gives 8 * 12 = 96.
		if (tabWidth <= 0)
			this.setTabWidth(label);
		else
			this.setTabWidth(tabWidth);

		// Colors are checked in this order, so the message names the first failing one and the
		// constructor throws without finishing.
		if (!parseHTMLColor.isHTMLColor(BGColor))
			throw new HTMLColorFormatException("\"" + BGColor + "\" is not a format of HTML color.");
		this.BGColor = BGColor;

		if (!parseHTMLColor.isHTMLColor(selectedBGColor))
			throw new HTMLColorFormatException("\"" + selectedBGColor + "\" is not a format of HTML color.");
		this.selectedBGColor = selectedBGColor;
		
		if (!parseHTMLColor.isHTMLColor(hoveredTabBGColor))
			throw new HTMLColorFormatException("\"" + hoveredTabBGColor + "\" is not a format of HTML color.");
		this.hoveredTabBGColor = hoveredTabBGColor;
		
		if (!parseHTMLColor.isHTMLColor(selectedFontColor))
			throw new HTMLColorFormatException("\"" + selectedFontColor + "\" is not a format of HTML color.");
		this.selectedFontColor = selectedFontColor;
		
		if (!parseHTMLColor.isHTMLColor(fontColor))
			throw new HTMLColorFormatException("\"" + fontColor + "\" is not a format of HTML color.");
		this.fontColor = fontColor;

		// folderContent is ignored; the tab starts with no components.
		this.components = new ArrayList();
	}
	
	public TabElement(
			String label,
			String BGColor,
			String selectedBGColor,
			String sWidth,
			String folderContent,
			String hoveredTabBGColor,
			String selectedFontColor, 
			String fontColor) throws HTMLColorFormatException
		{

			this.label = label;

			// sWidth must not be null since equals is called on it; an empty string derives the
			// width from the label, and any other text is parsed, with the label-length fallback
			// if parsing fails.
			if (sWidth.equals(""))
				this.setTabWidth(label);
			else
				this.setTabWidth(sWidth);

			if (!parseHTMLColor.isHTMLColor(BGColor))
				throw new HTMLColorFormatException("\"" + BGColor + "\" is not a format of HTML color.");
			this.BGColor = BGColor;

			if (!parseHTMLColor.isHTMLColor(selectedBGColor))
				throw new HTMLColorFormatException("\"" + selectedBGColor + "\" is not a format of HTML color.");
			this.selectedBGColor = selectedBGColor;
			
			if (!parseHTMLColor.isHTMLColor(hoveredTabBGColor))
				throw new HTMLColorFormatException("\"" + hoveredTabBGColor + "\" is not a format of HTML color.");
			this.hoveredTabBGColor = hoveredTabBGColor;
			
			if (!parseHTMLColor.isHTMLColor(selectedFontColor))
				throw new HTMLColorFormatException("\"" + selectedFontColor + "\" is not a format of HTML color.");
			this.selectedFontColor = selectedFontColor;
			
			if (!parseHTMLColor.isHTMLColor(fontColor))
				throw new HTMLColorFormatException("\"" + fontColor + "\" is not a format of HTML color.");
			this.fontColor = fontColor;

			// As in the int constructor, folderContent is ignored and the tab starts with no
			// components.
			this.components = new ArrayList();
		}

	public String getLabel()
	{
		return label;
	}
	
	public void setLabel( String label)
	{
		this.label = label;
	}

	public int getTabWidth()
	{
		return tabWidth;
	}

	/**
	 * Any exception from parsing, such as for 12px, sets the width to twelve per label character,
	 * so a label of Tab gives 36.
	 */
	public void setTabWidth(String swidth)
	{
		try{
			tabWidth = Integer.parseInt( swidth);
		}
		catch( Exception e){
			tabWidth = getLabel().length()* 12;	
		}
	}

	/**
	 * The value is stored unchecked, so zero or negative widths are kept.
	 */
	public void setTabWidth( int width)
	{
		tabWidth = width;		
	}
	
	public String getBGColor()
	{
		return BGColor;
	}

	public void setBGColor( String color) throws HTMLColorFormatException
	{
		if (!parseHTMLColor.isHTMLColor(color))
			throw new HTMLColorFormatException("\"" + color + "\" is not a format of HTML color.");
		BGColor = color;
	}
	
	public String getSelectedBGColor()
	{
		return selectedBGColor;
	}

	public void setSelectedBGColor( String color) throws HTMLColorFormatException
	{
		if (!parseHTMLColor.isHTMLColor(color))
			throw new HTMLColorFormatException("\"" + color + "\" is not a format of HTML color.");
		selectedBGColor = color;
	}
	
	/**
	 * Returns the list itself, so changes made by the caller alter this tab's components.
	 */
	public ArrayList getComponents()
	{
		return components;
	}

	/**
	 * Copies the given elements into a fresh list, so later changes to the argument do not reach
	 * this tab; null leaves it empty.
	 */
	public void setFolderContent( ArrayList components)
	{
		this.components = new ArrayList();
		if ( components != null)
			this.components.addAll( components);
	}

	public void appendFolderContent( ComponentFactory cf)
	{
		// A null factory is ignored rather than added.
		if ( cf == null)
			return;
		components.add( cf);
	}

	/**
	 * Compares only label, width and the two background colors; hover and font colors and
	 * components are not checked. It overloads rather than overrides Object.equals, so it runs
	 * only when the argument's static type is TabElement.
	 */
	public boolean equals( TabElement te)
	{
		if (
			te.getLabel().equals( label)
				&& te.getTabWidth() == tabWidth
				&& te.getBGColor().equals( BGColor)
				&& te.getSelectedBGColor().equals( selectedBGColor))
			return true;
		else
			return false;
	}
	
	public String getFontColor()
	{
		return fontColor;
	}

	public void setFontColor( String color) throws HTMLColorFormatException
	{
		if (!parseHTMLColor.isHTMLColor( color))
			throw new HTMLColorFormatException( "\" " + color + " \" is not a format of HTML color.");
		fontColor = color;
	}
	
	public String getSelectedFontColor()
	{
		return selectedFontColor;
	}

	public void setSelectedFontColor( String color) throws HTMLColorFormatException
	{
		if (!parseHTMLColor.isHTMLColor( color))
			throw new HTMLColorFormatException( "\" " + color + " \" is not a format of HTML color.");
		selectedFontColor = color;
	}
	
	public String getHoveredTabBGColor()
	{
		return hoveredTabBGColor;
	}

	public void setHoveredTabBGColor( String color) throws HTMLColorFormatException
	{
		if (!parseHTMLColor.isHTMLColor( color))
			throw new HTMLColorFormatException( "\"" + color + "\" is not a format of HTML color.");
		hoveredTabBGColor = color;
	}

}
