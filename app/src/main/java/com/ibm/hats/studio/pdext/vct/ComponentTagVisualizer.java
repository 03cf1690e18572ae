/*
 * Renders a read-only design-time preview of a component tag in the page editor. doStart reads the
 * tag's attributes into instance fields and builds the project class loader once. It then
 * refreshes the application and current host screen, and transformHatsTag turns that shared state
 * into HTML handed back through the context. The HTML comes from running component recognition on
 * the tag's screen region and drawing the elements with the tag's widget, after text replacement.
 * When nothing is recognized, the region may instead be drawn with a default rendering set.
 * Because all state lives in fields, retrieveNodeAttributes and resetData must run before
 * transformHatsTag.
 */
package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.transform.DefaultRenderingEngine;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*
 * This class is the visualizer for Component Tag user defined tags
 */
public class ComponentTagVisualizer extends CustomTagVisualizer implements
        VCTCommonConstants {
	/**
	 * Copyright statement.
	 */
	public static final String Copyright = "\u00a9 Copyright Example Software Inc. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.vct.ComponentTagVisualizer"; //$NON-NLS-1$

    /**
     * Screen region bounds passed to BlockScreenRegion; each time attributes are read, row and col
     * start at 0 and erow and ecol at -1.
     */
    private int row = 0;
    private int col = 0;
    private int erow = -1;
    private int ecol = -1;
    
    /**
     * Properties parsed from the tag's componentSettings and widgetSettings attributes, layered
     * over the loaded defaults and the application's class settings.
     */
    private Properties cCustomization = null;
    private Properties wCustomization = null;
    
    /**
     * Class names of the component and widget, taken from the tag's type and widget attributes.
     */
    private String component;
    private String widget;
    /**
     * Text replacement string from the tag, or null when the tag turns replacement off.
     */
    private String textReplacement = ""; //$NON-NLS-1$
    /**
     * Rendering fallback options; when the tag leaves one empty, transformHatsTag fills it from
     * the application's transform settings and stores the value back in the field.
     */
    private String alternate = null;
    private String alternateRenderingSet = null;
	private String BIDIOpposite = null;

    /**
     * project and projectClassLoader are set only while project is null; application and
     * hostScreen are refreshed on every doStart.
     */
    private IProject project;
    private Application application;
    private ClassLoader projectClassLoader;
    private HostScreen hostScreen;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webedit.vct.CustomTagVisualizer#doStart(com.ibm.etools.webedit.vct.Context)
     */
    public VisualizerReturnCode doStart(Context context) {
        Node node = context.getSelf();

        // Without a node there is nothing to draw, so IGNORE is returned and no visual is set.
        if (node == null) {
            return VisualizerReturnCode.IGNORE;
        }

        // Fields keep their values between calls; a row or column attribute that is missing or
        // empty falls back to its default.
        retrieveNodeAttributes(node);
        // If the file cannot be found, project stays null and the next call tries again.
        if (project == null) {
            IFile currentEditingFile = VCTCommonFunctions
                    .getFileFromContext(context);
            initProjectData(currentEditingFile);                          
        }
        // Must follow initProjectData, because the application is looked up by project.
        resetData(context);

        // The tag string is empty when there is no host screen or nothing could be rendered.
        String tag = transformHatsTag(context);
        context.putVisual(tag);
        return VisualizerReturnCode.OK;
    }

    @SuppressWarnings("unchecked")
	private String transformHatsTag(Context context) {
        // With no host screen there is nothing to recognize, so the preview is empty.
        if (hostScreen == null) {
            return ""; //$NON-NLS-1$
        }
        String result = ""; //$NON-NLS-1$
        try {
        	// Maps a class name to its Properties; it is read by component, by widget and by the
        	// transform key.
        	Hashtable classSettings = application.getDefaultSettings();
        	// Fall back to the tag's own settings if the defaults cannot be loaded
        	Properties componentSettings;
        	Properties widgetSettings;
        	try{
        		// Each settings set is built in three layers: the class's loaded defaults, then
        		// the application's settings for that class, then the tag's own customization.
        		componentSettings = StudioFunctions
                    .loadDefaultSettings(component, projectClassLoader,
                            hostScreen);
        		componentSettings = CommonFunctions.combineProperties(
        			componentSettings, (Properties) classSettings.get(component));
        			componentSettings = CommonFunctions.combineProperties(
                    componentSettings, cCustomization);
        		widgetSettings = StudioFunctions
        		.loadDefaultSettings(widget, projectClassLoader,
                        hostScreen);
        		widgetSettings = CommonFunctions.combineProperties(
                        widgetSettings, (Properties) classSettings.get(widget));
        		widgetSettings = CommonFunctions.combineProperties(widgetSettings,
                        wCustomization);
        	}catch(Exception e){
        		e.printStackTrace();
        		componentSettings = cCustomization;
        		widgetSettings = wCustomization;
        	}
        	

            BlockScreenRegion region = new BlockScreenRegion(row, col, erow,
                    ecol);

            StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(
                    application, hostScreen, project);
            ContextAttributes contextAttributes = scBuilder
                    .buildContextAttributes();
            // The builder may return null; an empty StudioContextAttributes keeps the later put
            // calls working.
            if(contextAttributes == null){
            	contextAttributes = new StudioContextAttributes();
            }
            
		 	// dirText becomes "1" only when the widget settings hold exactly "1"; an absent or any
		 	// other value gives "0".
		 	if (widgetSettings.containsKey("dirText") && ((String) widgetSettings.get("dirText")).equals("1")){//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		 		contextAttributes.put("dirText","1");//$NON-NLS-1$ //$NON-NLS-2$
		 	} else{
		 		contextAttributes.put("dirText","0");//$NON-NLS-1$ //$NON-NLS-2$
		 	}

            contextAttributes.put("inVCTContext", new Boolean(true)); //$NON-NLS-1$

            TextReplacementList trl = new TextReplacementList(textReplacement);
            // Recognition runs the component class over the region with the merged component
            // settings.
            ComponentElement[] cea = TransformationFunctions
                    .doComponentRecognition(component, projectClassLoader,
                            hostScreen, region, componentSettings,
                            contextAttributes);

            // The widget is drawn only when at least one element is recognized; otherwise the
            // default-rendering branch runs.
            if (cea != null && cea.length > 0) {
                if (trl != null) {
                    // Replacement changes the recognized elements before drawing, so the preview
                    // shows the replaced text.
                    TextReplacementEngine tre = TextReplacementEngine
                            .newInstance(trl);
                    tre.processComponentElements(cea, contextAttributes);
                }

            	// Passed as the string "true" or "false".
            	widgetSettings.put("isBidi", hostScreen.isBidi() + ""); //$NON-NLS-1$ //$NON-NLS-2$
                result = TransformationFunctions.drawWidget(widget,
                        projectClassLoader, cea, widgetSettings,
                        contextAttributes);
                // For Dojo widgets, a script is appended that, once the page loads, finds elements
                // whose id contains the form ID and disconnects the events of those that are
                // dijits.
                if (widget.startsWith("com.ibm.hats.transform.widgets.dojo")) { //$NON-NLS-1$
                	 result += "<script type='text/javascript'>dojo.addOnLoad(function(){dojo.forEach(dojo.query(\"[id*=" //$NON-NLS-1$
                		  + contextAttributes.getFormID() 
                		  + "]\"), \"if(isDijit(item)){disconnectAllDijitEvents(item);}\")" //$NON-NLS-1$
                		  + "});</script>\n"; //$NON-NLS-1$
                }
            } else {
                Properties transformSettings = (Properties) classSettings
                        .get("com.ibm.hats.transform"); //$NON-NLS-1$
                if (transformSettings != null) {
                    // A value from the tag wins; the transform settings fill only a missing or
                    // empty one.
                    if(alternate == null || alternate.equals("")){ //$NON-NLS-1$
                        alternate = transformSettings.getProperty("alternate");//$NON-NLS-1$
                    }
                    if(alternateRenderingSet == null || alternateRenderingSet.equals("")){ //$NON-NLS-1$
                        alternateRenderingSet = transformSettings.getProperty("alternateRenderingSet"); //$NON-NLS-1$
                    }
                	if(BIDIOpposite == null || BIDIOpposite.equals("")){ //$NON-NLS-1$
                		BIDIOpposite = transformSettings.getProperty("BIDIOpposite"); //$NON-NLS-1$
                	}	
                }
               
                // Matches DEFAULT in any case, e.g. "default". The set name is taken from the tag,
                // then the transform settings, then the application's default, and finally "main".
                if (alternate != null && alternate.toUpperCase().equals("DEFAULT")){ //$NON-NLS-1$
                    if(alternateRenderingSet == null || alternateRenderingSet.trim().equals(""))//$NON-NLS-1$
                        alternateRenderingSet = application.getDefaultRenderingSetName();
                    if(alternateRenderingSet == null)
                        alternateRenderingSet = "main";//$NON-NLS-1$

                    RenderingSet rs = application.getDefaultRenderingSet(alternateRenderingSet);
        		    // If no rendering set is found by that name, the result stays empty.
        		    if (rs != null){
        			    contextAttributes.put("inDefaultRendering", new Boolean(true)); //$NON-NLS-1$
        			    DefaultRenderingEngine dre = new DefaultRenderingEngine(rs, hostScreen, region, false, contextAttributes, classSettings);
        			    result = dre.renderHTML();
        		    }
                }
            }
        } catch (Exception e) {
            // Any failure prints the trace and returns result as it stood at that point.
            e.printStackTrace();
        }
        return result;
    }

    public boolean isReadOnlyVisual() {
        return true;
    }

    public boolean useCustomAttributeView() {
        return false;
    }

    /**
     * Private methods
     */
    /**
     * Retrieve parameters saved in context for the program call. If parameters
     * are not found, methods will supply default values.
     */
    private void retrieveNodeAttributes(Node node) {
        // For a non-element node every field keeps the value from the previous call.
        if (node == null || !(node instanceof Element)) {
            return;
        }
        Element e = (Element) node;

        row = 0;
        col = 0;
        erow = -1;
        ecol = -1;
        String parm = e.getAttribute("row"); //$NON-NLS-1$
        if (parm != null && !"".equals(parm)) { //$NON-NLS-1$
            // A non-numeric value throws NumberFormatException, which is not caught on the way out
            // of doStart.
            row = Integer.parseInt(parm);
        }
        parm = e.getAttribute("col"); //$NON-NLS-1$
        if (parm != null && !"".equals(parm)) { //$NON-NLS-1$
            col = Integer.parseInt(parm);
        }
        parm = e.getAttribute("erow"); //$NON-NLS-1$
        if (parm != null && !"".equals(parm)) { //$NON-NLS-1$
            erow = Integer.parseInt(parm);
        }
        parm = e.getAttribute("ecol"); //$NON-NLS-1$
        if (parm != null && !"".equals(parm)) { //$NON-NLS-1$
            ecol = Integer.parseInt(parm);
        }

        
        component = e.getAttribute("type"); //$NON-NLS-1$
        widget = e.getAttribute("widget"); //$NON-NLS-1$
		String componentSettings = e
				.getAttribute("componentSettings"); //$NON-NLS-1$

		// A doubled backslash before n becomes a single one before the string is parsed into
		// properties; the widget settings get no such step.
		componentSettings = CommonFunctions.replaceString(componentSettings,
				"\\\\n", "\\n");
		cCustomization = CommonFunctions.stringToProperties(componentSettings);

		String widgetSettings = e
				.getAttribute("widgetSettings"); //$NON-NLS-1$
		wCustomization = CommonFunctions.stringToProperties(widgetSettings);

        String applyTextReplacement = e.getAttribute("applyTextReplacement"); //$NON-NLS-1$
		// Replacement is turned off only when the attribute is present, non-empty and not exactly
		// "true"; e.g. "false" or "TRUE" gives null, while an absent attribute keeps it on.
		if(applyTextReplacement != null && !"".equals(applyTextReplacement) && //$NON-NLS-1$
                !applyTextReplacement.equals("true")){ //$NON-NLS-1$
			textReplacement = null;
		} else {
			// Doubled backslashes in the replacement string are collapsed to single ones.
			textReplacement = CommonFunctions.replaceString(e.getAttribute("textReplacement"),"\\\\","\\"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}


        alternate = e.getAttribute("alternate"); //$NON-NLS-1$
        alternateRenderingSet = e.getAttribute("alternateRenderingSet"); //$NON-NLS-1$
    }

    /**
     * With no file, project and its class loader stay unset.
     */
    private void initProjectData(IFile currentEditingFile) {
        if (currentEditingFile == null) {
            return;
        }
        project = currentEditingFile.getProject();
        projectClassLoader = StudioFunctions.createProjectClassLoader(project,
                getClass().getClassLoader());       
    }

    private void resetData(Context context) {
        // Looked up on every call, even while project is still null.
        application = HatsResourceCache.getApplication(project);
        IFile currentEditingFile = VCTCommonFunctions.getFileFromContext(context);
        // If the file cannot be found, hostScreen keeps its previous value.
        if (currentEditingFile != null) {
            hostScreen = PDExtUtil.getCurrentHostScreen(currentEditingFile);
        }
    }
}
