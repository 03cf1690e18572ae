/*
 * Builds the HTML form elements (text inputs, option lists, radio buttons, submit buttons and
 * valid-values popups) for host screens where bidirectional text matters, overriding the base
 * factory. Each builder first settles an orientation: runtimeRTL if it is non-empty, otherwise
 * screen_orientation. It then adjusts the text for codepage 420 through ArabicDataExchange, or
 * applies symmetric swapping and reversal for other codepages. Finally it either converts the text
 * between visual and logical order or prefixes a Unicode override mark before escaping it into the
 * element. widgetSettings flags dir, dirWidget and dirText flip orientations along the way.
 */
package com.ibm.hats.transform.html.BIDI;

import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.Extended5250FieldAttributes;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.actions.CheckInputAction;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetCursorPositionAction;
import com.ibm.hats.transform.actions.SetFocusFieldAction;
import com.ibm.hats.transform.actions.TextAreaActions;
import com.ibm.hats.transform.actions.ValidValuesPopupCloseAction;
import com.ibm.hats.transform.actions.ValidValuesPopupOpenAction;
import com.ibm.hats.transform.actions.ValidValuesPopupPickAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.HatsHTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.OptionElement;
import com.ibm.hats.transform.html.PopupElement;
import com.ibm.hats.transform.html.RadioInputElement;
import com.ibm.hats.transform.html.TextAreaElement;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
* Factory for creating HTML elements with bidi support.
*/
public class HatsHTMLElementBIDIFactory extends HatsHTMLElementFactory {
    private static final String Copyright = "© Copyright Sample Corp. 2007, 2011.";
    
    
	public static final String CLASSNAME = "com.ibm.hats.transform.html.HTMLElementBIDIFactory";

	
	/**
	 * Constructor
	 */
	public HatsHTMLElementBIDIFactory(ContextAttributes contextAttributes, Properties widgetSettings) {
		super(contextAttributes, widgetSettings);
	}
	
