/*
 * Models a project's display themes and the attributes each theme turns on, built from a target
 * platform and a codepage. The codepage sets the bidi and DBCS flags and the platform sets the RCP
 * flag. These three flags decide which attribute models go into the full attribute map and into
 * the fixed standard and terminal theme maps, so the flags must be set before those maps are
 * built; setCodepage and setTargetPlatform refresh the maps when a flag changes. The four themes
 * are kept by name, and the custom theme holds an editable map. Attribute states are read from and
 * written back to an application's default settings, keyed by class name and property name.
 */
package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.rcp.transform.widgets.SwtFieldWidget;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.ProjectThemeConstants;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Model of the themes and themeable attributes of a project.
 */
public class ProjectThemeDataModel implements ProjectThemeConstants {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.model.ProjectThemeDataModel";

	/**
	 * Key into entireThemes; getThemeNameString and setEnabledAttributesToApplication look it up
	 * there, so it should be one of the four theme names.
	 */
	private String currentTheme;

	/**
	 * Name of the theme whose attribute set the custom map matches; each constructor resets it to
	 * CUSTOM_THEME and only updateCustomAliasName recomputes it.
	 */
	private String customAliasName;

	private String codepage;

	// 0 = web, 1 = RCP
	private int targetPlatform;

	/**
	 * Set by setBidi from the codepage; when true it adds the autopush attribute and, for web
	 * projects, the keyboard layer switch.
	 */
	private boolean isBidi;

	/**
	 * True only when targetPlatform is 1; any other value is handled as web.
	 */
	private boolean isRcpProject;
	
	/**
	 * Set by setDbcs; on a web project it adds the eliminate-max-length attribute.
	 */
	private boolean isDbcs;

	// the data structure to store currently
	// available attributes for this application

	private TreeMap entireAttributes/* <String, AttributeModel>  */; // avail attributes

	/**
	 * The four theme models keyed by theme name; built by updateEntireThemes, after which only
	 * their attribute maps and the modern NLS key change.
	 */
	private TreeMap/* <String, ThemeModel> */entireThemes;

	/**
	 * Constructor
	 * 
	 * @param targetPlatform
	 *            the target platform of this application
	 * @param codepage
	 *            the codepage for this application
	 * @param currentTheme
	 *            the selected theme
	 * @param customAttributes
	 *            the attributes enabled in the custom theme
	 */
	public ProjectThemeDataModel(int targetPlatform, String codepage, String currentTheme,
			TreeMap customAttributes) {

		this.codepage = codepage;
		this.targetPlatform = targetPlatform;
		// The flags must be set before updateEntireAttributes and updateEntireThemes, which read
		// them to choose attributes.
		setBidi(codepage);		
		setDbcs(codepage);
		isRcpProject = (targetPlatform == 1);
		this.currentTheme = currentTheme;
		customAliasName = CUSTOM_THEME;

		entireAttributes = new TreeMap();
		updateEntireAttributes();
		updateEntireThemes();
		// The caller's map becomes the custom theme's map itself rather than a copy, so later
		// edits through this model show in it; it must come after updateEntireThemes, which
		// installs an empty custom map.
		setCustomThemeAttributes(customAttributes);
	}

	/**
	 * Same setup as the full constructor, but selects the standard theme and leaves the custom
	 * theme with an empty map.
	 */
	public ProjectThemeDataModel(int targetPlatform, String codepage) {

		this.codepage = codepage;
		this.targetPlatform = targetPlatform;
		setBidi(codepage);		
		setDbcs(codepage);
		isRcpProject = (targetPlatform == 1);
		currentTheme = STANDARD_THEME; // Default
		customAliasName = CUSTOM_THEME;

		entireAttributes = new TreeMap();
		updateEntireAttributes();
		updateEntireThemes();
	}

