package com.ibm.hats.studio.preview;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HScreenEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.UnmatchedScreenEvent;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.HTMLPreviewDialog;
import com.ibm.hats.transform.RenderingSet;

import java.io.File;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/*
 * Controls the Runtime Preview processing for RCP and Web projects
 */
public class PreviewProcessor {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
    public static final String CLASS_NAME="com.ibm.hats.studio.preview.PreviewProcessor"; //$NON-NLS-1$

    IProject project;
    HostScreen hostScreen;
    
    IPreviewProcessor transformationPreview;
    IPreviewProcessor templatePreview;
    
    //This file is only used in the Web projects
    File previewFile;
    
    //This composite is only used in the RCP projects
    Composite previewComposite;
    
    Set dojoRequires = null;
    Vector dojoStyleSheets = null;

    public PreviewProcessor(IProject project, HostScreen hostScreen) {   	
        this(project, hostScreen, null);
    }

    public PreviewProcessor(IProject project, HostScreen hostScreen, RenderingSet renderingSet) {   	
        this.project = project;
        this.hostScreen = hostScreen;        
        
        // Plugin (RCP) projects get SWT processors and Web projects get JSP processors; the run
        // methods later cast these fields to the matching concrete type, so the two branches must
        // stay in step with runSwtPreview and runJspPreview.
        if (StudioFunctions.isHatsPluginProject(project)) {
            transformationPreview = new SwtTransformationProcessor(project, null, hostScreen, renderingSet);
            templatePreview = new SwtTemplateProcessor(project, null, hostScreen);
        } else {
            transformationPreview = new JspTransformationProcessor(project, null, hostScreen, renderingSet);
            templatePreview = new JspTemplateProcessor(project, null, hostScreen);
            // Only Web projects write an HTML file, so previewFile stays null for plugin projects
            // and preview(Shell) would fail there.
            createTempDir();
        }
    }

    /**
     * This method sets the given HostScreen object to the current PreviewProcessor object.
     * It is typically used to set a new HostScreen object on the existing PreviewProcessor to
     * refresh the preview result.
     * 
     * @param hostScreen
     */
    public void setHostScreen(HostScreen hostScreen) {
        this.hostScreen = hostScreen;
		// Both processors keep their own host screen, so each must be updated or the next run
		// would render against the old screen.
		transformationPreview.setHostScreen(hostScreen);
		templatePreview.setHostScreen(hostScreen);
    }

    /**
     * This method calls the method run(String, String, String, String)
     * with null for all the parameters, so the template and transformation
     * are determined from the current HostScreen object.
     */
    public void run() {
        run(null, null, null, null);
    }

	/*
	 * This is used only for the RCP projects.  After run is finished,
	 * the client needs to paint this composite.
	 */
	public Composite getComposite() {
		return previewComposite;
	}
	
    protected String getTransformationClassname(HScreenEvent event) {
        // A null file name falls back to the default transformation class.
        String className = PreviewUtilities.getTransformationFileName(event);
    	if (className == null)
    		return "transformations.DefaultTransformation";
    	else
    		return className;
    }
    
    protected String getTemplateClassname(HScreenEvent event) {
		String templateClassName = PreviewUtilities.getTemplateFileName(event);
		// A blank or missing template on the screen event falls back to the application's
		// template, and then to the Blank template if that is null too.
		if (templateClassName == null || templateClassName.trim().length() == 0) {
			Application app = HatsResourceCache.getApplication(project);
			templateClassName = app.getTemplate();
		}
		if (templateClassName == null) {
			templateClassName = predefined.rcp.templates.Blank.class.getName();
		}
		
		return templateClassName;
    }
    
    protected HScreenRecognizeEvent getMatchingScreenEvent() {
        return PreviewUtilities.getMatchingScreenRecoEvent(project, hostScreen);
    }

    /**
     * This method is the entry point for the preview processing on both
     * the RCP projects and the Web projects.
     * 
     * If the current project is an RCP project, the variables 
     * transformationContentInput, transformationBasedPath, templateContentInput,
     * and templateBasedPath are ignored.
     * 
     * If the current project is a Web project, these parameters are usually
     * given by the input file that is open in the editor.
     * 
     * When Transformation preview finishes running, the generated parameters
     * are simply passed to the header of the Template preview.
     * 
     * @param transformationContentInput
     * @param transformationBasedPath
     * @param templateContentInput
     * @param templateBasedPath
     */
	public void run(String templateContentInput, 
					String templateBasedPath, 
					String transformationContentInput, 
					String transformationBasedPath) {
		// A missing or deleted project or a null host screen ends the run silently, leaving any
		// earlier preview result in place.
		if (project == null || !project.exists() || hostScreen == null) {
			return;
		}

		// A closed project is opened first; if opening fails nothing is rendered.
		if (!openProject()) {
			return;
		}

		if (StudioFunctions.isHatsPluginProject(project)) {
			runSwtPreview();
		} else {
    		runJspPreview(templateContentInput, templateBasedPath, transformationContentInput, transformationBasedPath);
		}
	}
	
