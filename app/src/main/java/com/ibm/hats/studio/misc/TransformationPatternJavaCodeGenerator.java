/*
 * Builds source text for HATS renderings by filling MessageFormat patterns with values from a
 * RenderingItem, a ScreenRegion or plain arguments. It produces two kinds of output: a
 * HATS:DefaultRendering tag for web pages, and Java statements for an RCP composite that create
 * ComponentRendering, DefaultRendering and Label widgets laid out with GridData. For RCP, a
 * rendering comes as three pieces that the caller places separately: a field declaration, a call
 * line and a private create method, linked by the name getCreateMethodName derives from the
 * variable name. Each pattern uses numbered placeholders, so each method must fill its
 * substitution array at the indexes that pattern expects. The only state is the right-to-left
 * flag, which changes alignment in the generated create methods.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.text.MessageFormat;

/**
 * TransformationPatternJavaCodeGenerator is used to generate HATS rendering code for the different technologies.
 */
public class TransformationPatternJavaCodeGenerator {
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.misc.TransformationPatternJavaCodeGenerator";

    /**
     * Index in the substitutions array of generateRCPComponentRenderingInstantiation that holds
     * the row count, the {8} placeholder used for gridData.verticalSpan.
     */
    private static final int VERT_SPANS_INDEX = 8;

    /**
     * Index of the column count, {7} for gridData.horizontalSpan; a value of "1" here drops the
     * horizontalSpan line from the generated create method.
     */
    private static final int HORZ_SPANS_INDEX = 7;

	private static final String ZERO_LENGTH_STRING = ""; //$NON-NLS-1$
	private static final String ONE = "1"; //$NON-NLS-1$
    
	private static final String CREATE = "create"; //$NON-NLS-1$
	/**
	 * Slot in the default rendering substitutions that holds the rendering set name, {4} in WEB_DR
	 * and in the RCP setRenderingSetName line; an empty string there selects the forms without a
	 * set name.
	 */
	private static final int RENDERING_SET_NAME_INDEX = 4;

	// String formats for different technologies	
	private String WEB_DR = 
		"<HATS:DefaultRendering renderingSet=\"{4}\" erow=\"{2}\" col=\"{1}\" settings=\"\" ecol=\"{3}\" row=\"{0}\" applyTextReplacement=\"true\" applyGlobalRules=\"true\"></HATS:DefaultRendering>"; //$NON-NLS-1$
	
	/**
	 * Same tag as WEB_DR without the renderingSet attribute, chosen when no non-blank set name is
	 * given; {0} to {3} are start row, start column, end row and end column.
	 */
	private String WEB_DR1 = 
		"<HATS:DefaultRendering erow=\"{2}\" col=\"{1}\" settings=\"\" ecol=\"{3}\" row=\"{0}\" applyTextReplacement=\"true\" applyGlobalRules=\"true\"></HATS:DefaultRendering>"; //$NON-NLS-1$

	/**
	 * Inline statements for one ComponentRendering with a fixed block region: {0} variable, {1}
	 * and {2} component and widget classes, {3} to {6} start row, start column, end row, end
	 * column, {7} and {8} column and row spans, {9} and {10} escaped settings, {11} screen
	 * capture, {12} text replacement settings.
	 */
	private String RCP_CR =
		"\t\tComponentRendering {0} = new ComponentRendering(this, 0);\n" + //$NON-NLS-1$
		"\t\t{0}.setComponent({1}.class.getName());\n" + //$NON-NLS-1$
		"\t\t{0}.setWidget({2}.class.getName());\n" + //$NON-NLS-1$
		"\t\t{0}.setRegion(new com.ibm.hats.transform.regions.BlockScreenRegion({3}, {4}, {5}, {6}));\n" + //$NON-NLS-1$
		"\t\t{0}.setComponentSettings(new StringableProperties(\"{9}\"));\n" + //$NON-NLS-1$
		"\t\t{0}.setWidgetSettings(new StringableProperties(\"{10}\"));\n" + //$NON-NLS-1$
		"\t\t{0}.setScreenCapture(\"{11}\");\n" + //$NON-NLS-1$
	    "\t\t{0}.setTextReplacementList(\"{12}\");\n" + //$NON-NLS-1$
		"\t\t{0}.setApplyTextReplacement(true);\n" + //$NON-NLS-1$
		"\t\t{0}.setApplyGlobalRules(true);\n" + //$NON-NLS-1$
		"\t\tgridData = new GridData();\n" + //$NON-NLS-1$
		"\t\tgridData.grabExcessHorizontalSpace = true;\n" + //$NON-NLS-1$
		"\t\tgridData.horizontalSpan = {7};\n" + //$NON-NLS-1$
		"\t\tgridData.verticalSpan = {8};\n" + //$NON-NLS-1$
		"\t\t{0}.setLayoutData(gridData);\n";			 //$NON-NLS-1$
		
