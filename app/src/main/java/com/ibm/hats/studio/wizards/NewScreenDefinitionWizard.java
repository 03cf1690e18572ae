/*
 * Runs a four-page wizard that defines a screen-recognition event. The pages fill a shared
 * controller with the name, description, project, event, screen descriptor, screen capture and
 * transformation pattern, and the finish step reads them back from it. On finish, a workspace
 * operation rebuilds the event and may save the terminal's host screen as a new capture. It also
 * reverses descriptor strings for right-to-left bidi screens, writes the event file and, when the
 * event has an apply action, generates a transformation from the chosen pattern. Afterwards the
 * event file and any new transformation are selected and opened, and a portlet event controller
 * kept in the controller is saved on finish or undone on cancel. The wizard also acts as pattern
 * and preview-attribute provider for its pages through getAttributes, getTransformationPatterns
 * and getRecoSize.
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
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.ScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.misc.BlankTransformationPattern;
import com.ibm.hats.studio.misc.DefaultRenderingPrefilledTransformationPattern;
import com.ibm.hats.studio.misc.DefaultTransformationPatternProvider;
import com.ibm.hats.studio.misc.FieldPrefilledTransformationPattern;
import com.ibm.hats.studio.misc.IPreviewAttributesProvider;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPatternProvider;
import com.ibm.hats.studio.misc.JavaVariableProvider;
import com.ibm.hats.studio.pdext.actions.InsertComponentAction;
import com.ibm.hats.studio.perspective.preferences.PrefUtils;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.wizards.model.NewScreenEventModel;
import com.ibm.hats.studio.wizards.operations.AbstractNewTransformationOperation;
import com.ibm.hats.studio.wizards.operations.NewRcpTransformationOperation;
import com.ibm.hats.studio.wizards.operations.NewWebTransformationOperation;
import com.ibm.hats.studio.wizards.pages.AdvancedScreenActionPage;
import com.ibm.hats.studio.wizards.pages.NewScreenEventPage;
import com.ibm.hats.studio.wizards.pages.SelectScreenActionPage;
import com.ibm.hats.studio.wizards.pages.SelectScreenRecoCriteriaPage;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.PortletEventController;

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
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.w3c.dom.Document;

public class NewScreenDefinitionWizard extends AbstractDataModelWizard implements IPreviewAttributesProvider, ITransformationPatternProvider {
    public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewScreenDefinitionWizard"; // $NON-NLS-1$
    public static final String IMG_NEWSCREENDEF_WIZARD = "images/newScreenrec_wiz.gif"; //$NON-NLS-1$
    
    /**
     * Page references are null until addWizardPages runs; actionPage is read again in
     * performFinish and recoPage in getRecoSize.
     */
    private NewScreenEventPage newPage;
    private SelectScreenRecoCriteriaPage recoPage;
    private SelectScreenActionPage actionPage;
    private AdvancedScreenActionPage advPage;
    
    /**
     *  Constructor for NewScreenDefinitionWizard.
     */
    public NewScreenDefinitionWizard() {
        this(null,null);
    }
    
    /**
     * Constructor for NewScreenDefinitionWizard.
     */
    public NewScreenDefinitionWizard(IModel model, ISelection selection) {
        super(model, selection);
        setWindowTitle(HatsPlugin.getString("New_screen_cust_wiz_title")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWSCREENDEF_WIZARD));         
        // A progress monitor is needed because performFinish runs the generation operation through
        // the container with progress reporting.
        setNeedsProgressMonitor(true);        
   }
    
    /**
     * Used when no model is supplied: a selected captured-screen file node seeds the model with
     * its file, and any other selection leaves the capture null.
     */
    protected IModel getDefaultModel() {
        IFile screenCaptureFile = null;
        ITreeNode node = getSelectedNode();
        if (node instanceof CapturedScreenFileNode) 
            screenCaptureFile = ((CapturedScreenFileNode) node).getFile();
        return new NewScreenEventModel(getProject(), screenCaptureFile);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard#addWizardPages()
     */
    public void addWizardPages() {
        // Pages are added in navigation order: event details, recognition criteria, action, then
        // advanced action.
        newPage = new NewScreenEventPage();
        addPage(newPage);
        recoPage = new SelectScreenRecoCriteriaPage();
        addPage(recoPage);
        actionPage = new SelectScreenActionPage();
        addPage(actionPage);
        advPage = new AdvancedScreenActionPage();
        addPage(advPage);
    }
    
    /**
     * Creates controls for every page except the advanced action page, which is matched by its
     * localized page name. Creation stops once a page yields no control or no open projects exist.
     * For example, with zero open projects only the first page gets its control.
     */
    public void createPageControls(Composite pageContainer) {
        IWizardPage[] pages = getPages();
        boolean success = true;
        Vector projects = StudioFunctions.getAllHatsOpenedProjects();
        for (int i = 0; i < pages.length && success; i++) {
            IWizardPage page = pages[i];
            if (! page.getName().equals(HatsPlugin.getString("Adv_action_page_ID"))) {
                page.createControl(pageContainer);
                success = ( (page.getControl() == null) || (projects.size() <= 0)  ) ? false : true;
            }
        }
        getContainer().getShell().setImage(HatsPlugin.getImage("images/newScreenRec.gif")); //$NON-NLS-1$
    }
    
     /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#performCancel()
     */
    public boolean performCancel() {
        // Cancelling rolls back portlet event changes the pages made through the controller stored
        // under this key; if none is stored, nothing is undone.
        PortletEventController controller = (PortletEventController)getController().getData("JSR286_EVENT_CONTROLLER");
        if (controller != null)
            controller.undo();
        return super.performCancel();
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    public boolean performFinish() {
        try {
            IFile transformationFile = null;

            // The apply action and transformation file are resolved before the operation runs, so
            // the file can be opened after generation.
            HEvent event = (HEvent) getController().getData("EVENT");
            ApplyAction applyAction = (ApplyAction) StudioFunctions.getAction(event, "apply"); 
            IProject project = (IProject) getController().getData("PROJECT_FIELD"); 
            if (applyAction != null) {
                transformationFile = PathFinder.getTransformationFile(project, applyAction.getTransformationProperty());
                // The chosen pattern is remembered only when the event applies a transformation.
                saveDialogSettings();
            }
          
            // Runs forked and cancelable; cancelling surfaces as InterruptedException, and errors
            // thrown inside execute arrive wrapped in InvocationTargetException.
            getContainer().run(true, true, getOperation());            
        
            // The same location the operation used to create the event file is used to find,
            // select and open it.
            IPath location = (IPath) getController().getData("LOCATION_FIELD");        
            IFile eventFile = HatsPlugin.getWorkspace().getRoot().getFile(location);
            ProjectTreeView treeView = HatsPlugin.getActiveProjectView();
            treeView.setSelection(eventFile);
            
            // open the screen event file in screen event editor
            StudioFunctions.openEditor(eventFile,"com.ibm.hats.studio.editors.EventEditor"); //$NON-NLS-1$
            
            // The transformation is shown only when it exists and the action page asked for a new
            // one, so an existing transformation that was reused is not opened.
            if ((transformationFile != null) && (transformationFile.exists()) &&
                    (actionPage.isNewTransformationNeeded()) ){
                StudioFunctions.expandTransformationNode(project);
                treeView.setSelection(transformationFile);                                    
                openFile(transformationFile);
            }
            // Portlet event changes are committed only after the files were generated without an
            // exception.
            PortletEventController controller = (PortletEventController)getController().getData("JSR286_EVENT_CONTROLLER");
            if (controller != null)
                controller.save(new NullProgressMonitor());
            // Open a tip dialog
			if(StudioFunctions.isPluginProject(project))
			{
				final Shell s = getContainer().getShell();
				// Queued on the UI thread so the tip opens after the current finish handling has
				// completed.
				s.getDisplay().asyncExec(new Runnable() {
					public void run() {
						TipDialog.openTip(s, "START_RC_TR", "images/insertHostComponent.gif"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				});
			
			}
        } 
        catch (Exception e) {
            e.printStackTrace();
            // A cancelled run shows no error. Otherwise a wrapped exception is unwrapped to its
            // cause, and the cause's toString is shown when it has no message.
            if (!(e instanceof InterruptedException)) {
                Throwable t = e;
                if (e instanceof InvocationTargetException && ((InvocationTargetException) e).getTargetException() != null)
                    t = ((InvocationTargetException) e).getTargetException();
                MessageDialog.openError(getShell(), getWindowTitle(), (t.getMessage() != null) ? t.getMessage() : t.toString());
            }
            return false;
        }
        // Finish reports success only when no exception occurred; otherwise the wizard stays
        // open.
        return true;
    }
    
    /**
     * Stores the selected pattern's name under a fixed key in the plugin's dialog settings;
     * nothing is stored when no pattern is set.
     */
    private void saveDialogSettings() {
        IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
        ITransformationPattern pattern = (ITransformationPattern) getController().getData("TRANSFORMATION_PATTERN"); 
        if (pattern != null)
            settings.put("DS_PREV_SELECTED_TRANSFORMATION_PATTERN", pattern.getName()); //$NON-NLS-1$
    }
    
    private WorkspaceModifyOperation getOperation() {
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            // Runs inside a workspace modify operation, so all files created here are applied to
            // the workspace as one batched change.
            public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
    	        
                String name = getController().getStringData("NAME_FIELD"); //$NON-NLS-1$
                ScreenRecognizeEvent event = (ScreenRecognizeEvent) getController().getData("EVENT"); //$NON-NLS-1$
                ECLScreenDesc eclScreenDesc = (ECLScreenDesc) getController().getData("ECL_SCREEN_DESCRIPTOR"); //$NON-NLS-1$
                String description = getController().getStringData("DESCRIPTION_FIELD"); //$NON-NLS-1$
                
                // The default host key is read from the page-built event before that event is
                // replaced, because the constructor below does not carry it over.
                String defaultHostKey = event.getDefaultHostKey();
                // The new event keeps the action list from the pages but takes its name,
                // description and descriptor from the controller fields.
                event = new ScreenRecognizeEvent(name, description, event.getActionList(), eclScreenDesc);
                event.setDefaultHostKey(defaultHostKey);
                
                IFile associatedScreenCapture = (IFile) getController().getData("SCREEN_CAPTURE");  //$NON-NLS-1$
                IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
                boolean isUseTerminalScreen = getController().getBooleanData("USE_TERMINAL_SCREEN"); //$NON-NLS-1$
                
                HostScreen hostScreen = (HostScreen) getController().getData("HOST_SCREEN"); //$NON-NLS-1$
                Vector associatedScreens = new Vector();

                // With the terminal screen chosen, the host screen is saved as a new capture under
                // a unique name derived from the event name. The result is written back to
                // SCREEN_CAPTURE so later reads, such as the Java variable provider, see it. The
                // save yields null on failure.
                if (isUseTerminalScreen && (hostScreen != null)) {
                    IFolder screenCaptureFolder = project.getFolder(PathFinder.getCapturedScreenFolder());
                    String screenCaptureName = StudioFunctions.generateUniqueFilename(name,"hsc", screenCaptureFolder); //$NON-NLS-1$ //$NON-NLS-2$
                    associatedScreenCapture = saveHostScreen(project, screenCaptureName, hostScreen, monitor);
                    getController().setValue("SCREEN_CAPTURE", associatedScreenCapture);  //$NON-NLS-1$
                }
                else {
                    // Otherwise the host screen is loaded from the capture the user picked.
                    associatedScreenCapture = (IFile) getController().getData("SCREEN_CAPTURE");  //$NON-NLS-1$
                    hostScreen = StudioFunctions.getHostScreenFromFile(associatedScreenCapture);
                }

                // visual matching on BIDI flip
                if (hostScreen != null){
    		    // Bidi screens are matched visually rather than in logical order.
    		    if (hostScreen.isBidi()){
                       eclScreenDesc.setMatchVisual(true);
                    }
                }
                //add original screen capture 
                if (associatedScreenCapture != null){
                    // Associated screens hold the capture name without its extension; the list
                    // stays empty when there is no capture.
                    String nameNoExt = StudioFunctions.getScreenCaptureName(associatedScreenCapture);
                    associatedScreens.add(nameNoExt);
                }
                event.setAssociatedScreens(associatedScreens);
                
                // Second attempt to load the host screen from the stored capture when it is still
                // null.
                if (hostScreen == null) 
                    hostScreen = StudioFunctions.getHostScreenFromFile((IFile)getController().getData("SCREEN_CAPTURE")); //$NON-NLS-1$
                if(hostScreen != null) {
                    if (hostScreen.isBidi()){
                        // Reuses the bidi services attached to the host screen, or creates new
                        // ones for it when none are attached.
                        HatsBIDIServices hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
                        if (hatsBidi == null){
                            hatsBidi = new HatsBIDIServices(hostScreen);
                        }
                        event.setRTLScreen(hatsBidi.isRTLScreen());
                        
                    
                        if (hatsBidi.isRTLScreen()){
                            boolean isrtlscreen = hatsBidi.isRTLScreen();
                            if (isrtlscreen){
                                HODbidiShape hbs = null;
                                HODbidiAttribute inAttr = null;
                                HODbidiAttribute outAttr = null;
                                if (hatsBidi.isArabicScreen()) {
                                    hbs = new HODbidiShape();
                                    inAttr = new HODbidiAttribute(16987135L, 16777232L);
                    				if (isrtlscreen)
                                           outAttr = new HODbidiAttribute(16987135L, 77824L);
                                    else
                                           outAttr = new HODbidiAttribute(16987135L, 12288L);
                                }
                                // For right-to-left screens, every string and block descriptor
                                // text is reversed in place. For example, "ABC" is stored as
                                // "CBA".
                                Vector descriptors = eclScreenDesc.GetDescriptors();

                                for (int j = 0; j < descriptors.size(); j++){
                                    ECLScreenDescriptor dtor = (ECLScreenDescriptor)descriptors.elementAt(j);
                                    if (dtor instanceof ECLSDString){
                                        String mystr = ((ECLSDString)dtor).GetString();
                                        char[] orderbuff = mystr.toCharArray();
                                        // A blank right after a character in the range 0x633 to
                                        // 0x636 is replaced before reversing, and the bounds check
                                        // skips the last character. For example, the chars [0x634,
                                        // ' ', 'x'] become [0x634, 0x200B, 'x'], then ['x',
                                        // 0x200B, 0x634].
                                        if (hatsBidi.isArabicScreen()) {
                                            // zero width space after these letters instead of a blank
                                 		for (int n = 0; n < orderbuff.length; n++) {
                                                if ( (orderbuff[n] >= 0x633) && (orderbuff[n] <= 0x636)) {
                                                    if ( (n + 1) < orderbuff.length) {
                                                        if (orderbuff[n + 1] == ' ') {
                                                            orderbuff[n + 1] = 0x200B;
                                                        }
                                                    }
                                                }
                                            }
                                        }  

                                        StringBuffer mybuff = new StringBuffer(new String(orderbuff));
                                        mybuff.reverse();

                                        mystr = mybuff.toString();
                                        ((ECLSDString)dtor).SetString(mystr);

                                    }

                                    // Block descriptors get the same treatment row by row; the
                                    // edited array is written back with SetStrings.
                                    if (dtor instanceof ECLSDBlock){
                                        String[] mystrings = ((ECLSDBlock)dtor).GetStrings();

                                        StringBuffer mybuff = null;

                                        for (int k = 0; k < mystrings.length; k++){
                                            char[] orderbuff = mystrings[k].toCharArray();
                                            

                                            if (hatsBidi.isArabicScreen()){
                                              // zero width space after these letters instead of a blank
                                              for(int n = 0; n < orderbuff.length; n++){
                                                 if ((orderbuff[n] >= 0x633) && (orderbuff[n] <= 0x636)){
                                                    if ((n+1) < orderbuff.length){
                                                        if (orderbuff[n+1] == ' '){
                                                        orderbuff[n+1] = 0x200B;}
                                                    }
                                                 }
                                              }                                             
                                            }

                                            mybuff = new StringBuffer(new String(orderbuff));
                                            mybuff.reverse();
                                            mystrings[k] = mybuff.toString();
                                        }  
                                        ((ECLSDBlock)dtor).SetStrings(mystrings);  

                                    }
                                }
                            }
                        }
                    }
                }

                // The file is created without force, so creation fails if a file already exists at
                // the location from the first page.
                IPath location = (IPath) getController().getData("LOCATION_FIELD");      //$NON-NLS-1$  
                IFile eventFile = HatsPlugin.getWorkspace().getRoot().getFile(location);
                generateScreenEventFile(eventFile, event, monitor);

                // A transformation is generated only when the rebuilt event contains an apply
                // action.
                if (StudioFunctions.hasApplyAction(event)) {
                    IFile transformationFile = PathFinder.getTransformationFile(project, ((ApplyAction) StudioFunctions.getAction(event, "apply")).getTransformationProperty());     //$NON-NLS-1$   
                    // The host_screen entry from getAttributes is overwritten with the screen used
                    // above, which may be the one just loaded from a capture.
                    Hashtable attributes = getAttributes();
                    //pass along the host screen object that was used in the calculation
                    attributes.put("host_screen", hostScreen);      
                    // The alignment attribute is passed only when the controller holds one.
                    String componentsAlignment = getController().getStringData("componentsAlignment");
                    if (componentsAlignment != null) {
                        attributes.put("componentsAlignment", componentsAlignment);
                    }
                    // Assumes a pattern was selected; its content is rendered from the attributes
                    // built here.
                    String content = ((ITransformationPattern)getController().getData("TRANSFORMATION_PATTERN")).getContent(attributes);     //$NON-NLS-1$   
                    AbstractNewTransformationOperation op;
                    // Plugin projects get the RCP operation and all other projects the web
                    // operation; both receive the associated capture.
                    if (StudioFunctions.isPluginProject(project))
                        op = new NewRcpTransformationOperation(transformationFile, content, associatedScreenCapture);
                    else
                        op = new NewWebTransformationOperation(transformationFile, content, associatedScreenCapture);
                    op.run(monitor);
                }
           }
        };
        return op;
    }
    
    /**
     * Serializes the event to a DOM document and then to a stream, and creates the file without
     * force. Any exception makes it return false.
     */
    private boolean generateScreenEventFile(IFile eventFile, ScreenRecognizeEvent event, IProgressMonitor monitor) {
        Document doc = event.toDocument();
        InputStream is = ResourceProvider.getStreamFromDocument(doc, false);
        try {
            eventFile.create(is, false, monitor);
            return true;
        }
        catch (Exception e) {
            return false;
        }        
    }   
    
    /**
     * Any exception during the save yields null, which callers store as the capture.
     */
    private IFile saveHostScreen(IProject project, String screenName, HostScreen hostScreen, IProgressMonitor monitor) {
        try {
            return StudioFunctions.saveScreenCapture(project, screenName, hostScreen, monitor);
        }
        catch (Exception e) {
            return null;
        }
    }

    public SelectScreenRecoCriteriaPage getRecoPage() {
        return recoPage;
    }
    
    public SelectScreenActionPage getActionPage() {
        return actionPage;
    }
    
    protected void openFile(final IFile file) {
        // Runs later on the UI thread, so existence is checked again at that time. The file opens
        // in the default editor for the active page, and a blank pattern then launches the
        // insert-component wizard.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                if (file != null && file.exists()) {
                    ISelection selection = new StructuredSelection(file);
                    OpenFileAction ofa = new OpenFileAction(HatsPlugin.getActivePage());
                    ofa.selectionChanged((IStructuredSelection) selection);
                    ofa.run();
                    ITransformationPattern pattern = (ITransformationPattern) getController().getData("TRANSFORMATION_PATTERN");
                    if (pattern != null){
                        if(pattern instanceof BlankTransformationPattern) {
                            openInsertHostComponentWizard();
                        }
                    }                    
                }
            }
        });
    }
    
    private void openInsertHostComponentWizard() {
        InsertComponentAction action = new InsertComponentAction();
        // Free layout is used when the free-layout preference is on and the project is not mobile,
        // or when it is mobile and the mobile free-layout preference is off. For example, a mobile
        // project with both preferences on gets no free layout.
        if ((PrefUtils.getFLTOptionPreference() && !J2eeUtils.isHatsMobileProject(getProject())) || (PrefUtils.getFLTOptionPreference() && J2eeUtils.isHatsMobileProject(getProject()) && !PrefUtils.getFLTMobileOptionPreference())) {
            action.setFreeLayoutMode(true);
        }
        action.setMenuLaunch(false);
        action.run();        
    }
    
    /**
     * Builds the attribute table passed to pattern content generation and previews, from the
     * project, host screen and bidi choices in the controller.
     */
    public Hashtable getAttributes() {
        Hashtable attributes = new Hashtable();
        
        IProject project = (IProject) getController().getData("PROJECT_FIELD");
        
        // 0 = plugin deployment, 1 = web deployment
        int deploymentOptions = StudioFunctions.isPluginProject(project)?
                0:
                1;
        attributes.put("deployment_options", new Integer(deploymentOptions));
        attributes.put("host_screen", getHostScreen());
        attributes.put("project", project);
        // The Java variable provider is added only for plugin deployment.
        if (deploymentOptions == 0)
            attributes.put("java_var_provider", buildJavaVariableProvider());
        attributes.put("bidi_settings", buildBidiSettings());
        
        return attributes;
    }
    
    private JavaVariableProvider buildJavaVariableProvider() {
        ScreenRecognizeEvent event = (ScreenRecognizeEvent) getController().getData("EVENT");
        // The transformation name is split at its last dot. For example, "a.b.Main" gives package
        // "a.b" and class "Main", and a name with no dot gives an empty package.
        String fullyQualifiedName = ((ApplyAction)StudioFunctions.getAction(event, "apply")).getTransformationProperty();
        String packagename, classname;
        int index = fullyQualifiedName.lastIndexOf('.');
        if (index == -1) {
            packagename = ""; //$NON-NLS-1$
            classname = fullyQualifiedName;
        }
        else {
            packagename = fullyQualifiedName.substring(0, index);
            classname = fullyQualifiedName.substring(index+1);
        }
        JavaVariableProvider varProvider = new JavaVariableProvider();
        String screenCaptureName = StudioFunctions.getScreenCaptureName( (IFile) getController().getData("SCREEN_CAPTURE"));
        // The screenCapture variable is set only when a capture name is available.
        if (screenCaptureName != null)
            varProvider.setValue("screenCapture", screenCaptureName);
        varProvider.setValue("classname", classname);
        varProvider.setValue("package", packagename);
        return varProvider;
    }
    
    /**
     * Returns empty settings unless the screen is bidi and the pattern is one of the two prefilled
     * types.
     */
    private Properties buildBidiSettings() {
    	Properties bidiSettings = new Properties();
    	
        HostScreen hs  = getHostScreen();
        if (hs != null && hs.isBidi()){
        	ITransformationPattern pattern = (ITransformationPattern) getController().getData("TRANSFORMATION_PATTERN");
        	pattern.getProperties();
	        if (pattern instanceof DefaultRenderingPrefilledTransformationPattern ||
	        		pattern instanceof FieldPrefilledTransformationPattern){
        		Integer text = (Integer)getController().getData("dirText");
        		Integer widget = (Integer)getController().getData("dirWidget");
        		// Text and widget directions are copied as strings only when the pages stored
        		// them.
        		if (text != null){
        			bidiSettings.setProperty("dirText", text.toString());
        		}
        		if (widget != null){
        			bidiSettings.setProperty("dirWidget", widget.toString());
        		}
        	}
        }
        return bidiSettings;
    }
    
    /**
     * The terminal screen flag decides the source: the live host screen from the controller, or
     * the screen for the selected capture from the resource cache.
     */
    private HostScreen getHostScreen() {
        boolean useTerminalScreen = getController().getBooleanData("USE_TERMINAL_SCREEN");
        if (useTerminalScreen) 
            return (HostScreen) getController().getData("HOST_SCREEN");        
        else {
            IFile screenCapture = (IFile) getController().getData("SCREEN_CAPTURE");  
            return HatsResourceCache.getHostScreen(screenCapture);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.hats.studio.misc.ITransformationPatternProvider#getTransformationPatterns()
     */
    public ITransformationPattern[] getTransformationPatterns() {
        // The available patterns depend on the project selected on the first page.
        IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
        return new DefaultTransformationPatternProvider(project).getTransformationPatterns();
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.misc.IPreviewAttributesProvider#getRecoSize()
     */
    public Point getRecoSize() {
        //compute the preferred size of the composite's current contents
        Point size = recoPage.getScreenRecoComposite().computeSize(SWT.DEFAULT,SWT.DEFAULT);
        return size;
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard#needHatsProject()
     */
    protected boolean needHatsProject() {
        // The wizard requires a project of this kind to be present.
        return true;
    }
}