	/**
	 * Builds a web model for codepage "037"; isDbcs keeps its default false, which matches what
	 * setDbcs gives for that codepage.
	 */
	public ProjectThemeDataModel() {
		this.codepage = "037";
		this.targetPlatform = 0;
		this.isBidi = false;
		this.isRcpProject = false;
		currentTheme = STANDARD_THEME; // Default
		customAliasName = CUSTOM_THEME;

		entireAttributes = new TreeMap();
		updateEntireAttributes();
		updateEntireThemes();
	}

	/**
	 * Clears and refills the full map from the current flags: eight attributes always, then
	 * autopush when bidi, the keyboard layer switch when bidi on web, arrow key navigation on RCP,
	 * and eliminate max length on web with a DBCS codepage. For example, a web project on codepage
	 * "420" gets ten entries.
	 */
	private void updateEntireAttributes() {
		entireAttributes.clear();
		entireAttributes.put(AUTOFIELD_ADVANCE, createAutoAdvanceAttrModel());
		entireAttributes.put(FIELD_EXT_ATTRS, createFieldExtAttrModel());
		entireAttributes.put(HOST_KEYPAD, createHostKeypadAttrModel());
		entireAttributes.put(KB_SUPPORT, createKbSupportAttrModel());
		entireAttributes.put(OIA, createOiaAttrModel());
		entireAttributes.put(RENDER_MONOSPACE, createRenderMonospacedAttrModel());
		entireAttributes.put(CURSOR_ON_PROTECTED, createCursorOnProtectedAttrModel());
		entireAttributes.put(OVER_WRITE_MODE, createOverwriteModeAttrModel(isBidi, isRcpProject));

		if (isBidi) {
			entireAttributes.put(AUTOPUSH, createAutoPushAttrModel());
			if (!isRcpProject) {
				entireAttributes.put(AUTOKEYBOARDLAYERSWITCH,
						createAutoKeyboardLayerSwitchAttrModel());
			}
		}

		if (isRcpProject) {
			entireAttributes.put(ARROW_KEY_NAVIGATION, createArrowKeyNavigationAttrModel());
		}
		
		if (!isRcpProject && isDbcs) {
			entireAttributes.put(ELIMINATE_MAX_LENGTH, createEliminateMaxLengthAttrModel());
		}
		
	}

	/**
	 * Creates all four theme models anew: standard and terminal get attribute maps from the
	 * current flags, modern and custom start empty, and the modern NLS key depends on the
	 * platform. Any earlier custom map is dropped.
	 */
	private void updateEntireThemes() {
		ThemeModel standardTheme = new ThemeModel();
		standardTheme.setName(STANDARD_THEME);
		standardTheme.setNls(STANDARD_THEME);
		standardTheme.setEnabledAttributes(createStandardEnabledAttributes());
		standardTheme.setInfpop("com.ibm.hats.doc.hats0107");

		ThemeModel modernTheme = new ThemeModel();
		modernTheme.setName(MODERN_THEME);
		modernTheme.setNls(getModernNls());
		modernTheme.setEnabledAttributes(new TreeMap());
		modernTheme.setInfpop("com.ibm.hats.doc.hats0149");

		ThemeModel terminalTheme = new ThemeModel();
		terminalTheme.setName(TERMINAL_THEME);
		terminalTheme.setNls(TERMINAL_THEME);
		terminalTheme.setEnabledAttributes(createTerminalEnabledAttributes());
		terminalTheme.setInfpop("com.ibm.hats.doc.hats0150");

		ThemeModel customTheme = new ThemeModel();
		customTheme.setName(CUSTOM_THEME);
		customTheme.setNls(CUSTOM_THEME);
		customTheme.setEnabledAttributes(new TreeMap());
		customTheme.setInfpop("com.ibm.hats.doc.hats0151");

		entireThemes = new TreeMap();
		entireThemes.put(STANDARD_THEME, standardTheme);
		entireThemes.put(MODERN_THEME, modernTheme);
		entireThemes.put(TERMINAL_THEME, terminalTheme);
		entireThemes.put(CUSTOM_THEME, customTheme);
	}

