/*
 * Holds studio-side transform settings as named entries in the inherited attribute store. Boolean
 * flags are stored as Boolean objects and read back as false when absent; the project path is
 * stored as a String and the temporary directory as a File. The constructor disables scripting,
 * marks the context as in studio and points the temporary path under the JVM temp directory.
 * generateComponentTag turns a RenderingItem into a HATS:Component markup tag, and
 * isGenerateComponentTag decides which field elements should get one.
 */
package com.ibm.hats.transform.context;

import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.io.File;
import java.text.MessageFormat;
import java.util.Properties;

public class StudioContextAttributes extends ContextAttributes{
	/**
	 * Keys under which the flags and paths below are stored; every getter and setter in this class
	 * reads or writes one of these keys.
	 */
	public static final String ATTR_IN_COMPONENT_PREVIEW = "inComponentPreview";
	public static final String ATTR_IN_STUDIO = "inStudio";
	public static final String ATTR_IN_WIDGET_PREVIEW = "inWidgetPreview";
	public static final String ATTR_IN_WIZARD = "inWizard";
	public static final String ATTR_IS_FREE_LAYOUT_MODE = "isFreeLayoutMode";
	public static final String ATTR_OUTPUT_TAGS_IN_DEFAULT_RENDERING = "outputTagsInDefaultRendering";
	public static final String ATTR_STUDIO_PROJECT_PATH = "projectPath";
	public static final String ATTR_STUDIO_TEMPORARY_PATH = "studioTemporaryPath";