	/**
	 * Like RCP_CR but also sets the component identifier at {11} and the host screen, so screen
	 * capture and text replacements move to {12} and {13}.
	 */
	private String RCP_CR_COMBINED_SCREEN =
		"\t\tComponentRendering {0} = new ComponentRendering(this, 0);\n" + //$NON-NLS-1$
		"\t\t{0}.setComponent({1}.class.getName());\n" + //$NON-NLS-1$
		"\t\t{0}.setWidget({2}.class.getName());\n" + //$NON-NLS-1$
		"\t\t{0}.setRegion(new com.ibm.hats.transform.regions.BlockScreenRegion({3}, {4}, {5}, {6}));\n" + //$NON-NLS-1$
		"\t\t{0}.setComponentSettings(new StringableProperties(\"{9}\"));\n" + //$NON-NLS-1$
		"\t\t{0}.setWidgetSettings(new StringableProperties(\"{10}\"));\n" + //$NON-NLS-1$
		"\t\t{0}.setComponentIdentifier(\"{11}\");\n" + //$NON-NLS-1$			
		"\t\t{0}.setHostScreen(getHostScreen());\n" + //$NON-NLS-1$
		"\t\t{0}.setScreenCapture(\"{12}\");\n" + //$NON-NLS-1$
        "\t\t{0}.setTextReplacementList(\"{13}\");\n" + //$NON-NLS-1$
		"\t\t{0}.setApplyTextReplacement(true);\n" + //$NON-NLS-1$
		"\t\t{0}.setApplyGlobalRules(true);\n" + //$NON-NLS-1$
		"\t\tgridData = new GridData();\n" + //$NON-NLS-1$
		"\t\tgridData.grabExcessHorizontalSpace = true;\n" + //$NON-NLS-1$
		"\t\tgridData.horizontalSpan = {7};\n" + //$NON-NLS-1$
		"\t\tgridData.verticalSpan = {8};\n" + //$NON-NLS-1$
		"\t\t{0}.setLayoutData(gridData);\n";	 //$NON-NLS-1$		
	
	/**
	 * For items with a dynamic region: component and widget are passed as quoted strings rather
	 * than class literals, the region comes from getDynamicRegion at run time, and the rendering
	 * is built with auto-render off and then rendered explicitly; only {0} to {5} appear.
	 */
	private String RCP_CR_DYNAMIC_REGION =
		"\t\tComponentRendering {0} = new ComponentRendering(this, 0);\n" + //$NON-NLS-1$
		"\t\t{0}.setComponent(\"{1}\");\n" + //$NON-NLS-1$
		"\t\t{0}.setWidget(\"{2}\");\n" + //$NON-NLS-1$
		"\t\t{0}.setRegion(getDynamicRegion());\n" + //$NON-NLS-1$
		"\t\t{0}.setComponentSettings(new StringableProperties(\"{3}\"));\n" + //$NON-NLS-1$
		"\t\t{0}.setWidgetSettings(new StringableProperties(\"{4}\"));\n" + //$NON-NLS-1$
        "\t\t{0}.setTextReplacementList(\"{5}\");\n" + //$NON-NLS-1$
		"\t\t{0}.setApplyTextReplacement(true);\n" + //$NON-NLS-1$
		"\t\t{0}.setContextAttributes(getContextAttributes());\n" + //$NON-NLS-1$
		"\t\t{0}.setTransformInfo(getTransformInfo());\n" + //$NON-NLS-1$
		"\t\t{0}.setHostScreen(getHostScreen());\n" + //$NON-NLS-1$
		"\t\t{0}.setApplyGlobalRules(false);\n" + //$NON-NLS-1$	
		"\t\t{0}.setAutoRender(false);\n" + //$NON-NLS-1$
		"\t\t{0}.render();\n";		 //$NON-NLS-1$		
		
	
	/**
	 * Class-level field for the dynamic region rendering, emitted separately from the create
	 * method that assigns it.
	 */
	private static final String RCP_CR_DYNAMIC_REGION_DECLARATION =	
			"\tprivate ComponentRendering {0} = null;\n"; //$NON-NLS-1$
	
