/*
 * Rewrites legacy rendering data into the newer component and widget model by two routes. For a
 * transformation file, migrateTransformation reads the text and finds each component tag. It maps
 * the tag's legacy component and widget class names through classMappings and regenerates the tag,
 * then writes the file back as UTF-8. For an application, migrateAppTransformations first moves
 * legacy DefaultWidget settings into the items of the predefined default rendering set, then
 * merges per-class default settings into the target application. The static tables are shared by
 * every instance, and the static block fills classMappings once when the class loads. v4leConvert
 * separately inserts a suffix before stylesheet and image extensions.
 */
package com.ibm.hats.hatsle;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HATSComponentTag;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.FieldTableComponent;
import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hats.transform.components.SelectionListComponent;
import com.ibm.hats.transform.widgets.ButtonTableWidget;
import com.ibm.hats.transform.widgets.ButtonWidget;
import com.ibm.hats.transform.widgets.FieldWidget;
import com.ibm.hats.transform.widgets.LinkWidget;
import com.ibm.hats.transform.widgets.SLDropdownWidget;
import com.ibm.hats.transform.widgets.TableWidget;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Class for migrating hap files.
 */
public class HapMigrator
{
    /**
     * Constants used by this class
     */
    public static final String TAG_CAPTURED_SCREEN = "HATS:Captured_screen";
    /**
     * Of these attribute names, migrateComponentTags reads only row, col, erow, ecol, type,
     * widget, componentSettings and widgetSettings from each tag through HatsTagParser.
     */
    public static final String TAG_COMPONENT = "HATS:Component";
    public static final String ATT_LOCATION = "location";
    /**
     * The four region values are turned into ints with Integer.parseInt. A value that is not a
     * number throws NumberFormatException, which migrateComponentTags does not catch, so it
     * propagates out of migrateTransformation.
     */
    public static final String ATT_ROW = "row";
    public static final String ATT_COL = "col";
    public static final String ATT_EROW = "erow";
    public static final String ATT_ECOL = "ecol";
    public static final String ATT_DYNAMIC_REGION = "dynamicRegion";
    public static final String ATT_TYPE = "type";
    public static final String ATT_WIDGET = "widget";
    /**
     * The componentSettings and widgetSettings attribute values are serialized property lists that
     * CommonFunctions.stringToProperties turns into Properties before they are edited.
     */
    public static final String ATT_COMPONENT_SETTING = "componentSettings";
    public static final String ATT_WIDGET_SETTING = "widgetSettings";
    public static final String ATT_SETTINGS = "settings";
    public static final String ATT_TEXT_REPLACEMENT = "textReplacement";
    public static final String ATT_APPLY_GLOBAL_RULES = "applyGlobalRules";
    private static final String Copyright = "(C) Copyright Sample Software 2003.";
    
    // Application keypad settings
    public static final String PROPERTY_SHOW = "show";
    /**
     * Keypad-level setting keys, each equal to the literal shown.
     */
    public static final String PROPERTY_STYLE = "style";
    // Application properties
    public static final String PROPERTY_SHOW_ATTENTION = "showAttention";
    /**
     * Each constant in this group holds the literal setting key shown, for example
     * PROPERTY_SHOW_F1 is the key "showF1".
     */
    public static final String PROPERTY_SHOW_CLEAR = "showClear";
    public static final String PROPERTY_SHOW_ENTER = "showEnter";
    public static final String PROPERTY_SHOW_F1 = "showF1";
    public static final String PROPERTY_SHOW_F2 = "showF2";
    public static final String PROPERTY_SHOW_F3 = "showF3";
    public static final String PROPERTY_SHOW_F4 = "showF4";
    public static final String PROPERTY_SHOW_F5 = "showF5";
    public static final String PROPERTY_SHOW_F6 = "showF6";
    public static final String PROPERTY_SHOW_F7 = "showF7";
    public static final String PROPERTY_SHOW_F8 = "showF8";
    public static final String PROPERTY_SHOW_F9 = "showF9";
    public static final String PROPERTY_SHOW_F10 = "showF10";
    public static final String PROPERTY_SHOW_F11 = "showF11";
    public static final String PROPERTY_SHOW_F12 = "showF12";
    public static final String PROPERTY_SHOW_F13 = "showF13";
    public static final String PROPERTY_SHOW_F14 = "showF14";
    public static final String PROPERTY_SHOW_F15 = "showF15";
    public static final String PROPERTY_SHOW_F16 = "showF16";
    public static final String PROPERTY_SHOW_F17 = "showF17";
    public static final String PROPERTY_SHOW_F18 = "showF18";
    public static final String PROPERTY_SHOW_F19 = "showF19";
    public static final String PROPERTY_SHOW_F20 = "showF20";
    public static final String PROPERTY_SHOW_F21 = "showF21";
    public static final String PROPERTY_SHOW_F22 = "showF22";
    public static final String PROPERTY_SHOW_F23 = "showF23";
    public static final String PROPERTY_SHOW_F24 = "showF24";
    public static final String PROPERTY_SHOW_HELP = "showHelp";
    public static final String PROPERTY_SHOW_PA1 = "showPA1";
    public static final String PROPERTY_SHOW_PA2 = "showPA2";
    public static final String PROPERTY_SHOW_PA3 = "showPA3";
    public static final String PROPERTY_SHOW_PAGE_UP = "showPageUp";
    public static final String PROPERTY_SHOW_PAGE_DOWN = "showPageDown";
    public static final String PROPERTY_SHOW_PRINT = "showPrint";
    public static final String PROPERTY_SHOW_SYSTEM_REQUEST = "showSystemRequest";
    public static final String PROPERTY_SHOW_ALT_VIEW = "showAltView";
    public static final String PROPERTY_SHOW_KEYBOARD_TOGGLE = "showKeyboardToggle";
    public static final String PROPERTY_SHOW_DEFAULT = "showDefault";
    public static final String PROPERTY_SHOW_RESET = "showReset";
    public static final String PROPERTY_SHOW_REFRESH = "showRefresh";
    public static final String PROPERTY_SHOW_DISCONNECT = "showDisconnect";
    public static final String PROPERTY_SHOW_PRINT_JOBS = "showPrintJobs";
    public static final String PROPERTY_SHOW_REVERSE = "showReverse";

    // Keypad settings properties
    public static final String KEYPAD_BUTTONS = "buttons";
    /**
     * The two literal values a keypad setting can name here: "buttons" and "links".
     */
    public static final String KEYPAD_LINKS = "links";
    
    // CSS class names
    public static final String HOSTPFKEY_CSS_NAME = "HostPFKey";
    /**
     * CSS class name literals used for host key and host button styling.
     */
    public static final String HOSTBUTTON_CSS_NAME = "HostButton";
    
    // Tag to indicate the start of the component tag
    public static final String COMPONENT_TAG = "<HATS:Component";
    
    // Application keypad tags
    public static final String HATS_APP_KEY_TAG = "<HATS:ApplicationKeypad";
    /**
     * Closing marker matching the application keypad opening tag.
     */
    public static final String HATS_APP_KEY_TAG_END = "</HATS:ApplicationKeypad>";
    
    // Host keypad tags
    public static final String HATS_HOST_KEY_TAG = "<HATS:HostKeypad";
    /**
     * Closing marker matching the host keypad opening tag.
     */
    public static final String HATS_HOST_KEY_TAG_END = "</HATS:HostKeypad>";
    
    // Transformation include tags
    public static final String INCLUDE_TRANSFORMATION_TAG = "<jsp:include page=\"<%=fileImportName%>\" flush=\"true\"/>";
    /**
     * Opening and closing markers of a transform include block.
     */
    public static final String INCLUDE_TRANSFORMATION_TAG_BEGIN = "<HATS:Transform";
    /**
     * Closing form of INCLUDE_TRANSFORMATION_TAG_BEGIN.
     */
    public static final String INCLUDE_TRANSFORMATION_TAG_END = "</HATS:Transform>";
    
