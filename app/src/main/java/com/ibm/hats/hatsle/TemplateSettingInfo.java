package com.ibm.hats.hatsle;

import java.util.Properties;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

/**
 * Holds the information for a setting in a page.
 */
public class TemplateSettingInfo implements Comparable
{
	/**
	 * These attribute names are shared by the XML element form and the quoted directive-tag form
	 * of a setting.
	 */
	public static final String NAME_ATTR           = "name";
	public static final String CAPTION_ATTR        = "caption";
	public static final String DEFAULT_VALUE_ATTR  = "defaultValue";
	public static final String TYPE_ATTR           = "type"; 
	public static final String HELP_ID_ATTR        = "helpID"; 
	public static final String CONFIGURABLE_ATTR   = "configurable";
	public static final String PRIORITY_ATTR   	   = "priority";
	public static final String PERCENT_FILL_ATTR   = "percentFill";
	public static final String APPROX_WIDTH_ATTR   = "approxWidth";
	public static final String APPROX_HEIGHT_ATTR  = "approxHeight";
	
	private String name            = "";
	private String caption         = "";
	private String defaultValue    = "";
	private String type            = "";
	private String helpID          = "";
	private boolean configurable;
	private int priority;
	private int percentFill;
	private int approxWidth;
	private int approxHeight;
	
	/**
	 * Constructor
	 */
	public TemplateSettingInfo()
	{
	}
	
	/**
	 * Constructor
	 * @param e - XML element corresponding to a setting entry in a page
	 */
	public TemplateSettingInfo(Element e)
	{
		// Missing DOM attributes come back as empty strings, so the numeric setters fall back to
		// their defaults (priority 0, percentFill 100, approxWidth and approxHeight -1) and
		// configurable becomes false.
		setName(e.getAttribute(NAME_ATTR));
		setCaption(e.getAttribute(CAPTION_ATTR));
		setDefaultValue(e.getAttribute(DEFAULT_VALUE_ATTR));
		setType(e.getAttribute(TYPE_ATTR));
		setHelpID(e.getAttribute(HELP_ID_ATTR));
		setConfigurable(e.getAttribute(CONFIGURABLE_ATTR));
		setPriority(e.getAttribute(PRIORITY_ATTR));
		setPercentFill(e.getAttribute(PERCENT_FILL_ATTR));
		setApproxWidth(e.getAttribute(APPROX_WIDTH_ATTR));
		setApproxHeight(e.getAttribute(APPROX_HEIGHT_ATTR));
	}
	
	/**
	 * Constructor
	 * @param name          - The name of the setting.
	 * @param caption       - The caption for the setting.
	 * @param defaultValue  - The default value for the setting.
	 * @param type          -  The type of the setting.
	 * @param helpID        - The help ID for the setting.
	 * @param configurable  - true if the setting can be configured using 
	 * 							the templates property notebook or false if
	 * 							not.
	 * @param priority – priority value for editability sorting 
	 */
	public TemplateSettingInfo(String name,
							   String caption,
							   String defaultValue,
							   String type,
							   String helpID,
							   boolean configurable,
							   int priority,
							   int percentFill,
							   int approxWidth,
							   int approxHeight)
	{
		this.name = name;
		this.caption = caption;
		this.defaultValue = defaultValue;
		this.type = type;
		this.helpID = helpID;
		this.configurable = configurable;
		this.priority = priority;
		this.percentFill = percentFill;
		this.approxWidth = approxWidth;
		this.approxHeight = approxHeight;
	}

