/*
 * Builds BiDi-aware HTML form elements from host-screen components: text inputs, list and
 * function-key options, radio buttons and valid-values popups. Each builder resolves the text
 * orientation from the context attributes, trying the runtime orientation first and then the
 * screen_orientation attribute, and reads the widget settings keys dir, dirWidget and dirText to
 * decide mirroring and direction. For code page 420, captions and values pass through
 * ArabicDataExchange, which expands lam-alef ligatures, hands the text to the context's
 * HsrBidiServices and optionally swaps symmetric characters and digits. Reorderable text is
 * converted from visual to logical order through the services held since construction, while text
 * with reordering disabled is pinned with a directional override. createPopup reuses
 * createTextInput for its field and links one pick action to each list item.
 */
package com.ibm.hats.transform.html.BIDI;

import com.ibm.hats.transform.BaseTransformationFunctions;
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
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.OptionElement;
import com.ibm.hats.transform.html.PopupElement;
import com.ibm.hats.transform.html.RadioInputElement;
import com.ibm.hats.transform.html.TextAreaElement;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.Hsr5250Attributes;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.ArrayList;
import java.util.Properties;

/**
 *
 * <P>The <code>HTMLElementBIDIFactory</code> is a class providing the BiDi-aware functionality to
 * generate the HTML widgets for a particular transformation.
*/

public class HTMLElementBIDIFactory extends HTMLElementFactory
{
	/** The name of the class */
    public static final String CLASSNAME = "com.ibm.hats.transform.html.HTMLElementBIDIFactory";

    /** Attribute Tail character */
	private static final char ATTR_BIDI_TAIL = (char) 0X200B;

	/** BiDi services taken from the context attributes */
	private HsrBidiServices				hsrBidi				= null;

    /**
     * Construct an HTMLElementBIDIFactory object with a set of context attributes and general properties
     *
     * @param attributes
     *            ContextAttributes containing context attributes for this transformation.
     * @param properties
     *            Properties object containing general properties for this transformation.
     */
    public HTMLElementBIDIFactory(ContextAttributes attributes, Properties properties)
    {
        super(attributes, properties);
        // The superclass keeps the context attributes and properties, and the BiDi services are
        // read once from the same attributes. They may be null, and each later use of hsrBidi
        // checks for null first.
        hsrBidi = attributes.getHsrBidiServices();
    }