	/**
	 * Names the theme whose set the custom map matches, checked in order: empty gives modern, then
	 * standard, then terminal, else custom. TreeMap.equals compares keys and values, and
	 * AttributeModel.equals compares names only. For example, a web project on "037" whose custom
	 * keys are KB_SUPPORT, OIA, RENDER_MONOSPACE and OVER_WRITE_MODE yields STANDARD_THEME.
	 */
	public String findAppliedTheme() {

		if (getCustomThemeAttributes().size() == 0) {
			return MODERN_THEME;
		}

		TreeMap defStandard = createStandardEnabledAttributes();
		if (defStandard.equals(getCustomThemeAttributes())) {
			return STANDARD_THEME;
		}

		TreeMap defTerminal = createTerminalEnabledAttributes();
		if (defTerminal.equals(getCustomThemeAttributes())) {
			return TERMINAL_THEME;
		}

		return CUSTOM_THEME;
	}

	/**
	 * Same matching as findAppliedTheme, but stores the result in customAliasName and only when
	 * the current theme is custom; an empty map stores the platform's modern NLS key instead of
	 * MODERN_THEME.
	 */
	private void updateCustomAliasName() {
		if (!CUSTOM_THEME.equals(currentTheme)) {
			customAliasName = CUSTOM_THEME;
			return;
		}

		if (getCustomThemeAttributes().size() == 0) {
			customAliasName = getModernNls();
			return;
		}

		TreeMap defStandard = createStandardEnabledAttributes();
		if (defStandard.equals(getCustomThemeAttributes())) {
			customAliasName = STANDARD_THEME;
			return;
		}

		TreeMap defTerminal = createTerminalEnabledAttributes();
		if (defTerminal.equals(getCustomThemeAttributes())) {
			customAliasName = TERMINAL_THEME;

			return;
		}

		customAliasName = CUSTOM_THEME;

	}

	public String getCustomAliasString() {
		// The second lookup key is "ALIAS_" plus the alias name, so every alias value needs a
		// matching resource entry.
		return HatsPlugin.getString(CUSTOM_THEME) + " (" + HatsPlugin.getString("ALIAS_" + getCustomAliasName()) + ")";
	}
	
	/**
	 * Shows the alias form only when the current theme is custom and the alias differs from
	 * CUSTOM_THEME; otherwise it shows the current theme's NLS string, which requires the current
	 * theme to name a model in entireThemes.
	 */
	public String getThemeNameString() {
		if (CUSTOM_THEME.equals(getCurrentTheme())) {
			if (getCurrentTheme().equals(CUSTOM_THEME) && !getCustomAliasName().equals(CUSTOM_THEME)) {
				return getCustomAliasString();
			} else {
			    ThemeModel themeModel = getThemeModel(CUSTOM_THEME);
			    return HatsPlugin.getString(themeModel.getNls());
			}
		} else {
		    return HatsPlugin.getString(getThemeModel(getCurrentTheme()).getNls());
		}
	}

	/**
	 * Returns null for a name that is not one of the four theme keys; callers here use the result
	 * directly.
	 */
	public ThemeModel getThemeModel(String theme) {
		return (ThemeModel) entireThemes.get(theme);
	}

	/**
	 * Returns a fresh map on each call, so the standard theme's map is never shared with another
	 * theme; it holds four base attributes plus the bidi ones.
	 */
	private TreeMap createStandardEnabledAttributes() {
		TreeMap l = new TreeMap();
		l.put(KB_SUPPORT, createKbSupportAttrModel());
		l.put(OIA, createOiaAttrModel());
		l.put(RENDER_MONOSPACE, createRenderMonospacedAttrModel());
		l.put(OVER_WRITE_MODE, createOverwriteModeAttrModel(isBidi, isRcpProject));

		if (isBidi) {
			l.put(AUTOPUSH, createAutoPushAttrModel());
			if (!isRcpProject) {
				l.put(AUTOKEYBOARDLAYERSWITCH, createAutoKeyboardLayerSwitchAttrModel());
			}
		}
		return l;
	}

