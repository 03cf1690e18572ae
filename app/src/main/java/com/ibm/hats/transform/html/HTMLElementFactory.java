/*
 * Builds HTML element objects (text and hidden inputs, dropdowns, radio buttons, value popups,
 * buttons, links, checkboxes, labels) from the component elements recognised on a host screen.
 * Most create methods fill in a name, value and event handlers, with the JavaScript produced by
 * action objects against the shared contextAttributes. They then call setClass, which maps a
 * logical class key through cssMapping, and setStyle, which applies styleOverrides. widgetSettings
 * switch optional input handling such as keystroke restrictions, 5250 check attributes, underscore
 * stripping and space trimming. Input names encode a field's start position and length.
 * newInstance chooses between this factory and a BIDI subclass by code page.
 */
package com.ibm.hats.transform.html;

import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.actions.AllowAlphabeticOnlyAction;
import com.ibm.hats.transform.actions.AllowDBCSOnlyAction;
import com.ibm.hats.transform.actions.AllowDBCSPureAction;
import com.ibm.hats.transform.actions.AllowDigitsOnlyAction;
import com.ibm.hats.transform.actions.AllowNumericOnlyAction;
import com.ibm.hats.transform.actions.AllowSBCSOnlyAction;
import com.ibm.hats.transform.actions.AllowSignedNumericOnlyAction;
import com.ibm.hats.transform.actions.CheckInputAction;
import com.ibm.hats.transform.actions.ConvertToUpperCaseAction;
import com.ibm.hats.transform.actions.InhibitKeyboardEntryAction;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetCheckboxValueAction;
import com.ibm.hats.transform.actions.SetCursorPositionAction;
import com.ibm.hats.transform.actions.SetFocusFieldAction;
import com.ibm.hats.transform.actions.ValidValuesPopupCloseAction;
import com.ibm.hats.transform.actions.ValidValuesPopupOpenAction;
import com.ibm.hats.transform.actions.ValidValuesPopupPickAction;
import com.ibm.hats.transform.context.ContextAttributes;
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
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.Hsr5250Attributes;
import com.ibm.hsr.screen.HsrAttributes;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Rendering state set on the factory (CSS mapping, style overrides, context, widget settings) is
 * applied to most elements it creates, so one instance gives a page a consistent look.
 */
public class HTMLElementFactory {

    public static final String CLASSNAME = "com.ibm.hats.transform.html.HTMLElementFactory";
    
    /**
     * Logical class keys rather than final CSS names: setClass looks each key up in cssMapping and
     * only sets the mapped value, so a key absent from the mapping leaves the element without a
     * class.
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
     * Maps logical class keys to real class names; while null, setClass does nothing.
     */
    private Map cssMapping = null;
    /**
     * Inline style copied onto elements by setStyle; null or empty means elements keep their own
     * style.
     */
    private String styleOverrides = null;

    /**
     * Supplies code page, form id, script language and DBCS settings to nearly every create method
     * and to the action scripts, so it must be set before any element is created.
     */
    protected ContextAttributes contextAttributes;
    /**
     * Optional switches read through CommonScreenFunctions.getSettingProperty_boolean, each with
     * its own default.
     */
    protected Properties widgetSettings;

    /**
     * newInstance wraps this constructor and also picks the BIDI subclass for the code pages it
     * lists.
     */
    public HTMLElementFactory(ContextAttributes ca, Properties ws) {
        setContextAttributes(ca);
        setWidgetSettings(ws);
    }

    /**
     * Returns null here for any component; the typed create methods below do the real work.
     */
    public HTMLElement createElementFromComponent(ComponentElement component) {
        return null;
    }

