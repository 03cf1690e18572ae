/*
 * Models a tabbed folder as a list of TabElement objects plus the sizes, outline color, font size
 * and CSS strings shared by all its tabs, and turns them into an HTML and JavaScript fragment.
 * generateSource writes, in order, a start comment and refresh marker, a script that builds
 * per-tab Tab objects, a CSSFamily and a TabbedFolder and calls drawCSS, then a one-row table of
 * tab cells, one folder div per tab, and a closing script that calls init and showFolder.
 * getDrawCSSScriptContent, getShowFolderScript, getOuterDivProperties and the start, mark and end
 * getters return the same pieces one at a time, so each must be changed together with
 * generateSource. The tab ID prefixes every generated element id and JavaScript variable name.
 */
package com.ibm.hats.studio.dhtmlcontrol;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * This class is the data model of tabbed folder.
 * We have 3 parts within one tabbed folder: tab elements, CSS families, and folders.
 **/
public class TabbedFolder {
	
	/**
	 * Constants 
	 */
	public static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dhtmlcontrol.TabbedFolder";
	/**
	 * Also the starting value of the tabW locals in the script builders, which each tab's own
	 * width then replaces.
	 */
	public static final int DEFAULT_TAB_HEIGHT = 30;
	public static final int DEFAULT_TAB_WIDTH = 90;
	public static final int DEFAULT_FOLDER_WIDTH = 400;
	public static final int DEFAULT_FOLDER_HEIGHT = 400;
	public static final String DEFAULT_OUTLINE_COLOR = "#000000";
	public static final String DEFAULT_SELECTED_TAB_BACKGROUND_COLOR = "#ffffff";
	public static final String DEFAULT_HOVERED_TAB_BACKGROUND_COLOR = "#bbbbbb";
	public static final String DEFAULT_SELECTED_TAB_FONT_COLOR = "#000000";
	public static final String DEFAULT_TAB_FONT_COLOR = "#000000";
	public static final String DEFAULT_TAB_BACKGROUND_COLOR = "#ffffff";

	/**
	 * Member Vars
	 */
	private String tabID;
	private int tabHeight;
	private int folderWidth;
	private int folderHeight;
	/**
	 * Raw Vector meant to hold TabElement objects; the generators cast every entry to TabElement.
	 */
	private Vector tabs;
	private int fontSize = 12; // default font size
	private String outlineColor;
	/**
	 * Index of the folder the closing script shows first; it is set to 0 at output time when it is
	 * not below the tab count.
	 */
	private int activeFolderIndex;
	private String borderCSS = "1px solid ";
	private String tabFontCSS = "Verdana,sans-serif";
	private String folderFontCSS = "Verdana,sans-serif";

	public TabbedFolder() {
		// The ID is a fixed prefix plus the current time in milliseconds, so two instances created
		// in the same millisecond get the same ID.
		this("Tabhatsportletid" + (new Date()).getTime());
	}

	public TabbedFolder(String tabID) {
		this.tabID = tabID;
		tabHeight = DEFAULT_TAB_HEIGHT;
		folderWidth = DEFAULT_FOLDER_WIDTH;
		folderHeight = DEFAULT_FOLDER_HEIGHT;
		// generateFirst3Tabs is protected and runs inside the constructor, so a subclass override
		// runs before the subclass's own fields are set.
		tabs = generateFirst3Tabs();
		outlineColor = DEFAULT_OUTLINE_COLOR;
		activeFolderIndex = 0;

	}

	/**
	 * The caller's Vector is stored as given, so later changes the caller makes to it also change
	 * this folder's tabs.
	 */
	public TabbedFolder(String tabID, int tabHeight, int folderWidth, int folderHeight, Vector tabs, String outlineColor) throws HTMLColorFormatException {
		this.tabID = tabID;
		this.tabHeight = tabHeight;
		this.folderWidth = folderWidth;
		this.folderHeight = folderHeight;
		this.tabs = tabs;
		// Checked before the color is stored; a failing color throws before the constructor
		// returns, so no half-built object reaches the caller.
		if(!parseHTMLColor.isHTMLColor(outlineColor)) {
			throw new HTMLColorFormatException("\" " + outlineColor +" \" is not a format of HTML color.");
		}
		else {
			this.outlineColor = outlineColor;
		}
		activeFolderIndex = 0;
	}

