package com.ibm.hats.studio.misc;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.views.ToolBarSettings;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.HTMLPreviewDialog;
import com.ibm.hats.studio.dialogs.SwtPreviewDialog;
import com.ibm.hats.studio.dialogs.TransformationPatternPropertiesDialog;
import com.ibm.hats.studio.preview.JspTemplateProcessor;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.studio.preview.SwtTemplateProcessor;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Base for transformation patterns; patterns are equal by name, and getContent and preview pick
 * web or RCP output from the "deployment_options" attribute.
 */
public abstract class AbstractTransformationPattern implements ITransformationPattern, TransformationPatternConstants, com.ibm.hats.common.ICustomPropertySupplier {
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    private static final String CLASS_NAME = "com.ibm.hats.studio.misc.AbstractTransformationPattern";

	private static final String TRANSFORMATION_INSTANTIATION = "transformation_instantiation"; //$NON-NLS-1$
	
	private static final String TRANSFORMATION_CONTENT = "transformation_content"; //$NON-NLS-1$
	
	private static final String TRANSFORMATION_DECLARATION = "transformation_declaration"; //$NON-NLS-1$
	
	private static final String ZERO_LENGTH_STRING = ""; //$NON-NLS-1$
	
	private static final int SEPARATED_CONTENTS_LENGTH = 3;

	protected String	imageName;
	
	protected String	name;

	protected String	description;
	
	protected Properties properties;
	
    /**
     * The AbstractTransformationPattern constructor.
     */
    public AbstractTransformationPattern(String name, String imageName, String description) {

        this.name = name;
        this.imageName = imageName;
        this.description = description;
        properties = new Properties();
        
    }

    /**
     * Returns the name associated with this transform pattern.
     * 
     * @return the name
     */
    public String getName() {
        
        return name;
        
    }

    /**
     * Returns the image name associated with this transform pattern.
     * 
     * @return the imageName
     */
    public String getImageName() {

        return imageName;
        
    }

    /**
     * Returns the description of the transform pattern.
     * 
     * @return the description
     */
    public String getDescription() {

        return description;
    }

    /**
     * Updates the new description to the transform pattern.
     * 
     * @param newDescription
     *            the new description provided by the user.
     */
    public void setDescription(String newDescription) {
        this.description = newDescription;
    }

    /**
     * Get the JSP or RCP java contents associated with this transform pattern,
     * depending upon the deployment option.
     * 
     * @param attributes
     * @return the generated content of the transformation
     */
    public final String getContent(Hashtable attributes) {
 	
    	// The attribute must be present and numeric; a missing key throws NullPointerException and
    	// a non-number throws NumberFormatException.
    	int deployment = Integer.parseInt(attributes.get("deployment_options").toString());

    	// Here 1 means web and every other value means RCP, while preview() treats only 0 as RCP,
    	// so a value such as 2 gives RCP content but a web preview.
    	if (deployment == 1) {
    		IProject project = (IProject) attributes.get("project");
    		return getPredefinedWebBlankTransformation(StudioFunctions.isPortletProject(project), 
    				J2eeUtils.isJsrPortletProject(project),
    				ZERO_LENGTH_STRING, 
    				getWebContent(attributes));
    	} else {
    		return getPredefinedRcpBlankTransformation((JavaVariableProvider) attributes.get("java_var_provider"), 
    				getRcpContent(attributes));
    	}
    }
    
    /**
     * <p>
     * Abstract method used to get the web-content
     * for this <b> Transformation Pattern </b>.
     * </p>
     * 
     * @return the content associated with the transformation pattern.
     */
    protected abstract String getWebContent(Hashtable attributes);
    
    /**
     * <p>
     * Abstract method used to get the RCP java content
     * for this <b> Transformation Pattern </b>.
     * </p>
     * 
     * @return the content associated with the transformation pattern.
     */
    
    protected abstract Object getRcpContent(Hashtable attributes);
    
    /**
     * Preview the transformation pattern in JSP or SWT depending upon the deployment option
     */
    public final void preview(Shell shell, Hashtable attributes) {
    	// Only 0 selects the SWT preview; any other value goes to the web preview.
    	if (Integer.parseInt(attributes.get("deployment_options").toString()) == 0) {
    		rcpPreview(shell, attributes);
    	} else {
    		webPreview(shell, attributes);
    	}
    }
    
