/*
 * Builds HTML form elements from host screen components and adds bidirectional text handling to
 * what the inherited factory does. Each create method first works out the text direction from the
 * context attributes: runtimeRTL, then screen_orientation, then "ltr". Captions are then
 * overridden, symmetric-swapped or reversed according to the widget settings dir, dirWidget and
 * dirText. When the context codepage is 420, text goes through ArabicDataExchange, which splits
 * ligatures, converts to base characters and may call symSwap and numSwap. createPopup builds its
 * field with createTextInput, so both read the same context attributes.
 */
package com.ibm.hats.transform.html.BIDI;

import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.Extended5250FieldAttributes;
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
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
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

/**
 * <p>
 * This factory can produce HTML components and augment it with BIDI capability.
 * </p>
 */
public class HTMLElementBIDIFactory extends HTMLElementFactory {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * Keeps no state of its own; every create method reads the context attributes and widget
	 * settings given here through the superclass.
	 */
	public HTMLElementBIDIFactory(Hashtable contextAttributes,
			Properties widgetSettings) {
		super(contextAttributes, widgetSettings);
	}

	/**
	 * <p>
	 * Creates an input box, text area, or a password field from a 3270/5250
	 * field.
	 * </p>
	 * 
	 * <p>
	 * This method creates the following:
	 * </p>
	 * <ul>
	 * <li>an input element for Unicode fields</li>
	 * <li>an input element of type password for hidden fields</li>
	 * <li>a text area element for all other fields</li>
	 * </ul>
	 * 
	 * @param ce
	 *            the <code>FieldComponentElement</code> to process
	 * @return a <code>TextInputElement</code> or a
	 *         <code>TextAreaElement</code> depending on the field
	 */
	public TextInputElement createTextInput(FieldComponentElement ce) {
		
		// The context must hold an Integer under "codepage"; if it is absent, unboxing throws a
		// NullPointerException before any element is built.
		int codepage = ((Integer) super.getContextAttributes().get("codepage"))
				.intValue();
		String dir = (String) super.getContextAttributes().get("runtimeRTL");
		
		// An empty runtimeRTL counts as missing, so screen_orientation decides; with neither
		// present the direction becomes "ltr" on the next line.
		if ( (dir == null) || dir.equals("") ){
			dir  = (String) super.getContextAttributes().get("screen_orientation");
		}
		if (dir == null) dir = "ltr";
		String textBidi  = ce.getText();
		boolean isNumeric = ce.isNumericOnly();
		
        // For 5250 fields the extended attributes can mark a field numeric even when isNumericOnly
        // is false, for example a signed-numeric field.
        if (ce.getExtendedAttributes() instanceof Extended5250FieldAttributes) {
            Extended5250FieldAttributes attrs5250 = (Extended5250FieldAttributes) ce
                    .getExtendedAttributes();
            if (attrs5250.isDigitsOnly() || attrs5250.isSignedNumeric()) {
                isNumeric = true;
             }
        }
        // A dirWidget setting overrides every numeric detection above, so such widgets never get
        // the "num" alt marker.
        if (widgetSettings.containsKey("dirWidget")) isNumeric = false;
        TextInputElement element;	
		if (ce.isUnicodeField()) {
				element = new TextInputElement();
				setStyle(element);
				element.setMaxLength(ce.getLength());
				element.setOnFocus(new SetFocusFieldAction().generateScript(
								"javascript", super.getContextAttributes()));
		} else {
			if (!ce.isHidden()) {
				// XOR: the text area is opposite to the screen when exactly one of "field is RTL"
				// and "dirWidget is set" holds; an RTL field inside a dirWidget widget is
				// therefore not opposite.
				boolean oppositeToScreen = (ce.getIsRTL() ^ ( widgetSettings != null && widgetSettings.containsKey("dirWidget") ) );

				element = new TextAreaElement(dir.equals("rtl"), isNumeric,oppositeToScreen, super
						.getContextAttributes());
				// Non-hidden, non-Unicode fields become text areas with keyPress and the generated
				// text area scripts; unlike the two input branches, no maxLength is set here.
				element.setOnKeyPress("keyPress(this)");
				element.setStyle(super.getStyleOverrides() != null ? super
						.getStyleOverrides() : "");
                                ((TextAreaElement)element).setTextAreaActions(new TextAreaActions().generateScript("javascript",super.getContextAttributes()));
			} else {
				element = new TextInputElement();
				element.setType("password");
				setStyle(element);
				element.setMaxLength(ce.getLength());
				// Only the codepage 420 password branch swaps the generated focus script for
				// setFocusInput with the form ID, and adds keypress and keydown handlers.
				if (codepage != 420)
					element.setOnFocus(new SetFocusFieldAction()
							.generateScript("javascript", super
									.getContextAttributes()));
				else {
					element.setAttribute("onFocus", "setFocusInput(this, '"
							+ contextAttributes.get("formID") + "')");
					element.setOnKeyPress("keyPressInput(this)");
					element.setAttribute("onkeydown", "keyDownInput(this)");
				}
			}
		}
		// The alt attribute carries a marker: "num" for numeric fields, "true" or "false" (the
		// field's RTL flag) for hidden ones, and a single space otherwise.
		if (isNumeric) {
			element.setAlt("num");
		} else if (ce.isHidden()) {
			element.setAlt(ce.getIsRTL() + "");
		} else {
			element.setAlt(" ");
		}
		// For codepage 420 the context must hold Booleans under symmetricSwapping and
		// numericSwapping. Brackets and digits are swapped only when the resolved direction is
		// "rtl", and inside ArabicDataExchange a present arabicOrientation overrides the ltr flag
		// passed here.
		if (codepage == 420) {
			boolean isSymmetricSwapping = ((Boolean) super
					.getContextAttributes().get("symmetricSwapping"))
					.booleanValue();
			boolean isNumericSwapping = ((Boolean) super
					.getContextAttributes().get("numericSwapping"))
					.booleanValue();
			String arabicOrientation = null;
			if (super.getContextAttributes().get("arabicOrientation") != null)
				arabicOrientation = new String((String) super
						.getContextAttributes().get("arabicOrientation"));
			textBidi = ArabicDataExchange(textBidi, dir.equals("ltr"),
					arabicOrientation, dir.equals("rtl")
							&& isSymmetricSwapping, dir.equals("rtl")
							&& isNumericSwapping);
		}
		
		element.setName(HTMLElementFactory.generateElementName(ce));
		element.setSize(ce.getLength());
		// Escaping follows the Arabic conversion, so the converted characters are escaped rather
		// than the raw field text.
		textBidi = HTMLWidgetUtilities.htmlEscape(textBidi, false);
	    // Hidden values are also right-trimmed, so trailing blanks of the field do not reach the
	    // password input.
	    if (ce.isHidden())
	    {
		    element.setValue(TransformationFunctions
			   				.rightTrimString(textBidi));
	    }
	    else
	    {
			element.setValue(textBidi);
	    }			
		// The change and click scripts are attached before the optional steps below; those steps
		// return an element that replaces this one, so each later step must use the returned
		// element.
		element.setOnChange(
				new CheckInputAction().generateScript("javascript",
									super.getContextAttributes()));
		element.setOnClick(
				new SetCursorPositionAction(ce.getStartPos()).generateScript(
							"javascript", super.getContextAttributes()));
		setClass(element, "inputField");
		// Input restrictions apply to 3270 and 5250 fields and check attributes only to 5250, each
		// enabled by default. Underline stripping and space trimming are disabled by default and
		// run last because they work on the value set above.
		if (ce.is3270() || ce.is5250()) {
			if (CommonFunctions.getSettingProperty_boolean(widgetSettings,
					"enableInputRestrictions", true)) {
				element = addInputRestrictionsSupport(element, ce);
			}
			if (ce.is5250()
					&& CommonFunctions.getSettingProperty_boolean(
							widgetSettings, "enableCheckAttributes", true)) {
				element = addCheckAttributesSupport(element, ce);
			}
		}
		if (CommonFunctions.getSettingProperty_boolean(widgetSettings,
				"stripUnderlinesOnInputs", false)) {
			element = stripUnderscoresFromValue(element);
		}
		if (CommonFunctions.getSettingProperty_boolean(widgetSettings,
				"trimSpacesOnInputs", false)) {
			element = trimSpacesFromValue(element);
		}
		return (element);
		
		
	}