	/**
	 * The size strings go through the String setters, so each one that cannot be parsed falls back
	 * to that setter's default instead of throwing.
	 */
	public TabbedFolder(String tabID, String tabHeight, String folderWidth, String folderHeight, Vector tabs, String outlineColor) throws HTMLColorFormatException {
		this.tabID = tabID;
		setTabHeight(tabHeight);
		setFolderWidth(folderWidth);
		setFolderHeight(folderHeight);
		this.tabs = tabs;
		if(!parseHTMLColor.isHTMLColor(outlineColor)) {
			throw new HTMLColorFormatException("\"" + outlineColor +"\" is not a format of HTML color.");
		}
		else {
			this.outlineColor = outlineColor;
		}
	}

	public String getTabID() {
		return tabID;
	}

	public void setTabID(String id) {
		tabID = id;
	}

	public int getTabHeight() {
		return tabHeight;
	}

	public void setTabHeight(String sheight) {
		// Convert the String sheight to int
		// if it fails, use default height
		try {
			// Only a plain integer parses; for example "30px" or null ends in the catch and gives
			// DEFAULT_TAB_HEIGHT, which is 30.
			tabHeight = Integer.parseInt(sheight);
		} catch (Exception e) {
			tabHeight = DEFAULT_TAB_HEIGHT;
		}
	}

	public void setTabHeight(int height) {
		tabHeight = height;
	}

	public int getFolderHeight() {
		return folderHeight;
	}

	public void setFolderHeight(String sheight) {
		try {
			folderHeight = Integer.parseInt(sheight);
		} catch (Exception e) {
			// Gives 400 - 100 = 300 when parsing fails, while the int constructors start from 400.
			folderHeight = DEFAULT_FOLDER_HEIGHT-100;
		}
	}

	public void setFolderHeight(int height) {
		folderHeight = height;
	}

	public int getFolderWidth() {
		return folderWidth;
	}

	public void setFolderWidth(String swidth) {
		// Convert the String swidth to int
		// if it fails, use default folder width
		try {
			folderWidth = Integer.parseInt(swidth);
		} catch (Exception e) {
			folderWidth = DEFAULT_FOLDER_WIDTH;
		}
	}

	public void setFolderWidth(int width) {
		folderWidth = width;
	}

	public Vector getTabs() throws CloneNotSupportedException {
		// Vector.clone copies only the list, so callers can add or remove entries without
		// affecting this folder, but the TabElement objects are shared.
		return (Vector) tabs.clone();
	}

	// Add a tab element to the end of the array
	public void addTab(TabElement te) {
		tabs.addElement(te);
	}

	// delete the first tab element equal to the parameter te
	public void deleteTab(TabElement te) {
		for(int i=0; i<tabs.size(); i++) {
			TabElement tet = (TabElement)tabs.elementAt(i);
			// Matching uses TabElement.equals, and the return after the first removal leaves any
			// later equal entries in place.
			if(tet.equals(te)) {
				tabs.removeElementAt(i);
				return;
			}
			else
				continue;
		}
	}

	// delete the tab element at the given index
	public void deleteTab(int index) {
		// An index out of range is ignored silently, and activeFolderIndex is not moved when a tab
		// is removed.
		if(index < 0 || index >= tabs.size()) {
			return;
		}
		tabs.removeElementAt(index);
	}

	// Get the tab element at the given index
	public TabElement getTabElement(int index) {
		TabElement te = null;
		if(index < 0 || index >= tabs.size()) {
			return null;
		}
		te = (TabElement)tabs.elementAt(index);
		return te;
	}

	// Set the tab element whose index is index
	public boolean setTabElementAt(TabElement element, int index) {
		try {
			// Vector throws ArrayIndexOutOfBoundsException for a negative index or one at or past
			// size(); that case becomes false and the Vector is left unchanged.
			tabs.setElementAt(element, index);
		}catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
		return true;
	}

	// Get the number of tab elements
	public int getNumberOfTabs() {
		// tabs is null only when a caller passed null to a constructor; then the count is 0 and
		// resizing does nothing.
		if(tabs==null)
			return 0;
		return tabs.size();
	}

	// Resize the number of tab elements
	public void setNumberOfTabs(int size) {
		if(tabs==null) return;
		// Vector.setSize drops entries past the new size and adds null entries when growing, so
		// new slots need setTabElementAt before any source is generated.
		tabs.setSize(size);
	}

	// Clear the tab element vector
	public void clearTabs() {
		// A new Vector is used, so a Vector that was handed to a constructor is no longer touched
		// after this call.
		tabs = new Vector();
	}

	// Get the color code of the outline
	public String getOutlineColor() {
		return outlineColor;
	}

	// Set the color code of the outline
	public void setOutlineColor(String color) throws HTMLColorFormatException {
		// A null color throws NullPointerException inside isHTMLColor rather than
		// HTMLColorFormatException.
		if(!parseHTMLColor.isHTMLColor(color)) {
			throw new HTMLColorFormatException("\" " + color +" \" is not a format of HTML color.");
		}
		else {
			outlineColor = color;
		}
	}

