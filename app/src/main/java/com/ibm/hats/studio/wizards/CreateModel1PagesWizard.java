package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.DefineOutputPropDialog;
import com.ibm.hats.studio.melvoVio.HtmlGeneratedUtil;
import com.ibm.hats.studio.melvoVio.IOPropDefinedInfo;
import com.ibm.hats.studio.melvoVio.IOUtil;
import com.ibm.hats.studio.misc.JspUpdateForDojo;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.wizards.pages.CreateModel1JspPage;
import com.ibm.hats.studio.wizards.pages.DefineIOInputPropPage;
import com.ibm.hats.studio.wizards.pages.DefineIOOutputPropPage;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.jsp.core.internal.domdocument.DOMModelForJSP;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * The wizard to create Model1-style input and/or output jsps.
 * 
 */
public class CreateModel1PagesWizard extends HWizard implements IImportWizard {

    // Constants
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = CreateModel1PagesWizard.class.getName();
    public static final String IMG_NEWMOD1_WIZARD = "images/model1pg_wiz.gif";

    // Pages
    CreateModel1JspPage page1;
    DefineIOInputPropPage page2;
    DefineIOOutputPropPage page3;

    // Data Members
    Vector ioInputPropInfo;
    Vector ioOutputPropInfo;
    Set dojoRequiresForInput = null;
    Set dojoRequiresForOutput = null;
    String beanName;
    String packageName;
    String poolName;
    IProject project;
    String defaultTemplate;

    // promptForInputPage and promptForOutputPage are used to determine which jsps are
    // to be generated - input only, output only, or both.
    boolean promptForInputPage;
    boolean promptForOutputPage;
    
    // The Screen Direction and scrn Visual Info
    // these are the data members used by the Create Wizard
    // and will be set in performFinish()
    boolean InpScrnDir = false;
    boolean OutScrnDir = false;
    boolean isBIDI = false;
    boolean isArabic = false;
    boolean InBIDIVisual = true;
    boolean OutBIDIVisual = true;
    boolean isPreventBidiRoundTrip = true;
    
    // Boolean telling whether an editor is open on the file being appended to
    boolean isEditorOpen;

    // fully qualified pool name.
    String fqPoolName;

    // JSR porlette Project
    boolean isJsrPortlet;

    // Jsp is for the first page in the chain.
    boolean firstInChain;

    boolean showDojoDijits = false;
    boolean dojoIncluded = false;