    /**
     * Builds the editable input for a host field, then applies in order: DBCS trimming and max
     * length, focus/change/click handlers, class and style, host input restrictions, and the
     * optional value clean-ups.
     */
    public TextInputElement createTextInput(FieldComponentElement component) {

        TextInputElement rc = new TextInputElement();
        
        // Hidden host fields become password inputs, so the browser masks what is typed.
        if (component.isHidden()) {
            rc.setType("password");
        }
        rc.setName(generateElementName(component));
        // Trailing blanks of the host field are trimmed before escaping, so the field's padding
        // does not show up as typed text.
        rc.setValue(HTMLWidgetUtilities.htmlEscape(BaseTransformationFunctions.rightTrimString(component.getText()), false));
        // Size and max length both start at the field length in screen positions; DBCS fields may
        // lower the max length below.
        rc.setSize(component.getLength());
        rc.setMaxLength(component.getLength());
        
        /* Change the max length of the text input field to be the
         * number of DBCS chars if the codepage is double byte
         */ 
        boolean isDBCSCodePage = false;
        if (isDbcsCodePage(contextAttributes.getCodePage())) {
        	isDBCSCodePage = true;
        }
        if (isDBCSCodePage){
        	// On a DBCS code page the already escaped value is trimmed again with the DBCS-aware
        	// variant.
        	rc.setValue(BaseTransformationFunctions.rightTrimStringDBCS(rc.getValue()));
        	HsrAttributes extAttr = component.getExtendedAttributes();
        	if (extAttr != null && extAttr.isDbcsOnly()){
        		// For example, a 20-position DBCS-only field allows 11 characters. A DBCS-pure
        		// field allows 10, and because that check runs second, a field with both flags
        		// ends at 10.
        		rc.setMaxLength((component.getLength()/2) + 1);
        	}
        	if (extAttr != null && extAttr.isDbcsPure()){
        		rc.setMaxLength(component.getLength()/2);
        	}
        }

        // The click handler records the field's start position as the cursor location.
        rc.setOnFocus(new SetFocusFieldAction().generateScript("javascript", contextAttributes));
        rc.setOnChange(new CheckInputAction().generateScript("javascript", contextAttributes));
        rc.setOnClick(new SetCursorPositionAction(component.getStartPos()).generateScript("javascript", contextAttributes));
        
        setClass(rc, INPUT_CLASS);
        setStyle(rc);
        
        // Keystroke restrictions apply only to 3270 or 5250 components, and check attributes only
        // to 5250. Both settings default to true when the widget settings do not name them.
        if (component.is3270() || component.is5250()) {
            if (CommonScreenFunctions.getSettingProperty_boolean(widgetSettings, "enableInputRestrictions", true)) {
                rc = addInputRestrictionsSupport(rc, component);
            }
            if (component.is5250()) {   // this is 5250 specific
                if (CommonScreenFunctions.getSettingProperty_boolean(widgetSettings, "enableCheckAttributes", true)) {
                    rc = addCheckAttributesSupport(rc, component);
                }
            }
        }
        
        // Underscore stripping and space trimming both default to off, and stripping runs before
        // trimming.
        if (CommonScreenFunctions.getSettingProperty_boolean(widgetSettings, "stripUnderlinesOnInputs", false)) {
            rc = stripUnderscoresFromValue(rc);
        }

        if (CommonScreenFunctions.getSettingProperty_boolean(widgetSettings, "trimSpacesOnInputs", false)) {
            rc = trimSpacesFromValue(rc);
        }

        // SI/SO space stripping needs the classSettings entry and DBCS settings to be present. It
        // runs only when showUnprotectedSISOSpace is explicitly false, since that setting defaults
        // to true.
        if ((Hashtable) contextAttributes.get("classSettings") != null) {
        	IDBCSSettings dbcsSettings = contextAttributes.getDBCSSettings();

        	if (dbcsSettings != null) {
        		if (!CommonScreenFunctions.getSettingProperty_boolean(dbcsSettings,
        				"showUnprotectedSISOSpace", true)) {
        			rc = stripUnprotectedSISOSpaces(rc);
        		}
        	}
        }
        return rc;
    }

    /**
     * The value is right-trimmed but not HTML-escaped, unlike the visible text input built for the
     * same field.
     */
    public InputElement createHiddenInput(FieldComponentElement component) {
        InputElement rc = new InputElement();
        rc.setType("hidden");
        rc.setName(generateElementName(component));
        rc.setValue(BaseTransformationFunctions.rightTrimString(component.getText()));
        return rc;
    }
    
    public SelectElement createDropdown(SelectionComponentElement component, String labelType) {
        // Same as the three-argument form with no leading spaces in the blank option.
        return createDropdown(component, labelType, 0);
    }

    /**
     * The select takes the same name as the text input for the field, built by
     * generateElementName, so its choice is submitted for that field.
     */
    public SelectElement createDropdown(SelectionComponentElement component, String labelType, int offset) {

        SelectElement rc = new SelectElement();

        rc.setName(HTMLElementFactory.generateElementName(component.getField()));
        rc.setOnFocus(new SetFocusFieldAction().generateScript("javascript", contextAttributes));
        rc.setOnChange(new CheckInputAction().generateScript("javascript", contextAttributes));
        
        ArrayList options = rc.getOptions();
        ComponentElementList list = component.getListItems();
        // The blank first option's value is offset spaces, for example offset 3 gives "   ", while
        // its visible text stays empty.
        StringBuffer offsetStr = new StringBuffer("");
        for (int i = 0; i < offset; i++) {
        	offsetStr.append(" ");
        }
        // First create the BLANK item.
        OptionElement blankOption = new OptionElement();
        blankOption.setDescription("");
        blankOption.setValue(offsetStr.toString());
        options.add(blankOption);
        component.getField().getText();
        // One option follows the blank for each list item, in list order.
        for (int i=0; i < list.getElementCount();i++) {
        	ListItemComponentElement listItem = (ListItemComponentElement)list.getElement(i);
        	OptionElement option = createOptionElement(listItem,labelType);
        	options.add(option);
        }

        setClass(rc, SELECT_CLASS);
        setStyle(rc);

        return rc;
    }
    
    /**
     * A list of SELECTION type is handed to the field-based overload; any other list must hold
     * only FunctionKeyComponentElements, because each element is cast and a different type throws
     * ClassCastException.
     */
    public SelectElement createDropdown(ComponentElementList componentList, String labelType) {

        if (componentList.getType() == ComponentElement.SELECTION) {
            return createDropdown((SelectionComponentElement)componentList, labelType);
        }
        
        SelectElement rc = new SelectElement();

        // Unlike the field dropdown, this select has no name, and choosing an option sends a key
        // through SendKeyAction.
        rc.setOnChange(new SendKeyAction().generateScript("javascript", contextAttributes));
        ArrayList options = rc.getOptions();
        
        //First add the blank for the dropdown...
        OptionElement blankOption = new OptionElement();
        blankOption.setDescription("");
        // The leading blank option has an empty value.
        blankOption.setValue("");
        options.add(blankOption);
        
        for (int i = 0; i < componentList.getElementCount(); i++) {
            FunctionKeyComponentElement button = (FunctionKeyComponentElement)componentList.getElement(i);
            OptionElement optionElement = createOptionElement(button,labelType);
            options.add(optionElement);
        }

        setClass(rc, SELECT_CLASS);
        setStyle(rc);

        return rc;
    }