	/**
	 * Holds every attribute that updateEntireAttributes adds under the same flags, so the terminal
	 * theme enables the full set.
	 */
	private TreeMap createTerminalEnabledAttributes() {
		TreeMap l = new TreeMap();
		l.put(AUTOFIELD_ADVANCE, createAutoAdvanceAttrModel());
		l.put(CURSOR_ON_PROTECTED, createCursorOnProtectedAttrModel());
		l.put(FIELD_EXT_ATTRS, createFieldExtAttrModel());
		l.put(HOST_KEYPAD, createHostKeypadAttrModel());
		l.put(OIA, createOiaAttrModel());
		l.put(KB_SUPPORT, createKbSupportAttrModel());
		l.put(RENDER_MONOSPACE, createRenderMonospacedAttrModel());
		l.put(OVER_WRITE_MODE, createOverwriteModeAttrModel(isBidi, isRcpProject));

		if (isBidi) {
			l.put(AUTOPUSH, createAutoPushAttrModel());
			if (!isRcpProject) {
				l.put(AUTOKEYBOARDLAYERSWITCH, createAutoKeyboardLayerSwitchAttrModel());
			}
		}

		if (isRcpProject) {
			l.put(ARROW_KEY_NAVIGATION, createArrowKeyNavigationAttrModel());
		}
		
		if (!isRcpProject && isDbcs) {
			l.put(ELIMINATE_MAX_LENGTH, createEliminateMaxLengthAttrModel());
		}
		return l;
	}

	/**
	 * Case-insensitive match against three codepage strings; a null codepage gives false.
	 */
	private void setBidi(String codepage) {
		isBidi = "424".equalsIgnoreCase(codepage)
			  || "420".equalsIgnoreCase(codepage)
  			  || "803".equalsIgnoreCase(codepage);
	}
	
	/**
	 * Exact match against ten codepage strings; a null codepage gives false.
	 */
	private void setDbcs(String codepage) {
		isDbcs = "930".equals(codepage) || "935".equals(codepage) || "933".equals(codepage)
			  || "937".equals(codepage)  || "939".equals(codepage) || "1364".equals(codepage)
			  || "1371".equals(codepage) || "1388".equals(codepage)|| "1390".equals(codepage)
			  ||"1399".equals(codepage);
	}

	/**
	 * Each create method returns a new model holding the name, NLS key, description, help id, and
	 * the settings class and property that store the attribute's on/off value.
	 */
	private AttributeModel createAutoPushAttrModel() {
		return new AttributeModel(AUTOPUSH, AUTOPUSH, DESC_AUTOPUSH, "", RuntimeSettings.CLASS_NAME,
				"autopush");
	}

	private AttributeModel createAutoKeyboardLayerSwitchAttrModel() {
		return new AttributeModel(AUTOKEYBOARDLAYERSWITCH, AUTOKEYBOARDLAYERSWITCH,
				DESC_AUTOKEYBOARDLAYERSWITCH, "", RuntimeSettings.CLASS_NAME,
				"automaticKeyboardLayerSwitch");
	}

	private AttributeModel createOverwriteModeAttrModel(boolean isBiDi, boolean isRcpProject) {
		String nls = OVER_WRITE_MODE;
		return new AttributeModel(OVER_WRITE_MODE, nls, DESC_OVER_WRITE_MODE, "com.ibm.hats.doc.hats2898", RuntimeSettings.CLASS_NAME, "enableOverwriteMode");
	}

	private AttributeModel createAutoAdvanceAttrModel() {
		return new AttributeModel(AUTOFIELD_ADVANCE, AUTOFIELD_ADVANCE, DESC_AUTOFIELD_ADVANCE,
				"com.ibm.hats.doc.hats0108", RuntimeSettings.CLASS_NAME, "enableAutoAdvance");
	}