	/**
	 * Constructor
	 * @param settingTag - The template directive tag whose attributes
	 * 						describe the setting.
	 */
	public TemplateSettingInfo(String settingTag)
	{
		// Splitting on quotes yields attribute keys (e.g. name=) followed by their values.
		// A value that itself contains '=' is treated as the next key.
		StringTokenizer st = new StringTokenizer(settingTag, "\"");
		String token = null;
		try {
			// For the tag name="logo" type="image" the tokens are: name=, logo, type=, image. An
			// empty tag throws NoSuchElementException here, which is caught below and leaves every
			// field at its initial value.
			token = st.nextToken().trim();
			while (true)
			{
				if (token.equals(NAME_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						name = token;
					}
					else
						continue;
				}
				else if (token.equals(CAPTION_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						caption = token;
					}
					else
						continue;
				}
				else if (token.equals(DEFAULT_VALUE_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						defaultValue = token;
					}
					else
						continue;
				}
				else if (token.equals(TYPE_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						type = token;
					}
					else
						continue;
				}
				else if (token.equals(HELP_ID_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						helpID = token;
					}
					else
						continue;
				}
				else if (token.equals(CONFIGURABLE_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						// Boolean(String) ignores case, so only "true" in any case gives true.
						configurable = new Boolean(token);
					}
					else
						continue;
				}
				else if (token.equals(PRIORITY_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						// Numeric attributes absent from the tag stay 0, unlike the XML
						// constructor, which applies the setter defaults.
						setPriority(token);
					}
					else
						continue;
				}
				else if (token.equals(PERCENT_FILL_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						setPercentFill(token);
					}
					else
						continue;
				}
				else if (token.equals(APPROX_WIDTH_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						setApproxWidth(token);
					}
					else
						continue;
				}
				else if (token.equals(APPROX_HEIGHT_ATTR+"="))
				{
					if (st.hasMoreTokens())
						token = st.nextToken().trim();
					else
						break;
					if (token.indexOf('=') == -1)
					{
						setApproxHeight(token);
					}
					else
						continue;
				}	
				// Tokens that are not a recognised key, such as the directive name or an unknown
				// attribute, are skipped one at a time here.
				if (!st.hasMoreTokens())
					break;
				token = st.nextToken().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Retrieves the path to the value of the setting. 
	 * @param settings  - The Properties table to use for the lookup and to 
	 * 						use for figuring out the path
	 * @param hatsRoot  - The root directory of the hats
	 * @return  The path to the value of the setting.
	 */
	public String getValue(Properties settings, String hatsRoot)
	{
		// Only the string, image and stylesheet types produce a value. globalVariable and any
		// other type fall through to null.
		if (type == null)
		{
			return null;
		}
		// A value stored under the setting's name takes precedence. The default applies only when
		// no value is stored.
		String buffer = settings.getProperty(name);
		if (buffer == null)
		{
			buffer = defaultValue;
		}
		try
		{
			if (type.equals(TemplateSettings.TYPE_STRING))
			{
				return buffer;
			}
			else if (type.equals(TemplateSettings.TYPE_IMAGE))
			{
				//use / since this is for a URL - not system dependant
				return hatsRoot+"/common/images"+"/"+buffer;
			}
			
			else if (type.equals(TemplateSettings.TYPE_STYLE_SHEET))
			{
				//use / since this is for a URL - not system dependant
				return hatsRoot+"/common/stylesheets"+"/"+buffer;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Retrieves the name of the setting.
	 * @return  The name of the setting.
	 */
	public String getName() 
    {
	 	return name;
    }

	/**
	 * Set the name of the setting.
	 * @param newName  - The name of the setting.
	 */
	public void setName(String newName) 
    {
	 	name = newName;
    }

	/**
	 * Retrieves the caption of the setting (i.e. a friendly name for the 
	 * setting).
	 * @return  The caption of the setting.
	 */
	public String getCaption() 
    {
	 	return caption;
    }

	/**
	 * Sets the caption of the setting.
	 * @param newCaption  - The caption of the setting.
	 */
	public void setCaption(String newCaption) 
    {
	 	caption = newCaption;
    }

	/**
	 * Retrieves the default value of the setting.
	 * @return  The default value of the setting.
	 */
	public String getDefaultValue() 
    {
	 	return defaultValue;
    }

	/**
	 * Sets the default value of the setting.
	 * @param newDefaultValue  - The default value of the setting.
	 */
	public void setDefaultValue(String newDefaultValue) 
    {
	 	defaultValue = newDefaultValue;
    }

	/**
	 * Retrieves the type of the setting.
	 * @return  The type of the setting.
	 */
	public String getType() 
    {
	 	return type;
    }

	/**
	 * Sets the type of the setting.
	 * @param newType  - The type of the setting.
	 */
	public void setType(String newType) 
    {
	 	type = newType;
    }

	/**
	 * Retrieves the help ID of the setting.
	 * @return  The help ID of the setting.
	 */
	public String getHelpID() 
    {
	 	return helpID;
    }

	/**
	 * Sets the help ID of the setting.
	 * @param newHelpID  - The help ID of the setting.
	 */
	public void setHelpID(String newHelpID) 
    {
	 	helpID = newHelpID;
    }

	/**
	 * Answers a question of whether the property is to be configurable by a
	 * designer.
	 * @return  The configurable value of the setting.
	 */
	public boolean isConfigurable() 
    {
	 	return configurable;
    }

	/**
	 * Sets the configurable value of the setting.
	 * @param newConfigurable  - The configurable status of the setting.
	 */
	public void setConfigurable(boolean newConfigurable) 
    {
	 	configurable = newConfigurable;
    }

	/**
	 * Sets the configurable value of the setting.
	 * @param newConfigurable  - The configurable status of the setting.
	 */
	public void setConfigurable(String newConfigurable) 
    {
	 	// A null value, or any value other than "true" in some case, leaves the setting not
	 	// configurable.
	 	if (newConfigurable != null)
        {
            try
            {
                configurable = new Boolean(newConfigurable.toLowerCase());
            }
            catch (Exception e)
            {
                configurable = false;
            }
        }
        else
        {
            configurable = false;
        }
    }
	
	public int getPriority()
	{
		return priority;
	}
		
	public void setPriority(int priority) 
	{
		this.priority = priority;
	}
		
	/**
	 * A null or non-numeric priority becomes 0, which is the same as an unset field.
	 */
	public void setPriority(String priority)
	{
		try
		{
			this.priority = Integer.parseInt(priority);
		}
		catch (Exception e) 
		{
			this.priority = 0;
		}
	}
	
	public int getPercentFill() {
		return percentFill;
	}

	public void setPercentFill(int percentFill) {
		this.percentFill = percentFill;

	}
	
	/**
	 * A null or non-numeric value means a fill of 100 percent.
	 */
	public void setPercentFill(String percentFill) {
		try {
			this.percentFill = Integer.parseInt(percentFill);
		}catch (Exception e) {
			this.percentFill = 100;
		}

	}


	public void setApproxWidth (int approxWidth)
	{
		this.approxWidth = approxWidth;
	}
	
	/**
	 * -1 stands for an unknown width when the value is null or not a number.
	 */
	public void setApproxWidth (String approxWidth) 
	{
		try {
			this.approxWidth = Integer.parseInt(approxWidth);
		} catch (Exception e) {
			this.approxWidth = -1;
		}
	}

	public void setApproxHeight (int approxHeight)
	{
		this.approxHeight = approxHeight;
	}
	
	/**
	 * -1 stands for an unknown height when the value is null or not a number.
	 */
	public void setApproxHeight (String approxHeight) 
	{
		try {
			this.approxHeight = Integer.parseInt(approxHeight);
		} catch (Exception e) {
			this.approxHeight = -1;
		}
	}
	/**
	 * Retrieves a string representation of the setting.
	 * @return  A string representation of the setting.
	 */
	public String toString()
	{
		// Priority and the size fields are not included in this string.
		return "{ "+name+","+caption+","+defaultValue+","+type+","+helpID+","+configurable+" }";
	}
	
	/**
	 * This sorts settings by ascending priority. It compares instead of subtracting, so extreme
	 * priorities cannot overflow. Passing anything other than a TemplateSettingInfo throws
	 * ClassCastException.
	 */
	public int compareTo(Object o) 
	{
		TemplateSettingInfo other = (TemplateSettingInfo)o;
		if (other.priority > priority)
			return -1;
		else if (other.priority <  priority)
			return 1;
		else
			return 0;
	}
}
