package com.ibm.hats.common;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.Spec;
import com.ibm.hats.common.events.BlankScreenEvent;
import com.ibm.hats.common.events.DefaultEvent;
import com.ibm.hats.common.events.ConnectEvent;
import com.ibm.hats.common.events.DisconnectEvent;
import com.ibm.hats.common.events.ErrorEvent;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.MacroErrorEvent;
import com.ibm.hats.common.events.ScreenRecognizeEvent;
import com.ibm.hats.common.events.StartEvent;
import com.ibm.hats.common.events.StopEvent;
import com.ibm.hats.common.events.TimeoutEvent;
import com.ibm.hats.common.events.UnmatchedScreenEvent;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.FileReader;
import java.io.StringWriter;
import java.text.Collator;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class contains the data for a Host Access Transformation Services
 * session configuration.
 */
public class Application implements Cloneable, HatsConstants {
    final private static String Copyright = "(C) Copyright IBM Corp. 2003.";

    private static final String CLASSNAME = "com.ibm.hats.common.Application";

    /**
     * The name of this session configuration data object.
     */
    private String name;

    /**
     * The descriptive text for this session configuration.
     */
    private String description;

    /**
     * The template, associated with this session configuration.
     */
    private String template;

    /**
     * Whether or not the Application is active.
     */
    private boolean active;

    /**
     * Whether or not the Application has been configured.
     */
    private boolean configured;

    /** Whether the ENPTUI, light pen and subfile support of the project is switched on. */
    private boolean enptuiSupport, lightPenSupport, subfileSupport;

    /**
     * Whether connection objects are loaded; when false only names are kept.
     */
    private boolean loadConnectionObjects = true;

    /**
     * The connections associated with the session (may point at
     * connection objects OR names of connections)
     */
    private Hashtable connections = new Hashtable();

    /**
     * The hostConnections associated with the session (may point at
     * HostConnection objects OR names of HostConnections)
     */
    private Hashtable hostConnections = new Hashtable();

    /*
     * The name of the default hostConnection
     */
    private String defaultHostConnectionName = "main";

    /*
     * Event handling...
     */
    private StartEvent startEvent;

    private ErrorEvent errorEvent;

    private MacroErrorEvent macroErrorEvent;

    private StopEvent stopEvent;

    private ConnectEvent connectEvent;

    private DisconnectEvent disconnectEvent;

    private TimeoutEvent timeoutEvent;

    private UnmatchedScreenEvent unmatchedScreenEvent;

    private BlankScreenEvent blankScreenEvent;

    private DefaultEvent defaultEvent;

    private HEventList screenRecognizeEventList;

    /**
     * The list containing settings for text replacement.
     */
    private TextReplacementList textReplacementList;

    /**
     * Reference to method to load connections etc.
     */
    private ResourceLoader resLoader;

    /**
     * Initialize default override settings
     */
    private Hashtable defaultSettings;

    public void setResourceLoader(ResourceLoader r) {
        resLoader = r;
    }

    public ResourceLoader getResourceLoader() {
        return resLoader;
    }

    /*
     * The hastable containing rendering sets.
     */
    private Hashtable defaultRenderingSets;

    /**
     * Data members to support Rendering Rule support
     */
    private String defaultRenderingSetName = "main";

    private RenderingRuleSet globalRulesSet;

    // public constants
    public static final String DEFAULT_HOST_CONNECTION_NAME = "main";

    public static final String DEFAULT_HOST_SESSION_NAME = "main";

    public static final String DEFAULT_RENDERING_SET_NAME = "main";

    // internal constants
    // ie: <application ...>
    public static final String APPLICATION_TAG = "application";

    public static final String DESCRIPTION_ATTR = "description";

    public static final String TEMPLATE_ATTR = "template";

    public static final String CONFIGURED_ATTR = "configured";

    public static final String ACTIVE_ATTR = "active";

    public static final String ENPTUI_ATTR = "enptui";

    public static final String LIGHT_PEN_ATTR = "lightPen";

    public static final String SUBFILE_ATTR = "subfile";

    // ie: <sessions>
    public static final String SESSIONS_TAG = "sessions";

    public static final String CONNECTIONS_TAG = "connections";

    public static final String DEFAULT_ATTR = "default";

    // ie: <session>
    public static final String SESSION_TAG = "session";

    public static final String CONNECTION_TAG = "connection";

    public static final String NAME_ATTR = "name";

    // ie: <textReplacement>
    public static final String TEXT_REPLACEMENT_TAG = "textReplacement";

    // ie: <replace>
    public static final String REPLACE_TAG = "replace";

    public static final String FROM_ATTR = "from";

    public static final String TO_ATTR = "to";

    public static final String TO_IMAGE_ATTR = "toImage";

    // ie: <match>
    public static final String CASE_SENSITIVE_ATTR = "caseSensitive";

    // ie: <defaultSettings>
    public static final String DEFAULT_SETTINGS_TAG = "defaultSettings";

    // ie: <components>, <component>, <widgets>, <widget>
    public static final String COMPONENTS_TAG = "components";

    public static final String COMPONENT_TAG = "component";

    public static final String WIDGETS_TAG = "widgets";

    public static final String WIDGET_TAG = "widget";

    public static final String APP_KEYPAD_TAG = "applicationKeypad";

    public static final String HOST_KEYPAD_TAG = " hostKeypad";

    // ie: <settings>
    public static final String SETTINGS_TAG = "settings";

    public static final String CLASS_ATTR = "class";

    public static final String VALUE_ATTR = "value";

    public static final String MATCH_LTR_ATTR = "matchLTR";

    public static final String MATCH_RTL_ATTR = "matchRTL";

    public static final String MATCH_REVERSE_ATTR = "matchReverse";

    public static final String EVENT_PRIORITY_TAG = "eventPriority";

    public static final String EVENT_TAG = "event";

    public static final String ENABLED_ATTR = "enabled";

    public static final String CLASS_SETTINGS_TAG = "classSettings";

    public static final String CLASS_TAG = "class";

    public static final String SETTING_TAG = "setting";

    private static final String NO_OP = "";

    /**
     * Constructor.
     */
    public Application() {
    }

    /**
     * Constructor that takes a XML document source as its parameter.
     * 
     * @param doc
     *            The xml DOM source
     */
    public Application(Document doc, String appName, ResourceLoader loader,
            boolean includeDisabledEvents) {
        setName(appName);
        setResourceLoader(loader);
        setFromDocument(doc, includeDisabledEvents);
    }

    /**
     * Constructor that takes a XML document source as its parameter.
     * 
     * @param doc
     *            The xml DOM source
     */
    public Application(Document doc, String appName, ResourceLoader loader,
            boolean includeDisabledEvents, boolean loadConnectionObjects) {
        setName(appName);
        setResourceLoader(loader);
        this.loadConnectionObjects = loadConnectionObjects;
        setFromDocument(doc, includeDisabledEvents);
    }

    /**
     * Constructor that takes a Properties Object as its parameter.
     * 
     * @param p
     *            The properties Object
     */
    public Application(Properties p) {
        setFromProperties(p);
    }

    /**
     * Constructor that takes a Properties Object as its parameter.
     * 
     * @param p
     *            The properties Object
     */
    public Application(Properties p, boolean loadConnectionObjects) {
        this.loadConnectionObjects = loadConnectionObjects;
        setFromProperties(p);
    }

    /**
     * Reads XML document data and sets the application values.
     * 
     * @param doc
     *            The XML document to read.
     * @param includeDisabledEvents
     *            Flag to allow disabled events to be processed.
     */
    public void setFromDocument(Document doc, boolean includeDisabledEvents) {
        setFromDocument(doc, includeDisabledEvents, true);
    }

    /**
     * Reads XML document data and sets the application values.
     * 
     * @param doc
     *            The XML document to read.
     * @param includeDisabledEvents
     *            Flag to allow disabled events to be processed.
     */
    public void setFromDocument(Document doc, boolean includeDisabledEvents,
            boolean setConnections, boolean loadConnectionObjects) {
        this.loadConnectionObjects = loadConnectionObjects;
        setFromDocument(doc, includeDisabledEvents, setConnections);
    }