	/**
	 * Constructor
	 */
	public HatsHTMLElementBIDIFactory(Hashtable contextAttributes, Properties widgetSettings) {
		// Wraps the Hashtable in ContextAttributes and runs the main constructor, so both
		// constructors end in the same state.
		this(ContextAttributes.makeContextAttributes(contextAttributes), widgetSettings);
	}
	
	
	/*
	 * @see HTMLElementFactory#createTextInput(FieldComponentElement)
	 */
	public TextInputElement createTextInput(FieldComponentElement ce) {
		// The cast throws if the codepage attribute is missing, so every context used here must
		// carry an Integer codepage.
		int codepage = ((Integer)super.getContextAttributes().get("codepage")).intValue();
		String dir = (String)super.getContextAttributes().get("runtimeRTL");
		if (dir == null || dir.equals(""))
		{
			dir = (String)super.getContextAttributes().get("screen_orientation");
		}
		 
		// With neither attribute present the field falls back to left-to-right, and the later
		// dir.equals calls have a non-null value.
		if (dir == null)
			dir = "ltr";
		TextInputElement element;
		String textBidi = ce.getText();
		boolean isNumeric = ce.isNumericOnly();
		
		if (ce.getExtendedAttributes() instanceof Extended5250FieldAttributes) {
			Extended5250FieldAttributes attrs5250 = (Extended5250FieldAttributes)ce.getExtendedAttributes();
			if ( attrs5250.isDigitsOnly() || attrs5250.isSignedNumeric()) {
				isNumeric = true;
			}
		}
		// A dirWidget setting always cancels numeric handling, even for 5250 digits-only or
		// signed-numeric fields.
		isNumeric = widgetSettings.containsKey("dirWidget")? false:isNumeric;
		// a non-empty runtimeRTL means the element is rendered at runtime
		boolean isRuntime = false;
		// A runtimeRTL of "" counts the same as a missing one, so the runtime-only script handlers
		// below are added only when it holds text.
		if(contextAttributes.get("runtimeRTL") != null)
		{
			String runtime = new String((String)contextAttributes.get("runtimeRTL"));
			if( (runtime != null)  && (!runtime.equals("") ))
			{
				isRuntime = true;
			}
		}
		
		// Three element shapes are chosen here: a plain input for Unicode fields, a
		// TextAreaElement for visible fields, and a password input for hidden fields.
		if (ce.isUnicodeField()) {
					element = new TextInputElement();
					setStyle(element);
					if (isRuntime)
					{
					element.setOnFocus(new SetFocusFieldAction().generateScript("javascript", super.getContextAttributes()));
					}
		}
		else if (!ce.isHidden()) {
						
			boolean oppositeToScreen = false;
			// The XOR marks the field as opposite to the screen when exactly one side asks for it.
			// An RTL field with no dirWidget gives true, and an RTL field with dirWidget gives
			// false.
			if (ce.getIsRTL() ^  (widgetSettings!=null && widgetSettings.containsKey("dirWidget"))) {
				oppositeToScreen = true;
			}
			element = new TextAreaElement(dir.equals("rtl"),isNumeric, oppositeToScreen, super.getContextAttributes());
			
				
			element.setStyle(super.getStyleOverrides() != null ? super.getStyleOverrides() : "");
			if (isRuntime)
			{
			((TextAreaElement)element).setTextAreaActions(new TextAreaActions().generateScript("javascript", super.getContextAttributes()));
			}
		}
		else {
			
				element = new TextInputElement();
				element.setType("password");
				setStyle(element);
				if(isRuntime){
				element.setAttribute("onFocus", "setFocusInput(this, '"+contextAttributes.get("formID")+"')");
				element.setAttribute("onkeydown", "keyDownInput(event)");
				}
			
		}
	
		// The alt text depends on the field: numeric fields get a non-breaking space, and hidden
		// RTL fields get U+202D (left-to-right override).
		if (isNumeric) {
			element.setAlt("&nbsp;");
		}
		else {
			if (ce.isHidden() && ce.getIsRTL()) {
				element.setAlt("\u202D");
			}
			else {
				element.setAlt("");
			}
		}
		
		// The value is HTML-escaped before the Arabic conversion, so the conversion works on the
		// escaped text.
		textBidi = HTMLWidgetUtilities.htmlEscape(escapeHTML(),textBidi, false); 
		
		
		// For codepage 420, bracket and numeral swapping apply only on an rtl screen and only when
		// the matching context flag is true. Those Boolean attributes must be present, or the
		// unboxing fails.
		if (codepage == 420)
		{		
			boolean isSymmetricSwapping = ((Boolean) super.getContextAttributes().get("symmetricSwapping")).booleanValue();
			boolean isNumericSwapping = ((Boolean) super.getContextAttributes().get("numericSwapping")).booleanValue();;
			String arabicOrientation=null;
			if(super.getContextAttributes().get("arabicOrientation")!=null)
				arabicOrientation = new String((String)super.getContextAttributes().get("arabicOrientation"));
		textBidi = ArabicDataExchange(textBidi,dir.equals("ltr"),arabicOrientation, dir.equals("rtl") && isSymmetricSwapping, dir.equals("rtl") && isNumericSwapping, false,super.getContextAttributes()	);	
	
		}
		
		
		// Name, maximum length and size all come from the host field, so the browser cannot accept
		// more characters than the field holds.
		element.setName(generateElementName(ce));
		element.setMaxLength(ce.getLength());
		element.setSize(ce.getLength());
		
		// Hidden and Unicode fields lose their trailing spaces, while visible fields keep the full
		// host padding.
		if (ce.isHidden() || ce.isUnicodeField()) {
			// hidden and Unicode fields are right-trimmed
			element.setValue(TransformationFunctions.rightTrimString(textBidi));	
		}
		else {
			element.setValue(textBidi);
		}
		element.setOnChange(new CheckInputAction().generateScript("javascript", super.getContextAttributes()));
		element.setOnClick(new SetCursorPositionAction(ce.getStartPos()).generateScript("javascript", super.getContextAttributes()));
		setClass(element, "inputField");
		// Input restrictions apply to 3270 and 5250 fields and check-attribute support only to
		// 5250 fields, each one unless its setting is turned off. Both may replace the element
		// object, which is why the result is reassigned.
		if (ce.is3270() || ce.is5250()) {
			if (CommonFunctions.getSettingProperty_boolean(widgetSettings, "enableInputRestrictions", true)) {
				element = addInputRestrictionsSupport(element, ce);
			}
			if (ce.is5250() && CommonFunctions.getSettingProperty_boolean(widgetSettings, "enableCheckAttributes", true)) {  // only support for 5250
				element = addCheckAttributesSupport(element, ce);
			}
		}
		// These two optional cleanups run after the restriction wrappers, so they act on the final
		// element.
		if (CommonFunctions.getSettingProperty_boolean(widgetSettings, "stripUnderlinesOnInputs", false)) element = stripUnderscoresFromValue(element);
		if (CommonFunctions.getSettingProperty_boolean(widgetSettings, "trimSpacesOnInputs", false)) element = trimSpacesFromValue(element);
		
		
		// Runtime key handling is merged into any existing onkeypress script. Hidden fields get
		// keyPressInput and visible ones get keyPress, while Unicode fields get neither.
		if (isRuntime && !ce.isUnicodeField())
		{
			if (ce.isHidden())
			{
			element.setOnKeyPress(ScriptAction.combineScriptActions(element.getOnKeyPress(), "keyPressInput(event)"));
			}
			else 
				element.setOnKeyPress(ScriptAction.combineScriptActions(element.getOnKeyPress(), "keyPress(event)"));
			
		}
		
		
		
		return element;
	}
	