    // Default rendering tag
    public static final String DEFAULT_RENDERING_TAG = "<HATS:DefaultRendering";

    /**
     * Maps legacy widget/Component class names to new widget/Component class names.
     */
    public static Hashtable classMappings = new Hashtable();

    /**
     * Mappings of setting names and values for each widget/component class.
     */
    public static Hashtable settingNameMappings = new Hashtable();
    /**
     * Declared alongside settingNameMappings. addSettingValueMapping has an empty body, so entries
     * would have to come from elsewhere.
     */
    public static Hashtable settingValueMappings = new Hashtable();

    /**
     * Contains widget/component class names whose settings are no longer needed.
     */
    public static Hashtable unneededSettings = new Hashtable();
    

    /**
     * Used for migrating the default rendering settings.
     * The name of the old setting is the key and the new Component class name 
     * is the value.
     */
    public static Hashtable defaultRenderingMappings = new Hashtable();
    
    /**
     * Per-instance flag that starts false. migrateComponentTags sets it when a DefaultExtract tag
     * carries its own settings and is therefore kept unchanged instead of becoming a default
     * rendering tag.
     */
    private boolean includeDefaultWidgetInRegistry = false;

    // Widget/component class names that should not be excluded.
    private List classNamesToNotExclude = new ArrayList();


    // Read in class mappings
    static
    {
        // Runs once at class load, before any constructor or static method. Several legacy names
        // share a target: DefaultExtract and FieldExtract both map to FieldComponent, MenuExtract
        // and FunctionKeyExtract both map to FunctionKeyComponent, and DefaultWidget and
        // FieldWidget both map to FieldWidget. That matters for the reverse lookup in
        // migrateNewComponentSettings, because Hashtable iteration order is not defined.
        addClassMapping(
            "com.ibm.hats.component.CommandLineExtract", 
            "com.ibm.hats.transform.components.CommandLineComponent");
        addClassMapping(
            "com.ibm.hats.component.DefaultExtract", 
            "com.ibm.hats.transform.components.FieldComponent");
        addClassMapping(
            "com.ibm.hats.component.FieldExtract", 
            "com.ibm.hats.transform.components.FieldComponent");
        addClassMapping(
            "com.ibm.hats.component.FieldTableExtract", 
            "com.ibm.hats.transform.components.FieldTableComponent");
        addClassMapping(
            "com.ibm.hats.component.FunctionKeyExtract", 
            "com.ibm.hats.transform.components.FunctionKeyComponent");
        addClassMapping(
            "com.ibm.hats.component.InputFieldExtract", 
            "com.ibm.hats.transform.components.InputComponent");
        // Menu extracts become function key components, so a migrated menu tag and a migrated
        // function key tag produce the same component class.
        addClassMapping(
            "com.ibm.hats.component.MenuExtract", 
            "com.ibm.hats.transform.components.FunctionKeyComponent");
        
        addClassMapping(
            "com.ibm.hats.component.SelectionListExtract",
            "com.ibm.hats.transform.components.SelectionListComponent");
        addClassMapping(
            "com.ibm.hats.component.SubfileExtract", 
            "com.ibm.hats.transform.components.SubfileComponent");
        addClassMapping(
            "com.ibm.hats.component.TextExtract", 
            "com.ibm.hats.transform.components.TextComponent");
        addClassMapping(
            "com.ibm.hats.component.VisualTableExtract", 
            "com.ibm.hats.transform.components.VisualTableComponent");

        addClassMapping(
            "com.ibm.hats.widget.ButtonTableWidget", 
            "com.ibm.hats.transform.widgets.ButtonTableWidget");
        addClassMapping(
            "com.ibm.hats.widget.ButtonWidget", 
            "com.ibm.hats.transform.widgets.ButtonWidget");
        // The legacy default widget becomes FieldWidget. The legacy DefaultWidget class settings
        // are read separately by migrateDefaultWidgetSettings as the source for the default
        // rendering set.
        addClassMapping(
            "com.ibm.hats.widget.DefaultWidget", 
            "com.ibm.hats.transform.widgets.FieldWidget");
            
        // A legacy drop-down list maps to the selection-list drop-down. migrateComponentTags may
        // instead choose DropdownWidget when it converts a TextInputWidget.
        addClassMapping(
            "com.ibm.hats.widget.DropDownListWidget", 
            "com.ibm.hats.transform.widgets.SLDropdownWidget");
        addClassMapping(
            "com.ibm.hats.widget.FieldWidget", 
            "com.ibm.hats.transform.widgets.FieldWidget");
        addClassMapping(
            "com.ibm.hats.widget.HorizontalBarGraphWidget", 
            "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget");
        addClassMapping(
            "com.ibm.hats.widget.LabelWidget", 
            "com.ibm.hats.transform.widgets.LabelWidget");
        addClassMapping(
            "com.ibm.hats.widget.LineGraphWidget", 
            "com.ibm.hats.transform.widgets.LineGraphWidget");
        addClassMapping(
            "com.ibm.hats.widget.LinkWidget", 
            "com.ibm.hats.transform.widgets.LinkWidget");
        // Legacy option lists map to the selection-list radio button widget.
        // migrateDefaultWidgetSettings picks the same class for the OPTION_LIST_WIDGET choice.
        addClassMapping(
            "com.ibm.hats.widget.OptionListWidget", 
            "com.ibm.hats.transform.widgets.SLRadioButtonWidget");
            
        addClassMapping(
            "com.ibm.hats.widget.SubfileWidget", 
            "com.ibm.hats.transform.widgets.SubfileWidget");
        addClassMapping(
            "com.ibm.hats.widget.TableWidget", 
            "com.ibm.hats.transform.widgets.TableWidget");
        addClassMapping(
            "com.ibm.hats.widget.VerticalBarGraphWidget", 
            "com.ibm.hats.transform.widgets.VerticalBarGraphWidget");
        // This mapping is overridden in migrateComponentTags: a TextInputWidget whose
        // displayAsDropDown resolves to "true" becomes DropdownWidget, and otherwise it becomes
        // InputWidget with all its widget settings cleared.
        addClassMapping(
            "com.ibm.hats.widget.TextInputWidget", 
            "com.ibm.hats.transform.widgets.InputWidget");
    }


    /**
     * HapMigrator constructor.
     */
    public HapMigrator(ClassLoader classLoader)
    {
        // The custom component and widget checks inside migrateComponentTags read this field, so
        // it decides which tags are left untouched.
        this.classLoader = classLoader;
    }

    /**
     * Migrate default widget settings and component settings.
     */
    public boolean migrateAppTransformations(
        Application convertedzip,
        Application now )
    {
        // Default rendering items are updated before per-class settings are merged. Both steps
        // read the same two applications, and the method returns true whatever the two calls
        // report.
        migrateDefaultWidgetSettings( convertedzip, now );
        migrateNewComponentSettings( convertedzip, now );
        return true;
    }

    /**
     * Migrates tags found in the passed in file.
     */   
    public boolean migrateTransformation( File f )
    {
        // readFile returns null on any read failure, and the && keeps migration from running on
        // it. The fresh empty Hashtable means the per-application TextInputWidget fallback inside
        // migrateComponentTags finds nothing on this path, so only the tag's own displayAsDropDown
        // counts.
        StringBuffer buf = readFile( f );
        boolean ret = buf != null && migrateComponentTags( buf, classLoader, new Hashtable() );
        // The file is rewritten only when at least one tag changed. An unchanged or unreadable
        // file is not written, and the result then also reflects whether the write succeeded.
        if( ret )
            ret = writeFile( f, buf );
        return ret;
    }