    /**
     * Create text input element for this field.
     *
     * @param field
     *            FieldComponentElement containing information for generating the element.
     *
     * @return TextInputElement containing the HTML code required for the text input field.
     */
    public TextInputElement createTextInput(FieldComponentElement field)
    {
        // obtain codePage
        int codePage = super.getContextAttributes().getCodePage();

        // get the plugin attributes
        String runtimeTextOrientation =
                (super.getContextAttributes()).getRuntimeTextOrientation();

        // An empty or null runtime orientation falls back to the screen_orientation context
        // attribute.
        if ((runtimeTextOrientation == null) || (runtimeTextOrientation.equals("")))
        {
            runtimeTextOrientation =
                    (String) (super.getContextAttributes()).get("screen_orientation");
        }

        // If neither source gives a value, ltr is used, so the later equals calls on the
        // orientation cannot fail on null.
        if (runtimeTextOrientation == null)
        {
            // should never be here
            runtimeTextOrientation = "ltr";
        }

        TextInputElement input;
        String myVal = field.getText();
        // The mask flag marks numeric input: numeric-only fields set it, and so do 5250 fields
        // whose extended attributes say digits-only or signed numeric.
        boolean _mask = field.isNumericOnly();
        if (field.getExtendedAttributes() instanceof Hsr5250Attributes)
        {
            Hsr5250Attributes fieldAttrs = (Hsr5250Attributes) field.getExtendedAttributes();
            if (fieldAttrs.isDigitsOnly() || fieldAttrs.isSignedNumeric())
                _mask = true;
        }

        // A dirWidget setting clears the mask even for numeric fields. Such a field then gets an
        // empty alt below, and its TextAreaElement is built with the mask off.
        if (widgetSettings.containsKey("dirWidget")) // this is the case where the widget is an LTR widget
            _mask = false; // but uses DIR for rotation

        // Event scripts are attached only when scripting is enabled and the transformation is not
        // rendered inside the studio. The onChange and onClick handlers set further down are added
        // regardless of this flag.
        boolean addscript =
                !(contextAttributes.isScriptingDisabled() || (contextAttributes instanceof StudioContextAttributes && ((StudioContextAttributes) contextAttributes)
                        .isInStudio()));

        // Three kinds of element are built: Unicode fields get a plain text input, visible
        // non-Unicode fields get the BiDi TextAreaElement, and hidden fields get a password input.
        if (field.isUnicodeField())
        {
            // Create a single-line input text field

            input = new TextInputElement();

            setStyle(input);
            if (addscript)
            {
                input.setOnFocus((new SetFocusFieldAction()).generateScript("javascript", super.getContextAttributes()));
            }

        }
        else if (!field.isHidden())
        {
            // Swap the widget orientation when the field direction and the dirWidget setting differ
            boolean isFieldBiDiWidgetSwap = false;
            // The swap flag is the XOR of the field direction and the dirWidget setting. An RTL
            // field without dirWidget, or an LTR field with it, gives true; an RTL field with
            // dirWidget, or an LTR field without it, gives false.
            if ((field.getIsRTL()) ^ ((widgetSettings != null) && (widgetSettings.containsKey("dirWidget"))))
            {
                isFieldBiDiWidgetSwap = true;
            }

            // The TextAreaElement receives whether the page runs RTL, the numeric mask and the
            // swap flag. Unlike the other two branches, it takes the style overrides directly, or
            // an empty style when there are none.
            input =
                    new TextAreaElement(runtimeTextOrientation.equals("rtl"), _mask, isFieldBiDiWidgetSwap,
                            super.getContextAttributes());

            input.setStyle((super.getStyleOverrides()) != null ? super.getStyleOverrides()
                    : "");

            if (addscript)
            {

                String s = "";

                // The key-press handler and the text area action script are set together, and both
                // sit behind the scripting check.
                s = "keyPress(event)";

                input.setOnKeyPress(s);

                s = (new TextAreaActions()).generateScript("javascript", super.getContextAttributes());

                ((TextAreaElement) input).setTextAreaActions(s);
            }
        }
        else
        {
            // Create a single-line password input field

            input = new TextInputElement();
            input.setType("password");

            setStyle(input);
            if (addscript)
            {
                // Focus handling passes the form ID of this transformation. Key press and key down
                // use the input-specific handlers rather than the text area ones.
                input.setAttribute("onFocus",
                        "setFocusInput(this, '" + contextAttributes.getFormID() + "')");
                input.setOnKeyPress("keyPressInput(event)");
                input.setAttribute("onkeydown", "keyDownInput(event)");
            }
        }

        // The alt text depends on the field kind: a non-breaking-space entity for masked numeric
        // fields, a dot for hidden RTL fields and an empty string otherwise. The mask is tested
        // first, so a hidden RTL numeric field still gets the entity.
        if (_mask)
        {
            input.setAlt("&nbsp;");
        }
        else if (field.isHidden() && field.getIsRTL())
        {
            input.setAlt(".");
        }
        else
        {
            input.setAlt("");
        }

        String val = HTMLWidgetUtilities.htmlEscape(myVal, false);
        // Only code page 420 goes through the Arabic exchange. The two swap settings are unboxed
        // straight from Boolean context attributes, so both must be present for this code page.
        if (codePage == 420)
        {
            boolean _symSwap = ((Boolean) (super.getContextAttributes().get("symmetricSwapping")))
                    .booleanValue();
            boolean _numSwap = ((Boolean) (super.getContextAttributes().get("numericSwapping")))
                    .booleanValue();

            String _orient = null;
            Object obj = super.getContextAttributes().get("arabicOrientation");

            if (obj != null)
            {
                // The orientation attribute is copied into a new String when present and stays
                // null otherwise. With null, ArabicDataExchange orders ligatures by its reverse
                // flag, here true for an ltr page.
                _orient = new String((String) obj);
            }

            // The text is escaped before the Arabic exchange, so the exchange sees entities such
            // as "&lt;" rather than '<'. Symmetric and numeric swapping apply only for RTL
            // orientation.
            val =
                    ArabicDataExchange(val,
                            (runtimeTextOrientation.equals("ltr")), _orient, ((runtimeTextOrientation.equals("rtl") && _symSwap)), ((runtimeTextOrientation.equals("rtl") && _numSwap)),
                            false /* numbers are /not/ reversed due to dir */, super.getContextAttributes());
        }

        input.setName(generateElementName(field));

        // Both the maximum length and the visible size equal the host field length, so a
        // 10-character field yields a 10-character box.
        input.setMaxLength(field.getLength());

        input.setSize(field.getLength());

        // Visible non-Unicode fields keep trailing blanks, so the text area shows the full host
        // content. Unicode and hidden fields are right-trimmed.
        if (!field.isHidden() && !field.isUnicodeField())
        {
            input.setValue(val);
        }
        else
        {
            input.setValue(BaseTransformationFunctions.rightTrimString(val));
        }

        // The change check and the cursor-position click handler are set on every field, whatever
        // the scripting flag. The click handler carries the field's start position on the host
        // screen.
        input.setOnChange((new CheckInputAction()).generateScript("javascript", super
                .getContextAttributes()));

        input.setOnClick((new SetCursorPositionAction(field.getStartPos())).generateScript("javascript",
                super.getContextAttributes()));

        setClass(input, "inputField");

        // Input restrictions apply to 3270 and 5250 fields, and the attribute check applies to
        // 5250 only. Both default to on, and each call returns the element to keep, which is why
        // input is reassigned.
        if (field.is3270() || field.is5250())
        {
            final boolean enableInputRestrictions =
                    CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,
                            "enableInputRestrictions", true);
            if (enableInputRestrictions)
            {
                input = addInputRestrictionsSupport(input, field);
            }

            if (field.is5250())
            {
                final boolean enableCheckAttributes =
                        CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,
                                "enableCheckAttributes", true);
                if (enableCheckAttributes)
                    input = addCheckAttributesSupport(input, field);
            }
        }
        // Stripping underscores runs before trimming spaces. Both are off unless the widget
        // settings enable them, and each also returns the element to keep.
        final boolean stripUnderlinesOnInputs =
                CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,
                        "stripUnderlinesOnInputs", false);
        if (stripUnderlinesOnInputs)
            input = stripUnderscoresFromValue(input);
        final boolean trimSpacesOnInputs =
                CommonScreenFunctions.getSettingProperty_boolean(widgetSettings, "trimSpacesOnInputs", false);
        if (trimSpacesOnInputs)
            input = trimSpacesFromValue(input);
        return input;
    }

    /**
     * Convenience form with dirText false and no context attributes. Ligature expansion still
     * depends on the os.name check, but handleFEData is never reached, because no BiDi services
     * can be looked up without a context.
     */
    public static String ArabicDataExchange(String field, boolean reverse, String aorient, boolean symSwap,
            boolean numSwap)
    {
        return ArabicDataExchange(field, reverse, aorient, symSwap, numSwap, false, null);
    }

    /**
     * Converts Arabic text for exchange: expands lam-alef ligatures, applies the BiDi shaping services and
     * optional symmetric and numeric swapping.
     * 
     * @param dirText
     *            true is text orientation is set by the dir attribute of the HTML element
     */
    public static String ArabicDataExchange(String field, boolean reverse, String aorient, boolean symSwap,
            boolean numSwap, boolean dirText, ContextAttributes contextAttr)
    {

        // Shaping is disabled when the context reports a Linux OS or when the JVM's os.name
        // property contains Linux. In that case ligatures pass through unexpanded and the BiDi
        // services are skipped, but the blank replacement and both swaps still run.
        boolean destroyContextProhibited = false;
        boolean doHBidi = true;

        if (contextAttr != null)
        {
            destroyContextProhibited = contextAttr.isInLinuxOS();
        }

        if ((System.getProperties().get("os.name").toString().indexOf("Linux") > -1) || destroyContextProhibited)
        {
            // Exclude Linux platform
            doHBidi = false;
        }

        // A null or empty input returns an empty string. This happens after the platform check but
        // before any character work.
        if ((field == null) || (field.length() < 1))
            return "";

        char[] buf = (new String(field)).toCharArray();
        boolean orient = reverse;
        boolean _numSwap = numSwap;
        // The ligature order follows the reverse flag unless an arabicOrientation value is given
        // and dirText is false; then the value ltr means alef first and any other value means lam
        // first. With dirText true, the caller's reverse flag always decides.
        if (aorient != null && dirText == false)
        {
            orient = aorient.equals("ltr");
        }

        StringBuffer sret = new StringBuffer("");

        // Start of the lam-alef ligature range 0xFEF5 - 0xFEFC
        final int MAP_START = 0xFEF5;

        // The alef forms that each ligature is split into
        short[] map =
        { (short) 0xFE81,
                (short) 0xFE82,
                (short) 0xFE83,
                (short) 0xFE84,
                (short) 0xFE87,
                (short) 0xFE88,
                (short) 0xFE8D,
                (short) 0xFE8E };

        for (int i = 0; i < buf.length; i++)
        {
            char c = buf[i];
            // Each zero-width space (U+200B) becomes a plain blank. This happens on every
            // platform, even when ligatures are not expanded.
            if (c == ATTR_BIDI_TAIL) // "tail" slips through JS estimation, replace with blank char
            {
                c = ' ';
            }
            // A ligature becomes two characters, looked up by its offset into map. For example,
            // 0xFEF7 gives index 2, so the output is 0xFE83 followed by 0xFEDD when orient is
            // true, or the reverse order when it is false. The string grows by one char for each
            // ligature.
            if (c >= MAP_START && c <= (MAP_START + 0X07) && doHBidi)
            {
                c = (char) (map[c - MAP_START]);

                // Pair the alef with a lam in the order given by the orientation
                if (orient)
                {
                    sret.append(c);
                    sret.append((char) 0xFEDD);
                }
                else
                {
                    sret.append((char) 0xFEDD);
                    sret.append(c);
                }
            }
            else
            {
                sret.append(c);
            }
        }

        String retval = sret.toString();

        if (doHBidi == true)
        {
            // The whole expanded string goes to the services as one char array. The result is read
            // back from that same array, so any conversion has to happen in place and cannot
            // change the length.
            char[] conversion = retval.toCharArray();

            HsrBidiServices hsrBidiServices = contextAttr != null ? contextAttr.getHsrBidiServices() : null;
            if (hsrBidiServices != null)
            {
                hsrBidiServices.handleFEData(conversion);
            }
            retval = new String(conversion);
        }

        // Symmetric swapping runs before numeric swapping. The two touch different characters, so
        // their order does not change the result.
        if (symSwap)
        {
            retval = symSwap(retval);
        }

        if (_numSwap)
        {
            retval = numSwap(retval);
        }

        return retval;
    }

    /**
     * Mirrors paired characters one at a time: ( and ) trade places, and so do < and >. For
     * example, a(b) becomes a)b(. Other characters are left alone, including escaped entities such
     * as &lt;, which contain no bracket.
     */
    public static String symSwap(String s)
    {
        char[] ret = s.toCharArray();
        for (int i = 0; i < ret.length; i++)
        {
            if (ret[i] ==  ')')
            {
                ret[i] = '(';
            }
            else if (ret[i] ==  '(')
            {
                ret[i] =  ')';
            }
            else if (ret[i] ==  '>')
            {
                ret[i] = '<';
            }
            else if (ret[i] ==  '<')
            {
                ret[i] = '>';
            }
        }

        return new String(ret);
    }

    /**
     * Maps between ASCII digits and Arabic-Indic digits by the fixed offset 0x0630. For example,
     * '5' (0x35) becomes 0x0665, and 0x0665 becomes '5'. Running it twice restores the input.
     */
    public static String numSwap(String s)
    {
        char[] ret = s.toCharArray();

        for (int i = 0; i < ret.length; i++)
        {
            if ((ret[i] >= '0') && (ret[i] <= '9'))
            {
                ret[i] += 0X0630;
            }
            else if ((ret[i] >= 0X0660) && (ret[i] <= 0X0669))
            {
                ret[i] -= 0X0630;
            }
        }

        return new String(ret);
    }

    /**
     * This routine adds create optionElement for this option.
     * 
     * @param option
     *            ListItemComponentElement containing information about this option.
     *
     * @param listName
     *            String containing the name of the list.
     */
    public OptionElement createOptionElement(ListItemComponentElement option, String listName)
    {
        // The caption is built by the String overload with this item's reordering flag. The value
        // is converted separately from visual to logical order, and only when reordering is
        // allowed, the item is non-null and BiDi services exist.
        OptionElement ret =
                createOptionElement(this.getCaption(option, listName), option.isDisableReordering());

        String item = option.getItem();
        if (!option.isDisableReordering() && (item != null) && (hsrBidi != null))
        {
            item = hsrBidi.convertVisualToLogical(item, true, true);
        }

        ret.setValue(item);

        if (option.isDefault())
        {
            ret.setSelected(true);
        }

        return ret;
    }

    /**
     * This routine adds create optionElement for this function key option.
     * 
     * @param functionKey
     *            FunctionKeyComponentElement containing information about this function key option.
     *
     * @param listName
     *            String containing the name of the list.
     */
    public OptionElement createOptionElement(FunctionKeyComponentElement functionKey, String listName)
    {
        // Function-key options always have reordering disabled. The value is the key of the first
        // on-select action, so that list must be non-empty and must start with a SendKeyAction, or
        // the get or the cast fails.
        OptionElement ret = createOptionElement(this.getCaption(functionKey, listName), true);
        ret.setValue(((SendKeyAction) functionKey.getOnSelectActions().get(0)).getKey());

        return ret;
    }

    public InputElement createSubmitButton(FieldComponentElement field)
    {
        InputElement submit = super.createSubmitButton(field);
        // The submit button is forced to left-to-right direction, whatever the page orientation.
        submit.appendStyle("direction: ltr");
        return submit;
    }

    /**
     * This routine adds create optionElement for the specified caption.
     * 
     * @param caption
     *            String containing the caption for this list/function option option.
     * @param disableOrder 
     *            boolean to indicate whether re-ordering is diabled for this listItem
     */
    public OptionElement createOptionElement(String caption, boolean disableOrder)
    {
        // get the contextAttributes
        int codePage = super.getContextAttributes().getCodePage();

        String runtimeTextOrientation =
                (super.getContextAttributes()).getRuntimeTextOrientation();

        // Same orientation fallback as in createTextInput: the runtime orientation, then
        // screen_orientation, then ltr.
        if ((runtimeTextOrientation == null) || (runtimeTextOrientation.equals("")))
        {
            runtimeTextOrientation =
                    (String) (super.getContextAttributes()).get("screen_orientation");
        }

        if (runtimeTextOrientation == null)
        {
            // should never be here
            runtimeTextOrientation = "ltr";
        }

        // Behaviour is dependent upon dir attribute

        String disDir="";
                
        if ((widgetSettings.containsKey("dir")) ^ (widgetSettings.containsKey("dirWidget")))
        {
            disDir  = (runtimeTextOrientation.equals("rtl") ? "ltr" : "rtl");
        }
        /**
         * Directional override mark placed before the caption
         */
        String insertionPoint = runtimeTextOrientation.equals("rtl") ? "\u202e" : "\u202d";

        // On code page 420, the swap settings must be present as Booleans. The orientation flip
        // done for dirText also becomes the option's dir attribute at the end; on other code pages
        // dirText leaves the orientation unchanged.
        if (codePage == 420)
        {
            boolean _symSwap =
                    ((Boolean) (super.getContextAttributes().get("symmetricSwapping")))
                            .booleanValue();
            boolean _numSwap =
                    ((Boolean) (super.getContextAttributes().get("numericSwapping")))
                            .booleanValue();
            String _orient =
                    (String) (super.getContextAttributes()).get("arabicOrientation");

            // dirText reverses the orientation
            if ((widgetSettings.containsKey("dirText")))
            {
                runtimeTextOrientation = (runtimeTextOrientation.equals("ltr") ? "rtl" : "ltr");
            }

            // The caption goes through the exchange once.
            caption =
                    ArabicDataExchange(caption, (runtimeTextOrientation.equals("ltr")), _orient,
                            ((runtimeTextOrientation.equals("rtl") && !_symSwap)), ((runtimeTextOrientation.equals("rtl") && _numSwap)),
                            ((widgetSettings.containsKey("dirText"))), super.getContextAttributes());
        }

        // All mirroring takes place here.
        StringBuffer sb =new StringBuffer(caption);
        
        // Non-Arabic RTL captions with reordering disabled are mirrored in the buffer itself, so
        // the dirText reversal below works on the mirrored text. Otherwise sb holds the caption as
        // it came in, or as the exchange returned it on 420.
        if ((codePage != 420) && (runtimeTextOrientation.equals("rtl")) && disableOrder)
        {
            HTMLWidgetUtilities.doSymSwap(sb);
            caption =sb.toString();
        }

        if (widgetSettings.containsKey("dirText"))
        {
            // With dirText, the caption is replaced by the reversed buffer, so the earlier caption
            // assignment is overwritten.
            caption = HTMLWidgetUtilities.reverseWidget(sb, false).toString();
        }
        // Reorderable captions go to logical order and get an LRO mark (0x202D), but only when
        // BiDi services exist; without them the caption gets no mark. Captions with reordering
        // disabled get the override that matches the orientation instead.
        if (!disableOrder)
        {
            if (hsrBidi != null)
            {
                caption = hsrBidi.convertVisualToLogical(caption, true, true, true);
                caption = new StringBuffer().append((char) 0x202D).append(caption).toString();
            }

        }
        else
        {
            caption = new StringBuffer().append(insertionPoint).append(caption).toString();
        }

        // The RTL replacement and escaping come after the mark is added, so the mark ends up in
        // the description too. The option's dir is the orientation, flipped when dirText applies
        // on 420.
        caption = HTMLWidgetUtilities.HandleRTLReplacement(caption, false);
        OptionElement ret = new OptionElement();
        setClass(ret, "option");
        setStyle(ret);
        ret.setDescription(HTMLWidgetUtilities.htmlEscape(caption));
        ret.setDir(runtimeTextOrientation);
        return ret;
    }

    /**
     * This routine adds create radioButton for given FunctionKeyComponentElement.
     * 
     * @param radioButton
     *            FunctionKeyComponentElement containing information about this radio button.
     * 
     * @param caption
     *            String containing the caption of the radio button.
     * 
     * @return RadioInputElement containing the radio button element.
     */

    public RadioInputElement createRadioButton(FunctionKeyComponentElement radioButton, String caption)
    {
        RadioInputElement rb = new RadioInputElement();
        // The function-key radio button passes a null value, so no value is set for it in the
        // helper. Reordering is always disabled for it, so its caption is never converted to
        // logical order.
        caption = getCaption(radioButton, caption);

        // The click script is built from every on-select action of the function key and is not
        // limited by a scripting check.
        rb.setOnClick(ScriptAction.generateScript(radioButton.getOnSelectActions(), "javascript",
                contextAttributes));

        setClass(rb, "radioButton");
        setStyle(rb);

        disableRadioButtonReordering(rb, caption, null, true);

        rb.setDescriptionWrapper(createGenericElement("FONT", "description"));

        return rb;
    }

    public RadioInputElement createRadioButton(ListItemComponentElement radioButton, String caption)
    {

        RadioInputElement rb = new RadioInputElement();
        caption = getCaption(radioButton, caption);
        String value = radioButton.getItem();

        // Focus and change scripts are set here without the scripting check used by
        // createTextInput.
        rb.setOnFocus((new SetFocusFieldAction()).generateScript("javascript",
                contextAttributes));
        rb.setOnChange((new CheckInputAction()).generateScript("javascript",
                contextAttributes));

        if (radioButton.isDefault())
        {
            rb.setChecked(true);
        }

        setClass(rb, "radioButton");
        setStyle(rb);

        // The item's own reordering flag decides whether caption and value are converted or kept
        // as they are.
        disableRadioButtonReordering(rb, caption, value, radioButton.isDisableReordering());

        rb.setDescriptionWrapper(createGenericElement("FONT", "description"));

        return rb;
    }

    public void disableRadioButtonReordering(RadioInputElement rb, String caption, String value, boolean disable_bidi_reordering)
    {
        // Unlike the other builders, there is no ltr default here, so the orientation must resolve
        // from one of the two attributes.
        String runtimeTextOrientation =
                (super.getContextAttributes()).getRuntimeTextOrientation();

        if ((runtimeTextOrientation == null) || (runtimeTextOrientation.equals("")))
        {
            runtimeTextOrientation =
                    (String) (super.getContextAttributes()).get("screen_orientation");
        }

        int codePage = super.getContextAttributes().getCodePage();

        String disDir="";
        if ((widgetSettings.containsKey("dir")) ^ (widgetSettings.containsKey("dirWidget")))             
        {
            disDir = (runtimeTextOrientation.equals("rtl") ? "ltr" : "rtl");
        }
        String startingEmbedding="";
        String endingEmbedding = "";
        // The FONT wrapper forces an RTL override only for RTL pages with reordering disabled;
        // every other case gets an LTR override. The wrapper is chosen before the dirText flip
        // below, so the flip does not change it.
        if ((runtimeTextOrientation.equals("rtl")  && disable_bidi_reordering))
        {
            startingEmbedding = " <FONT STYLE = \"direction: rtl; unicode-bidi: bidi-override\" >";
        }
        else
        {
            startingEmbedding = " <FONT STYLE = \"direction: ltr; unicode-bidi: bidi-override\" >";
        }
        endingEmbedding = "</FONT>";

        if (codePage == 420)
        {
            boolean _symSwap =
                    ((Boolean) (super.getContextAttributes().get("symmetricSwapping")))
                            .booleanValue();
            boolean _numSwap =
                    ((Boolean) (super.getContextAttributes().get("numericSwapping")))
                            .booleanValue();
            String _orient =
                    (String) (super.getContextAttributes()).get("arabicOrientation");

            if (widgetSettings.containsKey("dirText"))
            {
                runtimeTextOrientation = (runtimeTextOrientation.equals("ltr") ? "rtl" : "ltr");
            }

            // On 420, the caption goes through the exchange once. The orientation flipped by
            // dirText gives the reverse flag, and dirText itself is passed so the orientation
            // attribute cannot override that flag.
            caption =
                    ArabicDataExchange(caption, runtimeTextOrientation.equals("ltr"), _orient,
                            ((runtimeTextOrientation.equals("rtl") && !_symSwap)), ((runtimeTextOrientation.equals("rtl") && _numSwap)),
                            ((widgetSettings.containsKey("dirText"))), super.getContextAttributes());
        }

        StringBuffer sb =new StringBuffer(caption);

        // Mirroring changes the buffer in place, so the dirText reversal below starts from the
        // mirrored text.
        if ((codePage != 420) && (runtimeTextOrientation.equals("rtl")) && disable_bidi_reordering)
        {
            HTMLWidgetUtilities.doSymSwap(sb);
            caption=sb.toString();
        }

        if (widgetSettings.containsKey("dirText"))
        {
            caption = HTMLWidgetUtilities.reverseWidget(sb, false).toString();
        }
        // When reordering is allowed and BiDi services exist, both caption and value are converted
        // from visual to logical order. A null value is left alone.
        if (!disable_bidi_reordering)
        {
            if (hsrBidi != null)
            {
                caption = hsrBidi.convertVisualToLogical(caption, true, true, true);

                if (value != null)
                    value = hsrBidi.convertVisualToLogical(value, true, true);
            }
        }

        // Only the caption text is escaped; the FONT tags around it stay markup, so the
        // description is raw HTML.
        caption = startingEmbedding + HTMLWidgetUtilities.htmlEscape(HTMLWidgetUtilities.HandleRTLReplacement(caption,
                false)) + endingEmbedding;
        // The value is set only when non-null, which leaves function-key radio buttons without a
        // value from this method.
        if (value != null)
            rb.setValue(value);

        rb.setDescription(caption);
    }

    /**
     * This routine adds create popup for a given SelectionComponentElement.
     * 
     * @param selection
     *            SelectionComponentElement containing information about this popup.
     * 
     * @return PopupElement containing the popup element.
     */
    public PopupElement createPopup(SelectionComponentElement selection)
    {
        String dir,runtimeTextOrientation;
        boolean nullRuntimeTextOrientation = false;
        int codePage = super.getContextAttributes().getCodePage();
        
        runtimeTextOrientation =
                (super.getContextAttributes()).getRuntimeTextOrientation();
        if ((runtimeTextOrientation == null) || (runtimeTextOrientation.equals("")))
        {
            runtimeTextOrientation =
                    (String) (super.getContextAttributes()).get("screen_orientation");
            // The flag records that the runtime orientation was missing and the screen_orientation
            // fallback was used; it later decides how dir is set.
            nullRuntimeTextOrientation = true;
        }

        if (runtimeTextOrientation == null)
        {
            // should never be here
            runtimeTextOrientation = "ltr";
        }

        PopupElement popup = new PopupElement();

        setClass(popup, "popupWindow");
        setStyle(popup);

        popup.setPopupTable(createGenericElement("table", "popupTable"));

        popup.setPopupTR(createGenericElement("tr", "popupTR"));
        popup.setPopupTH(createGenericElement("th", "popupTH"));
        popup.setPopupTD(createGenericElement("td", "popupTD"));

        // The popup's input is built by createTextInput, so it gets the same BiDi handling. Its
        // name supplies the popup ID and the target of every pick action.
        TextInputElement field = createTextInput(selection.getField());

        popup.setField(field);
        popup.setId(getValidValuesPopupId(field.getName()));

        ButtonElement launcher = new ButtonElement();
        // The launcher and the closer both call scripts keyed by the popup ID, so that ID must be
        // set before either is built.
        launcher.setOnClick("javascript:"
                + (new ValidValuesPopupOpenAction(popup.getId())).generateScript("javascript",
                        super.getContextAttributes()));
        launcher.setValue("Values");
        setClass(launcher, "imageLink");
        setStyle(launcher);

        popup.setPopupLauncher(launcher);

        LinkElement closer = new LinkElement();
        closer.setHref("javascript:"
                + (new ValidValuesPopupCloseAction(popup.getId())).generateScript("javascript",
                        super.getContextAttributes()));
        closer.setContent("close");
        setClass(closer, "link");
        setStyle(closer);

        popup.setPopupCloser(closer);

        // dir starts as the orientation, and the XOR of dir and dirWidget flips it as in the other
        // builders. Otherwise, after a fallback, any value other than rtl, such as RTL in
        // capitals, becomes ltr.
        dir = runtimeTextOrientation;
        if ((widgetSettings.containsKey("dir")) ^ (widgetSettings.containsKey("dirWidget")))
        {
            dir =   (runtimeTextOrientation.equals("rtl") ? "ltr" : "rtl");
        }
        else
        if (nullRuntimeTextOrientation)
        {
            if (runtimeTextOrientation.equals("rtl"))
            {
                dir = "rtl";
            }
            else
            {
                dir = "ltr";
            }
        }
        popup.setDir(dir);

        ArrayList contents = popup.getOptions();
        ComponentElementList listItems = selection.getListItems();
        // orientation is set from runtimeTextOrientation, and the dirText branch below always sets
        // it to the same flipped value. So every option sees the same orientation.
        String orientation = runtimeTextOrientation;

        for (int i = 0; i < listItems.getElementCount(); i++)
        {

            ListItemComponentElement option = (ListItemComponentElement) listItems.getElement(i);

            String caption = option.getDescription();
            String value = option.getItem();

            // Behaviour is dependent upon dir attribute

            if (option.isDisableReordering())
            {
                String firstChar = "";

                // Options with reordering disabled are prefixed with RLO (U+202E) on RTL pages or
                // LRO (U+202D) otherwise. The value gets the same prefix only when it is non-null.
                firstChar = (runtimeTextOrientation.equals("rtl") ? "\u202e" : "\u202d");

                StringBuffer _caption = new StringBuffer(caption);
                // A null value stays null; only a non-null value is processed. Items
                // without reordering disabled use their caption and value as they are.
                StringBuffer _value = new StringBuffer(value != null ? value : "");

                // Only the caption is mirrored for non-Arabic RTL pages; the value keeps its
                // characters.
                if ((codePage != 420) && (runtimeTextOrientation.equals("rtl")))
                {
                    HTMLWidgetUtilities.doSymSwap(_caption);
                }
                // dirText reverses both: the caption through reverseWidget, and the value
                // character by character, so a value AB1 becomes 1BA.
                if (widgetSettings.containsKey("dirText"))
                {
                    _caption = HTMLWidgetUtilities.reverseWidget(_caption, false);
                   _value = _value.reverse();
                }
                if (codePage == 420)
                {
                    boolean _symSwap =
                            ((Boolean) (super.getContextAttributes().get("symmetricSwapping")))
                                    .booleanValue();
                    boolean _numSwap =
                            ((Boolean) (super.getContextAttributes().get("numericSwapping")))
                                    .booleanValue();
                    String _orient =
                            (String) (super.getContextAttributes()).get("arabicOrientation");

                    if (widgetSettings.containsKey("dirText"))
                    {
                        orientation = (runtimeTextOrientation.equals("ltr") ? "rtl" : "ltr");
                    }

                    // On 420, caption and value each go through the exchange once, after the
                    // mirroring and reversal above. The prefix is added to the exchanged text, so
                    // the mark itself is never processed.
                    if (value != null) value = firstChar + ArabicDataExchange( _value.toString(), orientation.equals("ltr"), _orient,
                            (orientation.equals("rtl") && !_symSwap), (orientation.equals("rtl") && _numSwap),
                            widgetSettings.containsKey("dirText"), super.getContextAttributes());
                    caption =firstChar+ ArabicDataExchange(_caption.toString(), orientation.equals("ltr"), _orient,
                            (orientation.equals("rtl") && !_symSwap), (orientation.equals("rtl") && _numSwap),
                            widgetSettings.containsKey("dirText"), super.getContextAttributes());
                }
                else
                {
                    // Outside 420, the prefix goes directly onto the possibly mirrored or reversed
                    // caption and value.
                    caption = firstChar + _caption.toString();
                    if (value != null) value = firstChar + _value.toString();
                }
            }

            // Each option becomes a link whose pick action targets the popup's field with the
            // option's value. The value may be null for items without one.
            LinkElement link = new LinkElement();
            link.setHref("javascript:"
                    + (new ValidValuesPopupPickAction(field.getName(), value)).generateScript("javascript",
                            super.getContextAttributes()));
            link.setContent(caption);
            setClass(link, "itemLink");
            setStyle(link);

            contents.add(link);
        }

        return popup;
    }

}