	/**
	 * Web projects store this under the web field widget class and RCP projects under the SWT one;
	 * the property name is the same for both.
	 */
	private AttributeModel createFieldExtAttrModel() {
		String className = "com.ibm.hats.transform.widgets.FieldWidget";
		String propName = "mapExtendedAttributes";
		if (isRcpProject) {
			className = SwtFieldWidget.CLASS_NAME;
			propName = "mapExtendedAttributes";
		}

		return new AttributeModel(FIELD_EXT_ATTRS, FIELD_EXT_ATTRS, DESC_FIELD_EXT_ATTRS, "com.ibm.hats.doc.hats0110",
				className, propName);
	}

	private AttributeModel createHostKeypadAttrModel() {
		return new AttributeModel(HOST_KEYPAD, HOST_KEYPAD, DESC_HOST_KEYPAD, "com.ibm.hats.doc.hats0116",
				"com.ibm.hats.common.HostKeypadTag", "show");
	}

	private AttributeModel createKbSupportAttrModel() {
		return new AttributeModel(KB_SUPPORT, KB_SUPPORT, DESC_KB_SUPPORT, "com.ibm.hats.doc.hats0117",
				"com.ibm.hats.common.KeyboardSupport", "enable");
	}

	private AttributeModel createOiaAttrModel() {
		return new AttributeModel(OIA, OIA, DESC_OIA, "com.ibm.hats.doc.hats0130", "com.ibm.hats.common.OIA", "active");
	}

	/**
	 * As with the field attributes, only the settings class changes for RCP.
	 */
	private AttributeModel createRenderMonospacedAttrModel() {
		String className = "com.ibm.hats.transform.widgets.FieldWidget";
		String propName = "usingMonospaceFont";
		if (isRcpProject) {
			className = SwtFieldWidget.CLASS_NAME;
			propName = "usingMonospaceFont";
		}
		return new AttributeModel(RENDER_MONOSPACE, RENDER_MONOSPACE, DESC_RENDER_MONOSPACE,
				"com.ibm.hats.doc.hats2729", className, propName);
	}

	private AttributeModel createCursorOnProtectedAttrModel() {
		String className = "com.ibm.hats.transform.widgets.FieldWidget";
		String propName = "showLinksForProtectedFields";
		if (isRcpProject) {
			className = SwtFieldWidget.CLASS_NAME;
			propName = "showLinksForProtectedFields";
		}

		return new AttributeModel(CURSOR_ON_PROTECTED, CURSOR_ON_PROTECTED,
				DESC_CURSOR_ON_PROTECTED, "com.ibm.hats.doc.hats0709", className, propName);
	}

	private AttributeModel createArrowKeyNavigationAttrModel() {
		return new AttributeModel(ARROW_KEY_NAVIGATION, ARROW_KEY_NAVIGATION, DESC_ARROW_KEY_NAVIGATION,
				"com.ibm.hats.doc.hats4752", RuntimeSettings.CLASS_NAME, "enableArrowKeyNavigation");
	}
	
	/**
	 * Stored under a DBCS settings class, and added only for web projects on DBCS codepages.
	 */
	private AttributeModel createEliminateMaxLengthAttrModel() {
		return new AttributeModel(ELIMINATE_MAX_LENGTH, ELIMINATE_MAX_LENGTH, DESC_ELIMINATE_MAX_LENGTH, 
				"com.ibm.hats.doc.hats0143", "com.ibm.hats.common.DBCSSettings", "eliminateMaxlengthInIdeographicFields");
	}

	/**
	 * Platform 1 gets the UI key; every other value gets the web key.
	 */
	public String getModernNls() {
		return (targetPlatform == 1) ? MODERN_UI_THEME : MODERN_WEB_THEME;
	}

	public String getCodepage() {
		return codepage;
	}

