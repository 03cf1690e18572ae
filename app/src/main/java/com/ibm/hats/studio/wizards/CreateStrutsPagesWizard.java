package com.ibm.hats.studio.wizards;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.codegen.CodeGenManager;
import com.ibm.hats.studio.codegen.FileOutput;
import com.ibm.hats.studio.codegen.InputStreamTemplate;
import com.ibm.hats.studio.codegen.MIO;
import com.ibm.hats.studio.codegen.WiggerInput;
import com.ibm.hats.studio.codegen.WiggerMacroObject;
import com.ibm.hats.studio.codegen.WiggerMerger;
import com.ibm.hats.studio.melvoVio.HtmlGeneratedUtil;
import com.ibm.hats.studio.melvoVio.IOPropDefinedInfo;
import com.ibm.hats.studio.melvoVio.IOUtil;
import com.ibm.hats.studio.misc.StrutsForwardMapping;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.wizards.pages.CreateStrutsJspPage;
import com.ibm.hats.studio.wizards.pages.DefineIOInputPropPage;
import com.ibm.hats.studio.wizards.pages.DefineIOOutputPropPage;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.NewHatsProjectOperation;
import com.ibm.hats.wtp.operations.AddStrutsPortletDataModelProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;

/**
 * Struts mode1 page Wizard allows users to generate the input and output page
 */
public class CreateStrutsPagesWizard extends Wizard implements StudioConstants {

    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    // class name
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.CreateStrutsPagesWizard"; //$NON-NLS-1$

    // Struts tag lib
    public static final String strutsTagLib = "<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"html\" %>"; //$NON-NLS-1$

    // package name
    private static final String actionPackageName = "Struts.Actions"; //$NON-NLS-1$

    private static final String formPackageName = "Struts.ActionForms"; //$NON-NLS-1$

    // Wizard banner image
    public static final String IMG_NEWMOD2_WIZARD = "images/model2pg_wiz.gif"; //$NON-NLS-1$

    // store all basic information for web site
    CreateStrutsJspPage page1;

    DefineIOInputPropPage page2;

    DefineIOOutputPropPage page3;

    // store all input property info
    Vector ioInputPropInfo;

    // store all output property info
    Vector ioOutputPropInfo;

    String beanName;

    String packageName;

    String poolName;

    IProject project;

    String defaultTemplate;

    boolean promptForInputPage;

    boolean promptForOutputPage;
    
    boolean isEditorOpen = false;

    /**
     * Constructor
     */
    public CreateStrutsPagesWizard() {
        super();
        setWindowTitle(HatsPlugin.getString("Create_struts_pages_title")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(this.IMG_NEWMOD2_WIZARD));
        ioInputPropInfo = new Vector();
        ioOutputPropInfo = new Vector();
        promptForInputPage = true;
        promptForOutputPage = true;
    }

    /**
     * Init
     * 
     * Initializes this wizard using the passed workbench and object selection. This method is
     * called after the no argument constructor and before other methods are called
     * 
     * @param workbench
     *            the current workbench
     * @param selection
     *            the current object selection
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        if (selection == null) {
            return;
        }
        // the selection has to be six parts --
        // input and output prop info vectors, beanName, packageName and poolName strings and project
        List data = selection.toList();
        ioInputPropInfo = (Vector) data.get(0);
        ioOutputPropInfo = (Vector) data.get(1);
        beanName = (String) data.get(2);
        packageName = (String) data.get(3);
        poolName = (String) data.get(4);
        project = (IProject) data.get(5);
        defaultTemplate = StudioFunctions.getDefaultTemplateName(project);

        // Needing to prompt for io page or not
        if (ioInputPropInfo.isEmpty()) {
            promptForInputPage = false;
        }

        if (ioOutputPropInfo.isEmpty()) {
            promptForOutputPage = false;
        }
    }

    /**
     * addPages
     * 
     * The wizard creates its pages and invokes this method after it invokes its init code
     */
    public void addPages() {
        page1 = new CreateStrutsJspPage();
        page2 = new DefineIOInputPropPage();
        page3 = new DefineIOOutputPropPage();

        // addPages relies on init having set the prompt flags; pages not added are still
        // constructed but never shown.
        addPage(page1);
        if (isPromptForInputPageNeeded())
            addPage(page2);

        if (isPromptForOutputPageNeeded())
            addPage(page3);

    }