    /**
     * Every button receives the field's generated name, so the browser treats them as one group
     * and submits the picked item's value under that name.
     */
    public ArrayList createRadioButtons(SelectionComponentElement component, String labelType) {
        String name = HTMLElementFactory.generateElementName(component.getField());
        ArrayList al = new ArrayList(component.getListItems().getElementCount());
        
        ComponentElementList list = component.getListItems();

        for (int i=0; i < list.getElementCount();i++) {
            ListItemComponentElement listItem = (ListItemComponentElement)list.getElement(i);
            // Placeholder items add null, so the list keeps one entry per list item at the same
            // index and callers must allow for null entries.
            if (listItem.getType() == ComponentElement.PLACEHOLDER_LIST_ITEM) {
                al.add(null);
            }
            else {
                RadioInputElement button = createRadioButton(listItem,labelType);
                button.setName(name);
                al.add(button);
            }
        }

        return al;
    }
    
    /**
     * SELECTION lists are delegated. Function-key radio buttons get no shared name, and their
     * onClick scripts run the key's own select actions.
     */
    public ArrayList createRadioButtons(ComponentElementList componentList, String labelType) {
        if (componentList.getType() == ComponentElement.SELECTION) {
            return createRadioButtons((SelectionComponentElement)componentList, labelType);
        }

        ArrayList al = new ArrayList(componentList.getElementCount());
        
        for (int i = 0; i < componentList.getElementCount(); i++) {
            FunctionKeyComponentElement button = (FunctionKeyComponentElement)componentList.getElement(i);
            RadioInputElement radioElement = createRadioButton(button,labelType);
            al.add(radioElement);
        }

        return al;
    }
    
    /**
     * Assembles a text input, a launcher button that opens the popup, a close link and one pick
     * link per list item. All of them are tied together by the popup id derived from the field
     * name.
     */
    public PopupElement createPopup(SelectionComponentElement component) {
        
        PopupElement rc = new PopupElement();
        setClass(rc, POPUP_CLASS);
        setStyle(rc);

        // Table parts are generic elements that carry only their class keys and the style
        // overrides.
        rc.setPopupTable(createGenericElement("table", POPUP_TABLE_CLASS));
        rc.setPopupTR(createGenericElement("tr", POPUP_TR_CLASS));
        rc.setPopupTH(createGenericElement("th", POPUP_TH_CLASS));
        rc.setPopupTD(createGenericElement("td", POPUP_TD_CLASS));
        
        // The embedded field goes through createTextInput, so it gets every restriction and
        // clean-up a plain input would. For example, form id "f1" and field name "in_81_10" give
        // popup id "f1_in_81_10".
        TextInputElement field = createTextInput(component.getField());
        rc.setField(field);
        rc.setId(getValidValuesPopupId(field.getName()));
        
        ButtonElement link = new ButtonElement();
        // The button's onClick gets a "javascript:" prefix in front of the generated open-popup
        // script.
        link.setOnClick("javascript:" + (new ValidValuesPopupOpenAction(rc.getId()).generateScript("javascript", contextAttributes)));
        link.setValue("Values");
        setClass(link, IMGLINK_CLASS);
        setStyle(link);
        rc.setPopupLauncher(link);

        LinkElement popupCloser = new LinkElement();
        popupCloser.setHref("javascript:" + 
                new ValidValuesPopupCloseAction(rc.getId()).generateScript("javascript", contextAttributes));
        popupCloser.setContent("close");
        setClass(popupCloser, LINK_CLASS);
        setStyle(popupCloser);
        rc.setPopupCloser(popupCloser);
        
        ArrayList options = rc.getOptions();
        
        ComponentElementList list = component.getListItems();        

        // Each item link writes its item value into the field named by field.getName(), while the
        // link text shows the escaped description.
        for (int i=0; i < list.getElementCount();i++) {
        	ListItemComponentElement listItem = (ListItemComponentElement)list.getElement(i);
        	String description = listItem.getDescription();
        	String value = listItem.getItem();
            LinkElement itemLink = new LinkElement();
            itemLink.setHref("javascript:" + 
                                         new ValidValuesPopupPickAction(field.getName(), value).generateScript("javascript", contextAttributes));
            itemLink.setContent(HTMLWidgetUtilities.htmlEscape(description));
            setClass(itemLink, ITEMLINK_CLASS);
            setStyle(itemLink);
            options.add(itemLink);
        }
        
        return rc;
    }
    