	/**
	 * Runs the full conversion with dirText off and no context. Only the server's operating system
	 * can then disable the ligature and presentation-form conversion, because the browser
	 * User-Agent is never checked.
	 */
	public static String ArabicDataExchange(String inputString,boolean isLTRVisualData, String arabicOrientation, boolean swapBrackets,
			boolean swapNumerals)
	{
		
		return ArabicDataExchange(inputString, isLTRVisualData, arabicOrientation
				, swapBrackets, swapNumerals, false, null);
	}
	
	public static String ArabicDataExchange(String inputString,boolean isLTRVisualData, String arabicOrientation, boolean swapBrackets,
			boolean swapNumerals,boolean dirTextEnabled, Hashtable contextAttributes)
	{
		boolean islinuxRuntime = false;
		boolean convertData = true;
		
		// On Linux, the client is detected through the User-Agent header of the stored servlet
		// request. A context without httpRequest skips this check.
		if(contextAttributes != null && contextAttributes.containsKey("httpRequest"))
		{
		HttpServletRequest request = (HttpServletRequest) contextAttributes.get("httpRequest");
		 String userAgent = request.getHeader("User-Agent");
		 islinuxRuntime = (userAgent != null && userAgent.indexOf("Linux") > -1);
		}
		 
		// no lam-alef splitting or FE-to-06 conversion on Linux servers or clients
		Properties p = System.getProperties();  
		    
		// If either the server OS name or the client agent contains Linux, convertData becomes
		// false. Ligatures are then copied unchanged and ConvertFEto06 is skipped, but the
		// zero-width-space replacement and the swaps still run.
		if (p.get("os.name").toString().indexOf( "Linux")>-1 || islinuxRuntime)  
		{ 
			convertData = false; 
		}   
		
		
		
		// Both a null and an empty input return "", so callers never receive null.
		if(inputString!= null && inputString.length()>=1)
		{
			HODbidiOrder hbo = new HODbidiOrder();
			
			new HODbidiShape();
			String ret = new String(inputString);
			char [] buffer = ret.toCharArray();
			
			boolean currentOrientation = isLTRVisualData;
			
			// An explicit arabicOrientation overrides the caller's visual direction unless dirText
			// is on. With arabicOrientation "ltr" and isLTRVisualData false, for example, the
			// ligatures below are split in left-to-right order.
			if (arabicOrientation !=null && !dirTextEnabled)
			isLTRVisualData = arabicOrientation.equals("ltr");
			

			StringBuffer strbuffer = new StringBuffer("");
			int idx;
			boolean LamAlefChar = false;
			// The eight alef forms line up with the eight lam-alef ligatures U+FEF5 to U+FEFC, in
			// that order.
			short[] AlefType = {(short) 0xFE81,(short) 0xFE82,(short) 0xFE83,(short) 0xFE84,(short) 0xFE87,(short) 0xFE88,(short) 0xFE8D,(short) 0xFE8E};
			
			// split each lam-alef ligature into an alef form and a lam
			for(idx = 0;idx<buffer.length;idx++)
			{
			    char ChAlefType,inputChar;
			    inputChar = buffer[idx];
			    // A zero-width space (U+200B) becomes an ordinary space before the ligature test.
			    if(inputChar == 0x200B)
			    	inputChar = 0x0020;
			    LamAlefChar = ((inputChar) >= 0xFEF5)&& ((inputChar) <= 0xFEFC);
			    
			
			    if (LamAlefChar && convertData)
			    {
			    	
				    // The ligature's offset from U+FEF5 picks its alef form. U+FEF5 maps to index
				    // 0 and so to U+FE81, and U+FEFC maps to index 7 and so to U+FE8E.
				    ChAlefType = (char) AlefType[inputChar - 0xFEF5];
				    
					// Each split writes two characters in place of one, so the output can be
					// longer than the input. The lam (U+FEDD) follows the alef in left-to-right
					// visual data and comes first otherwise.
					if(isLTRVisualData)
					{
						strbuffer.append (ChAlefType);
						strbuffer.append ((char)0xFEDD);
					}
					else
					{
						strbuffer.append ((char)0xFEDD);
						strbuffer.append (ChAlefType);
						
					}
				}
			    else 
			    	
					    strbuffer.append (inputChar);
			}
			buffer = strbuffer.toString().toCharArray();
			if (convertData)
			{
				
			// ConvertFEto06 works in place on the expanded buffer, turning presentation forms back
			// into base letters before the optional swaps.
			hbo.ConvertFEto06(buffer);
			}
			String strBuffer = new String(buffer);
			if (swapBrackets)
			   strBuffer = symSwap(strBuffer);
			 
			if (swapNumerals)
			  strBuffer = numSwap(strBuffer);
			

			
			return strBuffer;
		}
			 
		else
			return "";
	}
	