    /**
     * It is very important for a project that uses a wizard to provide information about whether
     * or not it wants a progress monitor to be passed to its perform finish method, or if it wants
     * to perform control on its own
     */
    public boolean needsProgressMonitor() {
        return true;
    }

    /**
     * Get the previous page of the specified page
     * 
     * @param page
     *            the specified page
     * @return the previous page of the specified page
     */
    public IWizardPage getPreviousPage(IWizardPage page) {
        return super.getPreviousPage(page);
    }

    /**
     * Get the next page of the specified page
     * 
     * @param page
     *            the specified page
     * @return the next page of the specified page
     */
    public IWizardPage getNextPage(IWizardPage page) {
        return super.getNextPage(page);
    }

    /**
     * Performs any actions appropriate in response to the user having pressed the Finish button.
     */
    public boolean performFinish() {
        final String inputFilename = page1.getInputFilename();
        final String outputFilename = page1.getOutputFilename();
        final IFolder destinationFolder = page1.getDestinationFolder();
        final int options = page1.getFileGeneratedOption();

        final IFile inputFile = destinationFolder.getFile(inputFilename);
        final IFile outputFile = destinationFolder.getFile(outputFilename);
        final String inputFilePath = IOUtil.getRelPath2WebContent(inputFile);
        final String outputFilePath = IOUtil.getRelPath2WebContent(outputFile);

        // Get the selected input properties info and
        // get the input properties info from
        // the data page if needed
        final IOPropDefinedInfo[] inputInfo;
        if (promptForInputPage)
            inputInfo = page2.getPropInfo();
        else
            inputInfo = new IOPropDefinedInfo[0];

        // Get the selected output properties info and the
        // output properties info from the
        // data page if needed
        final IOPropDefinedInfo[] outputInfo;

        if (promptForOutputPage)
            outputInfo = page3.getPropInfo();
        else
            outputInfo = new IOPropDefinedInfo[0];

        // Runs inside a workspace operation; the monitor has four units, one each for the facet
        // install, support files, input page and output page. updateConfigFile gets the parent
        // monitor directly.
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) {
                monitor.beginTask("", 4); //$NON-NLS-1$
                try {
                    if (StudioFunctions.isPortletProject(project)) {
                        // portal project
                        IDataModel dataModel = DataModelFactory.createDataModel(new AddStrutsPortletDataModelProvider());
                        dataModel.setProperty("IProjectDataModelProperties.project", project);
                        String runtimeId = J2eeUtils.getRuntimeId(project);
                        dataModel.setProperty("IAddStrutsPortletDataModelProperties.targetServer", runtimeId);
                        J2eeUtils.runOperation(dataModel, monitor);
                    } else {
                        NewHatsProjectOperation.installStrutsFacet(project, new SubProgressMonitor(monitor, 1));
                    }
                } catch (Exception e) {
                }
                // create the generated input and output pages
                createSupportFiles(inputFilePath, outputFilePath, inputInfo, new SubProgressMonitor(monitor, 1));
                createInputPage(inputFile, inputInfo, inputFilePath, options, new SubProgressMonitor(monitor,
                        1));
                createOutputPage(outputFile, outputInfo, outputFilePath, options, new SubProgressMonitor(
                        monitor, 1));
                updateConfigFile(inputFilePath, outputFilePath, monitor);
            }
        };
        try {
        	// Validation is suspended during generation so the partly written files are not
        	// validated; if run throws, the resume call is skipped and validation stays suspended
        	// for the project.
        	ValidatorManager.getManager().suspendValidation(project, true);
            // Forks the operation and makes it not cancelable.
            getContainer().run(true, false, op);
        	ValidatorManager.getManager().suspendValidation(project, false);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Open the web diagram and select the input page, or the output page if there is no input page.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                try {
                    openWebDiagram(null);
                    ProjectTreeView viewer = HatsPlugin.getActiveProjectView();
                    if (inputFile.exists())
                        viewer.setSelection(inputFile);
                    else if (outputFile.exists())
                        viewer.setSelection(outputFile);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return true;

    }

    /**
     * Smart create input page given inputInfo array
     * 
     * @param monitor
     *            IProgressMonitor
     */
    private void createInputPage(IFile inputFile, IOPropDefinedInfo[] inputInfo, String inputFilePath,
            int options, IProgressMonitor monitor) {
        try {
            // Use the legacy Struts taglib unless the project's Struts version starts with 1.3
            boolean legacyTaglib = true;
            if (!StudioFunctions.isPortletProject(project)) {
                String version = J2eeUtils.getModuleVersion(project, "web.struts");
                if (version.startsWith("1.3"))
                    legacyTaglib = false;
            }
            StringBuffer sbuf;
            // url will be <projectname>/<bean>Action.do
            String doActionUri = project.getName() + "/" + beanName + "Action.do";
            sbuf = new StringBuffer(HtmlGeneratedUtil.createStrutsInputPageHeader(
                    IOUtil.getTemplateRelativePath(inputFilePath) + defaultTemplate, legacyTaglib));
            sbuf.append(HtmlGeneratedUtil.generateStrutsInputControls(inputInfo, doActionUri));
            sbuf.append(HtmlGeneratedUtil.createJspFooter());
            // FILE_APPEND adds only the generated controls to an existing file; FILE_OVERWRITE
            // replaces it with the full page; any other option leaves an existing file untouched.
            // A missing file is always created in full.
            if (inputFile.exists()) {
                if (options == IOUtil.FILE_APPEND) {
                    // Append only the controls; the existing page keeps its own header
                    String content = new String(HtmlGeneratedUtil.generateStrutsInputControls(
                            inputInfo, doActionUri));
                    appendFileContent(content, inputFile, true, monitor);
                }
                else if (options == IOUtil.FILE_OVERWRITE)
                    setFileContent(sbuf.toString(), inputFile, monitor);
            }
            else
                createFile(sbuf.toString(), inputFile, monitor);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Smart create output page given properties
     * 
     * @param monitor
     *            IProgressMonitor
     */
    private void createOutputPage(IFile outputFile, IOPropDefinedInfo[] outputInfo, String outputFilePath,
            int options, IProgressMonitor monitor) {
        try {
            StringBuffer sbuf = new StringBuffer(HtmlGeneratedUtil.createJspHeader(IOUtil
                    .getTemplateRelativePath(outputFilePath)
                    + defaultTemplate));
            sbuf.append(HtmlGeneratedUtil.createJspUseBean(beanName, packageName));
            sbuf.append(HtmlGeneratedUtil.generateOutputControls(outputInfo, beanName));
            sbuf.append(HtmlGeneratedUtil.createJspFooter());

            if (outputFile.exists()) {
                if (options == IOUtil.FILE_APPEND) {
                    StringBuffer abuf = new StringBuffer(HtmlGeneratedUtil.createJspUseBean(beanName,
                            packageName));
                    abuf.append(HtmlGeneratedUtil.generateOutputControls(outputInfo, beanName));
                    // Passes false so no Struts taglib is inserted; the output page uses a bean
                    // and plain output controls.
                    appendFileContent(abuf.toString(), outputFile, false, monitor);
                }
                else if (options == IOUtil.FILE_OVERWRITE)
                    setFileContent(sbuf.toString(), outputFile, monitor);
            }
            else
                createFile(sbuf.toString(), outputFile, monitor);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create the ActionForm, Action and WebDiagram, no matter which option users choose
     * 
     * @param inputFileName
     *            String input page name
     * @param outputFileName
     *            String output page name
     * @param inputInfo
     *            IOPropDefinedInfo[]
     * @param monitor
     *            IProgressMonitor
     */
    private void createSupportFiles(String inputFileName, String outputFileName, IOPropDefinedInfo[] inputInfo,
            IProgressMonitor monitor) {

        Vector mios = new Vector();
        // create the entries in the MIO vector
        // Action
        String installDir = HatsPlugin.getInstallLocalDir();
        String templateFile = installDir + File.separator + "predefined" + File.separator
                + "strutsTemplates" + File.separator + "StrutsAction.Default";
        InputStreamTemplate template = new InputStreamTemplate(templateFile);

        // Action and form sources go under the source folder by package path; example: bean "Acct"
        // gives ".../Struts/Actions/AcctAction.java".
        String outputFile = PathFinder.getSourceFolder(project) + "/" + actionPackageName.replace('.', '/')
                + "/" + beanName + "Action.java";
        FileOutput output = new FileOutput(project, outputFile);
        mios.add(new MIO(template, output));

        // ActionForm
        templateFile = installDir + File.separator + "predefined" + File.separator + "strutsTemplates"
                + File.separator + "StrutsActionForm.Default";
        template = new InputStreamTemplate(templateFile);
        outputFile = PathFinder.getSourceFolder(project) + "/" + formPackageName.replace('.', '/') + "/"
                + beanName + "ActionForm.java";
        output = new FileOutput(project, outputFile);
        mios.add(new MIO(template, output));

        // Web Diagram
        templateFile = installDir + File.separator + "predefined" + File.separator + "strutsTemplates"
                + File.separator + "WebDiagram.Default";
        template = new InputStreamTemplate(templateFile);
        outputFile = PathFinder.getStrutsFolder() + "/" + beanName + ".gph";
        output = new FileOutput(project, outputFile);
        mios.add(new MIO(template, output));

        // create a vector to store structs code generation vars

        // %Global
        Vector macroNames = new Vector();
        WiggerMacroObject globalMacro = new WiggerMacroObject("%Global");
        globalMacro.addParam(beanName);
        globalMacro.addParam(actionPackageName);
        globalMacro.addParam(formPackageName);
        globalMacro.addParam(packageName);
        globalMacro.addParam(poolName);
        macroNames.add(globalMacro);

        // %bean_input
        for (int i = 0; i < inputInfo.length; i++) {
            WiggerMacroObject macroObj = new WiggerMacroObject("%Bean_Input");
            String name = inputInfo[i].propName;
            // Capitalises the first letter for the accessor name, e.g. "userId" gives "UserId"; an
            // empty property name would throw here.
            String methodName = name.substring(0, 1).toUpperCase() + name.substring(1, name.length());
            macroObj.addParam(name);
            macroObj.addParam(methodName);
            macroNames.add(macroObj);
        }

        // web diagram global
        WiggerMacroObject wdObj = new WiggerMacroObject("%Web_Diagram_Global");
        // add input page name, action name, output page name, bean name, package
        // name, form name
        wdObj.addParam(inputFileName);
        wdObj.addParam("/" + project.getName() + "/" + beanName + "Action");
        wdObj.addParam(outputFileName);
        wdObj.addParam(beanName);
        wdObj.addParam(packageName);
        // This form name must match the one in updateConfigFile, "<project>_<bean>ActionForm", or
        // the diagram and config disagree.
        wdObj.addParam(project.getName() + "_" + beanName + "ActionForm");
        macroNames.add(wdObj);

        WiggerInput sharedInput = new WiggerInput(macroNames);
        CodeGenManager cgMan = new CodeGenManager(getShell());
        cgMan.setMerger(new WiggerMerger(mios, sharedInput));
        // Codegen gets 80 units of a one-unit sub-monitor slice, so its progress is scaled into
        // that slice.
        cgMan.run(new SubProgressMonitor(monitor, 80));
    }

    /**
     * Update the configuration file for the new input page, new action, form bean and output page
     * 
     * @param monitor
     *            IProgressMonitor
     */
    private void updateConfigFile(String inputFileName, String outputFileName, IProgressMonitor monitor) {
        // Names built here must stay in step with createSupportFiles and the generated Action and
        // ActionForm classes.
        String formName = project.getName() + "_" + beanName + "ActionForm";
        String formType = formPackageName + "." + beanName + "ActionForm";
        String actionPath = "/" + project.getName() + "/" + beanName + "Action";
        String actionType = actionPackageName + "." + beanName + "Action";
        Vector actionForwards = new Vector();
        actionForwards.add(new StrutsForwardMapping("output", outputFileName));
        actionForwards.add(new StrutsForwardMapping("error", "BasicIOErrorPage.jsp"));
        IFile f = project.getFile(new Path(PathFinder.getWebInfFolder() + "/" + "struts-config.xml"));
        // Without an existing struts-config.xml nothing is registered; entries are added each
        // time, so running twice for the same bean gives duplicates.
        if (f != null && f.exists()) {
            StrutsArtifactEdit strutsArtifactEdit = null;
            try {
                // Update form bean
                strutsArtifactEdit = StrutsArtifactEdit.getStrutsArtifactEditForWrite(f);
                StrutsConfig strutsConfig = strutsArtifactEdit.getStrutsConfig();
                FormBean formBean = StrutsconfigFactory.eINSTANCE.createFormBean();
                formBean.setName(formName);
                formBean.setType(formType);
                strutsConfig.getFormBeans().add(formBean);

                // Forwards
                Forward outputForward = StrutsconfigFactory.eINSTANCE.createForward();
                outputForward.setName("output");
                outputForward.setPath(outputFileName);
                Forward errorForward = StrutsconfigFactory.eINSTANCE.createForward();
                errorForward.setName("error");
                errorForward.setPath("BasicIOErrorPage.jsp");

                // ActionMapping
                ActionMapping actionMapping = StrutsconfigFactory.eINSTANCE.createActionMapping();
                actionMapping.setInput(inputFileName);
                actionMapping.setName(formName);
                actionMapping.setPath(actionPath);
                actionMapping.setType(actionType);
                // link up the Forwards
                actionMapping.getForwards().add(outputForward);
                actionMapping.getForwards().add(errorForward);
                strutsConfig.getActionMappings().add(actionMapping);

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                // Saves whatever was added before any failure, then always releases the edit
                // model.
                if (strutsArtifactEdit != null) {
                    strutsArtifactEdit.saveIfNecessary(monitor);
                    strutsArtifactEdit.dispose();
                }
            }
        }
    }

    /**
     * Open the project web diagram
     */
    private boolean openWebDiagram(IProgressMonitor monitor) {
        // Same path as the diagram written in createSupportFiles.
        IFile file = project.getFile(PathFinder.getStrutsFolder() + "/" + beanName + ".gph");
        StudioFunctions.openEditor(file);
        // return success always
        return true;
    }

    /**
     * Inserts content before the first closing body or html tag of an existing JSP and, when asked
     * and not already present, adds the Struts taglib directive before the head end or body start.
     * Throws NullPointerException when the file cannot be parsed as JSP.
     */
    private void appendFileContent(String content, IFile file, boolean insertStrutsTagLib,
            IProgressMonitor monitor) throws NullPointerException, CoreException {
        monitor.worked(20);
        IStructuredDocument doc = PreviewUtilities.parseJSPFile(file);
        // bail if doc is null
        if (doc == null)
            throw new NullPointerException("Invalid JSP file");

        boolean foundStrutsTagLib = false;
        int insertStrutsTagLibIndex = -1;
        int insertContentIndex = -1;
        IStructuredDocumentRegion reg = doc.getFirstStructuredDocumentRegion();
        while (reg != null) {
            if (reg.getType().equals("XML_TAG_NAME")) {
                String tagName = reg.getFullText().toLowerCase();
                // Only the first head-end or body-start region sets the tag-lib offset; later ones
                // are ignored because the index is no longer -1.
                if (tagName.equals("</head>") && (insertStrutsTagLibIndex == -1))
                    insertStrutsTagLibIndex = reg.getStart();
                else if (tagName.equals("<body>") && (insertStrutsTagLibIndex == -1))
                    insertStrutsTagLibIndex = reg.getStart();
                else if (tagName.equals("</body>")) {
                    // set our new content start
                    insertContentIndex = reg.getStart();
                    break;
                }
                else if (tagName.equals("</html>")) {
                    // set our new content start
                    insertContentIndex = reg.getStart();
                    break;
                }
            }
            else if (foundStrutsTagLib == false && reg.getType().equals("JSP_DIRECTIVE_NAME")) {
                // Matches only the exact directive text in strutsTagLib, so an equivalent
                // directive written with different spacing or quoting is not recognised and a
                // second one is added.
                if (reg.getFullText().indexOf(strutsTagLib) != -1)
                    foundStrutsTagLib = true;
            }
            reg = reg.getNext();
        }
        monitor.worked(20);

        // unable to find the closing tags, so append the content at the end of the
        // document
        if (insertContentIndex == -1)
            insertContentIndex = doc.getLength();
        if (insertStrutsTagLibIndex == -1)
            // no head or body tag, so insert the tag lib at the start of the document
            insertStrutsTagLibIndex = 1;

        try {
            // The document is edited on the UI thread later (asyncExec), so the insert runs before
            // the tag-lib insert only because both are queued in order; the content index is
            // larger, so inserting it first keeps the smaller tag-lib offset valid. The tag-lib
            // offset is shifted down by one before use.
            getShell().getDisplay().asyncExec(new AppendToDocRunnable(doc, content, insertContentIndex));
            if (insertStrutsTagLib && !foundStrutsTagLib) {
                getShell().getDisplay().asyncExec(
                        new AppendToDocRunnable(doc, "\n" + strutsTagLib, insertStrutsTagLibIndex - 1));
            }
            checkForEditorOpened(file);
            if (!isEditorOpen) {
                // Writes doc.getText() from this thread, while the two inserts are only queued
                // with asyncExec, so the saved text can come before they run; when an editor is
                // open the file is not written here at all.
                setFileContent(doc.getText(), file, monitor);
            }
            monitor.done();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void checkForEditorOpened(final IFile file){
        // syncExec because the workbench page must be read on the UI thread, and isEditorOpen has
        // to be set before appendFileContent reads it on return.
        getShell().getDisplay().syncExec(new Runnable() {
            public void run() {
                IEditorPart editor = null;
                IWorkbenchWindow window = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
                if (window != null && window.getActivePage() != null){
                    editor = window.getActivePage().findEditor(new FileEditorInput(file));
                }
                if (editor == null){
                    isEditorOpen = false;
                }else{
                    isEditorOpen = true;
                }
            } 
        });
    }

    private class AppendToDocRunnable implements Runnable {

        IStructuredDocument doc;

        String content;

        int index;

        public AppendToDocRunnable(IStructuredDocument doc, String content, int index) {
            this.doc = doc;
            this.content = content;
            this.index = index;
        }

        public void run() {
            try {
            	doc.replace(index, 0, content);
            }
            catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set file content
     * 
     * @param content
     *            new contents of the file
     * @param file
     *            file whose contents will be replaced
     * @param monitor
     *            progress monitor in which status is updated
     * @throws CoreException
     *             thrown if the file contents cannot be set
     */
    private void setFileContent(String content, IFile file, IProgressMonitor monitor) throws CoreException {
        try {
            // UTF-8 always exists in Java, so the fallback to platform encoding is not expected to
            // run.
            file.setContents(new ByteArrayInputStream(content.getBytes("UTF-8")), true, false, monitor);
        }
        catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            // fall back to the platform default encoding
            file.setContents(new ByteArrayInputStream(content.getBytes()), true, false, monitor);
        }
    }

    /**
     * Create the new input or output page with the generated contents
     * 
     * @param content
     *            String, the contents will be added into the file
     * @param file
     *            IFile, the file to create
     * @param monitor
     *            IProgressMonitor, the progress monitor
     * @throws CoreException
     *             thrown if the file cannot be created
     */
    private void createFile(String content, IFile file, IProgressMonitor monitor) throws CoreException {
        try {
            file.create(new ByteArrayInputStream(content.getBytes("UTF-8")), true, monitor);
        }
        catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            // fall back to the platform default encoding
            file.create(new ByteArrayInputStream(content.getBytes()), true, monitor);
        }
    }

    /**
     * Get vector with all input io property details
     * 
     * @return Vector
     */
    public Vector getIOInputPropInfo() {
        return ioInputPropInfo;
    }

    /**
     * Get vector with all output io property details
     * 
     * @return Vector
     */
    public Vector getIOOutputPropInfo() {
        return ioOutputPropInfo;
    }

    /**
     * Get project
     * 
     * @return IProject
     */
    public IProject getProject() {
        return project;
    }

    /**
     * Get beanName
     * 
     * @return String
     */
    public String getBeanName() {
        return beanName;
    }

    /**
     * Determine whether or not the input properties page is needed
     * 
     * @return boolean
     */
    public boolean isPromptForInputPageNeeded() {
        return promptForInputPage;
    }

    /**
     * Determine whether or not the output properties page is needed
     * 
     * @return boolean
     */
    public boolean isPromptForOutputPageNeeded() {
        return promptForOutputPage;
    }

}