	/**
	 * Does Arabic bidi crunching: splits Lam-Alef ligatures, converts
	 * presentation forms to base characters and optionally swaps brackets and
	 * numerals.
	 */
	public static String ArabicDataExchange(String inputString,
			boolean isLTRVisualData, String arabicOrientation,
			boolean swapBrackets, boolean swapNumerals) {
		// Null or empty input returns an empty string rather than null, so callers can concatenate
		// the result without a check.
		if ((inputString == null) || inputString.length() < 1) {
			return "";
		}
		HODbidiShape hbs = new HODbidiShape();
		HODbidiOrder hbo = new HODbidiOrder();
		String ret = new String(inputString);
		char[] buffer = ret.toCharArray();
		boolean currentOrientation = isLTRVisualData;
		// A non-null arabicOrientation replaces the caller's ltr flag; any value other than "ltr"
		// makes the data count as right-to-left.
		if (arabicOrientation != null)
			isLTRVisualData = arabicOrientation.equals("ltr");
		StringBuffer strbuffer = new StringBuffer("");
		char ChAlefType;
		// Indexed by the ligature's offset from 0xFEF5, so its eight entries match the eight
		// ligature codes 0xFEF5 through 0xFEFC.
		short[] AlefType = { (short) 0xFE81, (short) 0xFE82, (short) 0xFE83,
				(short) 0xFE84, (short) 0xFE87, (short) 0xFE88, (short) 0xFE8D,
				(short) 0xFE8E };
		boolean LamAlefChar = false;
		for (int idx = 0; idx < buffer.length; idx++) {
			char inputChar = buffer[idx];
			// U+200B zero-width space becomes a plain space before the ligature test.
			if (inputChar == 0x200B)
				inputChar = 0x0020;
			LamAlefChar = ((inputChar >= 0xFEF5) && (inputChar <= 0xFEFC));
			// Each ligature expands into two characters, so the output can be longer than the
			// input; a three-character string holding one ligature yields four. The pair order
			// follows the visual direction: the AlefType entry comes first for left-to-right data,
			// 0xFEDD first otherwise.
			if (LamAlefChar) {

				ChAlefType = (char) (AlefType[inputChar - 0xFEF5]);
				if (isLTRVisualData) {
					strbuffer.append(ChAlefType);
					strbuffer.append((char) 0xFEDD);
				} else {
					strbuffer.append((char) 0xFEDD);
					strbuffer.append(ChAlefType);
				}
			} else {
				strbuffer.append(inputChar);
			}
		}
		buffer = strbuffer.toString().toCharArray();
		// ConvertFEto06 runs in place on the expanded buffer after splitting, so the split
		// characters are converted as well.
		hbo.ConvertFEto06(buffer);
		String strBuffer = new String(buffer);
		// Bracket swapping runs before numeral swapping; the two change disjoint sets of
		// characters, so their order does not change the result.
		if (swapBrackets)
			strBuffer = symSwap(strBuffer);
		if (swapNumerals)
			strBuffer = numSwap(strBuffer);
		return strBuffer;
	}

