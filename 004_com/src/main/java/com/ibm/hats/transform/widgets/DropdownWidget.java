/*
 * Renders each input component element as an HTML select dropdown, filling its options from a
 * semicolon-separated string setting, a pair of global variables and the component's hints,
 * appended in that order. drawHTML creates an HTMLElementFactory from the context attributes and
 * settings. For each element it calls createListItems, wraps the result in a
 * SelectionComponentElement, writes a caption and renders the select, inside a table when there
 * are two or more elements. The static defaults table supplies fallback setting values, and
 * getCustomProperties describes the same keys for a property editor. isPropertyAllowed reports the
 * hints source as not allowed in a wizard unless the component class matches a specific hints
 * component class.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.SelectElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class DropdownWidget extends Widget implements HTMLRenderer, IContextDependent
{
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.DropdownWidget";

    /**
     * Replaced on every drawHTML call and used only inside it, so between calls it holds the
     * factory from the most recent render.
     */
    private HTMLElementFactory htmlElementFactory = null;

    public static final String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable";

    public static final String PROPERTY_VALUE_VARIABLE = "valueVariable";

    public static final String PROPERTY_CAPTION_VARIABLE = "captionVariable";

    public static final String PROPERTY_SOURCE_STRING = "useString";

    public static final String PROPERTY_SOURCE_HINTS = "useHints";

    public static final String PROPERTY_LIST_ITEMS = "stringListItems";

    public static final String PROPERTY_SHARED_GVS = "sharedGVs";

    public static final String PROPERTY_SIZE = "size";

    /**
     * getDefaultValues returns this same static object, so a caller that changes it changes the
     * defaults seen by every instance.
     */
    public static Properties defaults = new Properties();

    static
    {
        defaults.put(PROPERTY_SOURCE_VARIABLE, "false");
        defaults.put(PROPERTY_VALUE_VARIABLE, "");
        defaults.put(PROPERTY_CAPTION_VARIABLE, "");
        // The string and hints sources default to on and the global-variable source to off, but
        // createListItems falls back to false for all three when a key is missing from the
        // settings it receives.
        defaults.put(PROPERTY_SOURCE_STRING, "true");
        defaults.put(PROPERTY_SOURCE_HINTS, "true");
        defaults.put(PROPERTY_LIST_ITEMS, "");
        defaults.put(PROPERTY_SHARED_GVS, "false");

        defaults.put("columnsPerRow", "1");
        defaults.put("captionSource", "COMPONENT");
        defaults.put("caption", "");
        defaults.put("autoSubmitOnSelect", "false");
        defaults.put("captionType", "DESCRIPTION");
        defaults.put(PROPERTY_SIZE, "1");

        // Each style-class entry is keyed by the property name derived from the short class name;
        // table, label, dropdown and option get a default style, while the row and cell classes
        // default to empty.
        String sClass;
        sClass = "table";
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName(sClass),
                HTMLWidgetUtilities.getDefaultElementStyle(sClass));
        sClass = "tableRow";
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName(sClass), "");
        sClass = "tableCell";
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName(sClass), "");
        sClass = "tableCaptionCell";
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName(sClass), "");

        sClass = "label";
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName(sClass),
                HTMLWidgetUtilities.getDefaultElementStyle(sClass));
        sClass = "dropdown";
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName(sClass),
                HTMLWidgetUtilities.getDefaultElementStyle(sClass));
        sClass = "option";
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName(sClass),
                HTMLWidgetUtilities.getDefaultElementStyle(sClass));
        defaults.put("style", "");
    }

    public DropdownWidget(ComponentElement[] componentElements, Properties settings)
    {
        super(componentElements, settings);
    }

    /**
     * With a single element the dropdown is written inline; two or more are laid out in a table.
     */
    protected boolean renderTable()
    {
        return componentElements.length > 1;
    }

    public StringBuffer drawHTML()
    {
        // Null or empty input returns an empty buffer before any factory is created.
        if (componentElements == null || componentElements.length == 0)
            return new StringBuffer();

        htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);

        // CSS overrides and the inline style from settings are set on the factory before any
        // element is created from it, since every element below comes from this factory.
        htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
        htmlElementFactory.setStyleOverrides(settings.getProperty("style"));

        // sharedGVs picks which context attribute supplies the global variable table; if that
        // attribute is absent, globalVariables is null and createListItems skips the
        // global-variable source.
        boolean sharedGVs = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHARED_GVS, false);
        Hashtable globalVariables = (Hashtable) getContextAttribute(sharedGVs ? "sharedGlobalVariables" : "globalVariables");

        StringBuffer buffer = new StringBuffer(256);

        String caption;
        String captionSource = settings.getProperty("captionSource", defaults.getProperty("captionSource"));

        // Only decides where a new row start tag is written inside the table.
        int columnsPerRow = CommonFunctions.getSettingProperty_int(settings, "columnsPerRow", 1);

        String captionType = settings.getProperty("captionType", defaults.getProperty("captionType"));

        final boolean autoSubmit = CommonFunctions.getSettingProperty_boolean(settings, "autoSubmitOnSelect", false);
        final int size = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SIZE, 1);

        boolean renderTable = renderTable();
        HTMLElement table = null;
        HTMLElement td = null;
        HTMLElement tr = null;
        HTMLElement labeltd = null;

        // The row and cell elements are created once, and their start tags are rendered again for
        // each element that needs them.
        if (renderTable)
        {
            table = htmlElementFactory.createGenericElement("table", "table");

            insertDir(table);

            tr = htmlElementFactory.createGenericElement("tr", "tableRow");
            labeltd = htmlElementFactory.createGenericElement("td", "tableCaptionCell");
            td = htmlElementFactory.createGenericElement("td", "tableCell");

            table.render(buffer);
        }

        for (int i = 0; i < componentElements.length; i++)
        {
            // Any element that is not an InputComponentElement throws ClassCastException here; its
            // text is the current value that createListItems compares to mark the default option.
            InputComponentElement ice = (InputComponentElement) componentElements[i];
            SelectionComponentElement sel = new SelectionComponentElement(ice, createListItems(ice.getText(), settings, globalVariables, ice.getHints()));

            // get caption
            if (captionSource.equals("COMPONENT"))
            {
                caption = convertBidi(ice.getCaption());
            }
            else
            {
                caption = settings.getProperty("caption", defaults.getProperty("caption"));
            }

            if (renderTable)
            {
                // A row starts before element 0 and before every columnsPerRow-th element after
                // it: with columnsPerRow 3 and five elements, rows start at i=0 and i=3. A value
                // of 0 passes i==0 but computes i % 0 at i=1 and throws ArithmeticException.
                if (columnsPerRow == 1 || i == 0 || (i % columnsPerRow == 0))
                {
                    tr.render(buffer);
                }
                labeltd.render(buffer);
            }

            HTMLWidgetUtilities.renderCaption(caption, htmlElementFactory, buffer);

            if (renderTable)
            {
                td.render(buffer);
            }
            else
            {
                // Outside a table, a non-empty caption is separated from its dropdown by a
                // non-breaking space.
                if (caption != null && !caption.equals(""))
                {
                    buffer.append("&nbsp;");
                }
            }

            // Render the Dropdown
            SelectElement selector = htmlElementFactory.createDropdown(sel, captionType);

            // The change handler keeps any script the select already has and then runs the
            // generated script that sends the field's action key, both combined into one
            // javascript action.
            if (autoSubmit)
            {
                SendKeyAction ska = new SendKeyAction(sel.getField().getActionKey());
                selector.setOnChange(ScriptAction.combineScriptActions("javascript",
                        selector.getOnChange(),
                        ska.generateScript("javascript",
                                contextAttributes)));
            }

            // A size of 1 or less leaves the size attribute unset, giving a one-line dropdown; a
            // larger value makes the select show that many rows.
            if (size > 1)
            {
                selector.setSize(size);
            }

            // Called before the select start tag is rendered, so anything it appends to the buffer
            // comes ahead of the select.
            HTMLWidgetUtilities.makeAccessible(selector, caption, htmlElementFactory, contextAttributes, buffer);

            selector.render(buffer);
            selector.renderEndTag(buffer);

            // Outside a table, consecutive dropdowns are separated by a <br>, and none follows the
            // last one.
            if (!renderTable)
            {
                if (i < componentElements.length - 1)
                {
                    // add break after selector.
                    buffer.append("<br>");
                }
            }
        }

        // Only the table's end tag is written here.
        if (renderTable)
        {
            table.renderEndTag(buffer);

        }

        return buffer;
    }

    /**
     * Items from all enabled sources go into one list, with no check for duplicates across
     * sources. defaultValue must be non-null because it is trimmed. In the string and
     * global-variable sources, every item whose value matches the trimmed defaultValue, ignoring
     * case, is marked as default, so more than one item can be marked. Hint items are not checked.
     */
    public static ComponentElementList createListItems(String defaultValue, Properties settings, Hashtable globalVariables, ComponentElementList hints)
    {
        boolean useGlobalVariableForList = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SOURCE_VARIABLE, false);
        boolean useStringForList = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SOURCE_STRING, false);
        boolean useHintsForList = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SOURCE_HINTS, false);
        String valueVariable = settings.getProperty(PROPERTY_VALUE_VARIABLE);
        String captionVariable = settings.getProperty(PROPERTY_CAPTION_VARIABLE);
        String stringListItems = settings.getProperty(PROPERTY_LIST_ITEMS);

        ComponentElementList cel = new ComponentElementList();
        if (useStringForList && stringListItems != null)
        {
            // StringTokenizer skips empty tokens, so "A;;B" yields two items. A token is either a
            // bare value or caption=value split at the first "=": "Yes=Y;No=N" gives caption Yes
            // with value Y and caption No with value N, and "A=B=C" gives caption A with value
            // B=C.
            StringTokenizer st = new StringTokenizer(stringListItems, ";");
            while (st.hasMoreTokens())
            {
                String desc = st.nextToken();
                String value = desc;

                if (desc.indexOf("=") != -1)
                {
                    value = desc.substring(desc.indexOf("=") + 1, desc.length());
                    desc = desc.substring(0, desc.indexOf("="));
                }

                // The caption text fills both of the last two constructor arguments.
                ListItemComponentElement item = new ListItemComponentElement(value, desc, desc);
                item.setDisableReordering(false); // set to false for a dropdown
                //since its ok for it to reorder
                if (defaultValue.trim().equalsIgnoreCase(value))
                {
                    item.setIsDefault(true);
                }

                cel.addElement(item);
            }
        }

        if (useGlobalVariableForList)
        {
            // The value variable sets how many items there are, and the caption variable supplies
            // a caption for each index. When there is no caption variable, or it is shorter, the
            // value itself is used: values [A,B,C] with captions [Alpha] give captions Alpha, B,
            // C.
            if (useGlobalVariableForList && valueVariable != null && globalVariables != null)
            {
                IGlobalVariable valueGV = (IGlobalVariable) globalVariables.get(valueVariable);
                if (valueGV != null)
                {
                    IGlobalVariable captionGV = null;
                    if (captionVariable != null)
                    {
                        captionGV = (IGlobalVariable) globalVariables.get(captionVariable);
                    }
                    for (int i = 0; i < valueGV.size(); i++)
                    {
                        // Entries are cast to String, so a non-String entry throws
                        // ClassCastException here, while the default check below compares the
                        // entry through string concatenation instead.
                        String value = (String) valueGV.get(i);
                        String desc = null;
                        if (captionGV != null && i < captionGV.size())
                        {
                            desc = (String) captionGV.get(i);
                        }
                        else
                            desc = (String) valueGV.get(i);

                        ListItemComponentElement item = new ListItemComponentElement(value, desc, desc);
                        if (defaultValue.trim().equalsIgnoreCase((valueGV.get(i)) + ""))
                        {
                            item.setIsDefault(true);
                        }
                        cel.addElement(item);
                    }
                }
            }
        }

        // Hint elements are appended unchanged after the other sources, through the element
        // collection of the new list.
        if (useHintsForList && hints != null)
            cel.getElements().addAll(hints.getElements());

        return cel;
    }

    public int getPropertyPageCount()
    {
        return 1;
    }

    /**
     * The same defaults object is returned for any page number.
     */
    public Properties getDefaultValues(int iPageNumber)
    {
        return (defaults);
    }

    /**
     * Child properties are linked to their enabling parent with setParent, and the custom caption
     * is enabled only when captionSource is VALUE. The two enumeration values stored for
     * captionSource, COMPONENT and VALUE, are the ones drawHTML compares against, while the labels
     * shown come from the bundle.
     */
    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
    {
        Vector v = new Vector();
        HCustomProperty c;

        // Global variable values
        c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_VARIABLE, bundle.getString("FILL_FROM_GLOBAL_VARIABLE"),
                false, null, "com.ibm.hats.doc.hats1345");
        v.add(c);

        c = HCustomProperty.new_String(PROPERTY_VALUE_VARIABLE, bundle.getString("TEXT_WIDGET_GV_FOR_VALUES"),
                false, null, "", null, "com.ibm.hats.doc.hats1346");
        c.setParent(PROPERTY_SOURCE_VARIABLE);
        v.add(c);
        c = HCustomProperty.new_String(PROPERTY_CAPTION_VARIABLE, bundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"),
                false, null, "", null, "com.ibm.hats.doc.hats1347");
        c.setParent(PROPERTY_SOURCE_VARIABLE);
        v.add(c);

        // String from property
        c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_STRING, bundle.getString("FILL_FROM_STRING"),
                false, null, "com.ibm.hats.doc.hats1348");
        v.add(c);

        c = HCustomProperty.new_String(PROPERTY_LIST_ITEMS, bundle.getString("TEXT_WIDGET_LIST_ITEMS"),
                false, null, "", null, "com.ibm.hats.doc.hats1349");
        c.setParent(PROPERTY_SOURCE_STRING);
        v.add(c);

        // Component Hints
        c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_HINTS, bundle.getString("FILL_FROM_HINTS"),
                false, null, "com.ibm.hats.doc.hats1350");
        v.add(c);
        v.add(HCustomProperty.new_Separator());

        // Display labels and stored values are given as two parallel arrays, so their order must
        // match.
        c = HCustomProperty.new_Enumeration("captionSource", bundle.getString("CAPTION"), false,
            new String[] { bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM") },
            new String[] { "COMPONENT", "VALUE" }, defaults.getProperty("captionSource"), null, "com.ibm.hats.doc.hats1264");
        v.add(c);

        c = HCustomProperty.new_String("caption", bundle.getString("CUSTOM_CAPTION"),
                false, null, defaults.getProperty("caption"), null, "com.ibm.hats.doc.hats1353");
        c.setParent("captionSource");
        c.setChildEnablementValues(new String[] { "VALUE" });
        v.add(c);

        // Restricted to integers greater than zero, which keeps the modulo test in drawHTML away
        // from a zero divisor when values come from this editor.
        c = HCustomProperty.new_IntGreaterZero("columnsPerRow", bundle.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null, "com.ibm.hats.doc.hats1354");
        v.add(c);

        v.add(HCustomProperty.new_Separator());

        // ///////////////////////////
        // CSS Properties
        // ///////////////////////////
        c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("dropdown"),
                bundle.getString("DROP_DOWN_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("dropdown")), null,
                "com.ibm.hats.doc.hats1356");
        v.add(c);

        c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("option"),
                bundle.getString("LIST_OPTION_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("option")), null,
                "com.ibm.hats.doc.hats1357");
        v.add(c);

        c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
                bundle.getString("CAPTION_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null,
                "com.ibm.hats.doc.hats1268");
        v.add(c);

        c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
	        bundle.getString("TABLE_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null,
	        "com.ibm.hats.doc.hats1207");
        v.add(c);

        // ///////////////////////////
        // Style
        // ///////////////////////////
        c = HCustomProperty.new_Style("style", bundle.getString("STYLE"), false, defaults.getProperty("style"),
	        null, "com.ibm.hats.doc.hats1209");
        v.add(c);

        return v;
    }

    /**
     * Filled lazily on first use by isPropertyAllowed and not synchronized, so concurrent first
     * calls may each resolve the class.
     */
    private static Class inputWithHintsComponentClass;

    /**
     * Only useHints is ever restricted, and only when inWizard is true: it is then allowed exactly
     * when the component class equals the hints component class. A failed lookup prints a stack
     * trace and falls through to true, as does every other property or context.
     */
    public boolean isPropertyAllowed(String name, Hashtable contextAttributes)
    {
        Boolean inWizard = (Boolean)contextAttributes.get("inWizard");
        if (inWizard != null && inWizard.booleanValue() && name.equals(PROPERTY_SOURCE_HINTS))
        {
            String componentClassName = (String)contextAttributes.get("componentClassName");
            if (componentClassName != null)
            {
                try
                {
                    ClassLoader cl = (ClassLoader)contextAttributes.get("classLoader");
                    // false loads the component class without running its static initializers. The
                    // class is loaded through the supplied loader, while the hints class comes
                    // from this class's loader, and classes from different loaders never compare
                    // equal.
                    Class c = Class.forName(componentClassName, false, cl != null ? cl : getClass().getClassLoader());
                    Class inputWithHintsClass = (inputWithHintsComponentClass != null) ? inputWithHintsComponentClass :
                        (inputWithHintsComponentClass = classForName("com.ibm.hats.transform.components.InputWithHintsComponent"));
                    return c.equals(inputWithHintsClass);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        return true;
    }
    
    public boolean isAllowed(Hashtable contextAttributes)
    {
        return true;
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error that the catch
     * of Exception in isPropertyAllowed does not catch.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