    /**
     * Migrate component tags from the previous version to format 4.
     *
     * @return true if file was modified (upgraded)
     */
    private boolean migrateComponentTags(StringBuffer contents, ClassLoader classloader, Hashtable appclassht)
    {
        // Becomes true as soon as one tag is replaced by different text. Tags that map to
        // identical text do not count.
        boolean ret = false;
        // A String snapshot is used for searching because contents is edited in place. The
        // snapshot is rebuilt after each replacement so later indexes match the buffer.
        String testStr = contents.toString();
        int index = testStr.indexOf(COMPONENT_TAG);
        while( index != -1 )
        {
            // The tag is taken to end at the first "/>" after its start, and the two characters
            // are kept in the slice. Tags are therefore expected to be self-closing.
            int endIndex = testStr.indexOf("/>", index);
            String tag = testStr.substring( index, endIndex + 2 );
            HatsTagParser tagParser = new HatsTagParser( tag );
            int row = Integer.parseInt( tagParser.getKeywordValue(ATT_ROW) );
            int col = Integer.parseInt( tagParser.getKeywordValue(ATT_COL) );
            int erow = Integer.parseInt( tagParser.getKeywordValue(ATT_EROW) );
            int ecol = Integer.parseInt( tagParser.getKeywordValue(ATT_ECOL) );
            String type = tagParser.getKeywordValue(ATT_TYPE);
            String widget = tagParser.getKeywordValue(ATT_WIDGET);
			String cSettingsStr = tagParser.getKeywordValue(ATT_COMPONENT_SETTING);
            String wSettingsStr = tagParser.getKeywordValue(ATT_WIDGET_SETTING);

            // Short alias names are resolved to full class names first, so the classMappings
            // lookups and the class comparisons below see fully qualified names.
            if( HATSComponentTag.componentAliases.containsKey( type ) )
                type = (String)HATSComponentTag.componentAliases.get( type );
            if( HATSComponentTag.widgetAliases.containsKey( widget ) )
                widget = (String)HATSComponentTag.widgetAliases.get( widget );

            // If either the component or the widget is custom, both lookups below are skipped.
            // Both new types then stay null and the whole tag is left as it is.
            boolean isCustomComponent = 
                TransformationFunctions.isCustomComponent( type, classLoader );
            boolean isCustomWidget = 
                TransformationFunctions.isCustomWidget( widget, classLoader );

            // newcType and newwType stay null for names that are not legacy keys, so a tag may get
            // a new component, a new widget, or both.
            String newcType = null;
            if( classMappings.containsKey( type ) && 
                !isCustomComponent && !isCustomWidget )
                newcType = (String)classMappings.get( type );
            String newwType = null;
            if( classMappings.containsKey( widget ) && 
                    !isCustomComponent && !isCustomWidget ) {
                newwType = (String)classMappings.get( widget );
            }

            // Read from contents rather than testStr. Both hold the same text here because testStr
            // was refreshed after the last edit.
            String oldTag = contents.substring( index, endIndex + 2 );
 
            // Nothing maps, so the search resumes after this tag. For example, a 90-character
            // unmapped tag at offset 200 sends the next search to offset 290.
            if( newcType == null && newwType == null )
            {
                index = 
                    testStr.indexOf(COMPONENT_TAG, index + oldTag.length());
                continue;
            }

            // we can now convert this component tag
            Properties cSettings = CommonFunctions.stringToProperties( cSettingsStr );
            Properties wSettings = CommonFunctions.stringToProperties( wSettingsStr );

            String newTag = null;

            // A DefaultExtract with no settings becomes a DEFAULT_RENDERING_TAG carrying only the
            // region. For example, row 1, col 1, erow 24, ecol 80 produces the default rendering
            // tag with row="1" col="1" erow="24" ecol="80" and a closing "/>". With any settings
            // it is kept verbatim.
            if (type.equals("com.ibm.hats.component.DefaultExtract"))
            {
            	if (cSettings.isEmpty() && wSettings.isEmpty())
                {
                    newTag = DEFAULT_RENDERING_TAG
                             + " " + ATT_ROW + "=\"" + row + "\""
                             + " " + ATT_COL + "=\"" + col + "\""
                             + " " + ATT_EROW + "=\"" + erow + "\""
                             + " " + ATT_ECOL + "=\"" + ecol + "\"/>";
                }
                else
                {
                    // Keeping the old text makes newTag equal oldTag, so the equality check below
                    // does no replacement for this tag.
                    includeDefaultWidgetInRegistry = true;
                    newTag = oldTag;
                }
            }
            
            // The tag's own displayAsDropDown wins and is removed so it is not carried into the
            // new widget settings. Only when it is absent does the application-level
            // TextInputWidget setting decide, and only the exact string "true" enables the
            // drop-down.
            if (widget.equals("com.ibm.hats.widget.TextInputWidget"))
            {
                boolean useDropDown = false;
                String value = null;
                value = wSettings.getProperty("displayAsDropDown");
                if (value != null)
                {
                    wSettings.remove("displayAsDropDown");
                    if (value.equals("true"))
                        useDropDown = true;
                } 
                else
                {
                    Properties classSettings = (Properties)appclassht.get("com.ibm.hats.widget.TextInputWidget");
                    if (classSettings != null)
                    {
                        value = classSettings.getProperty("displayAsDropDown");
                        if ( (value != null) && (value.equals("true")))
                            useDropDown = true;
                    }
                }
                if (useDropDown)
                    newwType = "com.ibm.hats.transform.widgets.DropdownWidget";
                else
                    wSettings.clear();
            }
            
            // newTag is still null unless the tag was a DefaultExtract, so every other mapped tag
            // is rebuilt through a RenderingItem.
            if (newTag == null)
            {
                TextReplacementList textReplacement = null;
                // The legacy caption substitution is a semicolon-separated list. Each non-empty
                // piece becomes one case-sensitive, left-to-right TextReplacementPair, so "x;y"
                // yields two pairs built from "x" and "y". The key is removed so it does not stay
                // among the widget settings.
                String captionSub = wSettings.getProperty("captionSubstitution");
                if (captionSub != null) 
                {
                    wSettings.remove("captionSubstitution");
                    
                    //create a TRL, converting old captionSub to a TRP
                    textReplacement = new TextReplacementList();
                    
                    StringTokenizer st = new StringTokenizer( captionSub, ";");
                    String theSubstitution = null;
                    while (st.hasMoreElements()) {
                        theSubstitution = (String)st.nextElement();
                        if ( (theSubstitution == null) || (theSubstitution.equals(""))) {
                            continue;
                        }
                        
                        TextReplacementPair textReplacementPair = new TextReplacementPair( theSubstitution );
                        textReplacementPair.setCaseSensitive(true);
                        textReplacementPair.setMatchLTR(true);
                        textReplacement.addPair(textReplacementPair);
                    }
                }

                // Either type may be null here, but not both, since unmapped tags were skipped.
                // textReplacement stays null when no caption substitution existed.
                RenderingItem ri = new RenderingItem( newcType, newwType, row, col, erow, ecol, cSettings, wSettings, textReplacement );
                // The generated tag text replaces the old one only if it differs, so a round trip
                // that yields identical text leaves the buffer and the return value alone.
                newTag = TransformationFunctions.generateComponentTag(ri);
            }
            
            if( !newTag.equals( oldTag ) )
            {
                // The replaced range is exactly the old tag's span, from its start through the two
                // closing characters.
                contents.replace( index, endIndex + 2, newTag );
                ret = true;
            }

            // The search restarts after the new tag's length, so the inserted text is not scanned
            // again. For example, a 120-character new tag at offset 500 resumes the search at
            // offset 620.
            testStr = contents.toString();
            index = 
                testStr.indexOf(COMPONENT_TAG, index + newTag.length());
        }
        
        return ret;
    }