	private static final String RCP_CR_DYNAMIC_REGION_CONTENT =
			"\t\t{0}();\n"; //$NON-NLS-1$	
			
	/**
	 * MessageFormat treats text inside single quotes as literal, so '{' and '}' emit the method
	 * braces instead of opening a placeholder; {6} is the create method name.
	 */
	private static final String RCP_CR_DYNAMIC_REGION_INSTANTIATION_HEAD =	
			"\tprivate void {6}() '{'\n"; //$NON-NLS-1$	

	/**
	 * Body of the dynamic region create method; it assigns the field from
	 * RCP_CR_DYNAMIC_REGION_DECLARATION rather than declaring a local.
	 */
	private static final String RCP_CR_DYNAMIC_REGION_INSTANTIATION_TAIL =
		"\t\t{0} = new ComponentRendering(this, SWT.NONE);\n" + //$NON-NLS-1$
		"\t\t{0}.setComponent({1}.class.getName());\n" + //$NON-NLS-1$
		"\t\t{0}.setWidget({2}.class.getName());\n" + //$NON-NLS-1$
		"\t\t{0}.setRegion(getDynamicRegion());\n" + //$NON-NLS-1$
		"\t\t{0}.setComponentSettings(new StringableProperties(\"{3}\"));\n" + //$NON-NLS-1$		
		"\t\t{0}.setWidgetSettings(new StringableProperties(\"{4}\"));\n" + //$NON-NLS-1$
        "\t\t{0}.setTextReplacementList(\"{5}\");\n" + //$NON-NLS-1$
		"\t\t{0}.setApplyTextReplacement(true);\n" + //$NON-NLS-1$
		"\t\t{0}.setApplyGlobalRules(false);\n" + //$NON-NLS-1$
		"\t\t{0}.setAutoRender(false);\n" + //$NON-NLS-1$
		"\t'}'\n\n"; //$NON-NLS-1$
	
	private static final String RCP_CR_DECLARATION = 
	    "\tprivate ComponentRendering {0} = null;\n"; //$NON-NLS-1$
	
	private static final String RCP_CR_CONTENT = 
	    "\t\t{0}();\n"; //$NON-NLS-1$
	
	private static final String RCP_CR_ALIGNMENT = 
	    "\t\tgridData.horizontalAlignment = "; //$NON-NLS-1$
	
	/**
	 * Opens a per-component create method named by {12}; its local gridData is filled by the
	 * optional span and alignment lines before TAIL attaches it with setLayoutData.
	 */
	private static final String RCP_CR_INSTANTIATION_HEAD =
	    "\tprivate void {12}() '{'\n" + //$NON-NLS-1$
	    "\t\tGridData gridData = new GridData();\n"; //$NON-NLS-1$
	
	/**
	 * Added only when the span is not "1", since a GridData already spans one cell unless told
	 * otherwise.
	 */
	private static final String RCP_CR_INSTANTIATION_H = 
	    "\t\tgridData.horizontalSpan = {7};\n"; //$NON-NLS-1$
	
	private static final String RCP_CR_INSTANTIATION_V =
	    "\t\tgridData.verticalSpan = {8};\n"; //$NON-NLS-1$
	
	/**
	 * Creates the rendering into the field declared by RCP_CR_DECLARATION; placeholders match
	 * RCP_CR except that {13} is the component identifier and {14} the text replacement settings.
	 */
	private static final String RCP_CR_INSTANTIATION_TAIL =
	    "\t\t{0} = new ComponentRendering(this, SWT.NONE);\n" + //$NON-NLS-1$
	    "\t\t{0}.setComponent({1}.class.getName());\n" + //$NON-NLS-1$
	    "\t\t{0}.setWidget({2}.class.getName());\n" + //$NON-NLS-1$
	    "\t\t{0}.setRegion(new com.ibm.hats.transform.regions.BlockScreenRegion({3}, {4}, {5}, {6}));\n" + //$NON-NLS-1$
	    "\t\t{0}.setComponentSettings(new StringableProperties(\"{9}\"));\n" + //$NON-NLS-1$		
	    "\t\t{0}.setWidgetSettings(new StringableProperties(\"{10}\"));\n" + //$NON-NLS-1$
	    "\t\t{0}.setScreenCapture(\"{11}\");\n" + //$NON-NLS-1$
	    "\t\t{0}.setComponentIdentifier(\"{13}\");\n" + //$NON-NLS-1$
        "\t\t{0}.setTextReplacementList(\"{14}\");\n" + //$NON-NLS-1$
	    "\t\t{0}.setApplyTextReplacement(true);\n" + //$NON-NLS-1$
	    "\t\t{0}.setApplyGlobalRules(true);\n" + //$NON-NLS-1$
		"\t\t{0}.setLayoutData(gridData);\n" + //$NON-NLS-1$
		"\t'}'\n\n"; //$NON-NLS-1$

