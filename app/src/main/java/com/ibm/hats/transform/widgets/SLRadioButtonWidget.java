/*
 * Renders selection fields or function keys as radio buttons inside an HTML table, and tells the
 * editor which settings the widget offers. drawHTML builds a fresh element factory from the
 * current settings and context, then passes it to drawSelection. drawSelection is called once per
 * selection element, or once with all function keys as a single list. drawSelection opens the
 * table, asks insertDir to set direction on the table and caption cell, and writes an optional
 * caption cell, the radio cells, an optional submit row and the closing tag into one shared
 * buffer. getCustomProperties and isPropertyAllowed describe the same property keys that
 * drawSelection reads.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetFocusFieldByClientAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.RadioInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class SLRadioButtonWidget extends Widget implements HTMLRenderer, IContextDependent
{
	/**
	 * Passed as the source class name to every logger entering and exiting call in this class.
	 */
	public static final String CLASS_NAME="com.ibm.hats.transform.widgets.SLRadioButtonWidget";
	
	
	/**
	 * Setting keys read by drawSelection and offered for editing by getCustomProperties, so
	 * renaming one breaks both sides.
	 */
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
	public static final String PROPERTY_AUTO_SUBMIT_ON_SELECT = "autoSubmitOnSelect";
	public static final String PROPERTY_SHOW_SUBMIT = "showSubmitButton";
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption";
		
	/**
	 * Recreated at the start of each drawHTML call from that call's context and settings, then
	 * handed to drawSelection as a parameter.
	 */
	private HTMLElementFactory htmlElementFactory = null;
		
	/**
	 * Fallback values used when settings lack a key; getDefaultValues returns this same static
	 * object, so any change to it is seen by every instance.
	 */
	public static Properties defaults = new Properties(); 
	static
	{
		defaults.put(PROPERTY_AUTO_SUBMIT_ON_SELECT, "true");		
		defaults.put(PROPERTY_SHOW_SUBMIT, "false");
		defaults.put(PROPERTY_SUBMIT_BUTTON_CAPTION, "");
		defaults.put("captionType", "BOTH");
		defaults.put(PROPERTY_COLUMNS_PER_ROW, "1");
		defaults.put("captionSource", "VALUE");
		defaults.put("caption", "");
		// Style class keys come from HTMLWidgetUtilities; table, label, radio button, description
		// and button take that class's defaults, while rows and cells default to no class.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"), HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"), HTMLWidgetUtilities.getDefaultElementStyle("radioButton"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("description"), HTMLWidgetUtilities.getDefaultElementStyle("description"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("button"), HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put("style", "");	
	}
	
	public SLRadioButtonWidget(ComponentElement[] elements, Properties settings)
	{
		super(elements, settings);
	}

	
	
	/**
	 *  Determines whether the radio buttons need a table.
	 *  For the bidi code pages 420, 424 and 803, or in default rendering,
	 *  this is always true; otherwise only if there is more than one entry.
	 *  @parm list is a list of radio buttons
	 *  @parm contextAttributes
	 * 
	 */	
	protected static boolean renderTable(ArrayList list, ContextAttributes contextAttributes){
	    boolean result = true;
		int codepage = contextAttributes.getCodePage();
		if ((codepage != 420) &&
			(codepage != 424) &&
			codepage != 803 &&
			!contextAttributes.isInDefaultRendering())
			
		{
			// Outside the three bidi code pages and default rendering, a one-entry list gives
			// false and a two-entry list gives true.
			result = (list.size() > 1 ? true : false);				
		}
		return result;			
	}
	
	public static void insertDir(HTMLElement containerElement, HTMLElement captionElement, Properties settings, ContextAttributes contextAttributes)
	{		
		// Logging runs only when the static flag is set; the logger comes from the "hsrLogger"
		// context attribute, and any failure, such as a missing logger, is swallowed so logging
		// never stops rendering.
		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)contextAttributes.get("hsrLogger");
				_logger.entering(CLASS_NAME,"insertDir", new Object[] {containerElement, captionElement, settings, contextAttributes});
			}
			catch(Exception e) {}
		}
		// Only code pages 420, 424 and 803 get direction attributes; for any other code page both
		// elements are left unchanged.
		int codepage = contextAttributes.getCodePage();		
		if ((codepage == 420) ||
				(codepage == 424) ||
				codepage == 803)
		{
			boolean isInStudio = false;
			// Only Studio context attributes can report running in Studio; at runtime the
			// direction is read from "runtimeRTL" instead of "screen_orientation".
			if (contextAttributes instanceof StudioContextAttributes)
		    {
		    	isInStudio = ((StudioContextAttributes) contextAttributes).isInStudio();
		    }
			String dir = "ltr";
			String containerDir = null;
			if (isInStudio)
			{
		    	dir = (String)contextAttributes.get("screen_orientation");
		    }
			else
			{
				dir = (String)contextAttributes.get("runtimeRTL");
			}
			
			// A missing direction attribute falls back to left to right.
			if(dir == null)
				dir = "ltr";
			
		    containerDir = dir;
		    
		    //If exactly one of the keys "dir" or "dirWidget" is present, the container gets the opposite dir of the caption.
		    
			if (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))
			{
				// Example: direction "rtl", settings holding "dir" but not "dirWidget": the
				// caption gets rtl and the table gets ltr; with both keys or neither, both get
				// rtl.
				if (dir.equals("rtl"))
				{
					containerDir = "ltr";
				}
				else
				{
					containerDir = "rtl";
				}
			}

			captionElement.setDir(dir);
			containerElement.setDir(containerDir);
		}
		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)contextAttributes.get("hsrLogger");
				_logger.exiting(CLASS_NAME,"insertDir");
			}
			catch(Exception e) {}
		}
	}

	
	public StringBuffer drawHTML() {
		// return empty if no components defined
		if (componentElements == null || componentElements.length==0) {
			return new StringBuffer();
		}
		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)contextAttributes.get("hsrLogger");
				_logger.entering(CLASS_NAME,"drawHTML");
			}
			catch(Exception e) {}
		}
		// CSS overrides and the inline "style" setting are applied to the factory before any
		// element is created, so every element drawn below uses them.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
		StringBuffer htmlOut= new StringBuffer(256);
		
		
		String captionSource = settings.getProperty("captionSource", 
											 defaults.getProperty("captionSource"));
					
		// The first element's type decides how the whole array is drawn; in the selection branch
		// every element is cast to SelectionComponentElement, and a type that is neither selection
		// nor function key yields an empty buffer.
		if (componentElements[0].getType() == ComponentElement.SELECTION)
		{
			for (int i=0;i<componentElements.length;i++){
				SelectionComponentElement cse = (SelectionComponentElement)componentElements[i];
				// The caption is reset from settings for each element, so a component caption from
				// one field never carries over to the next.
				String caption = settings.getProperty("caption", 
						defaults.getProperty("caption"));
				if (captionSource.equals("COMPONENT"))
					caption = cse.getField().getCaption();
				caption = convertBidi(caption, captionSource.equals("COMPONENT"));
				drawSelection(cse, caption, settings, htmlElementFactory, htmlOut, contextAttributes);

				// With more than one selection, a line break follows every table, including the
				// last one.
				if (componentElements.length >1)
					htmlOut.append("<BR>");
			}
		}	
		else if (componentElements[0].getType() == ComponentElement.FUNCTION_KEY)
		{				
			// draw all of the function keys as radio buttons
			drawSelection(new ComponentElementList(componentElements), null, settings, htmlElementFactory, htmlOut, contextAttributes);
		}	
		
		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)contextAttributes.get("hsrLogger");
				_logger.exiting(CLASS_NAME,"drawHTML");
			}
			catch(Exception e) {}
		}
		return htmlOut;
	}
	
	/**
	 * Static so it can draw from any caller's factory and settings; it only appends to htmlOut and
	 * returns nothing.
	 */
	public static void drawSelection(ComponentElementList elementList, String caption, Properties settings, 
											HTMLElementFactory htmlElementFactory, StringBuffer htmlOut, ContextAttributes contextAttributes)
	{
		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)contextAttributes.get("hsrLogger");
				_logger.entering(CLASS_NAME,"drawSelection",new Object[]{elementList, caption, settings, htmlElementFactory, htmlOut, contextAttributes});
			}
			catch(Exception e) {}
		}
		// Function keys arrive as a plain ComponentElementList, so only selections get auto-submit
		// actions and a submit button.
		boolean isSelection=elementList.getType() == ComponentElement.SELECTION; 

		// Set up properties
		String captionType = settings.getProperty("captionType", 
				defaults.getProperty("captionType"));
		
		// Defaults to one column when the setting is missing; values of zero or less are corrected
		// further down.
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);
		boolean autoSubmitOnSelect = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_AUTO_SUBMIT_ON_SELECT, true);
		boolean showSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_SUBMIT, false);
		
		boolean isDefRendering = contextAttributes.isInDefaultRendering();
		
		// for a selection with auto-submit, create the action that sends the selection's action key

		SendKeyAction keyClickAction = null;
		
		if (autoSubmitOnSelect && isSelection)
		{
			// The key sent on click is the selection field's own action key.
			keyClickAction = new SendKeyAction( ((SelectionComponentElement)elementList).getField().getActionKey());
		}

		
		ArrayList radioList = htmlElementFactory.createRadioButtons(elementList, captionType);

		renderTable(radioList,contextAttributes);

		HTMLElement tableElement = htmlElementFactory.createGenericElement("table", "table");
		HTMLElement tableRowElement = htmlElementFactory.createGenericElement("tr", 
									  "tableRow");
		HTMLElement tableCellElement = htmlElementFactory.createGenericElement("td",
										"tableCell");
		HTMLElement pcaptionElement = htmlElementFactory.createGenericElement("td",
											"label");
		
	
		//Render the outer table and the first row.
		insertDir(tableElement, pcaptionElement, settings,contextAttributes);
		// Only the table's start tag is written here; renderEndTag closes it after all rows.
		tableElement.render(htmlOut);
		tableRowElement.render(htmlOut);

		// Zero or negative columns become 1, which keeps the division and modulo below from
		// dividing by zero.
		if(columnsPerRow <=0){
			columnsPerRow = 1;
		}
		//A non-empty caption gets its own cell spanning all rows.
		boolean isCell = false;		
		// A null or empty caption means no caption cell, which also changes the submit row's
		// column span.
		if (caption != null && !caption.equals("")){
			isCell = true;
		}
		
		if (isCell)
		{
			// The caption cell spans every row of buttons: 5 buttons in 2 columns gives 5/2 = 2
			// plus 1 for the remainder, so rowspan is 3.
			int rowCount = radioList.size()/columnsPerRow;
			if( (radioList.size() % columnsPerRow) != 0)
			{
				rowCount++;
			}
			pcaptionElement.setAttribute("rowspan",rowCount+"");
			pcaptionElement.render(htmlOut);
			HTMLWidgetUtilities.renderCaption(caption, htmlElementFactory, htmlOut);
		}
		//RenderButtons
		
		for (int i=0; i<radioList.size();i++)
		{
			// start a new row after each full row of columns
			if (i > 0 && (columnsPerRow == 1 || i%columnsPerRow == 0))
			{
				// A new row starts before each index that is a multiple of columnsPerRow; with 3
				// columns, rows begin at indices 3 and 6.
				tableRowElement.render(htmlOut);	
			}
			tableCellElement.render(htmlOut);
			RadioInputElement rWrap = (RadioInputElement)radioList.get(i);
			
			// A null entry in a single-column layout is drawn as a non-breaking space so its cell
			// is not empty.
			if (rWrap == null && columnsPerRow == 1)
			{
				htmlOut.append("&nbsp;");
			}
			else
			{
				// In default rendering, the description wrapper gets the extra HATSDEFRENDER
				// class.
				if(isDefRendering) {
					rWrap.getDescriptionWrapper().appendClassName("HATSDEFRENDER");
				}
				//Add the script that submits the key sequence on click.
				//keyClickAction is null for function keys and when auto-submit is off.
				if (autoSubmitOnSelect && isSelection && keyClickAction != null)
				{
					
					// The focus script is appended to any existing onclick first and the key
					// script second, so on click the focus field is set before the action key is
					// sent.
					rWrap.setOnClick(ScriptAction.combineScriptActions("javascript" ,rWrap.getOnClick(), (new SetFocusFieldByClientAction()).generateScript("javascript" , contextAttributes) ));
					rWrap.setOnClick(ScriptAction.combineScriptActions("javascript",rWrap.getOnClick(), keyClickAction.generateScript("javascript", contextAttributes)));
					
				} 
				
				// Accessibility markup is added before the button itself is rendered.
				HTMLWidgetUtilities.makeAccessible(rWrap, rWrap.getDescription(), htmlElementFactory, contextAttributes, htmlOut);
				rWrap.render(htmlOut);			
			}

		}
		// The submit row only appears for selections; function key lists never get one.
		if ( showSubmit && isSelection)
		{
			tableRowElement.render(htmlOut);
			// The span covers the caption cell, if any, plus one full row: caption, 5 buttons and
			// 2 columns gives 1 + 2 = 3; no caption, 1 button and 3 columns gives 0 + 1 = 1.
			tableCellElement.setAttribute("colspan", ((isCell ? 1 : 0) + (radioList.size() >= columnsPerRow ? columnsPerRow : radioList.size()))+"");
			tableCellElement.render(htmlOut);
			
			// The button is built from the selection field, and its label is replaced only when
			// the caption setting is non-empty, after bidi conversion.
			InputElement submitButton = htmlElementFactory.createSubmitButton(((SelectionComponentElement)elementList).getField());
			String submitCaption = settings.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION, defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION));
			if (submitCaption != null && !submitCaption.equals(""))
			{
				submitButton.setValue(HTMLWidgetUtilities.convertBidi(submitCaption, contextAttributes));
			}
			submitButton.render(htmlOut);
		}
		//Close the table.
		tableElement.renderEndTag(htmlOut);

		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)contextAttributes.get("hsrLogger");
				_logger.exiting(CLASS_NAME,"drawSelection");
			}
			catch(Exception e) {}
		}
	}
		
    /**
     * All properties fit on a single page, so getDefaultValues and getCustomProperties ignore
     * pageNum.
     */
    public int getPropertyPageCount()
    {
        return 1;
    }

    public Properties getDefaultValues(int pageNum)
    {
        return defaults;
    }
    
	/**
	 * Builds the property list in the order the editor shows it, with separators between the
	 * layout, submit and style groups; values is not read.
	 */
	public Vector getCustomProperties(int pageNum, Properties values, ResourceBundle resources)
	{

		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)contextAttributes.get("hsrLogger");
				_logger.entering(CLASS_NAME,"getCustomProperties",new Object[]{new Integer(pageNum), values, resources});
			}
			catch(Exception e) {}
		}
		Vector result = new Vector();
		// Passed as the updatable flag to every property created after it.
		boolean updatable = false;

		// The display labels come from the resource bundle, while the stored values are TOKEN,
		// DESCRIPTION and BOTH, matching the captionType default.
		result.add(new HCustomProperty("captionType",4, 
       			resources.getString("CAPTION_TYPE"), true, 
       			new String[] 
				{
       				resources.getString("CAPTION_SHOW_LEADING_TOKEN"),
       				resources.getString("CAPTION_SHOW_DESCRIPTION"), 
       				resources.getString("CAPTION_SHOW_BOTH")
       			}, 
       			new String[] 
				{
       				"TOKEN", 
       				"DESCRIPTION", 
       				"BOTH"
       			},
				defaults.getProperty("captionType"),
				null,"com.ibm.hats.doc.hats2791"));
		result.add(new HCustomProperty(PROPERTY_COLUMNS_PER_ROW,8,
				resources.getString("NUMBER_COLUMNS_PER_ROW"),true,null,null,"1",null,"com.ibm.hats.doc.hats1271"));
		result.add(HCustomProperty.new_Separator());
		
		// Show submit is a child of auto-submit, and both the submit caption and the button style
		// are children of show submit, which builds a three-level dependency for the editor.
		result.add(HCustomProperty.new_ReverseParentBoolean(PROPERTY_AUTO_SUBMIT_ON_SELECT,resources.getString("AUTO_SUBMIT_ON_SELECT"),true,null,"com.ibm.hats.doc.hats1358"));
		HCustomProperty customProperty = HCustomProperty.new_Boolean(PROPERTY_SHOW_SUBMIT,resources.getString("SHOW_SUBMIT_BUTTON"), updatable, null, "com.ibm.hats.doc.hats1359");
		customProperty.setParent(PROPERTY_AUTO_SUBMIT_ON_SELECT);
		result.add(customProperty);
		customProperty = HCustomProperty.new_String(PROPERTY_SUBMIT_BUTTON_CAPTION, resources.getString("SUBMIT_BUTTON_CAPTION"), updatable, new String[]{resources.getString("SUBMIT_BUTTON"),resources.getString("GO_BUTTON")}, defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION), null, "com.ibm.hats.doc.hats1243");
		customProperty.setParent(PROPERTY_SHOW_SUBMIT);
		result.add(customProperty);	
		customProperty = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("button"),resources.getString("BUTTON_STYLE_CLASS2"), updatable, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("button")), null, "com.ibm.hats.doc.hats1208");
		customProperty.setParent(PROPERTY_SHOW_SUBMIT);
		result.add(customProperty);
		result.add(HCustomProperty.new_Separator());

		result.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"),resources.getString("RADIO_BUTTON_STYLE_CLASS"),updatable,defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton")),null,"com.ibm.hats.doc.hats1389"));
		result.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("description"),resources.getString("RADIO_BUTTON_DESCRIPTION_STYLE_CLASS"),updatable,defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("description")),null,"com.ibm.hats.doc.hats1300"));
		result.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"),resources.getString("LABEL_STYLE_CLASS"),updatable,defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")),null,"com.ibm.hats.doc.hats1355"));
		result.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"),resources.getString("TABLE_STYLE_CLASS5"),updatable,defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")),null,"com.ibm.hats.doc.hats1207"));
		result.add(HCustomProperty.new_Style("style",resources.getString("STYLE2"),updatable,"",null,"com.ibm.hats.doc.hats1209"));
		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)contextAttributes.get("hsrLogger");
				_logger.exiting(CLASS_NAME,"getCustomProperties",result);
			}
			catch(Exception e) {}
		}
        return result;
	}
	

	/**
	 * @see IContextDependent#isPropertyAllowed
	 */
	public boolean isPropertyAllowed(String name, ContextAttributes cnsAttribs)
	{
		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)cnsAttribs.get("hsrLogger");
				_logger.entering(CLASS_NAME,"isPropertyAllowed",new Object[]{name, cnsAttribs});
			}
			catch(Exception e) {}
		}
		// Every property is allowed unless one of the function key checks below rejects it.
		boolean result = true;  

		boolean isInWebFacing=false;
		if (cnsAttribs instanceof StudioContextAttributes)
		{
			// Only Studio context attributes can report being in the wizard; any other context
			// counts as not in the wizard.
			isInWebFacing=((StudioContextAttributes)cnsAttribs).isInWizard();
		}
		boolean isDefRendering = cnsAttribs.isInDefaultRendering();
		//use reflection to determine whether this is a functionkey component or not
		boolean isFKC = false;
		
		try{
			// The component class name comes from the "componentClassName" context attribute and
			// is loaded without running its static initializers, using the context's class loader
			// when present and this class's loader otherwise.
			String className = (String)cnsAttribs.get("componentClassName");
			if (className!=null)
			{
				ClassLoader cL = cnsAttribs.getClassLoader();
				if (cL==null) cL = getClass().getClassLoader();
	       		Class _class = Class.forName(className,false /*don't initialize*/,cL);
	       		Class sClass;
	       		// The FunctionKeyComponent class is looked up once and kept in a static field for
	       		// later calls.
	       		if(functionKeyComponentClass == null)
	       			sClass = functionKeyComponentClass = classForName("com.ibm.hats.transform.components.FunctionKeyComponent");
	       		else
	       			sClass = functionKeyComponentClass;       		
	       		// True when the named class is FunctionKeyComponent itself or one of its
	       		// supertypes; any exception above leaves this false, so all properties stay
	       		// allowed.
	       		isFKC = _class.isAssignableFrom(sClass);
			}
		}
		catch(Exception e)
		{ 
		}

		if (isInWebFacing && isFKC)
		{
			// A function key component in the wizard hides the auto-submit, show-submit,
			// submit-caption and button-style properties, since drawSelection never uses them for
			// function keys.
			if (name.equals(PROPERTY_AUTO_SUBMIT_ON_SELECT) || name.equals(PROPERTY_SHOW_SUBMIT) ||name.equals(PROPERTY_SUBMIT_BUTTON_CAPTION) || name.equals(HTMLWidgetUtilities.getStyleClassPropertyName("button")))
			{
				result = false;
			}
		}
		// When default rendering is also on, the columns-per-row property is hidden as well.
		if (isInWebFacing && isFKC && isDefRendering)
		{
			if (name.equals(PROPERTY_COLUMNS_PER_ROW))
				result = false;
		}
		if(ContextAttributes.anyLogging) {
			try {
				Logger _logger = (Logger)cnsAttribs.get("hsrLogger");
				_logger.exiting(CLASS_NAME,"isPropertyAllowed",new Boolean(result));
			}
			catch(Exception e) {}
		}
		return result;
	}

	/**
	 * @see IContextDependent#isAllowed
	 */
	public boolean isAllowed(ContextAttributes cnsAttribs)
	{
		// The widget is offered in every context; only individual properties are filtered.
		return true;
	}
	/**
	 * Filled lazily by isPropertyAllowed and left null until the first lookup.
	 */
	static Class functionKeyComponentClass;
	/**
	 * Turns a missing class into a NoClassDefFoundError, which the catch for Exception in
	 * isPropertyAllowed does not catch.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage()); 
		}
	}
}
