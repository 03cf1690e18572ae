/*
 * Builds HTML form rows for editing the custom properties of components, widgets and template
 * settings, and reads the submitted form back into per-class Properties. Each visible field is
 * named _prop_<class>_<property> and is paired with a hidden _param_<class>_<property> input that
 * carries the property's type number. getProperties finds fields by the _param names, reads the
 * matching _prop value and coerces checkbox values by type. While generating rows, the component
 * and widget passes register one validator per field in the session under the same _prop name, and
 * validateFieldValues later looks them up, so a form must be generated in a session before its
 * values can be validated. The public static parents table is rebuilt at the start of each
 * component or widget pass and read by calcIndentLevel.
 */
package com.ibm.hats.hatsle;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.ICustomPropertyValidator;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class DynamicWebPropertiesFactory {
	
	
	/**
	 * Prefix of visible field names; generateFormElementName joins it with underscores, e.g. class
	 * Foo and property size give "_prop_Foo_size".
	 */
	public static final String PROPERTY_NAME_PREFIX = "_prop";
	/**
	 * Prefix of the hidden type fields; getProperties recognises submitted fields only by this
	 * prefix.
	 */
	public static final String PARAM_PREFIX = "_param";
	/**
	 * Session attribute key for a Hashtable that maps _prop element names to their
	 * ICustomPropertyValidator.
	 */
	public static final String PARAM_FIELD_VALIDATORS = "fieldValidators";
	public static final String SETTINGS_BUTTON_KEY = "SETTINGS_BUTTON";
	public static final String UPLOAD_BUTTON_KEY = "UPLOAD_BUTTON";
	public static final String PREVIEW_BUTTON_KEY = "PREVIEW_BUTTON";
	public static final String INDENT_CONSTANT = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"; // indent by 5 nbsps
	public static final String PADDING_CONSTANT_BEGIN = " style=\"padding-left: ";
	public static final String PADDING_CONSTANT_END = "px\">";
	/**
	 * Each indent level adds 25px on top of a base of 25px, so level 0 gives 25px and level 2
	 * gives 75px.
	 */
	public static final int PADDING_CONSTANT_PX = 25;
	/**
	 * Maps a property name to its parent's name; calcIndentLevel walks this chain to compute
	 * nesting depth.
	 */
	public static Hashtable parents = null; // populated in generateComponentHTML() and generateWidgetHTML()
	
	/**
	 * Returns the access key of a label and appends the label, minus its "(&x)" marker, to
	 * newDesc. The default key is the first character, or '_' for a null or empty label. A '&'
	 * outside that pattern is dropped. A null newDesc gets a local buffer, so only the returned
	 * key reaches the caller.
	 */
	public static char removeAccessibilityCharacter(String desc, StringBuffer newDesc) {
	    desc = (desc == null)? "": desc;
		char acc = '_';
		if(desc.length()>0) {
		  acc = desc.charAt(0);
		}
		newDesc = newDesc==null? new StringBuffer(desc.length()): newDesc;
		for(int i=0; i<desc.length(); i++) {
			char c = desc.charAt(i);
			if(c != '&') {
				newDesc.append(c);
			}
			else if(i>0 && i+2<desc.length() && desc.charAt(i-1)=='(' && desc.charAt(i+2)==')'){
				acc = desc.charAt(i+1);
				// Removes the '(' appended on the previous pass; in the example newDesc ends as
				// "Size ", and i jumps to the ')' so it is never appended.
				newDesc = newDesc.deleteCharAt(newDesc.length()-1); 
				i += 2;
			}
		}
		return acc;
	}
	
	/**
	 * Supplies a validator through typeMatch for properties that arrive without one.
	 */
	public static DynamicCustomValidatorFactory determine = new DynamicCustomValidatorFactory();

	/**
	 * Plain form: not wrapped in a table, no row style, no error marker, indent level 0.
	 */
	public static String generateHTML(HCustomProperty property, String className, String value, ResourceBundle bundle) {
		return generateHTML(property, className, value, false, null, null, bundle);
	}
	
	/**
	 * Table-aware form without an error marker.
	 */
	public static String generateHTML(HCustomProperty property, String className, String value, boolean wrapInTable, String rowStyleName, ResourceBundle bundle) {
		return generateHTML(property, className, value, wrapInTable, rowStyleName, null, bundle);
	}
	
	/**
	 * Adds the error marker and uses indent level 0.
	 */
	public static String generateHTML(HCustomProperty property, String className, String value, boolean wrapInTable, String rowStyleName, String errorIndication, ResourceBundle bundle) {
		return generateHTML(property, className, value, wrapInTable, rowStyleName, errorIndication, bundle, 0); // indentLevel == 0
	}
	
	/**
	 * Emits the hidden type tag, an optional <tr>, and then either one cell spanning two columns
	 * (types 3, 14, 15) or a label cell followed by an input cell.
	 */
	public static String generateHTML(HCustomProperty property, String className, String value, boolean wrapInTable, 
						String rowStyleName, String errorIndication, ResourceBundle bundle, int indentLevel) {
		StringBuffer buffer = new StringBuffer(256);
		// getString throws MissingResourceException if the bundle lacks SETTINGS_BUTTON, so the
		// bundle must define this key.
		String buttonCaption = bundle.getString(SETTINGS_BUTTON_KEY);
		
		String name = generateFormElementName(className, property.getName());
		
		
		// The value falls back to the property default and then to "", so none of the inputs below
		// receives null.
		if (value == null) {
			value = property.getDefaultValue();
		}
		if (value == null) {
			value = "";
		}
		String desc = property.getLabel();
		// desc.length() here requires getLabel() to return non-null.
		StringBuffer newDesc = new StringBuffer(desc.length());
		char acc = removeAccessibilityCharacter(desc, newDesc);
		// For the label "Size (&S)" this yields <label for="Size (&S)" accesskey=S>Size </label>;
		// the for attribute keeps the raw label.
		newDesc.insert(0, "<label for=\"" + desc +"\" accesskey=" + acc + ">");
		newDesc.append("</label>");
		desc = newDesc.toString();
		
		//the following line is just there so we know this property has a type hidden before the following
		//switch statement rearranges the order in which the fields are written.
		buffer.append(generateHTMLHiddenParameterTag(className, property.getName(), property.getType()));
		if (wrapInTable) {
			// Adds a class attribute only when a row style name is given.
			buffer.append("<tr" + ((rowStyleName!=null) ? (" class=\""+rowStyleName+"\"") : "") +">");
		}
		
		// types 3, 14 and 15 are written as a checkbox or a label spanning the row
		if (property.getType() == 3 || 
				property.getType() == 14 || 
				property.getType() == 15) {
			if (wrapInTable) {
				// Spans both columns and pads by (indentLevel+1)*25px.
				buffer.append("<td colspan=2 "+PADDING_CONSTANT_BEGIN+(indentLevel*PADDING_CONSTANT_PX+PADDING_CONSTANT_PX)+PADDING_CONSTANT_END);
                buffer.append("<P>");
			}
			else {
				// Outside a table, the indent is drawn with groups of five non-breaking spaces,
				// one group more than the nesting level.
				buffer.append(generateIndentString(indentLevel+1)); // show indent for a table row cell and...
			}
			if (errorIndication != null) {
				buffer.append(errorIndication);
			}
			// Types 3 and 14 get a checkbox that is checked when the value equals "true", ignoring
			// case; type 15 shows only the label, bold when the name ends with "SectionLabel".
			if (property.getType() != 15) {
				buffer.append(generateHTMLCheckbox(name, "true".equalsIgnoreCase(value), property.getLabel()));
			}		
			else if (property.getName().endsWith("SectionLabel")) {
				buffer.append("<B>");
			}
			buffer.append(desc);
			if (property.getName().endsWith("SectionLabel")) {
				buffer.append("</B>");
			}
			if(wrapInTable) {
			  buffer.append("</P>");
			  buffer.append("</td>");
			}
		} else {
			if(wrapInTable) {
				buffer.append("<td");
				buffer.append(PADDING_CONSTANT_BEGIN+(indentLevel*PADDING_CONSTANT_PX+PADDING_CONSTANT_PX)+PADDING_CONSTANT_END); // non-checkboxes
				buffer.append(desc);
				buffer.append("</td>");
				// The second cell holds the input, padded 3em away from the label.
				buffer.append("<td style=\"padding-left: 3em\">"); // indentation of the spcae between the text and the entry box)
			} else {
				buffer.append(generateIndentString(indentLevel+1)); // ... and this is the other part of the code indent
				buffer.append(desc);
				buffer.append(INDENT_CONSTANT+INDENT_CONSTANT); // and this is the spacing between the text and the text entry box
			}
			if (errorIndication != null) {
				buffer.append(errorIndication);
			}
			// Type 4 becomes a selection list built from the prefilled codes and values; types 10,
			// 11 and 13 show only the label; every other type gets a text input with no width
			// style.
			switch (property.getType()) {
				case 4 :
				
					buffer.append(generateHTMLSelectionList(name, value, property.getPrefilledCodes(), property.getPrefilledValues(), property.getLabel()));
					break;
				case 10 :
				case 11 :
				case 13 :
					break;
				default :
					if (value == null) {
						value = "";
					}
					buffer.append(generateHTMLTextInput(name, value, property.getLabel(), 0));
					break;
			}
			if(wrapInTable) {
				buffer.append("</td>");
			}
		}

		if(wrapInTable) {
			buffer.append("</tr>");
		}
		return buffer.toString();
	}
	
	/**
	 * A leading "%" marks a bundle key, so "%title" returns bundle.getString("title"); any other
	 * string is returned unchanged and null returns null.
	 */
	public static String getTranslatedTemplateString(String possibleKey, ResourceBundle bundle) {
		if (possibleKey == null) {
			return null;
		}
		if (possibleKey.startsWith("%")) {
			return bundle.getString(possibleKey.substring(1, possibleKey.length()));
		}
		return possibleKey;
	}
	
	/**
	 * Plain form: not wrapped in a table and no row style.
	 */
	public static String generateHTML(TemplateSettingInfo tsi, String value, ServletContext context, ResourceBundle bundle) {
		return generateHTML(tsi, value, context, false, null, bundle);
	}
	
	/**
	 * Builds one template setting row, using the fixed class name
	 * com.ibm.hats.hatsle.TemplateSettings in the field names. Both button captions must exist in
	 * the bundle.
	 */
	public static String generateHTML(TemplateSettingInfo tsi, String value, ServletContext context, boolean wrapInTable, String rowStyleName, ResourceBundle bundle) {
	  StringBuffer ret = new StringBuffer(512);
	  String uploadButtonCaption = bundle.getString(UPLOAD_BUTTON_KEY);
	  String previewButtonCaption = bundle.getString(PREVIEW_BUTTON_KEY);
	    
	  String name = generateFormElementName("com.ibm.hats.hatsle.TemplateSettings", tsi.getName());
	  
	  // Unlike the property version, there is no fallback to "", so value can remain null.
	  if(value == null){
	  	value = tsi.getDefaultValue();
	  }
	  
	  // The hidden type is always 0, so getCorrectedFormValue returns the submitted value
	  // unchanged.
	  ret.append(generateHTMLHiddenParameterTag("com.ibm.hats.hatsle.TemplateSettings", tsi.getName(), 0));
	  
	  if (wrapInTable) {
			ret.append("<tr" + ((rowStyleName!=null) ? (" class=\""+rowStyleName+"\"") : "")+ ">");
			ret.append("<td>");
		}
	  
	  StringBuffer desc = new StringBuffer(tsi.getCaption());
	  // The caption is read as a whole string before the insert, so the for attribute holds the
	  // plain caption; charAt(0) requires a non-empty caption.
	  desc.insert(0, "<label for=\"" + desc +"\" accesskey=" + desc.charAt(0) + ">");
      desc.append("</label>");
	  ret.append(desc + " ");
	  
	  if (wrapInTable) {
			ret.append("</td>");
			// Image and stylesheet rows keep a third cell free for their buttons; other types span
			// two columns.
			if (tsi.getType().equals("image") || tsi.getType().equals("stylesheet")) {
				ret.append("<td>");
			} else {
				ret.append("<td colspan=2>");
			}
		}
	  
	  if(tsi.getType().equalsIgnoreCase("string")) {
	  	// A "%key" value is shown translated; percentFill sets the input width, and 0 leaves it
	  	// unset.
	  	ret.append(generateHTMLTextInput(name, getTranslatedTemplateString(value, bundle), tsi.getCaption(), tsi.getPercentFill()));
	  }else if(tsi.getType().equalsIgnoreCase("image")) {
	    // Each common image name serves as both the option value and its visible text.
	    Vector v = ConfigServlet.getCommonImages(context);
	  	String[] values = new String[v.size()];
	  	for(int i=0; i<v.size(); i++){
	  		values[i] = (String)v.get(i);
	  	}
	  	ret.append(generateHTMLSelectionList(name, value, values, values, tsi.getCaption()));
	  	ret.append(" ");
	  	if (wrapInTable) {
		  ret.append("</td><td>");
		}
	  	// The upload button receives the bare setting name, while the preview button receives the
	  	// full _prop element name so the page script can read the selected entry.
	  	ret.append(generateHTMLUploadImageButton(tsi.getName(), uploadButtonCaption));
	  	ret.append(' ');
	  	ret.append(generateHTMLPreviewImageButton(name, previewButtonCaption));
	  }else if(tsi.getType().equalsIgnoreCase("stylesheet")) {
	    // Same as the image case, but lists common stylesheets and has no preview button.
	    Vector v = ConfigServlet.getCommonStyleSheets(context);
	  	String[] values = new String[v.size()];
	  	for(int i=0; i<v.size(); i++){
	  		values[i] = (String)v.get(i);
	  	}
	  	ret.append(generateHTMLSelectionList(name, value, values, values, tsi.getCaption()));
	  	ret.append(" ");
	  	if (wrapInTable) {
		  ret.append("</td><td>");
		}
	  	ret.append(generateHTMLUploadStyleSheetButton(tsi.getName(), uploadButtonCaption));
	  }
 	  return ret.toString();		
	}
	
	/**
	 * Builds property table from request that is submitted from an edit use case of a widget or component
	 * The form element names are prefixed with _prop to allow request JSPs to get their property values
	 * easily
	 * The parameter names are prefixed with _param_ followed by a propertyName in order to support regeneration
	 * of the form upon errors
	 * 
	 * @param request
	 * @return
	 */
	public static Hashtable getProperties(HttpServletRequest request) {
		Hashtable ht = new Hashtable();
		Enumeration e = request.getParameterNames();
		
		while (e.hasMoreElements()) {
			String paramName = (String) e.nextElement();
			String value = null;
			if (paramName.startsWith(PARAM_PREFIX)) {
				// The class name is the text between "_param_" and the next underscore. For
				// "_param_com.x.Foo_size", substring(7, 16) gives "com.x.Foo", so class names must
				// not contain '_', while property names may.
				String className = paramName.substring(PARAM_PREFIX.length()+1, paramName.indexOf("_",PARAM_PREFIX.length()+1));
				// Skips "_param_", the class name and one more underscore; in the example this
				// leaves "size".
				String propertyName = paramName.substring(PARAM_PREFIX.length()+className.length()+2, paramName.length());
				// An unchecked checkbox is not submitted, so value is null in that case.
				value = request.getParameter(generateFormElementName(className, propertyName));
				String type = request.getParameter(paramName);
				if (type != null) {
					int iType = 0;
					try {
						// A type that is not a number leaves iType at 0, which passes the value
						// through unchanged.
						iType = Integer.parseInt(type);
					}
					catch (Exception ex) {
						//ignore, default to take value as is
					}
					value = getCorrectedFormValue(value, iType); 
				}
				// Creates one Properties per class lazily, on the first field seen for that class.
				Properties p = (Properties) ht.get(className);
				if (p == null) {
					p = new Properties();
					ht.put(className, p);
				}
				// Properties rejects null values, so a missing value is stored as "".
				p.setProperty(propertyName, value==null? "": value);
			}
		}
		return ht;
	}
	
	/**
	 * Runs every property through the validator registered under its element name. It adds one
	 * FieldValidationError per failure and returns false if any fail. When the session holds no
	 * validator table, it returns true without checking anything.
	 */
	public static boolean validateFieldValues(Properties properties, String className, HttpServletRequest request, Vector validationErrors) {
		Hashtable fieldValidators = (Hashtable) request.getSession(true).getAttribute(PARAM_FIELD_VALIDATORS); 
		boolean ret = true;
		if (fieldValidators != null) {
			Enumeration e = properties.keys();
			while (e.hasMoreElements()) {
				String name = (String) e.nextElement();
				String elementName = generateFormElementName(className, name);
				ICustomPropertyValidator validator = (ICustomPropertyValidator) fieldValidators.get(elementName);
				if (validator != null){
					String value = properties.getProperty(name);
					
					if (!validator.validateValue(name, value, properties)) {
							
						HatsMsgs msgs = getMessages("componentWidget", request);
						// Requires the HatsMsgs returned by getMessages to be a ProductMsgs.
						ResourceBundle msgbundle = ((ProductMsgs)msgs).getBundle();
						
						Vector v = null;
						try{
							// Treats the class as a widget when its last seven characters contain
							// "Widget", as in "com.x.LabelWidget". Names shorter than seven
							// characters throw inside the try, which leaves v null.
							if(className.substring(className.length()-7).indexOf("Widget")!=-1){
								Widget w = Widget.newInstance(className, msgs.getClass().getClassLoader(), null, new Properties());
								v = w.getCustomProperties(w.getPropertyPageCount(), new Properties(), msgbundle);
							}
							else{
								Component c = Component.newInstance(className, msgs.getClass().getClassLoader(), null);
								v = c.getCustomProperties(c.getPropertyPageCount(), new Properties(), msgbundle);
							}
						}
						catch(Throwable t){
							// Any failure while loading the class falls back to the raw property
							// name in the error message.
							v = null;
						}
						String translatedname = name;
						if(v!=null){
							HCustomProperty p = null;
							// Uses the matching property's label, with its access key marker
							// removed, as the field name shown in the message.
							for(int i=0; i<v.size(); i++){
								p = (HCustomProperty)v.get(i);
								if(p.getName().equals(name)){
									String desc = p.getLabel();
									StringBuffer newDesc = new StringBuffer(desc.length());
									removeAccessibilityCharacter(desc, newDesc);
									translatedname = newDesc.toString();
									break;
								}
							}
						}
						FieldValidationError fve = new FieldValidationError(name, validator.getErrorMessage(translatedname, value, msgbundle));
						validationErrors.add(fve);
						ret = false;
					}
				}
			}
			return ret;
		}
		else {
			return ret;
		}
	}
	
	public static HatsMsgs getMessages(String component, HttpServletRequest request) {
		// The locale comes from RuntimeFunctions.getUserLocaleFromSession, which receives the
		// session and the request locale.
		return getMessages(component,
				RuntimeFunctions.getUserLocaleFromSession(request.getSession(),request.getLocale()));
	}
	
	public static HatsMsgs getMessages(String component, Locale locale) {
		// Builds a new HatsMsgs on every call; nothing is cached.
		return new HatsMsgs(component, locale);
	}
	
	public static boolean isPropertySupportedForLE(HCustomProperty p) {
		
		// The list is rebuilt on each call; matching is by exact property name.
		ArrayList unsupportedProperties = new ArrayList();
		unsupportedProperties.add("useGlobalVariable");
		unsupportedProperties.add("valueVariable");
		unsupportedProperties.add("captionVariable");
		
		if (unsupportedProperties.contains(p.getName())) {
			return false;
		}
		return true;
	}
	
	/**
	 * Registers a validator for a component/widget property to session if validator for that name already exists, then overwrites
	 * @param session
	 * @param className
	 * @param propertyName
	 * @param validator
	 */
	public static void registerFieldValidator(HttpSession session, String className, String propertyName, ICustomPropertyValidator validator) {
		// Creates and stores the table on first use; a later call for the same class and property
		// replaces the earlier validator.
		Hashtable fieldValidators = (Hashtable) session.getAttribute(PARAM_FIELD_VALIDATORS);
		if (fieldValidators == null) {
			fieldValidators = new Hashtable();
			session.setAttribute(PARAM_FIELD_VALIDATORS, fieldValidators);
		}
		String registeredvalue = generateFormElementName(className, propertyName);
		fieldValidators.put(registeredvalue, validator);
	}
	
	public static String generateFormElementName(String className, String propertyName) {
		return PROPERTY_NAME_PREFIX+"_"+className+"_"+propertyName;
	}
	public static String generateFormElementNameForParam(String className, String propertyName) {
		return PARAM_PREFIX+"_"+className+"_"+propertyName;
	}
	/**
	 * Checkbox types 3 and 14 become "true" only when the browser sent "on" and "false" otherwise,
	 * including when the value is null. Other types pass through unchanged, null included.
	 */
	public static String getCorrectedFormValue(String value, int type) {
		String ret = null;
		switch (type) {
			case 3:
				ret = (new Boolean("on".equalsIgnoreCase(value))).toString();
				break;
			case 14:
				ret = (new Boolean("on".equalsIgnoreCase(value))).toString();
				break;
			default:
				ret = value;
		}
		return ret;
	}
	
	
	private static String generateHTMLTextInput(String name, String value, String id, int percentFill) {
		// Only the value is escaped; onChange calls the page's fieldChanged with the element name.
		return "<input type=\"text\" name=\"" + name + "\" id=\"" + id + "\" value=\"" + escapeAttribute(value) + "\" "+ (percentFill !=0? "style=\"width:"+String.valueOf(percentFill)+"%\"" :"")
				+" onChange=\"fieldChanged('"+name+"')\">";
	}
	
	private static String generateHTMLCheckbox(String name, boolean value, String id) {
		// With no value attribute, browsers submit "on" for a checked box, which
		// getCorrectedFormValue turns into "true".
		return "<input type=\"checkbox\" name=\"" + name + "\""+(value ? " checked" : "")+" width=\"25\" id=\"" + id + "\""+
				" onChange=\"fieldChanged('"+name+"')\">";
	}
	
	/**
	 * descriptions must be at least as long as values, and no entry of values may be null. An
	 * option is preselected only on an exact, case-sensitive match with value.
	 */
	private static String generateHTMLSelectionList(String name, String value, String[] values, String[] descriptions, String id) {
		StringBuffer buffer = new StringBuffer(256);
		buffer.append("<select name=\"" + name + "\" id=\""+id+"\" " +
				" onChange=\"fieldChanged('"+name+"')\">\n");
		for (int i = 0; i < values.length; i++) {
			buffer.append("<option value=\"" + escapeAttribute(values[i]) + "\"" + (values[i].equals(value) ? " selected" : "") + ">" + descriptions[i] + "</option>\n");
		}
		buffer.append("</select>\n");
		return buffer.toString();
	}
	
	/**
	 * Escapes the five HTML-special characters, e.g. a"b becomes a&quot;b; null stays null.
	 */
	private static String escapeAttribute(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Each button calls a script function that the page must define.
	 */
	private static String generateHTMLUploadStyleSheetButton(String propertyName, String buttonCaption) {
		return "<input type=\"button\" class=\"footerbutton\" value=\"" + buttonCaption + 
				"\" onClick=\"uploadStyleSheet('" + propertyName + "')\">";
	}
	
	private static String generateHTMLUploadImageButton(String propertyName, String buttonCaption) {
		return "<input type=\"button\" class=\"footerbutton\" value=\"" + buttonCaption + 
				"\" onClick=\"uploadImage('" + propertyName + "')\">";
	}
	
	private static String generateHTMLPreviewImageButton(String formElementName, String buttonCaption) {
		return "<input type=\"button\" class=\"footerbutton\" value=\"" + buttonCaption + 
				"\" onClick=\"previewImage('" + formElementName + "')\">";		
	}
	/**
	 * Builds a button that passes class, property and description to navigateToSubSettingsPage.
	 */
	private static String generateHTMLSettingsButton(String className, String propertyName, String desc, String buttonCaption) {
		return "<input type=\"button\" class=\"footerbutton\" value=\"" + buttonCaption + 
		"\" onClick=\"navigateToSubSettingsPage('" + className + "', '" + propertyName + "', '" + desc + "')\">";
	}
	
	private static String generateHTMLHiddenParameterTag(String className, String propertyName, int type) {
		// Carries the type number that getProperties reads back to correct the paired value.
		return "<input type=\"hidden\" name=\""+generateFormElementNameForParam(className, propertyName)+"\" value=\""+ type +"\">";
	}
	
	
	/**
	 * Generates the HTML for the settings of the specified component.
	 */
	public static String generateComponentHTML(Component c, String componentName, Properties componentSettings, ResourceBundle resourceBundle, HatsMsgs msgs, HttpServletRequest request, HttpSession session){
		// Resets parents first, so indent depth reflects only this component's properties.
		StringBuffer buf = new StringBuffer(2048);
		parents = new Hashtable();
		try{
			Vector v = c.getCustomProperties(c.getPropertyPageCount(), componentSettings, resourceBundle);
			HCustomProperty p = null;
			for(int i=0; i<v.size(); i++){
				try{
					// The row style alternates by position in the full list, skipped properties
					// included, so two visible rows next to each other can share a style.
					String rowStyleName = (i%2==0)?"evenrow":"oddrow";
					
					p = (HCustomProperty)v.get(i);
					int indentLevel = 0;
					// The parent link is recorded before the visibility check, so hidden parents
					// still add depth. Depth counts only links already recorded: c→b→a gives 2 if
					// b came before c, otherwise 1.
					if (p.getParent() != null) {
						parents.put(p.getName(), p.getParent());
						indentLevel = calcIndentLevel(p.getName());
					}
					// Skips properties the component's context rejects, and, in the LE product,
					// properties that isPropertySupportedForLE rejects.
					if((c instanceof IContextDependent &&
							!((IContextDependent)c).isPropertyAllowed(p.getName(),c.getContextAttributes()))
							||
							(RuntimeFunctions.isProductLE() && !isPropertySupportedForLE(p)) ){
						continue; //Setting not available in this context.
					}
					//Used to indicate what errors exist in a particular field
					String line = generateHTML(p, componentName, componentSettings.getProperty(p.getName()), true, rowStyleName, ConfigServlet.generateErrorIndication(request, p.getName()), ((ProductMsgs)msgs).getBundle(), indentLevel);
					if(line!=null) buf.append(line);
					// Each shown property gets a session validator; a property without one
					// receives the factory's match, which is also stored on it.
					if(p.getValidator()!=null){
						registerFieldValidator(session, componentName, p.getName(), p.getValidator());
					}
					else{
						p.setValidator(determine.typeMatch(p));
						registerFieldValidator(session, componentName, p.getName(), p.getValidator());
					}
				}catch(Throwable t){
					//this property cannot be processed.	
				}
			}
		} catch(Throwable t){
			//The component cannot be resolved/found.
		}
		return buf.toString();
	}
	
	
	/**
	 * Generates the HTML for the settings of the specified widget.
	 */
	public static String generateWidgetHTML(Widget w, String widgetName, Properties widgetSettings, ResourceBundle resourceBundle, HatsMsgs msgs, HttpServletRequest request, HttpSession session){
		// Same steps as generateComponentHTML, applied to a widget's properties and keyed by
		// widgetName.
		StringBuffer buf = new StringBuffer(2048);
		parents = new Hashtable();
		try{
			Vector properties = w.getCustomProperties(w.getPropertyPageCount(), widgetSettings, resourceBundle);
			HCustomProperty p = null;
			for(int i=0; i<properties.size(); i++){
				try{
					String rowStyleName = (i%2==0)?"evenrow":"oddrow";
					
					p = (HCustomProperty)properties.get(i);
					int indentLevel = 0;
					if (p.getParent() != null) {
						parents.put(p.getName(), p.getParent());
						// Depth follows the same recorded-order rule as in the component pass.
						indentLevel = calcIndentLevel(p.getName());
					}
					if((w instanceof IContextDependent &&
							!((IContextDependent)w).isPropertyAllowed(p.getName(),w.getContextAttributes()))
							||
							(RuntimeFunctions.isProductLE() && !isPropertySupportedForLE(p)) ){
						//context attributes did not allow this property to be visible
						continue;
					}
					
					String line = generateHTML(p, widgetName, widgetSettings.getProperty(p.getName()), true, rowStyleName, ConfigServlet.generateErrorIndication(request, p.getName()), ((ProductMsgs)msgs).getBundle(), indentLevel);
					if(line!=null) buf.append(line);
					
					if(p.getValidator()!=null){
						registerFieldValidator(session, widgetName, p.getName(), p.getValidator());
					}
					else{
						p.setValidator(determine.typeMatch(p));
						// The fallback validator is stored on the property before it is
						// registered.
						registerFieldValidator(session, widgetName, p.getName(), p.getValidator());	
					}
					
				}catch(Throwable t){
					//this property cannot be processed.
				}
			}
		} catch(Throwable t){
			//The widget cannot be resolved/found.
		}
		return buf.toString();
	}
	
	/**
	 * Generates the HTML for the settings of the specified widget and component.
	 */
	public static String generateSettingsHTML(String componentName, String widgetName, Properties componentSettings, Properties widgetSettings, ResourceBundle resourceBundle, HatsMsgs msgs, 
										HttpServletRequest request, HttpSession session){
		// Instantiates the component and widget and marks both as rendered in a wizard. It then
		// builds a table for each; empty sections are left out, and a spacer paragraph appears
		// only when both sections have rows.
		StringBuffer buf = new StringBuffer(4096);
		
		Component c = null;
		Widget w = null;
		
		// Initialize component, widget object from name class
		if (componentName != null) {
		    // The component is loaded through the resource bundle's class loader, the widget
		    // through the message object's.
		    c = Component.newInstance(componentName, resourceBundle.getClass().getClassLoader(), null);
		    if (c != null) {
		        // A fresh ContextAttributes must be set before attributes are added;
		        // isPropertyAllowed later receives these attributes.
		        c.setContextAttributes(new ContextAttributes());
		        c.setContextAttribute("inDefaultRendering", new Boolean(true));
		        c.setContextAttribute("inWizard", new Boolean(true));
		    }
		}
		
		if (widgetName != null) {
		    w = Widget.newInstance(widgetName, msgs.getClass().getClassLoader(), null, widgetSettings);
		    if (w != null) {
		         w.setContextAttributes(new ContextAttributes());
		         w.setContextAttribute("inDefaultRendering", new Boolean(true));
		         w.setContextAttribute("inWizard", new Boolean(true));
		    }
		}

		if(c!=null && w!=null){
			// Each object learns the other's class name only when both were created.
			c.setContextAttribute("widgetClassName", widgetName);
			w.setContextAttribute("componentClassName", componentName);
		}
		
		// Each call resets parents, so the component and widget passes do not share indent data.
		String componentHTML = generateComponentHTML(c, componentName, componentSettings, resourceBundle, msgs, request, session);
		String widgetHTML = generateWidgetHTML(w, widgetName, widgetSettings, resourceBundle, msgs, request, session);
		
		if(componentHTML.length()>0){
			buf.append("\n<p> <table width=500 border=0 cellspacing=1 cellpadding=4 bgcolor=\"#888888\">\n");
			buf.append(componentHTML);
			buf.append("\n</table></p>\n");
			if(widgetHTML.length()>0){
				buf.append("<p>&nbsp</p>\n");
			}
		}
		
		if(widgetHTML.length()>0){
			buf.append("\n<p> <table width=500 border=0 cellspacing=1 cellpadding=4 bgcolor=\"#888888\">\n");
			buf.append(widgetHTML);
			buf.append("\n</table></p>\n");
		}
		
		return buf.toString();
	}
	
	/**
	 * Counts how many parent links lead up from key; with parents c→b and b→a, "c" yields 2, and a
	 * key with no entry yields 0.
	 */
	private static int calcIndentLevel(String key) {
		int level = 0;
		String parent = (String) parents.get(key);
		while (parent != null) {
			level++;
			parent = (String) parents.get(parent);
		}
		return level;
	}
	
	private static String generateIndentString(int indentLevel) {
		// Returns indentLevel groups of five &nbsp;, or "" for zero or negative levels.
		StringBuffer indentBuffer = new StringBuffer(64);
		for (int i=indentLevel; i>0; i--) {
			indentBuffer.append(INDENT_CONSTANT); // set to 5 nbsps
		}
		return indentBuffer.toString();
	}
	
}