    /**
     * Same as createPopup(component), with the item links captioned per captionType (see
     * getCaption) and, when autoSubmit is set, the enter key sent right after a value is picked.
     */
    public PopupElement createPopup(SelectionComponentElement component, String captionType, boolean autoSubmit) {
        // Reworks the links createPopup made. Index i pairs option i with list item i, which holds
        // because createPopup adds exactly one link per list item in list order; the loop also
        // stops at the shorter of the two.
        PopupElement rc = createPopup(component);
        ArrayList options = rc.getOptions();
        ComponentElementList list = component.getListItems();
        for (int i = 0; i < options.size() && i < list.getElementCount(); i++) {
            ListItemComponentElement listItem = (ListItemComponentElement)list.getElement(i);
            LinkElement itemLink = (LinkElement)options.get(i);
            // Whether the caption is escaped follows escapeHTML(), unlike createPopup, which
            // always escapes.
            itemLink.setContent(HTMLWidgetUtilities.htmlEscape(escapeHTML(), getCaption(listItem, captionType)));
            if (autoSubmit)
                itemLink.setHref(itemLink.getHref() + ";" + new SendKeyAction("[enter]").generateScript("javascript", contextAttributes));
        }
        return rc;
    }

    /**
     * Creates the hidden inputs that the items of a selection list write their value into when
     * one is picked (SetFormValue sets the input named after the field): one for the list's field
     * and one for each other target field of its items. Empty when there is none.
     */
    public ArrayList createTargetField(SelectionComponentElement component) {
        // rc collects the hidden inputs and names tracks their generated names, so that duplicates
        // are skipped.
        ArrayList rc = new ArrayList();
        List names = new ArrayList();
        // The list's own field comes first; after it come the targets of the component's own
        // elements that are list items. Elements of other types are ignored.
        addTargetField(component.getField(), rc, names);
        for (int i = 0; i < component.getElementCount(); i++) {
            ComponentElement item = component.getElement(i);
            if (item instanceof ListItemComponentElement)
                addTargetField(((ListItemComponentElement)item).getTarget(), rc, names);
        }
        return rc;
    }

    /**
     * A null target is skipped. Two fields with the same start position and length produce the
     * same name, so only the first hidden input for that name is kept.
     */
    private void addTargetField(InputComponentElement field, ArrayList elements, List names) {
        if (field == null)
            return;
        InputElement input = createHiddenInput(field);
        if (!names.contains(input.getName())) {
            names.add(input.getName());
            elements.add(input);
        }
    }

    /**
     * Whether text put into the page is HTML-escaped: true unless the widget setting
     * "escapeHTML" is false.
     */
    public boolean escapeHTML() {
        // A null settings object counts as escaping on.
        return widgetSettings == null || CommonScreenFunctions.getSettingProperty_boolean(widgetSettings, "escapeHTML", true);
    }

    public ButtonElement createButton(FunctionKeyComponentElement component) {
        ButtonElement rc = new ButtonElement();
        // The caption is escaped before it becomes the button label, and clicking runs the key's
        // select actions.
        rc.setValue(HTMLWidgetUtilities.htmlEscape(component.getCaption()));
        rc.setOnClick(ScriptAction.generateScript(component.getOnSelectActions(), "javascript", contextAttributes));
        setClass(rc, BUTTON_CLASS);
        setStyle(rc);
        return rc;
    }

    /**
     * No name or value is set here; callers that need a group must name the buttons themselves.
     */
    public RadioInputElement createRadioButton(FunctionKeyComponentElement component, String labelType) {
        RadioInputElement rc = new RadioInputElement();
        String caption = getCaption(component, labelType);
        rc.setDescription(HTMLWidgetUtilities.htmlEscape(caption));
        rc.setOnClick(ScriptAction.generateScript(component.getOnSelectActions(), "javascript", contextAttributes));
        setClass(rc, RADIOBUTTON_CLASS);
        setStyle(rc);
        // The description text is wrapped in a FONT element carrying the description class key.
        rc.setDescriptionWrapper(createGenericElement("FONT", DESCRIPTION_CLASS));
        return rc;
    }
    
    public RadioInputElement createRadioButton(ListItemComponentElement component,String labelType) {
        
        RadioInputElement rc = new RadioInputElement();

        // The label follows labelType through getCaption and is escaped; the submitted value is
        // the raw item token.
        String caption = getCaption(component, labelType);
        String value = component.getItem();
              
        rc.setDescription(HTMLWidgetUtilities.htmlEscape(caption));
        rc.setValue(value);
        rc.setOnFocus(new SetFocusFieldAction().generateScript("javascript", contextAttributes));
        rc.setOnChange(new CheckInputAction().generateScript("javascript", contextAttributes));
        
        // The default list item starts checked, in the same way the default option is selected in
        // a dropdown.
        if (component.isDefault()) {
            rc.setChecked(true);
        }
        
        setClass(rc, RADIOBUTTON_CLASS);
        setStyle(rc);
        rc.setDescriptionWrapper(createGenericElement("FONT", DESCRIPTION_CLASS));

        return rc;
    }
    
    /**
     * The option value is the unescaped item token, while the visible text follows labelType and
     * is escaped.
     */
    public OptionElement createOptionElement(ListItemComponentElement component,String labelType) {
        String description = getCaption(component, labelType);
        String value = component.getItem();
        
        OptionElement option = new OptionElement();
 
        option.setValue(value);
        option.setDescription(HTMLWidgetUtilities.htmlEscape(description));
        
       // mark the default one as selected
        if (component.isDefault()) {
            option.setSelected(true);
        }

        setClass(option, OPTION_CLASS);
        setStyle(option);
        return option;
    }
    