	// Generate and return the source of the tabbed folder
	public String generateSource() {
		return generateSource(false);
	}
	
	// Generate and return the source of the tabbed folder
	public String generateSource(boolean preview) {
		StringBuffer buffer = new StringBuffer();

		int top=0;
		int left=0;
		int folderWidth = getFolderWidth();
		int folderHeight = getFolderHeight();
		int tabHeight = getTabHeight();
		int totalHeight = folderHeight + tabHeight;
		Vector tabs = new Vector();
		// Works on a copy; if getTabs fails the empty Vector stays, and the output then has zero
		// tabs and zero folders.
		try{
			tabs = getTabs();
		}catch (Exception e) {
		}
		int tabNum = tabs.size();
		String ocolor = getOutlineColor();
		String id = getTabID();
		String tid = id + "tab";
		String pid = id + "folder";
		String lid = id + "label";
		String tbgcolor = "";
		String stbgcolor = "";
		String fcolor = "";
		String sfcolor = "";
		String hcolor = "";
		int tabW = TabbedFolder.DEFAULT_TAB_WIDTH;
		
		// This opening comment and the one closing the output hold exactly the text of
		// getStartComment and getEndComment.
		String script = "<!-- "+id+" TabbedFolder start -->\n";
		// The "<!--refresh-->" marker corresponds to getMark().
		script = script + "<!--refresh-->\n";
		script = script + "<script language=\"javascript\">\n";
		script = script + "<!--\n";
		// One Tab per entry, with five colors in this order: background, selected background,
		// font, selected font and hovered background.
		script = script + "	"+id+"Array = new Array(" + tabNum + ");\n";
		for(int i = 0; i<tabNum; i++)
		{
			tbgcolor = ((TabElement)tabs.elementAt(i)).getBGColor();
			stbgcolor = ((TabElement)tabs.elementAt(i)).getSelectedBGColor();
			fcolor = ((TabElement)tabs.elementAt(i)).getFontColor();
			sfcolor = ((TabElement)tabs.elementAt(i)).getSelectedFontColor();
			hcolor = ((TabElement)tabs.elementAt(i)).getHoveredTabBGColor();
			tabW = ((TabElement)tabs.elementAt(i)).getTabWidth();
			script = script + "	"+id+"Array[" + i + "] = new Tab('" + tbgcolor + "','" + stbgcolor+ "','" + fcolor + "','" + sfcolor + "','"+hcolor+"');\n";

		}
		script = script + "	var "+id+"CSSFamily = new CSSFamily('" + getBorderCSS() + "','" + ocolor + "','" + getTabFontCSS() + "','" + getFolderFontCSS() + "');\n";
		// Numbers go in as quoted strings, and the second argument is always the literal '0'.
		script = script + "	var "+id+"TabbedFolder = new TabbedFolder('" + id + "','0','"+ getFontSize() + "','" + tabHeight + "',"+id+"Array,"+id+"CSSFamily,'" + folderWidth + "','"+ folderHeight +"');\n";
		script = script + "	drawCSS("+id+"TabbedFolder);\n";
		script = script + "//-->\n";
		script = script + "</script>\n";		
		buffer.append(script);
		
		// Same id, style and align as getOuterDivProperties returns.
		buffer.append("<div id=\"" + id + "relatedIndex\" style=\"position:relative;\" align=\"left\" >\n");
		buffer.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t<tr>");
		int tabWidth = 0;
		String label = "";
		for(int i=0; i<tabs.size(); i++)
		{
			tabWidth = ((TabElement)tabs.elementAt(i)).getTabWidth();
			tbgcolor = ((TabElement)tabs.elementAt(i)).getBGColor();
			stbgcolor = ((TabElement)tabs.elementAt(i)).getSelectedBGColor();
			label = ((TabElement)tabs.elementAt(i)).getLabel();
			buffer.append("\n\t\t<td class=\"" + id + "hatstabtd\" valign=\"bottom\">");
			// Clicking the tab div passes true to showFolder while the label link passes false, so
			// the two routes can act differently in the script.
			buffer.append("\n\t\t\t<div onclick=\"showFolder('" + i + "'," + id+"TabbedFolder,true)\" id=\"" + tid +i+ "\" class=\"" + id + "hatstab\" ");
			// z-index falls with position so earlier tabs stack above later ones; with 3 tabs they
			// get 3, 2 and 1.
			buffer.append("style=\"z-index:" + (tabNum-i) + ";\" onMouseOver=\"hover(" + i + ","+id+"TabbedFolder);\" onMouseOut=\"out(" + i + ","+id+"TabbedFolder);\">\n");
			// The label goes in as stored; it is not passed through htmlEscape here.
			buffer.append("\t\t\t\t\t<a id=\"" + lid + i + "\" href=\"javascript:showFolder('" + i + "'," + id+"TabbedFolder,false)\"  class=\"" + id + "hatslabel\">&nbsp;" + label + "&nbsp;</a>");
			buffer.append("\n\t\t\t</div>\n\t\t</td>");
		}
		buffer.append("\n\t</tr>\n</table>\n");
		
		for(int i=0; i<tabs.size(); i++)
		{
			tabWidth = ((TabElement)tabs.elementAt(i)).getTabWidth();
			tbgcolor = ((TabElement)tabs.elementAt(i)).getBGColor();
			label = ((TabElement)tabs.elementAt(i)).getLabel();
			buffer.append("<div id=\"" + pid +i+ "\" class=\"" + id + "hatsfolder\" style=\"");
			// Folder divs use the same z-index rule as their tabs, so folder i and tab i share a
			// stacking level.
			buffer.append("z-index:" + (tabNum-i) + ";\">\n");
			
			// In preview a localized notice replaces the components, wrapped in a right-to-left
			// div when the studio runs mirrored.
			if(preview) {
				if(StudioFunctions.isMirroredHATS()) {
					buffer.append("<br><font style='font-size:10pt;'><div dir=\"rtl\" align=\"right\">" + HatsPlugin.getString("Tab_preview_no_components")+"</div>"+"</font>\n");
				}
				else {
					buffer.append("<br><font style='font-size:10pt;'>" + HatsPlugin.getString("Tab_preview_no_components")+"</font>\n");
				}
			}
			else {
				// Add the components' source
				ArrayList components = ((TabElement)tabs.elementAt(i)).getComponents();
				// Each component's toString output is appended in list order, each on its own
				// line.
				for(int j=0; j<components.size(); j++)
				{
					ComponentFactory cf = (ComponentFactory)components.get(j);
					buffer.append("\n"+cf.toString());
				}
			}
			
			buffer.append("</div>\n");
		}
		buffer.append("</div>\n");
		script = "<script language=\"javascript\">\n";
		script = script + "<!--\n";
		// init always receives the literal "hatsportletid" whatever this folder's ID is.
		script = script + "	init("+id+"TabbedFolder,\"hatsportletid\");\n";
		// With activeFolderIndex 4 and 3 tabs this writes showFolder('0', ...).
		script = script + "	showFolder('" + (activeFolderIndex < tabNum ? activeFolderIndex : 0) + "',"+id+"TabbedFolder,true);\n";
		script = script + "//-->\n";
		script = script + "</script>\n";
		script = script + "<!-- "+id+" TabbedFolder end -->\n";
		buffer.append(script);
		return buffer.toString();
	}

