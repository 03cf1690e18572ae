/*
 * Turns host-screen regions into rendered markup and builds the tag text that describes a
 * rendering. getPreview is the main path: it decides whether a component class is legacy, runs
 * recognition with the matching doComponentRecognition overload, and then draws with the matching
 * drawWidget overload. Legacy classes yield a ComponentElementPool, while newer Component classes
 * yield a ComponentElement array plus a shared context-attribute table that both recognition and
 * drawing read. The BIDI variant of a class is looked up by deriving its name and is used only if
 * it can be instantiated. The remaining methods are tag generators, checks on class names and
 * context flags, and string helpers for trimming, padding and multi-value strings.
 */
package com.ibm.hats.transform;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HATSComponentTag;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.widgets.Widget;

import java.io.File;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Static helper methods shared by the generated transforming code, engine
 * rendering and Studio: component recognition, widget drawing, tag
 * generation and string utilities.
 */

public abstract class TransformationFunctions {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    /**
     * Draws ComponentElements with a newer-style Widget and returns the markup, or null when the
     * widget cannot be created. contextAttributes must be non-null because it is read directly.
     * Its "codepage" entry must be an Integer if present, since getPreview stores one there before
     * calling.
     */
    public static String drawWidget(String widgetClassName,
            ClassLoader classLoader, ComponentElement[] cea,
            Properties settings, Hashtable contextAttributes) {
        Widget w = Widget.newInstance(widgetClassName, classLoader, cea,
                settings);

        // For a BIDI code page, a variant class name is derived from the base name. For example,
        // "a.b.MyWidget" splits at the last dot into "a.b" and ".MyWidget" and becomes
        // "a.b.BIDI.MyWidgetBIDI".
        Integer cp = (Integer) contextAttributes.get("codepage");
        if (cp != null && CodePage.isBIDICodePage(cp.toString())) {
            int compindex = widgetClassName.lastIndexOf(".");
            // An unqualified name has no dot (index -1) or a leading dot (index 0), so no variant
            // is tried and the base widget is kept.
            if (compindex > 0) {
                String bidiWidgetClassName = new String(new StringBuffer(
                        widgetClassName.substring(0, compindex)).append(
                        ".BIDI").append(widgetClassName.substring(compindex))
                        .append("BIDI").toString());
                Widget bidi_w = Widget.newInstance(bidiWidgetClassName,
                        classLoader, cea, settings);

                // The base widget is replaced only when the variant could be instantiated.
                // Otherwise the plain widget still renders.
                if (bidi_w != null) {
                    w = bidi_w;
                }
            }
        }
        if (w != null) {
            // set default values based on widget specification
            Properties p = new Properties();
            // Defaults from every property page are merged first and caller settings are applied
            // last. Because a later putAll overwrites, an explicit setting beats a page default
            // for the same key.
            for (int i = 0; i < w.getPropertyPageCount(); i++)
                p.putAll(w.getDefaultValues(i));
            if (settings != null)
                p.putAll(settings);
            w.setSettings(p);

            // set context variables
            w.setContextAttributes(contextAttributes);

            // A widget that implements HTMLRenderer renders through drawHTML, and any other widget
            // falls back to the generic draw.
            if (w instanceof com.ibm.hats.transform.renderers.HTMLRenderer) {
                com.ibm.hats.transform.renderers.HTMLRenderer hw = (com.ibm.hats.transform.renderers.HTMLRenderer) w;
                return hw.drawHTML().toString();
            } else {
                return w.draw().toString();
            }
        } else {
            // couldn't get the widget, return null
            return null;
        }
    }