	/**
	 * Mirrors only round and angle brackets, with square and curly brackets left as they are.
	 * "a(b<c" becomes "a)b>c".
	 */
	public static String symSwap(String str)
	{
		char[] buffer = str.toCharArray();
		
		for(int i = 0;i<buffer.length;i++)
		{
			if (buffer[i] == ')')
				buffer[i]= '(';
			else if (buffer[i] == '(')
				buffer[i]= ')';
			else if (buffer[i] == '>')
				buffer[i]= '<';
			else if (buffer[i] == '<')
				buffer[i]= '>';
		}
		return	new String(buffer);
		
	}
	
	/**
	 * Toggles between ASCII digits and Arabic-Indic digits U+0660 to U+0669. The two ranges lie
	 * 1584 (0x630) apart, so '5' (0x35) becomes U+0665 and U+0665 becomes '5'. Applying the method
	 * twice restores the input.
	 */
	public static String numSwap(String str)
	{
		char[] buffer= str.toCharArray();
		
		for(int i = 0;i<buffer.length;i++)
		{
			if (buffer[i] >= (char)0x0030 && buffer[i] <= (char)0x0039)
			{
				buffer[i]+=1584;
			}
			else if(buffer[i] >= (char)0x0660 && buffer[i] <= (char)0x0669)
			{
			    buffer[i]-=1584;
					     
			}
		}
		return	new String(buffer);
	}
	
	/*
	 * @see HTMLElementFactory#createOptionElement(ListItemComponentElement, String)
	 */
	 
	public OptionElement createOptionElement(ListItemComponentElement item, String captionType) {
		
		String desc = HTMLElementFactory.getCaption(item, captionType);
		// On codepage 420 with the Vista or new-Windows flag, the caption has its presentation
		// forms handled and is turned from logical to visual order. It is then prefixed with
		// U+202D and U+200E to hold it left-to-right.
		if ((contextAttributes.getCodePage() == 420) && ((contextAttributes.isVista()) || (contextAttributes.isNewWin())))
		{
			char[] lamalef = desc.toCharArray();
			contextAttributes.getHsrBidiServices().handleFEData(lamalef);
			desc = "\u202D\u200E"+contextAttributes.getHsrBidiServices().convertLogicalToVisual(new String(lamalef), true, true, true);
		}
		// The string overload builds the option and its description. The value is then processed
		// separately below, and only when reordering is allowed.
		OptionElement opt = createOptionElement(desc, item.isDisableReordering());
		String value = item.getItem();
		
		if (!item.isDisableReordering()) {
			HostScreen ps = new HostScreen();
			if (value != null) {
				if ((contextAttributes.getCodePage() == 420) && ((contextAttributes.isVista()) || (contextAttributes.isNewWin())))
				{
					char[] lamalef = value.toCharArray();
					contextAttributes.getHsrBidiServices().handleFEData(lamalef);
					value = contextAttributes.getHsrBidiServices().convertLogicalToVisual(new String(lamalef), true, true, true);
				}
				else
					value = new HatsBIDIServices(ps).convertVisualToLogical(value, true, true);
			}
		}
			
		opt.setValue(value);
		if (item.isDefault()) {
			opt.setSelected(true);
		}
		return opt;
	}
	