	/**
	 * Refreshes the flags and the standard and terminal maps, then patches the full map instead of
	 * rebuilding it. When the codepage stops being bidi or DBCS, those attributes are also removed
	 * from the custom map, so it does not keep entries the full map dropped. Arrow key navigation
	 * is left as it is because it depends only on the platform.
	 */
	public void setCodepage(String codepage) {
		this.codepage = codepage;
		setBidi(codepage);
		setDbcs(codepage);

		ThemeModel standardTheme = (ThemeModel) entireThemes.get(STANDARD_THEME);
		standardTheme.setEnabledAttributes(createStandardEnabledAttributes());

		ThemeModel terminalTheme = (ThemeModel) entireThemes.get(TERMINAL_THEME);
		terminalTheme.setEnabledAttributes(createTerminalEnabledAttributes());

		if (isBidi) {
			entireAttributes.put(AUTOPUSH, createAutoPushAttrModel());
			if (!isRcpProject) {
				entireAttributes.put(AUTOKEYBOARDLAYERSWITCH,
						createAutoKeyboardLayerSwitchAttrModel());
			}
		} else {

			entireAttributes.remove(AUTOPUSH);
			getCustomThemeAttributes().remove(AUTOPUSH);
			if (!isRcpProject) {
				entireAttributes.remove(AUTOKEYBOARDLAYERSWITCH);
				getCustomThemeAttributes().remove(AUTOKEYBOARDLAYERSWITCH);
			}
		}

		entireAttributes.put(OVER_WRITE_MODE, createOverwriteModeAttrModel(isBidi, isRcpProject));

		
		if (!isRcpProject && isDbcs) {
			entireAttributes.put(ELIMINATE_MAX_LENGTH, createEliminateMaxLengthAttrModel());
		} else {
			entireAttributes.remove(ELIMINATE_MAX_LENGTH);
			getCustomThemeAttributes().remove(ELIMINATE_MAX_LENGTH);
		}
	}

	// ---- theme-related informations
	public TreeMap getThemeAttributes(String theme) {
		// Returns the theme's own map, so changes to it alter the theme.
		return getThemeModel(theme).getEnabledAttributes();
	}

	public TreeMap getCustomThemeAttributes() {
		return getThemeAttributes(CUSTOM_THEME);
	}

	/**
	 * Replaces the custom map as a whole; its entries are not checked against the full attribute
	 * map.
	 */
	public void setCustomThemeAttributes(TreeMap customAttributes) {
		getThemeModel(CUSTOM_THEME).setEnabledAttributes(customAttributes);
	}

	public void addCustomThemeAttribute(AttributeModel attr) {
		// Keyed by attribute name, so adding a model with the same name replaces the earlier one.
		getCustomThemeAttributes().put(attr.getName(), attr);
	}

	public void removeCustomThemeAttribute(AttributeModel attr) {
		// Removal goes by name only; an absent name is ignored.
		getCustomThemeAttributes().remove(attr.getName());
	}

	public String getCurrentTheme() {
		return currentTheme;
	}

	public ThemeModel getCurrentThemeModel() {
		return getThemeModel(getCurrentTheme());
	}

	public void setCurrentTheme(String currentTheme) {
		// customAliasName is not recomputed here.
		this.currentTheme = currentTheme;
	}

	public String getCustomAliasName() {
		return customAliasName;
	}

	public int getTargetPlatform() {
		return targetPlatform;
	}

	public void setTargetPlatform(int targetPlatform) {
		// Rebuilds the full map from scratch, refreshes the standard and terminal maps, and
		// renames the modern theme for the platform. The custom map is pruned only of the keyboard
		// layer switch, when moving to RCP with a bidi codepage; other platform-specific entries
		// stay in it.
		this.targetPlatform = targetPlatform;
		isRcpProject = (targetPlatform == 1);
             
		updateEntireAttributes();
		
		ThemeModel standardTheme = (ThemeModel) entireThemes.get(STANDARD_THEME);
		standardTheme.setEnabledAttributes(createStandardEnabledAttributes());

		ThemeModel terminalTheme = (ThemeModel) entireThemes.get(TERMINAL_THEME);
		terminalTheme.setEnabledAttributes(createTerminalEnabledAttributes());

		ThemeModel modernTheme = (ThemeModel) entireThemes.get(MODERN_THEME);
		modernTheme.setNls(getModernNls());

		entireAttributes.put(OVER_WRITE_MODE, createOverwriteModeAttrModel(isBidi, isRcpProject));

		if (!isRcpProject) {
			if (isBidi) {
				entireAttributes.put(AUTOKEYBOARDLAYERSWITCH,
						createAutoKeyboardLayerSwitchAttrModel());
			}
		} else {
			if (isBidi) {
				entireAttributes.remove(AUTOKEYBOARDLAYERSWITCH);
				getCustomThemeAttributes().remove(AUTOKEYBOARDLAYERSWITCH);
			}
		}

	}