    /**
     * Migrate custom and other settings, stored in legacy class objects, to new rendering sets.
     * Returns true if successful
     */
    public boolean migrateNewComponentSettings( Application app, Application predefinedApp )
    {
        // Returns false only when an exception escapes the loop. Settings merged before the
        // failure remain in app.
        boolean ret = true;
        try
        {
            boolean appChanged = false;
            // Iterates the predefined application's per-class defaults and acts only on class
            // names containing the new transform package prefix.
            Hashtable classSettings = predefinedApp.getDefaultSettings();
            if( classSettings != null )
            {
                Enumeration e = classSettings.keys();
                while( e.hasMoreElements() )
                {
                    String className = (String)e.nextElement();
                    if( className.indexOf( "com.ibm.hats.transform" ) != -1 )
                    {
                        // Reverse lookup in classMappings for the legacy class that maps to this
                        // class name. The first match wins, and for targets shared by several
                        // legacy names, which one is found depends on Hashtable iteration order.
                        String oldClassName = null;
                        for( Iterator i = classMappings.entrySet().iterator(); i.hasNext(); )
                        {
                            Map.Entry entry = (Map.Entry)i.next();
                            if( entry.getValue().equals( className ) )
                            {
                                oldClassName = (String)entry.getKey();
                                break;
                            }
                        }
                        
                        // Precedence comes from the putAll order: app's current values first, then
                        // the predefined values, then the legacy class values. For example, a key
                        // set to "a" in app, "b" in predefined and "c" in the legacy class ends as
                        // "c".
                        Properties p = app.getDefaultSettings( className );
                        p.putAll( (Properties)classSettings.get( className ) );
                        // DropdownWidget is not a value in classMappings, so no legacy class is
                        // found for it. It receives the TextInputWidget settings only when their
                        // displayAsDropDown is exactly "true", matching the tag conversion that
                        // chose this widget.
                        if (className.equals("com.ibm.hats.transform.widgets.DropdownWidget"))
                        {
                            //special processing to handle the case of default widget
                            //settings for 3.x DropDownList widgets now being applied to 3.x
                            //TextInputWidget rendered using DropdownWidget.
                            Properties textInputProps = app.getDefaultSettings("com.ibm.hats.widget.TextInputWidget");
                            String value = textInputProps.getProperty("displayAsDropDown");
                            if ( (value != null) && (value.equals("true"))) 
                                p.putAll(textInputProps);
                        } 
                        else if( !className.equals( "com.ibm.hats.transform.widgets.FieldWidget" ) 
                            && oldClassName != null )
                            p.putAll( app.getDefaultSettings( oldClassName ) );
                        // The merged Properties is stored back for the new class name on every
                        // matching entry, whether or not any value changed.
                        app.setDefaultSettings(className, p);
                        appChanged = true;
                    }
                }
            }
        }
        catch( Exception ex )
        {
            // Any exception, including a null settings object from the application, is printed,
            // and the method reports false.
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }
    
    /**
     * Migrate default widget settings to new rendering sets.
     * Returns true if successful
     */
    public boolean migrateDefaultWidgetSettings( Application app, Application predefinedApp )
    {    
        // Works on the predefined application's default rendering set and then hands the whole
        // rendering table to app, so the item objects are edited in place.
        boolean ret = true;
        
        try
        {
            Hashtable renderingSets = predefinedApp.getDefaultRendering();
            if( renderingSets.size() > 0 )
            {
                // Only the set named as the predefined default rendering set is migrated. If it is
                // missing, nothing is changed and app is not updated.
                RenderingSet set = (RenderingSet)renderingSets.get( predefinedApp.getDefaultRenderingSetName() );
                if( set != null )
                {
                    RenderingItem ssi = null;
                    RenderingItem selToReplace = null;
                    RenderingItem pfToReplace = null;
                    RenderingItem ofi = null;
                    RenderingItem tableToReplace = null;
                    // find the subfile, selection list, PF keys, field and field table items
                    for( Iterator i = set.iterator(); i.hasNext(); )
                    {
                        RenderingItem item = (RenderingItem)i.next();
                        if( item.componentClassName.equals( "com.ibm.hats.transform.components.SubfileComponent" ) )
                            ssi = item;
                        else if( item.componentClassName.equals( "com.ibm.hats.transform.components.SelectionListComponent" ) )
                            selToReplace = item;
                        else if( item.componentClassName.equals( "com.ibm.hats.transform.components.FunctionKeyComponent" ) )
                            pfToReplace = item;
                        else if( item.componentClassName.equals( "com.ibm.hats.transform.components.FieldComponent" ) )
                            ofi = item;
                        else if( item.componentClassName.equals( "com.ibm.hats.transform.components.FieldTableComponent" ) )
                            tableToReplace = item;
                    }
                    
                    // Migrate the settings to new ones
                    Properties dwSettings = app.getDefaultSettings( "com.ibm.hats.widget.DefaultWidget" );
                    
                    // Every value below comes from app's legacy DefaultWidget settings
                    // (dwSettings) and falls back to the item's current value or a fixed default
                    // when the key is absent.
                    if( ssi != null )
                    {
                        ssi.setWidgetClassName( "com.ibm.hats.transform.widgets.SubfileWidget" );
                        
                        // The legacy pass count defaults to 0, but realPasses is at least 1, so
                        // one settings object always exists. For example, passes 3 gives three
                        // Properties: the first goes to the existing item and two new items are
                        // inserted after it.
                        int passes = CommonFunctions.getSettingProperty_int(
                            dwSettings, "subfileNumberOfPasses", 0 );
                        boolean enabled = 
                            CommonFunctions.getSettingProperty_boolean(
                            dwSettings, "subfiles", true );
                        int realPasses = passes;
                        if( realPasses == 0 )
                            realPasses++;
                        Properties[] cSettings = new Properties[realPasses];
                        // checkFingerprint is stored as a string, "false" when absent. It is put
                        // before the item's own settings, so a value already on the item overrides
                        // it.
                        String checkFingerprint = 
                            CommonFunctions.getSettingProperty_String(
                                dwSettings, "subfilesFingerprint", "false" );
                        for( int i = 0; i < cSettings.length; ++i )
                        {
                            cSettings[i] = new Properties();
                            cSettings[i].setProperty( "checkFingerprint", checkFingerprint );
                            cSettings[i].putAll( ssi.getComponentSettings() );
                        }
                        // Pass 0 starts with the legacy subfiles flag. Later passes stay false
                        // unless a bare subfilePassN key below enables them.
                        boolean[] enableArray = new boolean[realPasses];
                        enableArray[0] = enabled;
                        Properties wSettings = ssi.getWidgetSettings();
                        // For these three subfile widget keys the legacy value wins, then the
                        // item's own value. A null means neither exists and the key is left alone.
                        String val = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "subfileShowSubmitButton", wSettings.getProperty( "subfileShowSubmitButton" ) );
                        if( val != null )
                            wSettings.setProperty( "subfileShowSubmitButton", val );
                        val = CommonFunctions.getSettingProperty_String( dwSettings, 
                            "subfileSubmitButtonCaption", wSettings.getProperty( "subfileSubmitButtonCaption" ) );
                        if( val != null )
                            wSettings.setProperty( "subfileSubmitButtonCaption", val );
                        val = CommonFunctions.getSettingProperty_String( dwSettings, 
                            "subfileCaptionType", wSettings.getProperty( "subfileCaptionType" ) );
                        if( val != null )
                            wSettings.setProperty( "subfileCaptionType", val );
                        // Per-pass legacy keys are renumbered into their pass's own settings
                        // object. For example, with passes 3, "subfilePass2" yields p=2 and
                        // becomes "subfilePass1" in cSettings[1], with enableArray[1] = enabled
                        // and value "true". "subfilePass2Foo" becomes "subfilePass1Foo". Passes
                        // above the count are ignored.
                        if( passes > 0 )
                        {
                            Enumeration names = dwSettings.propertyNames();
                            while( names.hasMoreElements() )
                            {
                                String name = (String)names.nextElement();
                                if( name.startsWith( "subfilePass" ) )
                                {
                                    // parse the pass number following "subfilePass"
                                    int startPos = "subfilePass".length();
                                    char[] c = name.substring( startPos ).toCharArray();
                                    int j = 0;
                                    while( ( c.length > j ) &&
                                        Character.isDigit( c[j] ) )
                                        ++j;
                                    int endPos = startPos + j;
                                    // A key with no digits after the prefix gives an empty string,
                                    // and parseInt then throws. The outer catch stops the whole
                                    // migration before the rendering table is handed to app.
                                    int p = Integer.parseInt( name.substring( startPos, endPos ) );
                                    if( p <= passes )
                                    {
                                        val = dwSettings.getProperty( name );
                                        if( val != null )
                                        {
                                            // Each pass object that received a pass key is marked
                                            // as a single-pass component, since each becomes its
                                            // own rendering item.
                                            cSettings[p - 1].setProperty( "subfileNumberOfPasses", "1" );
                                            if( name.length() == endPos )
                                            {
                                                name = "subfilePass1";                                                
                                                enableArray[p - 1] = enabled && val.equalsIgnoreCase( "true" );
                                            }
                                            else
                                                name = "subfilePass1" + name.substring( endPos );
                                            cSettings[p - 1].setProperty(
                                                name, val );
                                        }
                                    }
                                }
                            }
                        }  
                        // When passes were defined, the first pass defaults to using the default
                        // rendering and every later pass to not using it, unless the key was
                        // already set.
                        if( passes > 0 )
                        {
                            val = cSettings[0].getProperty( "subfilePass1UseDefault" );
                            if( val == null )
                                cSettings[0].setProperty( "subfilePass1UseDefault", "true" );
                            for( int i = 1; i < cSettings.length; ++i )
                            {
                                val = cSettings[i].getProperty( "subfilePass1UseDefault" );
                                if( val == null )
                                    cSettings[i].setProperty( "subfilePass1UseDefault", "false" );
                            }
                        }
                        // Always true because realPasses is at least 1. The first pass's settings
                        // replace the original item's, and it gets its own clone of the widget
                        // settings.
                        if( cSettings.length > 0 )
                        {
                            ssi.setComponentSettings( cSettings[0] );
                            ssi.setWidgetSettings( (Properties)wSettings.clone() );
                            ssi.setEnabled( enableArray[0] );
                        }
                        // Extra pass items are inserted right after the original in pass order,
                        // with num advancing each time. For example, the original at index 4 with
                        // three passes puts the new items at 5 and 6.
                        int num = set.indexOf( ssi ) + 1;
                        boolean addLast = false;
                        if( num > set.size() )
                            addLast = true;
                        for( int i = 1; i < cSettings.length; ++i )
                        {
                            // Each extra pass item is built from the original's region,
                            // description and text replacement list, with a fresh clone of the
                            // widget settings and its own component settings.
                            RenderingItem ri = new RenderingItem(
                                "com.ibm.hats.transform.components.SubfileComponent",
                                "com.ibm.hats.transform.widgets.SubfileWidget",
                                ssi.getRegion(), cSettings[i],
                                (Properties)wSettings.clone(),
                                ssi.getTextReplacementList() );
                            ri.setDescription( ssi.getDescription() );
                            ri.setEnabled( enableArray[i] );
                            if( addLast )
                                set.add( ri );
                            else
                                set.add( num++, ri );
                        }
                    }
                    
                    // Component settings start from a clone of SelectionListComponent.defaults
                    // overlaid by the item's own settings, so class defaults fill any missing
                    // keys.
                    if( selToReplace != null )
                    {
                        Properties cSettings = (Properties)SelectionListComponent.defaults.clone();
                        cSettings.putAll( selToReplace.getComponentSettings() );
                        // The default here is false, so the selection list item is disabled unless
                        // the legacy "selectionlists" setting turns it on.
                        boolean enabled = 
                            CommonFunctions.getSettingProperty_boolean( 
                                dwSettings, "selectionlists", false );
                        selToReplace.setEnabled( enabled );
                        Properties wSettings = null;
                        // Both the legacy symbolic names and full class names are accepted. A
                        // value matching none of the branches leaves wSettings null, and that null
                        // is what setWidgetSettings receives below.
                        String value = 
                            CommonFunctions.getSettingProperty_String( 
                                dwSettings, "selectionListWidget", 
                                selToReplace.getWidgetClassName() );
                        boolean convertedCaptionType = false;
                        if( value.equals( "BUTTON_WIDGET" ) ||
                            value.equals( "com.ibm.hats.transform.widgets.ButtonWidget" ) )
                        {
                            selToReplace.setWidgetClassName( 
                                "com.ibm.hats.transform.widgets.ButtonWidget" );
                            wSettings = (Properties)ButtonWidget.defaults.clone();
                            wSettings.putAll( selToReplace.getWidgetSettings() );
                            value = 
                                CommonFunctions.getSettingProperty_String( 
                                    dwSettings, "selectionListNumberColumns", 
                                wSettings.getProperty( "columnsPerRow" ) );
                            if( value != null )
                                wSettings.put( "columnsPerRow", value );
                        }
                        else if( value.equals( "BUTTON_TABLE_WIDGET" ) ||
                            value.equals( "com.ibm.hats.transform.widgets.ButtonTableWidget" ) )
                        {
                            // Button table captions are not translated by the caption block below,
                            // because this flag skips it.
                            convertedCaptionType = true;
                            selToReplace.setWidgetClassName( 
                                "com.ibm.hats.transform.widgets.ButtonTableWidget" );
                            wSettings = (Properties)ButtonTableWidget.defaults.clone();
                            wSettings.putAll( selToReplace.getWidgetSettings() );
                            value = 
                                CommonFunctions.getSettingProperty_String( 
                                    dwSettings, "selectionListNumberColumns", 
                                    wSettings.getProperty( "columnsPerRow" ) );
                            if( value != null )
                                wSettings.put( "columnsPerRow", value );
                        }
                        else if( value.equals( "DROP_DOWN_LIST_WIDGET" ) ||
                            value.equals( "com.ibm.hats.transform.widgets.DropdownWidget" ) )
                        {
                            // The legacy drop-down choice becomes the selection-list drop-down. If
                            // showSubmitButton resolves to "true" (case and surrounding spaces
                            // ignored), autoSubmitOnSelect is forced to "false".
                            selToReplace.setWidgetClassName( 
                                "com.ibm.hats.transform.widgets.SLDropdownWidget" );
                            wSettings = (Properties)SLDropdownWidget.defaults.clone();
                            wSettings.putAll( selToReplace.getWidgetSettings() );
                            value = CommonFunctions.getSettingProperty_String( 
                                    dwSettings, "selectionDisplaySubmit", 
                                    wSettings.getProperty( "showSubmitButton" ) );
                            if( value != null ) {
                                wSettings.setProperty( "showSubmitButton", value);
                                if (value.trim().equalsIgnoreCase("true")) {
                                    wSettings.setProperty("autoSubmitOnSelect","false");
                                }
                            }
                            value = CommonFunctions.getSettingProperty_String( 
                                    dwSettings, "selectionListSubmit", 
                                    wSettings.getProperty( "submitButtonCaption" ) );

                            if( value != null )
                                wSettings.setProperty( "submitButtonCaption", value );
                        }
                        else if( value.equals( "LINK_WIDGET" ) )
                        {
                            selToReplace.setWidgetClassName( 
                                "com.ibm.hats.transform.widgets.LinkWidget" );
                            wSettings = (Properties)LinkWidget.defaults.clone();
                            wSettings.putAll( selToReplace.getWidgetSettings() );
                            value = 
                                CommonFunctions.getSettingProperty_String( 
                                    dwSettings, "selectionListNumberColumns", 
                                    wSettings.getProperty( "columnsPerRow" ) );
                            if( value != null )
                                wSettings.put( "columnsPerRow", value );
                        }
                        else if( value.equals( "OPTION_LIST_WIDGET" ) ||
                            value.equals( "com.ibm.hats.transform.widgets.RadioButtonWidget" ) )
                        {
                            selToReplace.setWidgetClassName( 
                                "com.ibm.hats.transform.widgets.SLRadioButtonWidget" );
                            // Unlike the other branches, the radio button settings start empty
                            // rather than from class defaults, so only the item's settings and the
                            // values set here are present.
                            wSettings = new Properties();
                            wSettings.putAll( selToReplace.getWidgetSettings() );
                            value = 
                                CommonFunctions.getSettingProperty_String( 
                                    dwSettings, "selectionListNumberColumns", 
                                    wSettings.getProperty( "columnsPerRow" ) );
                            if( value != null )
                                wSettings.put( "columnsPerRow", value );
                            value = 
                                CommonFunctions.getSettingProperty_String( 
                                    dwSettings, "selectionDisplaySubmit", 
                                    wSettings.getProperty( "showSubmitButton" ) );
                            if( value != null ) {
                                wSettings.setProperty( "showSubmitButton", value );
                                if (value.trim().equalsIgnoreCase("true")) {
                                    wSettings.setProperty("autoSubmitOnSelect","false");
                                }
                            }
                            value = 
                                CommonFunctions.getSettingProperty_String( 
                                    dwSettings, "selectionListSubmit", 
                                    wSettings.getProperty( "submitButtonCaption" ) );
                            if( value != null )
                                wSettings.setProperty( "submitButtonCaption", value );
                        }
                        // Legacy caption constants are translated: CAPTION_SHOW_DESCRIPTION
                        // becomes DESCRIPTION, CAPTION_SHOW_BOTH becomes BOTH, and every other
                        // non-null value becomes TOKEN.
                        if( wSettings != null && !convertedCaptionType )
                        {
                            String captionType = 
                                CommonFunctions.getSettingProperty_String( 
                                    dwSettings, "selectionListCaption", 
                                    wSettings.getProperty( "captionType" ) );
                            if( captionType != null )
                            {
                                String newCaptionType = "TOKEN";
                                if( captionType.equals( "CAPTION_SHOW_DESCRIPTION" ) )
                                    newCaptionType = "DESCRIPTION";
                                else if( captionType.equals( "CAPTION_SHOW_BOTH" ) )
                                    newCaptionType = "BOTH";
                                wSettings.put( "captionType", newCaptionType );
                            }
                        }
                        selToReplace.setWidgetSettings( wSettings );
                        // Each of these four component keys takes the legacy value if present,
                        // otherwise the value already in cSettings. A key is left unset only when
                        // both are missing.
                        value = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "leadingTokenType", 
                                cSettings.getProperty( "leadingTokenType" ) );
                        if( value != null )
                            cSettings.setProperty( "leadingTokenType", value );
                        value = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "delimiter", 
                                cSettings.getProperty( "delimiter" ) );
                        if( value != null )
                            cSettings.setProperty( "delimiter", value );
                        value = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "reqValueBeforeLeadingToken", 
                                cSettings.getProperty( "reqValueBeforeLeadingToken" ) );
                        if( value != null )
                            cSettings.setProperty( "reqValueBeforeLeadingToken", value );
                        value = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "minimumReqOptions", 
                                cSettings.getProperty( "minimumReqOptions" ) );
                        if( value != null )
                            cSettings.setProperty( "minimumReqOptions", value );
                        // region
                        int startRow = CommonFunctions.getSettingProperty_int( 
                            dwSettings, "selectionStartRow", 
                            selToReplace.searchRegion.startRow );
                        // The search region rows are written directly into the item's
                        // searchRegion. When the legacy keys are absent, the current rows are
                        // kept.
                        selToReplace.searchRegion.startRow = startRow;
                        int endRow = CommonFunctions.getSettingProperty_int( 
                            dwSettings, "selectionEndRow", 
                            selToReplace.searchRegion.endRow );
                        selToReplace.searchRegion.endRow = endRow;
                        // Component settings are assigned last, after all legacy overrides have
                        // been applied to the clone.
                        selToReplace.setComponentSettings( cSettings );
                    }
                    
