package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.widgets.DropdownWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * SwtDropdownWidget extends SwtInputWidget.
 * This widget renders a dropdown for an input field and can be set to
 * submit the value on selection.
 */
public class SwtDropdownWidget extends SwtInputWidget implements SwtRenderer, IContextDependent
{

    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    private static Properties defaults = new Properties();
    static
    {
        defaults.put("useGlobalVariable", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("valueVariable", ""); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("captionVariable", ""); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("useString", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("useHints", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("stringListItems", ""); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("sharedGVs", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("captionSource", "COMPONENT"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("caption", ""); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("autoSubmitOnSelect", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("autoSubmitKey", "[enter]"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("showSubmitButton", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("size", "5"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("captionType", "DESCRIPTION"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("overrideFont", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("font", "(default)-(default)-(default)"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("overrideColor", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("foregroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$ 
        defaults.put("backgroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Shorthand to get value of the sharedGVs property.
     */
    protected boolean sharedGVs;

    /**
     * A Hashtable of global variables that we may query (used for
     * dynamic lists, captions, filtering selected values, etc.)
     */
    protected Hashtable globalVariables;

    /**
     * Where to get the caption to use to attach to each dropdown item.
     * Can be: COMPONENT or VALUE.
     */
    protected String captionSource;

    /**
     * Custom caption for each item.
     */
    protected String caption;

    /**
     * The captionType passed to the element factory when creating the dropdown
     */
    protected String captionType;

    /**
     * Submit automatically if something was selected
     */
    protected boolean autoSubmit;

    /**
     * Show the submit button at all
     */
    protected boolean showSubmit;

    /**
     * Action key sent by the submit button
     */
    protected String autoSubmitKey;

    /**
     * Number of visible items in the dropdown list
     */
    protected int size;

    /**
     * Constructor for SwtDropdownWidget
     * @param componentElements - the component elements to render
     * @param settings - the widget settings
     */
    public SwtDropdownWidget(ComponentElement[] componentElements, Properties settings)
    {
        super(componentElements, settings);
        // Initialize the default submit button caption from the resource bundle
        String caption = defaults.getProperty("submitButtonCaption"); //$NON-NLS-1$
        // The button caption default is filled in lazily on first construction and stored in the
        // shared static defaults, so the resource bundle is read only once and every later
        // instance sees the same caption.
        if (caption == null)
        {
            // A missing bundle or key throws here, which makes the constructor fail rather than
            // leaving the caption default unset.
            ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget"); //$NON-NLS-1$
            defaults.put("submitButtonCaption", bundle.getString("SUBMIT_BUTTON")); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Main method for drawing the SwtDropdownWidget.
     * @param parent - the parent Swt Composite
     */
    public Control[] drawSwt(Composite parent)
    {
        // The sharedGVs setting decides which context attribute supplies the global variables, so
        // it has to be read before globalVariables is assigned on the next line.
        sharedGVs = CommonScreenFunctions.getSettingProperty_boolean(settings, "sharedGVs", false); //$NON-NLS-1$
        // Every per-draw field is refreshed from the settings here, before super.drawSwt, because
        // the inherited drawing calls back into createControls, createInputControl and
        // createLayout, and those read these fields.
        globalVariables = (Hashtable) getContextAttribute(sharedGVs ? "sharedGlobalVariables" : "globalVariables"); //$NON-NLS-1$ //$NON-NLS-2$
        captionSource = settings.getProperty("captionSource", defaults.getProperty("captionSource")); //$NON-NLS-1$ //$NON-NLS-2$
        // The caption is reset on every draw, so a value from an earlier draw never carries over.
        caption = null;
        captionType = settings.getProperty("captionType", defaults.getProperty("captionType")); //$NON-NLS-1$ //$NON-NLS-2$
        autoSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings, "autoSubmitOnSelect", false); //$NON-NLS-1$
        showSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings, "showSubmitButton", false); //$NON-NLS-1$
        autoSubmitKey = settings.getProperty("autoSubmitKey", defaults.getProperty("autoSubmitKey")); //$NON-NLS-1$ //$NON-NLS-2$
        // The fallback is the default "5" parsed to an int, so when no size is set the dropdown
        // shows 5 visible items.
        size = CommonScreenFunctions.getSettingProperty_int(
            settings,
            "size",
            DropdownWidget.parseInt(defaults.getProperty("size"))); //$NON-NLS-1$ //$NON-NLS-2$

        return super.drawSwt(parent);
    }


    /**
     * Creates the label and input controls for this widget.
     * Appends a submit button if one is to be shown.
     * @param parent           The parent composite
     * @param ice             The widget component element
     * @param createLabel      Flag for creating label
     * @return                 Controls created for this component
     */
    protected Control[] createControls(
        Composite parent,
        InputComponentElement ice,
        boolean createLabel)
    {
        Control[] ret = super.createControls(parent, ice, createLabel);
        // The button is added only when it is requested and auto-submit is off, because with
        // auto-submit a selection already submits. A null result from super is passed through
        // unchanged.
        if (showSubmit
            && !autoSubmit
            && ret != null)
        {
            // The submit button is described by a bare field element that carries only the caption
            // text and the action key.
            FieldComponentElement submit = new FieldComponentElement();
            String buttonCaption =
                settings.getProperty("submitButtonCaption", defaults.getProperty("submitButtonCaption")); //$NON-NLS-1$ //$NON-NLS-2$
            // An empty caption is skipped so the button keeps whatever text the element factory
            // gives it by default.
            if (buttonCaption != null
                && !buttonCaption.equals("")) //$NON-NLS-1$
                submit.setText(buttonCaption);
            submit.setActionKey(autoSubmitKey);
            Control submitButton = super.elementFactory.createSubmitButton(parent, submit);
            // The array is grown by one and the button goes in the last slot, keeping the order
            // label, input, button. This order has to match the extra column added in
            // createLayout.
            Control[] t = new Control[ret.length + 1];
            System.arraycopy(ret, 0, t, 0, ret.length);
            t[t.length - 1] = submitButton;
            ret = t;
        }
        return ret;
    }

    /**
     * Creates the input Control for this widget.
     * @param parent           The parent composite
     * @param ice             The widget component element
     * @return                 The dropdown control
     */
    protected Control createInputControl(Composite parent, InputComponentElement ice)
    {
        return createDropdown(parent, ice);
    }


    /**
     * Creates the drop down for this widget.
     *
     * @param parent           The parent composite
     * @param ice             The widget component element
     * @return                    The combo
     */
    protected Control createDropdown(Composite parent, InputComponentElement ice)
    {
        // A null element yields no control, and the cast and setVisibleItemCount below are never
        // reached.
        if (ice == null)
            return null;

        // For a bidirectional code page the element description is transformed in place before the
        // list items are built from it.
        if (SwtElementFactory.isBiDi(contextAttributes.getCodePage()))
            HTMLWidgetUtilities.bidiTransformWidgetDescription(ice, settings, contextAttributes);

        // The list items come from the field text, the settings, the current global variables and
        // the field hints, so globalVariables has to be set by drawSwt first.
        SelectionComponentElement sel =
            new SelectionComponentElement(
                ice,
                DropdownWidget.createListItems(ice.getText(), settings, globalVariables, ice.getHints()));

        // The cast assumes the factory returns a Combo for a dropdown; any other control type
        // would throw ClassCastException here.
        Combo combo = (Combo) super.elementFactory.createDropdown(parent, sel, ice, captionType, autoSubmit);
        combo.setVisibleItemCount(size);
        return combo;
    }
    
    /**
     * Returns the length of the longest item in the combo, or 0 if the combo
     * is null or disposed.
     */
    protected int calculateLongestedString(Combo combo) {
    	// Lengths are measured in chars, not pixels. For items "A" and "ABC" the result is 3.
    	int ret = 0;
    	if (combo != null && !combo.isDisposed()) {
    		String[] items = combo.getItems();
    		for (int i=0; i<items.length; i++) {
    			ret = Math.max(items[i].length(), ret);
    		}
    	}
    	return ret;
    }
    


    /**
     * Creates the page layout for this widget.
     * First, gets the default layout for a component, and then
     * adjusts for columns per row and a submit button, if required.
     *
     * @param  createLabels   Flag for allowing labels
     * @return                The grid layout
     */
    protected Layout createLayout(boolean createLabels)
    {
        GridLayout layout = (GridLayout) super.createLayout(createLabels);
        // The condition is the same as in createControls, so an extra column is added exactly when
        // a submit button is appended.
        if (showSubmit
            && !autoSubmit)
        {
            // One column is added per component in a row. With columnsPerRow 2, a base of 4
            // columns becomes 6.
            int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, "columnsPerRow", 1); //$NON-NLS-1$
            layout.numColumns += columnsPerRow;
        }
        return layout;
    }

    /**
     * Returns the custom properties, with their captions, for this widget.
     */
    public java.util.Vector getCustomProperties(int iPageNumber, Properties properties, java.util.ResourceBundle bundle)
    {
        // Logging errors are swallowed so that a missing or wrong hsrLogger never stops the
        // properties from being returned.
        if (com.ibm.hats.transform.context.ContextAttributes.anyLogging)
        {
            try
            {
                ((Logger) contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.Widget", "getCustomProperties", new Object[] { new Integer(iPageNumber), properties, bundle }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            catch (Exception e)
            {
            }
        }

        Vector v = new Vector();

        HCustomProperty c;
        String newdoc;

        c = HCustomProperty.new_Boolean(
            "useGlobalVariable", //$NON-NLS-1$
            bundle.getString("FILL_FROM_GLOBAL_VARIABLE"), //$NON-NLS-1$
            false,
            null,
            "com.ibm.hats.doc.hats1345"); //$NON-NLS-1$
        v.add(c);

        c = HCustomProperty.new_String(
            "valueVariable", //$NON-NLS-1$
            bundle.getString("TEXT_WIDGET_GV_FOR_VALUES"), //$NON-NLS-1$
            false,
            null,
            "", //$NON-NLS-1$
            null,
            "com.ibm.hats.doc.hats1346"); //$NON-NLS-1$
        // setParent ties this property to useGlobalVariable, which groups it under that option in
        // the property editor.
        c.setParent("useGlobalVariable"); //$NON-NLS-1$
        v.add(c);
        
        c = HCustomProperty.new_Boolean(
                "sharedGVs", //$NON-NLS-1$
                bundle.getString("SHARED_GLOBAL_VARIABLE"), //$NON-NLS-1$
                false,
                null,
                "com.ibm.hats.doc.hats2888"); //$NON-NLS-1$
            c.setParent("useGlobalVariable"); //$NON-NLS-1$
            v.add(c);

        c = HCustomProperty.new_String(
            "captionVariable", //$NON-NLS-1$
            bundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"), //$NON-NLS-1$
            false,
            null,
            "", //$NON-NLS-1$
            null,
            "com.ibm.hats.doc.hats1347"); //$NON-NLS-1$
        c.setParent("useGlobalVariable"); //$NON-NLS-1$
        v.add(c);

        c = HCustomProperty.new_Boolean(
            "useString", //$NON-NLS-1$
            bundle.getString("FILL_FROM_STRING2"), //$NON-NLS-1$
            false,
            null,
            "com.ibm.hats.doc.hats1348"); //$NON-NLS-1$
        v.add(c);

        c = HCustomProperty.new_String(
            "stringListItems", //$NON-NLS-1$
            bundle.getString("TEXT_WIDGET_LIST_ITEMS"), //$NON-NLS-1$
            false,
            null,
            "", //$NON-NLS-1$
            null,
            "com.ibm.hats.doc.hats1349"); //$NON-NLS-1$
        c.setParent("useString"); //$NON-NLS-1$
        v.add(c);

        c = HCustomProperty.new_Boolean(
            "useHints", //$NON-NLS-1$
            bundle.getString("FILL_FROM_HINTS"), //$NON-NLS-1$
            false,
            null,
            "com.ibm.hats.doc.hats1350"); //$NON-NLS-1$
        v.add(c);

        // SEPARATOR

        v.add(HCustomProperty.new_Separator());

        c = HCustomProperty.new_Enumeration(
            "captionSource", //$NON-NLS-1$
            bundle.getString("CAPTION_SOURCE3"), //$NON-NLS-1$
            false,
            new String[] { bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM")}, //$NON-NLS-1$ //$NON-NLS-2$
            new String[] { "COMPONENT", "VALUE"}, //$NON-NLS-1$ //$NON-NLS-2$
            defaults.getProperty("captionSource"), //$NON-NLS-1$
            null,
            "com.ibm.hats.doc.hats1264"); //$NON-NLS-1$
        v.add(c);

        c = HCustomProperty.new_String(
            "caption", //$NON-NLS-1$
            bundle.getString("CUSTOM_CAPTION"), //$NON-NLS-1$
            false,
            null,
            defaults.getProperty("caption"), //$NON-NLS-1$
            null,
            "com.ibm.hats.doc.hats1353"); //$NON-NLS-1$
        c.setParent("captionSource"); //$NON-NLS-1$
        // The custom caption field is enabled only when captionSource is VALUE.
        c.setChildEnablementValues(new String[] { "VALUE" }); //$NON-NLS-1$
        v.add(c);

        c = HCustomProperty.new_IntGreaterZero(
            "columnsPerRow", //$NON-NLS-1$
            bundle.getString("NUMBER_COLUMNS_PER_ROW"), //$NON-NLS-1$
            false,
            1,
            null,
            "com.ibm.hats.doc.hats1354"); //$NON-NLS-1$
        v.add(c);

        // SEPARATOR

        v.add(HCustomProperty.new_Separator());

        // The reverse-parent boolean is paired with showSubmitButton below. The submit button
        // options only apply when auto-submit is off, which matches the drawing logic.
        c = HCustomProperty.new_ReverseParentBoolean(
            "autoSubmitOnSelect", //$NON-NLS-1$
            bundle.getString("AUTO_SUBMIT_ON_SELECT2"), //$NON-NLS-1$
            false,
            null,
            "com.ibm.hats.doc.hats1358"); //$NON-NLS-1$
        v.add(c);

        c = HCustomProperty.new_Boolean(
            "showSubmitButton", //$NON-NLS-1$
            bundle.getString("SHOW_SUBMIT_BUTTON"), //$NON-NLS-1$
            false,
            null,
            "com.ibm.hats.doc.hats1359"); //$NON-NLS-1$
        c.setParent("autoSubmitOnSelect"); //$NON-NLS-1$
        // The button option is not indented even though it is a child property, so it appears
        // beside the auto-submit option rather than under it.
        c.setIndentUnderParent(false);
        v.add(c);

        c = HCustomProperty.new_String(
            "submitButtonCaption", //$NON-NLS-1$
            bundle.getString("SUBMIT_BUTTON_CAPTION2"), //$NON-NLS-1$
            false,
            new String[] { bundle.getString("SUBMIT_BUTTON"), bundle.getString("GO_BUTTON")}, //$NON-NLS-1$ //$NON-NLS-2$
            defaults.getProperty("submitButtonCaption"), //$NON-NLS-1$
            null,
            "com.ibm.hats.doc.hats1243"); //$NON-NLS-1$
        c.setParent("showSubmitButton"); //$NON-NLS-1$
        v.add(c);

        // SEPARATOR
        v.add(HCustomProperty.new_Separator());

        // Font for entry field
        newdoc = "com.ibm.hats.doc.hats4744"; //$NON-NLS-1$
        c =
            HCustomProperty.new_Boolean(
                "overrideFont", //$NON-NLS-1$
                bundle.getString("OVERRIDE_FONT"), //$NON-NLS-1$
                false,
                null,
                newdoc);
        v.add(c);
        newdoc = "com.ibm.hats.doc.hats4745"; //$NON-NLS-1$
        c =
            new HCustomProperty(
                "font", //$NON-NLS-1$
                20,
                bundle.getString("FONT_LABEL"), //$NON-NLS-1$
                false,
                null,
                null,
                defaults.getProperty("font"), //$NON-NLS-1$
                null,
                newdoc);
        c.setParent("overrideFont"); //$NON-NLS-1$
        v.add(c);

        // Color for entry field
        newdoc = "com.ibm.hats.doc.hats4748"; //$NON-NLS-1$
        c =
            HCustomProperty.new_Boolean(
                "overrideColor", //$NON-NLS-1$
                bundle.getString("OVERRIDE_COLOR"), //$NON-NLS-1$
                false,
                null,
                newdoc);
        v.add(c);
        newdoc = "com.ibm.hats.doc.hats4749"; //$NON-NLS-1$
        c =
            HCustomProperty.new_Color(
                "foregroundColor", //$NON-NLS-1$
                bundle.getString("FOREGROUND_COLOR_LABEL"), //$NON-NLS-1$
                false,
                defaults.getProperty("foregroundColor"), //$NON-NLS-1$
                null,
                newdoc);
        c.setParent("overrideColor"); //$NON-NLS-1$
        v.add(c);
        newdoc = "com.ibm.hats.doc.hats4750"; //$NON-NLS-1$
        c =
            HCustomProperty.new_Color(
                "backgroundColor", //$NON-NLS-1$
                bundle.getString("BACKGROUND_COLOR_LABEL"), //$NON-NLS-1$
                false,
                defaults.getProperty("backgroundColor"), //$NON-NLS-1$
                null,
                newdoc);
        c.setParent("overrideColor"); //$NON-NLS-1$
        v.add(c);
        
        if (com.ibm.hats.transform.context.ContextAttributes.anyLogging)
        {
            try
            {
                ((Logger) contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget", "getCustomProperties", v); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            catch (Exception e)
            {
            }
        }
        return v;
    }

    /**
     * Returns defaults for the following properties:
     * captionSource, caption, captionType, columnsPerRow, autoSubmitOnSelect,
     * autoSubmitKey, showSubmitButton, size
     */
    public Properties getDefaultValues(int iPageNumber)
    {
        // The shared static Properties is returned directly. Any change a caller makes to it
        // affects every instance of this widget.
        return defaults;
    }

    /**
     * Restrict what properties are allowed based on context attributes.
     */
    public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes)
    {
        boolean ret = super.isPropertyAllowed(name, contextAttributes);
        if (ret)
        {
            // it is allowed by SwtInputWidget
            DropdownWidget ddWidget = new DropdownWidget(null, null);
            ret = ddWidget.isPropertyAllowed(name, contextAttributes);
        }
        return ret;
    }
}
