/*
 * Builds the screen font panel: a fixed font size switch, a font size choice, and font name and
 * style choices, with the size choice enabled only while the fixed font switch is "true". Font
 * sizes and names come from the Screen lists for "037".
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataPanelScreenFont extends DataPanel 
{
    DataChoice fonts = null;
    Config config;
    DataPanel dataPanel;
    Properties iconProperties;
    DataBoolean fixedFont;

    public DataPanelScreenFont(Environment environment, Config cfg) 
    {
	super(environment);

	config = cfg;

	addFontSize();
	addFontName();
    }

    
    private void addFontSize() 
    {
	fixedFont = new DataBoolean("KEY_FIXED_FONT","fixedFontSize", "KEY_YES", "KEY_NO", env,
				    	env.getMessage("hod", "KEY_FIXED_FONT_Y_DESC"), env.getMessage("hod", "KEY_FIXED_FONT_N_DESC"));
	addData(fixedFont);
	addData(new DataChoice("KEY_FIXED_FONT_SIZE", "fontSize", Screen.listFontSizes("037"), false, env), env.getMessage("hod", "KEY_FONT_SIZES_DESC"));
	// The default is set after the control is added, so a panel with no stored properties starts
	// with fixed size off.
	fixedFont.setValue("false");
    }

    private void addFontName() 
    {
	addData(new DataChoice("KEY_FONT_NAME", "fontName", Screen.listFontNames("037"), false, env),env.getMessage("hod", "KEY_FONTS_DESC"));
	addData(new DataChoice("KEY_FONT_STYLE", "fontStyle", Screen.fontStyleMap(), false, false, env),env.getMessage("hod", "KEY_FONT_STYLE_DESC"));
    }


    public void setSlaves() 
    {			
	// Found by key; if no control has that key, no slave link is made.
	Data data = getDataObject("fontSize");

	if (data != null) {
	    Properties props = new Properties();
	    props.put(String.valueOf(false), "disable");
	    props.put(String.valueOf(true), "enable");
	    // e.g. fixedFont "false" disables the size choice and "true" enables it.
	    fixedFont.addSlave(data, props, "enable");
	}
    }

    public void setProperties(Properties props) 
    {
	// Writes a style of "0" into the caller's properties before the base call loads them, so a
	// missing fontStyle still selects an entry.
	if(props.getProperty("fontStyle") == null)
	{
	    props.put("fontStyle", Integer.toString(0));
	}
	super.setProperties(props);
    }
}