    /*
     * Reads XML document data and sets the application values.
     */
    public void setFromDocument(Document doc, boolean includeDisabledEvents,
            boolean setConnections) {
        if (doc == null) {
            throw new NullPointerException();
        }

        Element root = doc.getDocumentElement();

        // Set session description
        setDescription(root.getAttribute(DESCRIPTION_ATTR));

        // Set session template
        setTemplate(root.getAttribute(TEMPLATE_ATTR));

        // Set configured flag
        setConfigured(root.getAttribute(CONFIGURED_ATTR));

        // Set active flag
        setActive(root.getAttribute(ACTIVE_ATTR));

        // Set the ENPTUI, light pen and subfile support flags (absent means off)
        setEnptuiSupport(Boolean.valueOf(root.getAttribute(ENPTUI_ATTR)).booleanValue());
        setLightPenSupport(Boolean.valueOf(root.getAttribute(LIGHT_PEN_ATTR)).booleanValue());
        setSubfileSupport(Boolean.valueOf(root.getAttribute(SUBFILE_ATTR)).booleanValue());

        if (setConnections) {

            // Get the value of the default hostConnection
            Element connectionsElement = Spec.getFirstElementByTagName(doc,
                    CONNECTIONS_TAG);

            NodeList connectionsList = doc.getElementsByTagName(CONNECTION_TAG);
            String connectiondefaultname = connectionsElement
                    .getAttribute(DEFAULT_ATTR);
            // getAttribute never returns null, so a missing default attribute sets the default
            // name to "" and the initial "main" is replaced.
            if (connectiondefaultname != null) {
                setDefaultHostConnectionName(connectiondefaultname);
            }

            // Get the hostconnections for the session
            for (int i = 0; i < connectionsList.getLength(); i++) {
                Element connection = (Element) connectionsList.item(i);

                // Load host connection as needed
                String hostConnectionName = connection.getAttribute(NAME_ATTR);
                // One bad connection name is logged and skipped, so the rest still load.
                try {
                    addConnection(hostConnectionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //
        // Codepage of the default connection
        //
        String codepage = "037";
        if (getDefaultHostConnectionName() != null) {
            try {
                // Loaded straight from the resource loader, not from the tables, so it works even
                // when only names are kept. A non-HOD spec throws ClassCastException here, which
                // the catch turns into a trace and leaves the fallback codepage.
                HodPoolSpec hodSpec = (HodPoolSpec) getResourceLoader()
                        .getConnection(getName(),
                                getDefaultHostConnectionName());
                if (hodSpec != null) {
                    codepage = new String(hodSpec.getCodePage());
                }
            } catch (Exception e) {
                if (Ras.anyTracing)
                    Ras.traceException(CLASSNAME, "getConnection", e);
            }
        }

        //
        // Reference the event lists - only need to store names
        //
        HEventList eventList = new HEventList();
        // Searches the whole document, so <event> elements under any parent are collected, in
        // document order, which is the priority order.
        NodeList events = doc.getElementsByTagName(EVENT_TAG);
        for (int j = 0; j < events.getLength(); j++) {
            Element e = (Element) events.item(j);
            ScreenRecognizeEvent event = new ScreenRecognizeEvent();
            event.setName(e.getAttribute(NAME_ATTR));
            // Events come back as names and enabled flags only; their definitions are loaded
            // elsewhere by name.
            event.setEnabled(e.getAttribute(ENABLED_ATTR));

            // disabled events are kept only when requested
            if ((includeDisabledEvents) || event.isEnabled()) {
                eventList.add(event);
            }
        }
        setScreenRecognizeEventList(eventList);

        //
        // get the text replacements
        //
        TextReplacementList textReplacementList = new TextReplacementList();
        NodeList replaces = doc.getElementsByTagName(REPLACE_TAG);
        for (int i = 0; i < replaces.getLength(); i++) {
            Element e = (Element) replaces.item(i);

            // Replacement is either text or an image
            String toAttr = null;
            String toImageAttr = null;
            // A pair holds either replacement text or an image name, never both. When "to" is
            // present, "toImage" is ignored.
            if (e.hasAttribute(TO_ATTR)) {
                // No image given
                toAttr = e.getAttribute(TO_ATTR);
            } else {
                toImageAttr = e.getAttribute(TO_IMAGE_ATTR);
            }
            TextReplacementPair pair = new TextReplacementPair(e
                    .getAttribute(FROM_ATTR), toAttr, toImageAttr,
                    "true".equals(e.getAttribute(CASE_SENSITIVE_ATTR)));

            // Added support for Arabic and Hebrew
            if (codepage.equals("420") || codepage.equals("424")
                    || codepage.equals("803")) {// Arabic or Hebrew
                // Only for the codepages flagged as Arabic or Hebrew are the LTR, RTL and reverse
                // match flags read. Each flag is true only for the exact string "true".
                pair = new TextReplacementPair(e.getAttribute(FROM_ATTR),
                        toAttr, toImageAttr, "true".equals(e
                                .getAttribute(CASE_SENSITIVE_ATTR)), true,
                        "true".equals(e.getAttribute(MATCH_LTR_ATTR)), "true"
                                .equals(e.getAttribute(MATCH_RTL_ATTR)),
                        "true".equals(e.getAttribute(MATCH_REVERSE_ATTR)));
            }
            textReplacementList.add(pair);
        }
        setTextReplacementList(textReplacementList);

        //
        // add the global settings
        //
        defaultSettings = new Hashtable();

        //
        // The classSettings element can now be in two locations:
        //
        // 1. under the defaultRendering tag
        // 2. under the root tag.
        //
        Element defaultSettingsElement = null;

        NodeList defaultSettingsElements = doc
                .getElementsByTagName(CLASS_SETTINGS_TAG);
        // Loop stops at the first classSettings that is a direct child of the root. Copies nested
        // under defaultRendering are skipped, and later root-level copies are ignored.
        for (int i = 0; ((defaultSettingsElement == null) && (i < defaultSettingsElements
                .getLength())); i++) {
            Element el = (Element) defaultSettingsElements.item(i);
            if (el.getParentNode() == root) {
                // only the one in location 2 above is used
                defaultSettingsElement = el;
            }
        }

        if (defaultSettingsElement != null) {
            // Get the hashtable for the class default settings
            NodeList classList = defaultSettingsElement
                    .getElementsByTagName(CLASS_TAG);
            for (int i = 0; i < classList.getLength(); i++) {
                Element e = (Element) classList.item(i);
                String className = e.getAttribute(NAME_ATTR);
                // Duplicate class names overwrite one another; the last <class> element wins.
                Properties p = getPropertySettings(e);
                defaultSettings.put(className, p);
            }
        }

        // Set the Rendering Sets hashtable
        Element defaultRenderingElement = Spec.getFirstElementByTagName(doc,
                "defaultRendering");

        if (defaultRenderingElement != null) {
            String defaultSet = defaultRenderingElement.getAttribute(DEFAULT_ATTR);

            // An empty default attribute keeps the previous set name, initially "main".
            if (defaultSet != null && !defaultSet.equals(NO_OP)) {
                defaultRenderingSetName = defaultSet;
            }

            NodeList defaultRenderingSetElements = defaultRenderingElement
                    .getElementsByTagName("renderingSet");
            int length = defaultRenderingSetElements.getLength();
            Hashtable defaultRenderingSets = new Hashtable();
            for (int i = 0; i < length; i++) {
                Element set = (Element) defaultRenderingSetElements.item(i);
                String name = set.getAttribute(NAME_ATTR);
                // getAttribute returns "" for a missing name, so an unnamed renderingSet is stored
                // under "" rather than under DEFAULT_RENDERING_SET_NAME.
                if (name == null) {
                    name = DEFAULT_RENDERING_SET_NAME;
                }
                defaultRenderingSets.put(name, new RenderingSet(set, name));
            }

            // Now save off all the rendering sets at one time
            setDefaultRendering(defaultRenderingSets);

        }

        // Set the RenderingRule Sets hashtable
        Element globalRulesElement = Spec.getFirstElementByTagName(doc,
                "globalRules");
        if (globalRulesElement != null) {
            setGlobalRulesSet(new RenderingRuleSet(globalRulesElement));
        } else {
            // An empty rule set is installed when none is defined, so getGlobalRulesSet returns
            // non-null after a document load.
            setGlobalRulesSet(new RenderingRuleSet());
        }

    }

    /**
     * Returns the name of this session configuration data object.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of this session configuration data object.
     */
    public void setName(String newName) {
        name = newName;
    }

    /**
     * Returns the description for this session configuration data object.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description for this session configuration data object.
     */
    public void setDescription(String newDescription) {
        description = newDescription;
    }

    /**
     * Returns the template for this session configuration data object.
     */
    public String getTemplate() {
        return template;
    }

    /**
     * Returns the template as a URL path (backslashes turned into slashes).
     */
    public String getTemplateToURLPath() {
        return (null == template) ? template : template.replace('\\', '/');
    }

    /**
     * Sets the template for this session configuration data object.
     */
    public void setTemplate(String newTemplate) {
        template = newTemplate;
    }

    /**
     * Returns the value of the configured flag.
     */
    public boolean isConfigured() {
        return this.configured;
    }

    /**
     * Sets the flag indicating whether or not the Application is configured.
     * 
     * @param newConfigured
     *            The flag indicating if configured.
     */
    public void setConfigured(String newConfigured) {
        // Null or any value other than a case-insensitive "false" counts as true. Since a missing
        // XML attribute reads as "", an absent attribute means configured.
        this.configured = (newConfigured == null)
                || !newConfigured.equalsIgnoreCase("false");
    }

    /**
     * Sets the flag indicating whether or not the Application is configured.
     * 
     * @param newConfigured
     *            The flag indicating if configured.
     */
    public void setConfigured(boolean newConfigured) {
        this.configured = newConfigured;
    }

    /**
     * Returns the value of the active flag.
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * Sets the flag indicating whether or not the Application is active.
     * 
     * @param newActive
     *            The flag indicating if active.
     */
    public void setActive(String newActive) {
        // Same rule as setConfigured: only "false", in any case, turns the flag off.
        this.active = (newActive == null) || !newActive.equalsIgnoreCase("false");
    }

    public void setActive(boolean newActive) {
        this.active = newActive;
    }

    /** Returns whether ENPTUI (5250 GUI constructs) support is switched on. */
    public boolean isEnptuiSupported() {
        return this.enptuiSupport;
    }

    /** Returns whether ENPTUI support is found in the application settings. */
    public boolean isEnptuiFound() {
        return isEnptuiSupported();
    }

    public void setEnptuiSupport(boolean newEnptuiSupport) {
        this.enptuiSupport = newEnptuiSupport;
    }

    /** Returns whether light pen (selector pen) support is found in the application settings. */
    public boolean isLightPenFound() {
        return this.lightPenSupport;
    }

    public void setLightPenSupport(boolean newLightPenSupport) {
        this.lightPenSupport = newLightPenSupport;
    }

    /** Returns whether subfile support is found in the application settings. */
    public boolean isSubfileFound() {
        return this.subfileSupport;
    }

    public void setSubfileSupport(boolean newSubfileSupport) {
        this.subfileSupport = newSubfileSupport;
    }

    /**
     * Returns the name of the default host Connection
     */
    public String getDefaultHostConnectionName() {
        return this.defaultHostConnectionName;
    }

    /**
     * Sets the name of the default host Connection
     */
    public void setDefaultHostConnectionName(String hcName) {
        if (Ras.anyTracing)
            Ras.trace(1048576L, CLASSNAME,
                    "setDefaultHostConnectionName", name + ".Default=" + hcName);
        this.defaultHostConnectionName = hcName;
    }

    public void loadConnections(boolean value) {
        loadConnectionObjects = value;
    }

    /*
     * Returns the number of connections
     */
    public int connectionsSize() {
        // Both tables are recreated if null on every access. This keeps callers working after
        // clone or a direct null assignment.
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();
        return connections.size();
    }

    public int hostConnectionsSize() {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();
        return hostConnections.size();
    }

    public Enumeration enumHostConnections() {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();
        return hostConnections.elements();
    }

    public Enumeration enumConnections() {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();
        return connections.elements();
    }

    public Enumeration enumHostConnectionsNames() {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();
        return hostConnections.keys();
    }

    public Enumeration enumConnectionsNames() {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();
        return connections.keys();
    }

    /**
     * Contains this either hostConnection or database connection?
     * 
     * @param name
     *            of connection
     */
    public boolean containsConnection(String name) {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();
        return connections.containsKey(name);
    }

    public boolean containsHostConnection(String name) {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();
        return hostConnections.containsKey(name);
    }

    public void setHostConnections(Hashtable newHostConnections) {
        setConnections(newHostConnections);
    }

    /**
     * Sets Connections hashtable to a new value.
     */
    public void setConnections(Hashtable newConnections) {
        // Existing entries are discarded; the new table is not merged.
        connections = new Hashtable();
        hostConnections = new Hashtable();

        Enumeration e = newConnections.keys();
        while (e.hasMoreElements()) {
            // Hashtable cannot hold null values. NO_OP ("") stands in for "name known, object not
            // loaded". While loadConnectionObjects is false the incoming objects are ignored and
            // every key is stored with that placeholder.
            String label = (String) e.nextElement();
            Object spec = NO_OP;
            if (loadConnectionObjects) {
                spec = (PoolSpec) newConnections.get(label);
            }
            if (spec != null) {
                connections.put(label, spec);
                // Invariant kept across this class: every key in hostConnections is also in
                // connections. A PoolSpec value goes into hostConnections only when it is
                // transformable. A name-only placeholder goes into both tables, because its type
                // is not known yet.
                if (spec instanceof PoolSpec) {
                    if (isConnectionTransformable((PoolSpec) spec))
                        hostConnections.put(label, spec);
                } else {
                    hostConnections.put(label, spec); // name only
                }
            }
        }
    }

    public HodPoolSpec getDefaultHostConnection() {
        if (getDefaultHostConnectionName() == null)
            return null;
        HodPoolSpec spec = getHostConnection(getDefaultHostConnectionName());

        return spec;
    }

    public PoolSpec getConnection(String name) {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();

        if (name == null)
            return null;

        // Lazy resolution. A String value is a placeholder and is replaced by the loaded object
        // only when objects are being loaded. Otherwise the object is returned but not cached, and
        // each call asks the resource loader again.
        Object obj = connections.get(name);
        if (obj != null) { // found one, whether it be valid or not
            if (obj instanceof String) {
                // it's a String - so it's not valid, BUT we need to make it a
                // obj
                PoolSpec hps = getConnectionObject(getName(), name);
                if ((hps != null) && (loadConnectionObjects)) {
                    connections.put(name, hps);
                    if (isConnectionTransformable(hps)) {
                        hostConnections.put(name, hps);
                    }
                }
                return hps;
            } else if (!(obj instanceof PoolSpec)) {
                // it's not a String, but it's also not a JDBC or Host Spec
                return null;
            } else {
                return (PoolSpec) obj;
            }
        } else { // connection was null and application name is valid
            // An unknown name is looked up by application name and then cached, so this getter can
            // add entries to both tables as a side effect. An Application without a name never
            // loads anything.
            if ((obj == null) && (getName() != null)) {
                PoolSpec hps = getConnectionObject(getName(), name);
                if ((hps != null) && (loadConnectionObjects)) {
                    connections.put(name, hps);
                    if (isConnectionTransformable(hps)) {
                        hostConnections.put(name, hps);
                    }
                }
                return hps;
            } else {
                // application name is null
                return null;
            }
        }
    }

    /**
     * Get a particular hostconnection from a session.
     */
    public HodPoolSpec getHostConnection(String name) {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();

        if (name == null)
            return null;

        // Same lazy scheme as getConnection, but only host (HodPoolSpec) connections are returned.
        // A non-host object stored under this name yields null and is left in connections.
        Object obj = connections.get(name);
        if (obj != null) { // found one, whether it be valid or not
            if (obj instanceof String) {
                // it's a String - so it's not valid, BUT we need to make it a
                // obj
                HodPoolSpec hps = getHostConnectionObject(getName(), name);
                if ((hps != null) && (loadConnectionObjects)) {
                    hostConnections.put(name, hps);
                    connections.put(name, hps);
                }
                return hps;
            } else if (!(obj instanceof HodPoolSpec)) {
                // it's not a String, but it's also not a Host Spec
                return null;
            } else {
                return (HodPoolSpec) obj;
            }
        } else { // connection was null and application name is valid
            if ((obj == null) && (getName() != null)) {
                HodPoolSpec hps = getHostConnectionObject(getName(), name);
                if ((hps != null) && (loadConnectionObjects)) {
                    hostConnections.put(name, hps);
                    connections.put(name, hps);
                }
                return hps;
            } else {
                // application name is null
                return null;
            }
        }
    }

    /**
     * Look in the resource loader for the configuration
     * 
     * @param name
     *            of connection
     */
    protected PoolSpec getConnectionObject(String appname, String name) {
        if (name == null)
            return null;
        if (appname == null)
            return null;
        PoolSpec spec = null;
        try {
            spec = getResourceLoader().getConnection(appname, name);
        } catch (Exception e) {
            if (Ras.anyTracing)
                Ras.traceException(CLASSNAME, "getHostConnectionObject", e);
            return null;
        }
        return spec;
    }

    /**
     * Look in the resource loader for the configuration and make sure a valid
     * hostconnection is returned
     * 
     * @param name
     *            of hostconnection
     * 
     * @return HodPoolSpec of hostconnection
     */
    protected HodPoolSpec getHostConnectionObject(String appname, String name) {
        if (name == null)
            return null;
        if (appname == null)
            return null;
        PoolSpec spec = getConnectionObject(appname, name);
        // A non-host or session-type-"3" connection is not usable for transformation. Any
        // name-only entry for it is dropped from hostConnections so it stops being reported as a
        // host connection. It stays in connections.
        if ((isConnectionTransformable(spec) == false) && (spec != null)) {
            if (Ras.anyTracing)
                Ras.trace(524288L, CLASSNAME, "getHostConnectionObject",
                        "DB Connection not valid here");
            if (connections == null)
                connections = new Hashtable();
            if (hostConnections == null)
                hostConnections = new Hashtable();

            if (this.hostConnections.containsKey(name))
                this.hostConnections.remove(name);
            return null; // invalid HC in current context
        }
        return (HodPoolSpec) spec;
    }

    public boolean isValidConnectionName(String name) {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();

        boolean isValid = false;
        if (name != null) {
            isValid = connections.containsKey(name);
        }
        return isValid;
    }

    /**
     * Is it a valid hostconnection name - Check to ensure that returned object
     * is a HostConnection (it might be another type of connection)
     * 
     * @param name
     *            of hostconnection (or contained object
     * 
     * @return boolean
     */
    public boolean isValidHostConnectionName(String name) {
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();

        boolean isValid = false;
        if (name != null) {
            isValid = hostConnections.containsKey(name);
        }
        return isValid;
    }

    /**
     * Add hostConnection to session
     */
    public void addHostConnection(String hostConnection) {
        addHostConnection(hostConnection, false);
    }

    /**
     * Add hostConnection to session
     */
    public void addConnection(String hostConnection) {
        addConnection(hostConnection, false);
    }

    /**
     * Add hostConnection to session
     */
    public void addHostConnection(String hostConnection, boolean searchFirst) {
        addConnection(hostConnection, searchFirst);
    }

    /**
     * Add hostConnection to session
     */
    public void addConnection(String hostConnection, boolean searchFirst) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "addHostConnection",
                    getName(), hostConnection, new Boolean(searchFirst));
        // hps starts as the placeholder, not null. So when searchFirst is false the resource
        // loader is not consulted here and only the name is stored. The object is resolved later,
        // on first getConnection or getHostConnection.
        Object hps = NO_OP;
        String unqualName = Util.unqualifyName(hostConnection);
        // Lookups use the qualified name (registry) or the unqualified name (resource loader). The
        // tables, however, are keyed by the name exactly as passed in. Callers must use the same
        // form when reading it back.
        String qualName = Util.qualifyName(getName(), unqualName);

        if (loadConnectionObjects) {
            if (searchFirst) {
                hps = PoolSpec.lookup(qualName);
            }
            if ((hps == null) && (getName() != null)) {
                hps = getConnectionObject(getName(), unqualName);
            }
            // A failed or empty lookup falls back to the placeholder, so the name is always
            // recorded and a later call can retry loading.
            if (hps == null) {
                hps = NO_OP;
            }
        }

        if (hps != null) {
            if (connections == null)
                connections = new Hashtable();
            if (hostConnections == null)
                hostConnections = new Hashtable();

            connections.put(hostConnection, hps);
            if (hps instanceof PoolSpec) {
                if (isConnectionTransformable((PoolSpec) hps))
                    hostConnections.put(hostConnection, hps);
            } else {
                hostConnections.put(hostConnection, hps);
            }
        }
        if (Ras.anyTracing)
            Ras.trace(1048576L, CLASSNAME, "addHostConnection",
                    "Host connection " + hostConnection
                            + " added to application " + getName());
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "addHostConnection");
    }

    public void addConnection(PoolSpec hps) {
        if (hps == null)
            return;

        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();

        // Keyed by the spec's own name. A spec with a null name would make Hashtable.put throw.
        connections.put(hps.getName(), hps);

        if (isConnectionTransformable(hps))
            hostConnections.put(hps.getName(), hps);
    }

    public void addHostConnection(PoolSpec hps) {
        if (hps == null)
            return;

        // Unlike addConnection(PoolSpec), a non-transformable spec is not stored in either table.
        if (isConnectionTransformable(hps)) {
            if (connections == null)
                connections = new Hashtable();
            if (hostConnections == null)
                hostConnections = new Hashtable();

            hostConnections.put(hps.getName(), hps);
            connections.put(hps.getName(), hps);
        }
    }

    /**
     * Checks the valid of a hostconnection in a session
     * 
     * @param spec
     *            A connection
     * @return True if is valid for PoolSpec
     */
    static public boolean isConnectionTransformable(PoolSpec spec) {
        // Transformable means a HodPoolSpec whose session type is not "3". A null spec or a
        // non-HOD PoolSpec is never transformable.
        if (spec == null)
            return false;
        if (spec instanceof HodPoolSpec == false)
            return false;
        // session type 3 connections are not transformable
        else if (((HodPoolSpec) spec).getSessionType().equals("3"))
            return false;
        return true;
    }

    /**
     * Remove a particular hostconnection from a session
     */
    public void removeConnection(String hostConnection) {
        // Removal from both tables keeps the invariant that hostConnections is a subset of
        // connections.
        if (connections == null)
            connections = new Hashtable();
        if (hostConnections == null)
            hostConnections = new Hashtable();
        this.hostConnections.remove(hostConnection);
        this.connections.remove(hostConnection);
    }

    public void removeHostConnection(String hostConnection) {
        removeConnection(hostConnection);
    }

    /**
     * Returns the text replacement list.
     */
    public TextReplacementList getTextReplacementList() {
        if (textReplacementList == null) {
            textReplacementList = new TextReplacementList();
        }
        return textReplacementList;
    }

    /**
     * Sets the text replacement list.
     * 
     * @param newTextReplacementList
     *            The new text replacement list.
     */
    public void setTextReplacementList(
            TextReplacementList newTextReplacementList) {
        textReplacementList = newTextReplacementList;
        if (textReplacementList == null) {
            textReplacementList = new TextReplacementList();
        }
    }

    /*
     * Returns the Rendering Sets hashtable.
     */
    public Hashtable getDefaultRendering() {
        if (defaultRenderingSets == null) {
            defaultRenderingSets = new Hashtable();
        }
        return defaultRenderingSets;
    }

    public void setDefaultRendering(Hashtable defaultRenderingSets) {
        if (defaultRenderingSets == null) {
            defaultRenderingSets = new Hashtable();
        }
        this.defaultRenderingSets = defaultRenderingSets;
    }

    public RenderingSet getDefaultRenderingSet(String name) {
        RenderingSet result = null;

        // Allow for the possibility that default rendering sets were not
        // defined in
        // this hap
        if (defaultRenderingSets != null) {
            // If the named set is missing, any one set is returned. Hashtable order is
            // unspecified, so which set depends on the table and not on document order. Null only
            // when no sets exist.
            result = (RenderingSet) defaultRenderingSets.get(name);
            if (result == null) {
                Enumeration e = defaultRenderingSets.elements();
                if (e.hasMoreElements()) {
                    result = (RenderingSet) e.nextElement();
                }
            }
        }
        return result;
    }

    public void setDefaultRenderingSet(String name, RenderingSet set) {
        if (defaultRenderingSets == null) {
            defaultRenderingSets = new Hashtable();
        }
        defaultRenderingSets.put(name, set);
    }

    /**
     * Returns the default rendering sets as a new list (in no particular order).
     */
    public java.util.ArrayList getDefaultRenderingSetList() {
        return new java.util.ArrayList(getDefaultRendering().values());
    }

    /**
     * Replaces the default rendering sets by those of the list, each under its name.
     */
    public void setDefaultRenderingSetList(java.util.ArrayList list) {
        Hashtable sets = new Hashtable();
        for (int i = 0; list != null && i < list.size(); i++) {
            RenderingSet set = (RenderingSet) list.get(i);
            sets.put(set.getName(), set);
        }
        setDefaultRendering(sets);
    }

    public RenderingRuleSet getGlobalRulesSet() {
        return globalRulesSet;
    }

    public void setGlobalRulesSet(RenderingRuleSet set) {
        globalRulesSet = set;
    }

    /**
     * Returns the name of the default rendering set.
     */
    public String getDefaultRenderingSetName() {
        return defaultRenderingSetName;
    }

    public void setDefaultRenderingSetName(String name) {
        defaultRenderingSetName = name;
    }

    /**
     * Get the start event for the session configuration
     * 
     * @return The start event for this session configuration
     */
    public HEvent getStartEvent() {
        if (startEvent == null) {
            startEvent = new StartEvent();
        }
        return startEvent;
    }

    /**
     * Set the start event for the session configuration
     * 
     * @param event
     *            The start event that this session configuration will contain
     */
    public void setStartEvent(StartEvent event) {
        startEvent = event;
    }

    /**
     * Get the error event for the session configuration
     * 
     * @return The error event for this session configuration
     */
    public ErrorEvent getErrorEvent() {
        if (errorEvent == null) {
            errorEvent = new ErrorEvent();
        }
        return errorEvent;
    }

    /**
     * Set the error event for the session configuration
     * 
     * @param event
     *            The error event that this session configuration will contain
     */
    public void setErrorEvent(ErrorEvent event) {
        errorEvent = event;
    }

    /**
     * Get the macro error event for the session configuration
     * 
     * @return The macro error event for this session configuration
     */
    public MacroErrorEvent getMacroErrorEvent() {
        if (macroErrorEvent == null) {
            macroErrorEvent = new MacroErrorEvent();
        }
        return macroErrorEvent;
    }

    /**
     * Set the macro error event for the session configuration
     * 
     * @param event
     *            The macro error event that this session configuration will
     *            contain
     */
    public void setMacroErrorEvent(MacroErrorEvent event) {
        macroErrorEvent = event;
    }

    /**
     * Get the stop event for the session configuration
     * 
     * @return The stop event for this session configuration
     */
    public StopEvent getStopEvent() {
        if (stopEvent == null) {
            stopEvent = new StopEvent();
        }
        return stopEvent;
    }

    /**
     * Set the stop event for the session configuration
     * 
     * @param event
     *            The stop event that this session configuration will contain
     */
    public void setStopEvent(StopEvent event) {
        stopEvent = event;
    }

    /***************************************************************************
     * Output methods
     **************************************************************************/

    /**
     * Converts to an XML string.
     */
    public String toXMLString() {
        return ResourceLoader.convertDocumentToString(toDocument());
    }

    /**
     * Converts to a string.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);

        sb.append("====== Application ======\n");
        sb.append("name: " + name + "\n");
        sb.append("description: " + description + "\n");
        sb.append("template: " + template + "\n");
        sb.append("defaultconnection: " + this.defaultHostConnectionName + "\n");
        sb.append("connections: ");

        Enumeration e = enumConnectionsNames();
        while (e.hasMoreElements()) {
            String str = (String) e.nextElement();
            // A "*" marks a connection that is not a host connection (or not yet resolved as one).
            if (!containsHostConnection(str)) {
                sb.append("*");
            }
            sb.append(str + ", ");
        }
        sb.append("\n" + getStartEvent() + "\n");
        sb.append(getErrorEvent() + "\n");
        sb.append(getStopEvent() + "\n");

        sb.append(getConnectEvent().toString());
        sb.append(getDisconnectEvent().toString());
        sb.append(getUnmatchedScreenEvent().toString());

        sb.append(getScreenRecognizeEventList());
        sb.append("text replace: " + getTextReplacementList() + "\n");

        sb.append(getDefaultRenderingSet(getDefaultRenderingSetName()) + "\n");
        sb.append(getGlobalRulesSet() + "\n");

        return sb.toString();
    }

    /**
     * Converts to an XML document.
     */
    public Document toDocument() {
        return updateDocument(null);
    }

    /**
     * Converts to an XML document.
     */
    public Document updateDocument(Document doc) {
        return updateDocument(doc, false);
    }

    /**
     * Updates an XML document.
     * 
     * @param doc
     *            The document to update.
     * @param hcoupdate
     *            Whether or not to update the host connections objects.
     */
    public Document updateDocument(Document doc, boolean hcoupdate) {
        // If no builder can be created, doc stays null and the element calls below will fail.
        if (doc == null) {
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();
                doc = builder.newDocument();

            } catch (ParserConfigurationException pce) {
                pce.printStackTrace();
            }
        }

        // *** Create <application> element ***
        Element root = ResourceLoader.getElement(APPLICATION_TAG, doc);

        // Create <application> attributes
        root.setAttribute(DESCRIPTION_ATTR, getDescription());
        root.setAttribute(TEMPLATE_ATTR, getTemplate());
        root.setAttribute(CONFIGURED_ATTR, isConfigured() + "");
        root.setAttribute(ACTIVE_ATTR, isActive() + "");
        root.setAttribute(ENPTUI_ATTR, isEnptuiSupported() + "");
        root.setAttribute(LIGHT_PEN_ATTR, isLightPenFound() + "");
        root.setAttribute(SUBFILE_ATTR, isSubfileFound() + "");

        // *** Create <connections> elements ***
        Element connections = ResourceLoader
                .getElement(CONNECTIONS_TAG, root);
        connections.setAttribute(DEFAULT_ATTR, getDefaultHostConnectionName());

        // Only names are written. hcoupdate additionally writes each resolved connection object
        // back through the resource loader, loading any placeholder entries on the way.
        Enumeration connConnections = this.enumConnectionsNames();

        //
        // Codepage of the default connection
        //
        String codepage = "037";
        // Same codepage logic as on load. The LTR, RTL and reverse flags are written only for the
        // codepages flagged as Arabic or Hebrew, so reading and writing agree on which pairs carry
        // them.
        if (getDefaultHostConnectionName() != null) {
            try {
                HodPoolSpec hodSpec = (HodPoolSpec) getResourceLoader()
                        .getConnection(getName(),
                                getDefaultHostConnectionName());
                if (hodSpec != null) {
                    codepage = new String(hodSpec.getCodePage());
                }
            } catch (Exception e) {
                if (Ras.anyTracing)
                    Ras.traceException(CLASSNAME, "getConnection", e);
            }
        }

        while (connConnections.hasMoreElements()) {
            // Create <connection> elements
            String cConnection = (String) connConnections.nextElement();
            Element connection = doc.createElement(CONNECTION_TAG);
            // Create <connection> attributes
            connection.setAttribute(NAME_ATTR, cConnection);
            connections.appendChild(connection);

            if (hcoupdate) {
                PoolSpec hps = getConnection(cConnection);
                if ((hps != null) && (getResourceLoader() != null))
                    getResourceLoader().putConnection(getName(), hps);
            }
        }

        // *** Create <eventPriority> elements ***
        // No attributes
        Element eventPriority = ResourceLoader.getElement(EVENT_PRIORITY_TAG,
                root, true);

        Enumeration events = getScreenRecognizeEventList().elements();
        while (events.hasMoreElements()) {
            // Create <event> element
            Element event = doc.createElement(EVENT_TAG);
            com.ibm.hats.common.events.HScreenRecognizeEvent e = (com.ibm.hats.common.events.HScreenRecognizeEvent) events
                    .nextElement();

            // Create <event> attributes
            event.setAttribute(NAME_ATTR, e.getName());
            event.setAttribute(ENABLED_ATTR, e.isEnabled() + "");

            eventPriority.appendChild(event);
        }

        if (defaultSettings != null) {
            // *** Create <classSettings> elements ***
            // No attributes
            Element settingsElement = doc.createElement(CLASS_SETTINGS_TAG);

            // Collator ordering makes the output stable, so saving an unchanged application
            // produces the same file.
            TreeSet classSet = new TreeSet(Collator.getInstance());
            Enumeration e = defaultSettings.keys();
            while (e.hasMoreElements()) {
                classSet.add(e.nextElement().toString());
            }

            // The defaultSettings will now be listed alphabetically
            for (Iterator i = classSet.iterator(); i.hasNext();) {
                String className = (String) i.next();
                // Create <class> element
                Element classElement = doc.createElement(CLASS_TAG);

                // Create <class> attributes
                classElement.setAttribute(NAME_ATTR, className);

                Properties p = (Properties) defaultSettings.get(className);
                if (p != null) {
                    Vector settingVector = new Vector(p.size());
                    Enumeration f = p.keys();
                    while (f.hasMoreElements()) {
                        settingVector.add((String) f.nextElement());
                    }

                    // Requires every setting key to be a String; mixed key types make the sort
                    // throw ClassCastException.
                    Collections.sort(settingVector);

                    // The keys of the setting will now be listed alphabetically
                    for (int ind = 0; ind < settingVector.size(); ind++) {
                        String settingName = (String) settingVector
                                .elementAt(ind);

                        // Create <setting> element
                        Element settingElement = doc
                                .createElement(SETTING_TAG);
                        // Create <setting> attributes
                        settingElement.setAttribute(NAME_ATTR, settingName);
                        settingElement.setAttribute(VALUE_ATTR, (String) p
                                .get(settingName));
                        classElement.appendChild(settingElement);
                    }
                }
                settingsElement.appendChild(classElement);
            }
            // Any root-level classSettings already in the document is replaced, so on reload the
            // first root-level one read is this one.
            removeChildElements(root, CLASS_SETTINGS_TAG);
            root.appendChild(settingsElement);
        }

        // *** Create <textReplacement> element***
        // No attributes
        Element textReplacement = ResourceLoader.getElement(
                TEXT_REPLACEMENT_TAG, root, true);

        TextReplacementList l = getTextReplacementList();
        for (int i = 0; i < l.size(); i++) {
            // Create <replace> elements
            Element replace = doc.createElement(REPLACE_TAG);
            TextReplacementPair pair = l.getPair(i);

            // Create <replace> attributes
            replace.setAttribute(FROM_ATTR, pair.getFrom());
            // Text and image are each written only when set, mirroring the either/or rule used on
            // load.
            if (pair.getTo() != null) {
                replace.setAttribute(TO_ATTR, pair.getTo());
            }
            if (pair.getImageName() != null) {
                replace.setAttribute(TO_IMAGE_ATTR, pair.getImageName());
            }
            replace.setAttribute(CASE_SENSITIVE_ATTR, pair.isCaseSensitive()
                    + "");

            // If the default host connection of the application is Arabic or
            // Hebrew
            // then save the attribute Match LTR,RTL, and Reverse for replacement
            if (codepage.equals("420") || codepage.equals("424")
                    || codepage.equals("803")) {
                replace.setAttribute(MATCH_LTR_ATTR, pair.isMatchLTR() + "");
                replace.setAttribute(MATCH_RTL_ATTR, pair.isMatchRTL() + "");
                replace.setAttribute(MATCH_REVERSE_ATTR, pair.isMatchReverse()
                        + "");
            }

            textReplacement.appendChild(replace);
        }

        // Now handle the Rendering sets.
        if (defaultRenderingSets != null) {
            // Get the defaultRendering element
            Element defaultRendering = ResourceLoader.getElement(
                    "defaultRendering", root, true);
            defaultRendering.setAttribute(DEFAULT_ATTR, getDefaultRenderingSetName());

            // Populate all the rendering sets, adding them to the element after
            // populating them fully
            Enumeration lister = defaultRenderingSets.elements();
            while (lister.hasMoreElements()) {
                RenderingSet next = (RenderingSet) lister.nextElement();
                // Each set is appended to the existing defaultRendering element without removing
                // what is already there.
                defaultRendering.appendChild(next.toElement(doc));
            }
        }

        if (globalRulesSet != null) {
            // Add the global rules element

            Element globalRulesElement = globalRulesSet.toElement(doc);
            removeChildElements(root, globalRulesElement.getNodeName());
            root.appendChild(globalRulesElement);

        }

        // The portlet's receive properties (those read from application.hap, or those set)
        if (!getReceivePropertySet().isEmpty()) {
            root.appendChild(getReceivePropertySet().toElement(doc));
        }

        return doc;
    }