    //the drawn widget uses fixed image settings:
    //SessionID="S000"
    //cRoot=""
    public static String drawWidget(String widgetClassName,
            ClassLoader classLoader, ComponentElementPool pool,
            Properties settings, boolean isBidi) {
        com.ibm.hats.widget.Widget w = null;
        // check to see if this component is an alias - if so swap out alias for actual component class name
        if (HATSComponentTag.widgetAliases.containsKey(widgetClassName)) {
            // An alias maps to a real class name, and the rest of the method, including the BIDI
            // name derivation, uses the resolved name.
            widgetClassName = (String) HATSComponentTag.widgetAliases
                    .get(widgetClassName);
        }

        // instantiate component (with class loading context)
        try {
            w = (com.ibm.hats.widget.Widget) Class.forName(widgetClassName,
                    true, classLoader).newInstance();
        } catch (Exception e) {
            return null;
        }

        // Uses the same BIDI naming rule as the other drawWidget overload. Any failure to load the
        // variant is swallowed, and the base widget is kept.
        if (isBidi) {
            int compindex = widgetClassName.lastIndexOf(".");
            String bidiWidgetClassName = new String(new StringBuffer(
                    widgetClassName.substring(0, compindex))
                    .append(".BIDI").append(
                            widgetClassName.substring(compindex)).append(
                            "BIDI").toString());
            com.ibm.hats.widget.Widget bidiw = null;
            try {
                bidiw = (com.ibm.hats.widget.Widget) Class.forName(
                        bidiWidgetClassName, true, classLoader).newInstance();
                if (bidiw != null) {
                    // if bidi component was found,
                    // switch from normal component to bidi component
                    w = bidiw;
                }
            } catch (Exception e) {
                // no bidi version of the component was found
            }
        }

        // fake the image path settings
        String SessionID = "S000";
        String contextRoot = "";
        String root = "";
        // Builds a per-session image folder from the fixed session id, e.g. "himage/S000" where
        // File.separator is "/" and "himage\S000" where it is "\".
        String relativePath = new StringBuffer("himage")
                .append(File.separator).append(SessionID).toString();
        // These three entries overwrite any values the caller passed under the same keys.
        settings.put("root", root);
        settings.put("contextRoot", contextRoot);
        settings.put("relativePath", relativePath);

        // draw widget
        StringWriter sw = new StringWriter();

        w.draw(sw, pool, settings);
        return sw.toString();
    }

    /**
     * Convenience form that wraps the four coordinates in a BlockScreenRegion and applies no text
     * replacement.
     */
    public static String getPreview(String componentClassName,
            String widgetClassName, ClassLoader classLoader,
            HostScreen hostScreen, int startRow, int startCol, int endRow,
            int endCol, Properties componentSettings, Properties widgetSettings,
            boolean isBidi, Hashtable contextAttributes) {
        return getPreview(componentClassName, widgetClassName, classLoader,
                hostScreen, new BlockScreenRegion(startRow, startCol, endRow,
                        endCol), componentSettings, widgetSettings, isBidi,
                contextAttributes, null);
    }

    /**
     * Same as the previous form but forwards a text replacement list. A null or empty list means
     * no replacement.
     */
    public static String getPreview(String componentClassName,
            String widgetClassName, ClassLoader classLoader,
            HostScreen hostScreen, int startRow, int startCol, int endRow,
            int endCol, Properties componentSettings, Properties widgetSettings,
            boolean isBidi, Hashtable contextAttributes,
            TextReplacementList trl) {
        return getPreview(componentClassName, widgetClassName, classLoader,
                hostScreen, new BlockScreenRegion(startRow, startCol, endRow,
                        endCol), componentSettings, widgetSettings, isBidi,
                contextAttributes, trl);
    }

    /**
     * Region-based form without text replacement, which passes null for the list.
     */
    public static String getPreview(String componentClassName,
            String widgetClassName, ClassLoader classLoader,
            HostScreen hostScreen, ScreenRegion region,
            Properties componentSettings, Properties widgetSettings,
            boolean isBidi, Hashtable contextAttributes) {
        return getPreview(componentClassName, widgetClassName, classLoader,
                hostScreen, region, componentSettings, widgetSettings, isBidi,
                contextAttributes, null);
    }