	public String getStartComment() {
		return (getTabID() + " TabbedFolder start");
	}
	
	public String getMark() {
		return "refresh";
	}
	
	public String getEndComment() {
		return (getTabID() + " TabbedFolder end");
	}
	
	/**
	 * Builds the same script body as the first script in generateSource, without the script tags,
	 * but reads the fields directly instead of a clone.
	 */
	public String getDrawCSSScriptContent() {
		int tabNum = tabs.size();
		String id = getTabID();
		String tbgcolor = "";
		String stbgcolor = "";
		String fcolor = "";
		String sfcolor = "";
		String hcolor = "";
		String ocolor = getOutlineColor();
		int tabW = TabbedFolder.DEFAULT_TAB_WIDTH;
		String script ="<!--\n";
		script = script + "	"+id+"Array = new Array(" + tabNum + ");\n";
		for(int i = 0; i<tabNum; i++)
		{
			tbgcolor = ((TabElement)tabs.elementAt(i)).getBGColor();
			stbgcolor = ((TabElement)tabs.elementAt(i)).getSelectedBGColor();
			fcolor = ((TabElement)tabs.elementAt(i)).getFontColor();
			sfcolor = ((TabElement)tabs.elementAt(i)).getSelectedFontColor();
			hcolor = ((TabElement)tabs.elementAt(i)).getHoveredTabBGColor();
			tabW = ((TabElement)tabs.elementAt(i)).getTabWidth();
			script = script + "	"+id+"Array[" + i + "] = new Tab('" + tbgcolor + "','" + stbgcolor+ "','" + fcolor + "','" + sfcolor + "','"+hcolor+"');\n";
		}
		script = script + "	var "+id+"CSSFamily = new CSSFamily('" + getBorderCSS() + "','" + ocolor + "','" + getTabFontCSS() + "','" + getFolderFontCSS() + "');\n";
		script = script + "	var "+id+"TabbedFolder = new TabbedFolder('" + id + "','0','" + getFontSize() + "','" + tabHeight + "',"+id+"Array,"+id+"CSSFamily,'" + folderWidth + "','"+ folderHeight +"');\n";
		script = script + "	drawCSS("+id+"TabbedFolder);\n";
		script = script + "//-->\n";
		return script;
	}
	