    /**
     * Clone method/copy constructor.
     */
    public Object clone() {
        try {
            // Shallow copy: the clone shares the connection tables, settings, events and rendering
            // sets with the original, so changes through either one show in both.
            Application app = (Application) super.clone();
            return app;
        } catch (CloneNotSupportedException cnse) {
        }
        return null;
    }

    private static void removeChildElements(Element parent, String tagName) {
        NodeList children = parent.getChildNodes();
        for (int i = children.getLength() - 1; i >= 0; i--) {
            if (tagName.equals(children.item(i).getNodeName())) {
                parent.removeChild(children.item(i));
            }
        }
    }

    private static Properties getPropertySettings(Element e) {
        Properties p = new Properties();
        NodeList settings = e.getElementsByTagName(SETTING_TAG);
        for (int j = 0; j < settings.getLength(); j++) {
            Element s = (Element) settings.item(j);
            // Duplicate setting names keep the last value. A missing value attribute is stored as
            // "".
            p.put(s.getAttribute(NAME_ATTR), s.getAttribute(VALUE_ATTR));
        }
        return p;
    }

    /**
     * Returns the global defaults settings Properties Object for the specified
     * class.
     * 
     * @param className
     *            The class name to get the defaults from.
     * @return The properties of that class's defaults.
     */
    public Properties getDefaultSettings(String className) {
        if (defaultSettings == null) {
            defaultSettings = new Hashtable();
        }
        Properties p = (Properties) defaultSettings.get(className);
        if (p == null) {
            p = new Properties();
            defaultSettings.put(className, p);
        }
        return p;
    }