    /**
     * Picks the legacy or newer pipeline from the component class and returns the drawn markup. It
     * returns null when the widget cannot be drawn.
     */
    public static String getPreview(String componentClassName,
            String widgetClassName, ClassLoader classLoader,
            HostScreen hostScreen, ScreenRegion region,
            Properties componentSettings, Properties widgetSettings,
            boolean isBidi, Hashtable contextAttributes, TextReplacementList trl) {
        // check to see if we're using either the old form of components/widgets
        // or the new form
        if (isLegacyComponent(componentClassName, classLoader)) {

            // the default extract component is recognized with the widget
            // settings
            ComponentElementPool pool;

            // For the default extract component only, recognition runs with widgetSettings instead
            // of componentSettings.
            if (componentClassName
                    .equals("com.ibm.hats.component.DefaultExtract")) {
                pool = doComponentRecognition(componentClassName, classLoader,
                        hostScreen, region.startRow, region.startCol,
                        region.endRow, region.endCol, widgetSettings, isBidi);
            } else {
                pool = doComponentRecognition(componentClassName, classLoader,
                        hostScreen, region.startRow, region.startCol,
                        region.endRow, region.endCol, componentSettings, isBidi);
            }

            // The legacy path uses isBidi directly and never reads contextAttributes.
            return drawWidget(widgetClassName, classLoader, pool,
                    widgetSettings, isBidi);
        } else {
            // add default context attributes
            contextAttributes.put("codepage", new Integer(hostScreen
                    .GetCodePage()));
            // BIDI attributes are added only when asked. Even then addBidiAttributes adds nothing
            // unless the host session itself is BIDI.
            if (isBidi) {
                addBidiAttributes(hostScreen, contextAttributes);
            }

            ComponentElement[] cea = doComponentRecognition(componentClassName,
                    classLoader, hostScreen, region, componentSettings,
                    contextAttributes);

            // Each replacement pair is applied to every element in list order, so a later pair
            // sees text already changed by earlier pairs. A null result from recognition skips
            // this step and goes straight to drawWidget.
            if (cea != null && trl != null && trl.size() > 0) {
                Iterator it = trl.iterator();
                while (it.hasNext()) {
                    TextReplacementPair pair = (TextReplacementPair) it.next();
                    for (int i = 0; i < cea.length; i++) {
                        cea[i].doTextReplacement(pair, contextAttributes);
                    }
                }
            }
            return drawWidget(widgetClassName, classLoader, cea, widgetSettings,
                    contextAttributes);
        }
    }

    /**
     * Adds screen orientation ("rtl" or "ltr") and the two swapping flags as Booleans. It does
     * nothing for a non-BIDI session, so those keys may be absent.
     */
    public static void addBidiAttributes(HostScreen hostScreen,
            Hashtable contextAttributes) {
        if (!hostScreen.isBIDISession()) {
            return;
        }

        contextAttributes.put("screen_orientation",
                (hostScreen.isRTLScreen() ? "rtl" : "ltr"));

        contextAttributes.put("symmetricSwapping", new Boolean(hostScreen
                .isSymmetricSwapping()));
        contextAttributes.put("numericSwapping", new Boolean(hostScreen
                .isNumericSwapping()));
    }