	/**
	 * Swaps character '<' with '>' , '(' with ')' and vice versa
	 * 
	 */
	public static String symSwap(String str) {
		char buffer[] = str.toCharArray();
		// Each character is swapped once in a single pass; for example "(a<b)" becomes ")a>b(".
		// Other characters, including square brackets, stay as they are.
		for (int i = 0; i < buffer.length; i++) {
			if (buffer[i] == ')')
				buffer[i] = '(';
			else if (buffer[i] == '(')
				buffer[i] = ')';
			else if (buffer[i] == '>')
				buffer[i] = '<';
			else if (buffer[i] == '<')
				buffer[i] = '>';
		}
		return new String(buffer);
	}

	/**
	 * Swaps ASCII digits 0-9 with Arabic-Indic digits 0660-0669 and vice
	 * versa
	 */
	public static String numSwap(String str) {
		char buffer[] = str.toCharArray();
		for (int i = 0; i < buffer.length; i++) {
			// The fixed offset 0x0630 maps '0' (0x30) to 0x0660 and back; for example '5' (0x35)
			// becomes 0x0665, and 0x0667 becomes '7'. Characters outside both ranges are
			// unchanged.
			if (buffer[i] >= '0' && buffer[i] <= '9')
				buffer[i] += 0x0630;
			else if (buffer[i] >= 0x0660 && buffer[i] <= 0x0669)
				buffer[i] -= 0x0630;
		}
		return new String(buffer);
	}
	