	/**
	 * Builds the body of the closing script in generateSource, with the same rule that falls back
	 * to index 0.
	 */
	public String getShowFolderScript() {
		String id = getTabID();
		String script = "<!--\n";
		script = script + "	init("+id+"TabbedFolder,\"hatsportletid\");\n";
		script = script + "	showFolder('" + (activeFolderIndex < getNumberOfTabs() ? activeFolderIndex : 0) + "',"+id+"TabbedFolder,true);\n";
		script = script + "//-->\n";
		return script;
	}
	
	public Properties getOuterDivProperties() {
		Properties props = new Properties();
		props.setProperty("id", getTabID() + "relatedIndex");
		props.setProperty("style", "position:relative;");
		props.setProperty("align","left");
		return props;
	}
	
	protected Vector generateFirst3Tabs() {
		Vector v = new Vector(3);
		String tabLabel = HatsPlugin.getString("Tab_element_label");
		// Each label is the localized prefix, a space and the number 1, 2 or 3.
		for(int i=0; i<3; i++)
		{
			TabElement tabElement = new TabElement();
			tabElement.setLabel(tabLabel + " " + String.valueOf(i+1));
			v.add(tabElement);
		}
		// Color combinations are defined but not applied to the tabs
		String[][] combination = new String[][]
		  {
		    new String[]{"#bebebe","#bebebe"},
		    new String[]{"#708090","#708090"},
		    new String[]{"#696969","#696969"}
		  };
		for(int j=0; j<3; j++)
		{
			TabElement next = (TabElement)v.elementAt(j);
		}
		return v;
	}

	public void setActiveFolder(int activeFolder) {
		// Out-of-range values are ignored, so tabs must exist before a folder can be made active;
		// with the three default tabs, 3 leaves the old index.
		if ((activeFolder>=0) && (activeFolder<getNumberOfTabs()) )
			activeFolderIndex = activeFolder;
	}

	/*
	 * Escape the text for HTML display
	 */
	public static String htmlEscape(String s)
	{
		// Each character is mapped separately, so an existing "&amp;" becomes "&amp;amp;". Spaces
		// become &nbsp;, so runs of spaces are kept. Single quotes pass through unchanged. A null
		// argument throws NullPointerException.
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<s.length(); i++)
		{
			char c = s.charAt(i);

			switch(c)
			{
			case '"':
				buffer.append("&quot;");
				break;

			case '<':
				buffer.append("&lt;");
				break;

			case '>':
				buffer.append("&gt;");
				break;

			case ' ':
				buffer.append("&nbsp;");
				break;

			case '&':
				buffer.append("&amp;");
				break;

			default:
				buffer.append(c);
			break;
			}
		}

		return buffer.toString();
	}
	
	public static int generateDefaultTabWidth(String label, int fontSize){
		// Width is character count times font size, so "Tab 1" at size 12 gives 5 * 12 = 60; a
		// null label throws NullPointerException.
		int ret = label.length()*fontSize;
		return ret;
	}
	
	public int getFontSize() {
		return fontSize;
	}
	
	public void setFontSize(String sfontSize) {
		// Unlike the height and width setters, a value that cannot be parsed keeps the previous
		// font size instead of resetting it.
		try{
		fontSize = Integer.parseInt(sfontSize);
		} catch(Exception e) {
			
		}
	}
	
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}
	
	public String getBorderCSS(){
		return this.borderCSS;
	}

	/**
	 * The value is placed inside a single-quoted string in the generated script, in the same way
	 * as the two font strings.
	 */
	public void setBorderCSS(String borderCSS){
		this.borderCSS = borderCSS;
	}
	
	public String getTabFontCSS() {
		return this.tabFontCSS;
	}
	
	public void setTabFontCSS(String tabFontCSS) {
		this.tabFontCSS = tabFontCSS;
	}
	
	public String getFolderFontCSS() {
		return this.folderFontCSS;
	}
	
	public void setFolderFontCSS(String folderFontCSS) {
		this.folderFontCSS = folderFontCSS;
	}
}