	/**
	 * This is specifically used only for the RCP projects.
	 */
	protected void runSwtPreview() {
		SwtTransformationProcessor transformationProcessor = (SwtTransformationProcessor) transformationPreview;
		SwtTemplateProcessor templateProcessor = (SwtTemplateProcessor) templatePreview; 

		HEvent matchingScreenEvent = getMatchingScreenEvent();
		// Without a recognized screen the application's unmatchedScreen event is used, so the
		// template and transformation names still come from an event.
		if (matchingScreenEvent == null) { //Screen is not recognized
			matchingScreenEvent = (UnmatchedScreenEvent) HatsPlugin.getDefault().getResourceLoader().getApplicationEvent(project.getName(), "unmatchedScreen"); //$NON-NLS-1$
		}	
		
		//Getting the Template class name, and then run with it.
		String templateClassName = getTemplateClassname((HScreenEvent)matchingScreenEvent);

		// The template is built first because the transformation is created inside it and is
		// handed the template before it runs.
		templateProcessor.setFullyQualifiedClassname(templateClassName);
		RcpTemplate template = null;
		try {
			templateProcessor.run();
			template = (RcpTemplate) templateProcessor.getComposite();
		} catch (Exception ex) {
			ex.printStackTrace();
			MessageDialog.openError(HatsPlugin.getActivePage().getWorkbenchWindow().getShell(), 
				    HatsPlugin.getString("CONTROL_CONFIG_DIALOG_ERROR_TITLE"), //$NON-NLS-1$
				    HatsPlugin.getString("ERROR_RCP_TEMPLATE", templateClassName, ex.toString()));   //$NON-NLS-1$
		}

		// A failed template shows an error and is replaced by a Blank template on the active
		// shell, so the transformation always has a parent.
		if (template == null) {
			//Template failed to preview, need to use predefined.rcp.templates.Blank
			Shell shell = Display.getDefault().getActiveShell();
			template = new predefined.rcp.templates.Blank(shell, 0);
		}

		//Getting the Transformation class name, and then run with it.
		String transformationClassName = getTransformationClassname((HScreenEvent)matchingScreenEvent);

		transformationProcessor.setFullyQualifiedClassname(transformationClassName);
		transformationProcessor.setTemplate(template);
		RcpTransformation transformation = null;
		try {
			transformationProcessor.run();
			transformation = (RcpTransformation) transformationProcessor.getComposite();
		} catch (Exception ex) {
			ex.printStackTrace();
			MessageDialog.openError(HatsPlugin.getActivePage().getWorkbenchWindow().getShell(), 
				    HatsPlugin.getString("CONTROL_CONFIG_DIALOG_ERROR_TITLE"), //$NON-NLS-1$
				    HatsPlugin.getString("ERROR_RCP_TRANSFORMATION", transformationClassName, ex.toString()));   //$NON-NLS-1$
		}
		
		// A failed transformation falls back to BasicTransformation; if that fails too,
		// transformation stays null and is still set as the template content.
		if (transformation == null) {
			transformationProcessor.setFullyQualifiedClassname(predefined.rcp.transformations.BasicTransformation.class.getName());
			try {
				transformationProcessor.run();
				transformation = (RcpTransformation) transformationProcessor.getComposite();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		template.setContent(transformation);
		previewComposite = (Composite) template;
	}
	
	/**
	 * This is specifically used only for the Web projects.
	 * If necessary parameters are not given, they are determined from
	 * the screen event matching the current host screen.
	 * 
	 * 
	 * @param templateContentInput
	 * @param templateBasedPath
	 * @param transformationContentInput
	 * @param transformationBasedPath
	 */
	protected void runJspPreview(String templateContentInput, 
							  String templateBasedPath, 
							  String transformationContentInput, 
							  String transformationBasedPath) {
		JspTransformationProcessor transformationP = (JspTransformationProcessor) transformationPreview;
		JspTemplateProcessor templateP = (JspTemplateProcessor) templatePreview; 
		// Content is taken from the caller only when both inputs are given; otherwise each missing
		// one is resolved from the matching screen event.
		if (templateContentInput != null && transformationContentInput != null) {
			templateP.setContent(templateContentInput);
			templateP.setBasedPath(templateBasedPath);

			transformationP.setContent(transformationContentInput);
			transformationP.setBasedPath(transformationBasedPath);
		} else {
			HScreenRecognizeEvent recEvent = PreviewUtilities.getMatchingScreenRecoEvent(project, hostScreen);
			if (templateContentInput == null) {
				String templateName = PreviewUtilities.getTemplateFileName(recEvent);
				if (templateName == null || templateName.trim().length() == 0) {
					Application app = HatsResourceCache.getApplication(project);
					templateName = app.getTemplate();
				}					
				// If the resolved template or transformation file does not exist, the run stops
				// and previewFile is left as it was.
				String templatePath = templateP.getParentFolderPath() + File.separator + templateName;
				File templateFile = new File(templatePath);
				if (!templateFile.exists()) {
					return;
				}
				templateP.setFile(templateFile);
			} else {
				templateP.setContent(templateContentInput);
				templateP.setBasedPath(templateBasedPath);
			}
			
			if (transformationContentInput == null) {
				String transformationName = PreviewUtilities.getTransformationFileName(recEvent);
				if (transformationName == null || transformationName.trim().length() == 0) {
					// Web transformations fall back to default.jsp when the event names none.
					transformationName = "default.jsp"; //$NON-NLS-1$
				}
				String transformationPath = transformationP.getParentFolderPath() + File.separator + transformationName;
				File transformationFile = new File(transformationPath);
				if (!transformationFile.exists()) {
					return;
				}
				transformationP.setFile(transformationFile);
			} else {
				transformationP.setContent(transformationContentInput);
				transformationP.setBasedPath(transformationBasedPath);
			}
		}
		
		//Running the transformation first, the transformation result content is then
		//passed to the template processor as well as the head contents
		transformationP.run();
		String transformationContent = transformationP.getResultContent();
		
		templateP.run();
		templateP.convertIncludeTransformationTag(transformationContent);
    	
		// Relative paths in the head contents resolve against the template's base path, or the
		// transformation's when the template has none.
		String basePath = templateP.getBasedPath();
		if (basePath == null) {
			basePath = transformationP.getBasedPath();
		}
		HeadContents hc = new HeadContents(project, basePath, transformationContent);
    	// Dojo data is added only when at least one of the two collections is non-empty; null and
    	// empty are treated alike.
    	if ((dojoRequires != null && !dojoRequires.isEmpty()) || 
        		(dojoStyleSheets != null && !dojoStyleSheets.isEmpty())) {
        	hc.addDojo(dojoRequires, dojoStyleSheets);
	    }

		templateP.includeTransformationHeadContent(hc);
		
		//If headContents contain Dojo loader lines, write out necessary event closures
		if( hc.containsDojoLoader() ) {
			templateP.additionsForDojo();
		}
	        
    	String templateContent = templateP.getResultContent();
    	
	    //Since the Runtime preview does not use jsps, the resulting content
        //that is written out to previewFile is an HTML file.
    	PreviewUtilities.write2File(templateContent, previewFile, templateP.getEncoding());
	}

	public File getPreviewFile() {
		return previewFile;
	}

	//Create a temp root for this session and an HTML file.
    private void createTempDir(){
    	// All previews share one directory under java.io.tmpdir, so every instance writes the same
    	// runtimePreview.html.
    	File file = new File(getRuntimePreviewTempDir());
    	if(!file.exists()){
    	    file.mkdir();
    	}
    	previewFile = new File(file.getAbsolutePath() + File.separator + "runtimePreview.html"); //$NON-NLS-1$
    	//Delete directory on exit anyway even though it won't delete the files
    	//only the directory if it is empty.
    	file.deleteOnExit();
    }

    public static String getRuntimePreviewTempDir(boolean includeTrailingSep) {
		// For example, with a temp dir of /tmp this gives /tmp/hatsRuntimePreview, plus a trailing
		// separator when requested.
		String tempDir = System.getProperty("java.io.tmpdir") + File.separator +  //$NON-NLS-1$
						 "hatsRuntimePreview"; //$NON-NLS-1$
		if (includeTrailingSep) {
			tempDir += File.separator;
		}
		
    	return tempDir;
    }
    
    public static String getRuntimePreviewTempDir() {
    	return getRuntimePreviewTempDir(true);
    }
    
	/**
	 * Returns false only when opening the project throws a CoreException.
	 */
	protected boolean openProject() {
		if (project.isOpen()) {
	        return true;
	    }
	    try {
	        project.open(null);
	        return true;
	    } catch (CoreException e) {
	        return false;
	    }
	}

	/*
	 * Shows the preview dialog for the generated preview file.
	 */
	public void preview(Shell shell) {
    	// Valid only after a Web run; for plugin projects getPreviewFile() returns null.
    	HTMLPreviewDialog previewDlg = new HTMLPreviewDialog(shell, getPreviewFile().getAbsolutePath(), false);
        previewDlg.open();
	}
	public IPreviewProcessor getTransformationProcessor() {
		return transformationPreview;
	}

	public IPreviewProcessor getTemplateProcessor() {
		return templatePreview;
	}

	public void setDojoRequires(Set dojoRequires) {
		this.dojoRequires = dojoRequires;
	}

	public void setDojoStyleSheets(Vector dojoStyleSheets) {
		this.dojoStyleSheets = dojoStyleSheets;
	}

    public void setDojoInformation(Set dojoRequires, Vector dojoStyleSheets) {
		this.dojoRequires = dojoRequires;
		this.dojoStyleSheets = dojoStyleSheets;
	}
}