	/**
	 * Builds the caption through the String overload, overriding direction only when the item
	 * disables reordering and never HTML-escaping. The item text becomes the submitted value, and
	 * default items are preselected.
	 */
	public OptionElement createOptionElement(ListItemComponentElement item,
			String captionType) {

		String desc = HTMLElementFactory.getCaption(item, captionType);
		OptionElement opt = createOptionElement(desc, item
				.isDisableReordering(), false);

		String value = item.getItem();
		opt.setValue(value);
		if (item.isDefault())
			opt.setSelected(true);
		return opt;
	}

	/**
	 * Function key options always take the override path and are HTML-escaped. The value is the
	 * key of the first select action, which must be a SendKeyAction or the cast throws.
	 */
	public OptionElement createOptionElement(FunctionKeyComponentElement fkce,
			String captionType) {

		String desc = HTMLElementFactory.getCaption(fkce, captionType);
		OptionElement opt = createOptionElement(desc, true, true);
		opt.setValue(((SendKeyAction) fkce.getOnSelectActions().get(0))
				.getKey());
		return opt;
	}

	public OptionElement createOptionElement(String desc,
			boolean isDisableReordering, boolean isHtmlEscape) {

		int codepage = ((Integer) super.getContextAttributes().get("codepage"))
				.intValue();
		String screenOrientation = (String) super.getContextAttributes().get(
				"runtimeRTL");
		boolean inStudio = false;
		// Falling back to screen_orientation sets inStudio, which matters only when neither or
		// both of dir and dirWidget are set.
		if ((screenOrientation == null) || screenOrientation.equals("")) {
			screenOrientation = (String) super.getContextAttributes().get(
					"screen_orientation");
			inStudio = true;
		}
		if (screenOrientation == null)
			screenOrientation = "ltr";
		String dirAttribute = screenOrientation;
		
		// Exactly one of dir and dirWidget inverts the dir attribute against the screen, so "rtl"
		// becomes "ltr". With neither or both, studio mode normalises to "rtl" or "ltr", and at
		// runtime the runtimeRTL value is kept unchanged.
		if (widgetSettings.containsKey("dir") ^ widgetSettings.containsKey("dirWidget") ) {
			dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
		} else {
			if (inStudio) {
				if (screenOrientation.equals("rtl"))
					dirAttribute = "rtl";
				else
					dirAttribute = "ltr";
			} 
		} 

		// Reordering is disabled by prefixing the right-to-left override U+202E or the
		// left-to-right override U+202D, chosen from the orientation before any dirText flip.
		if (isDisableReordering) {
			String dirMarker = screenOrientation.equals("rtl") ? "\u202E"
					: "\u202D";
			if (codepage == 420) {
				boolean isSymmetricSwapping = ((Boolean) super
						.getContextAttributes().get("symmetricSwapping"))
						.booleanValue();
				boolean isNumericSwapping = ((Boolean) super
						.getContextAttributes().get("numericSwapping"))
						.booleanValue();
				String arabicOrientation = (String) super
						.getContextAttributes().get("arabicOrientation");
				// With dirText the orientation used for conversion is flipped. Bracket swapping
				// then needs dirText, and numeral swapping needs the flipped orientation to be
				// "rtl".
				if (widgetSettings.containsKey("dirText"))
					screenOrientation = screenOrientation.equals("ltr") ? "rtl"
							: "ltr";
				desc = dirMarker
						+ ArabicDataExchange(desc, screenOrientation
								.equals("ltr"), arabicOrientation,
								widgetSettings.containsKey("dirText")
										&& isSymmetricSwapping,
								(screenOrientation.equals("rtl") && isNumericSwapping));
			}
			StringBuffer out = new StringBuffer(desc);
			// Outside codepage 420 an "rtl" caption gets doSymSwap, and dirText then reverses the
			// whole buffer, so "abc" becomes "cba".
			if (codepage != 420 && screenOrientation.equals("rtl")) {
				HTMLWidgetUtilities.doSymSwap(out);
				desc = out.toString();
			}
			if (widgetSettings.containsKey("dirText")) {
				out = out.reverse();
				desc = out.toString();
			}
			// The marker is prefixed after any reversal, so it stays at the start of the caption.
			desc = dirMarker + desc;

		}
		// Escaping is applied to the finished caption, marker included.
		desc = (isHtmlEscape == true) ? (HTMLWidgetUtilities.htmlEscape(desc))
				: desc;
		OptionElement opt = new OptionElement();
		setClass(opt, "option");
		setStyle(opt);
		opt.setDescription(desc);
			// The dir attribute computed above is set whether or not reordering was disabled.
			opt.setDir(dirAttribute);
		return opt;
	}
	
