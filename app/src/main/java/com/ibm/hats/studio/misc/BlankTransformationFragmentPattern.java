package com.ibm.hats.studio.misc;

import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TransformationFunctions;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

/**
 * @translatable
 */
public class BlankTransformationFragmentPattern extends AbstractTransformationPattern {

    private static final String ZERO_LENGTH_STRING = "";
    private static final String RENDERING = "rendering";

    /**
     * Constructor for BlankTransformationFragmentPattern.
     */
    public BlankTransformationFragmentPattern() {
        super(HatsPlugin.getString("Pattern_blank_name"),
                "images/blankPattern.gif",
                HatsPlugin.getString("Pattern_blank_desc"));
    }

    /*
     * Returns the content for the web transformation fragment of a blank pattern
     */
    protected String getWebContent(Hashtable attributes) {
        // with a rendering item, just return the appropriate component tag fragment
        if (attributes.containsKey("rendering item")) {
            RenderingItem item = (RenderingItem) attributes.get("rendering item");
            return TransformationFunctions.generateComponentTag(item);
        }

        return "";
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.misc.AbstractTransformationPattern#getWebPreviewContent(java.util.Hashtable)
     */
    public String getWebPreviewContent(Hashtable attributes) {
        // blank pattern should not allow web preview
        return null;
    }

    /**
     * Blank pattern has no default values.
     */
    public Properties getDefaultValues(int iPageNumber) {
        return null;
    }

    /**
     * Blank pattern does not need customization.
     */
    public Vector getCustomProperties(int iPageNumber, Properties properties,
            ResourceBundle resourceBundle) {
        return null;
    }

    
    /**
     * Requires a JavaVariableProvider under "java_var_provider", otherwise setValue throws.
     */
    protected Object getRcpContent(Hashtable attributes) {
        
    	JavaVariableProvider variables = (JavaVariableProvider)attributes.get("java_var_provider");
    	
    	// number of columns for RCP, one by default
        variables.setValue("columns", 1);
        variables.setValue("equal_column", false);
        variables.setValue("setGridData", false);
        variables.setValue("configLayout", true);
        variables.setValue("setSize", true);
        
        
        // Returns a String[] with a rendering item and a String without one, so callers must check
        // the type.
        if (attributes.containsKey("rendering item")) {

            // just returns the appropriate component rendering or similar
        	// Remember index is 0 on purpose in that case...
        	RenderingItem renderItem = (RenderingItem) attributes.get("rendering item");
        	// Index 0 makes the variable name plain "rendering" with no numeric suffix.
        	return renderingItemToStrings(renderItem, 0);        
        }

    	
    	return ZERO_LENGTH_STRING;
    }

    /**
     * Returns the declaration, content and instantiation code in that order, all using the same
     * variable name.
     */
    private String[] renderingItemToStrings(RenderingItem item, int i) {
		TransformationPatternJavaCodeGenerator gen = new TransformationPatternJavaCodeGenerator();

		String renderingDecl = gen.generateRCPComponentRenderingDeclaration(getRenderingVarName(i));
		
		String renderingContent = gen.generateRCPComponentRenderingContent(getRenderingVarName(i));
		
		String renderingInstantiation = gen.generateRCPComponentRenderingInstantiation(getRenderingVarName(i), item);

		return new String[] { renderingDecl, renderingContent, renderingInstantiation };
	}

    /**
     * Example: 0 gives "rendering" and 2 gives "rendering2".
     */
    private static final String getRenderingVarName(int i){
    	return RENDERING + (i == 0 ? ZERO_LENGTH_STRING : Integer.toString(i));
    }
    
    /**
     * Blank pattern has no properties to build.
     */
    protected Properties buildProperties(Hashtable attributes) {
        return null;
    }

    /**
     * Blank pattern does not need RCP preview content
     */
    protected Composite getRcpPreviewContent(RcpTemplate theTemplate, Hashtable attributes) {
        return null;
    }

    /**
     * @see AbstractTransformationPattern#getPredefinedRcpBlankTransformationFileName
     */
    protected File getPredefinedRcpBlankTransformationFileName() {
    	// Template file under the install directory at predefined/transformations.
    	String predefinedFileName = "blankFragment.jav"; 

    	File sourceFile = new File(HatsPlugin.getInstallLocalDir() 
    				+ File.separator + "predefined" + File.separator
    				+ "transformations" + File.separator + predefinedFileName);
    		
    	return sourceFile;
    }

}