    public OptionElement createOptionElement(FunctionKeyComponentElement component,String labelType) {
    	
    	OptionElement option = new OptionElement();
        option.setDescription(HTMLWidgetUtilities.htmlEscape(getCaption(component, labelType)));
        // The option value is the key of the first select action. This throws if the action list
        // is empty (IndexOutOfBoundsException) or if its first action is not a SendKeyAction
        // (ClassCastException).
        SendKeyAction action = (SendKeyAction)component.getOnSelectActions().get(0);
        option.setValue(action.getKey());
        setClass(option, OPTION_CLASS);
        setStyle(option);
        
        return option;
     }
    
    /**
     * The click script first moves the cursor to the field start and then sends the field's action
     * key; the key therefore acts with the cursor on this field.
     */
    public InputElement createSubmitButton(FieldComponentElement component) {
        InputElement rc = new InputElement();
        rc.setType("button");
        List onclickActions = new ArrayList(2);
        onclickActions.add(new SetCursorPositionAction(component.getStartPos()));
        onclickActions.add(new SendKeyAction(component.getActionKey()));
        rc.setOnClick(ScriptAction.generateScript(onclickActions, "javascript", contextAttributes));
        setClass(rc, BUTTON_CLASS);
        setStyle(rc);
        return rc;
    }
    
    /**
     * The link runs the key's select actions through a "javascript:" href and shows the escaped
     * caption.
     */
    public LinkElement createLink(FunctionKeyComponentElement component) {

        LinkElement rc = new LinkElement();
        StringBuffer link = new StringBuffer("javascript:");
        link.append(ScriptAction.generateScript(component.getOnSelectActions(), "javascript", contextAttributes));
        rc.setHref(link.toString());
        rc.setContent(HTMLWidgetUtilities.htmlEscape(component.getCaption()));
        setClass(rc, LINK_CLASS);
        setStyle(rc);
        return rc;
    }

    
    public ButtonElement createButton(ListItemComponentElement component) {
        // Labelled with the item's escaped description whatever the label type, and clicking runs
        // the item's select actions.
        ButtonElement button = new ButtonElement();
        button.setValue(HTMLWidgetUtilities.htmlEscape(component.getDescription()));
        button.setOnClick(ScriptAction.generateScript(component.getOnSelectActions(), "javascript", contextAttributes));
        setClass(button, BUTTON_CLASS);
        setStyle(button);
        return button;
    }
    
    /**
     * Same pattern as the function-key link, but the text is the item description.
     */
    public LinkElement createLink(ListItemComponentElement component) {

        LinkElement rc = new LinkElement();
        StringBuffer link = new StringBuffer("javascript:");
        link.append(ScriptAction.generateScript(component.getOnSelectActions(), "javascript", contextAttributes));
        rc.setHref(link.toString());
        rc.setContent(HTMLWidgetUtilities.htmlEscape(component.getDescription()));
        setClass(rc, LINK_CLASS);
        setStyle(rc);
        return rc;
    }

    public LinkElement createLink(URLComponentElement component) {
        LinkElement rc = new LinkElement();
        // The URL is used as the href unchanged; only the caption is escaped.
        rc.setHref(component.getUrl());
        rc.setContent(HTMLWidgetUtilities.htmlEscape(component.getCaption()));
        setClass(rc, LINK_CLASS);
        setStyle(rc);
        return rc;
    }

   
    /**
     * Named like a text input for the same field. A click records the cursor position first and
     * then sets the checkbox value.
     */
    public CheckboxElement createCheckbox(InputComponentElement component) {
        
        CheckboxElement rc = new CheckboxElement();
        rc.setName(generateElementName(component));
        rc.setOnFocus(new SetFocusFieldAction().generateScript("javascript", contextAttributes));
        List onClickActions = new ArrayList(2);
        onClickActions.add(new SetCursorPositionAction(component.getStartPos()));
        onClickActions.add(new SetCheckboxValueAction());
        rc.setOnClick(ScriptAction.generateScript(onClickActions, "javascript", contextAttributes));
        setClass(rc, CHECKBOX_CLASS);
        setStyle(rc);
        return rc;
    }
     
    /**
     * The label points at the element's id, which must already be set, and its text is used as
     * given without escaping.
     */
    public AccessibilityLabelElement createAccessibilityLabel(HTMLElement element, String description) {
    	AccessibilityLabelElement rc = new AccessibilityLabelElement();
    	rc.setTarget(element.getId());
    	rc.setContent(description);
    	return rc;
    }

    /**
     * Only style overrides are applied, because no class key is given.
     */
    public HTMLElement createGenericElement(String tagName) {
        HTMLElement rc = new HTMLElement();
        rc.setTagName(tagName);
        setStyle(rc);
        return rc;
    }

    /**
     * The second argument is a class key looked up in cssMapping, not a literal class name.
     */
    public HTMLElement createGenericElement(String tagName, String style) {
        HTMLElement rc = new HTMLElement();
        rc.setTagName(tagName);
        setStyle(rc);
        setClass(rc, style);
        return rc;
    }