    /**
     * Sets the global defaults settings for the specified class.
     * 
     * @param className
     *            The class name.
     * @param p
     *            The properties of that class default settings.
     */
    public void setDefaultSettings(String className, Properties p) {
        if (defaultSettings == null) {
            defaultSettings = new Hashtable();
        }
        defaultSettings.put(className, p);
    }

    /**
     * Returns the global default settings hashtable.
     */
    public Hashtable getDefaultSettings() {
        if (defaultSettings == null) {
            defaultSettings = new Hashtable();
        }
        return defaultSettings;
    }

    /**
     * Sets the global default settings hashtable to a new value.
     * 
     * @param newDefaultSettings
     *            The new default settings hashtable.
     */
    public void setDefaultSettings(Hashtable newDefaultSettings) {
        defaultSettings = newDefaultSettings;
        if (defaultSettings == null) {
            defaultSettings = new Hashtable();
        }
    }

    /**
     * The stampString is a qualifier of this application which serves as a
     * stamp such as date/time of a given application version.
     */
    private String stampString = "";

    public void setStampString(String newStampString) {
        stampString = newStampString;
    }

    public String getStampString() {
        return stampString;
    }

    /**
     * Get the connect event for the session configuration
     * 
     * @return The connect event for this session configuration
     */
    public ConnectEvent getConnectEvent() {
        if (connectEvent == null) {
            connectEvent = new ConnectEvent();
        }
        return connectEvent;
    }