	/*
	 * @see HTMLElementFactory#createOptionElement(FunctionKeyComponentElement, String)
	 */
	public OptionElement createOptionElement(FunctionKeyComponentElement fkce, String captionType) {
		String desc = HTMLElementFactory.getCaption(fkce, captionType);
		OptionElement opt = createOptionElement(desc, true);
		// The option value is the key sent by the first select action, so that action must be a
		// SendKeyAction or the cast fails.
		opt.setValue( ((SendKeyAction)fkce.getOnSelectActions().get(0)).getKey() );
		return opt;
	}
	
	
	/*
	 * @see HTMLElementFactory#createSubmitButton(FieldComponentElement)
	 */
	public InputElement createSubmitButton(FieldComponentElement fce) {
		InputElement element = super.createSubmitButton(fce);
		// Submit buttons are always forced left-to-right, whatever the screen orientation.
		element.appendStyle("direction: ltr");
		return element;
	}
	
	
	/**
	 * Creates an option element from a plain description string.
	 */
	public OptionElement createOptionElement(String desc, boolean isDisableReordering) {
		int codepage = ((Integer)super.getContextAttributes().get("codepage")).intValue();
		String screenOrientation = (String)  super.getContextAttributes().get("runtimeRTL");
		if (screenOrientation == null || screenOrientation.equals(""))
		{
			screenOrientation = (String)super.getContextAttributes().get("screen_orientation");
		}
		if (screenOrientation == null)
			screenOrientation = "ltr";
		
		String dirAttribute = screenOrientation;
		if (widgetSettings.containsKey("dir") ^  widgetSettings.containsKey("dirWidget")) {
			dirAttribute = (screenOrientation.equals("rtl"))? "ltr" : "rtl";
		}		
		
		// U+202E (right-to-left override) is used on rtl screens and U+202D (left-to-right
		// override) otherwise. It is added only when reordering is disabled.
		String dirMarker = screenOrientation.equals("rtl")? "\u202E" : "\u202D";
		
		if (codepage == 420)
		{	
			boolean isSymmetricSwapping = ((Boolean) super.getContextAttributes().get("symmetricSwapping")).booleanValue();
			boolean isNumericSwapping = ((Boolean) super.getContextAttributes().get("numericSwapping")).booleanValue();;
			String arabicOrientation = (String)super.getContextAttributes().get("arabicOrientation");
			// With dirText, the orientation is flipped for the rest of the method, including the
			// later rtl test and the option's dir attribute, but only on codepage 420.
			if ( widgetSettings.containsKey("dirText")){
				screenOrientation=((screenOrientation.equals("ltr"))? "rtl" : "ltr");
			}
			// Here brackets are swapped when the orientation is rtl and symmetricSwapping is off,
			// while numerals follow numericSwapping as in createTextInput.
			desc = ArabicDataExchange(desc,screenOrientation.equals("ltr"),  arabicOrientation, 
					screenOrientation.equals("rtl") && !isSymmetricSwapping,
					screenOrientation.equals("rtl") && isNumericSwapping, widgetSettings.containsKey("dirText"),  super.getContextAttributes());
		}
		StringBuffer out = new StringBuffer(desc);
		// For other codepages on an rtl screen, brackets are mirrored only when reordering is
		// disabled. Text that will be reordered is left alone.
		if (codepage != 420 && screenOrientation.equals("rtl"))
		{
			//symswap here, reverse text below if dirText present
			
			if (isDisableReordering)
			{
				
					HTMLWidgetUtilities.doSymSwap(out);
					desc = out.toString();
			}
		}
		// dirText reverses the text with reverseWidget for every codepage, after any swapping.
		if ( widgetSettings.containsKey("dirText"))
		{
			out = HTMLWidgetUtilities.reverseWidget(out, false);
			desc = out.toString();
		}
		
		// Text that may be reordered is converted and prefixed with a left-to-right override.
		// Otherwise only the orientation mark chosen earlier is prepended.
		if (!isDisableReordering) {
			HostScreen ps = new HostScreen();
			
			if ((contextAttributes.getCodePage() == 420) && ((contextAttributes.isVista()) || (contextAttributes.isNewWin())))
			{
				char[] lamalef = desc.toCharArray();
				contextAttributes.getHsrBidiServices().handleFEData(lamalef);
				desc ="\u202D"+contextAttributes.getHsrBidiServices().convertLogicalToVisual(new String(lamalef), true, true, true);
				
			}
			else
				desc = "\u202D"+(new HatsBIDIServices(ps)).convertVisualToLogical(desc, true, true, true);
			
			
		}
		else
		{
			desc = dirMarker + desc;
		}
		
		// RTL replacement runs before the HTML escaping, so the description is escaped last.
		desc = HTMLWidgetUtilities.HandleRTLReplacement(desc, false);
		
		OptionElement opt = new OptionElement();
		setClass(opt, "option");
		setStyle(opt);
		opt.setDescription(HTMLWidgetUtilities.htmlEscape(escapeHTML(),desc));
				
		// The option's dir is the possibly flipped orientation, not the one read from the context.
		opt.setDir(screenOrientation);
		return opt;
	}
	