	/**
	 * Fixed strings with no placeholders, returned as they are by
	 * generateRCPDefaultRenderingDeclaration and generateRCPDefaultRenderingContent and matched by
	 * the createDefaultRendering method below.
	 */
	private static final String RCP_DR_DECLARATION = 
	    "\tprivate DefaultRendering defaultRendering = null;\n"; //$NON-NLS-1$

	private static final String RCP_DR_CONTENT = 	
	    "\t\tcreateDefaultRendering();\n"; //$NON-NLS-1$
	
	/**
	 * Create method for the default rendering; {0} to {3} are start row, start column, end row and
	 * end column, which are 1, 1, -1, -1 when no region is given.
	 */
	private static final String RCP_DR_INSTANTIATION_HEAD =
		"\tprivate void createDefaultRendering() '{'\n" + //$NON-NLS-1$
		"\t\tdefaultRendering = new DefaultRendering(this, SWT.NONE);\n" + //$NON-NLS-1$
		"\t\tdefaultRendering.setRegion(new BlockScreenRegion({0}, {1}, {2}, {3}));\n" + //$NON-NLS-1$
		"\t\tdefaultRendering.setApplyGlobalRules(true);\n" + //$NON-NLS-1$
		"\t\tdefaultRendering.setApplyTextReplacement(true);\n"; //$NON-NLS-1$	
	
	/**
	 * Inserted between HEAD and TAIL only when the rendering set name slot is not empty.
	 */
	private static final String RCP_DR_INSTANTIATION_SET_RENDERING_SET_NAME =
        "\t\tdefaultRendering.setRenderingSetName(\"{4}\");\n"; //$NON-NLS-1$
	
	private static final String RCP_DR_INSTANTIATION_TAIL =
        "\t\tdefaultRendering.setScreenCapture(\"{5}\");\n" + //$NON-NLS-1$
		"\t'}'\n\n"; //$NON-NLS-1$
	
	/**
	 * Declares a local Label created with no text; layout data is added only for spans above one.
	 */
	private static final String RCP_FILLER_LABEL_DECLARATION =
		"\t\tLabel {0} = new Label(this, SWT.NONE);\n"; //$NON-NLS-1$	
	
	/**
	 * {0} is the GridData variable, {1} the column span and {2} the label it is attached to.
	 */
	private static final String RCP_FILLER_LABEL_LAYOUT_DATA_DECLARATION =	
		"\t\tGridData {0} = new GridData();\n" + //$NON-NLS-1$
		"\t\t{0}.horizontalSpan = {1};\n" + //$NON-NLS-1$
		"\t\t{2}.setLayoutData({0});\n"; //$NON-NLS-1$		
	
	/**
	 * Read only by generateRCPComponentRenderingInstantiation; set it before generating code for a
	 * right-to-left screen.
	 */
	private boolean isRTLScreen = false;	

