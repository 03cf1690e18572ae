/*
 * Renders selection components, or a group of function keys, as HTML dropdown lists, optionally
 * adding a send-key script on change and a submit button. drawHTML gathers the elements into a
 * list of ComponentElementList entries. It wraps them in a table only when renderTable says so,
 * and appends each dropdown, cell and button created by a per-call HTMLElementFactory to one
 * StringBuffer. The static defaults table supplies fallback settings and the initial values of the
 * editor properties from getCustomProperties. isPropertyAllowed hides the submit options in the
 * wizard for function-key components.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.SelectElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class SLDropdownWidget extends Widget implements HTMLRenderer,IContextDependent
{
	private static final String Copyright = "(C) Copyright Example Company 2003.";

	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.SLDropdownWidget"; //$NON-NLS-1$

	/**
	 * Replaced on every non-empty drawHTML call with a factory built from that call's context
	 * attributes and settings.
	 */
	private HTMLElementFactory htmlElementFactory = null;

	public static final String PROPERTY_AUTO_SUBMIT_ON_SELECT = "autoSubmitOnSelect"; //$NON-NLS-1$
	public static final String PROPERTY_SHOW_SUBMIT = "showSubmitButton"; //$NON-NLS-1$
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption"; //$NON-NLS-1$
		
	/**
	 * Shared by all instances. drawHTML falls back to it for captionType and the submit button
	 * caption, so option captions default to BOTH and the button caption to empty.
	 */
	public static Properties defaults = new Properties();

	static
	{
		defaults.put(PROPERTY_AUTO_SUBMIT_ON_SELECT, "true"); //$NON-NLS-1$
		defaults.put(PROPERTY_SHOW_SUBMIT, "false"); //$NON-NLS-1$
		defaults.put(PROPERTY_SUBMIT_BUTTON_CAPTION, ""); //$NON-NLS-1$
		defaults.put("captionType", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("size", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				HTMLWidgetUtilities.getDefaultElementStyle("table")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"),
				""); //$NON-NLS-1$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),
				""); //$NON-NLS-1$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"),
				""); //$NON-NLS-1$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				HTMLWidgetUtilities.getDefaultElementStyle("label")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("dropdown"),
				HTMLWidgetUtilities.getDefaultElementStyle("dropdown")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				HTMLWidgetUtilities.getDefaultElementStyle("button")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("option"),
				HTMLWidgetUtilities.getDefaultElementStyle("option")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("style", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public SLDropdownWidget(ComponentElement componentElements[], Properties settings)
	{
		super(componentElements, settings);
	}
	
	/**
	 * Decides whether a surrounding table is drawn, and can be overridden by a subclass. With this
	 * rule, two selection elements get a table, while a single selection or any function-key group
	 * does not, because function keys always form one entry.
	 */
	protected boolean renderTable(List sceList) {
		return (sceList.size()>1) ? true : false;
	}
		
	public StringBuffer drawHTML()
	{
		// No elements means an empty buffer and no factory is created.
		if (componentElements == null || componentElements.length == 0)
			return new StringBuffer();

		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style")); //$NON-NLS-1$

		StringBuffer sb = new StringBuffer(256);
	
		// Numeric and boolean settings fall back to the literals given here: one column,
		// auto-submit on, no submit button and size 1.
		int numberOfColumns = CommonFunctions.getSettingProperty_int(settings, "columnsPerRow", 1); //$NON-NLS-1$
		String captionType = settings.getProperty("captionType", //$NON-NLS-1$
				defaults.getProperty("captionType")); //$NON-NLS-1$
		boolean autoSubmit = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_AUTO_SUBMIT_ON_SELECT, true);
		boolean showSubmit = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_SUBMIT, false);
		int size = CommonFunctions.getSettingProperty_int(settings, "size", 1); //$NON-NLS-1$

		//List of selection components, or one ComponentElementList containing the function keys
		List sceList = new ArrayList();
		// The first element's type decides the mode for the whole array. SELECTION puts each
		// element in the list on its own, and FUNCTION_KEY wraps the entire array into one
		// ComponentElementList. Any other type leaves the list empty, so nothing is drawn.
		if (componentElements[0].getType() == ComponentElement.SELECTION) {
			for (int i=0; i < componentElements.length; i++) {
				sceList.add(componentElements[i]);
			}
		}
		else if (componentElements[0].getType() == ComponentElement.FUNCTION_KEY) {
			sceList.add(new ComponentElementList(componentElements));
		}

		//If we need a table, draw it.
		boolean renderTable = renderTable(sceList);
		
		HTMLElement table = null;
		HTMLElement td = null;
		HTMLElement tr = null;
		HTMLElement labeltd = null;
		// Only the table start tag is written here. The row and cell elements are created once and
		// rendered again for every entry, and the table end tag is written after the loop.
		if (renderTable) {
			table = htmlElementFactory.createGenericElement("table","table");//$NON-NLS-1$ //$NON-NLS-2$
			insertDir(table);
			tr = htmlElementFactory.createGenericElement("tr","tableRow");	//$NON-NLS-1$ //$NON-NLS-2$
			labeltd = htmlElementFactory.createGenericElement("td","tableCaptionCell");	//$NON-NLS-1$ //$NON-NLS-2$
			td = htmlElementFactory.createGenericElement("td","tableCell");	//$NON-NLS-1$ //$NON-NLS-2$
			table.render(sb);
		}
		
		for (int i=0; i<sceList.size(); i++)
		{
			// Entries are cast to ComponentElementList, so selection elements must be of that type
			// to pass this line.
			ComponentElementList cel = (ComponentElementList)sceList.get(i);
			boolean sList = (cel.getType() == ComponentElement.SELECTION) ? true: false;
			if (renderTable) {
				// A new row starts at index 0 and at each multiple of columnsPerRow. With three
				// columns and seven entries, rows begin at indices 0, 3 and 6; with one column,
				// every entry starts a row.
				if (numberOfColumns == 1 || i == 0 || (i % numberOfColumns == 0))
					tr.render(sb);
				labeltd.render(sb);
			}
			
			// captionType is passed through to the factory as one of the editor's choices TOKEN,
			// DESCRIPTION or BOTH, or whatever the settings hold.
			SelectElement selector = htmlElementFactory.createDropdown(cel, captionType);
			// Only selection entries auto-submit. The send-key script for the field's action key
			// is merged with the current onChange through combineScriptActions, with the existing
			// handler passed first.
			if (autoSubmit && sList) {
				SendKeyAction ska = new SendKeyAction(((SelectionComponentElement)cel).getField().getActionKey());
				
				selector.setOnChange(ScriptAction.combineScriptActions(
						"javascript", selector.getOnChange(),  //$NON-NLS-1$
						ska.generateScript("javascript" , contextAttributes))); //$NON-NLS-1$
			}
			// A size of 1 or less leaves the size the factory gave the select element.
			if (size > 1) 
				selector.setSize(size);
					
			selector.render(sb);
			selector.renderEndTag(sb);
	
			// Function-key groups never get a submit button, because sList is false for them.
			if (showSubmit && sList) {
				//Show submit as well
				if (renderTable)
					td.render(sb);
				else
					sb.append("&nbsp;"); //$NON-NLS-1$
				InputElement submitButton = htmlElementFactory.createSubmitButton(((SelectionComponentElement)cel).getField());				
				String buttonCaption = settings.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION,
						defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION));
				// A missing or empty caption setting keeps the value createSubmitButton gave the
				// button.
				if (buttonCaption != null && !buttonCaption.equals(""))
					submitButton.setValue(buttonCaption);
				submitButton.render(sb);
			}

			// Breaks are added only when no table is drawn, and the index is compared with the
			// length of componentElements.
			if (!renderTable && (i < (componentElements.length-1)))
				sb.append("<br>"); //$NON-NLS-1$
		}

		
		// Closes the table opened before the loop.
		if (renderTable)
			table.renderEndTag(sb);
		
		return sb;
	}


	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Every page number yields the same shared defaults object, not a copy.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
	{
		Vector v = new Vector();


		//A combo box for choosing what the caption of each item shows.
		String[] captionLabels = new String[] {
				bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),	//$NON-NLS-1$
				bundle.getString("CAPTION_SHOW_DESCRIPTION"),	//$NON-NLS-1$
				bundle.getString("CAPTION_SHOW_BOTH")			//$NON-NLS-1$
		};
		String[] captionValues = new String[] {
				"TOKEN",		//$NON-NLS-1$
				"DESCRIPTION",	//$NON-NLS-1$
				"BOTH",		//$NON-NLS-1$
		};
		// Offers TOKEN, DESCRIPTION and BOTH, the captionType values drawHTML passes to
		// createDropdown, and starts at the class default BOTH.
		v.add(new HCustomProperty("captionType", 4, bundle.getString("CAPTION_TYPE"), //$NON-NLS-1$ //$NON-NLS-2$
												true, captionLabels, captionValues, defaults.getProperty("captionType"), //$NON-NLS-1$
												null, "com.ibm.hats.doc.hats2791")); //$NON-NLS-1$

		v.add(HCustomProperty.new_Separator());

		HCustomProperty c = HCustomProperty.new_Boolean(PROPERTY_AUTO_SUBMIT_ON_SELECT,
				bundle.getString("AUTO_SUBMIT_ON_SELECT"), true, null,  //$NON-NLS-1$
				"com.ibm.hats.doc.hats1358"); //$NON-NLS-1$
		v.add(c);
		
		c = HCustomProperty.new_Boolean(PROPERTY_SHOW_SUBMIT,
				bundle.getString("SHOW_SUBMIT_BUTTON"), false, null,  //$NON-NLS-1$
				"com.ibm.hats.doc.hats1359"); //$NON-NLS-1$
		v.add(c);
	
		// Offers the localized Submit and Go labels as choices but defaults to empty, which
		// drawHTML treats as keeping the factory's caption. Both this field and the button style
		// class are tied to the show-submit option.
		c = HCustomProperty.new_String(PROPERTY_SUBMIT_BUTTON_CAPTION,
				bundle.getString("SUBMIT_BUTTON_CAPTION"), false,
				new String[] {	//Allow user to choose between Go and Submit button caption
				bundle.getString("SUBMIT_BUTTON"), //$NON-NLS-1$
				bundle.getString("GO_BUTTON") //$NON-NLS-1$
				},
				defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION),
				null,
				"com.ibm.hats.doc.hats1243");  //$NON-NLS-1$
		c.setParent(PROPERTY_SHOW_SUBMIT);
		v.add(c);
		
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				bundle.getString("BUTTON_STYLE_CLASS"), false, //$NON-NLS-1$
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("button")), //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1208"); //$NON-NLS-1$
		c.setParent(PROPERTY_SHOW_SUBMIT);
		v.add(c);
	
		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("dropdown"),
				bundle.getString("DROP_DOWN_STYLE_CLASS"), false, //$NON-NLS-1$
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("dropdown")), //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1356"); //$NON-NLS-1$
		v.add(c);
		
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("option"),
				bundle.getString("LIST_OPTION_STYLE_CLASS"), false, //$NON-NLS-1$
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("option")), //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1357"); //$NON-NLS-1$
		v.add(c);
	
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				bundle.getString("CAPTION_STYLE_CLASS"), false, //$NON-NLS-1$
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1268"); //$NON-NLS-1$
		v.add(c);
	
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				bundle.getString("TABLE_STYLE_CLASS"), false, //$NON-NLS-1$
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1207"); //$NON-NLS-1$
		v.add(c);
	
		c = HCustomProperty.new_Style("style", bundle.getString("STYLE"), //$NON-NLS-1$ //$NON-NLS-2$
				false, defaults.getProperty("style"), null,"com.ibm.hats.doc.hats1209"); //$NON-NLS-1$ //$NON-NLS-2$

		v.add(c);
		return v;
	}
	