	/**
	 * Creates a RadioInputElement.
	 */
	public RadioInputElement createRadioButton(FunctionKeyComponentElement fkce, String captionType) {
		RadioInputElement element = new RadioInputElement();
		String desc = HTMLElementFactory.getCaption(fkce, captionType);
		// Clicking the radio button runs every select action of the function key.
		element.setOnClick(ScriptAction.generateScript(fkce.getOnSelectActions(), "javascript", contextAttributes));
		setClass(element, "radioButton");
		setStyle(element);
		// Function-key buttons always have reordering disabled and no value, so only the
		// description is processed.
		disableRadioButtonReordering(element, desc, null, true);
		element.setDescriptionWrapper(createGenericElement("FONT", "description"));
		return element;
	}
	
	
	
	/**
	 * Creates a RadioInputElement.
	 */
	public RadioInputElement createRadioButton(ListItemComponentElement item, String captionType) {
		RadioInputElement element = new RadioInputElement();
		String desc = HTMLElementFactory.getCaption(item, captionType);
		String value = item.getItem();
		element.setOnFocus(new SetFocusFieldAction().generateScript("javascript", contextAttributes));
		element.setOnChange(new CheckInputAction().generateScript("javascript", contextAttributes));
		
		//on Windows CE the input check also runs on click
		if ( contextAttributes.isInWindowsCEOS())
		{
			element.setOnClick(new CheckInputAction().generateScript("javascript", contextAttributes));
		}
		if (item.isDefault()) {
			element.setChecked(true);
		}
		setClass(element, "radioButton");
		setStyle(element);	
		// List-item buttons pass the item's own reordering flag and value, so both may be
		// converted.
		disableRadioButtonReordering(element, desc, value, item.isDisableReordering());
		
		element.setDescriptionWrapper(createGenericElement("FONT", "description"));
		return element;
	}
	/**
	 * Applies bidi reordering to a radio button's description and value.
	 */
	public void disableRadioButtonReordering(RadioInputElement element, String desc, String value, 
			boolean isDisableReordering) 
	{
		String screenOrientation = (String)  super.getContextAttributes().get("runtimeRTL");
		String dirMarkerEnd;
		// Unlike the other builders, this one has no "ltr" fallback, so the context must supply
		// one of the two orientation attributes.
		if ((screenOrientation == null) || (screenOrientation.equals("")))
			screenOrientation = (String)super.getContextAttributes().get("screen_orientation");
		
		int codepage = ((Integer)super.getContextAttributes().get("codepage")).intValue();
		
		String dirAttribute = screenOrientation;
		if (widgetSettings.containsKey("dir") ^  widgetSettings.containsKey("dirWidget")) {
			dirAttribute = (screenOrientation.equals("rtl"))? "ltr" : "rtl";
		}		
		String dirMarker = "";
		
		// The FONT wrapper forces right-to-left only for an rtl screen with reordering disabled.
		// Every other case gets a left-to-right override.
		if (screenOrientation.equals("rtl") && isDisableReordering)
		{
			dirMarker = " <FONT STYLE = \"direction: rtl; unicode-bidi: bidi-override\" >";
			
		}else 		
			dirMarker = " <FONT STYLE = \"direction: ltr; unicode-bidi: bidi-override\" >";		
			
		dirMarkerEnd = "</FONT>";
		
		if (codepage == 420)
		{	
			boolean isSymmetricSwapping = ((Boolean) super.getContextAttributes().get("symmetricSwapping")).booleanValue();
			boolean isNumericSwapping = ((Boolean) super.getContextAttributes().get("numericSwapping")).booleanValue();;
			String arabicOrientation = (String)super.getContextAttributes().get("arabicOrientation");
			// As in createOptionElement, dirText flips the orientation only on codepage 420, and
			// the flip decides both the swaps and the rtl test below.
			if ( widgetSettings.containsKey("dirText")){
				screenOrientation=((screenOrientation.equals("ltr"))? "rtl" : "ltr");
			}
			desc = ArabicDataExchange(desc,screenOrientation.equals("ltr"),  arabicOrientation, 
					screenOrientation.equals("rtl") && (!isSymmetricSwapping) ,
					screenOrientation.equals("rtl") && isNumericSwapping, widgetSettings.containsKey("dirText"),  super.getContextAttributes());
		}
			
		
		
		StringBuffer out = new StringBuffer(desc);
		if (codepage != 420 && screenOrientation.equals("rtl"))
		{
			//symswap here, reverse text below if dirText present
			
			if (isDisableReordering)
			{
				
					HTMLWidgetUtilities.doSymSwap(out);
					desc = out.toString();
			}
		}
		if ( widgetSettings.containsKey("dirText"))
		{
			out = HTMLWidgetUtilities.reverseWidget(out, false);
			desc = out.toString();
		}
		
			
		// When reordering is allowed, both the description and a non-null value are converted,
		// using the Vista or new-Windows path on codepage 420 and visual-to-logical otherwise.
		if (!isDisableReordering) {
			HostScreen ps = new HostScreen();
			if ((contextAttributes.getCodePage() == 420) && ((contextAttributes.isVista()) || (contextAttributes.isNewWin())))
			{
				char[] lamalef = desc.toCharArray();
				contextAttributes.getHsrBidiServices().handleFEData(lamalef);
				desc = contextAttributes.getHsrBidiServices().convertLogicalToVisual(new String(lamalef), true, true, true);
			}
			else
				desc = (new HatsBIDIServices(ps)).convertVisualToLogical(desc, true, true, true);
			
			if (value != null) {
				if ((contextAttributes.getCodePage() == 420) && ((contextAttributes.isVista()) || (contextAttributes.isNewWin())))
				{
					char[] lamalef = value.toCharArray();
					contextAttributes.getHsrBidiServices().handleFEData(lamalef);
					value = contextAttributes.getHsrBidiServices().convertLogicalToVisual(new String(lamalef), true, true, true);
				}
				else
					value =  new HatsBIDIServices(ps).convertVisualToLogical(value, true, true);
			}
			
		}
		// The FONT wrapper is added after HandleRTLReplacement and htmlEscape, so neither
		// processes the markup.
		if (value != null) {
			// A null value leaves the element's existing value untouched.
			element.setValue(value);
		}
			
		desc = HTMLWidgetUtilities.HandleRTLReplacement(desc, false);
		element.setDescription(dirMarker+HTMLWidgetUtilities.htmlEscape(escapeHTML(),desc)+dirMarkerEnd);
	}
	