    public static String generateElementName(FieldComponentElement field) {
     // The name depends only on the start position and length, so two fields with equal positions
     // get the same name.
     return generateElementName(field.getStartPos(), field.getLength());
    }
        
    /**
     * For example, start position 81 and length 10 give "in_81_10".
     */
    public static String generateElementName(int startPos, int length) {
        StringBuffer nameBuffer = new StringBuffer();
        nameBuffer.append("in_");
        nameBuffer.append(startPos);
        nameBuffer.append("_");
        nameBuffer.append(length);
        return nameBuffer.toString();
    }

    /**
     * The name of a field of one of several combined screens: for example start position 1 with
     * length 9 on screen 2 gives "in_1_9_2".
     */
    public static String generateElementName(int startPos, int length, int screenId) {
        return generateElementName(startPos, length) + "_" + screenId;
    }
    

    public Map getCSSMapping() {
        return cssMapping;
    }


    public String getStyleOverrides() {
        return styleOverrides;
    }

    /**
     * A non-empty override replaces whatever style the element has; null or "" leaves it alone.
     */
    public void setStyle(HTMLElement e) {
        if ((styleOverrides == null) || (styleOverrides.equals(""))) {
            return;
        }
        else {
            e.setStyle(styleOverrides);
        }
    }

    /**
     * When there is no mapping, or the key is missing from it, the element keeps its existing
     * class name.
     */
    public void setClass(HTMLElement e, String className) {
        if (cssMapping == null) {
            return;
        }
        
        String realClassName = (String)cssMapping.get(className);
        
        if (realClassName == null) {
            return;
        }
        e.setClassName(realClassName);
    }
    
    public void setCSSMapping(Map cssMapping) {
        this.cssMapping = cssMapping;
    }

    public void setStyleOverrides(String styleOverrides) {
        this.styleOverrides = styleOverrides;
    }

    public ContextAttributes getContextAttributes() {
        return contextAttributes;
    }

    public void setContextAttributes(ContextAttributes attributes) {
        contextAttributes = attributes;
    }
    
    /**
     * Joins form id and field name with "_", which keeps popup ids apart across forms on one page.
     */
    public String getValidValuesPopupId(String pName) {
        StringBuffer rc = new StringBuffer();
        rc.append(contextAttributes.getFormID());
        rc.append("_");
        rc.append(pName);
        return rc.toString();
    }
    
    /**
     * Each restriction script is appended to the existing handler with combineScriptActions, so
     * several restrictions stack on one field in the order below. Protected fields and fields
     * without extended attributes are returned unchanged.
     */
    public TextInputElement addInputRestrictionsSupport(TextInputElement theElement, FieldComponentElement field) {
        
        if (field.isProtected() || (field.getExtendedAttributes() == null)) {
            return theElement;
        }
        
        boolean dbcsOnlyApplied = false;
        
        boolean isDBCSCodePage = false;
        if (isDbcsCodePage(contextAttributes.getCodePage())) {
        	isDBCSCodePage = true;
        }
        HsrAttributes hsrAttr = field.getExtendedAttributes();
        String scriptType = contextAttributes.getScriptLanguage();
       
        // The 5250 rules apply when the attributes are Hsr5250Attributes; any other attribute type
        // takes the 3270 branch.
        if (field.getExtendedAttributes() instanceof Hsr5250Attributes) {
            // this is the 5250 case                
        
            Hsr5250Attributes hsr5250Attr = (Hsr5250Attributes)field.getExtendedAttributes();
            if (hsr5250Attr.isAlpha()) {
                theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(),
                                                                           new AllowAlphabeticOnlyAction().generateScript(contextAttributes)));
            }
                