	/**
	 * The path is resolved as a child of the temp dir property, whether or not that property
	 * ends with a separator.
	 */
	public static final String TRANSFORM_TEMPORARY_PATH = 
			new File(System.getProperty("java.io.tmpdir"), "studio_Transform").getPath();
	
/**
 * A new instance therefore reports isInStudio true and has a temporary path, while every other
 * flag reads false until set.
 */
public StudioContextAttributes() {
	super();
	this.setScriptingDisabled(true);
	this.setIsInStudio(true);
	this.setStudioTemporaryPath(new File(TRANSFORM_TEMPORARY_PATH));
}

/**
 * Helper function to generate standard component tags used in ide mode:
 * 
 * <HATS:Component type="<COMPONENT_TYPE>" widget="<WIDGET_TYPE>" 
 * 		row="<REGION_START_ROW>" col="<REGION_START_COL>" 
 * 		erow="<REGION_END_ROW>" ecol="<REGION_END_COL>" 
 * 		componentSettings="<COMPONENT_SETTINGS>" widgetSettings="<WIDGET_SETTINGS>"
 * 		textReplacement="<TEXT_REPLACEMENT_SETTINGS>" />
 *
 * @param item The rendering item with all required information
 * @param generateConsumedTag generate consumed component tag or not
 */
public String generateComponentTag(RenderingItem item, boolean generateConsumedTag) {
	String tag = null;
	String[] tagTokens =  null;
	
	// A dynamic region name takes precedence over row and column bounds. In that branch
	// generateConsumedTag is ignored: the tag always uses the item's current component and widget
	// settings.
	if (item.dynamicRegionName != null) {
		tag = "<HATS:Component type=\"{0}\" widget=\"{1}\" dynamicRegion=\"{2}\" componentSettings=\"{3}\" widgetSettings=\"{4}\" textReplacement=\"{5}\" />";
		tagTokens = new String[6];
		tagTokens[0] = item.getComponentClassName();
		tagTokens[1] = item.getWidgetClassName();
		tagTokens[2] = item.dynamicRegionName;
		// Only component settings are passed through replaceString, with the backslash-n sequence
		// and its doubled form as arguments; widget settings are inserted unchanged.
		tagTokens[3] = CommonScreenFunctions.replaceString(CommonScreenFunctions.propertiesToString(item.getComponentSettings()), "\\n", "\\\\n");
		tagTokens[4] = CommonScreenFunctions.propertiesToString(item.getWidgetSettings()); 
		// A blank string is used when there is no replacement list, because MessageFormat would
		// print a null argument as the text "null" inside the tag.
		if (item.getTextReplacementList()!=null){
		    tagTokens[5] = item.getTextReplacementList().toSettingsString();
		}else{
			tagTokens[5] = "";
		}
	} else {
		tag = "<HATS:Component type=\"{0}\" widget=\"{1}\" row=\"{2}\" col=\"{3}\" erow=\"{4}\" ecol=\"{5}\" componentSettings=\"{6}\" widgetSettings=\"{7}\" textReplacement=\"{8}\" />";
		tagTokens = new String[9];
		tagTokens[0] = item.getComponentClassName();
		tagTokens[1] = item.getWidgetClassName();
		
		// The consumed tag uses the consumed region, and the plain tag uses the item's own region.
		// Either region must be non-null, or the field reads below throw NullPointerException.
		ScreenRegion region = null;
		if (generateConsumedTag)
			region =  item.getConsumedRegion();
		else
			region = item.getRegion();
			
		// The numbers are passed as strings, so MessageFormat inserts them as they are; as Integer
		// arguments it would apply locale grouping, turning 1000 into "1,000".
		tagTokens[2] = region.startRow + "";
		tagTokens[3] = region.startCol + "";
		tagTokens[4] = region.endRow + "";
		tagTokens[5] = region.endCol + "";
		
		Properties componentSetting = null;
		Properties widgetSetting = null;
		
		// The consumed tag pairs the consumed region with the settings as they were before
		// combining, so its attributes describe the same state as its bounds.
		if (generateConsumedTag) {
			componentSetting = item.getPreCombinedComponentSettings();
			widgetSetting = item.getPreCombinedWidgetSettings();
		} else {
			componentSetting = item.getComponentSettings();
			widgetSetting = item.getWidgetSettings();	
		}
		
		tagTokens[6] = CommonScreenFunctions.replaceString(CommonScreenFunctions.propertiesToString(componentSetting), "\\n", "\\\\n");
		tagTokens[7] = CommonScreenFunctions.propertiesToString(widgetSetting);
		if (item.getTextReplacementList()!=null){
		    tagTokens[8] = item.getTextReplacementList().toSettingsString();
		}else{
			tagTokens[8] = "";
		}
	}

	// The string tokens are substituted into the placeholders as given. Only the braces and quotes
	// of the pattern itself are treated specially.
	return MessageFormat.format(tag,tagTokens);
	
}

/**
 * Returns null until a path has been set.
 */
public String getStudioProjectPath() {
	return (String)get(ATTR_STUDIO_PROJECT_PATH);
}

public File getStudioTemporaryPath() {
	return (File)get(ATTR_STUDIO_TEMPORARY_PATH);
}

/**
 * Both flags must be true. For example, free layout mode on with default-rendering tag output off
 * gives false.
 */
public boolean isCreateFLMTable() {
	return (isOutputTagInDefaultRendering() && isFreeLayoutMode());
}

/**
 * Absent means false. The other is* flag getters below follow the same rule for their own keys.
 */
public boolean isFreeLayoutMode() {
	//false is the default value
	Boolean value = (Boolean)get(ATTR_IS_FREE_LAYOUT_MODE);
	if (value == null) {
		return false;
	}
	return value.booleanValue();
}

/**
 * Only field elements can be excluded. A holder-only field gives false, and so does a protected
 * field whose text is "   ". An unprotected blank field, and any non-field element, gives true.
 */
public boolean isGenerateComponentTag(ComponentElement element) {
	// holder-only form fields and blank protected form fields
	// do not generate tags
	if (element instanceof FieldComponentElement) {
		FieldComponentElement field = (FieldComponentElement)element;
		if (field.isHolderOnly() || (field.isProtected() && field.isAllBlank())) {
			return false;
		}
	}
	return true;
}

public boolean isInComponentPreview() {
	//false is the default value
	Boolean value = (Boolean)get(ATTR_IN_COMPONENT_PREVIEW);
	if (value == null) {
		return false;
	}
	return value.booleanValue();
}

public boolean isInStudio() {
	//false is the default value
	Boolean value = (Boolean)get(ATTR_IN_STUDIO);
	if (value == null) {
		return false;
	}
	return value.booleanValue();
}

public boolean isInWidgetPreview() {
	//false is the default value
	Boolean value = (Boolean)get(ATTR_IN_WIDGET_PREVIEW);
	if (value == null) {
		return false;
	}
	return value.booleanValue();
}

public boolean isInWizard() {
	//false is the default value
	Boolean value = (Boolean)get(ATTR_IN_WIZARD);
	if (value == null) {
		return false;
	}
	return value.booleanValue();
}

public boolean isOutputTagInDefaultRendering() {
	//false is the default value
	Boolean value = (Boolean)get(ATTR_OUTPUT_TAGS_IN_DEFAULT_RENDERING);
	if (value == null) {
		return false;
	}
	return value.booleanValue();
}

/**
 * Each flag setter stores a Boolean under its key and overwrites any earlier value.
 */
public void setIsFreeLayoutMode(boolean isFreeLayout) {
	put(ATTR_IS_FREE_LAYOUT_MODE, new Boolean(isFreeLayout));
}

public void setIsInComponentPreview(boolean isInComponentPreview) {
	put(ATTR_IN_COMPONENT_PREVIEW, new Boolean(isInComponentPreview));
}

public void setIsInStudio(boolean isInStudio) {
	put(ATTR_IN_STUDIO, new Boolean(isInStudio));
}

public void setIsInWidgetPreview(boolean isInWidgetPreview) {
	put(ATTR_IN_WIDGET_PREVIEW, new Boolean(isInWidgetPreview));
}

public void setIsInWizard(boolean isInWizard) {
	put(ATTR_IN_WIZARD, new Boolean(isInWizard));
}

public void setIsOutputTagInDefaultRendering(boolean isOutputTag) {
	put(ATTR_OUTPUT_TAGS_IN_DEFAULT_RENDERING, new Boolean(isOutputTag));
}

/**
 * A null path is ignored, so this setter cannot clear a stored path.
 */
public void setStudioProjectPath(String studioProjectPath) {
	if (studioProjectPath != null) {
		put(ATTR_STUDIO_PROJECT_PATH, studioProjectPath);
	}
}

/**
 * A null directory is ignored, so the constructor's default path stays in place.
 */
public void setStudioTemporaryPath(File temporaryPath) {
	if (temporaryPath != null) {
		put(ATTR_STUDIO_TEMPORARY_PATH, temporaryPath);
	}
}
}