	/**
	 * Creates a PopupElement.
	 */
	public PopupElement createPopup(SelectionComponentElement sce) {
		// A missing or empty runtimeRTL marks the call as studio-time, which affects only the dir
		// attribute chosen below.
		int codepage = ((Integer)super.getContextAttributes().get("codepage")).intValue();
		String screenOrientation = (String) super.getContextAttributes().get("runtimeRTL");
		boolean inStudio = false;
		if ((screenOrientation == null) || (screenOrientation.equals("")))
		{
			screenOrientation = (String)super.getContextAttributes().get("screen_orientation");
			inStudio = true;
		}
		if (screenOrientation == null)
			screenOrientation = "ltr";
		
		PopupElement popup = new PopupElement();
		setClass(popup, "popupWindow");
		setStyle(popup);
		
		HTMLElement table = createGenericElement("table", "popupTable");
		popup.setPopupTable(table);
		HTMLElement tr = createGenericElement("tr", "popupTR");
		popup.setPopupTR(tr);
		HTMLElement th = createGenericElement("th", "popupTH");
		popup.setPopupTH(th);
		HTMLElement td = createGenericElement("td", "popupTD");
		popup.setPopupTD(td);
		
		// The popup's field is built by createTextInput with all its bidi handling. Its generated
		// name serves as the popup id base and as the target of each pick link.
		TextInputElement field = createTextInput(sce.getField());
		popup.setField(field);
		popup.setId(getValidValuesPopupId(field.getName()));
		
		ButtonElement launcher = new ButtonElement();
		launcher.setOnClick("javascript:" + new ValidValuesPopupOpenAction(popup.getId()).generateScript("javascript", super.getContextAttributes()));
		launcher.setValue("Values");
		setClass(launcher, "imageLink");
		setStyle(launcher);
		popup.setPopupLauncher(launcher);
		
		LinkElement closer = new LinkElement();
		closer.setHref("javascript:" + new ValidValuesPopupCloseAction(popup.getId()).generateScript("javascript", super.getContextAttributes()));
		closer.setContent("close");
		setClass(closer, "link");
		setStyle(closer);
		popup.setPopupCloser(closer);
		
		String dirAttribute = screenOrientation;
		// The dir attribute is flipped when exactly one of dir and dirWidget is set. Otherwise it
		// keeps the screen orientation.
		if (widgetSettings.containsKey("dir") ^  widgetSettings.containsKey("dirWidget")) {
			dirAttribute = (screenOrientation.equals("rtl"))? "ltr" : "rtl";
		}
		else if (inStudio)
		{
			if (screenOrientation.equals("rtl"))
				dirAttribute = "rtl";
			else
				dirAttribute = "ltr";
		}
		popup.setDir(dirAttribute);
		
		ArrayList options = popup.getOptions();
		ComponentElementList cel = sce.getListItems();
		// The flip for dirText is taken from screenOrientation, so it is the same on every item
		// and does not accumulate across the loop.
		String iScreenOrientation = screenOrientation;
		for (int i=0; i < cel.getElementCount(); ++i) {
			ListItemComponentElement item = (ListItemComponentElement)cel.getElement(i);
			String desc = item.getDescription();
			String value = item.getItem();
			// Only items with reordering disabled are rewritten. Other items keep their
			// description and value as given.
			if (item.isDisableReordering()) {
				String dirMarker = screenOrientation.equals("rtl")? "\u202E" : "\u202D";
				StringBuffer out = new StringBuffer(desc);
				// A null item value stays null; only a non-null value is processed.
				StringBuffer outv = new StringBuffer(value != null ? value : "");
				// For other codepages on rtl screens, only the description is bracket-mirrored and
				// the value is not.
				if (codepage != 420 && screenOrientation.equals("rtl"))
				{
					//symswap here, reverse text below if dirText present
					
						HTMLWidgetUtilities.doSymSwap(out);
				}
				if ( widgetSettings.containsKey("dirText"))
				{
					out = HTMLWidgetUtilities.reverseWidget(out, false);
					// The value is reversed character by character, while the description uses
					// reverseWidget.
					outv= outv.reverse();
				}
				if (codepage == 420)
				{	
					boolean isSymmetricSwapping = ((Boolean) super.getContextAttributes().get("symmetricSwapping")).booleanValue();
					boolean isNumericSwapping = ((Boolean) super.getContextAttributes().get("numericSwapping")).booleanValue();;
					String arabicOrientation = (String)super.getContextAttributes().get("arabicOrientation");
					if ( widgetSettings.containsKey("dirText")){
						iScreenOrientation=((screenOrientation.equals("ltr"))? "rtl" : "ltr");
					}

					// The value and the description pass through the same Arabic conversion, each
					// prefixed with the orientation override mark.
					if (value != null) value=dirMarker+ArabicDataExchange(outv.toString(),iScreenOrientation.equals("ltr"),  arabicOrientation, 
							iScreenOrientation.equals("rtl") && (!isSymmetricSwapping) ,
							iScreenOrientation.equals("rtl") && isNumericSwapping, widgetSettings.containsKey("dirText"),  super.getContextAttributes());
					desc=dirMarker+ArabicDataExchange(out.toString(),iScreenOrientation.equals("ltr"),  arabicOrientation, 
							iScreenOrientation.equals("rtl") && (!isSymmetricSwapping) ,
							iScreenOrientation.equals("rtl") && isNumericSwapping, widgetSettings.containsKey("dirText"),  super.getContextAttributes());
				}
				else
					{
						desc=dirMarker + out.toString();
						if (value != null) value=dirMarker + outv.toString();
					}
				}
			LinkElement link = new LinkElement();
			// Each link sends its item's value, possibly null or converted, to the field named
			// above when picked.
			link.setHref("javascript:" + new ValidValuesPopupPickAction(field.getName(), value).generateScript("javascript", super.getContextAttributes()));
			// The description is escaped here, after any marker was added, so the override mark
			// goes into the link content as-is.
			link.setContent(HTMLWidgetUtilities.htmlEscape(escapeHTML(), desc));
			setClass(link, "itemLink");
			setStyle(link);
			options.add(link);
		}
		return popup;
	}
}
