package com.ibm.hats.transform;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HATSComponentTag;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.Widget;

import java.io.File;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This abstract class provides the functions used by the HATS transformation engine
 */
public abstract class TransformationFunctions {

	private final static String Copyright = "(C) Copyright Sample Works 2003."; //$NON-NLS-1$
	
	
	static Class componentClass; 
	static Class widgetClass;
	    
    /**
     * Utility to generate widget output.
     * 
     * @param widgetClassName Widget name.
     * @param classLoader Class loader to create the target instance.
     * @param cea An array of recognized component element(s).
     * @param propSettings Widget settings, applied over the widget defaults. 
     * @param contextAttributes Various options set by the user.
     * 
     * @return A String with the widget content.
     */
     
    public static String drawWidget(String widgetClassName, ClassLoader classLoader, ComponentElement[] cea, Properties propSettings, Hashtable contextAttributes) {
    	
    	Widget w = Widget.newInstance(widgetClassName, classLoader, cea, propSettings);
        // in BIDI, let's try to find the corresponding BIDI class widget
		Integer cp = (Integer)contextAttributes.get("codepage");  //$NON-NLS-1$
		// The code page comes from the context attributes, which getPreview fills from the host
		// screen before this call.
		if (cp != null && CodePage.isBIDICodePage(cp.toString()))
		{
			int compindex = widgetClassName.lastIndexOf(".");  //$NON-NLS-1$
			// A name with no dot, or with the dot at index 0, gets no BIDI lookup and keeps the
			// base widget.
			if (compindex > 0)
		     {		     	
				// The BIDI class name puts a "BIDI" package under the original package and adds
				// "BIDI" to the simple name. For example, "a.b.FooWidget" becomes
				// "a.b.BIDI.FooWidgetBIDI".
				String bidiWidgetClassName = new String(new StringBuffer(widgetClassName.substring(0, compindex)).append(".BIDI").append(widgetClassName.substring(compindex)).append("BIDI"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$
				Widget bidi_w =	Widget.newInstance(bidiWidgetClassName, classLoader, cea, propSettings);	
				// The base widget is kept when no BIDI class can be created. So a BIDI code page
				// never produces a null result by itself.
				if (bidi_w != null)
					w = bidi_w;
		     }		
		}
        
        if (w != null) {
        	// The defaults of every property page are merged in page order, so a later page
        	// overrides a key set by an earlier one. The caller's settings are applied last and
        	// override all defaults.
        	Properties p = new Properties();
        	for (int i = 0; i < w.getPropertyPageCount(); i++) {
        		p.putAll(w.getDefaultValues(i));
        	}
        	if (propSettings != null)
        		p.putAll(propSettings);        	
        	w.setSettings(p);
            // The widget class name is stored before setContextAttributes, so the widget sees it
            // in its context. It is the requested name, not the BIDI name.
            contextAttributes.put("widgetClassName", widgetClassName); //$NON-NLS-1$
            w.setContextAttributes(ContextAttributes.makeContextAttributes(contextAttributes));
            // HTMLRenderer widgets draw through drawHTML; all other widgets go through draw.
            if (w instanceof HTMLRenderer) {
	            HTMLRenderer htmlRenderer = (HTMLRenderer)w;
	            return htmlRenderer.drawHTML().toString();
            }
            else {
				return w.draw().toString();
            }
        } else {
            return null;
        }
    }
	
	/**
	 * This method generates the HTML output of a component and widget tag
	 * in the specifed region of a HostScreen.  It calls the one with a
	 * TextReplacementList parameter.
	 */
	public static String getPreview(String componentClassName, String widgetClassName, 
											ClassLoader classLoader, HostScreen hostScreen, 
											int startRow, int startCol, int endRow, int endCol,
											Properties componentSettings, Properties widgetSettings,
											boolean isBidi, Hashtable contextAttributes) 
	{
		return getPreview(componentClassName, widgetClassName, classLoader, hostScreen, 
							new BlockScreenRegion(startRow, startCol, endRow, endCol), 
							componentSettings, widgetSettings, isBidi, contextAttributes, null);
	}

	/**
	 * This method generates the HTML output of a component and widget tag
	 * in the specifed region of a HostScreen.
	 */
	public static String getPreview(String componentClassName, String widgetClassName,
											ClassLoader classLoader, HostScreen hostScreen, 
											int startRow, int startCol, int endRow, int endCol,
											Properties componentSettings, Properties widgetSettings,
											boolean isBidi, Hashtable contextAttributes,
											TextReplacementList trl) 
	{
		return getPreview(componentClassName, widgetClassName, classLoader, hostScreen, 
							new BlockScreenRegion(startRow, startCol, endRow, endCol), 
							componentSettings, widgetSettings, isBidi, contextAttributes, trl);
	}

	/**
	 * This method generates the HTML output of a component and widget tag
	 * in the specifed region of a HostScreen.
	 */
	public static String getPreview(String componentClassName, String widgetClassName,
		ClassLoader classLoader, HostScreen hostScreen, 
		ScreenRegion region, Properties componentSettings, Properties widgetSettings,
		boolean isBidi, Hashtable contextAttributes)
	{
		return getPreview(componentClassName, widgetClassName, classLoader, hostScreen,
			region, componentSettings, widgetSettings, isBidi, contextAttributes, null); 
	}

	/**
	 * This method generates the HTML output of a component and widget tag
	 * in the specifed region of a HostScreen. The text replacements of the
	 * given TextReplacementList, if any, are applied to the recognized
	 * component elements before the widget is drawn.
	 */
	public static String getPreview(String componentClassName, String widgetClassName,
														ClassLoader classLoader, HostScreen hostScreen, 
														ScreenRegion region, Properties componentSettings,
														Properties widgetSettings, boolean isBidi,
														Hashtable contextAttributes, TextReplacementList trl)
	{
		// The code page is written on every call because drawWidget reads it to decide on the BIDI
		// lookup. Any previous value in the table is replaced.
		contextAttributes.put("codepage", new Integer(hostScreen.GetCodePage()));  //$NON-NLS-1$
		
		if(isBidi)
			addBidiAttributes(hostScreen, contextAttributes);
		
		ComponentElement[] cea = doComponentRecognition(componentClassName, classLoader, hostScreen, region, componentSettings, contextAttributes);
		
		// Each replacement pair is applied to all elements before the next pair is applied. This
		// means list order matters, and a later pair sees the text produced by earlier pairs.
		if (cea != null && trl != null && trl.size() > 0)
		{
			Iterator it = trl.iterator();
			ContextAttributes ca = ContextAttributes.makeContextAttributes(contextAttributes);
			while (it.hasNext())
			{
				TextReplacementPair pair = (TextReplacementPair)it.next();
				for (int i = 0; i < cea.length; i++)
				{
					cea[i].doTextReplacement(pair, ca);
				}
			}
		}
		
		// When recognition returns null, the widget is still created with a null element array.
		return drawWidget(widgetClassName, classLoader, cea, widgetSettings, contextAttributes);
	}
	
		
	/**
	 * The HTML of the default rendering of a region of the host screen with the given rendering
	 * set and context.
	 */
	public static String getDefaultRenderingPreview(RenderingSet renderingSet, HostScreen hostScreen, BlockScreenRegion region,
			boolean applyGlobalRules, Hashtable classSettings, ContextAttributes contextAttributes)
	{
		return new DefaultRenderingEngine(renderingSet, hostScreen, region, applyGlobalRules, contextAttributes, classSettings).renderHTML();
	}

	/**
	 * As above, in a studio context loading the components and widgets with the class loader;
	 * bidiSettings are the bidi widget settings (may be null).
	 */
	public static String getDefaultRenderingPreview(RenderingSet renderingSet, HostScreen hostScreen, BlockScreenRegion region,
			boolean applyGlobalRules, Hashtable classSettings, ClassLoader classLoader, Properties bidiSettings)
	{
		return new DefaultRenderingEngine(renderingSet, hostScreen, region, applyGlobalRules,
				studioContext(hostScreen, classLoader, false, false), classSettings, bidiSettings).renderHTML();
	}

	/**
	 * The default rendering of a region as HATS component tags (for a new transformation), in a
	 * free layout table when freeLayoutMode is set.
	 */
	public static String getDefaultRenderingTagsOutput(RenderingSet renderingSet, HostScreen hostScreen, BlockScreenRegion region,
			boolean applyGlobalRules, Hashtable classSettings, ClassLoader classLoader, boolean freeLayoutMode)
	{
		return getDefaultRenderingTagsOutput(renderingSet, hostScreen, region, applyGlobalRules, classSettings, classLoader, freeLayoutMode, null);
	}

	public static String getDefaultRenderingTagsOutput(RenderingSet renderingSet, HostScreen hostScreen, BlockScreenRegion region,
			boolean applyGlobalRules, Hashtable classSettings, ClassLoader classLoader, boolean freeLayoutMode, Properties bidiSettings)
	{
		return new DefaultRenderingEngine(renderingSet, hostScreen, region, applyGlobalRules,
				studioContext(hostScreen, classLoader, true, freeLayoutMode), classSettings, bidiSettings).renderHTML();
	}

	/**
	 * As the eight-argument form; when includeEmptyProtectedFields is false, protected fields whose
	 * text is blank are left out of the output (fields only held for their data are kept).
	 */
	public static String getDefaultRenderingTagsOutput(RenderingSet renderingSet, HostScreen hostScreen, BlockScreenRegion region,
			boolean applyGlobalRules, Hashtable classSettings, ClassLoader classLoader, boolean freeLayoutMode, Properties bidiSettings,
			boolean includeEmptyProtectedFields)
	{
		if (includeEmptyProtectedFields)
			return getDefaultRenderingTagsOutput(renderingSet, hostScreen, region, applyGlobalRules, classSettings, classLoader, freeLayoutMode, bidiSettings);
		com.ibm.hats.transform.regions.RegionManager regionManager = new com.ibm.hats.transform.regions.RegionManager(hostScreen, region) {
			public void addToRenderedScreen(ComponentElement[] ceArray, com.ibm.hats.transform.RenderingItem rItem,
					com.ibm.hats.transform.TableObject fullSS, java.util.Vector addToTracking) {
				if (ceArray != null) {
					java.util.ArrayList kept = new java.util.ArrayList();
					for (int i = 0; i < ceArray.length; i++) {
						if (ceArray[i] instanceof com.ibm.hats.transform.elements.FieldComponentElement) {
							com.ibm.hats.transform.elements.FieldComponentElement fce = (com.ibm.hats.transform.elements.FieldComponentElement) ceArray[i];
							if (!fce.isHolderOnly() && fce.isProtected() && (fce.getText() == null || fce.getText().trim().length() == 0))
								continue;
						}
						kept.add(ceArray[i]);
					}
					ceArray = (ComponentElement[]) kept.toArray(new ComponentElement[kept.size()]);
				}
				super.addToRenderedScreen(ceArray, rItem, fullSS, addToTracking);
			}
		};
		return new DefaultRenderingEngine(renderingSet, hostScreen, region, applyGlobalRules,
				studioContext(hostScreen, classLoader, true, freeLayoutMode), classSettings, regionManager, bidiSettings).renderHTML();
	}

	// A studio context for rendering the host screen with the class loader
	private static StudioContextAttributes studioContext(HostScreen hostScreen, ClassLoader classLoader, boolean outputTags, boolean freeLayoutMode)
	{
		StudioContextAttributes ca = new StudioContextAttributes();
		ca.setClassLoader(classLoader);
		ca.setIsOutputTagInDefaultRendering(outputTags);
		ca.setIsFreeLayoutMode(freeLayoutMode);
		ca.put("codepage", new Integer(hostScreen.GetCodePage()));  //$NON-NLS-1$
		addBidiAttributes(hostScreen, ca);
		return ca;
	}

	public static void addBidiAttributes(HostScreen hostScreen, Hashtable contextAttributes)
	{
		// For non-BIDI sessions the table is left unchanged, even when isBidi was passed.
		if(!hostScreen.isBIDISession())
			return;

		contextAttributes.put("codepage", new Integer(hostScreen.GetCodePage()));  //$NON-NLS-1$
		contextAttributes.put("screen_orientation",  hostScreen.isRTLScreen()? "rtl" : "ltr" ); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
		contextAttributes.put("symmetricSwapping", new Boolean(hostScreen.isSymmetricSwapping()));  //$NON-NLS-1$
		contextAttributes.put("numericSwapping", new Boolean(hostScreen.isNumericSwapping()));  //$NON-NLS-1$
	}
    
    /**
     * Utility to generate component output.
     * 
     * @param componentClassName Component name.
     * @param classLoader Class loader to create the target instance.
     * @param hs Host screen to render.
     * @param region Block of rectangle ROI.
     * @param componentSettings Properties to initialize the component.
     * @param contextAttributes Context parameters
     * 
     * @return Component output.
     */

    public static ComponentElement[] doComponentRecognition(
    	String componentClassName, ClassLoader classLoader,
        HostScreen hs, ScreenRegion region, Properties componentSettings, Hashtable contextAttributes) {

        // recognize component 
        Component c = Component.newInstance(componentClassName, classLoader, hs);
        
        if (c != null) {
            // The class name is put into the table before setContextAttributes, so the component
            // sees it.
            contextAttributes.put("componentClassName", componentClassName); //$NON-NLS-1$
            c.setContextAttributes(ContextAttributes.makeContextAttributes(contextAttributes));
        	Properties p = new Properties();
        	for (int i = 0; i < c.getPropertyPageCount(); i++) {
        		p.putAll(c.getDefaultValues(i));
        	}
        	if (componentSettings != null)
        		p.putAll(componentSettings);
        	// This changes the caller's region object in place. An end value below 1 is replaced
        	// by the screen size before recognition.
        	normalizeRegion(region, hs);
            return c.recognize(region, p);
        } else {
            return null;
        }
    }
    
    public static String generateDefaultRenderingTag(BlockScreenRegion region, String renderingSet, boolean applyGlobalRules, boolean applyTextReplacement, Properties defaultSettings) {
        if (region == null) {
            // End values of -1 mean "to the last row and column". normalizeRegion resolves them
            // later against the screen size.
            region = new BlockScreenRegion(1, 1, -1, -1);
        }
        if (renderingSet == null) {
            renderingSet = "main"; //$NON-NLS-1$
        }
        if (defaultSettings == null) {
        	defaultSettings = new Properties();
        }
        
        return MessageFormat.format("<HATS:DefaultRendering row=\"{0}\" col=\"{1}\" erow=\"{2}\" ecol=\"{3}\" renderingSet=\"{4}\" applyGlobalRules=\"{5}\" applyTextReplacement=\"{6}\" settings=\"{7}\" />", new String[] { region.startRow + "", region.startCol + "", region.endRow + "", region.endCol + "", renderingSet, applyGlobalRules + "", applyTextReplacement + "", CommonFunctions.propertiesToString(defaultSettings) }); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ 
    }
    
    public static String generateComponentTag(RenderingItem elem) {
    	String htmlString = null;
    	String[] paramList = null;
        // A dynamic region name takes precedence; row and column attributes are then not written
        // at all.
        if (elem.dynamicRegionName != null) {
        	htmlString = "<HATS:Component type=\"{0}\" widget=\"{1}\" dynamicRegion=\"{2}\" componentSettings=\"{3}\" widgetSettings=\"{4}\" textReplacement=\"{5}\" />"; //$NON-NLS-1$
        	
        	paramList = new String[6];
        	
    		paramList[0] = elem.getComponentClassName();
    		paramList[1] = elem.getWidgetClassName();
    		paramList[2] = elem.dynamicRegionName;
    		String compSettings = CommonFunctions.propertiesToString(elem.getComponentSettings());
    		// Each backslash-n character pair in the component settings gets an extra backslash,
    		// so the pair survives in the tag attribute. Widget settings are not changed this way.
    		compSettings = CommonFunctions.replaceString(compSettings, "\\n", "\\\\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		paramList[3] = compSettings;
    		paramList[4] = CommonFunctions.propertiesToString(elem.getWidgetSettings());
    		// With no replacement list the attribute is written as an empty string, not omitted.
    		paramList[5] = elem.getTextReplacementList()!=null?elem.getTextReplacementList().toSettingsString():""; //$NON-NLS-1$
        }
        else {
        	htmlString = "<HATS:Component type=\"{0}\" widget=\"{1}\" row=\"{2}\" col=\"{3}\" erow=\"{4}\" ecol=\"{5}\" componentSettings=\"{6}\" widgetSettings=\"{7}\" textReplacement=\"{8}\" />"; //$NON-NLS-1$
        	
        	paramList = new String[9];
        	
    		paramList[0] = elem.getComponentClassName();
    		paramList[1] = elem.getWidgetClassName();
    		ScreenRegion region = elem.getRegion();
    		paramList[2] = region.startRow + ""; //$NON-NLS-1$
    		paramList[3] = region.startCol + ""; //$NON-NLS-1$
    		paramList[4] = region.endRow + ""; //$NON-NLS-1$
    		paramList[5] = region.endCol + ""; //$NON-NLS-1$
    		String compSettings = CommonFunctions.propertiesToString(elem.getComponentSettings());
    		compSettings = CommonFunctions.replaceString(compSettings, "\\n", "\\\\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		paramList[6] = compSettings;
    		paramList[7] = CommonFunctions.propertiesToString(elem.getWidgetSettings());
    		paramList[8] = elem.getTextReplacementList()!=null?elem.getTextReplacementList().toSettingsString():""; //$NON-NLS-1$
        }
        return MessageFormat.format(htmlString, paramList);
    }

    /**
     * The HATS:Render tag for the item: its component and region, settings, text replacement and,
     * for an item of a combined screen, its component identifier. The widget is chosen when the
     * page is rendered (by the rendering rules), so it is not written.
     */
    public static String generateRenderTag(RenderingItem elem) {
        ScreenRegion region = elem.getRegion();
        String compSettings = CommonFunctions.replaceString(CommonFunctions.propertiesToString(elem.getComponentSettings()), "\\n", "\\\\n");  //$NON-NLS-1$ //$NON-NLS-2$
        String[] paramList = { elem.getComponentClassName(), region.startRow + "", region.startCol + "", region.endRow + "", region.endCol + "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                (elem.getComponentIdentifier() != null ? " componentIdentifier=\"" + elem.getComponentIdentifier() + "\"" : ""), compSettings, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                elem.isApplyTextReplacement() + "", elem.getTextReplacementList() != null ? elem.getTextReplacementList().toSettingsString() : "" }; //$NON-NLS-1$ //$NON-NLS-2$
        return MessageFormat.format("<HATS:Render type=\"{0}\" row=\"{1}\" col=\"{2}\" erow=\"{3}\" ecol=\"{4}\"{5} componentSettings=\"{6}\" applyTextReplacement=\"{7}\" textReplacement=\"{8}\" />", paramList); //$NON-NLS-1$
    }

    public static boolean isLegacyComponent(String componentClassName, ClassLoader classLoader) {
    	
    	// An alias is resolved to its class name before loading. Names that are not aliases are
    	// used as given.
    	if(HATSComponentTag.componentAliases.containsKey(componentClassName)) {
    		componentClassName = (String)HATSComponentTag.componentAliases.get(componentClassName);
    	}
    	
    	try {
    		// The class is loaded without running its static initializers.
    		Class c = Class.forName(componentClassName, false, classLoader);
	    	// The Component class is cached in a static field on first use. It is loaded through
	    	// classForName, not through the supplied class loader.
	    	if (TransformationFunctions.componentClass == null) {
	    		TransformationFunctions.componentClass = TransformationFunctions.classForName("com.ibm.hats.transform.components.Component"); //$NON-NLS-1$
	    	}
	    	return !TransformationFunctions.componentClass.isAssignableFrom(c);
    	} catch (Exception e) {
    		return true;
    	}
    }

    public static boolean isLegacyWidget(String widgetClassName, ClassLoader classLoader) {
    	
    	if(HATSComponentTag.widgetAliases.containsKey(widgetClassName)) {
    		widgetClassName = (String)HATSComponentTag.widgetAliases.get(widgetClassName);
    	}
    	
    	try {
    		Class c = Class.forName(widgetClassName, false, classLoader);
	    	if (TransformationFunctions.widgetClass == null) {
	    		TransformationFunctions.widgetClass = TransformationFunctions.classForName("com.ibm.hats.transform.widgets.Widget"); //$NON-NLS-1$
	    	}
	    	return !TransformationFunctions.widgetClass.isAssignableFrom(c);
    	} catch (Exception e) {
    		return true;
    	}
    }
    
    public static boolean isCustomComponent(String componentClassName, ClassLoader classLoader) {
    	// This is a substring match anywhere in the name. The class loader is not used.
    	return componentClassName.indexOf("com.ibm.hats.component.") == -1 && componentClassName.indexOf("com.ibm.hats.transform.components.") == -1; //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static boolean isCustomWidget(String widgetClassName, ClassLoader classLoader) {
    	return widgetClassName.indexOf("com.ibm.hats.widget.") == -1 && widgetClassName.indexOf("com.ibm.hats.transform.widgets.") == -1; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public static Hashtable getStudioContextAttributes() {
    	Hashtable ht = new Hashtable();
    	ht.put("inStudio", new Boolean(true)); //$NON-NLS-1$
    	ht.put("formID", "HATSForm"); //$NON-NLS-1$ //$NON-NLS-2$
    	ht.put("scriptingDisabled", new Boolean(true)); //$NON-NLS-1$
    	File studioTemp = new File(StudioContextAttributes.TRANSFORM_TEMPORARY_PATH);
    	ht.put("studioTemporaryPath", studioTemp); //$NON-NLS-1$
    	return ht;
    }
    
    public static PathInfo getPathInfo(Hashtable contextAttributes) {
    	return new PathInfo(contextAttributes);
    }
    
    /**
     * Utility to create an empty String of a given length
     */
    public static String createEmptyString(int size) {
    	// A negative size throws NegativeArraySizeException; a size of 0 returns an empty string.
    	char[] c = new char[size];
    	for (int i = 0; i < c.length; i++) {
    		c[i] = ' ';
    	}
    	return new String(c);
    }
    
    /**
     * Utility to trim all spaces at the right of a String
     */
	public static String rightTrimString(String str) {
		// Null and empty input are returned unchanged.
		if (str == null || str.equals("")) //$NON-NLS-1$
			return str;
		char[] c = str.toCharArray();
		// The index marks the start of the current run of spaces and is reset by any other
		// character. Only the final run is therefore cut: "ab  " gives index 2 and returns "ab".
		// Only ' ' is trimmed, not tabs.
		int index = -1;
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
     * Utility to trim all spaces at the left of a String
     */
	public static String leftTrimString(String str) {
		if (str == null || str.equals("")) //$NON-NLS-1$
			return str;
		char[] c = str.toCharArray();
		int index = -1;
		// The index ends on the last space of the leading run. "  ab" gives index 1 and returns
		// "ab". A string of only spaces returns "".
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				index = i;
			} else {
				break;
			}
		}
		if (index != -1)
			return new String(c, index + 1, c.length - index - 1);
		else
			return str;
	}
	
	/**
	 * This method takes a ScreenRegion as a region on the given HostScreen.
	 * It then checks is the end indicators, endRow or endCol, are less than 1,
	 * and if so, it will set that end indicator to the number of rows or
	 * cols in the HostScreen respectively.
	 */
	public static void normalizeRegion(ScreenRegion region, HostScreen hs)
	{
        // An end of 0 or less means the last row or column of the screen.
        if (region.endRow < 1)
        	region.endRow = hs.getSizeRows();
        if (region.endCol < 1)
        	region.endCol = hs.getSizeCols();
	}
	
	/**
	 * This method is used to extract values from a field
	 * within the widget settings document that can have multiple values.  
	 * The values are separated by a vertical bar (|) and a vertical bar within
	 * the value is denoted as &vl. and will be returned to normal (from &vl. to |).
	 * This is so a vertical bar can be retrieved as part of the value within 
	 * a field. 
	 */
	public static String[] getMultipleValues(String value)
	{
		if (value == null)
			return null;

		// Empty input yields one empty value, unlike null, which yields null.
		if (value.equals("")) { //$NON-NLS-1$
			return new String[] { "" }; //$NON-NLS-1$
		}
		// But first, replace all instances of &vl. with a temporary string
		// so we can tokenize the string by vertical bars, then
		// put a vertical bar in its place.
		String tempString = "%%__TEMPORARY_REPLACED_STRING__%%"; //$NON-NLS-1$
		value = CommonFunctions.replaceString(value, "&vl.", tempString); //$NON-NLS-1$
		// StringTokenizer skips empty tokens. "a||b" gives two values, and leading or trailing
		// bars add nothing. For example, "a&vl.b|c" gives ["a|b", "c"].
		StringTokenizer st = new StringTokenizer(value, "|"); //$NON-NLS-1$
		String[] ret = new String[st.countTokens()];
		int index = 0;
		for (; st.hasMoreTokens(); ) {
			ret[index] = CommonFunctions.replaceString(st.nextToken(), tempString, "|"); //$NON-NLS-1$
			index++;
		}
		return ret;
	}

	/**
	 * This method is used to produce a String with multiple values used for field
	 * values <-> attribute list matches.
	 * The values are separated by a vertical bar (|).
	 */
	public static String buildMuliValueString(String[] values)
	{
		if (values == null)
			return null;
		
		if (values.length == 0) {
			return ""; //$NON-NLS-1$
		}
		
		StringBuffer ret = new StringBuffer();
		for (int i = 0; i < values.length; i++)
		{
			// Values are joined as they are; a bar inside a value is not written as &vl.
			ret.append(values[i]);
			if (i < values.length - 1)
				ret.append('|');
		}
		return ret.toString();
	}
	
	public static boolean isScriptingDisabled(Hashtable contextAttributes) {
		// An absent key or a null table gives false. A key mapped to a non-Boolean value throws
		// ClassCastException.
		return contextAttributes != null && contextAttributes.containsKey("scriptingDisabled")  //$NON-NLS-1$
			&& ((Boolean)contextAttributes.get("scriptingDisabled")).booleanValue(); //$NON-NLS-1$
	}
	
	public static boolean isInStudio(Hashtable contextAttributes) {
		return contextAttributes != null && contextAttributes.containsKey("inStudio")  //$NON-NLS-1$
			&& ((Boolean)contextAttributes.get("inStudio")).booleanValue(); //$NON-NLS-1$
	}

	public static boolean isInDefaultRendering(Hashtable contextAttributes) {
		return contextAttributes != null && contextAttributes.containsKey("inDefaultRendering")  //$NON-NLS-1$
			&& ((Boolean)contextAttributes.get("inDefaultRendering")).booleanValue(); //$NON-NLS-1$
	}
	
	public static boolean isInWidgetPreview(Hashtable contextAttributes) {
		return contextAttributes != null && contextAttributes.containsKey("inWidgetPreview")  //$NON-NLS-1$
			&& ((Boolean)contextAttributes.get("inWidgetPreview")).booleanValue(); //$NON-NLS-1$
	}
	
	public static boolean isInWizard(Hashtable contextAttributes) {
		return contextAttributes != null && contextAttributes.containsKey("inWizard")  //$NON-NLS-1$
			&& ((Boolean)contextAttributes.get("inWizard")).booleanValue(); //$NON-NLS-1$
	}
	
	// field_attributes :: field_text | field_text { attribute_list }
	// field_text is literal text in the field
	// attribute list = attribute*  (space separated)
	// attribute = p | h | no | hi | b_<color> | f_<color> | b | rv | ul | c, optionally preceded by !
	
	public static boolean evaluateMatchOfFieldAttributes(HostScreen hs, String fieldAttributes, int hsPos) 
	{
		try
		{
			// Only strings longer than 3 characters that end in "}" are parsed as text plus
			// attribute list. "X{p}" qualifies, while "{p}" is compared literally by the protected
			// field check.
			if ((fieldAttributes.length() > 3) && fieldAttributes.endsWith("}")) {  //$NON-NLS-1$
				// if first char not {, check start of field data matches 
				int start = fieldAttributes.indexOf("{");  //$NON-NLS-1$
				int end = fieldAttributes.indexOf("}");  //$NON-NLS-1$
				// A missing "{", or a "}" before it, makes the whole string a literal to compare.
				if (start == -1 || end <= start) {
					// check if field is protected
					boolean rc = evaluateProtectedField(hs, fieldAttributes, hsPos);
					return rc;
				}
				boolean textmatches = true;
				if (start > 0 ) {
					String text = fieldAttributes.substring(0,start);
					if (text.length() > 0) {
						textmatches = evaluateFieldText(hs, text, hsPos);
					}	
				}
				// A text mismatch returns false without checking attributes. An empty list such as
				// "X{}" falls through to the literal protected field check of the whole string.
				if (textmatches && fieldAttributes.length() > 0) {
					String fieldAttributesList = fieldAttributes.substring(start + "{".length(), end);  //$NON-NLS-1$
					if (fieldAttributesList.length() > 0) {
						boolean rc = evaluateFieldAttributeList(hs, fieldAttributesList, hsPos);
						return rc;
					}
				} else {
					return textmatches;
				}
			}
		} catch (Throwable t)
		{
			// fall back to the protected field check below
		}
		// check if field is protected
		boolean rc = evaluateProtectedField(hs, fieldAttributes, hsPos);
		return rc;
	}

	public static boolean evaluateProtectedField(HostScreen hs, String fieldAttributes, int pos)
	{
		char fieldMatchData[] = fieldAttributes.toCharArray();
		boolean flag = true;
		
		int i = 0;
		int plane = HostScreen.TEXT_PLANE;
		// DBCS sessions compare against the presentation space plane instead of the text plane.
		if (hs.isDBCSSession())
			plane = HostScreen.PS_PLANE;
		char hsc;
		for (; i < fieldMatchData.length; i++) {
			// Characters past the end of the screen are not compared, so a pattern running off the
			// screen can still match.
			if (i + pos < hs.GetSize()) {
				hsc = hs.charAt(pos + i, plane);
				if (!(fieldMatchData[i] == hsc)) {
					flag = false;
					break;
				}
				// fail if the position is in an unprotected field
				if ((hs.fieldLookup(pos) != -1) && !hs.isProtected(pos)) {
					flag = false;
					break;
				}
			}
			else
				break;
		}
		return flag;	
	}

	public static boolean evaluateFieldText(HostScreen hs, String fieldAttributes, int pos)
	{
		char fieldMatchData[] = fieldAttributes.toCharArray();
		boolean flag = true;
		int plane;
		plane = HostScreen.TEXT_PLANE;
		if (hs.isDBCSSession())
			plane = HostScreen.PS_PLANE;
		char hsc;		
		for (int i = 0; i < fieldMatchData.length; i++) {
			// Characters past the screen end are skipped and count as a match. Empty text always
			// matches.
			if (i + pos < hs.GetSize()) {
				hsc = hs.charAt(pos + i, plane);
				if (!(fieldMatchData[i] == hsc)) {
					flag = false;
					break;
				}
			}
			else
				break;
		}
		return flag;	
	}
			
    /**
     * This method will check that the specified list of field attributes match the host 
     * screen at the given position (space separated attribute list). 
     * Return true if all match, false if doesn't
     */
    public static boolean evaluateFieldAttributeList(HostScreen hs, String fieldAttributeList, int hsPos)
    {
        // break up data into individual attributes
        String token;

        // Tokens are split on single spaces only. An empty list returns true.
        StringTokenizer st = new StringTokenizer(fieldAttributeList, " "); //$NON-NLS-1$
        while(st.hasMoreTokens()) {
            // process each attribute
            token = st.nextToken();         // get next attribute
            if (!evaluateFieldAttributeWithModifier(hs, token, hsPos)) { 
            	return false;
            }
        }
        return true;    
        
    }

    /**
     * This method will check that the specified field attribute modifier matches the host 
     * screen at the given position.
     * The attribute is preceded with: none or !
     * A leading ! negates the result of the attribute check.
     */
    public static boolean evaluateFieldAttributeWithModifier(HostScreen hs, String fieldAttribute, int hsPos)
    {
        boolean rc = false;
        // A lone "!" evaluates the empty attribute, which is false, so the result is true.
        if (fieldAttribute.charAt(0) == '!') { 
            String temp = fieldAttribute.substring(1);
        	rc = !evaluateFieldAttribute(hs, temp, hsPos);
        } else {
        	rc =  evaluateFieldAttribute(hs, fieldAttribute, hsPos);
        }
        return rc;
    }
    
    /**
     * This method will check that the specified field attribute matches the host 
     * screen at the given position.
     */
    private static boolean evaluateFieldAttribute(HostScreen hs, String fieldAttribute, int hsPos)
    {
        boolean rc = false;
        if (fieldAttribute.equals("p"))  { 	     //$NON-NLS-1$
            rc = hs.isProtected(hsPos);
        } else  if (fieldAttribute.equals("h")) {   //$NON-NLS-1$
            rc = !hs.isDisplay(hsPos);
        } else  if (fieldAttribute.equals("no")) {   //$NON-NLS-1$
            rc = hs.isNumeric(hsPos);
        } else  if (fieldAttribute.equals("hi")) {   //$NON-NLS-1$
            rc = hs.isHighIntensity(hsPos);
        } else {
	        // Any attribute other than p, h, no or hi needs a field at the position; with no field
	        // the result is false.
	        HostScreenField hsf = hs.getFieldAssociatedWithPos(hsPos); 
	        if (hsf == null) {
	        	rc = false;
	        } else if (fieldAttribute.indexOf("b_") != -1) { //$NON-NLS-1$
	        	int hscolor = hsf.backgroundColor();
	        	String cstr = fieldAttribute.substring(2);
	        	int ccolor = Integer.parseInt(cstr);
	        	rc = (ccolor == hscolor);
	        } else if (fieldAttribute.indexOf("f_") != -1) { //$NON-NLS-1$
	        	int hscolor = hsf.foregroundColor();
	        	String cstr = fieldAttribute.substring(2);
	        	int ccolor = Integer.parseInt(cstr);
	        	rc = (ccolor == hscolor);
	        } else {
		        char [] extendedAttributeInfo = new char[1];
		        // Only the first character of the field's extended attribute plane is read.
		        hsf.GetScreen(extendedAttributeInfo, extendedAttributeInfo.length, HostScreen.EXTFIELD_PLANE);
		        int extAttribute = extendedAttributeInfo[0];
		        // For 3270, b, rv and ul compare the same two masked bits against different
		        // values, so at most one of them is true. The "c" attribute is evaluated only for
		        // non-3270 sessions and is false for 3270.
		        if (hs.is3270()) {
				    if (fieldAttribute.equals("b")) { //$NON-NLS-1$
				    	rc =  ((extAttribute & 0xC0) == 0x40);
				        }
				    else if (fieldAttribute.equals("rv")) { //$NON-NLS-1$
				    	rc =  ((extAttribute & 0xC0) == 0x80);
				    }
				    else if (fieldAttribute.equals("ul")) { //$NON-NLS-1$
				    	rc =  ((extAttribute & 0xC0) == 0xC0);
				    }
		        } else {
				    if (fieldAttribute.equals("b")) { //$NON-NLS-1$
				    	rc =  ((extAttribute & 0x20) != 0x00);
				        }
				    else if (fieldAttribute.equals("rv")) { //$NON-NLS-1$
				    	rc =  ((extAttribute & 0x80) != 0x00);
				    }
				    else if (fieldAttribute.equals("ul")) { //$NON-NLS-1$
				    	rc =  ((extAttribute & 0x40) != 0x00);
				    }
				    else if (fieldAttribute.equals("c")) { //$NON-NLS-1$
				    	rc =  ((extAttribute & 0x10) != 0x00);
				    }
		        }
			}
        }
        return rc;
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError. Because this is an Error, the catch
     * blocks for Exception in the isLegacy methods do not handle it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }	

}