    /**
     * Show the transformation preview for RCP
     * 
     * @param shell
     * @param attributes
     */
    protected void rcpPreview(Shell shell, Hashtable attributes) {
    	// get host screen from attributes
    	HostScreen hostScreen = (HostScreen) attributes.get("host_screen");
    	// get project from attributes
    	IProject project = (IProject) attributes.get("project");
    	// get application of the project
    	Application app = HatsResourceCache.getApplication(project);
    	// read toolbar visibility from the application's settings
    	Properties toolbarSettings = app
        .getDefaultSettings(ToolBarSettings.class.getName());
    	boolean toolbarVisible = CommonFunctions.getSettingProperty_boolean(
        toolbarSettings,  "show",
        true);
			
    	
    	// create the preview dialog
    	SwtPreviewDialog dialog = new SwtPreviewDialog(shell, toolbarVisible);
    	// The dialog must be created before its tool bar manager exists for the template to use.
    	dialog.create();
    	if (dialog.getToolBarManager() != null) {
    		attributes.put("toolbarManager", dialog.getToolBarManager());
    	}
    	SwtTemplateProcessor templateProcessor 
    	= new SwtTemplateProcessor(project, app.getTemplate(), hostScreen);
    	RcpTemplate template = null;
    	try {
    		templateProcessor.run();
    		
    		// If run() throws, template stays null and the template.setContent call below throws
    		// NullPointerException.
    		template = (RcpTemplate) templateProcessor.getComposite();
    	}catch (Exception ex){
    		ex.printStackTrace();
    	}
    	Composite content = getRcpPreviewContent(template, attributes);
    	template.setContent(content);
    	dialog.setContent(template);
    	dialog.open();
    }
    
    /**
     * Show the transformation preview for WEB 
     * @param shell
     * @param attributes
     */
    protected void webPreview(Shell shell, Hashtable attributes) {
    	// get host screen from attributes
    	HostScreen hostScreen = (HostScreen) attributes.get("host_screen");
    	// get project from attributes
    	IProject project = (IProject) attributes.get("project");
    	// get application of the project
    	Application app = HatsResourceCache.getApplication(project);
    	// get template file
    	File templateFile = project.getFolder(PathFinder.getTemplateFolder(project)).getFile(app.getTemplate()).getLocation().toFile();
    	
		// invoke the processor to get the host page emulation.
		JspTemplateProcessor templateProcessor 
		= new JspTemplateProcessor(project, templateFile, hostScreen);
		// Order matters: the template is processed, the transformation is placed in its include
		// tag, then the host keypad is added before the page is written out.
		templateProcessor.run();
		templateProcessor.convertIncludeTransformationTag(getWebPreviewContent(attributes));
		templateProcessor.processHostKeypad();
		URL url = PreviewUtilities.generatePreviewFile(templateProcessor.getResultContent());
		HTMLPreviewDialog dlg = new HTMLPreviewDialog(shell,
				url.toString());
		dlg.open();
    }
   
    /**
     * <p>
     * Abstract method used to get the web-content
     * for this <b> Transformation Pattern </b>.
     * </p>
     * 
     * @return the web preview content associated with the transformation pattern.
     */
    protected abstract String getWebPreviewContent(Hashtable attributes);
    
    /**
     * <p>
     * Get the rcp-content
     * for this <b> Transformation Pattern </b>.
     * </p>
     * 
     * @return the rcp preview content associated with the transformation pattern.
     */
    protected abstract Composite getRcpPreviewContent(RcpTemplate template, Hashtable attributes);
    