    /**
     * Constructor
     */
    public CreateModel1PagesWizard() {
        super();
        setWindowTitle(HatsPlugin.getString("Create_io_pages_title"));
        setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWMOD1_WIZARD));
        ioInputPropInfo = new Vector();
        ioOutputPropInfo = new Vector();

        promptForInputPage = true;
        promptForOutputPage = true;
        isEditorOpen = false;
    }

    /**
     * Called during the creation of this wizard, to allow access to the
     * workbench.
     * 
     * @param workbench
     * @param selection
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {

        if (selection == null)
            return;
        List data = selection.toList();
        // The selection list is positional: 0 input props, 1 output props, 2 bean, 3 package, 4
        // pool, 5 project, 7 first-in-chain flag; index 6 is not read here.
        ioInputPropInfo = (Vector) data.get(0);
        ioOutputPropInfo = (Vector) data.get(1);
        beanName = (String) data.get(2);
        packageName = (String) data.get(3);
        poolName = (String) data.get(4);
        project = (IProject) data.get(5);
        firstInChain = ((Boolean)data.get(7)).booleanValue(); 
        
        // set default template name
        defaultTemplate = StudioFunctions.getDefaultTemplateName(project);
        
        isJsrPortlet = J2eeUtils.isJsrPortletProject(getProject());
        
        // The locale only gives a first guess; when a resource loader exists, the host
        // connection's code page decides BIDI instead.
        String l = Locale.getDefault().getLanguage().toLowerCase();
        isBIDI = (0 == l.compareTo("ar")) || (0 == l.compareTo("he")) || (0 == l.compareTo("iw"));

		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		if (resLoader != null) {
			// Without a pool name the connection named "main" is used; a missing connection makes
			// getCodePage fail here.
			String connName = "main";
			if (poolName != null)
				connName = poolName;
			HodPoolSpec aConnection = (HodPoolSpec) resLoader.getConnection(project.getName(),connName);					

		    String codePage=aConnection.getCodePage();
		    
	           // will set the codepage based on the host connection's codepage
	           isBIDI = CodePage.isBIDICodePage(codePage);
	           HtmlGeneratedUtil.codepage = codePage;
		       isArabic = CodePage.isARABICCodePage(codePage);
	}
		// These static fields are shared state read by the generators, so they must be set before
		// any page content is built.
		HtmlGeneratedUtil.isBIDI = isBIDI;
		// With a null pool name this still yields "project/null", unlike the lookup above which
		// falls back to "main".
		HtmlGeneratedUtil.fqPoolName = project.getName()+"/"+poolName;
	   	HtmlGeneratedUtil.isJsrPortlet = isJsrPortlet;
	   	HtmlGeneratedUtil.firstInChain = firstInChain;
        HtmlGeneratedUtil.isArabic = isArabic;  	
        
        // An empty property list drops that page and skips generating its jsp.
        if (ioInputPropInfo.isEmpty())
            promptForInputPage = false;

        if (ioOutputPropInfo.isEmpty())
            promptForOutputPage = false;
        
        // If the pages are relevant, let's check if dojo is supported on the project.
        if(promptForInputPage || promptForOutputPage) {
        	showDojoDijits = StudioFunctions.isDojoSupported(project);
        }
    }

    public void addPages() {
        page1 = new CreateModel1JspPage();
        page2 = new DefineIOInputPropPage();
        page3 = new DefineIOOutputPropPage();
        // set it for BIDI and arabic locale 
        page2.setBIDI(isBIDI);
        page2.setBIDIVisual(true);	
        page2.setShowDojoDijits(showDojoDijits);
        page2.setArabic(isArabic);
        page3.setBIDI(isBIDI);
        page3.setBIDIVisual(false);	
        page3.setShowDojoDijits(showDojoDijits);        
        page3.setArabic(isArabic);

        // The file page is always shown; the property pages only when their lists are non-empty,
        // so page2 or page3 may exist but never be added.
        addPage(page1);
        if (isPromptForInputPageNeeded())
            addPage(page2);
        if (isPromptForOutputPageNeeded())
            addPage(page3);
    }

    public boolean needsProgressMonitor() {
        return true;
    }

    public IWizardPage getPreviousPage(IWizardPage page) {
        return super.getPreviousPage(page);
    }

    public IWizardPage getNextPage(IWizardPage page) {
        return super.getNextPage(page);
    }

    /**
     * This function is called when the Finish button is pressed in the wizard.
     * 
     * Generate input and or output jsps depending on whether input and /or
     * output properties have been defined and the file option selected on the
     * first page.
     */
    public boolean performFinish() {

        // Input file
        final String inputFilename = page1.getInputFilename();
        // Output file
        final String outputFilename = page1.getOutputFilename();

        // Destination folder
        final IFolder destinationFolder = page1.getDestinationFolder();

        // file option specified
        final int option = page1.getFileGeneratedOption();

        final IOPropDefinedInfo[] inputInfo;
        if (promptForInputPage) {
            inputInfo = page2.getPropInfo();
            // The screen direction and visual flag are read from the page once and copied to every
            // property, so all controls of one page share the same BIDI settings.
            InpScrnDir = inputInfo[0].ScrnDir = page2.ScrnDir;
            InBIDIVisual = inputInfo[0].isBIDIVisual = page2.isBIDIVisual;
            // Collect the dojo requires of all properties
            dojoRequiresForInput = new HashSet();
            for (int i = 0; i < inputInfo.length; i++){
                inputInfo[i].ScrnDir = page2.ScrnDir;
                inputInfo[i].isBIDIVisual = page2.isBIDIVisual;
                // gather require string for given property
                String requires = inputInfo[i].dojoRequires;
                if(requires!=null) 
                    dojoRequiresForInput.add(requires);
            }
            if(!dojoRequiresForInput.isEmpty()) {
                dojoIncluded = true;
            }
                
        } else {
            // An empty array rather than null lets the later code iterate without checks; the
            // defaults mark input as logical, left-to-right.
            inputInfo = new IOPropDefinedInfo[0];
            InpScrnDir = false;
            InBIDIVisual = true;
        }

        final IOPropDefinedInfo[] outputInfo;
        if (promptForOutputPage) {

            outputInfo = page3.getPropInfo();
            OutScrnDir = outputInfo[0].ScrnDir = page3.ScrnDir;
            OutBIDIVisual = outputInfo[0].isBIDIVisual = page3.isBIDIVisual;
            // Prevent-round-trip is kept only on the first output property; other elements keep
            // their own value.
            isPreventBidiRoundTrip = outputInfo[0].isPreventBidiRoundTrip
                    = page3.isPreventRoundTrip();
            
            // Collect the dojo requires of all properties
            dojoRequiresForOutput = new HashSet();
            for (int i = 0; i < outputInfo.length; i++){
                outputInfo[i].ScrnDir = page3.ScrnDir;
                outputInfo[i].isBIDIVisual = page3.isBIDIVisual;
                // gather require string for given property
                String requires = outputInfo[i].dojoRequires;
                if(requires!=null) 
                    dojoRequiresForOutput.add(requires);
            }
            if(!dojoRequiresForOutput.isEmpty()) {
            	// A data grid needs the store module as well, so it is added alongside; the set
            	// ignores it if already present.
            	if(dojoRequiresForOutput.contains(DefineOutputPropDialog.DATAGRID_REQUIRES_IMPORT)) {
            		dojoRequiresForOutput.add(DefineOutputPropDialog.STORE_REQUIRES_IMPORT);
            	}
                dojoIncluded = true;
            }
                
        } else {
            // Unlike the input side, output defaults to non-visual with round-trip prevention off.
            outputInfo = new IOPropDefinedInfo[0];
            OutScrnDir = false;
            OutBIDIVisual = false;
            isPreventBidiRoundTrip = false;
        }
        
        // Create the operation to be run within the wizard container
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) {
                try {
                	// Runs only when some input or output property named a dojo module; the facet
                	// is installed once and kept on later runs.
                	if(dojoIncluded) {
                		if(!J2eeUtils.hasFacet(project, "rad.dojo")) {
                    		IRuntime facetRuntime = J2eeUtils.getRuntime(project);
                        	J2eeUtils.installFacet(project, "rad.dojo", facetRuntime, new SubProgressMonitor(monitor, 1));
                	 	}
	        			if(isBIDI) {
	        				// are the bidi dojo files missing?
	        				IFolder bididojodir = project.getFolder(new Path("/Web Content/dojo/bidi"));
	        				if(!bididojodir.exists()) {	
	        					// missing! we need to copy the missing folders
	        					String learnDir = HatsPlugin.getInstallLocalDir()+"predefined"+"/dojo"; 
	        					String dojodir = project.getLocation().toPortableString()+"/"+"Web Content"+"/dojo";
								J2eeUtils.copyFolder(learnDir,dojodir);	
								IFolder dojodir2 = project.getFolder(new Path("/Web Content/dojo"));
		        		        dojodir2.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		        			}
	        			}
        	 	}
                    
                    // Output jsp file
                    IFile outputFile = destinationFolder.getFile(outputFilename);
                    String outputFilePath = IOUtil.getRelPath2WebContent(outputFile);
                    
                    // If input page necessary, create/modify that first
                    IOPropDefinedInfo[] getFromGVInput = null;

                    // Two units of work when both jsps are written, one when only the output jsp
                    // is.
                    if (promptForInputPage) {

                        monitor.beginTask("", 2);
                        
                        // find select properties that need the get from GV property
                        getFromGVInput = filterOutputGetFromGVInput(inputInfo);

                        // Input jsp file
                        IFile inputFile = destinationFolder.getFile(inputFilename);
                        String templatePath = IOUtil.getTemplateRelativePath(IOUtil.getRelPath2WebContent(inputFile))+defaultTemplate;
                        String inputContent;
                        // If the file already exists, then either append or
                        // overwrite depending on the fileGeneratedOption value.
                        // If the file doesn't exist, just create the file.
                        if (inputFile.exists()) {
                            // An existing file with an option other than append or overwrite is
                            // left untouched.
                            if (option == IOUtil.FILE_APPEND) {
                                inputContent = createInputControlContent(outputFilePath, inputInfo);
                                // if it's a BIDI and using VIF, prefix the content with the VIF includes
                                if (isBIDI && InBIDIVisual) { inputContent = 
                                	HtmlGeneratedUtil.addVIFincludes(false)+inputContent;
                                }
                                appendFileContent(inputContent, inputFile, dojoRequiresForInput, new SubProgressMonitor(monitor,1));
                            } else if (option == IOUtil.FILE_OVERWRITE) {
                                inputContent = createInputPageContent(outputFilePath, inputInfo, templatePath);
                                setFileContent(inputContent, inputFile, new SubProgressMonitor(monitor,1));
                            }
                        } else {
                            inputContent = createInputPageContent(outputFilePath, inputInfo, templatePath);
                            createFile(inputContent, inputFile, new SubProgressMonitor(monitor,1));
                        }
                    } else {
                        monitor.beginTask("", 1);
                    }
                    
                    String templatePath = IOUtil.getTemplateRelativePath(IOUtil.getRelPath2WebContent(outputFile))+defaultTemplate;

                    String outputContent;
                    if (outputFile.exists()) {
                        if (option == IOUtil.FILE_APPEND) {
                            outputContent = createOutputControlContent(beanName, packageName,
                                    poolName, outputInfo, getFromGVInput);

                            appendFileContent(outputContent, outputFile, dojoRequiresForOutput, new SubProgressMonitor(monitor,1));
                        } else if (option == IOUtil.FILE_OVERWRITE) {
                            outputContent = createOutputPageContent(beanName, packageName,
                                    poolName, outputInfo, getFromGVInput, templatePath);
                            
                            setFileContent(outputContent, outputFile, new SubProgressMonitor(monitor,1));
                        }
                    } else {
                        outputContent = createOutputPageContent(beanName, packageName, poolName,
                                outputInfo, getFromGVInput, templatePath);
                    	
                        createFile(outputContent, outputFile, new SubProgressMonitor(monitor,1));
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        };
        
       try {
            getContainer().run(true, true, op);
        } catch (Exception e) {
        	e.printStackTrace();
        }
       	   // Runs after the operation returns so the project view selects whichever file now
       	   // exists, preferring the input jsp.
       	   Display.getDefault().asyncExec(new Runnable() {
                
                public void run() {
                		try {  
                            ProjectTreeView viewer = HatsPlugin.getActiveProjectView();
                            if (inputFilename != null) {
                                IFile inputFile = destinationFolder.getFile(inputFilename);
                                if (inputFile.exists())
                                    viewer.setSelection(inputFile);
                            } else if (outputFilename != null) {
                                IFile ouputFile = destinationFolder.getFile(outputFilename);
                                if (ouputFile.exists())
                                    viewer.setSelection(ouputFile);
                            }
                		} catch (Exception e) {
                			e.printStackTrace();
                		}
                }
            });
        
        return true;
    }

    /*
     * returns an array of IOPropDefinedInfo objects whose controlType is a select tag
     */
    private IOPropDefinedInfo[] filterOutputGetFromGVInput(IOPropDefinedInfo[] inputInfo) {

        Vector v = new Vector();
        for (int i = 0; i < inputInfo.length; i++) {
            // Control type 9 is the select tag, per this method's own contract.
            if (inputInfo[i].controlType == 9) {
                v.add(inputInfo[i]);
            }
        }
        // Returns null, not an empty array, when no select controls are found.
        if (v.size() == 0)
            return null;

        IOPropDefinedInfo[] info = new IOPropDefinedInfo[v.size()];
        System.arraycopy(v.toArray(), 0, info, 0, v.size());

        return info;
    }

    /*
     * Creates and returns the entire content of the input page.
     */
    private String createInputPageContent(String outputFilePath, IOPropDefinedInfo[] inputInfo, String templatePath) {
        // The header is built with the input visual flag; the input direction flag is then set
        // from the input direction.
        HtmlGeneratedUtil.isBIDIVisual = InBIDIVisual;
        // header of the jsp
        StringBuffer sbuf = new StringBuffer(HtmlGeneratedUtil.createJspHeader(project, templatePath, false,
                outputFilePath, InpScrnDir, dojoRequiresForInput));
        HtmlGeneratedUtil.isInpBIDIVisual = InBIDIVisual;
        HtmlGeneratedUtil.inpScrnDir = InpScrnDir;
        // body of the jsp
        sbuf.append(createInputControlContent(outputFilePath, inputInfo));
        // add footer
        sbuf.append(HtmlGeneratedUtil.createJspFooter());

        return sbuf.toString();
    }

    /*
     * creates the html controls for all the properties defined for the input
     * jsp.
     */
    private String createInputControlContent(String outputFilename, IOPropDefinedInfo[] inputInfo) {
        return HtmlGeneratedUtil.generateInputControls(inputInfo, outputFilename);
    }

    /*
     * Creates and returns the entire content of the output page.
     */
    private String createOutputPageContent(String beanName, String packageName, String poolName,
            IOPropDefinedInfo[] outputInfo, IOPropDefinedInfo[] getFromGVInput, String templatePath) {
    	
    	// The output header is always built non-visual; the real visual flag is applied only
    	// afterward for the body.
    	HtmlGeneratedUtil.isBIDIVisual = false;
        StringBuffer sbuf = new StringBuffer(HtmlGeneratedUtil.createJspHeader(project, templatePath, true,
                null, OutScrnDir, dojoRequiresForOutput));
        HtmlGeneratedUtil.isBIDIVisual = OutBIDIVisual;
        HtmlGeneratedUtil.isOutBIDIVisual = OutBIDIVisual;
        HtmlGeneratedUtil.outScrnDir = OutScrnDir;
        HtmlGeneratedUtil.isPreventBidiRoundTrip = isPreventBidiRoundTrip;
        sbuf.append(HtmlGeneratedUtil.createIOGVProcessFunction());
        // add the controls for all the defined properties
        sbuf.append(createOutputControlContent(beanName, packageName, poolName, outputInfo,
                getFromGVInput));
        // add footer
        sbuf.append(HtmlGeneratedUtil.createJspFooter());

        return sbuf.toString();

    }

    /*
     * Creates the useBean tag and html controls and stores them in a string
     * buffer.
     */
    private String createOutputControlContent(String beanName, String packageName, String poolName,
            IOPropDefinedInfo[] outputInfo, IOPropDefinedInfo[] getFromGVInput) {

        // embed the useBean tag in a string buffer
        StringBuffer sbuf = new StringBuffer(HtmlGeneratedUtil.createJspUseBean(beanName,
                packageName, getFromGVInput));

        // add the setPoolName and doTransaction calls
        sbuf.append(HtmlGeneratedUtil.generateSetPoolNameAndDoTransactionCalls(beanName, poolName)
                .toString());

        // add the controls for all the defined properties
        sbuf.append(HtmlGeneratedUtil.generateOutputControls(outputInfo, beanName));

        return sbuf.toString();
    }

    /**
     * Appends content to an existing file by inserting the given string
     * before the closing body or html tag, or at the end of the document.
     * 
     * @param content
     *        the new content to be appended to the file
     * @param file
     *        the file where the content is to be added
     * @throws NullPointerException
     * @throws CoreException
     */
    private void appendFileContent(String content, IFile file, Set dojoRequires, IProgressMonitor monitor)
            throws NullPointerException, CoreException {

        monitor.worked(20);
        // Have a model representation of the page
        DOMModelForJSP model = null;
        try {
            ModelManagerUtil myModel = new ModelManagerUtil(null, "");
            // Any failure getting the model, including a non-JSP model, surfaces as
            // NullPointerException with one message.
            model = (DOMModelForJSP) myModel.getModelForRead(file);
        } catch (Exception e) {
            throw new NullPointerException("Invalid JSP file");
        }

        // Dojo module references are inserted into the page before the insertion point is found,
        // so offsets come from the updated document.
        if(dojoRequires!=null && !dojoRequires.isEmpty()) {
            // update the jsp for the required dojo modules
            JspUpdateForDojo jspUpdater = new JspUpdateForDojo(model, dojoRequires);
            jspUpdater.updateJsp();
        }
        
        IStructuredDocument doc = model.getStructuredDocument();
        if (doc == null) {
            model.releaseFromRead();
            throw new NullPointerException("Invalid JSP file");
        }

        // Want to find the position of the </body> tag or the </html> tag to
        // insert the new content,
        // create a variable to store the index of the body or html tag and
        // initialize it to -1
        // if it gets set to a value other than -1 later in the code, then there
        // was an html or body tag found
        int bodyTagIndex = -1;
        int htmlTagIndex = -1;

        // loop through the entire doc to find the body or html tag
        for (IStructuredDocumentRegion reg = doc.getFirstStructuredDocumentRegion(); reg != null; reg = reg
                .getNext()) {
            // Scanning stops at the first closing body or html tag; a body found first wins,
            // otherwise html, otherwise the end.
            if (reg.getType().equals("XML_TAG_NAME")) {
                String tagName = reg.getFullText().toLowerCase();
                if (tagName.equals("</body>")) {
                    bodyTagIndex = reg.getStart();
                    break;
                } else if (tagName.equals("</html>")) {
                    htmlTagIndex = reg.getStart();
                    break;
                }
            }
        }

        monitor.worked(20);
        // The inserting index is by default 0, but if html or body tags are
        // found we'll set that index to their position
        int insertingIndex = 0;
        if (bodyTagIndex != -1)
            insertingIndex = bodyTagIndex;
        else if (htmlTagIndex != -1)
            insertingIndex = htmlTagIndex;
        else
            insertingIndex = doc.getLength();
        try {

            // for concurrent updates, we'll just run the update in the UI
            // thread
            getShell().getDisplay().asyncExec(
                    new AppendToDocRunnable(doc, content, insertingIndex));
            checkForEditorOpened(file);
            // if editor isn't opened, we need to set the file contents
            // manually
            if (!isEditorOpen)
                setFileContent(doc.getText(), file, monitor);
            
            monitor.done();

        } catch (Exception e) {
        	e.printStackTrace();
        }

        // The read model is released on every path that gets here; the doc==null path releases it
        // before throwing.
        model.releaseFromRead();

    }

    /*
     * finds if an editor is open on the given file
     */
    private void checkForEditorOpened(final IFile file) {
        // Blocks until the UI thread answers, since isEditorOpen is read right after on this
        // worker thread.
        getShell().getDisplay().syncExec(new Runnable() {

            public void run() {
                IEditorPart editor = null;
                IWorkbenchWindow window = HatsPlugin.getDefault().getWorkbench()
                        .getActiveWorkbenchWindow();
                if (window != null && window.getActivePage() != null)
                    editor = window.getActivePage().findEditor(new FileEditorInput(file));
                if (editor == null)
                    isEditorOpen = false;
                else
                    isEditorOpen = true;
            }
        });
    }

    /*
     * This runnable is called inside of the UI thread to insert content into
     * the IStructuredDocument of the given file.
     * 
     * @see java.lang.Runnable
     */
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
            } catch (BadLocationException e) {
            	e.printStackTrace();
            }
        }

    }

    /*
     * Sets IFile contents to the newly generated content
     */
    private void setFileContent(String content, IFile file, IProgressMonitor monitor)
            throws CoreException {
        // UTF-8 is always supported by the JVM, so the platform-default fallback should not run in
        // practice.
        try {
            file.setContents(new ByteArrayInputStream(content.getBytes("UTF-8")), true, false,
                    monitor);
        } catch (UnsupportedEncodingException e) {
        	e.printStackTrace();
            file.setContents(new ByteArrayInputStream(content.getBytes()), true, false, monitor);
        }
    }

    /*
     * Creates a file with the given contents
     */
    private void createFile(String content, IFile file, IProgressMonitor monitor)
            throws CoreException {
        try {
            file.create(new ByteArrayInputStream(content.getBytes("UTF-8")), true, monitor);
        } catch (UnsupportedEncodingException e) {
        	e.printStackTrace();
            file.create(new ByteArrayInputStream(content.getBytes()), true, monitor);
        }
    }

    public Vector getIOInputPropInfo() {
        return ioInputPropInfo;
    }

    public Vector getIOOutputPropInfo() {
        return ioOutputPropInfo;
    }

    public IProject getProject() {
        return project;
    }

    public String getBeanName() {
        return beanName;
    }

    public boolean isPromptForInputPageNeeded() {
        return promptForInputPage;
    }

    public boolean isPromptForOutputPageNeeded() {
        return promptForOutputPage;
    }
}