	public TreeMap getEntireAttributes() {
		// Returns the model's own map, so changes by callers alter the model.
		return entireAttributes;
	}

	public TreeMap getEntireThemes() {
		return entireThemes;
	}
	
	public TreeMap getEnabledAttributesFromApplication(Application application) {
		// For each full-map attribute, reads the Properties stored under its class name and keeps
		// the attribute when its property is exactly "true". A missing Properties, or any other
		// value such as "TRUE", leaves it out.
		TreeMap result = new TreeMap();
		Hashtable appSettings = application.getDefaultSettings(); 
		Set set = getEntireAttributes().keySet();
		Iterator iter = set.iterator();
		while( iter.hasNext() ) {
			String key = (String) iter.next();
			AttributeModel attrModel = (AttributeModel) getEntireAttributes().get(key);
			Properties prop = (Properties) appSettings.get(attrModel.getClassName());
			if (prop != null) {
				String value = (String) prop.get(attrModel.getPropName());
				if ("true".equals(value)) {
					result.put(attrModel.getName(), attrModel);
				}
			}
		}
		return result;
	}
	  
	/**
	 * Writes the current theme in two passes: every full-map attribute is set to "false", then
	 * each attribute of the current theme is set to "true". Reversing the passes would leave every
	 * attribute false. A theme attribute that is not in the full map is still written as true.
	 */
	public void setEnabledAttributesToApplication(Application application) {
		// clear all the attributes defined in entireAttributes. This corresponds
		// to set the value to "false"
		Set set = getEntireAttributes().keySet();
		Iterator iter = set.iterator();
		while( iter.hasNext() ) {
			String key = (String) iter.next();
			AttributeModel attrModel = (AttributeModel) getEntireAttributes().get(key);
			setApplicationProperty(application, attrModel, "false");
		}
		
		// now set the enabled ones based on the current theme
		TreeMap enabledAttrMap = getThemeModel(getCurrentTheme()).getEnabledAttributes();
		Set enabledAttrsSet = enabledAttrMap.keySet(); 
		Iterator iter1 = enabledAttrsSet.iterator();
		while(iter1.hasNext()) {
			String key = (String) iter1.next();
			AttributeModel attrModel = (AttributeModel) enabledAttrMap.get(key);
			setApplicationProperty(application, attrModel, "true");	
		}			
	}
	
	private void setApplicationProperty(Application application, AttributeModel attrModel, String value) {
		// Writes into the table returned by getDefaultSettings, creating a Properties for the
		// class name when none is stored, so attributes that share a class end up in one
		// Properties.
		Hashtable appSettings = application.getDefaultSettings();
		Properties prop = (Properties) appSettings.get(attrModel.getClassName());
		if (prop != null) {
			prop.put(attrModel.getPropName(), value);
		} else {
			Properties newProp = new Properties();
			newProp.put(attrModel.getPropName(), value);
			appSettings.put(attrModel.getClassName(), newProp);
		}
	}

	/**
	 * A named theme with its NLS key, help id and map of enabled attributes keyed by name;
	 * toString requires that map to be set.
	 */
	public class ThemeModel {
		private TreeMap enabledAttributes; // <key=attrName,

		// val=AttributeModel>

		private String infpop;

		private String name;

		private String nls;

		public TreeMap getEnabledAttributes() {
			return enabledAttributes;
		}

		public void setEnabledAttributes(TreeMap enableAttributes) {
			this.enabledAttributes = enableAttributes;
		}

		public String getInfpop() {
			return infpop;
		}