//	Cached Class for FunctionKeyComponent
	static Class cachedFunctionKeyComponentClass;
	
	/**
	 * The component class is resolved on every call, whether or not the wizard is active. Only the
	 * four submit-related properties can ever be hidden; every other name returns true.
	 */
	public boolean isPropertyAllowed(String name, Hashtable contextAttributes) {
		boolean ret = true;
		boolean inWizard = TransformationFunctions.isInWizard(contextAttributes);
		TransformationFunctions.isInDefaultRendering(contextAttributes);
		// Stays false if the context has no component class name or the lookup throws an
		// Exception.
		boolean isFunctionKeyComponent = false;
		try
		{
			String componentClassName = (String)contextAttributes.get("componentClassName"); //$NON-NLS-1$
			if(componentClassName!=null)
			{
				Class c;
				ClassLoader cl = (ClassLoader) contextAttributes.get("classLoader"); //$NON-NLS-1$
				// Loads the class without static initialization, using the context's class loader
				// when present and this class's loader otherwise.
				c = Class.forName(componentClassName,false,(cl!=null) ? cl:getClass().getClassLoader());
				// isAssignableFrom is true when the component class is FunctionKeyComponent itself
				// or one of its supertypes.
				isFunctionKeyComponent = c.isAssignableFrom(cachedFunctionKeyComponentClass == null ? (cachedFunctionKeyComponentClass = classForName("com.ibm.hats.transform.components.FunctionKeyComponent")) : cachedFunctionKeyComponentClass);
			}
		}
		catch(Exception ex)
		{
			//treated as not a function key component
		}

		// Hiding these options matches drawHTML, which never auto-submits or shows a button for a
		// function-key group.
		if(inWizard && isFunctionKeyComponent) {
			if(name.equals(PROPERTY_AUTO_SUBMIT_ON_SELECT)
					|| name.equals(PROPERTY_SHOW_SUBMIT)
					|| name.equals(PROPERTY_SUBMIT_BUTTON_CAPTION)
					|| name.equals(HTMLWidgetUtilities.getStyleClassPropertyName("button")))
			{
				ret = false;
			}
		}
		return ret;
	}

	public boolean isAllowed(Hashtable contextAttributes) {
		return true;
	}
	
    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message. As an Error, it is not caught by the catch(Exception) block in
     * isPropertyAllowed.
     */
    static Class classForName(String className) {
        try
        {
            return Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }}