    /**
     * Legacy recognition that instantiates a ComponentExtract and returns its pool. It returns
     * null after printing the stack trace when the class cannot be loaded, cast or instantiated.
     */
    public static ComponentElementPool doComponentRecognition(
            String componentClassName, ClassLoader classLoader,
            HostScreen hostScreen, int startRow, int startCol, int endRow,
            int endCol, Properties settings, boolean isBidi) {
        // check to see if component is an alias - if so swap out alias for
        // actual component class name
        if (HATSComponentTag.componentAliases.containsKey(componentClassName)) {
            componentClassName = (String) HATSComponentTag.componentAliases
                    .get(componentClassName);
        }

        // instantiate component (with class loading context)
        ComponentExtract ce;

        try {
            ce = (ComponentExtract) Class.forName(componentClassName, true,
                    classLoader).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Uses the same BIDI naming rule as drawWidget, e.g. "a.b.MyComp" becomes
        // "a.b.BIDI.MyCompBIDI". The variant is used only if it instantiates without an exception.
        if (isBidi) {
            int compindex = componentClassName.lastIndexOf(".");
            String bidiComponentClassName = new String(new StringBuffer(
                    componentClassName.substring(0, compindex)).append(
                    ".BIDI").append(componentClassName.substring(compindex))
                    .append("BIDI").toString());
            try {
                ComponentExtract bidiComponentExtract = (ComponentExtract) Class
                        .forName(bidiComponentClassName, true, classLoader)
                        .newInstance();
                if (bidiComponentExtract != null) {
                    // if bidi component was found,
                    // instantiate this component
                    ce = bidiComponentExtract;

                }
            } catch (Exception e) {
                // no bidi version of the component was found
            }
        }

        // resolve ALL_ROWS / ALL_COLS values
        if (endRow == -1)
            endRow = hostScreen.getSizeRows();
        if (endCol == -1)
            endCol = hostScreen.getSizeCols();

        // do recognition
        return ce.recognize(hostScreen, startRow, startCol, endRow, endCol, "",
                settings);
    }

    /**
     * Newer recognition path that returns null when Component.newInstance yields no component.
     * Context attributes are attached before the settings are built.
     */
    public static ComponentElement[] doComponentRecognition(
            String componentClassName, ClassLoader classLoader, HostScreen hs,
            ScreenRegion region, Properties settings, Hashtable contextAttributes) {
        // get your hands on the component
        Component c = Component
                .newInstance(componentClassName, classLoader, hs);

        if (c != null) {
            // set the context variables
            c.setContextAttributes(contextAttributes);

            // set default values based on component specification
            Properties p = new Properties();
            // Defaults from all property pages are merged first, then caller settings override
            // them key by key.
            for (int i = 0; i < c.getPropertyPageCount(); i++)
                p.putAll(c.getDefaultValues(i));

            // apply any settings on top of any defaults
            if (settings != null)
                p.putAll(settings);

            // set the region to the right number of rows and columns
            normalizeRegion(region, hs);
            // do the recognition
            return c.recognize(region, p);
        } else {
            return null;
        }
    }

    /**
     * Builds a DefaultRendering tag. A null region means the whole screen as (1,1,-1,-1), a null
     * rendering set name becomes "main", and null settings become an empty set.
     */
    public static String generateDefaultRenderingTag(BlockScreenRegion region,
            String renderingSetName, boolean applyGlobalRules,
            boolean applyTextReplacement, Properties settings) {
        if (region == null)
            region = new BlockScreenRegion(1, 1, -1, -1);
        if (renderingSetName == null)
            renderingSetName = "main";
        if (settings == null)
            settings = new Properties();

        String msg = "<HATS:DefaultRendering row=\"{0}\" col=\"{1}\" erow=\"{2}\" ecol=\"{3}\" renderingSet=\"{4}\" applyGlobalRules=\"{5}\" applyTextReplacement=\"{6}\" settings=\"{7}\" />";
        // Each argument fills the numbered placeholder of the same index. For region (2,1,5,80)
        // the tag contains row="2" col="1" erow="5" ecol="80".
        String[] arg = new String[8];
        arg[0] = region.startRow + "";
        arg[1] = region.startCol + "";
        arg[2] = region.endRow + "";
        arg[3] = region.endCol + "";
        arg[4] = renderingSetName;
        arg[5] = applyGlobalRules + "";
        arg[6] = applyTextReplacement + "";
        arg[7] = CommonFunctions.propertiesToString(settings);
        // Only the pattern is parsed by MessageFormat. The argument strings are inserted as they
        // are, without XML escaping here.
        return MessageFormat.format(msg, arg);
    }

    /**
     * Builds a Component tag. It uses the dynamicRegion form when the item names a dynamic region
     * and the explicit row and column form otherwise. A null text replacement list becomes an
     * empty attribute.
     */
    public static String generateComponentTag(RenderingItem item) {
        String msg;
        String[] arg = null;
        if (item.dynamicRegionName != null) {
            msg = "<HATS:Component type=\"{0}\" widget=\"{1}\" dynamicRegion=\"{2}\" componentSettings=\"{3}\" widgetSettings=\"{4}\" textReplacement=\"{5}\" />";
            arg = new String[6];
            arg[0] = item.getComponentClassName();
            arg[1] = item.getWidgetClassName();
            arg[2] = item.dynamicRegionName;
            // Every backslash-n pair in the component settings string gets one more backslash, so
            // "a\nb" becomes "a\\nb". Widget settings are not changed this way.
            arg[3] = CommonFunctions.replaceString(CommonFunctions
                    .propertiesToString(item.getComponentSettings()), "\\n",
                    "\\\\n");
            arg[4] = CommonFunctions.propertiesToString(item
                    .getWidgetSettings());
            arg[5] = item.getTextReplacementList() != null ? item
                    .getTextReplacementList().toSettingsString() : "";
        } else {
            msg = "<HATS:Component type=\"{0}\" widget=\"{1}\" row=\"{2}\" col=\"{3}\" erow=\"{4}\" ecol=\"{5}\" componentSettings=\"{6}\" widgetSettings=\"{7}\" textReplacement=\"{8}\" />";
            arg = new String[9];
            arg[0] = item.getComponentClassName();
            arg[1] = item.getWidgetClassName();
            ScreenRegion region = item.getRegion();
            arg[2] = region.startRow + "";
            arg[3] = region.startCol + "";
            arg[4] = region.endRow + "";
            arg[5] = region.endCol + "";
            arg[6] = CommonFunctions.replaceString(CommonFunctions
                    .propertiesToString(item.getComponentSettings()), "\\n",
                    "\\\\n");
            arg[7] = CommonFunctions.propertiesToString(item
                    .getWidgetSettings());
            arg[8] = item.getTextReplacementList() != null ? item
                    .getTextReplacementList().toSettingsString() : "";
        }

        return MessageFormat.format(msg, arg);
    }

    /** ****************************** */
    /** COMPONENT/WIDGET UTILITIES    */
    /** ****************************** */

    public static boolean isLegacyComponent(String componentClassName,
            ClassLoader classLoader) {
        // check to see if component is an alias - if so swap out alias for
        // actual component class name
        if (HATSComponentTag.componentAliases.containsKey(componentClassName)) {
            componentClassName = (String) HATSComponentTag.componentAliases
                    .get(componentClassName);
        }

        // legacy components are not assignable to the new component base class
        try {
            // Passing false loads the class without running its static initializers, because only
            // the type relationship is needed.
            Class c = Class.forName(componentClassName, false, classLoader);
            return !Component.class.isAssignableFrom(c);
        } catch (Exception e) {
            // on any exception or not being able to find it
            return true;
        }
    }

    /**
     * Applies the same rule as isLegacyComponent to widgets. Classes that do not extend the newer
     * Widget base, or that cannot be loaded, count as legacy.
     */
    public static boolean isLegacyWidget(String widgetClassName,
            ClassLoader classLoader) {
        // check to see if widget is an alias - if so swap out alias for actual
        // widget class name
        if (HATSComponentTag.widgetAliases.containsKey(widgetClassName)) {
            widgetClassName = (String) HATSComponentTag.widgetAliases
                    .get(widgetClassName);
        }

        // legacy widgets are not assignable to the new widget base class
        try {
            Class c = Class.forName(widgetClassName, false, classLoader);
            return !Widget.class.isAssignableFrom(c);
        } catch (Exception e) {
            // on any exception or not being able to find it
            return true;
        }
    }

    /**
     * Whether the component class lies outside the built-in component packages.
     */
    public static boolean isCustomComponent(String componentClassName,
            ClassLoader classLoader) {
        // The test finds the package text anywhere in the name, not only as a prefix. For example,
        // "my.pkg.MyComponent" returns true.
        return (componentClassName.indexOf("com.ibm.hats.component.") == -1)
                && (componentClassName
                        .indexOf("com.ibm.hats.transform.components.") == -1);
    }

    /**
     * Whether the widget class lies outside the built-in widget packages.
     */
    public static boolean isCustomWidget(String widgetClassName,
            ClassLoader classLoader) {
        // Applies the same substring test to the two widget package names.
        return (widgetClassName.indexOf("com.ibm.hats.widget.") == -1)
                && (widgetClassName.indexOf("com.ibm.hats.transform.widgets.") == -1);
    }

    /** ************************************************ */
    /** STUDIO-RELATED UTILITIES                         */
    /** ************************************************ */

    /**
     * Returns context attributes used by renderers to detect Studio
     * rendering.
     */
    public static Hashtable getStudioContextAttributes() {
        // Returns a new table on each call, so callers may add entries without affecting other
        // Studio renderings. The Boolean values here are what isInStudio and isScriptingDisabled
        // read.
        Hashtable ht = new Hashtable();
        ht.put("inStudio", new Boolean(true));
        ht.put("formID", "HATSForm");
        ht.put("scriptingDisabled", new Boolean(true));
        File studioTemp = new File(
                TransformationConstants.TRANSFORM_TEMPORARY_PATH);
        ht.put("studioTemporaryPath", studioTemp);
        return ht;
    }

    /**
     * Chooses the path helper from context. With no HTTP request it uses Studio paths, with a
     * request marked "inPortal" it uses portal paths, and otherwise it uses plain web paths.
     */
    public static PathInfo getPathInfo(Hashtable contextAttributes) {
        HttpServletRequest request = (HttpServletRequest) contextAttributes
                .get("httpRequest");
        if (request == null)
            return new StudioPathInfo(contextAttributes);
        if (request.getAttribute("inPortal") == null) {
            return new PathInfo(contextAttributes);
        } else {
            return new PortalPathInfo(contextAttributes);
        }
    }

    /** ************************************************ */
    /** HELPER (STATIC) METHODS                          */
    /** ************************************************ */

    public static String createEmptyString(int size) {
        // A size of 0 gives "", and a negative size throws NegativeArraySizeException when the
        // array is created.
        char[] c = new char[size];
        for (int i = 0; i < c.length; i++)
            c[i] = ' ';
        return new String(c);
    }

    /**
     * Removes only trailing ' ' characters, so tabs and other whitespace stay. Null and "" are
     * returned as they are.
     */
    public static String rightTrimString(String str) {
        if (str == null || str.equals(""))
            return str;
        char[] c = str.toCharArray();
        // find the start index of the trailing run of spaces
        int index = -1;
        // index holds the start of the current run of spaces and resets at each non-space. For "ab
        // c  " it ends at 5, giving "ab  c". For "   " it ends at 0, giving "".
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                if (index == -1)
                    index = i;
            } else {
                index = -1;
            }
        }