    /**
     * Get the predefined blank transformation
     * This is used to provide developer a quick start
     * @param isPortlet
     * @param isJsrPortlet
     * @param description
     * @param additionalContent
     * @return
     */
    protected final String getPredefinedWebBlankTransformation(boolean isPortlet, boolean isJsrPortlet, String description, String additionalContent) {
    	// Returns an empty string if the file is missing or reading fails; the error is only
    	// printed.
    	StringBuffer buf = new StringBuffer();
    	String predefinedFileName;
    	if (isPortlet) {
    		if (isJsrPortlet) {
    			predefinedFileName = "blankJsrPortlet.jsp"; //$NON-NLS-1$
    		} else {
    			predefinedFileName = "blankLegacyPortlet.jsp"; //$NON-NLS-1$
    		}
    	}
    	else {
    		predefinedFileName = "blank.jsp"; //$NON-NLS-1$
    	}
    	File sourceFile = new File(HatsPlugin.getInstallLocalDir() + File.separator + "predefined" //$NON-NLS-1$
    			                   + File.separator + "transformations" + File.separator //$NON-NLS-1$
    			                   + predefinedFileName);
    	if (sourceFile.exists()) {
    		try {
    			FileInputStream is = new FileInputStream(sourceFile);
    			byte[] b = new byte[1024];
    			int num;
    			num = is.read(b);
    			while (num != -1) {
    				// Bytes are decoded with the platform default charset per 1024-byte chunk, so
    				// a multi-byte character split across two reads can be decoded incorrectly.
    				buf.append(new String(b, 0, num));
    				num = is.read(b);
    			}
    			if(description != null && description.length() > 0){
					// The description goes as an HTML comment before the first JSP directive;
					// without a directive it is dropped.
					int insertedIndex = buf.toString().indexOf("<%@ "); //$NON-NLS-1$
					if (insertedIndex != -1)
						buf.insert(insertedIndex,"\n<!--\n" + description + "\n-->\n\n");
				}
    			if( additionalContent != null && additionalContent.length() != 0) {
    				String searchStr = "<!-- Insert your HATS component tags here. -->";
    				int hatsFormIndex = buf.toString().indexOf( searchStr );    	

    				// Content goes after the marker comment, else after the first <HATS:Form> tag;
    				// if neither is found the content is left out.
    				if (hatsFormIndex != -1) {
    					buf.insert(hatsFormIndex + searchStr.length(), "\n\n" + additionalContent);
    				} else {
    					searchStr = "<HATS:Form>";
    					hatsFormIndex = buf.toString().indexOf("<HATS:Form>");
    					if( hatsFormIndex != -1)
    						buf.insert(hatsFormIndex + searchStr.length(), "\n\n" +  additionalContent);
    				}
    			}
    			
    			
    			// Only closed on the normal path; an exception after opening leaves the stream
    			// open.
    			is.close();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return buf.toString();
    }

    /**
     * Get the predefined blank RCP transformation
     * This is used to provide developer a quick start
     * @param variables
     * @param additionalContent
     * @return
     */
    protected final String getPredefinedRcpBlankTransformation(JavaVariableProvider variables, Object additionalContent) {
    	
    	File sourceFile =  getPredefinedRcpBlankTransformationFileName();
    	if (sourceFile.exists()) {
    		JavaContentGenerator gen = new JavaContentGenerator(variables);
    		try {
    			// A String[] is used only with exactly three parts (declaration, content,
    			// instantiation); an array of any other length sets no variables.
    			if (!(additionalContent == null) && additionalContent instanceof String []) {
    				String [] additionalContents = (String [])additionalContent; 
    				if (additionalContents.length == SEPARATED_CONTENTS_LENGTH) {
    					variables.setValue(TRANSFORMATION_DECLARATION, additionalContents[0]);
    					variables.setValue(TRANSFORMATION_CONTENT, additionalContents[1]);
    					variables.setValue(TRANSFORMATION_INSTANTIATION, additionalContents[2]);
    				}
    			} else {
    				variables.setValue(TRANSFORMATION_DECLARATION, ZERO_LENGTH_STRING);
    				// Any non-array content, including null, becomes the body with empty
    				// declaration and instantiation.
    				variables.setValue(TRANSFORMATION_CONTENT, additionalContent);
    				variables.setValue(TRANSFORMATION_INSTANTIATION, ZERO_LENGTH_STRING);
    			}
    			return gen.generateContent(sourceFile).toString();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return ZERO_LENGTH_STRING;
    }
    
    /**
     * Get the predefined blankRCP transformation
     * @return
     */
    protected File getPredefinedRcpBlankTransformationFileName() {
    	String predefinedFileName = "blank.jav"; //$NON-NLS-1$
    	
    	File sourceFile = new File(HatsPlugin.getInstallLocalDir() + File.separator + "predefined" //$NON-NLS-1$
                + File.separator + "transformations" + File.separator //$NON-NLS-1$
                + predefinedFileName);
    	return sourceFile;
    }

    /**
     * Returns true if the given object is an AbstractTransformationPattern object
     * whose name equals this object's name.
     * 
     * @param object
     * @return true if the object is a AbstractTransformationPattern object with the
     *         same reference name, otherwise false is returned.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AbstractTransformationPattern))
            return false;
        // Throws NullPointerException if the other pattern's name is null; hashCode is not
        // overridden, so equal patterns can have different hash codes.
        return ((AbstractTransformationPattern) object).getName().equals(
                name);
    }


    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Build the properties of this transformation from the attributes table
     * 
     * @param attributes
     */
    protected Properties buildProperties(Hashtable attributes) {
    	// Returns a copy so edits in the dialog do not touch the stored properties until OK.
    	Properties props = new Properties();
    	if (properties != null) props.putAll(properties);
    	return props;
    }

    public Class getCustomComposite() {
		return null;
	}
	
	public int getPropertyPageCount() {
		return 0;
	}
	/**
     * Display options for this custom Transformation Pattern
     */
    public void displayProperties(Shell shell, Hashtable attributes) {
    	Properties aProperties = buildProperties(attributes);
        TransformationPatternPropertiesDialog dlg = new TransformationPatternPropertiesDialog(
                    shell, HatsPlugin.getString("OPTIONS_TITLE"),
                    this, aProperties);

            // Return code 0 is the OK button; on cancel the old properties remain.
            if (dlg.open() == 0) {
                properties = dlg.getProperties();
            }
    }
	
}