	/**
	 * Function key radio buttons always disable reordering and escape the caption; clicking runs
	 * the scripts generated from all of the key's select actions.
	 */
	public RadioInputElement createRadioButton(FunctionKeyComponentElement fkce,
			String captionType) {
		RadioInputElement element = new RadioInputElement();
		String desc = HTMLElementFactory.getCaption(fkce, captionType);
		desc = disableRadioButtonReordering(desc, true, true);
		element.setDescription(desc);
		element.setOnClick(
				ScriptAction.generateScript(fkce.getOnSelectActions(), 
						"javascript", contextAttributes));
		setClass(element, "radioButton");
		setStyle(element);
		element.setDescriptionWrapper(createGenericElement("FONT",
				"description"));
		return (element);
	}
	
	/**
	 * <p>
	 * Creates an HTML radio button from a list item.
	 * </p>
	 * 
	 * @param item
	 *            the list item to process
	 * @param captionType
	 *            the type of caption to use for the description
	 */
	public RadioInputElement createRadioButton(ListItemComponentElement item,
			String captionType) {
		RadioInputElement element = new RadioInputElement();
		String desc = HTMLElementFactory.getCaption(item, captionType);
		// Reordering follows the item's own flag and the caption is not escaped. Focus and change
		// scripts mirror those of input fields, and default items start checked.
		desc = disableRadioButtonReordering(desc, item
				.isDisableReordering(), false);
		String value = item.getItem();
		element.setDescription(desc);
		element.setValue(value);
		element.setOnFocus(new SetFocusFieldAction()
				.generateScript("javascript", contextAttributes));
		element.setOnChange(new CheckInputAction().generateScript(
				"javascript", contextAttributes));
		if (item.isDefault())
			element.setChecked(true);
		setClass(element, "radioButton");
		setStyle(element);
		element.setDescriptionWrapper(createGenericElement("FONT",
				"description"));

		return (element);
	}
	
