/*
 * Builds HTML element models for enhanced host-screen components: hidden inputs, radio button
 * groups, push buttons, links, checkboxes and scrollbars. Form field names come from
 * generateElementName, built from a component's start position, length and optional screen id, so
 * a hidden input and the radio buttons of one selection post under predictable names. Click, focus
 * and change handlers are scripts rendered as JavaScript by action objects, all using the shared
 * contextAttributes. newInstance picks this factory or its BIDI subclass from the codepage held in
 * the context attributes.
 */
package com.ibm.hats.transform.html;

import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.actions.CheckInputAction;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetCheckboxValueAction;
import com.ibm.hats.transform.actions.SetCursorPositionAction;
import com.ibm.hats.transform.actions.SetFocusFieldAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.EnptuiChoiceComponentElement;
import com.ibm.hats.transform.elements.EnptuiScrollbarComponentElement;
import com.ibm.hats.transform.elements.EnptuiSelectionComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.html.BIDI.HatsHTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HatsHTMLElementFactory extends HTMLElementFactory {
	private static final String Copyright = "© Copyright Acme Systems 2007, 2011.";
	public static final String CLASSNAME = "com.ibm.hats.transform.html.HTMLElementFactory";
	/**
	 * CSS class names placed on the scrollbar element and on its up, thumb and down cells.
	 */
	public static final String ESCROLLBAR_CLASS     = "escrollbar";
	public static final String ESCROLLBARBUTTON_CLASS = "escrollbarbutton";
	public static final String EMENUBAR_CLASS       = "emenubar";


	public HatsHTMLElementFactory(ContextAttributes contextAttributes, Properties widgetSettings) {
		super(contextAttributes, widgetSettings);
	}

	/**
	 * Converts the raw Hashtable into ContextAttributes, then delegates to the main constructor.
	 */
	public HatsHTMLElementFactory(Hashtable contextAttributes, Properties widgetSettings) {
		this( ContextAttributes.makeContextAttributes(contextAttributes), widgetSettings);
	}

	/**
	 * Starts from the inherited field hidden input, then replaces its name with the enhanced-UI
	 * name and its value with the selection state: a selected choice posts "Y", otherwise "N".
	 */
	public InputElement createHiddenInput(EnptuiChoiceComponentElement ecce) {
		InputElement ie = createHiddenInput( (FieldComponentElement) ecce);
		ie.setName(generateElementName(ecce));
		ie.setValue(ecce.isSelected() ? "Y" : "N");
		return ie;	
	}

	/**
	 * Makes one radio element per list item, all with the same name so the browser treats them as
	 * one group. A placeholder item adds null instead, which keeps each list index aligned with
	 * its item.
	 */
	public ArrayList createRadioButtons(EnptuiSelectionComponentElement esce, String captionType) {
		String name = generateElementName(esce);	
		ArrayList options = new ArrayList(esce.getListItems().getElementCount());
		ComponentElementList cel = esce.getListItems();
		for (int i=0; i<cel.getElementCount();++i) {	
			EnptuiChoiceComponentElement item = (EnptuiChoiceComponentElement)cel.getElement(i);
			if (item.isPlaceholder()) {
				options.add(null);
			} else {
				RadioInputElement opt = createRadioButton(item);
				opt.setName(name);
				options.add(opt);
			}
		}
		return options;
	}

	public ArrayList createRadioButtons(ComponentElementList cel, String captionType) {
		// Overloads are chosen by static type, so a selection element passed as a plain list is
		// recognised by its type id and sent to the selection overload. Every other list gets the
		// inherited handling.
		if (cel.type() == ComponentElement.type("com.ibm.hats.transform.elements.EnptuiSelectionComponentElement")) {
			return createRadioButtons( (EnptuiSelectionComponentElement) cel, captionType);
		} else {
			return super.createRadioButtons(cel, captionType);
		}
	}

	/**
	 * The posted value is the item's start position as text; an item starting at 245 submits
	 * "245". The visible description is the item's text, escaped when escapeHTML() asks for it.
	 */
	public RadioInputElement createRadioButton(EnptuiChoiceComponentElement item) {
		final RadioInputElement element = new RadioInputElement();
		final String value = String.valueOf(item.getStartPos());
		element.setDescription(HTMLWidgetUtilities.htmlEscape(escapeHTML(), item.getText()));
		element.setValue(value);
		element.setOnFocus(new SetFocusFieldAction().generateScript("javascript", contextAttributes));
		element.setOnChange(new CheckInputAction().generateScript("javascript", contextAttributes));
		// The item's select actions become the click script only when it has any; otherwise
		// onClick stays as the element created it.
		if (item.getOnSelectActions() != null) {
		        element.setOnClick(ScriptAction.generateScript(item.getOnSelectActions(), "javascript", contextAttributes));
		}
		// On Windows CE the check-input script is placed in front of whatever onClick holds at
		// this point, so it runs before the select actions.
		if(contextAttributes.isInWindowsCEOS()){
			element.setOnClick(new StringBuffer().append(new CheckInputAction().generateScript("javascript", contextAttributes)).append(element.getOnClick()).toString());
		}
		if (item.isSelected()) {
			element.setChecked(true);
		}
		// A choice that is disabled or cannot take the cursor is rendered disabled, yet it still
		// shows its checked state.
		if (!item.isEnabled() || !item.isCursorable()) {
			element.setDisabled(true);
		}
		setClass(element, "radioButton");
		setStyle(element);
		element.setDescriptionWrapper(createGenericElement("SPAN","description"));
		return element;
	}

	/**
	 * The button label is the escaped item text, and clicking runs the item's select actions as
	 * one script.
	 */
	public ButtonElement createButton(EnptuiChoiceComponentElement ecce) {
		final ButtonElement element = new ButtonElement();
		element.setValue(HTMLWidgetUtilities.htmlEscape(escapeHTML(), ecce.getText()));
		element.setOnClick(ScriptAction.generateScript(ecce.getOnSelectActions(), "javascript", contextAttributes));
		setClass(element, "button");
		setStyle(element);
		return element;
	}

	/** Id of an element made for a screen position: the prefix followed by the position. */
	protected String generatePositionId(int pos, String prefix) {
		return prefix + pos;
	}

	public LinkElement createLink(EnptuiChoiceComponentElement ecce) {
		final LinkElement element = new LinkElement();
		element.setContent(HTMLWidgetUtilities.htmlEscape(escapeHTML(), ecce.getText()));
		// In a VCT context or with scripting disabled, the link does nothing when followed.
		// Otherwise its href is "javascript:" followed by the script for the item's select
		// actions.
		if (contextAttributes.isInVCTContext() || contextAttributes.isScriptingDisabled()) {
			element.setHref("javascript:void(0)");
		} else {
			element.setHref(new StringBuffer().append("javascript:").append(ScriptAction.generateScript(ecce.getOnSelectActions(), "javascript", contextAttributes)).toString());
		}
		setClass(element, "link");
		// The id ties the link to its screen position; an item starting at 80 gets "link_80".
		element.setId(generatePositionId(ecce.getStartPos(), "link_"));
		setStyle(element);
		return element;	
	}

	/**
	 * The checkbox value is the item's text, and its name follows the same in5E_ scheme as other
	 * enhanced fields.
	 */
	public CheckboxElement createCheckbox(EnptuiChoiceComponentElement item) {
		CheckboxElement element = new CheckboxElement();
		String name = generateElementName(item);
		element.setName(name);
		String value = item.getText();
		element.setValue(value);

		if (item.isSelected()){
			element.setSelected(true);
		}

		if (!item.isEnabled() || !item.isCursorable()) {
		    element.setDisabled(true);
		}

		element.setOnFocus( new SetFocusFieldAction().generateScript("javascript", contextAttributes));
		// The list order fixes the script order: the cursor is moved to the item's start position
		// before the checkbox value is set.
		List actions = new ArrayList(2);
		actions.add(new SetCursorPositionAction(item.getStartPos()));
		actions.add(new SetCheckboxValueAction());
		element.setOnClick(ScriptAction.generateScript(actions, "javascript", contextAttributes));
		setClass(element, "checkbox");
		setStyle(element);
		return element;
	}

	/** 
	 * Builds the scrollbar element; when scripting is enabled its buttons and
	 * page areas send "enptuiscroll-" keys for the target position.
	 */
	public EnptuiScrollbarElement createScrollbar(EnptuiScrollbarComponentElement esce) {
		final EnptuiScrollbarElement scrollbar = new EnptuiScrollbarElement();
		setClass(scrollbar, ESCROLLBAR_CLASS);
		setStyle(scrollbar);
		scrollbar.appendStyle("position:relative;");
		// Line buttons target the scrollbar's ends. For a vertical bar the page targets are one
		// screen row inside them: start 100, end 500 and 80 columns give page up 180 and page down
		// 420. For a horizontal bar they are one position inside: start 100 and end 110 give 101
		// and 109.
		int scrollbarPos = esce.getStartPos();
		int lineUpPos    = esce.getStartPos();
		int lineDownPos  = esce.getEndPos();
		int pageUpPos    = esce.isVertical() ? lineUpPos   + esce.getScreenColumns(): lineUpPos+1;
		int pageDownPos  = esce.isVertical() ? lineDownPos - esce.getScreenColumns(): lineDownPos - 1;
		if(esce.isVertical()){
			scrollbar.appendStyle("line-height:120%;");
		}else{
			scrollbar.appendStyle("line-height:80%;");
		}

		// Copies the component's size, total and scroll position so the element can place its
		// thumb. The scripting flag lets it tell whether the handlers below are present.
		scrollbar.setSize(esce.getSize());
		scrollbar.setTotal(esce.getTotal());
		scrollbar.setScrollPos(esce.getScrollPos());
		scrollbar.setVertical(esce.isVertical());
		scrollbar.setScreenPos(esce.getStartPos());
		scrollbar.setScripting(!TransformationFunctions.isScriptingDisabled(contextAttributes));
		scrollbar.setLineUpPos(lineUpPos);
		scrollbar.setPageUpPos(pageUpPos);
		scrollbar.setPageDownPos(pageDownPos);
		scrollbar.setLineDownPos(lineDownPos);
		// The table row, cell and five part cells are built here. The up button, thumb and down
		// button share the scrollbar button class.
		scrollbar.setScrollbarTR(createGenericElement("tr"));
		scrollbar.setScrollbarTD(createGenericElement("td"));
		scrollbar.setUpButton(createGenericElement("td", ESCROLLBARBUTTON_CLASS));
		scrollbar.setPageUpArea(createGenericElement("td"));
		scrollbar.setSliderButton(createGenericElement("td", ESCROLLBARBUTTON_CLASS));
		scrollbar.setPageDownArea(createGenericElement("td"));
		scrollbar.setDownButton(createGenericElement("td", ESCROLLBARBUTTON_CLASS));
		// Each part's id joins the scrollbar's start position and the part's role, e.g.
		// "scroll_100_up". The thumb id also ends in "v" or "h" for its orientation.
		scrollbar.getUpButton().setAttribute("id", new StringBuffer().append("scroll_").append(scrollbarPos).append("_up").toString());
		scrollbar.getPageUpArea().setAttribute("id", new StringBuffer().append("scroll_").append(scrollbarPos).append("_pageup").toString());
		scrollbar.getSliderButton().setAttribute("id", new StringBuffer().append("scroll_").append(scrollbarPos).append("_thumb_").append(esce.isVertical() ? "v" : "h").toString());
		scrollbar.getPageDownArea().setAttribute("id", new StringBuffer().append("scroll_").append(scrollbarPos).append("_pagedown").toString());
		scrollbar.getDownButton().setAttribute("id", new StringBuffer().append("scroll_").append(scrollbarPos).append("_down").toString());

		// Each click sends the key "enptuiscroll-<scrollbar position>-<target>", for example
		// "enptuiscroll-100-180" for page up. With scripting disabled the parts keep their ids but
		// get no handlers.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes)) {
			scrollbar.getUpButton().setAttribute("onClick",new SendKeyAction(new StringBuffer().append("enptuiscroll-").append(scrollbarPos).append("-").append(lineUpPos).toString()).generateScript("javascript", contextAttributes));
			
			scrollbar.getPageUpArea().setAttribute("onClick",new SendKeyAction(new StringBuffer().append("enptuiscroll-").append(scrollbarPos).append("-").append(pageUpPos).toString()).generateScript("javascript", contextAttributes));
		}
		
		scrollbar.getSliderButton().appendStyle("position:relative;");

		if (!TransformationFunctions.isScriptingDisabled(contextAttributes)) {
			// Dragging the thumb starts in the client-side dragStart function; the page areas and
			// down button get send-key handlers like the up parts.
			scrollbar.getSliderButton().setAttribute("onmousedown", "dragStart(event)");
			scrollbar.getPageDownArea().setAttribute("onClick",new SendKeyAction(new StringBuffer().append("enptuiscroll-").append(scrollbarPos).append("-").append(pageDownPos).toString()).generateScript("javascript", contextAttributes));
			
			scrollbar.getDownButton().setAttribute("onClick",new SendKeyAction(new StringBuffer().append("enptuiscroll-").append(scrollbarPos).append("-").append(lineDownPos).toString()).generateScript("javascript", contextAttributes));
		}

		// The encoded path depends on where the request runs. For a JSR 168 or 286 portlet it is
		// the response-encoded context path, for another portal it is the encoded "/", and outside
		// a portal it is the relative "../". The response is only used inside the portal branch.
		HttpServletResponse response = (HttpServletResponse)contextAttributes.get("httpResponse");
		HttpServletRequest request = (HttpServletRequest)contextAttributes.get("httpRequest");
		if (request!=null && request.getAttribute("inPortal") != null) {
		  	if (RuntimeFunctions.isJsr168Portlet(request) || RuntimeFunctions.isJsr286Portlet(request)) {
		  		scrollbar.setEncodedPath( response.encodeURL((request.getContextPath())));
		  	} else {
		  		scrollbar.setEncodedPath( response.encodeURL("/"));
		  	}
		}
		else {
		  	scrollbar.setEncodedPath("../");
		}
		return scrollbar;
	}

	/**
	 * The length counts both end positions. Start 240 and end 259 give "in5E_240_20", and a screen
	 * id of 3 or more than zero adds a suffix, as in "in5E_240_20_3". A negative screen id leaves
	 * the suffix off.
	 */
	public static String generateElementName(EnptuiSelectionComponentElement esce) {
		int elementLenght = esce.getEndPos() - esce.getStartPos() + 1;
		if(esce.getScreenId() > -1) {
			return new StringBuffer().append("in5E_").append(esce.getStartPos()).append("_").append(elementLenght).append("_").append(esce.getScreenId()).toString();
		}
		else {
			return new StringBuffer().append("in5E_").append(esce.getStartPos()).append("_").append(elementLenght).toString();
		}
	}

	/**
	 * Same name scheme as for selections, but the length comes from the choice's getLength().
	 */
	public static String generateElementName(EnptuiChoiceComponentElement ecce) {
		if(ecce.getScreenId() > -1 ) {
			return new StringBuffer().append("in5E_").append(ecce.getStartPos()).append("_").append(ecce.getLength()).append("_").append(ecce.getScreenId()).toString();
		}
		else {
			return new StringBuffer().append("in5E_").append(ecce.getStartPos()).append("_").append(ecce.getLength()).toString();
		}
	}
		
	/**
	 * Null attributes or a missing "codepage" key give the plain factory. Otherwise the codepage
	 * must be stored as an Integer, and any of the three listed codepages selects the BIDI
	 * factory.
	 */
	public static HTMLElementFactory newInstance(ContextAttributes contextAttributes, Properties widgetSettings){
		HTMLElementFactory implementor = null;
		boolean isBIDI = false;
		if((contextAttributes != null) && 
		   contextAttributes.containsKey("codepage")){
				int codepage = ((Integer)contextAttributes.get("codepage")).intValue();
			    isBIDI = (codepage == 420 || codepage == 424 || codepage == 803);
		}
		implementor = isBIDI ? (HTMLElementFactory)new HatsHTMLElementBIDIFactory(contextAttributes, widgetSettings) : (HTMLElementFactory)new HatsHTMLElementFactory(contextAttributes, widgetSettings);
		return implementor;
	}
	
	/**
	 * Wraps the Hashtable as ContextAttributes and uses the same codepage choice.
	 */
	public static HTMLElementFactory newInstance(Hashtable contextAttributes, Properties widgetSettings){
		return newInstance( ContextAttributes.makeContextAttributes(contextAttributes), widgetSettings);
	}
}