                    // Two legacy function key configurations are handled: PFKeys1 reconfigures the
                    // existing item, and PFKeys2, when enabled (default false), adds a second item
                    // right after it.
                    if( pfToReplace != null )
                    {
                        // substitute PFKeys1 settings
                        boolean enabled = 
                            CommonFunctions.getSettingProperty_boolean( dwSettings, 
                                "substitutePFKeys1", 
                                pfToReplace.isEnabled() );
                        String type = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "substitutePFKeys1Type", 
                                pfToReplace.getWidgetClassName() );
                        // substitute PFKeys2 settings - create another rendering
                        // item if defined
                        boolean enabled2 = 
                            CommonFunctions.getSettingProperty_boolean( dwSettings, 
                                "substitutePFKeys2", false );
                        // The second type falls back to the same current widget class name as the
                        // first.
                        String type2 = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "substitutePFKeys2Type", 
                                pfToReplace.getWidgetClassName() );
                        // configure PFKeys1
                        pfToReplace.setEnabled( enabled );
                        // The legacy type decides widget and caption. LINK gives TOKEN,
                        // LINK_DESCRIPTION gives DESCRIPTION, LINK_BOTH gives BOTH, and the
                        // LinkWidget class name gives DESCRIPTION, all with LinkWidget. Anything
                        // else selects ButtonWidget with the matching BUTTON_* caption, and an
                        // unrecognized value gets ButtonWidget with BOTH.
                        String widget = "com.ibm.hats.transform.widgets.LinkWidget";
                        String captionType = "BOTH";
                        if( type.equals( "LINK" ) )
                            captionType = "TOKEN";
                        else if( type.equals( "LINK_DESCRIPTION" ) )
                            captionType = "DESCRIPTION";
                        else if( type.equals( "LINK_BOTH" ) )
                            captionType = "BOTH";
                        else if( type.equals( "com.ibm.hats.transform.widgets.LinkWidget" ) )
                            captionType = "DESCRIPTION";
                        else
                        {
                            widget = "com.ibm.hats.transform.widgets.ButtonWidget";
                            if( type.equals( "BUTTON" ) )
                                captionType = "TOKEN";
                            else if( type.equals( "BUTTON_DESCRIPTION" ) )
                                captionType = "DESCRIPTION";
                            else if( type.equals( "BUTTON_BOTH" ) )
                                captionType = "BOTH";
                            else if( type.equals( "com.ibm.hats.transform.widgets.ButtonWidget" ) )
                                captionType = "DESCRIPTION";
                        }
                        pfToReplace.setWidgetClassName( widget );
                        // The caption type is set on a clone, so the Properties object the item
                        // held before is not modified.
                        Properties wSettings = 
                            (Properties)pfToReplace.getWidgetSettings().clone();
                        wSettings.setProperty( "captionType", captionType );
                        pfToReplace.setWidgetSettings( wSettings );
                        // Component settings start from FunctionKeyComponent.defaults overlaid by
                        // the item's own settings before the legacy delimiters are applied.
                        Properties cSettings = (Properties)FunctionKeyComponent.defaults.clone();
                        cSettings.putAll( pfToReplace.getComponentSettings() );
                        int startRow = CommonFunctions.getSettingProperty_int( dwSettings, 
                            "substitutePFKeys1StartRow", 
                            pfToReplace.searchRegion.startRow );
                        pfToReplace.searchRegion.startRow = startRow;
                        int endRow = CommonFunctions.getSettingProperty_int( dwSettings, 
                            "substitutePFKeys1EndRow", 
                            pfToReplace.searchRegion.endRow );
                        // An end row of 0 is stored as -1. Any other value is stored as read, for
                        // example 24 stays 24.
                        pfToReplace.searchRegion.endRow = 
                            (endRow == 0) ? -1 : endRow;
                        // The legacy start, middle and end keys map to startDelimiter, delimiter
                        // and reqValueAfterDescription. The legacy value wins, otherwise the
                        // current one is kept.
                        String value = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "substitutePFKeys1Start", 
                                cSettings.getProperty( "startDelimiter" ) );
                        if( value != null )
                            cSettings.setProperty( "startDelimiter", value );
                        value = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "substitutePFKeys1Mid", 
                                cSettings.getProperty( "delimiter" ) );
                        if( value != null )
                            cSettings.setProperty( "delimiter", value );
                        value = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "substitutePFKeys1End", 
                                cSettings.getProperty( "reqValueAfterDescription" ) );
                        if( value != null )
                            cSettings.setProperty( "reqValueAfterDescription", value );
                        pfToReplace.setComponentSettings( cSettings );
                        // The second item uses the same type-to-widget table as the first. Its
                        // component settings are copied from pfToReplace after the PFKeys1 values
                        // were applied, and its delimiters are read from the same
                        // substitutePFKeys1 keys.
                        if( enabled2 )
                        {
                            widget = "com.ibm.hats.transform.widgets.LinkWidget";
                            captionType = "BOTH";
                            if( type2.equals( "LINK" ) )
                                captionType = "TOKEN";
                            else if( type2.equals( "LINK_DESCRIPTION" ) )
                                captionType = "DESCRIPTION";
                            else if( type2.equals( "LINK_BOTH" ) )
                                captionType = "BOTH";
                            else if( type2.equals( "com.ibm.hats.transform.widgets.LinkWidget" ) )
                                captionType = "DESCRIPTION";
                            else
                            {
                                widget = "com.ibm.hats.transform.widgets.ButtonWidget";
                                if( type2.equals( "BUTTON" ) )
                                    captionType = "TOKEN";
                                else if( type2.equals( "BUTTON_DESCRIPTION" ) )
                                    captionType = "DESCRIPTION";
                                else if( type2.equals( "BUTTON_BOTH" ) )
                                    captionType = "BOTH";
                                else if( type2.equals( "com.ibm.hats.transform.widgets.ButtonWidget" ) )
                                    captionType = "DESCRIPTION";
                            }
                            // type2 is reused to carry the chosen widget class into the new
                            // RenderingItem.
                            type2 = widget;
                            wSettings = 
                                (Properties)pfToReplace.getWidgetSettings().clone();
                            wSettings.setProperty( "captionType", captionType );
                            cSettings = (Properties)FunctionKeyComponent.defaults.clone();
                            cSettings.putAll( pfToReplace.getComponentSettings() );
                            RenderingItem ri = new RenderingItem(
                                "com.ibm.hats.transform.components.FunctionKeyComponent",
                                type2, pfToReplace.searchRegion, 
                                cSettings, wSettings, pfToReplace.getTextReplacementList() );
                            ri.setEnabled( enabled2 );
                            startRow = CommonFunctions.getSettingProperty_int( dwSettings, 
                                "substitutePFKeys1StartRow", 
                                ri.searchRegion.startRow );
                            ri.searchRegion.startRow = startRow;
                            endRow = CommonFunctions.getSettingProperty_int( dwSettings, 
                                "substitutePFKeys1EndRow", 
                                ri.searchRegion.endRow );
                            pfToReplace.searchRegion.endRow = (endRow == 0) ? -1 : endRow;
                            value = 
                                CommonFunctions.getSettingProperty_String( dwSettings, 
                                    "substitutePFKeys1Start", 
                                    cSettings.getProperty( "startDelimiter" ) );
                            if( value != null )
                                cSettings.setProperty( "startDelimiter", value );
                            value = 
                                CommonFunctions.getSettingProperty_String( dwSettings, 
                                    "substitutePFKeys1Mid", 
                                    cSettings.getProperty( "delimiter" ) );
                            if( value != null )
                                cSettings.setProperty( "delimiter", value );
                            value = 
                                CommonFunctions.getSettingProperty_String( dwSettings, 
                                    "substitutePFKeys1End", 
                                    cSettings.getProperty( "reqValueAfterDescription" ) );
                            if( value != null )
                                cSettings.setProperty( "reqValueAfterDescription", value );
                            ri.setComponentSettings( cSettings );
                            ri.setDescription( pfToReplace.getDescription() );
                            // The new function key item goes immediately after the first one in
                            // the set.
                            int num = set.indexOf( pfToReplace ) + 1;
                            if( num > set.size() )
                                set.add( ri );
                            else
                                set.add( num, ri );
                        }
                    }
                    
                    // The field item always becomes FieldWidget. Its settings start from
                    // FieldWidget.defaults overlaid by the item's own settings.
                    if( ofi != null )
                    {
                        ofi.setWidgetClassName(
                            "com.ibm.hats.transform.widgets.FieldWidget" );

                        Properties wSettings = (Properties)FieldWidget.defaults.clone();
                        wSettings.putAll( ofi.getWidgetSettings() );
                        String characterRendering = 
                            CommonFunctions.getSettingProperty_String( dwSettings, "characterRendering",
                            wSettings.getProperty( "characterRendering" ) );
                        // The legacy values ALWAYS and WITHPOPUPS become "true". Any other
                        // non-null value becomes "false".
                        if( characterRendering != null )
                        {
                            if( characterRendering.equals( "ALWAYS" ) ||
                                characterRendering.equals( "WITHPOPUPS" ) )
                                wSettings.setProperty( "characterRendering", "true" );
                            else
                                wSettings.setProperty( "characterRendering", "false" );                                
                        }
                        // mapExtendedAttributes is always written, as "false" when the legacy key
                        // is absent.
                        String mapExtendedAttributes = 
                            CommonFunctions.getSettingProperty_String( dwSettings, 
                                "mapExtendedAttributes", "false" );
                        wSettings.setProperty( "mapExtendedAttributes", mapExtendedAttributes );
                        String temp = 
                            CommonFunctions.getSettingProperty_String( dwSettings, "extendedAttributeMapping", "false" );
                        if (temp != null)
                        { 

                            // The legacy mapping list is read with "|" between entries and "="
                            // between key and value. For example, "BLINK=x;|UNDERLINE=y" sets
                            // blinkStyle to "x" and underlineStyle to "y" after the trailing
                            // semicolon is dropped. Keys are matched ignoring case, and other keys
                            // are ignored.
                            Hashtable extendedAttributes=
                                CommonFunctions.separatedList_StringtoHashtable(temp, "|", "=");
                            Enumeration attributes = extendedAttributes.keys();
                            while (attributes.hasMoreElements())
                            {
                                String key = (String)attributes.nextElement();
                                String value = (String)extendedAttributes.get(key);
                                if (value != null && value.endsWith(";"))
                                    value = value.substring(0,value.length()-1);
                                if( key.equalsIgnoreCase("BLINK") )
                                    wSettings.setProperty( "blinkStyle", value );
                                else if( key.equalsIgnoreCase("REVERSEVIDEO") )
                                    wSettings.setProperty( "reverseVideoStyle", value );
                                else if( key.equalsIgnoreCase("UNDERLINE") )
                                    wSettings.setProperty( "underlineStyle", value );
                                else if( key.equalsIgnoreCase("COLUMNSEPARATOR") )
                                    wSettings.setProperty( "columnSeparatorStyle", value );
                            }
                        }
                        // preserveColors follows the usual pattern: the legacy value wins,
                        // otherwise the widget's own value is kept.
                        String val = CommonFunctions.getSettingProperty_String( dwSettings, "preserveColors",
                                wSettings.getProperty( "preserveColors" ) );
                        if( val != null )
                           wSettings.setProperty( "preserveColors", val );
                        ofi.setWidgetSettings( wSettings );
                    }
                    
                    if( tableToReplace != null )
                    {
                        // The table item's enabled state follows "lookForTables" and keeps its
                        // current state when that key is absent.
                        boolean enabled = CommonFunctions.getSettingProperty_boolean( dwSettings, "lookForTables", tableToReplace.isEnabled() );
                        tableToReplace.setEnabled( enabled );
                        Properties cSettings = (Properties)FieldTableComponent.defaults.clone();
                        cSettings.putAll( tableToReplace.getComponentSettings() );
                        // minRows and minColumns take the legacy tableMinRows and tableMinColumns
                        // when present, otherwise the defaults or the item's values.
                        String value = CommonFunctions.getSettingProperty_String( dwSettings, "tableMinRows", cSettings.getProperty( "minRows" ) );
                        if( value != null )
                            cSettings.setProperty( "minRows", value );
                        value = CommonFunctions.getSettingProperty_String( dwSettings, "tableMinColumns", cSettings.getProperty( "minColumns" ) );
                        if( value != null )
                            cSettings.setProperty( "minColumns", value );
                        boolean highlightPrevRow = 
                            CommonFunctions.getSettingProperty_boolean( 
                                dwSettings, "tableHighlightPreviousLine", false );
                        // Only a true legacy flag sets the header option. A false one leaves
                        // whatever the defaults or the item already had.
                        if( highlightPrevRow )
                            cSettings.setProperty( "includePreviousLineAsHeader", "true" );
                        // The table search region rows are edited in place, keeping the current
                        // rows when the legacy keys are absent.
                        int startRow = CommonFunctions.getSettingProperty_int( dwSettings, "tableSearchStartRow", tableToReplace.searchRegion.startRow );
                        tableToReplace.searchRegion.startRow = startRow;
                        int endRow = CommonFunctions.getSettingProperty_int( dwSettings, "tableSearchEndRow", tableToReplace.searchRegion.endRow );
                        tableToReplace.searchRegion.endRow = endRow;
                        tableToReplace.setComponentSettings( cSettings );
                        boolean highlightFirstRow = CommonFunctions.getSettingProperty_boolean( dwSettings, "tableHighlightFirstLine", false );
                        // Highlighting the first line becomes one header row, layered over the
                        // table item's own widget settings.
                        if( highlightFirstRow )
                        {
                            Properties wSettings = (Properties)TableWidget.defaults.clone();
                            wSettings.putAll( tableToReplace.getWidgetSettings() );
                            wSettings.setProperty( "headerRows", "1" );
                            tableToReplace.setWidgetSettings( wSettings );
                        }
                    }
                    
                    // The entire rendering table, including sets other than the default one, is
                    // stored on app. This is reached only when the default set exists.
                    app.setDefaultRendering( renderingSets );
                }
            }
        }
        catch( Exception ex )
        {
            // Exceptions are printed. If one occurs before the rendering table is stored, items
            // already edited in the predefined set keep their changes, but app is not given the
            // table.
            ex.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Add the class mapping for migrating legacy data from one class to the
     * new class.
     */
    private static void addClassMapping(String legacyClassName, String newClassName)
    {
        // A later call for the same legacy name replaces the earlier target.
        classMappings.put(legacyClassName, newClassName);
    }


    /**
     * Add the mapping for migrating the setting name from one value to the new value.
     * The legacy class name is the one that held the settings in the past.
     * @param legacyClassName The name or the legacy class corresponding to the old setting.
     * @param oldSettingName The old name of the setting.
     * @param newSettingName The new name of the setting.
     */
    private static void addSettingNameMapping(
        String legacyClassName, String oldSettingName, String newSettingName)
    {
    }


    /**
     * Add the mapping for migrating the setting value from one value to the new value.
     * The legacy class name is the one that held the settings in the past. E.g. the
     * old FieldWidget with all the settings.
     * @param legacyClassName The name or the legacy class corresponding to the old setting.
     * @param oldSettingName The old name of the setting.
     * @param oldSettingValue The old setting value.
     * @param newSettingValue The new setting value.
     */
    private static void addSettingValueMapping(
        String legacyClassName, String oldSettingName, 
        String oldSettingValue, String newSettingValue)
    {
    }
    

    /**
     * Read the contents of given file and convert
     * them to string buffer
     */
    public static StringBuffer readFile( File filename)
    {
        StringBuffer tempBuf = null;
        BufferedInputStream in;
        
        try
        {
            // Capacity in chars equals the byte length, which is enough because UTF-8 decoding
            // never yields more chars than bytes.
            tempBuf = new StringBuffer( ( int)filename.length());
            in = new BufferedInputStream( new FileInputStream( filename));
            
            // Read entire file
            byte[] readBuf = new byte[(int)filename.length()];
            // One read call fills the array sized to the file length, and the bytes are then
            // decoded as a whole.
            in.read(readBuf, 0, readBuf.length);
            // Decoded as UTF-8, the same encoding writeFile uses, so a read-migrate-write cycle
            // keeps the file's encoding.
            tempBuf.append(new String(readBuf, "UTF-8")); 
            in.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any failure, such as a missing file or a decoding error, yields null, which callers
            // test before migrating.
            tempBuf = null;
        }
        
        return tempBuf;
    }


    /**
      * Write string buffer contents to given file
      */
    public static boolean writeFile( File fname, StringBuffer buf)
    {
        boolean success = false;
        try
        {
            // FileOutputStream truncates an existing file, so the buffer replaces the whole
            // content. true is returned only after the write and close both succeed.
            if( !fname.exists() )
                fname.createNewFile();
            FileOutputStream fs = new FileOutputStream( fname);
            fs.write(buf.toString().getBytes("UTF-8"));              
            fs.close();
            success = true;
        }
        catch ( Exception ex) 
        {
            ex.printStackTrace();
        }
        
        return success;
    }

    /**
     * Add a mapping for default rendering settings.
     */    
    private static void addDefaultRenderingMapping(String oldSettingName, String newComponentClassName)
    {
        // Keyed by the old setting name, and a repeated name overwrites the earlier component
        // class.
        defaultRenderingMappings.put(oldSettingName, newComponentClassName);
    }
    
    /**
     * Supplied once through the constructor and never reassigned in this class.
     */
    private ClassLoader classLoader;


    
    /**
     * Plain holder for one name mapping: the legacy class and the old and new setting names.
     */
    private class SettingNameMapping
    {
        public String legacyClassName;
        public String oldSettingName;
        public String newSettingName;
    }
    
    
    /**
     * Inner class that holds information used to map from 
     * an old setting value to a new setting value.
     */
    private class SettingValueMapping
    {
        /**
         * Holder for one value mapping: the legacy class, the setting name, and its old and new
         * values.
         */
        public String legacyClassName;
        public String oldSettingName;
        public String oldSettingValue;
        public String newSettingValue;
    }

    /**
     * Adds the _v4le suffix to the stylesheet and image references in the given file.
     */
 public static boolean addNewV4StylesheetReferences(String pertoolmodule)
 {
     // The file is read, converted in memory and written back in place. If reading fails, the file
     // is not written at all.
     boolean ret = true;
     
     //read in the file
     File file = new File(pertoolmodule);
     StringBuffer content = readFile(file);
     if (content != null)
     {    
         //insert _v4le before every "css" or "gif" extension
         content = v4leConvert(content);
         
         // write updated content to file
         try
         {
             writeFile( file, content);
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }     
     return(ret);
 }
 
 public static StringBuffer v4leConvert(StringBuffer sb)
 {
     // Inserts "_v4le" immediately before every ".css" and then every ".gif", case-sensitively and
     // anywhere in the text, so "a/b.css" becomes "a/b_v4le.css". The passed buffer itself is
     // modified and returned.
     int index = 0;
     String oldToken = "_v4le";
     int oldLen = oldToken.length();
     //first look for all cases of .css and put in _v4le
     String content = sb.toString();
     index = 0;
     while ((index = content.indexOf(".css", index)) != -1)
     {
         // Inserting at the match start shifts ".css" right by five characters. Advancing by nine
         // then lands past it, so the same occurrence is not matched again. For example, "x.css
         // y.css" gets its first insert at 1 and the search resumes at 10, finding the second at
         // 12.
         sb.insert(index, oldToken);
         content = sb.toString();
         index += (oldLen + 4); //oldLen + strlen(".css")
     }
     //now do the same with all ".gif" cases
     index = 0;
     // The gif pass restarts at 0 on the refreshed content, so its positions already include every
     // insertion made by the css pass.
     while ((index = content.indexOf(".gif", index)) != -1)
     {
         sb.insert(index, oldToken);
         content = sb.toString();
         index += (oldLen + 4); //oldLen + strlen(".gif")
     }
     return(sb);
 }
 
}