            if (hsr5250Attr.isDigitsOnly()) {
                theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(),
                                                                           new AllowDigitsOnlyAction().generateScript(contextAttributes)));
            }
                
            if (hsr5250Attr.isSignedNumeric()) {
                theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(),
                                                                           new AllowSignedNumericOnlyAction().generateScript(contextAttributes)));
            }
        
            // DBCS-only needs a DBCS code page as well. Recording it here stops the DBCS-pure
            // restriction from being added on top.
            if (isDBCSCodePage && hsrAttr.isDbcsOnly()) {
                theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(),
                                                                           new AllowDBCSOnlyAction().generateScript(contextAttributes)));
                dbcsOnlyApplied = true;
            }
        
            // Keyboard-inhibited fields get the inhibit script on key press, blur and click, so
            // that entry is blocked however the field is reached.
            if (hsr5250Attr.isKeyboardEntryInhibited()) {
                theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(),
                                                                           new InhibitKeyboardEntryAction().generateScript(contextAttributes)));
                theElement.setOnBlur(ScriptAction.combineScriptActions(scriptType, theElement.getOnBlur(),
                                                                       new InhibitKeyboardEntryAction().generateScript(contextAttributes)));
                theElement.setOnClick(ScriptAction.combineScriptActions(scriptType, theElement.getOnClick(),
                                                                        new InhibitKeyboardEntryAction().generateScript(contextAttributes)));
            }
        
            // On a DBCS code page, a field with none of the DBCS flags is limited to single-byte
            // input, unless keyboard entry is already inhibited.
            if (isDBCSCodePage && 
                !hsrAttr.isDbcsOnly() && 
                !hsrAttr.isDbcsPure() && 
                !hsrAttr.isDbcsOpen() &&
                !hsrAttr.isDbcsEither() &&
                !hsr5250Attr.isKeyboardEntryInhibited()) {
                
                theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(), 
                                                                           new AllowSBCSOnlyAction().generateScript(contextAttributes)));
                theElement.setOnBlur(ScriptAction.combineScriptActions(scriptType, theElement.getOnBlur(), 
                                                                       new AllowSBCSOnlyAction().generateScript(contextAttributes)));
                theElement.setOnClick(ScriptAction.combineScriptActions(scriptType, theElement.getOnClick(), 
                                                                        new AllowSBCSOnlyAction().generateScript(contextAttributes)));
            }
            
            boolean dbcsPureApplied = false;
            // DBCS-pure is added only when DBCS-only was not, so a field with both flags gets just
            // the DBCS-only script.
            if (isDBCSCodePage && hsrAttr.isDbcsPure() && (dbcsOnlyApplied == false)) {
                theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(),
                                                                           new AllowDBCSPureAction().generateScript(contextAttributes)));
                dbcsPureApplied = true;
            }
        }
        else {
            // this is the 3270 case.
            
            HsrAttributes hsr3270Attr = field.getExtendedAttributes();
            // 3270 fields on a DBCS code page are limited to single-byte input unless they are
            // DBCS-open or DBCS-pure.
            if (isDBCSCodePage && !hsr3270Attr.isDbcsOpen() && !hsr3270Attr.isDbcsPure()) {
                theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(), 
                                                                           new AllowSBCSOnlyAction().generateScript(contextAttributes)));
                theElement.setOnBlur(ScriptAction.combineScriptActions(scriptType, theElement.getOnBlur(), 
                                                                       new AllowSBCSOnlyAction().generateScript(contextAttributes)));
                theElement.setOnClick(ScriptAction.combineScriptActions(scriptType, theElement.getOnClick(), 
                                                                        new AllowSBCSOnlyAction().generateScript(contextAttributes)));
            }
        }
        
        // The numeric restriction is added after the 5250 or 3270 rules for both kinds of field.
        if (hsrAttr.isNumeric()) {
            theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(),
                                                                       new AllowNumericOnlyAction().generateScript(contextAttributes)));            
        }
        
        return theElement;
    }
     
    /**
     * Sets up 5250 check attributes on the element. The cast throws ClassCastException for
     * attributes that are not Hsr5250Attributes, so this is only meant for 5250 fields, as
     * createTextInput ensures.
     */
    public TextInputElement addCheckAttributesSupport(TextInputElement theElement, FieldComponentElement field) {
    
        if (field.isProtected() || (field.getExtendedAttributes() == null)) {
            return theElement;
        }

        // this is the 5250 case                
        
        Hsr5250Attributes hsr5250Attr = (Hsr5250Attributes)field.getExtendedAttributes();
        String scriptType = contextAttributes.getScriptLanguage();
            
        // Monocase fields get a key-press script that converts input to upper case.
        if (hsr5250Attr.isMonocase()) {
            theElement.setOnKeyPress(ScriptAction.combineScriptActions(scriptType, theElement.getOnKeyPress(),
                                                                       new ConvertToUpperCaseAction().generateScript(contextAttributes)));
        }
            
        // Right-fill, field-exit-required and numeric-shift fields are marked so that the cursor
        // does not advance automatically when they fill.
        if (hsr5250Attr.isRightFillBlank() || 
            hsr5250Attr.isRightFillZero() ||
            hsr5250Attr.isFieldExitRequired() ||
            hsr5250Attr.isNumericShift()) {
            theElement.setAttribute("disableAutoAdvance", "true");
        }
            
        // regardless of field type, tack on the field attributes to each input field;
        // the value is "true" or "false"
        
        theElement.setAttribute("autoEnter", hsr5250Attr.isAutoEnter() + "");
        // Each flag is turned into the string "true" or "false" by concatenating it with "".
        theElement.setAttribute("fieldExitRequired", hsr5250Attr.isFieldExitRequired() + "");
        theElement.setAttribute("entryRequired", hsr5250Attr.isRequired() + "");
        theElement.setAttribute("fillRequired", hsr5250Attr.isFillRequired() + "");
        
        return theElement;
    }
     
    public TextInputElement stripUnderscoresFromValue(TextInputElement e) {
        
        // A null value, or one without any underscore, is returned untouched.
        String value = e.getValue();
        if ((value == null) || (value.indexOf('_') == -1)) {
            return e;
        }
        
        // From the end, walk backwards until we reach a non-underscore char
        int endPos = value.length();
        // Only the trailing run of underscores counts. For "AB__", endPos ends at 2 and the value
        // becomes "AB" followed by createEmptyString(2). For "A_B", endPos stays at the full
        // length and nothing changes.
        for (int i = value.length()-1; ((i >= 0) && (value.charAt(i) == '_')); i -= 1) {
            endPos -= 1;
        }
        if (endPos == value.length()) {
            return e;
        }
        
        // endPos points at the first trailing underscore
        
        StringBuffer sb = new StringBuffer();
        sb.append(value.substring(0, endPos));
        sb.append(BaseTransformationFunctions.createEmptyString(value.length() - endPos));
        e.setValue(sb.toString());
        return e;
    }
    
    public TextInputElement trimSpacesFromValue(TextInputElement e) {
        
        String value = e.getValue();
        // Values without a space are left as they are. Otherwise String.trim removes leading and
        // trailing blanks at both ends, so "  AB " becomes "AB".
        if ((value == null) || (value.indexOf(' ') == -1)) {
            return e;
        }
        
        value = value.trim();
        
        e.setValue(value);
        return e;
    }


    public static HTMLElementFactory newInstance(ContextAttributes ca, Properties ws) {
    	
    	boolean isBidi = false;

    	// Code pages 420, 424 and 803 get the BIDI subclass; every other code page gets this base
    	// factory.
    	int cp = ca.getCodePage();
    	switch (cp) {

    	case 420:
    	case 424:
    	case 803:
    		isBidi = true;
    		break;
    	}
        if (isBidi)
            return new HTMLElementBIDIFactory(ca, ws);
        else
        	return new HTMLElementFactory(ca, ws);
    }

    public void setWidgetSettings(Properties ws) {
        this.widgetSettings = ws;
    }

	/**
	 * labelType "TOKEN" shows the item token and "BOTH" shows the full caption. Null, empty or any
	 * other value, including other letter cases, falls back to the description.
	 */
	public static String getCaption(ListItemComponentElement component,
			String labelType) {
		
		if (labelType == null || labelType.equals(""))
            return component.getDescription();
		
		if (labelType.equals("TOKEN"))
			return component.getItem();
		if (labelType.equals("BOTH"))
			return component.getFullCaption();
		
		return component.getDescription();
	}
	
	/**
	 * Same rules as the list-item form, except that the fallback is the function key's caption.
	 */
	public static String getCaption(FunctionKeyComponentElement component,
			String labelType) {
		
		if (labelType == null || labelType.equals(""))
            return component.getCaption();
		
		if (labelType.equals("TOKEN"))
			return component.getItem();
		if (labelType.equals("BOTH"))
			return component.getFullCaption();
		
		return component.getCaption();
	}
	
	/**
	 * Only the code pages listed return true. The result drives DBCS trimming, max length and the
	 * SBCS/DBCS keystroke restrictions.
	 */
	public static boolean isDbcsCodePage(int codePage) {
		switch (codePage) {
		case 290:
		case 930:
		case 933:
		case 935:
		case 937:
		case 939:
		case 942:
		case 948:
		case 949:
		case 950:
		case 964:
		case 1364:
		case 1390:
		case 1371:
		case 1388:
		case 1399:
		case 1381:
			return true;
		default:
			return false;
		}
	}
	/*
	 * Strip out spaces that sit on the boundary between DBCS and SBCS characters
	 */
	private TextInputElement stripUnprotectedSISOSpaces(TextInputElement rc) {
		
		char charArray[] = null;
		// A null value is left as it is; otherwise the value is replaced by the result of
		// stripShifts.
		if (rc.getValue() != null) {
			charArray = rc.getValue().toCharArray();
			rc.setValue(stripShifts(charArray));
		}
		return rc;
	}
	
	private String stripShifts(char charArray[]) {
		
		IDBCSSettings dbcsSettings = contextAttributes.getDBCSSettings();
		// Without DBCS settings every isDBCS check stays false, so no space is removed.
		boolean prevLeftIsDbcs = false;
		boolean prevRightIsDbcs = false;

		StringBuffer buffer = new StringBuffer();
		buffer.append(charArray);
		int bufferLength = buffer.length();
		// Values of zero or one character skip the edge checks, and the loop below does not run
		// for them.
		if (bufferLength > 1) {
			// A leading space before a DBCS character is dropped, and a trailing space after a
			// DBCS character is dropped. bufferLength is kept equal to the buffer length after
			// each delete.
			if (buffer.charAt(0) == ' ' && dbcsSettings != null && dbcsSettings.isDBCSChar(buffer.charAt(1))) {
				buffer.deleteCharAt(0);
				bufferLength --;
			}
			if (buffer.charAt(bufferLength - 1) == ' ' && dbcsSettings != null && dbcsSettings.isDBCSChar(buffer.charAt(bufferLength - 2))) {
				buffer.deleteCharAt(bufferLength - 1);
				bufferLength --;
			}
		}
		// Don't examine first or last Characters in the buffer as they have already been examined 
		for (int i = 1; i < bufferLength - 1; ++i) {
			// An inner space is removed only when exactly one neighbour is DBCS. For example, with
			// X a DBCS character, "a X" becomes "aX", while spaces between two DBCS characters or
			// two single-byte characters stay.
			if (buffer.charAt(i) == ' ') {
				prevLeftIsDbcs = false;
				prevRightIsDbcs = false;
				if (dbcsSettings != null) {
					prevLeftIsDbcs = dbcsSettings.isDBCSChar(buffer.charAt(i-1));
					prevRightIsDbcs = dbcsSettings.isDBCSChar(buffer.charAt(i+1));
				}
				if ((!prevLeftIsDbcs && prevRightIsDbcs) || (prevLeftIsDbcs && !prevRightIsDbcs)) {
					buffer.deleteCharAt(i);
					bufferLength--;
				}
			}
		}
		return buffer.toString();
	}
}
