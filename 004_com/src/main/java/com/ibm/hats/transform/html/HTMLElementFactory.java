/*
 * Builds HTML element objects such as text inputs, dropdowns, radio buttons, valid-values popups,
 * buttons, links and checkboxes from screen component elements. Each create method sets the
 * element's name, value and JavaScript event handlers, which come from action objects that
 * generate script using the shared contextAttributes. It then applies a CSS class looked up in
 * cssMapping through setClass, and the styleOverrides string through setStyle. Both are null until
 * setCSSMapping and setStyleOverrides are called, and while null nothing is applied.
 * widgetSettings switches optional post-processing of text inputs, and newInstance picks this
 * class or a BIDI subclass from the context codepage.
 */
package com.ibm.hats.transform.html;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.Extended5250FieldAttributes;
import com.ibm.hats.common.ExtendedFieldAttributes;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.actions.AllowAlphabeticOnlyAction;
import com.ibm.hats.transform.actions.AllowDigitsOnlyAction;
import com.ibm.hats.transform.actions.AllowNumericOnlyAction;
import com.ibm.hats.transform.actions.AllowSignedNumericOnlyAction;
import com.ibm.hats.transform.actions.CheckInputAction;
import com.ibm.hats.transform.actions.ConvertToUpperCaseAction;
import com.ibm.hats.transform.actions.RightFillBlankAction;
import com.ibm.hats.transform.actions.RightFillZeroAction;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetCheckboxValueAction;
import com.ibm.hats.transform.actions.SetCursorPositionAction;
import com.ibm.hats.transform.actions.SetFocusFieldAction;
import com.ibm.hats.transform.actions.ValidValuesPopupCloseAction;
import com.ibm.hats.transform.actions.ValidValuesPopupOpenAction;
import com.ibm.hats.transform.actions.ValidValuesPopupPickAction;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.URLComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class HTMLElementFactory {
	
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
	/**
	 * Keys into cssMapping, not class names themselves; setClass looks each key up to find the CSS
	 * class actually written on the element.
	 */
	public static final String SELECT_CLASS = "dropdown";
	public static final String OPTION_CLASS = "option";
	public static final String INPUT_CLASS = "inputField";
	public static final String POPUP_CLASS = "popupWindow";
	public static final String POPUP_TABLE_CLASS = "popupTable";
	public static final String POPUP_TR_CLASS = "popupTR";
	public static final String POPUP_TH_CLASS = "popupTH";
	public static final String POPUP_TD_CLASS = "popupTD";
	public static final String LINK_CLASS = "link";
	public static final String IMGLINK_CLASS = "imageLink";
	public static final String ITEMLINK_CLASS = "itemLink";
	public static final String RADIOBUTTON_CLASS = "radioButton";
	public static final String TABLE_CLASS = "table";
	public static final String TABLEROW_CLASS = "tableRow";
	public static final String TABLECELL_CLASS = "tableCell";
	public static final String TABLEODDROW_CLASS = "tableOddRow";
	public static final String TABLEEVENROW_CLASS = "tableEvenRow";
	public static final String TABLEHEADERROW_CLASS = "tableHeaderRow";
	public static final String TABLECAPTIONCELL_CLASS = "tableCaptionCell";
	public static final String LABEL_CLASS = "label";
	public static final String DESCRIPTION_CLASS = "description";
	public static final String BUTTON_CLASS = "button";
	public static final String CHECKBOX_CLASS = "checkbox";

	/**
	 * Maps class keys such as INPUT_CLASS to CSS class names; while null, setClass leaves every
	 * element without a class.
	 */
	private Map cssMapping = null;
	/**
	 * Inline style given to every element passed to setStyle; null or empty means no style is set.
	 */
	private String styleOverrides = null;

	/**
	 * Passed to each action's generateScript, and read directly for the "formID", "scriptLanguage"
	 * and "codepage" entries.
	 */
	protected Hashtable contextAttributes;
	/**
	 * Read through CommonFunctions.getSettingProperty_boolean with an explicit default for each
	 * flag.
	 */
	protected Properties widgetSettings;
	
	public HTMLElementFactory(Hashtable contextAttributes, Properties widgetSettings) {
		super();
		this.setContextAttributes(contextAttributes);
		this.setWidgetSettings(widgetSettings);
	}
	
	public HTMLElement createElementFromComponent(ComponentElement ce) {
		
		return null;
	}
	
	/**
	 * Builds a text input named from the field's position, for example start 245 and length 10
	 * gives "in_245_10". Size and maxLength both equal the field length. Handlers are set before
	 * the restriction and check-attribute steps because those steps combine their scripts with the
	 * existing onKeyPress and onChange.
	 */
	public TextInputElement createTextInput(FieldComponentElement ce) {
		TextInputElement element = new TextInputElement();
		// A hidden field becomes a password input, so the value is masked on the page.
		if (ce.isHidden()) {
			element.setType("password");
		}
		element.setName(generateElementName(ce));
		// Trailing blanks are trimmed before escaping, so the browser does not receive the field's
		// padding.
		element.setValue(HTMLWidgetUtilities.htmlEscape(TransformationFunctions.rightTrimString(ce.getText()), false));
		element.setSize(ce.getLength());
		element.setMaxLength(ce.getLength());
		element.setOnFocus((new SetFocusFieldAction()).generateScript("javascript", contextAttributes));
		element.setOnChange((new CheckInputAction()).generateScript("javascript", contextAttributes));
		element.setOnClick((new SetCursorPositionAction(ce.getStartPos())).generateScript("javascript", contextAttributes));
		setClass(element, INPUT_CLASS);
		setStyle(element);
		// Restrictions apply only to 3270 or 5250 fields and default to on. Check attributes apply
		// only to 5250 fields because addCheckAttributesSupport casts to
		// Extended5250FieldAttributes.
		if(ce.is3270() || ce.is5250()) {
			if(CommonFunctions.getSettingProperty_boolean(widgetSettings, "enableInputRestrictions", true) == true) {
				element = addInputRestrictionsSupport(element, ce);
			}
			if(ce.is5250() && CommonFunctions.getSettingProperty_boolean(widgetSettings, "enableCheckAttributes", true) == true) {
				element = addCheckAttributesSupport(element, ce);
			}
		}

		// Both flags default to off. Underscore stripping runs before space trimming, so blanks
		// padded in place of trailing underscores can then be trimmed.
		if(CommonFunctions.getSettingProperty_boolean(widgetSettings, "stripUnderlinesOnInputs", false) == true) {
			element = stripUnderscoresFromValue(element);
		}
		if(CommonFunctions.getSettingProperty_boolean(widgetSettings, "trimSpacesOnInputs", false) == true) {
			element = trimSpacesFromValue(element);
		}
		return element;
	}
	
	/**
	 * The value is right-trimmed but not escaped, and no class or style is applied to the hidden
	 * input.
	 */
	public InputElement createHiddenInput(FieldComponentElement ce) {
		InputElement element = new InputElement();
		element.setType("hidden");
		element.setName(generateElementName(ce));
		element.setValue(TransformationFunctions.rightTrimString(ce.getText()));
		return element;
	}
	
	public SelectElement createDropdown(SelectionComponentElement sce, String captionType) {
		// A minimum item length of 0 makes the blank first option's value the empty string.
		return createDropdown(sce, captionType, 0);
	}
	
	/**
	 * The leading blank option's value is minItemLength spaces, for example 3 gives "   ",
	 * followed by one option per list item in list order. The select is named after the
	 * selection's field, so its value maps back to that field position.
	 */
	public SelectElement createDropdown(SelectionComponentElement sce, String captionType, int minItemLength) {
		SelectElement element = new SelectElement();
		element.setName(generateElementName(sce.getField()));
		element.setOnFocus((new SetFocusFieldAction()).generateScript("javascript", contextAttributes));
		element.setOnChange((new CheckInputAction()).generateScript("javascript", contextAttributes));
		ArrayList options = element.getOptions();

		
		ComponentElementList cel = sce.getListItems();
		ListItemComponentElement item;

		// add a blank space as the first choice.
		StringBuffer blankValue=new StringBuffer("");
		for(int i=0;i < minItemLength; i++) {
		  blankValue.append(" ");
		}

		OptionElement blank = new OptionElement();
		blank.setDescription("");
		blank.setValue(blankValue.toString());
		options.add(blank);
		
		sce.getField().getText();
		
		for (int i=0; i<cel.getElementCount(); i++) {
			item = (ListItemComponentElement) cel.getElement(i);
			OptionElement opt = createOptionElement(item, captionType);
			options.add(opt);
		}
		setClass(element, SELECT_CLASS);
		setStyle(element);
		return element;
	}
	
	/**
	 * A selection list is delegated to the overload above. Any other list must contain only
	 * function keys, because each item is cast to FunctionKeyComponentElement, and choosing an
	 * option sends a key through SendKeyAction.
	 */
	public SelectElement createDropdown(ComponentElementList cel, String captionType) {
		if (cel.getType() == ComponentElement.SELECTION) {
			return createDropdown((SelectionComponentElement) cel, captionType);
		} else {
			SelectElement element = new SelectElement();
			element.setOnChange((new SendKeyAction()).generateScript("javascript", contextAttributes));
			ArrayList options = element.getOptions();
			
			FunctionKeyComponentElement item;

			//add blank option to allow for no selection to be chosen
			OptionElement blank = new OptionElement();
			blank.setDescription("");
			blank.setValue("");
			options.add(blank);
			
			for (int i=0; i<cel.getElementCount(); i++) {
				item = (FunctionKeyComponentElement) cel.getElement(i);
				OptionElement opt = createOptionElement(item, captionType);
				options.add(opt);
			}
			
			setClass(element, SELECT_CLASS);
			setStyle(element);
			return element;
		}
	}
	
	/**
	 * All buttons share the field-derived name, so only one can be checked. A placeholder item
	 * yields a null entry, which keeps list positions aligned with item indexes, so callers must
	 * skip nulls.
	 */
	public ArrayList createRadioButtons(SelectionComponentElement sce, String captionType) {
		/* one radio button per list item; placeholder items
		 * are added as null entries.
		 */
		String name = generateElementName(sce.getField());
		ArrayList options = new ArrayList(sce.getListItems().getElementCount());
		
		ComponentElementList cel = sce.getListItems();
		ListItemComponentElement item;
		for (int i=0; i<cel.getElementCount(); i++) {
			item = (ListItemComponentElement) cel.getElement(i);	
			if (item.getType() == ComponentElement.PLACEHOLDER_LIST_ITEM) {
				 options.add(null);
			} else {	
				RadioInputElement opt =	createRadioButton(item, captionType);
				opt.setName(name);
				options.add(opt);
			}
		}
		return options;
	}
	
	/**
	 * Function-key radio buttons get no shared name and no null placeholders; each button's
	 * onClick runs that key's own actions.
	 */
	public ArrayList createRadioButtons(ComponentElementList cel, String captionType) {
		if (cel.getType() == ComponentElement.SELECTION) {
			return createRadioButtons((SelectionComponentElement) cel, captionType);
		} else {
			ArrayList options = new ArrayList(cel.getElementCount());
			
			FunctionKeyComponentElement item;
			for (int i=0; i<cel.getElementCount(); i++) {
				item = (FunctionKeyComponentElement) cel.getElement(i);
				options.add(createRadioButton(item, captionType));
			}
			
			return options;
		}
	}
	
	/**
	 * Assembles a valid-values popup. It holds a text input for the field, a launcher button that
	 * opens the popup, a close link, and one link per list item that picks that item's value into
	 * the field. The field is built with createTextInput, so it carries the same handlers and
	 * restrictions as a normal input.
	 */
	public PopupElement createPopup(SelectionComponentElement sce) {
		PopupElement popup = new PopupElement();
		setClass(popup, POPUP_CLASS);
		setStyle(popup);
		
		HTMLElement table = createGenericElement("table", POPUP_TABLE_CLASS);
		popup.setPopupTable(table);
	
		HTMLElement tr = createGenericElement("tr", POPUP_TR_CLASS);
		popup.setPopupTR(tr);
	
		HTMLElement th = createGenericElement("th", POPUP_TH_CLASS);
		popup.setPopupTH(th);
	
		HTMLElement td = createGenericElement("td", POPUP_TD_CLASS);
		popup.setPopupTD(td);
		
		TextInputElement field = createTextInput(sce.getField());
		popup.setField(field);
		// The id depends on the field name, so it can only be set after the field exists. For
		// example, formID "f1" and field "in_245_10" give "f1_in_245_10".
		popup.setId(getValidValuesPopupId(field.getName()));
		
		ButtonElement launcher = new ButtonElement();
		// Open and close scripts both target the popup id computed above.
		launcher.setOnClick("javascript:"+( new ValidValuesPopupOpenAction(popup.getId())).generateScript("javascript", contextAttributes));
		launcher.setValue("Values");
		setClass(launcher, IMGLINK_CLASS);
		setStyle(launcher);
		popup.setPopupLauncher(launcher);
		
		LinkElement closer = new LinkElement();
		closer.setHref("javascript:"+(new ValidValuesPopupCloseAction(popup.getId())).generateScript("javascript", contextAttributes));
		closer.setContent("close");
		setClass(closer, LINK_CLASS);
		setStyle(closer);
		popup.setPopupCloser(closer);
		
		ArrayList options = popup.getOptions();
		
		ComponentElementList cel = sce.getListItems();
		ListItemComponentElement item;
		for (int i=0; i<cel.getElementCount(); i++) {
			item = (ListItemComponentElement) cel.getElement(i);
			String desc = item.getDescription();
			String value = item.getItem();
			LinkElement link = new LinkElement();
			// The pick action receives the raw item value, while the visible description is
			// escaped.
			link.setHref("javascript:"+(new ValidValuesPopupPickAction(field.getName(), value)).generateScript("javascript", contextAttributes));
			link.setContent(HTMLWidgetUtilities.htmlEscape(desc));
			setClass(link, ITEMLINK_CLASS);
			setStyle(link);
			options.add(link);
		}		
		return popup;
	}
	
	/**
	 * The caption is escaped for display, and onClick runs the script for every on-select action
	 * of the key.
	 */
	public ButtonElement createButton(FunctionKeyComponentElement fkce) {
		ButtonElement element = new ButtonElement();
		element.setValue(HTMLWidgetUtilities.htmlEscape(fkce.getCaption()));
		element.setOnClick(ScriptAction.generateScript(fkce.getOnSelectActions(), "javascript", contextAttributes));
		setClass(element, BUTTON_CLASS);
		setStyle(element);
		return element;
	}
	
	/**
	 * Sets neither a name nor a value. The description comes from getCaption and is wrapped in a
	 * FONT element that carries DESCRIPTION_CLASS.
	 */
	public RadioInputElement createRadioButton(FunctionKeyComponentElement fkce, String captionType) {
		RadioInputElement element = new RadioInputElement();
		element.setDescription(HTMLWidgetUtilities.htmlEscape(getCaption(fkce, captionType)));
		element.setOnClick(ScriptAction.generateScript(fkce.getOnSelectActions(), "javascript", contextAttributes));
		setClass(element, RADIOBUTTON_CLASS);
		setStyle(element);
		element.setDescriptionWrapper(createGenericElement("FONT",DESCRIPTION_CLASS));
		return element;
	}
	
	/**
	 * The name is left for the caller to set, as createRadioButtons does. The button starts
	 * checked when the item is the default.
	 */
	public RadioInputElement createRadioButton(ListItemComponentElement item, String captionType) {
		RadioInputElement element = new RadioInputElement();
		String desc = getCaption(item, captionType);
		String value = item.getItem();

		element.setDescription(HTMLWidgetUtilities.htmlEscape(desc));
		element.setValue(HTMLWidgetUtilities.htmlEscape(value, false));
		element.setOnFocus((new SetFocusFieldAction()).generateScript("javascript", contextAttributes));
		element.setOnChange((new CheckInputAction()).generateScript("javascript", contextAttributes));
		if (item.isDefault()) {
			element.setChecked(true);
		}
		setClass(element, RADIOBUTTON_CLASS);
		setStyle(element);
		element.setDescriptionWrapper(createGenericElement("FONT",DESCRIPTION_CLASS));
		return element;
	}
	
	/**
	 * The option starts selected when the item is the default; both the value and the description
	 * are escaped.
	 */
	public OptionElement createOptionElement(ListItemComponentElement item, String captionType) {
		String desc = getCaption(item, captionType);
		String value = item.getItem();

		OptionElement opt = new OptionElement();
		opt.setValue(HTMLWidgetUtilities.htmlEscape(value, false));
		opt.setDescription(HTMLWidgetUtilities.htmlEscape(desc));
		if (item.isDefault()) {
			opt.setSelected(true);
		}
		setClass(opt, OPTION_CLASS);
		setStyle(opt);
		
		return opt;
	}
	
	public OptionElement createOptionElement(FunctionKeyComponentElement fkce, String captionType) {
		OptionElement opt = new OptionElement();
		opt.setDescription(HTMLWidgetUtilities.htmlEscape(getCaption(fkce, captionType)));
		// Expects the first on-select action to be a SendKeyAction; the option value is that
		// action's key, and the cast fails for any other action type.
		opt.setValue(((SendKeyAction) fkce.getOnSelectActions().get(0)).getKey());
		setClass(opt, OPTION_CLASS);
		setStyle(opt);

		return opt;
	}
	
	/**
	 * Actions run in list order, so the cursor moves to the field's start position before the
	 * field's action key is sent.
	 */
	public InputElement createSubmitButton(FieldComponentElement fce) {
		InputElement element = new InputElement();
		element.setType("button");
		List actions = new ArrayList(2);
		actions.add(new SetCursorPositionAction(fce.getStartPos()));
		actions.add(new SendKeyAction(fce.getActionKey()));
		element.setOnClick(ScriptAction.generateScript(actions, "javascript", contextAttributes));
		setClass(element, BUTTON_CLASS);
		setStyle(element);
		return element;
	}
	
	public LinkElement createLink(FunctionKeyComponentElement fkce) {
		LinkElement element = new LinkElement();
		// The href is "javascript:" followed by the combined script of all on-select actions.
		element.setHref("javascript:"+(ScriptAction.generateScript(fkce.getOnSelectActions(), "javascript", contextAttributes)));
		element.setContent(HTMLWidgetUtilities.htmlEscape(fkce.getCaption()));
		setClass(element, LINK_CLASS);
		setStyle(element);
		return element;
	}
	
	public ButtonElement createButton(ListItemComponentElement lice) {
		ButtonElement element = new ButtonElement();
		element.setValue(HTMLWidgetUtilities.htmlEscape(lice.getDescription()));
		element.setOnClick(ScriptAction.generateScript(lice.getOnSelectActions(), "javascript", contextAttributes));
		setClass(element, BUTTON_CLASS);
		setStyle(element);
		return element;
	}
	
	public LinkElement createLink(ListItemComponentElement lice) {
		LinkElement element = new LinkElement();
		element.setHref("javascript:"+(ScriptAction.generateScript(lice.getOnSelectActions(), "javascript", contextAttributes)));
		element.setContent(HTMLWidgetUtilities.htmlEscape(lice.getDescription()));
		setClass(element, LINK_CLASS);
		setStyle(element);
		return element;
	}
	
	public LinkElement createLink(URLComponentElement urlce) {
		LinkElement element = new LinkElement();
		// The URL is used unchanged as the href; only the caption is escaped.
		element.setHref(urlce.getUrl());
		element.setContent(HTMLWidgetUtilities.htmlEscape(urlce.getCaption()));
		setClass(element, LINK_CLASS);
		setStyle(element);
		return element;
	}

	/**
	 * On click, the cursor is first set to the field's start position and then the checkbox value
	 * action runs.
	 */
	public CheckboxElement createCheckbox(InputComponentElement ice) {
		CheckboxElement element = new CheckboxElement();
		element.setName(generateElementName(ice));
		element.setOnFocus((new SetFocusFieldAction()).generateScript("javascript", contextAttributes));
		List actions = new ArrayList(2);
		actions.add(new SetCursorPositionAction(ice.getStartPos()));
		actions.add(new SetCheckboxValueAction());
		element.setOnClick(ScriptAction.generateScript(actions, "javascript", contextAttributes));
		setClass(element, CHECKBOX_CLASS);
		setStyle(element);
		return element;
	}

	/**
	 * The label points at the target's id and uses the description exactly as given, without
	 * escaping.
	 */
	public AccessibilityLabelElement createAccessibilityLabel(HTMLElement target, String description) {
		AccessibilityLabelElement label = new AccessibilityLabelElement();
		label.setTarget(target.getId());
		label.setContent(description);
		
		return label;
	}

	/**
	 * Applies the style override only; no CSS class is set.
	 */
	public HTMLElement createGenericElement(String tagName) {
		HTMLElement element = new HTMLElement();
		element.setTagName(tagName);
		setStyle(element);
		return element;
	}

	public HTMLElement createGenericElement(String tagName, String classKey) {
		HTMLElement element = new HTMLElement();
		element.setTagName(tagName);
		setStyle(element);		
		setClass(element, classKey);
		return element;
	}

	/**
	 * Static so that other code can compute the same name for a field without a factory instance.
	 */
	public static String generateElementName(FieldComponentElement fce) {
		return generateElementName(fce.getStartPos(), fce.getLength());
	}

	/**
	 * Produces "in_<start>_<length>"; for example, start 245 and length 10 give "in_245_10".
	 */
	public static String generateElementName(int startPos, int length) {
		return new StringBuffer()
			.append("in_")
			.append(startPos)
			.append("_")
			.append(length)
			.toString();

	}

	public Map getCSSMapping() {
		return cssMapping;
	}
		
	public String getStyleOverrides() {
		return styleOverrides;
	}

	/**
	 * Replaces the element's style with the overrides. When the overrides are null or empty, the
	 * element is left untouched.
	 */
	public void setStyle(HTMLElement e) {
		if (styleOverrides == null || styleOverrides.equals("")) {
			return;
		}
		e.setStyle(styleOverrides);
	}
	
	/**
	 * A missing mapping or a key absent from the mapping leaves the element's class unchanged.
	 */
	public void setClass(HTMLElement e, String key) {
		if (cssMapping == null) {
			return; // not initialized yet
		}
		String value = (String) cssMapping.get(key);
		if (value == null) {
			return;
		}
		e.setClassName(value);
	}
	
	public void setCSSMapping(Map m) {
		cssMapping = m;
	}

	public void setStyleOverrides(String styleOverrides) {
		this.styleOverrides = styleOverrides;
	}

	public Hashtable getContextAttributes() {
		return contextAttributes;
	}

	public void setContextAttributes(Hashtable hashtable) {
		contextAttributes = hashtable;
	}
	
	/**
	 * Prefixes the field name with the context "formID" and an underscore. A missing formID is
	 * appended by StringBuffer as the text "null".
	 */
	public String getValidValuesPopupId(String fieldName) {
		return new StringBuffer()
			.append(contextAttributes.get("formID"))
			.append("_")
			.append(fieldName)
			.toString();
	}
	
	/**
	 * Protected fields and fields without extended attributes are returned unchanged. Each
	 * matching restriction's script is combined onto the existing onKeyPress, so several
	 * restrictions accumulate in the order alphabetic, digits, signed numeric, numeric. The script
	 * language is taken from the context "scriptLanguage".
	 */
	public TextInputElement addInputRestrictionsSupport(TextInputElement tie, FieldComponentElement fce) {
		if(fce.isProtected() || fce.getExtendedAttributes() == null) { //no restrictions on non-input fields
			return tie;
		}
		else {
			ExtendedFieldAttributes attrs = fce.getExtendedAttributes();
			String lang = (String)contextAttributes.get("scriptLanguage"); 
			// The alphabetic, digits and signed-numeric checks exist only on 5250 attributes;
			// numeric-only below applies to any extended attributes.
			if(fce.getExtendedAttributes() instanceof Extended5250FieldAttributes) {
				Extended5250FieldAttributes attrs5250 = (Extended5250FieldAttributes)fce.getExtendedAttributes();
				if(attrs5250.isAlphaOnly()) {
					tie.setOnKeyPress(ScriptAction.combineScriptActions(lang, tie.getOnKeyPress(), (new AllowAlphabeticOnlyAction()).generateScript(contextAttributes)));
				}
				if(attrs5250.isDigitsOnly()) {
					tie.setOnKeyPress(ScriptAction.combineScriptActions(lang, tie.getOnKeyPress(), (new AllowDigitsOnlyAction()).generateScript(contextAttributes)));
				}
				if(attrs5250.isSignedNumeric()) {
					tie.setOnKeyPress(ScriptAction.combineScriptActions(lang, tie.getOnKeyPress(), (new AllowSignedNumericOnlyAction()).generateScript(contextAttributes)));
				}
			}
			if(attrs.isNumericOnly()) {
				tie.setOnKeyPress(ScriptAction.combineScriptActions(lang, tie.getOnKeyPress(), (new AllowNumericOnlyAction()).generateScript(contextAttributes)));
			}
		}
		return tie;
	}
	
	/**
	 * Casts the attributes to Extended5250FieldAttributes, so it must only receive 5250 fields, as
	 * createTextInput ensures. Right-fill scripts are appended to onChange after the
	 * CheckInputAction script, and monocase adds upper-case conversion on key press.
	 */
	public TextInputElement addCheckAttributesSupport(TextInputElement tie, FieldComponentElement fce) {
		if(fce.isProtected() || fce.getExtendedAttributes() == null) { //no check attributes on non-input fields
			return tie;
		}
		else {
			Extended5250FieldAttributes attrs = (Extended5250FieldAttributes)fce.getExtendedAttributes();
			String lang = (String)contextAttributes.get("scriptLanguage");
			if(attrs.isRightFillBlank()) {
				tie.setOnChange(ScriptAction.combineScriptActions(lang, tie.getOnChange(),(new RightFillBlankAction()).generateScript(contextAttributes)));
			}
			if(attrs.isRightFillZero()) {
				tie.setOnChange(ScriptAction.combineScriptActions(lang, tie.getOnChange(),(new RightFillZeroAction()).generateScript(contextAttributes)));
			}
			if(attrs.isMonocaseField()) {
				tie.setOnKeyPress(ScriptAction.combineScriptActions(lang, tie.getOnKeyPress(),(new ConvertToUpperCaseAction()).generateScript(contextAttributes)));
			}
			// Auto-advance is disabled when any of right-fill blank, right-fill zero, field-exit
			// required or numeric shift is set.
			if(attrs.isRightFillBlank() || attrs.isRightFillZero() || attrs.isFieldExitRequired() || attrs.isNumericShift()) {
				tie.setAttribute("disableAutoAdvance", "true");
			}
			// These four attributes are written on every unprotected field with extended
			// attributes, as the text "true" or "false".
			tie.setAttribute("autoEnter",attrs.isAutoEnter()+"");
			tie.setAttribute("fieldExitRequired",attrs.isFieldExitRequired()+"");
			tie.setAttribute("entryRequired",attrs.isRequired()+"");
			tie.setAttribute("fillRequired",attrs.isFillRequired()+"");
		}
		return tie;
	}
	
	/**
	 * Only trailing underscores are replaced; interior underscores stay. For example, "AB__"
	 * becomes "AB" followed by createEmptyString(2).
	 */
	public TextInputElement stripUnderscoresFromValue(TextInputElement tie){
		String oldValue = tie.getValue();
		if(oldValue==null||oldValue.indexOf('_')==-1)
			return tie;
		
		int newLength = oldValue.length();
		// Counts underscores backwards from the end and stops at the first other character; an
		// all-underscore value such as "___" gives a newLength of 0.
		for(int i = oldValue.length()-1;i>=0;i--) {
			if(oldValue.charAt(i)=='_') {
				newLength--;
			}
			else {
				break;
			}
		}
		if(newLength != oldValue.length()) {
			String newValue = oldValue.substring(0, newLength)+ TransformationFunctions.createEmptyString(oldValue.length()-newLength);
			tie.setValue(newValue);
		}
		return tie;
	}
	
	/**
	 * String.trim removes both leading and trailing whitespace. It only runs when the value
	 * contains a space.
	 */
	public TextInputElement trimSpacesFromValue(TextInputElement tie){
		String oldValue = tie.getValue();
		if(oldValue==null||oldValue.indexOf(' ')==-1)
			return tie;
		
		tie.setValue(oldValue.trim());
		return tie;
	}
	
	/**
	 * A null context or a missing "codepage" entry gives the base factory. The entry must be an
	 * Integer or the cast fails. Codepages 420, 424 and 803 select HTMLElementBIDIFactory.
	 */
	public static HTMLElementFactory newInstance(Hashtable contextAttributes, Properties widgetSettings) {
		boolean isBIDI = false;
		if(contextAttributes != null && contextAttributes.containsKey("codepage")) {
			int codepage = ((Integer)contextAttributes.get("codepage")).intValue();
			isBIDI = 	(codepage == 420) ||
						(codepage == 424) ||
						(codepage == 803);
		}
		if(isBIDI) {
			return new HTMLElementBIDIFactory(contextAttributes, widgetSettings);
		}
		return new HTMLElementFactory(contextAttributes, widgetSettings);
	}
	
	public void setWidgetSettings(Properties widgetSettings) {
		this.widgetSettings = widgetSettings;
	}
	
	/**
	 * Matching is case-sensitive. "TOKEN" gives the item, "BOTH" gives the full caption, and null,
	 * empty or any other value gives the description.
	 */
	public static String getCaption(ListItemComponentElement lice, String captionType) {
		if(captionType==null || captionType.equals("")) { return lice.getDescription(); }
		else if(captionType.equals("TOKEN")) { return lice.getItem(); }
		else if(captionType.equals("BOTH")) { return lice.getFullCaption(); }
		else { return lice.getDescription(); }
	}
	
	/**
	 * Uses the same rules as the list-item version, with the key's caption as the fallback.
	 */
	public static String getCaption(FunctionKeyComponentElement fkce, String captionType) {
		if(captionType==null || captionType.equals("")) { return fkce.getCaption(); }
		else if(captionType.equals("TOKEN")) { return fkce.getItem(); }
		else if(captionType.equals("BOTH")) { return fkce.getFullCaption(); }
		else { return fkce.getCaption(); }
	}
}