	/**
	 * Construct the string for creating a component renderings.
	 */
	public String generateComponentRendering(String variableName, RenderingItem ri) {
		String pattern = null;
		String[] substitutions = null;
				
		pattern = RCP_CR;
		
		// A dynamic region takes precedence over a component identifier; this pattern needs no
		// coordinates, so the consumed region is not read, and the current settings are used
		// instead of the pre-combined ones the other branches use.
		if (ri.getDynamicRegionName() != null) {
			substitutions = new String[6];
			substitutions[0] = (variableName == null) ? "rendering" : variableName; //$NON-NLS-1$
			substitutions[1] = ri.getComponentClassName();
			substitutions[2] = ri.getWidgetClassName();
			substitutions[3] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getComponentSettings()));
			substitutions[4] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getWidgetSettings()));
	        substitutions[5] = (ri.getTextReplacementList() != null) ?
	                ri.getTextReplacementList().toSettingsString() : ZERO_LENGTH_STRING;
			
			pattern = RCP_CR_DYNAMIC_REGION;
		}else if (ri.getComponentIdentifier() != null && !ri.getComponentIdentifier().equals(ZERO_LENGTH_STRING)) {
			substitutions = new String[14];
			substitutions[0] = (variableName == null) ? "rendering" : variableName; //$NON-NLS-1$
			substitutions[1] = ri.getComponentClassName();
			substitutions[2] = ri.getWidgetClassName();
			ScreenRegion sr = ri.getConsumedRegion();
			// Coordinates are passed as strings, so MessageFormat inserts them as they are,
			// without locale number formatting such as grouping separators.
			substitutions[3] = String.valueOf(sr.startRow);
			substitutions[4] = String.valueOf(sr.startCol);
			substitutions[5] = String.valueOf(sr.endRow);
			substitutions[6] = String.valueOf(sr.endCol);
			// Spans count cells inclusively: columns 5 to 14 give 14 - 5 + 1 = 10, and rows 3 to 3
			// give 1.
			substitutions[7] = String.valueOf(sr.endCol - sr.startCol + 1);
			substitutions[8] = String.valueOf(sr.endRow - sr.startRow + 1);
			substitutions[9] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getPreCombinedComponentSettings()));
			substitutions[10] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getPreCombinedWidgetSettings()));
			substitutions[11] = ri.getComponentIdentifier();
			substitutions[12] = ri.getAssociatedScreen();
	        substitutions[13] = (ri.getTextReplacementList() != null) ?
	                ri.getTextReplacementList().toSettingsString() : ZERO_LENGTH_STRING;
			
			pattern = RCP_CR_COMBINED_SCREEN;				
		} else {
			// Plain block region: thirteen values fill RCP_CR's placeholders {0} to {12}.
			substitutions = new String[13];
			substitutions[0] = (variableName == null) ? "rendering" : variableName; //$NON-NLS-1$
			substitutions[1] = ri.getComponentClassName();
			substitutions[2] = ri.getWidgetClassName();
			ScreenRegion sr = ri.getConsumedRegion();
			substitutions[3] = String.valueOf(sr.startRow);
			substitutions[4] = String.valueOf(sr.startCol);
			substitutions[5] = String.valueOf(sr.endRow);
			substitutions[6] = String.valueOf(sr.endCol);
			substitutions[7] = String.valueOf(sr.endCol - sr.startCol + 1);
			substitutions[8] = String.valueOf(sr.endRow - sr.startRow + 1);
			substitutions[9] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getPreCombinedComponentSettings()));
			substitutions[10] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getPreCombinedWidgetSettings()));
			
			substitutions[11] = ri.getAssociatedScreen();
		    substitutions[12] = (ri.getTextReplacementList() != null) ?
		            ri.getTextReplacementList().toSettingsString() : ZERO_LENGTH_STRING;
			
            pattern = RCP_CR;
		}		

		// The String array becomes MessageFormat's Object arguments, and each placeholder is
		// replaced by the element at its index.
		return MessageFormat.format(pattern, substitutions);
	}

	/**
	 * Builds RCP_CR from explicit class names and a region, without a RenderingItem; it fills only
	 * indexes 0 to 8.
	 */
	public String generateComponentRendering(String variableName, String componentClassName, String widgetClassName, ScreenRegion sr) {
		String pattern = RCP_CR;
		String[] substitutions = new String[9];
			
		substitutions[0] = (variableName == null) ? "rendering" : variableName; //$NON-NLS-1$
		substitutions[1] = componentClassName; 
		substitutions[2] = widgetClassName;
		// With no region, the block runs from row 1, column 1 to -1, -1, and the spans are fixed
		// at 80 columns and 1 row.
		if (sr==null) {
			substitutions[3] = ONE;
			substitutions[4] = ONE;
			substitutions[5] = ZERO_LENGTH_STRING + (-1);
			substitutions[6] = ZERO_LENGTH_STRING + (-1);
			substitutions[7] = "80"; //$NON-NLS-1$
			substitutions[8] = ONE;
		} else {
			substitutions[3] = String.valueOf(sr.startRow);
			substitutions[4] = String.valueOf(sr.startCol);
			substitutions[5] = String.valueOf(sr.endRow);
			substitutions[6] = String.valueOf(sr.endCol);
			substitutions[7] = String.valueOf(sr.endCol - sr.startCol + 1);
			substitutions[8] = String.valueOf(sr.endRow - sr.startRow + 1);
		}	
		
		return MessageFormat.format(pattern, substitutions);
	}

	/**
	 * Returns a String tag for web, or for RCP a String array of declaration, call line and create
	 * method, so callers must cast according to forRCP; array slots are 0 to 3 bounds, 4 set name,
	 * 5 screen capture.
	 */
	public Object generateDefaultRenderingCode(ScreenRegion sr, final String defaultRenderingSetName, boolean forRCP, String screenCaptureFile) {
	    String pattern = null;
	    String[] substitutions = new String[6];

	    if (sr==null) {
	        substitutions[1] = ONE;
	        substitutions[0] = ONE;
	        substitutions[3] = ZERO_LENGTH_STRING + (-1);
	        substitutions[2] = ZERO_LENGTH_STRING + (-1);
	    } else {
	        substitutions[0] = String.valueOf(sr.startRow);
	        substitutions[1] = String.valueOf(sr.startCol);
	        substitutions[2] = String.valueOf(sr.endRow);
	        substitutions[3] = String.valueOf(sr.endCol);
	    }
	    // A name of only whitespace counts as absent and is replaced by the empty string, which
	    // also keeps setRenderingSetName out of the RCP method.
	    if (defaultRenderingSetName != null && defaultRenderingSetName.trim().length() != 0) {
			pattern = WEB_DR;
			substitutions[RENDERING_SET_NAME_INDEX] = defaultRenderingSetName;
		} else {
			pattern = WEB_DR1;
			substitutions[RENDERING_SET_NAME_INDEX] = ZERO_LENGTH_STRING;
		}
	    // Only the RCP create method uses the screen capture; neither web tag has a {5}
	    // placeholder.
	    substitutions[5] = screenCaptureFile;

	    // The RCP pieces come in declaration, call line, create method order, the same split the
	    // component rendering helpers use.
	    if (forRCP) {
	        return new String[] {
	                generateRCPDefaultRenderingDeclaration(),
	                generateRCPDefaultRenderingContent(),
	                generateRCPDefaultRenderingInstantiation(substitutions)
	        };
	    } else {
	        return MessageFormat.format(pattern, substitutions);
	    }
	}
	
	/**
	 * Capitalises the first character and prefixes it with create: "region1" gives
	 * "createRegion1"; an empty name makes substring throw, so the variable name must not be
	 * empty.
	 */
	private String getCreateMethodName(String regionVar) {
		return CREATE + regionVar.substring(0, 1).toUpperCase() + regionVar.substring(1);
	}

	public String generateRCPComponentRenderingDynamicRegionDeclaration(String regionVar) {
		return MessageFormat.format(RCP_CR_DYNAMIC_REGION_DECLARATION, new String[]{regionVar});	
	}
	
	public String generateRCPComponentRenderingDynamicRegionContent(String regionVar) {
		return MessageFormat.format(RCP_CR_DYNAMIC_REGION_CONTENT, new String[]{getCreateMethodName(regionVar)});	
	}	
	
	/**
	 * Joins HEAD and TAIL into one pattern so both share a single substitution array; unlike
	 * generateComponentRendering, this uses the pre-combined settings and class literals.
	 */
	public String generateRCPComponentRenderingDynamicRegionInstantiation(String cr, RenderingItem ri) {
		String[] substitutions = new String[10];
		substitutions[0] = cr;
		substitutions[1] = ri.getComponentClassName();
		substitutions[2] = ri.getWidgetClassName();
		substitutions[3] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getPreCombinedComponentSettings()));
		substitutions[4] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getPreCombinedWidgetSettings()));
        substitutions[5] = (ri.getTextReplacementList() != null) ?
                ri.getTextReplacementList().toSettingsString() : ZERO_LENGTH_STRING;
		// {6} names the method, matching the call that
		// generateRCPComponentRenderingDynamicRegionContent emits for the same variable name.
		substitutions[6] = getCreateMethodName(cr);
		
		if (ri.getComponentIdentifier()!=null) {
			substitutions[7] = ri.getComponentIdentifier(); 
			substitutions[8] = ri.getAssociatedScreen();
		}
		else {
			substitutions[7] = ZERO_LENGTH_STRING;
			substitutions[8] = ri.getAssociatedScreen();
		}
		substitutions[9] = (ri.getTextReplacementList() != null) ?
		        ri.getTextReplacementList().toSettingsString() : ZERO_LENGTH_STRING;

		return MessageFormat.format(RCP_CR_DYNAMIC_REGION_INSTANTIATION_HEAD + 
								    RCP_CR_DYNAMIC_REGION_INSTANTIATION_TAIL, substitutions);
	}	
	
	/**
	 * Construct the string for creating a component renderings.
	 */
	public String generateRCPComponentRenderingDeclaration(String regionVar) {
		return MessageFormat.format(RCP_CR_DECLARATION, new String[]{regionVar});	
	}

	/**
	 * Construct the string for creating a component renderings.
	 */
	public String generateRCPComponentRenderingContent(String regionVar) {
		return MessageFormat.format(RCP_CR_CONTENT, new String[]{getCreateMethodName(regionVar)});	
	}	
	
	/**
	 * Construct the string for creating a component renderings.
	 * 
	 * @param cr the variable name
	 * @param ri RenderingItem
	 * @return String containing the created component rendering
	 */
	public String generateRCPComponentRenderingInstantiation(String cr, RenderingItem ri) {
		return generateRCPComponentRenderingInstantiation(cr, ri, null);
	}

	/**
	 * Construct the string for creating a component renderings.
	 * 
	 * @param cr the variable name
	 * @param ri RenderingItem
	 * @param alignment alignment of component
	 * @return String containing the created component rendering
	 */
	public String generateRCPComponentRenderingInstantiation(String cr, RenderingItem ri, String alignment) {
		// Dynamic region items skip block coordinates entirely and are wrapped in the
		// @hats:component_start and @hats:component_end marker comments.
		if (ri.getDynamicRegionName() != null) {
			return "\t// @hats:component_start\n\n" +   //$NON-NLS-1$
			       generateRCPComponentRenderingDynamicRegionInstantiation(cr,ri) +
			       "\t// @hats:component_end";   //$NON-NLS-1$
		}
		
		String pattern = null;
		
		// Fifteen slots: the RCP_CR values at 0 to 11, then the create method name at 12, the
		// component identifier at 13 (empty when null) and the text replacement settings at 14.
		String[] substitutions = new String[15];
		substitutions[0] = cr;
		substitutions[1] = ri.getComponentClassName();
		substitutions[2] = ri.getWidgetClassName();
		ScreenRegion sr = ri.getConsumedRegion();
		substitutions[3] = String.valueOf(sr.startRow);
		substitutions[4] = String.valueOf(sr.startCol);
		substitutions[5] = String.valueOf(sr.endRow);
		substitutions[6] = String.valueOf(sr.endCol);
		substitutions[7] = String.valueOf(sr.endCol - sr.startCol + 1);
		substitutions[8] = String.valueOf(sr.endRow - sr.startRow + 1);
		substitutions[9] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getPreCombinedComponentSettings()));
		substitutions[10] = CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(ri.getPreCombinedWidgetSettings()));		

		substitutions[11] = ri.getAssociatedScreen(); 
		
		substitutions[12] = getCreateMethodName(cr);
		if (ri.getComponentIdentifier()!=null) {
			substitutions[13] = ri.getComponentIdentifier();
		}
		else {
			substitutions[13] = ZERO_LENGTH_STRING;
		}
        substitutions[14] = (ri.getTextReplacementList() != null) ?
                ri.getTextReplacementList().toSettingsString() : ZERO_LENGTH_STRING;

		// Only "left" and "right" add an alignment line; any other value, including null, leaves
		// GridData's own alignment.
		if ("left".equals(alignment)) { //$NON-NLS-1$
			alignment = RCP_CR_ALIGNMENT + "SWT.LEFT;\n"; //$NON-NLS-1$
		}else if ("right".equals(alignment)) { //$NON-NLS-1$
			alignment = RCP_CR_ALIGNMENT + "SWT.RIGHT;\n"; //$NON-NLS-1$
		}else {
			alignment = ZERO_LENGTH_STRING;
		}
				
		// On a right-to-left screen, a component spanning more than one row is also aligned to
		// END, but an explicit left or right line comes after it and so takes effect as the later
		// assignment.
		if (isRTLScreen()) {
		    pattern = RCP_CR_INSTANTIATION_HEAD + (ONE.equals(substitutions[HORZ_SPANS_INDEX]) ? ZERO_LENGTH_STRING :
		        RCP_CR_INSTANTIATION_H) + (ONE.equals(substitutions[VERT_SPANS_INDEX]) ? ZERO_LENGTH_STRING : 
		            RCP_CR_INSTANTIATION_V + "\t\tgridData.horizontalAlignment = org.eclipse.swt.layout.GridData.END;\n") + //$NON-NLS-1$
				  alignment + RCP_CR_INSTANTIATION_TAIL;
		}else {
		    // Span lines are left out when the value is "1": a 1-row, 10-column region emits only
		    // horizontalSpan = 10.
		    pattern = RCP_CR_INSTANTIATION_HEAD + (ONE.equals(substitutions[HORZ_SPANS_INDEX]) ? ZERO_LENGTH_STRING :
		        RCP_CR_INSTANTIATION_H) + (ONE.equals(substitutions[VERT_SPANS_INDEX]) ? ZERO_LENGTH_STRING :
		        	RCP_CR_INSTANTIATION_V) + alignment + RCP_CR_INSTANTIATION_TAIL;
		}
		
		return MessageFormat.format(pattern, substitutions);
	}
	
	
	/**
	 * Construct the string declaring the default rendering.
	 */
	public String generateRCPDefaultRenderingDeclaration() {
		return RCP_DR_DECLARATION;
	}

	/**
	 * Construct the string calling the default rendering creation method.
	 */
	public String generateRCPDefaultRenderingContent() {
		return RCP_DR_CONTENT;
	}	
	
	/**
	 * Construct the string for creating the default rendering.
	 * 
	 * @param substitutions region bounds, rendering set name and screen capture
	 * @return String containing the created default rendering
	 */
	public String generateRCPDefaultRenderingInstantiation(String[] substitutions) {
		// The array must hold at least six entries in the layout generateDefaultRenderingCode
		// builds: bounds at 0 to 3, set name at 4, screen capture at 5.
		StringBuffer pattern = new StringBuffer(RCP_DR_INSTANTIATION_HEAD);
		// Any value other than the empty string at index 4 adds the setRenderingSetName line.
		if (!ZERO_LENGTH_STRING.equals(substitutions[RENDERING_SET_NAME_INDEX]))
			pattern.append(RCP_DR_INSTANTIATION_SET_RENDERING_SET_NAME);
		pattern.append(RCP_DR_INSTANTIATION_TAIL);
			
		return MessageFormat.format(pattern.toString(), substitutions);
	}

	/**
	 * Construct the string for creating a filler label.
	 * 
	 * @param labelVariableName the label variable name
	 * @param horizontalSpan the number of columns the label spans
	 * @return String containing the created filler label
	 */
	public String generateRCPFillerLabelDeclaration(String labelVariableName, int horizontalSpan) {
		StringBuffer rvtn = new StringBuffer();
		
		rvtn.append(MessageFormat.format(RCP_FILLER_LABEL_DECLARATION, new String[]{labelVariableName}));
		// A span of 1 or less needs no layout data, so only the Label line is returned.
		if (horizontalSpan > 1) {
			// The GridData variable is named after the label, so "filler2" gives
			// "gridDataFiller2"; an empty label name with a span above 1 makes charAt throw.
			String gridVariableName = "gridData" + Character.toUpperCase(labelVariableName.charAt(0)) + labelVariableName.substring(1);
			rvtn.append(MessageFormat.format(RCP_FILLER_LABEL_LAYOUT_DATA_DECLARATION, new String[]{gridVariableName, horizontalSpan+ZERO_LENGTH_STRING, labelVariableName}));
		}
		return rvtn.toString();
	}

	/**
	 * @return Returns the isRTLScreen.
	 */
	public boolean isRTLScreen() {
		return isRTLScreen;
	}

	/**
	 * @param isRTLScreen The isRTLScreen to set.
	 */
	public void setRTLScreen(boolean isRTLScreen) {
		this.isRTLScreen = isRTLScreen;
	}
}