    /**
     * Set the connect event for the session configuration
     * 
     * @param event
     *            The connect event that this session configuration will contain
     */
    public void setConnectEvent(ConnectEvent event) {
        connectEvent = event;
    }

    /**
     * Get the disconnect event for the session configuration
     * 
     * @return The disconnect event for this session configuration
     */
    public DisconnectEvent getDisconnectEvent() {
        if (disconnectEvent == null) {
            disconnectEvent = new DisconnectEvent();
        }
        return disconnectEvent;
    }

    /**
     * Set the disconnect event for the session configuration
     * 
     * @param event
     *            The disconnect event that this session configuration will
     *            contain
     */
    public void setDisconnectEvent(DisconnectEvent event) {
        disconnectEvent = event;
    }

    /**
     * Get the timeout event for the session configuration
     * 
     * @return The timeout event for this session configuration
     */
    public TimeoutEvent getTimeoutEvent() {
        if (timeoutEvent == null) {
            timeoutEvent = new TimeoutEvent();
        }
        return timeoutEvent;
    }

    /**
     * Set the timeout event for the session configuration
     * 
     * @param event
     *            The timeout event that this session configuration will contain
     */
    public void setTimeoutEvent(TimeoutEvent event) {
        timeoutEvent = event;
    }

    /**
     * Get the unmatched screen event for the session configuration
     * 
     * @return The unmatched screen event for this session configuration
     */
    public UnmatchedScreenEvent getUnmatchedScreenEvent() {
        if (unmatchedScreenEvent == null) {
            unmatchedScreenEvent = new UnmatchedScreenEvent();
        }
        return unmatchedScreenEvent;
    }