        if (index != -1)
            return new String(c, 0, index);
        else
            return str;
    }

    /**
     * Removes only leading ' ' characters. An all-space string moves index to the length and
     * yields "".
     */
    public static String leftTrimString(String str) {
        if (str == null || str.equals(""))
            return str;
        char[] c = str.toCharArray();
        // find the index of the first non-space character
        int index = 0;
        while (index < c.length && c[index] == ' ')
            index++;

        if (index != 0)
            return new String(c, index, c.length - index);
        else
            return str;
    }

    /**
     * Any end value below 1, including -1, means "to the edge of the screen" and is replaced by
     * the screen size. Start values are not touched.
     */
    public static void normalizeRegion(ScreenRegion region, HostScreen hs) {
        if (region.endRow < 1)
            region.endRow = hs.getSizeRows();
        if (region.endCol < 1)
            region.endCol = hs.getSizeCols();

    }

    /**
     * Placeholder that holds the place of escaped delimiters while a multi-value string is split.
     */
    private static final String TEMPORARY_REPLACEMENT_STRING = "%%__TEMPORARY_REPLACED_STRING__%%";

    /**
     * Splits on "|", where "&vl." stands for a literal "|" inside a value. For example, "a|b&vl.c"
     * gives ["a","b|c"]. Null gives null and "" gives [""].
     */
    public static String[] getMultipleValues(String value) {
        if (value == null)
            return null;
        if (value.equals(""))
            return new String[] { "" };

        // protect escaped delimiters while splitting
        value = CommonFunctions.replaceString(value, "&vl.",
                TEMPORARY_REPLACEMENT_STRING);

        // StringTokenizer drops empty tokens, so "a||b" gives ["a","b"] and "|" alone gives an
        // empty array.
        StringTokenizer st = new StringTokenizer(value, "|");
        String[] ret = new String[st.countTokens()];
        int index = 0;
        while (st.hasMoreTokens()) {
            ret[index] = CommonFunctions.replaceString(st.nextToken(),
                    TEMPORARY_REPLACEMENT_STRING, "|");
            index++;
        }

        return ret;
    }

    /** utility method for building multi-value strings */
    public static String buildMuliValueString(String[] values) {
        // Joins with "|" and does not escape anything. To come back intact from getMultipleValues,
        // no value may contain "|" or be empty.
        if (values == null)
            return null;
        if (values.length == 0)
            return "";

        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            ret.append(values[i]);
            if (i < values.length - 1)
                ret.append('|');
        }

        return ret.toString();
    }

    /**
     * Each flag check returns false for a null table or a missing key. A present value must be a
     * Boolean or the cast throws.
     */
    public static boolean isScriptingDisabled(Hashtable contextAttributes) {
        return (contextAttributes != null
                && contextAttributes.containsKey("scriptingDisabled") && ((Boolean) contextAttributes
                .get("scriptingDisabled"))
                .booleanValue());
    }

    /**
     * True only when the "inStudio" Boolean is true, as set by getStudioContextAttributes.
     */
    public static boolean isInStudio(Hashtable contextAttributes) {
        return (contextAttributes != null
                && contextAttributes.containsKey("inStudio") && ((Boolean) contextAttributes
                .get("inStudio")).booleanValue());
    }

    /**
     * Reads the "inDefaultRendering" flag using the same null and missing-key rules.
     */
    public static boolean isInDefaultRendering(Hashtable contextAttributes) {
        return (contextAttributes != null
                && contextAttributes.containsKey("inDefaultRendering") && ((Boolean) contextAttributes
                .get("inDefaultRendering")).booleanValue());
    }

    /**
     * Reads the "inWidgetPreview" flag using the same rules.
     */
    public static boolean isInWidgetPreview(Hashtable contextAttributes) {
        return (contextAttributes != null
                && contextAttributes.containsKey("inWidgetPreview") && ((Boolean) contextAttributes
                .get("inWidgetPreview")).booleanValue());
    }

    /**
     * Reads the "inWizard" flag using the same rules.
     */
    public static boolean isInWizard(Hashtable contextAttributes) {
        return (contextAttributes != null
                && contextAttributes.containsKey("inWizard") && ((Boolean) contextAttributes
                .get("inWizard")).booleanValue());
    }

}