	/**
	 * Where the option path uses Unicode override characters, this wraps the caption in a FONT
	 * element with a CSS bidi-override. Escaping happens before the wrapper is added, so the FONT
	 * markup stays unescaped. When reordering is not disabled, the caption is returned as is,
	 * escaped only if requested.
	 */
	public String disableRadioButtonReordering(String desc,
			boolean isDisableReordering, boolean isHtmlEscape) {
		if (isDisableReordering) {
			int codepage = ((Integer) super.getContextAttributes().get(
					"codepage")).intValue();
			String screenOrientation = (String) super.getContextAttributes()
					.get("runtimeRTL");
			boolean inStudio = false;
			// The same runtimeRTL, screen_orientation, "ltr" fallback picks the wrapper direction,
			// before any dirText flip.
			if ((screenOrientation == null) || screenOrientation.equals("")) {
				screenOrientation = (String) super.getContextAttributes().get(
						"screen_orientation");
				inStudio = true;
			}
			if (screenOrientation == null)
				screenOrientation = "ltr";

			String dirMarker = screenOrientation.equals("rtl") ? " <FONT STYLE = \"direction: rtl; unicode-bidi: bidi-override\" >"
					: " <FONT STYLE = \"direction: ltr; unicode-bidi: bidi-override\" >";
			if (codepage == 420) {
				boolean isSymmetricSwapping = ((Boolean) super
						.getContextAttributes().get("symmetricSwapping"))
						.booleanValue();
				boolean isNumericSwapping = ((Boolean) super
						.getContextAttributes().get("numericSwapping"))
						.booleanValue();
				String arabicOrientation = (String) super
						.getContextAttributes().get("arabicOrientation");
				// For codepage 420 the flipped orientation affects only the conversion flags,
				// because the doSymSwap test below excludes that codepage.
				if (widgetSettings.containsKey("dirText"))
					screenOrientation = screenOrientation.equals("ltr") ? "rtl"
							: "ltr";
				desc = ArabicDataExchange(desc, screenOrientation.equals("ltr"),
						arabicOrientation, widgetSettings
								.containsKey("dirText")
								&& isSymmetricSwapping,
						(screenOrientation.equals("rtl") && isNumericSwapping));
			}
			StringBuffer out = new StringBuffer(desc);
			if (codepage != 420 && screenOrientation.equals("rtl")) {
				HTMLWidgetUtilities.doSymSwap(out);
				desc = out.toString();
			}
			// dirText reverses the character order after any swapping and before escaping, so
			// escape sequences are never reversed.
			if (widgetSettings.containsKey("dirText")) {
				out = out.reverse();
				desc = out.toString();
			}
			desc = (isHtmlEscape == true) ? (HTMLWidgetUtilities
					.htmlEscape(desc)) : desc;
			desc = dirMarker + desc + "</FONT>";
			return desc;
		}
		return (isHtmlEscape == true) ? (HTMLWidgetUtilities
				.htmlEscape(desc)) : desc;

	}
	