    /**
     * Set the unmatched screen event for the session configuration
     * 
     * @param event
     *            The unmatched screen event that this session configuration
     *            will contain
     */
    public void setUnmatchedScreenEvent(UnmatchedScreenEvent event) {
        unmatchedScreenEvent = event;
    }

    /**
     * Get the blank screen event for the session configuration
     * 
     * @return The blank screen event for this session configuration
     */
    public BlankScreenEvent getBlankScreenEvent() {
        if (blankScreenEvent == null) {
            blankScreenEvent = new BlankScreenEvent();
        }
        return blankScreenEvent;
    }

    /**
     * Set the blank screen event for the session configuration
     * 
     * @param event
     *            The blank screen event that this session configuration will
     *            contain
     */
    public void setBlankScreenEvent(BlankScreenEvent event) {
        blankScreenEvent = event;
    }

    public HEventList getScreenRecognizeEventList() {
        if (this.screenRecognizeEventList == null) {
            this.screenRecognizeEventList = new HEventList();
        }
        return this.screenRecognizeEventList;
    }

    /**
     * Returns the list of screen events the runtime recognizes screens with, in priority order;
     * the index of a recognized screen is its position in this list.
     */
    public HEventList getAllScreenRecognizeEventList() {
        return getScreenRecognizeEventList();
    }