		public void setInfpop(String infpop) {
			this.infpop = infpop;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNls() {
			return nls;
		}

		public void setNls(String nls) {
			this.nls = nls;
		}

		public String toString() {
			return new StringBuilder().append("[name=").append(name).append(",").append(
					"infpop=").append(infpop).append(",").append("nls=").append(nls).append(",")
					.append("enabledAttrs.size()=").append(enabledAttributes.size()).append("]")
					.toString();
		}
	}

	/**
	 * Describes one themeable attribute and where its value is stored in the application settings.
	 */
	public class AttributeModel implements Comparable {
		private String name;

		private String nls;

		private String desc;

		private String infpop;

		private String className;

		private String propName;

		public AttributeModel(String name, String nls, String desc, String infpop,
				String className, String propName) {
			setName(name);
			setNls(nls);
			setDesc(desc);
			setInfpop(infpop);
			setClassName(className);
			setPropName(propName);
		}

		public String getClassName() {
			return className;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getInfpop() {
			return infpop;
		}

		public void setInfpop(String infpop) {
			this.infpop = infpop;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNls() {
			return nls;
		}

		public void setNls(String nls) {
			this.nls = nls;
		}

		public String getPropName() {
			return propName;
		}

		public void setPropName(String propName) {
			this.propName = propName;
		}

		/**
		 * Equality and hashCode use only the name, and findAppliedTheme's map comparisons rely on
		 * this.
		 */
		public boolean equals(Object o) {
			if (o instanceof AttributeModel) {
				AttributeModel a = (AttributeModel) o;
				return this.name.equals(a.getName());
			}
			return false;
		}

		public int hashCode() {
			return name.hashCode();
		}

		public String toString() {
			return name + "[" + className + ", " + propName + "]";
		}

		public int compareTo(Object o) {
			if (o instanceof AttributeModel) {
				AttributeModel a = (AttributeModel) o;
				return (getName().hashCode() <= a.getName().hashCode()) ? -1 : getName().hashCode();
			}
			return 0;
		}

	}

	// testing
	public static void main(String[] args) {
		// Prints the themes and attributes for a bidi web project, an RCP project and a plain web
		// project.
		ProjectThemeDataModel bidi = new ProjectThemeDataModel(0, "420");
		System.out.println(bidi.getEntireThemes());
		System.out.println(bidi.getEntireAttributes());
		System.out.println();

		ProjectThemeDataModel rcp = new ProjectThemeDataModel(1, "037");
		System.out.println(rcp.getEntireThemes());
		System.out.println(rcp.getEntireAttributes());
		System.out.println();

		ProjectThemeDataModel notBidi = new ProjectThemeDataModel(0, "037");
		System.out.println(notBidi.getEntireThemes());
		System.out.println(notBidi.getEntireAttributes());
		System.out.println();
	}
	
	/**
	 * Reads the custom map twice, so the custom theme must have a map.
	 */
	public String toString() {
		return new StringBuilder().append("ProjectThemeDataModel\n").append(
				"  currentTheme: ").append(getCurrentTheme()).append("\n").append(
				"  codepage: ").append(getCodepage()).append("\n").append(
				"  targetPlatform: ").append(getTargetPlatform()).append("\n").append(
				"  entireThemes: ").append(getEntireThemes()).append("\n").append(
				"  entireAttributes: ").append(getEntireAttributes()).append("\n").append(
				"  customAttributes: ").append(getCustomThemeAttributes()).append("\n").append(
				"  customAttributes.size(): ").append(getCustomThemeAttributes().size()).append("\n").append(
				"\n").toString();
	}
	
	public ProjectThemeDataModel copy() {
		// The copy is a new TreeMap holding the same AttributeModel objects. The new model
		// rebuilds its standard and terminal maps from the platform and codepage, and its
		// customAliasName starts over as CUSTOM_THEME.
		TreeMap c = new TreeMap(getCustomThemeAttributes());
		
		ProjectThemeDataModel app  = new ProjectThemeDataModel(getTargetPlatform(), getCodepage(),
				getCurrentTheme(), c);
		return app;
	}

}