	/**
	 * Assembles a valid-values popup from table parts, the field from createTextInput, a launcher
	 * button and close link tied to the popup ID, and one pick link per list item.
	 */
	public PopupElement createPopup(SelectionComponentElement sce) {
		
		int codepage = ((Integer) super.getContextAttributes().get("codepage"))
				.intValue();
		String screenOrientation = (String) super.getContextAttributes().get(
				"runtimeRTL");
		
		boolean inStudio = false;
		if ((screenOrientation == null) || screenOrientation.equals("")) {
			screenOrientation = (String) super.getContextAttributes().get(
					"screen_orientation");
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
		
		// The popup ID comes from the field name, so the field must exist before the launcher and
		// closer scripts that use that ID are generated.
		TextInputElement field = createTextInput(sce.getField());
		popup.setField(field);
		popup.setId(getValidValuesPopupId(field.getName()));
		
		ButtonElement launcher = new ButtonElement();
		launcher.setOnClick("javascript:"+new ValidValuesPopupOpenAction(popup.getId()).generateScript("javascript",super.getContextAttributes()));
		launcher.setValue("Values");
		setClass(launcher, "imageLink");
		setStyle(launcher);
		popup.setPopupLauncher(launcher);
		
		LinkElement closer = new LinkElement();
		closer.setHref("javascript:"+new ValidValuesPopupCloseAction(popup.getId()).generateScript("javascript",super.getContextAttributes()));
		closer.setContent("close");
		setClass(closer,"link");
		setStyle(closer);
		popup.setPopupCloser(closer);
		
		String dirAttribute = screenOrientation;
		// The same dir and dirWidget XOR rule as createOptionElement: exactly one of them inverts
		// the popup direction.
		if (widgetSettings.containsKey("dir") ^ widgetSettings.containsKey("dirWidget") ) {
			dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
		} else {
			if (inStudio) {
				if (screenOrientation.equals("rtl"))
					dirAttribute = "rtl";
				else
					dirAttribute = "ltr";
			} 
		}
		popup.setDir(dirAttribute);
		
		// Links are appended to the popup's own options list in list item order.
		ArrayList options = popup.getOptions();
		ComponentElementList cel = sce.getListItems();
		for ( int i = 0; i < cel.getElementCount(); i++){
			ListItemComponentElement item = (ListItemComponentElement)cel.getElement(i);
			String desc = item.getDescription();
			String value = item.getItem();

			// Only items that disable reordering are changed. Description and submitted value are
			// handled separately: doSymSwap touches only the description, while dirText reverses
			// both.
			if (item.isDisableReordering()) {
				String dirMarker = screenOrientation.equals("rtl") ? "\u202E" : "\u202D";
				StringBuffer out = new StringBuffer(desc);
				StringBuffer outv = new StringBuffer(value);
				if (codepage != 420 && screenOrientation.equals("rtl")) {
					HTMLWidgetUtilities.doSymSwap(out);
				}
				if (widgetSettings.containsKey("dirText")) {
					out = out.reverse();
					outv = outv.reverse();
				}
				// Here bracket swapping is requested when the item orientation is "rtl" and
				// symmetricSwapping is false; numerals swap when it is "rtl" and numericSwapping
				// is true.
				if (codepage == 420) {
					boolean isSymmetricSwapping = ((Boolean) super
							.getContextAttributes().get("symmetricSwapping"))
							.booleanValue();

					boolean isNumericSwapping = ((Boolean) super
							.getContextAttributes().get("numericSwapping"))
							.booleanValue();

					String arabicOrientation = (String) super
							.getContextAttributes().get("arabicOrientation");

					// The orientation is flipped per item with dirText, using a local copy so
					// screenOrientation stays the same for every item.
					String itemOrientation = screenOrientation;
					if (widgetSettings.containsKey("dirText"))
						itemOrientation = itemOrientation.equals("ltr") ? "rtl"
								: "ltr";
					value = dirMarker
							+ ArabicDataExchange(outv.toString(),
									itemOrientation.equals("ltr"), 
									arabicOrientation, 
									(itemOrientation.equals("rtl") && !isSymmetricSwapping), 
									(itemOrientation.equals("rtl") && isNumericSwapping));
					desc = dirMarker
							+ ArabicDataExchange(out.toString(),
									itemOrientation.equals("ltr"), 
									arabicOrientation, 
									(itemOrientation.equals("rtl") && !isSymmetricSwapping), 
									(itemOrientation.equals("rtl") && isNumericSwapping));
				} else {
					// Outside codepage 420 both strings only get the override marker prefixed.
					desc = dirMarker + out.toString();
					value = dirMarker + outv.toString();
				}
			}
			LinkElement link = new LinkElement();
			// The pick script writes the value, with any marker and conversion, into the field
			// named by the text input.
			link.setHref("javascript:"+new ValidValuesPopupPickAction(field.getName(),value).generateScript("javascript",super.getContextAttributes()));
			link.setContent(desc);
			setClass(link, "itemLink");
			setStyle(link);
			options.add(link);
		}
		return popup;
	}
	
}