    /**
     * Get the default event (the template and transformation applied when the user asks for the
     * default rendering of a screen)
     * 
     * @return The default event for this session configuration
     */
    public DefaultEvent getDefaultEvent() {
        if (defaultEvent == null) {
            defaultEvent = new DefaultEvent();
        }
        return defaultEvent;
    }

    /**
     * Set the default event for the session configuration
     * 
     * @param event
     *            The default event that this session configuration will contain
     */
    public void setDefaultEvent(DefaultEvent event) {
        defaultEvent = event;
    }

    public void setScreenRecognizeEventList(HEventList eventList) {
        this.screenRecognizeEventList = eventList;
        if (this.screenRecognizeEventList == null) {
            this.screenRecognizeEventList = new HEventList();
        }
    }

    public boolean areScreenRecognizeEventsLoaded() {
        if (this.screenRecognizeEventList != null) {
            return (this.screenRecognizeEventList.containsEvents());
        } else {
            return false;
        }
    }

    /**
     * Map to properties
     */
    public java.util.Properties toProperties() {
        Properties p = new Properties();
        if (getName() != null)
            p.put(NAME_ATTR, getName());
        if (getDescription() != null)
            p.put(DESCRIPTION_ATTR, getDescription());
        if (getTemplate() != null)
            p.put(TEMPLATE_ATTR, getTemplate());
        p.put(ACTIVE_ATTR, isActive() + "");
        p.put(CONFIGURED_ATTR, isConfigured() + "");
        // The settings Hashtable itself is stored, not a copy, so changes through the Properties
        // affect this Application.
        p.put(CLASS_SETTINGS_TAG, getDefaultSettings());
        p.put(DEFAULT_ATTR, getDefaultHostConnectionName());

        Hashtable ht = new Hashtable();
        if (connections != null) {
            Enumeration e = connections.keys();
            while (e.hasMoreElements()) {
                String name = (String) e.nextElement();
                // Resolving each name may load and cache connection objects as a side effect. A
                // name with no host connection maps to an empty Properties so the name survives
                // the round trip.
                HodPoolSpec hps = getHostConnection(name);
                Properties hc = null;

                if (hps != null) {
                    hc = hps.toProperties();
                } else {
                    hc = new Properties();
                }
                ht.put(name, hc);
            }
        }
        p.put(CONNECTIONS_TAG, ht);

        p.put(TEXT_REPLACEMENT_TAG, getTextReplacementList());
        p.put("defaultRendering", getDefaultRendering());
        return p;
    }

    public void setFromProperties(Properties p) {
        setName(p.getProperty(NAME_ATTR));
        setDescription(p.getProperty(DESCRIPTION_ATTR));
        setTemplate(p.getProperty(TEMPLATE_ATTR));
        setActive(p.getProperty(ACTIVE_ATTR));
        setConfigured(p.getProperty(CONFIGURED_ATTR));
        // A missing entry becomes an empty table through setDefaultSettings.
        setDefaultSettings((Hashtable) p.get(CLASS_SETTINGS_TAG));
        setDefaultHostConnectionName(p.getProperty(DEFAULT_ATTR));

        // Only the keys of the connections table are used. Each name is re-added and its object
        // resolved lazily, so the stored per-connection properties are not applied.
        hostConnections = new Hashtable();
        connections = new Hashtable();
        Hashtable ht = (Hashtable) p.get(CONNECTIONS_TAG);
        if (ht != null) {
            Enumeration e = ht.keys();
            while (e.hasMoreElements()) {
                String name = (String) e.nextElement();
                addConnection(name);
            }
        }

        setTextReplacementList((TextReplacementList) p.get(TEXT_REPLACEMENT_TAG));
        setDefaultRendering((Hashtable) p.get("defaultRendering"));
    }

