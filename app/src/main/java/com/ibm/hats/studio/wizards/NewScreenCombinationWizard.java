/*
 * Drives a multi-page Eclipse wizard that gathers a screen combination event's recognition
 * criteria, region, rendering options, navigation and actions into a shared controller. On finish
 * it writes the event file and, when the event has an apply action, a transformation.
 * performFinish runs the workspace operation from getOperation. That operation builds a
 * ScreenCombinationEvent and calls getAssociatedScreen three times, for the begin, end and
 * transformation parts in that order, to find or save the screen capture each part refers to.
 * Captures saved from terminal screens are cached in instance fields and reused across parts.
 * getAttributes and the bidi helpers feed preview and generation, and processBidi rewrites
 * recognition strings for right-to-left screens.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.ScreenNavigation;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.common.events.ScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.studio.misc.BlankTransformationPattern;
import com.ibm.hats.studio.misc.DefaultRenderingPrefilledTransformationPattern;
import com.ibm.hats.studio.misc.FieldPrefilledTransformationPattern;
import com.ibm.hats.studio.misc.IPreviewAttributesProvider;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPatternProvider;
import com.ibm.hats.studio.misc.JavaVariableProvider;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.wizards.model.NewScreenCombinationEventModel;
import com.ibm.hats.studio.wizards.operations.AbstractNewTransformationOperation;
import com.ibm.hats.studio.wizards.operations.NewRcpTransformationOperation;
import com.ibm.hats.studio.wizards.operations.NewWebTransformationOperation;
import com.ibm.hats.studio.wizards.pages.AbstractSelectRenderingWidgetPage;
import com.ibm.hats.studio.wizards.pages.AdvancedScreenActionPage;
import com.ibm.hats.studio.wizards.pages.HtmlSelectRenderingWidgetPage;
import com.ibm.hats.studio.wizards.pages.NavigationPage;
import com.ibm.hats.studio.wizards.pages.NewScreenCombinationEventPage;
import com.ibm.hats.studio.wizards.pages.SelectEndScreenRecoCriteriaPage;
import com.ibm.hats.studio.wizards.pages.SelectScreenActionPage;
import com.ibm.hats.studio.wizards.pages.SelectScreenRecoCriteriaPage;
import com.ibm.hats.studio.wizards.pages.SelectScreenRegionPage;
import com.ibm.hats.studio.wizards.pages.SwtSelectRenderingWidgetPage;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.w3c.dom.Document;

/**
 * Provides a wizard for creating the .evnt and transformation files
 * for a new screen combination event.
 */
public class NewScreenCombinationWizard extends AbstractDataModelWizard implements IPreviewAttributesProvider, ITransformationPatternProvider {

	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewScreenCombinationWizard"; //$NON-NLS-1$
	/**
	 * Plugin-relative image path used as the default page image in the two-argument constructor.
	 */
	public static final String IMG_NEWSCREENCOMBO_WIZARD = "images/combinedScreen_wiz.gif"; //$NON-NLS-1$
  
	// Pages for the screen combination wizard
	private NewScreenCombinationEventPage newPage;
	private SelectScreenRecoCriteriaPage startRecoPage;
	private SelectScreenRegionPage regionPage;
	/**
	 * Holds either the SWT or the HTML rendering widget page, chosen in addWizardPages by project
	 * type; its rendering item becomes the event's component.
	 */
	private AbstractSelectRenderingWidgetPage optionsPage;
	private SelectEndScreenRecoCriteriaPage endRecoPage;
	private SelectScreenActionPage actionPage;
	private AdvancedScreenActionPage advPage;
  
	private NavigationPage navPage;

	/**
	 * Passes a null model and a null selection to the two-argument constructor.
	 */
	public NewScreenCombinationWizard() {
		this(null, null);
	}