    /**
     * Process v4 HAP Migration
     */
    public static Application updateV4HapToV5(Document doc,
            ResourceLoader loader, String hapName) {
        // Trap for null case first
        if (doc == null)
            return null;

        Application app = new Application();

        app.setName(hapName);
        app.setResourceLoader(loader);

        Element root = doc.getDocumentElement();

        // Set session description
        app.setDescription(root.getAttribute(DESCRIPTION_ATTR));

        // Set session template
        app.setTemplate(root.getAttribute(TEMPLATE_ATTR));

        // Set configured flag
        app.setConfigured(root.getAttribute(CONFIGURED_ATTR));

        // Set active flag
        app.setActive(root.getAttribute(ACTIVE_ATTR));

        // Get the value of the default hostConnection
        Element sessionsElement = Spec
                .getFirstElementByTagName(doc, SESSIONS_TAG);

        NodeList sessions = doc.getElementsByTagName(SESSION_TAG);
        app.setDefaultHostConnectionName(sessionsElement
                .getAttribute(DEFAULT_ATTR));

        // Get the hostconnections for the session
        for (int i = 0; i < sessions.getLength(); i++) {
            Element session = (Element) sessions.item(i);

            String conn_name = session.getAttribute(NAME_ATTR);
            // With searchFirst true and objects loading, the pool registry is checked by qualified
            // name before the resource loader is asked. A name that resolves to nothing is still
            // recorded, with the empty placeholder as its value.
            app.addHostConnection(conn_name, true); // force

            // If no default hostconnection is set, use the first one we find
            if ((app.defaultHostConnectionName == null)
                    || ("".equals(app.defaultHostConnectionName))) {
                app.setDefaultHostConnectionName(conn_name);
            }

            HEventList eventList = app.getScreenRecognizeEventList();
            NodeList events = session.getElementsByTagName(EVENT_TAG);
            for (int j = 0; j < events.getLength(); j++) {
                Element e = (Element) events.item(j);
                ScreenRecognizeEvent event = new ScreenRecognizeEvent();
                event.setName(e.getAttribute(NAME_ATTR));
                event.setEnabled(e.getAttribute(ENABLED_ATTR));

                if (event.isEnabled()) {
                    eventList.add(event);
                }
            }
            app.setScreenRecognizeEventList(eventList);
        }

        //
        // get the text replacements
        //
        TextReplacementList textReplacementList = new TextReplacementList();
        NodeList replaces = doc.getElementsByTagName(REPLACE_TAG);
        for (int i = 0; i < replaces.getLength(); i++) {
            Element e = (Element) replaces.item(i);
            TextReplacementPair pair = new TextReplacementPair(e
                    .getAttribute(FROM_ATTR), e.getAttribute(TO_ATTR), null, // no images in v4
                    "true".equals(e.getAttribute(CASE_SENSITIVE_ATTR)));

            // Added support for Arabic and Hebrew in v4 Hap's
            if ((e.getAttribute(MATCH_LTR_ATTR) != null)
                    && (e.getAttribute(MATCH_RTL_ATTR) != null)
                    && (e.getAttribute(MATCH_REVERSE_ATTR) != null)) {
                pair = new TextReplacementPair(e.getAttribute(FROM_ATTR), e
                        .getAttribute(TO_ATTR), null, // no images in v4
                        "true".equals(e.getAttribute(CASE_SENSITIVE_ATTR)),
                        true, // arabic or hebrew
                        "true".equals(e.getAttribute(MATCH_LTR_ATTR)), "true"
                                .equals(e.getAttribute(MATCH_RTL_ATTR)),
                        "true".equals(e.getAttribute(MATCH_REVERSE_ATTR)));
            }
            textReplacementList.add(pair);
        }
        app
                .setTextReplacementList(textReplacementList);

        //
        // add the global settings
        //
        app.defaultSettings = new Hashtable();

        //
        // The classSettings element can now be in two locations:
        //
        // 1. under the defaultRendering tag
        // 2. under the root tag.
        //
        Element defaultSettingsElement = null;

        NodeList defaultSettingsElements = doc
                .getElementsByTagName(CLASS_SETTINGS_TAG);
        for (int i = 0; ((defaultSettingsElement == null) && (i < defaultSettingsElements
                .getLength())); i++) {
            Element el = (Element) defaultSettingsElements.item(i);
            if (el.getParentNode() == root) {
                // only the one in location 2 above is used
                defaultSettingsElement = el;
            }
        }

        if (defaultSettingsElement != null) {
            // Get the hashtable for the class default settings
            boolean foundSessionOverride = false;

            NodeList classList = defaultSettingsElement
                    .getElementsByTagName(CLASS_TAG);
            for (int i = 0; i < classList.getLength(); i++) {
                Element e = (Element) classList.item(i);
                String className = e.getAttribute(NAME_ATTR);

                // v4 stored connection overrides under an older class name. It is renamed so the
                // settings land where v5 looks for them. If both names are present, whichever
                // comes later in the document wins.
                if (className.equals("com.ibm.hats.SessionOverride")) {
                    className = "com.ibm.hats.common.DefaultConnectionOverrides";
                    foundSessionOverride = true;
                }

                Properties p = getPropertySettings(e);
                app.defaultSettings.put(className, p);
            }

            // Only reached when a root-level classSettings element exists. A v4 file without one
            // gets no override entry at all, not the "allowAll" = "false" default.
            if (foundSessionOverride == false) {
                String className = "com.ibm.hats.common.DefaultConnectionOverrides";
                Properties p = new Properties();

                // Default value off
                p.put("allowAll", "false");
                app.defaultSettings.put(className, p);
            }
        }

        // RenderingSets and RenderingRule Sets are not read from v4 haps.

        return app;
    }

    /**
     * Main for this class. Used for test.
     */
    /**
     * Migrates a v4 HAP document to the current application in one call: the v4 document is
     * converted to a v5 application, which is then brought up to the current level.
     */
    public static Application updateV4HapToCurrent(Document doc,
            ResourceLoader loader, String hapName) {
        Application app = updateV4HapToV5(doc, loader, hapName);
        if (app != null) {
            migrateV5HapToCurrent(app);
        }
        return app;
    }

    /**
     * Brings an application read from a v5 HAP up to the current level. A v5 HAP is read by the
     * same loader as a v6 one, so the v6 migration completes it.
     */
    public static void migrateV5HapToCurrent(Application app) {
        migrateV6HapToCurrent(app);
    }

    /**
     * Brings an application read from a v6 HAP up to the current level, so that saving it writes
     * everything the current format holds: a global rules set, a text replacement list, every
     * application event (each getter creates its default when the HAP had none), and a default
     * rendering set under the default set name when the HAP named its sets otherwise.
     */
    public static void migrateV6HapToCurrent(Application app) {
        if (app == null) {
            return;
        }
        if (app.getGlobalRulesSet() == null) {
            app.setGlobalRulesSet(new RenderingRuleSet());
        }
        app.getTextReplacementList();
        app.getStartEvent();
        app.getErrorEvent();
        app.getMacroErrorEvent();
        app.getStopEvent();
        app.getConnectEvent();
        app.getDisconnectEvent();
        app.getTimeoutEvent();
        app.getUnmatchedScreenEvent();
        app.getBlankScreenEvent();
        app.getDefaultEvent();
        String setName = app.getDefaultRenderingSetName();
        if (setName != null && !app.getDefaultRendering().containsKey(setName)) {
            RenderingSet set = app.getDefaultRenderingSet(setName);
            if (set != null) {
                app.setDefaultRenderingSet(setName, set);
            }
        }
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.out.println("Application demo program\n\n"
                    + "USAGE: To migrate a v4 hap to a v5 hap");
        } else {
            try {
                String filename = args[0];
                FileReader fr = new FileReader(filename);
                StringWriter sw = new StringWriter();
                int c = 0;
                while ((c = fr.read()) != -1) {
                    sw.write(c);
                }
                String strsrc = sw.toString();
                // The application name is the file name up to its last dot. A name without a dot
                // makes substring throw, and that ends in the catch below.
                String appname = filename.substring(0, filename.lastIndexOf("."));

                // Load up the v4 stream -> doc -> app
                Document docV4 = ResourceLoader.convertStringToDocument(strsrc);
                String strv4 = ResourceLoader.convertDocumentToString(docV4);

                System.out.println("\n\n*** Old V4 HAP Format ***\n" + strv4);

                // No resource loader is passed, so connection objects are never resolved. Only
                // names and the default name reach the v5 document.
                Application app = Application.updateV4HapToV5(docV4, null,
                        appname);
                String str = ResourceLoader.convertDocumentToString(app
                        .toDocument());

                System.out.println("\n\n*** New V5 HAP Format ***\n" + str);

                Document doc2 = ResourceLoader.convertStringToDocument(str);
                // Reloads the migrated output as a v5 document to show it round-trips, disabled
                // events included.
                Application app2 = new Application(doc2, appname + "-2", null,
                        true);
                String str2 = ResourceLoader.convertDocumentToString(app2
                        .toDocument());

                System.out.println("\n\n*** New V5 HCO Format: Pass #2 ***\n"
                        + str2);
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }

    /**
     * The portlet receive properties (values another portlet sends this one, stored in global
     * variables). Unless set, they are read once from the receiveProperties element of the
     * application's application.hap; without one the set is empty.
     */
    private com.ibm.hats.portlet.pb.ReceivePropertySet receivePropertySet;

    public com.ibm.hats.portlet.pb.ReceivePropertySet getReceivePropertySet() {
        if (receivePropertySet == null) {
            Document doc = (resLoader == null || getName() == null) ? null
                    : resLoader.getProvider().getResource(getName(), "application.hap");
            Element set = (doc == null) ? null : Spec.getFirstElementByTagName(doc,
                    com.ibm.hats.portlet.pb.ReceivePropertySet.TAG_RECEIVEPROPERTIES);
            receivePropertySet = (set == null) ? new com.ibm.hats.portlet.pb.ReceivePropertySet()
                    : new com.ibm.hats.portlet.pb.ReceivePropertySet(set);
        }
        return receivePropertySet;
    }

    public void setReceivePropertySet(com.ibm.hats.portlet.pb.ReceivePropertySet set) {
        receivePropertySet = set;
    }

}