	public NewScreenCombinationWizard(IModel model, ISelection selection) {
		super(model, selection);
		setWindowTitle(HatsPlugin.getString("New_screen_combo_wiz_title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWSCREENCOMBO_WIZARD));
		// A progress monitor is needed because performFinish runs the file-creating operation
		// through getContainer().run, which hands a monitor to the operation.
		setNeedsProgressMonitor(true);
	}

	protected IModel getDefaultModel() {
		return getScreenCombinationEventModel();
	}

	/**
	 * Builds a new model on each call. When the selected tree node is a captured screen file node,
	 * its file seeds the model; otherwise the capture passed in is null.
	 */
	public IModel getScreenCombinationEventModel() {
		IFile screenCaptureFile = null;
		ITreeNode node = getSelectedNode();
		if (node instanceof CapturedScreenFileNode) {
			screenCaptureFile = ((CapturedScreenFileNode) node).getFile();
		}    
		return new NewScreenCombinationEventModel(getProject(), screenCaptureFile);  
	}

	/**
	 * Pages are added only when a project is available. With a null project no page is added, and
	 * every page field from regionPage onward stays null.
	 */
	public void addWizardPages() {
		newPage = new NewScreenCombinationEventPage();
        
		startRecoPage = new SelectScreenRecoCriteriaPage();
		startRecoPage.setTitle(HatsPlugin.getString("Select_reco_page_title_sco")); //$NON-NLS-1$
		// The description joins three trimmed resource strings, with a single space between each
		// pair.
		startRecoPage.setDescription((HatsPlugin.getString("UCD_8c_SCW")).trim() + " "  +(HatsPlugin.getString("UCD_8_SCW")).trim() + " "  + (HatsPlugin.getString("UCD_9b_SCW")).trim()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		IProject project = getProject();
		Vector v = null;
		if (project != null) {
			v = StudioFunctions.getCapturedScreens(project);
			IFile screenCaptureFile = null;
			// The region page gets a capture file only when getCapturedScreens returned a list and
			// USE_TERMINAL_SCREEN is false; otherwise it gets null.
			if (v != null && !getController().getBooleanData("USE_TERMINAL_SCREEN")) { //$NON-NLS-1$
				screenCaptureFile = project.getFolder(PathFinder.getCapturedScreenFolder()).getFile(".hsc"); //$NON-NLS-1$
			}
			else {
				screenCaptureFile = null;
			}
          
			RenderingItem renderingItem = null;        
			// Plug-in projects get the generic Widget and the SWT page. Other projects get
			// TableWidget and the HTML page, which is given the project's default.jsp
			// transformation file. Both items use FieldTableComponent, a region of -2 in every
			// coordinate, and empty settings.
			if (StudioFunctions.isPluginProject(project)) {
				renderingItem = new RenderingItem("com.ibm.hats.transform.components.FieldTableComponent", "com.ibm.hats.transform.widgets.Widget", new BlockScreenRegion(-2, -2, -2, -2), new Properties(), new Properties(), new TextReplacementList()); //$NON-NLS-1$ //$NON-NLS-2$
				optionsPage = new SwtSelectRenderingWidgetPage(renderingItem, project);
			}
			else {
				renderingItem = new RenderingItem("com.ibm.hats.transform.components.FieldTableComponent", "com.ibm.hats.transform.widgets.TableWidget", new BlockScreenRegion(-2, -2, -2, -2), new Properties(), new Properties(), new TextReplacementList()); //$NON-NLS-1$ //$NON-NLS-2$
				IFile transformationFile = project.getFolder(PathFinder.getTransformationFolder(project)).getFile("default.jsp"); //$NON-NLS-1$
				optionsPage = new HtmlSelectRenderingWidgetPage(renderingItem, project, transformationFile);
			}
			// Storing the item under TRANSFORM_RENDERING_OPTIONS lets getAttributes find it before
			// it falls back to optionsPage.
			getController().valueChanged("TRANSFORM_RENDERING_OPTIONS", renderingItem); //$NON-NLS-1$

			// The region page receives the same BlockScreenRegion object that the rendering item
			// holds, not a separate region.
			regionPage = new SelectScreenRegionPage(project, screenCaptureFile, (BlockScreenRegion) renderingItem.getRegion());
			regionPage.setDescription(HatsPlugin.getString("Select_screen_region_page_desc2")); //$NON-NLS-1$
			navPage = new NavigationPage();
			endRecoPage = new SelectEndScreenRecoCriteriaPage();
			actionPage = new SelectScreenActionPage();
			advPage = new AdvancedScreenActionPage();
            
			// The order of these calls sets the page sequence: name, start recognition, region,
			// rendering options, navigation, end recognition, actions, advanced actions.
			addPage(newPage);
			addPage(startRecoPage);
			addPage(regionPage);
			addPage(optionsPage);	
			addPage(navPage);
			addPage(endRecoPage);
			addPage(actionPage);
			addPage(advPage);

		}
	}

	/**
	 * Creates the page controls.
	 */
	public void createPageControls(Composite pageContainer) {
    IWizardPage[] pages = getPages();
    Vector projects = StudioFunctions.getAllHatsOpenedProjects();
    boolean success = true;
    // The loop stops after the first page whose control comes back null, or as soon as no opened
    // project exists. Any pages after that point get no control here.
    for(int i=0;i<pages.length && success;i++) {
      IWizardPage page =pages[i];
      // skip creating the control of the advanced action page
      if(!page.getName().equals(HatsPlugin.getString("Adv_action_page_ID"))) { //$NON-NLS-1$

        page.createControl(pageContainer);
        success = page.getControl() != null && projects.size()>0;
      }
    }

		// The shell image is set only after the page controls have been built.
		getContainer().getShell().setImage(HatsPlugin.getImage("images/newScreenCombo.gif")); //$NON-NLS-1$

	}

	/**
	 * @see IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Before the operation runs, the code checks whether the apply action's transformation
		// file already exists. Only a file that this finish creates is opened afterwards; an
		// existing transformation is left closed.
		try {
			boolean openTransformation = false;
			// This is the event edited on earlier pages. Its apply action, if there is one, names
			// the transformation file.
			HEvent event = (HEvent) getController().getData("EVENT"); //$NON-NLS-1$
			ApplyAction applyAction = (ApplyAction) StudioFunctions.getAction(event, "apply"); //$NON-NLS-1$
			if (applyAction != null) {
				IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
				IFile transformationFile = PathFinder.getTransformationFile(project, applyAction.getTransformationProperty());
				if (!transformationFile.exists()) {
					openTransformation = true;
				}
			}
			// Runs the operation forked and cancelable. The operation writes the event file at
			// LOCATION_FIELD, which is then selected in the project tree.
			getContainer().run(true, true, getOperation());
			IPath location = (IPath) getController().getData("LOCATION_FIELD"); //$NON-NLS-1$
			IFile eventFile = HatsPlugin.getWorkspace().getRoot().getFile(location);
			ProjectTreeView treeView = HatsPlugin.getActiveProjectView();
			treeView.setSelection(eventFile);
			// The transformation file is looked up again from the same project and property, now
			// that the operation may have created it.
			if (openTransformation) {
				IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
				IFile transformationFile = PathFinder.getTransformationFile(project, applyAction.getTransformationProperty());
				openFile(transformationFile);
			}
		}
		catch (Exception e) {
			// Any failure, including a cancelled run, is only printed. The method still returns
			// true, so the wizard closes either way.
			e.printStackTrace();
		}
		return true;
	}

    /**
     * These fields cache the capture saved for the begin and end terminal screens.
     * getAssociatedScreen fills them on first use, so a later part that picks the same terminal
     * source reuses the file instead of saving another. Nothing in this class clears them.
     */
    private IFile screenCaptureBeginTerminal = null, screenCaptureEndTerminal = null;
    private String screenCaptureBeginTerminalName = null, screenCaptureEndTerminalName = null;
    /**
     * The terminal host screens are read from the controller by the first getAssociatedScreen call
     * that finds these fields null.
     */
    private HostScreen hsBeginTerminal = null, hsEndTerminal = null;
    
	/**
	 * Resolves one part's capture from three controller keys: modelSource says where the screen
	 * comes from, hostScreenSource holds a host screen, and captureSource holds a capture file. It
	 * returns the capture name, or null if none was found or saved. It writes the resolved screen
	 * and file back under those keys. Example: if the transformation source is
	 * BEGIN_TERMINAL_HOST_SCREEN and the begin part also chose it, the begin part's saved capture
	 * is reused.
	 */
	private String getAssociatedScreen(String modelSource,
			String hostScreenSource,
			String captureSource,
			String name,
			ScreenCombinationEvent screenComboEvent,
			ECLScreenDesc eclScreenDesc,
			ECLScreenDesc eclEndScreenDesc,
			IProgressMonitor monitor) {
		
      String screenCaptureName = null;
	  IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
	  IFolder screenCaptureFolder = project.getFolder(PathFinder.getCapturedScreenFolder());
	
	  // Once set, these fields keep their screens even if the controller values change later.
	  if(hsBeginTerminal==null)
	    hsBeginTerminal = (HostScreen) getController().getData("BEGIN_TERMINAL_HOST_SCREEN"); //$NON-NLS-1$
	  if(hsEndTerminal==null)
	    hsEndTerminal = (HostScreen) getController().getData("END_TERMINAL_HOST_SCREEN"); //$NON-NLS-1$

	  IFile associatedScreenCapture =  (IFile) getController().getData(captureSource);
	  HostScreen hostScreen = (HostScreen)getController().getData(hostScreenSource);
	  String whatToUse = (String)getController().getData(modelSource);
	  
	  if (whatToUse!=null) {
		  // For the begin terminal screen, the first use saves it under a unique name derived from
		  // the event name and caches both name and file; later uses reuse them. Without a begin
		  // terminal screen, the part's own host screen is saved under a new unique name.
		  if ("BEGIN_TERMINAL_HOST_SCREEN".equals(whatToUse)) { //$NON-NLS-1$
		    if(hsBeginTerminal!=null) {
		    	if(screenCaptureBeginTerminalName==null) {
		          screenCaptureBeginTerminalName = StudioFunctions.generateUniqueFilename(name, "hsc", screenCaptureFolder); //$NON-NLS-1$	    		
		          screenCaptureBeginTerminal  = saveHostScreen(project, screenCaptureBeginTerminalName, hsBeginTerminal, monitor);
		    	}
		        hostScreen = hsBeginTerminal;
		        screenCaptureName = screenCaptureBeginTerminalName;
		        associatedScreenCapture = screenCaptureBeginTerminal;
		    }
		    else if(hostScreen!=null) {
		      screenCaptureName = StudioFunctions.generateUniqueFilename(name, "hsc", screenCaptureFolder); //$NON-NLS-1$
		      associatedScreenCapture = saveHostScreen(project, screenCaptureName, hostScreen, monitor);
		    }
		  }
		  else if ("END_TERMINAL_HOST_SCREEN".equals(whatToUse)) { //$NON-NLS-1$
		    if(hsEndTerminal!=null) {
		    	if(screenCaptureEndTerminalName==null) {
		          screenCaptureEndTerminalName = StudioFunctions.generateUniqueFilename(name, "hsc", screenCaptureFolder); //$NON-NLS-1$	    		
		          screenCaptureEndTerminal  = saveHostScreen(project, screenCaptureEndTerminalName, hsEndTerminal, monitor);
		    	}
		        hostScreen = hsEndTerminal;
		        screenCaptureName = screenCaptureEndTerminalName;
		        associatedScreenCapture = screenCaptureEndTerminal;
		    }
		    else if(hostScreen!=null) {
		      screenCaptureName = StudioFunctions.generateUniqueFilename(name, "hsc", screenCaptureFolder); //$NON-NLS-1$
		      associatedScreenCapture = saveHostScreen(project, screenCaptureName, hostScreen, monitor);
		    }
		  }
		  else if(captureSource.equals(whatToUse)) {
		    screenCaptureName = StudioFunctions.getScreenCaptureName(associatedScreenCapture);
		    hostScreen = StudioFunctions.getHostScreenFromFile(associatedScreenCapture);
		  }
      }
	  // with no screen source chosen, a host screen from the wizard data model is still saved as a capture
      else if (hostScreen != null) {
    	  
          screenCaptureName = StudioFunctions.generateUniqueFilename(name, "hsc", screenCaptureFolder); //$NON-NLS-1$
          associatedScreenCapture = saveHostScreen(project, screenCaptureName, hostScreen, monitor);
          
      }
      
      // tag the bidi info and bidi contents to the combined screen 
      if (hostScreen != null && hostScreen.isBidi()) { 
    	  // For the end part, the right-to-left flag comes from the screen's bidi services, built
    	  // from the host screen when none is attached, and is stored on the event. Only for
    	  // right-to-left screens are the end descriptor strings processed. The transformation
    	  // part matches neither key, so it gets no bidi handling.
    	  if (hostScreenSource.equals("END_HOST_SCREEN")) { //$NON-NLS-1$
    		  HatsBIDIServices hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
    		  if (hatsBidi == null) {
    			  hatsBidi = new HatsBIDIServices(hostScreen);
    		  }
    		  screenComboEvent.setRTLScreen(hatsBidi.isRTLScreen());
    		  if (hatsBidi.isRTLScreen()) {
        	      ECLScreenDesc sd = screenComboEvent.getEndScreenDescription();
        	      processBidi(sd, hostScreen);
        	      
    		  }
    	  }
    	  else if (hostScreenSource.equals("HOST_SCREEN")) { //$NON-NLS-1$
    		  // The start screen descriptor passed in is marked for visual matching before the
    		  // right-to-left check runs.
    		  eclScreenDesc.setMatchVisual(true);
    		  
    		  HatsBIDIServices hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
    		  if (hatsBidi == null) {
    			  hatsBidi = new HatsBIDIServices(hostScreen);
    		  }
    		  screenComboEvent.setRTLScreen(hatsBidi.isRTLScreen());
    		  if (hatsBidi.isRTLScreen()) {
        	      ECLScreenDesc sd = screenComboEvent.getScreenDescription();
        	      processBidi(sd, hostScreen);
        	      
    		  }
          }
      }        
	  // After this write-back, modelSource points at captureSource. A later call for the same part
	  // therefore takes the existing-capture branch instead of saving again.
	  controller.setValue(hostScreenSource, hostScreen);
	  controller.setValue(captureSource, associatedScreenCapture);
  	  controller.setValue(modelSource, captureSource);
  	  
  	  return screenCaptureName;
	}
	
	/**
	 * Wraps event and transformation generation in a workspace operation, so the resource changes
	 * run as one batch under the monitor that performFinish supplies.
	 */
	private WorkspaceModifyOperation getOperation() {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					String name = getController().getStringData("NAME_FIELD"); //$NON-NLS-1$
					ScreenRecognizeEvent event = (ScreenRecognizeEvent) getController().getData("EVENT"); //$NON-NLS-1$
					ECLScreenDesc eclScreenDesc = (ECLScreenDesc) getController().getData("ECL_SCREEN_DESCRIPTOR"); //$NON-NLS-1$
					ECLScreenDesc eclEndScreenDesc = (ECLScreenDesc) getController().getData("ECL_END_SCREEN_DESCRIPTOR"); //$NON-NLS-1$
					String combinationType = (String) getController().getData("USE_DYNAMIC_COMBINATION"); //$NON-NLS-1$
					String description = getController().getStringData("DESCRIPTION_FIELD"); //$NON-NLS-1$
					// The default host key is copied from the page-edited event because the
					// ScreenCombinationEvent constructor call below has no parameter for it.
					String defaultHostKey = event.getDefaultHostKey();
					RenderingItem item = optionsPage.getRenderingItem();
					item.setComponentIdentifier(name);
					ScreenNavigation navigation = (ScreenNavigation) getController().getData("NAVIGATION"); //$NON-NLS-1$
                    IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
                    
                    String screenCaptureName = null;
					project.getFolder(PathFinder.getCapturedScreenFolder());
                    
					// The new event reuses the page-edited event's action list, together with the
					// start and end descriptors, combination type, rendering item and navigation
					// from the controller.
					ScreenCombinationEvent screenComboEvent = new ScreenCombinationEvent(name, description, event.getActionList(), eclScreenDesc, eclEndScreenDesc, combinationType, item, navigation);
					screenComboEvent.setDefaultHostKey(defaultHostKey);
															
					Vector associatedScreens = new Vector();
                    // Order matters. The event must already exist because getAssociatedScreen sets
                    // its right-to-left flag and rewrites its descriptors. The begin part runs
                    // first, so its terminal capture is cached before the end and transformation
                    // parts can reuse it.
                    screenCaptureName = getAssociatedScreen( "HOST_SCREEN_SOURCE", "HOST_SCREEN", "SCREEN_CAPTURE", name, screenComboEvent, eclScreenDesc, eclEndScreenDesc ,monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					if (screenCaptureName != null && associatedScreens != null) // ==null should never happen!
						associatedScreens.add(screenCaptureName);					
					screenComboEvent.setAssociatedScreens(associatedScreens);
                    
					// The check is to see if the user has chosen to add a new END screen association
	                boolean useAssociationForEnd = !getController().getBooleanData("END_NO_SCREEN_ASSOCIATION"); //$NON-NLS-1$
                    
	                if (useAssociationForEnd) {
                       // When the end part has no capture, the event's associated end screen is
                       // left unset.
                       screenCaptureName = getAssociatedScreen( "END_HOST_SCREEN_SOURCE", "END_HOST_SCREEN", "END_SCREEN_CAPTURE", name, screenComboEvent, eclScreenDesc, eclEndScreenDesc, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	     	           if (screenCaptureName != null && screenComboEvent != null) // ==null should never happen!
	    		        screenComboEvent.setAssociatedEndScreen(screenCaptureName);		        				
	                }
					
					// The transformation part's capture name stays in screenCaptureName for the
					// transformation step below, which looks the capture file up again by that
					// name.
					screenCaptureName = getAssociatedScreen("TRANSFORM_HOST_SCREEN_SOURCE", "TRANSFORM_HOST_SCREEN", "TRANFORM_SCREEN_CAPTURE", name, screenComboEvent, eclScreenDesc, eclEndScreenDesc, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	     	        if (screenCaptureName != null && item != null)
	    		      item.setAssociatedScreen(screenCaptureName);		        				
	                
	                IPath location = (IPath) getController().getData("LOCATION_FIELD"); //$NON-NLS-1$
					IFile eventFile = HatsPlugin.getWorkspace().getRoot().getFile(location);
					
					// The event is serialized and the file is created. If creation fails, for
					// example because the file already exists, the message is printed and no
					// transformation is generated.
					boolean success = generateScreenCombinationEventFile(eventFile, screenComboEvent, monitor);                             						
					if (!success)     
						System.out.println("screen combination .evnt file creation failed"); //$NON-NLS-1$

					else 
					try {
						// Only events with an apply action get a transformation, and its file
						// comes from the action's transformation property.
						if (StudioFunctions.hasApplyAction(event)) 
						{
							// the transformation file named by the event's apply action
							IFile transformationFile = PathFinder.getTransformationFile(project, ((ApplyAction)StudioFunctions.getAction(event, "apply")).getTransformationProperty()); //$NON-NLS-1$
							// Starts from the preview attributes, then replaces host_screen with
							// the screen loaded from the transformation capture just resolved.
							Hashtable attributes = getAttributes();
                            IFile associatedScreenCaptureTransform = StudioFunctions.getScreenCaptureFileByName(screenCaptureName, project);
                            HostScreen hostScreenTransform = StudioFunctions.getHostScreenFromFile(associatedScreenCaptureTransform);
                            attributes.put("host_screen", hostScreenTransform); //$NON-NLS-1$
                                                                                    
                            /*
                             * For table components, use a copy of the stored rendering item (or of "item" if none
                             * is stored) with overrideRecognitionBehavior set. The copy is only used to generate
                             * the transformation content.
                             */
                            if (item.getComponentClassName().equals("com.ibm.hats.transform.components.VisualTableComponent") 
                                    || item.getComponentClassName().equals("com.ibm.hats.transform.components.FieldTableComponent")) {
                                RenderingItem itemOrig = item;
                                if (attributes.containsKey("rendering item")) { //$NON-NLS-1$
                                    itemOrig = (RenderingItem)attributes.remove("rendering item"); //$NON-NLS-1$
                                }
                                RenderingItem itemTemp = (RenderingItem)itemOrig.clone();
                                itemTemp.getComponentSettings().setProperty("overrideRecognitionBehavior", "true");
                                attributes.put("rendering item", itemTemp); //$NON-NLS-1$
                            }
                            
							// The pattern chosen in the wizard turns the attribute table into the
							// text of the new file.
							String content = ((ITransformationPattern)getController().getData("TRANSFORMATION_PATTERN")).getContent(attributes); //$NON-NLS-1$
							
                            AbstractNewTransformationOperation transformationOp;
							// Plug-in projects use the RCP operation and others use the web one;
							// both receive the content and the capture to associate.
							if (StudioFunctions.isPluginProject(project)) {
								transformationOp = new NewRcpTransformationOperation(transformationFile, content, associatedScreenCaptureTransform);
							}
							else {
								transformationOp = new NewWebTransformationOperation(transformationFile, content, associatedScreenCaptureTransform);
							}
							transformationOp.run(monitor);
						}

					}
					catch (Throwable t) {
						// Transformation errors are caught apart from the outer block, so the
						// event file written above stays in place.
						t.printStackTrace();
						System.out.println("transformation creation failed"); //$NON-NLS-1$
					}                                   
				}
				catch (Exception e) {
					// Errors before or during event writing are printed, and the operation still
					// returns normally.
					e.printStackTrace();
				}
			}
		};
		return op;
	}

	/**
	 * Serializes the event to a DOM document and creates the file from its stream without forcing.
	 * It returns false on any exception, including a file that already exists.
	 */
	private boolean generateScreenCombinationEventFile(IFile eventFile, ScreenCombinationEvent event, IProgressMonitor monitor) {
		Document doc = event.toDocument();
		InputStream is = ResourceProvider.getStreamFromDocument(doc, false);
		try {
			eventFile.create(is, false, monitor);
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Returns null on failure, after printing the name and the screen's text. Callers then store a
	 * null capture file for that part.
	 */
	private IFile saveHostScreen(IProject project, String screenName, HostScreen hostScreen, IProgressMonitor monitor) {
		try {
			return StudioFunctions.saveScreenCapture(project, screenName, hostScreen, monitor);
		}
		catch (Exception e) {
			System.out.println("failed to create screen capture name="+screenName); //$NON-NLS-1$
			if (hostScreen != null) {
				System.out.println("hostScreen=\n"+HostScreen.getBlockScreenRegionString(new BlockScreenRegion(1, 1, 24, 80), hostScreen)); //$NON-NLS-1$
			}
			e.printStackTrace();    
			return null;
		}
	}
    
	/**
	 * These accessors return null until addWizardPages runs. Apart from the start page, they also
	 * stay null when it ran without a project.
	 */
	public SelectScreenRecoCriteriaPage getStartRecoPage() {
		return startRecoPage;
	}

	public SelectEndScreenRecoCriteriaPage getEndRecoPage() {
		return endRecoPage;
	}

	public SelectScreenRegionPage getRegionPage() {
		return regionPage;
	}

	public SelectScreenActionPage getActionPage() {
		return actionPage;
	}

	/**
	 * The finish button is enabled when:
	 * 1) the options, action, end recognition and navigation pages are complete and
	 * 2) a HATS project exists, if one is needed.
	 */
	public boolean canFinish() {
		// Finish is blocked outright when a project is required and none exists. needHatsProject
		// returns true in this class, so the check always runs here.
		if (needHatsProject() && !StudioFunctions.hasAnyHatsProject()) {
			return false;
		}
		boolean canFinish = true;
		// Only these four pages are consulted; the name, start recognition, region and advanced
		// pages do not affect the result.
		canFinish = optionsPage.isPageComplete() && actionPage.isPageComplete() && endRecoPage.isPageComplete() && navPage.isPageComplete();
		return canFinish;
	}
    
	/**
	 * Deferred with asyncExec so it runs later on the UI thread. A missing or null file is
	 * ignored; otherwise the file is selected in the project tree and opened through
	 * OpenFileAction.
	 */
	protected void openFile(final IFile file) {		
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {

				if (file != null && file.exists()) {
					ProjectTreeView treeView = HatsPlugin.getActiveProjectView();
					treeView.setSelection(file);
					ISelection selection = new StructuredSelection(file);            
					OpenFileAction ofa = new OpenFileAction(HatsPlugin.getActivePage());
					ofa.selectionChanged((IStructuredSelection) selection);            
					ofa.run();
	                                    
				}
			}
		});
	}
    

	/* Implementation of IPreviewAttributesProvider
	 * ---------------------------------------------------------- 
	 */

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.misc.IPreviewAttributesProvider#getAttributes()
	 */
	public Hashtable getAttributes() {
		// Builds the attribute table used both for preview and for transformation content. The
		// host screen comes from TRANSFORM_HOST_SCREEN first and falls back to the region page.
		// The rendering item comes from TRANSFORM_RENDERING_OPTIONS first and falls back to
		// optionsPage.
		Hashtable attributes = new Hashtable();
		IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
		String name = getController().getStringData("NAME_FIELD"); //$NON-NLS-1$
		// deployment_options is 0 for plug-in projects and 1 otherwise; only the 0 case adds a
		// Java variable provider below.
		int deploymentOptions = StudioFunctions.isPluginProject(project) ? 0 : 1;
		attributes.put("deployment_options", new Integer(deploymentOptions)); //$NON-NLS-1$
		HostScreen hs = null;
                hs = (HostScreen) getController().getData("TRANSFORM_HOST_SCREEN"); //$NON-NLS-1$
                if (hs == null)
                  hs = regionPage.getHostScreen();

                if (hs != null) {
            	   attributes.put("host_screen", hs); //$NON-NLS-1$
		}
		attributes.put("project", project); //$NON-NLS-1$
		if (deploymentOptions == 0) {
			attributes.put("java_var_provider", buildJavaVariableProvider()); //$NON-NLS-1$
		}
		attributes.put("bidi_settings", buildBidiSettings()); //$NON-NLS-1$
		RenderingItem renderingItem = null;
                renderingItem = (RenderingItem)getController().getData("TRANSFORM_RENDERING_OPTIONS"); //$NON-NLS-1$
                if (renderingItem == null)
                  renderingItem = optionsPage.getRenderingItem();                 	
		if (renderingItem != null) {
			// The item is changed in place, not copied, so these flags and the identifier stay on
			// the controller's stored item.
			renderingItem.setFromCombScreen(true);
			if (name != null) {
				renderingItem.setComponentIdentifier(name);
			}
          		
			renderingItem.setUseComponentElementArrayTogether(true);
			renderingItem.setUseSearchRegionForConsumedRegion(true);
			attributes.put("rendering item", renderingItem); //$NON-NLS-1$
		}
		return attributes;
	}
    
	/**
	 * Sets screenCapture from the transformation capture, and classname and package for the
	 * generated class. A capture name is set only when the TRANFORM_SCREEN_CAPTURE file exists in
	 * the controller.
	 */
	private JavaVariableProvider buildJavaVariableProvider() {
		JavaVariableProvider varProvider = new JavaVariableProvider();
		IFile file = (IFile) getController().getData("TRANFORM_SCREEN_CAPTURE"); //$NON-NLS-1$
		String screenCaptureName = null;
		if (file != null) {
			screenCaptureName = StudioFunctions.getScreenCaptureName(file);
		}
		if (screenCaptureName != null) {
			varProvider.setValue("screenCapture", screenCaptureName); //$NON-NLS-1$
		}
		ScreenRecognizeEvent event = (ScreenRecognizeEvent) getController().getData("EVENT"); //$NON-NLS-1$
		if (event != null) {
			if (StudioFunctions.hasApplyAction(event)) {
				String transformationName = ((ApplyAction) StudioFunctions.getAction(event, "apply")).getTransformationProperty(); //$NON-NLS-1$
				IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
				IFile transformationFile = PathFinder.getTransformationFile(project, transformationName);
				String classname = StudioFunctions.getClassName(transformationFile);
				IPath javaFilePath = transformationFile.getProjectRelativePath();
				IPath sourcePath = new Path(PathFinder.getSourceFolder(project));
				// The source folder's leading segments are dropped, then every segment but the
				// file name is joined with dots. Example: source folder src and file
				// src/a/b/Main.java leave a, b, Main.java, so packagelen is 2 and the package is
				// a.b.
				IPath packagePath = javaFilePath.removeFirstSegments(sourcePath.segmentCount());
				String[] segs = packagePath.segments();
				StringBuffer buf = new StringBuffer();
				if (segs != null) {
					int packagelen = segs.length - 1;                    
					for (int i = 0; i < packagelen; i++) {                        
						buf.append(segs[i]);
						if (i < packagelen - 1) {
							buf.append("."); //$NON-NLS-1$
						}
					}
				}
				String packagename = buf.toString();
				varProvider.setValue("classname", classname); //$NON-NLS-1$
				varProvider.setValue("package", packagename); //$NON-NLS-1$
			}
			else {
				// Without an apply action, or without any event, the name and package fields are
				// used directly.
				varProvider.setValue("classname", getController().getStringData("NAME_FIELD")); //$NON-NLS-1$ //$NON-NLS-2$
				varProvider.setValue("package", getController().getStringData("PACKAGE_FIELD")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else {
			varProvider.setValue("classname", getController().getStringData("NAME_FIELD")); //$NON-NLS-1$ //$NON-NLS-2$
			varProvider.setValue("package", getController().getStringData("PACKAGE_FIELD")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return varProvider;
	}
    
	/**
	 * Direction settings are added only when the region page's screen is bidirectional. Each value
	 * is stored as its integer's decimal string, and an absent value is left out.
	 */
	private Properties buildBidiSettings() {
		Properties bidiSettings = new Properties();
		HostScreen hostScreen = regionPage.getHostScreen();
		if (hostScreen != null && hostScreen.isBidi()) {
			Integer text = (Integer) getController().getData("dirText"); //$NON-NLS-1$
			Integer widget = (Integer) getController().getData("dirWidget"); //$NON-NLS-1$
			if (text != null) {
				bidiSettings.setProperty("dirText", text.toString()); //$NON-NLS-1$
			}
			if (widget != null) {
				bidiSettings.setProperty("dirWidget", widget.toString()); //$NON-NLS-1$
			}
		}
		return bidiSettings;
	}
 
 	/**
 	 * Returns three patterns in a fixed order: blank, default-rendering prefilled, then field
 	 * prefilled. The project is read from the controller when this method runs.
 	 */
 	public ITransformationPattern[] getTransformationPatterns() {
		final IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
		return new ITransformationPatternProvider() {
			public ITransformationPattern[] getTransformationPatterns() {
				ITransformationPattern blankPattern = new BlankTransformationPattern();
				blankPattern.setDescription(HatsPlugin.getString("Pattern_blank_desc_SCo")); //$NON-NLS-1$
				ITransformationPattern prefilledDefaultRenderingPattern = new DefaultRenderingPrefilledTransformationPattern(project);
				prefilledDefaultRenderingPattern.setDescription(HatsPlugin.getString("Pattern_prefill_DR_desc_SCo") + "\n\n" + HatsPlugin.getString("Pattern_addon"));  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
				ITransformationPattern prefilledFieldsPattern = new FieldPrefilledTransformationPattern();
				prefilledFieldsPattern.setDescription(HatsPlugin.getString("Pattern_prefill_field_desc_SCo")); //$NON-NLS-1$
				return new ITransformationPattern[] { blankPattern, prefilledDefaultRenderingPattern, prefilledFieldsPattern };
			}
		}.getTransformationPatterns();
	}
    
    // Returns the preferred size of the wider of the start and end screen recognition composites.
    public Point getRecoSize() {
      Point sizeStart = startRecoPage.getScreenRecoComposite().computeSize(SWT.DEFAULT, SWT.DEFAULT);
      Point sizeEnd   = endRecoPage.getScreenRecoComposite().computeSize(SWT.DEFAULT, SWT.DEFAULT);
      // On equal widths the end page's size is returned.
      if( sizeStart.x > sizeEnd.x) {
    	  return sizeStart ;
      }
      return sizeEnd ;
    }
    
    /**
     * Rewrites sd's string and block descriptors in place, and only when the host screen itself is
     * right-to-left. Every string is reversed. On Arabic screens, a space after characters 0x0633
     * to 0x0636 first becomes a zero-width space, and descriptors not set to match visually are
     * also lam-alef compressed and shaped. Other descriptor types are left unchanged.
     */
    public void processBidi(ECLScreenDesc sd, HostScreen hostScreen) {
        boolean isrtlscreen = hostScreen.isRTLScreen();
        if (isrtlscreen) {
            HODbidiShape hbs = null;
            HODbidiAttribute inAttr = null, outAttr = null;
            // The shaper and attributes are created only for Arabic screens, and only the Arabic
            // branches below use them.
            if(hostScreen.isArabic()){
                hbs = new HODbidiShape();
                inAttr =new HODbidiAttribute(16987135L, 16777232L);
                if (isrtlscreen)
                    outAttr=new HODbidiAttribute(16987135L, 77824L);
                else
                    outAttr=new HODbidiAttribute(16987135L, 12288L);
            }
        
            Vector descriptors  = sd.GetDescriptors();
            ECLScreenDescriptor dtor;
            for (int j = 0; j < descriptors.size(); j++) {
                dtor = (ECLScreenDescriptor)descriptors.elementAt(j);
                if (dtor instanceof ECLSDString) {
                    String mystr = ((ECLSDString)dtor).GetString();
                    char [] orderbuff = mystr.toCharArray();
                    // replace a space following these Arabic letters with a zero-width space
                    if(hostScreen.isArabic()){
                        int n;
                        for ( n = 0; n < orderbuff.length; n++){
                            char c = orderbuff[n];
                            if( (c >= 0x0633 && c <= 0x0636) && n+1 < orderbuff.length && orderbuff[n+1] == ' '){
                                orderbuff[n+1] = '\u200B';
                            }
                        }                
                        if (!sd.isMatchVisual()){//Prepare the string only if contents are logical.. visual strings from host
                            orderbuff = hbs.CompressLamAlef(orderbuff);
                            hbs.shape(inAttr,outAttr,orderbuff);
                        }
                    }
                // Reversal applies to every string descriptor, Arabic or not. For example, stored
                // text abc becomes cba.
                StringBuffer mybuff = new StringBuffer(new String(orderbuff));
                mybuff.reverse();
                mystr = mybuff.toString();               
                ((ECLSDString)dtor).SetString(mystr);
                                 
                }
                else if (dtor instanceof ECLSDBlock) {
                    // Block descriptors get the same treatment line by line, and the reversed
                    // array is written back with SetStrings.
                    String[] mystrings  = ((ECLSDBlock)dtor).GetStrings();
		    StringBuffer mybuff=null; 
		    for (int k=0;k<mystrings.length;k++) {
                        char [] orderbuff = mystrings[k].toCharArray();
                        // replace a space following these Arabic letters with a zero-width space
                        if(hostScreen.isArabic()){
                            int n;
                            for ( n = 0; n < orderbuff.length; n++){  
                                char c = orderbuff[n];
                                if( (c >= 0x0633 && c <= 0x0636) && n+1 < orderbuff.length && orderbuff[n+1] == ' '){
                                    orderbuff[n+1] = '\u200B';
                                }
                            }                
                            if (!sd.isMatchVisual()) {
                                orderbuff = hbs.CompressLamAlef(orderbuff);
                                hbs.shape(inAttr,outAttr,orderbuff);
                            }
                        }
                        mybuff = new StringBuffer(new String(orderbuff));
                        mybuff.reverse();
                        mystrings[k]= mybuff.toString();  
                    
		    }
                    ((ECLSDBlock)dtor).SetStrings(mystrings);
                }
            }
        }
    }
    
    /**
     * Returning true makes canFinish always require StudioFunctions.hasAnyHatsProject.
     */
    protected boolean needHatsProject() {
        return true;
    }
}
