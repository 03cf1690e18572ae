/*
 * Generates a pair of JSF pages, one for input and one for output, from property definitions
 * handed over in the wizard selection. It also generates their Java code-behind classes from
 * templates and registers managed beans and a navigation rule in faces-config.xml. init reads the
 * selection and the connection's code page, and copies the BIDI, DBCS and Arabic flags into static
 * HtmlGeneratedUtil fields. addPages adds the input and output pages only when their property
 * lists are non-empty. performFinish reads the pages, then runs createSupportFiles,
 * createInputPage and createOutputPage in that order inside one workspace operation, and posts
 * updateConfigFile to the UI thread. The static cbPackageName and HtmlGeneratedUtil flags are
 * shared state that must be set before each generation step reads them, so init must run before
 * addPages and performFinish.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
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
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.wizards.pages.CreateJSFJspPage;
import com.ibm.hats.studio.wizards.pages.DefineIOInputPropPage;
import com.ibm.hats.studio.wizards.pages.DefineIOOutputPropPage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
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
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This class is used to create JSF pages based on the input and output properties specified
 * by the user previously. 
 */
public class CreateJSFPagesWizard extends Wizard implements StudioConstants {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = CreateJSFPagesWizard.class.getName();

	/**
	 * JSP directive that appendFileContent looks for among the directive regions of an existing
	 * page, and that it can insert if it is absent.
	 */
	public static final String jsfTagLib = "<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\" %>"; //$NON-NLS-1$
	
	/**
	 * Code-behind package, computed in performFinish from the input page's folder under web
	 * content, for example "a/b/in.jsp" gives "pagecode.a.b". It is static, so every instance
	 * shares the last value set, and createSupportFiles, the page headers and updateConfigFile all
	 * read it.
	 */
	private static String cbPackageName;

	/**
	 * Image path turned into the default page image descriptor in the constructor.
	 */
	public static final String IMG_NEWJSF_WIZARD = "images/model3pg_wiz.gif"; //$NON-NLS-1$

	CreateJSFJspPage page1;

	DefineIOInputPropPage page2;

	DefineIOOutputPropPage page3;

	/**
	 * Input property definitions, element 0 of the selection list in init; an empty vector clears
	 * promptForInputPage so the input page is not added.
	 */
	Vector ioInputPropInfo;

	/**
	 * Output property definitions, element 1 of the selection; when empty, the output page is not
	 * added.
	 */
	Vector ioOutputPropInfo;

	String beanName;

	String packageName;

	/**
	 * Connection name from the selection; null makes init look up the connection named "main".
	 */
	String poolName;

	/**
	 * Derived from beanName by validateBeanVarName, for example "ABCData" gives "abCDataIO"; used
	 * in the generated controls, the macros and as a managed-bean name.
	 */
	String beanVarName;

	/**
	 * Derived by validateBeanMethodName and passed into the code-behind and table macros.
	 */
	String beanMethodName;

	String beanPageCodePath;

	String inputPageCodePath;

	String outputPageCodePath;

	IProject project;

	String defaultTemplate;

	/**
	 * Starts true in the constructor and is cleared by init when the matching property vector is
	 * empty; addPages and performFinish both read it.
	 */
	boolean promptForInputPage;

	boolean promptForOutputPage;
	/**
	 * Written by checkForEditorOpened on the UI thread and read straight afterwards in
	 * appendFileContent.
	 */
	boolean isEditorOpen;
	/**
	 * Code-page flags set in init from the connection's code page; they stay false when no
	 * resource loader is available.
	 */
	boolean isBIDI = false;
	boolean isDBCS = false;
	/**
	 * Screen-direction and visual-mode values taken from the input and output pages in
	 * performFinish, then read by the page builders and the code-behind macros.
	 */
	boolean InpScrnDir = false;
	boolean OutScrnDir = false;
	boolean InBIDIVisual = true;//true is visual
	boolean OutBIDIVisual = true;
	/**
	 * Taken only from the output page's prevent-round-trip choice; it is false when there is no
	 * output page.
	 */
	boolean isPreventBidiRoundTrip = true;
	boolean isArabic = false;
	
	/**
	 * Both prompts start true; init turns one off when its property list is empty.
	 */
	public CreateJSFPagesWizard() {
		super();
		setWindowTitle(HatsPlugin.getString("Create_jsf_pages_title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor(IMG_NEWJSF_WIZARD));
		ioInputPropInfo = new Vector();
		ioOutputPropInfo = new Vector();
		promptForInputPage = true;
		promptForOutputPage = true;
		isEditorOpen=false;
	}

	/**
	 * The selection must list six items in a fixed order: input Vector, output Vector, bean name,
	 * package name, pool name (may be null) and IProject. A null selection returns at once and
	 * leaves project and the names null.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		if (selection == null)
			return;
		List data = selection.toList();

		ioInputPropInfo = (Vector) data.get(0);
		ioOutputPropInfo = (Vector) data.get(1);
		beanName = (String) data.get(2);
		packageName = (String) data.get(3);
		poolName = (String) data.get(4);
		project = (IProject) data.get(5);
		defaultTemplate = StudioFunctions.getDefaultTemplateName(project);
		beanVarName = validateBeanVarName(beanName);
		beanMethodName = validateBeanMethodName(beanVarName);
		
		// The connection's code page decides the BIDI, DBCS and Arabic handling for both generated
		// pages.
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		if (resLoader != null) {
			String connName = "main"; //$NON-NLS-1$
			if (poolName != null) connName = poolName;
			
			HodPoolSpec aConnection = (HodPoolSpec)resLoader.getConnection(project.getName(), connName);
			String codePage = aConnection.getCodePage();
				
			isBIDI = CodePage.isBIDICodePage(codePage);
			isDBCS = CodePage.isDBCSCodePage(codePage);
			// The static code page is set only when a loader exists; otherwise the earlier value
			// remains.
			HtmlGeneratedUtil.codepage=codePage;
			isArabic = CodePage.isARABICCodePage(codePage);
		}
		// These copies run even without a loader, so static flags left over from an earlier run
		// are overwritten with this wizard's values.
		HtmlGeneratedUtil.isBIDI=isBIDI;	
		HtmlGeneratedUtil.isDBCS=isDBCS;
		HtmlGeneratedUtil.isArabic=isArabic;
		if (ioInputPropInfo.isEmpty()) {
			promptForInputPage = false;
		}

		if (ioOutputPropInfo.isEmpty()) {
			promptForOutputPage = false;
		}
	}

	/**
	 * The BIDI settings are pushed into the pages before they are added, with the input page
	 * starting in visual mode and the output page in logical mode. The file-name page is always
	 * added; the property pages are added only when init found properties for them.
	 */
	public void addPages() {
		page1 = new CreateJSFJspPage();
		page2 = new DefineIOInputPropPage();
		page3 = new DefineIOOutputPropPage();
		
		//for BIDI and arabic support
		page2.setBIDI(isBIDI);
		page2.setBIDIVisual(true);
		page2.setArabic(isArabic);
		
		page3.setBIDI(isBIDI);
		page3.setBIDIVisual(false);
		page3.setArabic(isArabic);
		
		addPage(page1);
		if (isPromptForInputPageNeeded()) {
			addPage(page2);
		}
		if (isPromptForOutputPageNeeded()) {
			addPage(page3);
		}
	}

	/**
	 * Returning true gives the container a progress monitor, which performFinish needs for
	 * getContainer().run.
	 */
	public boolean needsProgressMonitor() {
		return true;
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		return super.getPreviousPage(page);
	}

	public IWizardPage getNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}

	public boolean performFinish() {

		// All page values are read here on the UI thread and captured in finals, because the
		// generation below runs forked in the container.
		final String inputFilename = page1.getInputFilename();
		final String outputFilename = page1.getOutputFilename();
		IFolder destinationFolder = page1.getDestinationFolder();
		final int options = page1.getFileGeneratedOption();
		final IFile inputFile = destinationFolder.getFile(inputFilename);
		final IFile outputFile = destinationFolder.getFile(outputFilename);
		// Paths relative to web content are used both for the page headers and for the navigation
		// rule in faces-config.xml.
		final String inputFilePath = IOUtil.getRelPath2WebContent(inputFile);
		final String outputFilePath = IOUtil.getRelPath2WebContent(outputFile);
		Path inputPath = new Path(inputFilePath);
		// Mirrors the page folder into the package name. For "a/b/in.jsp" there are three
		// segments; dropping the last leaves "a/b", which becomes "pagecode.a.b". A single segment
		// such as "in.jsp" gives plain "pagecode".
		if (inputPath.segmentCount() > 1) {
			inputPath = (Path)inputPath.removeLastSegments(1);
			String mirroredPath = inputPath.toString().replace('/','.');
			cbPackageName = "pagecode" + "." + mirroredPath;
		}
		else cbPackageName = "pagecode";

		final IOPropDefinedInfo[] inputInfo;
		// The chained assignment puts the page's value into both the first entry and the wizard
		// field. This branch relies on getPropInfo returning at least one entry.
		if (promptForInputPage) {
			inputInfo = page2.getPropInfo();
			InpScrnDir = inputInfo[0].ScrnDir = page2.ScrnDir;
			InBIDIVisual = inputInfo[0].isBIDIVisual = page2.isBIDIVisual;
		}
		else {
			 // Without an input page an empty array is used, so the loops below and the macro
			 // builders see no input properties, and the defaults match the constructor's (logical
			 // off, visual on).
			 inputInfo = new IOPropDefinedInfo[0];
			 InpScrnDir = false;
			 InBIDIVisual = true;
		}
		final IOPropDefinedInfo[] outputInfo;
		if (promptForOutputPage) {
			outputInfo = page3.getPropInfo();
			OutScrnDir = outputInfo[0].ScrnDir = page3.ScrnDir;
			OutBIDIVisual = outputInfo[0].isBIDIVisual = page3.isBIDIVisual;
			// Only the output page supplies the prevent-round-trip choice; it is stored on the
			// first output entry, where createSupportFiles reads it.
			isPreventBidiRoundTrip = outputInfo[0].isPreventBidiRoundTrip = page3.isPreventRoundTrip();
		}
		else {
			 outputInfo = new IOPropDefinedInfo[0];
			 // The chained assignment sets all three output values to false at once.
			 OutScrnDir = OutBIDIVisual = isPreventBidiRoundTrip = false;
		}
		// Copies the page-level direction and visual mode onto every entry. For the empty arrays
		// built above the loops never run, so page2 and page3 are not read.
		for (int i = 0; i < inputInfo.length; i++) {
			inputInfo[i].ScrnDir = page2.ScrnDir;
			inputInfo[i].isBIDIVisual = page2.isBIDIVisual;
		}
		for (int i = 0; i < outputInfo.length; i++) {
			outputInfo[i].ScrnDir = page3.ScrnDir;
			outputInfo[i].isBIDIVisual = page3.isBIDIVisual;
		}
		
		// Code-behind classes are generated first, then the input page and the output page, each
		// getting one unit of the three.
		final WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) {
				monitor.beginTask("", 3); //$NON-NLS-1$
				
				createSupportFiles(inputFilename,outputFilename,inputInfo,outputInfo, new SubProgressMonitor(monitor,1));
				createInputPage(inputFile, inputInfo, inputFilePath, options,new SubProgressMonitor(monitor, 1));
				createOutputPage(outputFile, outputInfo, outputFilePath, options,
						new SubProgressMonitor(monitor, 1));
			}
		};

		// The config update is posted with asyncExec, so it runs on the UI thread after this
		// execute has returned. The monitor it receives may therefore already be finished.
		final WorkspaceModifyOperation op2 = new WorkspaceModifyOperation() {
			protected void execute(final IProgressMonitor monitor) {
				
				getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						
						updateConfigFile(inputFilename, outputFilename, monitor);
					}
				});
			}
		};
		
		// Three of the five units go to file generation and two to the config update. Any
		// exception is printed and goes no further than here.
		final IRunnableWithProgress mainOp = new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor) {
				monitor.beginTask("", 5); //$NON-NLS-1$
				try {
					op.run(new SubProgressMonitor(monitor, 3));
					op2.run(new SubProgressMonitor(monitor, 2));
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					monitor.done();
				}
			}
		};

		// Validation is suspended so the validator does not run over half-written files while the
		// operation creates them.
		try {

			// Suspend validation while the files are generated
			ValidatorManager.getManager().suspendValidation(project, true);
			
			// Forked and not cancelable, so mainOp runs off the UI thread and cannot be stopped
			// partway.
			getContainer().run(true, false, mainOp);

			ValidatorManager.getManager().suspendValidation(project, false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Selecting in the tree needs the UI thread and is queued after the generation. The input
		// page is preferred, and the output page is used if only it exists.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// select the generated page in the project tree
				try {
					ProjectTreeView viewer = HatsPlugin.getActiveProjectView();
					if (inputFile.exists())
						viewer.setSelection(inputFile);
					else if (outputFile.exists())
						viewer.setSelection(outputFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Always returns true, so the wizard closes even if generation printed errors.
		return true;
	}

	/**
	 * The code-behind class name is the file name without its extension, for example "in.jsp"
	 * gives "in", so the name must contain a dot. An existing file is replaced only for
	 * FILE_OVERWRITE; with any other option it is left untouched.
	 */
	private void createInputPage(IFile inputFile, IOPropDefinedInfo[] inputInfo, String inputFilePath,
			int options, IProgressMonitor monitor) {
		try {
			String cbClassName = inputFile.getFullPath().lastSegment();
			cbClassName = cbClassName.substring(0, cbClassName.lastIndexOf("."));
			
			// Sets the shared static visual flag before the header and controls are built.
			// createOutputPage sets isBIDIVisual again later, so after a finish it holds the
			// output value.
			HtmlGeneratedUtil.isBIDIVisual = InBIDIVisual;
			HtmlGeneratedUtil.isInpBIDIVisual = InBIDIVisual;
			StringBuffer sbuf = new StringBuffer(HtmlGeneratedUtil.createJSFInputPageHeader(beanName,
					cbPackageName.replace('.', '/') + "/" + cbClassName, 
					IOUtil.getRelativePath(inputFilePath), 
					IOUtil.getTemplateRelativePath(inputFilePath) + defaultTemplate,InpScrnDir));
			// The form body is wrapped in a form named "form1" and followed by the JSP footer.
			String formBody = new String(HtmlGeneratedUtil.generateJSFInputControls(inputInfo, beanVarName, cbClassName));
			sbuf.append(HtmlGeneratedUtil.createJSFFormTag(formBody, "form1")); //$NON-NLS-1$
			sbuf.append(HtmlGeneratedUtil.createJspFooter());
			if (inputFile.exists()) {
				if (options == IOUtil.FILE_OVERWRITE) {
					setFileContent(sbuf.toString(), inputFile, monitor);
				}
			} else {
				createFile(sbuf.toString(), inputFile, monitor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For an existing file there are three outcomes: FILE_APPEND inserts a useBean block with
	 * plain output controls into the page, FILE_OVERWRITE replaces the page with the full JSF
	 * page, and any other option leaves it as it is. A missing file is always created.
	 */
	private void createOutputPage(IFile outputFile, IOPropDefinedInfo[] outputInfo,
			String outputFilePath, int options, IProgressMonitor monitor) {
		try {
			HtmlGeneratedUtil.isBIDIVisual = OutBIDIVisual;
			HtmlGeneratedUtil.isOutBIDIVisual = OutBIDIVisual;
			String cbClassName = outputFile.getFullPath().lastSegment();
			cbClassName = cbClassName.substring(0, cbClassName.lastIndexOf("."));
			
			StringBuffer sbuf = new StringBuffer(HtmlGeneratedUtil.createJSFOutputPageHeader(beanName,
					cbPackageName.replace('.', '/') + "/" + cbClassName, 
					IOUtil.getRelativePath(outputFilePath), 
					IOUtil.getTemplateRelativePath(outputFilePath) + defaultTemplate, OutScrnDir));
			String formBody = new String(HtmlGeneratedUtil.generateJSFOutputControls(outputInfo, beanVarName, cbClassName));
			sbuf.append(HtmlGeneratedUtil.createJSFFormTag(formBody, "form1")); //$NON-NLS-1$
			sbuf.append(HtmlGeneratedUtil.createJspFooter());
			if (outputFile.exists()) {
				// The append path builds its content from beanName and packageName with the
				// non-JSF generators and passes false for the taglib insert, so the built JSF page
				// in sbuf is not used on this path.
				if (options == IOUtil.FILE_APPEND) {
					StringBuffer abuf = new StringBuffer(HtmlGeneratedUtil.createJspUseBean(
							beanName, packageName));
					abuf.append(HtmlGeneratedUtil.generateOutputControls(outputInfo,
							beanName));
					appendFileContent(abuf.toString(), outputFile, false, monitor);
				} else if (options == IOUtil.FILE_OVERWRITE) {
					setFileContent(sbuf.toString(), outputFile, monitor);
				}
			} else {
				createFile(sbuf.toString(), outputFile, monitor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds two template-to-file pairs, one for each code-behind class. It then collects every
	 * macro, including table definitions built by createPageCodeTable, and runs a single merge
	 * over both pairs. Last, it copies PageCodeBase.java into the project when that file is
	 * missing.
	 */
	private void createSupportFiles(String inputFileName, String outputFileName,
			IOPropDefinedInfo[] inputInfo, IOPropDefinedInfo[] outputInfo, IProgressMonitor monitor) {
		Vector mios = new Vector();
		String installDir = HatsPlugin.getInstallLocalDir();
		String templateFile = installDir + File.separator + "predefined" +
				File.separator + "JSFTemplates" + File.separator +
				"JSFInputCodeBehind";
		// Only the input code-behind has a BIDI template variant; the output template is the same
		// either way.
		if (isBIDI) templateFile=templateFile+"BIDI.Default";
		else templateFile = templateFile+".Default";
		InputStreamTemplate template = new InputStreamTemplate(templateFile);
		// The target is the source folder plus the package path plus the page name, for example
		// "<src>/pagecode/a/b/in.java".
		String outputFile = PathFinder.getSourceFolder(project)+"/"+cbPackageName.replace('.', '/')+"/"+inputFileName.substring(0,inputFileName.lastIndexOf("."))+".java";
		FileOutput output = new FileOutput(project,outputFile);
		mios.add(new MIO(template, output));
		templateFile = installDir + File.separator + "predefined" +
				File.separator + "JSFTemplates" + File.separator +
				"JSFOutputCodeBehind.Default";
		template = new InputStreamTemplate(templateFile);
		outputFile = PathFinder.getSourceFolder(project)+"/"+cbPackageName.replace('.', '/')+"/"+outputFileName.substring(0,outputFileName.lastIndexOf("."))+".java";
		output = new FileOutput(project,outputFile);
		mios.add(new MIO(template,output));
		
		Vector macroNames = new Vector();
		
		// The %Global macro carries eight parameters in a fixed order: package, bean, bean
		// variable, bean method, input logical flag, output logical flag, VisualSwitchRequired and
		// PreventBidiRoundTrip. Keep this order and count the same in both branches below.
		WiggerMacroObject globalMacro = new WiggerMacroObject("%Global");
		globalMacro.addParam(cbPackageName);
		globalMacro.addParam(beanName);
		globalMacro.addParam(beanVarName);
		globalMacro.addParam(beanMethodName);
		if ( inputInfo!=null && inputInfo.length!=0){
			// The value is negated because the template expects the logical flag, so an input that
			// is visual (isBIDIVisual true) passes "false".
			globalMacro.addParam(new String(""+!inputInfo[0].isBIDIVisual)); //it is bidiLogical value needed in wigger template
		} else {
			globalMacro.addParam(new String("true")); //default value if no input fields
		}
		if ( outputInfo!=null && outputInfo.length!=0){
			globalMacro.addParam(new String(""+!outputInfo[0].isBIDIVisual)); //it is bidiLogical value needed in wigger template
			globalMacro.addParam(new String("false")); //default value of VisualSwitchRequired
			globalMacro.addParam(new String(""+outputInfo[0].isPreventBidiRoundTrip));
		} else {
			globalMacro.addParam(new String("true")); //default value if no output fields
			globalMacro.addParam(new String("false")); //default value of VisualSwitchRequired
			globalMacro.addParam(new String("false")); //default value of PreventBidiRoundTrip
		}	
		macroNames.add(globalMacro);
		
		// Page names are passed without their extension, for example "in.jsp" becomes "in".
		WiggerMacroObject inputMacro = new WiggerMacroObject("%Input_File_Name");
		inputMacro.addParam(inputFileName.substring(0,inputFileName.lastIndexOf(".")));
		macroNames.add(inputMacro);

		WiggerMacroObject outputMacro = new WiggerMacroObject("%Output_File_Name");
		outputMacro.addParam(outputFileName.substring(0,outputFileName.lastIndexOf(".")));
		macroNames.add(outputMacro);
		
		// Each input property gets a macro with these parameters: name, JSF component class,
		// capitalized name (for example "city" gives "City"), default value and bean variable. The
		// name must not be empty, because substring(0,1) needs a character.
		for(int i=0;i<inputInfo.length;i++) {
			WiggerMacroObject macroObj = new WiggerMacroObject("%JSF_Input_Variable_Definition");
			String name = inputInfo[i].propName;
			macroObj.addParam(name);
			macroObj.addParam(getControlType(inputInfo[i]));
			macroObj.addParam(name.substring(0,1).toUpperCase(Locale.US)+name.substring(1));
			
			// A default is taken only when the first controlConfig element is a String; otherwise
			// an empty string is passed, which keeps the parameter count at five.
			String defaultValue = null;
			if (inputInfo[i].controlConfig != null && inputInfo[i].controlConfig.size() > 0 &&
					inputInfo[i].controlConfig.elementAt(0) instanceof String)
				defaultValue = (String)(inputInfo[i].controlConfig.elementAt(0));
			
			if (defaultValue != null) {
				//convert default value to visual if it's logical bidi
				if (inputInfo[i].controlType == 0 ) {
					HatsBIDIServices bidi = new HatsBIDIServices();
					if (inputInfo[i].isBIDIVisual) {//logical to visual
						StringBuffer vbuf = new StringBuffer(bidi.convertLogicalToVisual(defaultValue,true,true));
						//escape characters above 0xFF as \\uXXXX
						for (int inx=0;inx<vbuf.length();){
							int iChar = vbuf.codePointAt(inx);
							if (iChar>0xFF){
								StringBuffer strval = new StringBuffer(Integer.toHexString(iChar));
							
								while (strval.length()<4)
									strval.insert(0,"0");
								strval.insert(0,"\\u");
								vbuf.replace(inx,inx+1,strval.toString());
								inx = inx + strval.length();
							}
							else inx++;
						}
						defaultValue = vbuf.toString();
						
					}//end if
				}
				macroObj.addParam(defaultValue);
			}
			else
				macroObj.addParam("");
			macroObj.addParam(beanVarName);
			macroNames.add(macroObj);
		}
		// Output entries with propType -1 get no variable macro. Entries with controlType 5 are
		// also collected, in their original order, to be grouped into tables.
		Vector tableOutputInfo = new Vector();
		for(int i=0;i<outputInfo.length;i++) {
			if ( outputInfo[i].propType != -1 ) {
				WiggerMacroObject macroObj = new WiggerMacroObject("%JSF_Output_Variable_Definition");
				String name = outputInfo[i].propName;
				macroObj.addParam(name);
				macroObj.addParam(getControlType(outputInfo[i]));
				macroObj.addParam(name.substring(0,1).toUpperCase(Locale.US)+name.substring(1));
				if (outputInfo[i].controlType == 5)
					tableOutputInfo.add(outputInfo[i]);
				macroNames.add(macroObj);
			}
		}
		if ( tableOutputInfo.size() > 0 ) {
			Vector v = new Vector();
			IOPropDefinedInfo prevInfo = null;
			IOPropDefinedInfo currInfo = null;
			Enumeration enumInfo = tableOutputInfo.elements();
			String tableName = "table";
			int tableNum = 1;
			while ( enumInfo.hasMoreElements() ) {
				currInfo = (IOPropDefinedInfo)enumInfo.nextElement();
				// Consecutive table outputs that share an extractName form one table, as in
				// HtmlGeneratedUtil.generateJSFOutputControls. For extractNames A, A, B, C this
				// gives table1 = [A, A], table2 = [B] and table3 = [C].
				if ( prevInfo!=null && !prevInfo.extractName.equals(currInfo.extractName) ) {
					createPageCodeTable(v, tableName+tableNum, macroNames, monitor);
					v = new Vector();
					v.add(currInfo);
					prevInfo = currInfo;
					tableNum++;
				} else {
					v.add( currInfo );
					prevInfo = currInfo;
				}
			}
			// Flushes the last group, which the loop never closes itself.
			if ( v.size() > 0 ) {
				createPageCodeTable(v, tableName+tableNum, macroNames, monitor);
			}
		}
		
		// Every table definition has already been added to macroNames by createPageCodeTable, so
		// this single shared input feeds both code-behind templates.
		WiggerInput sharedInput = new WiggerInput(macroNames);
		CodeGenManager cgMan = new CodeGenManager(getShell());
		cgMan.setMerger(new WiggerMerger(mios,sharedInput));
		cgMan.run(new SubProgressMonitor(monitor, 80));
		
		// PageCodeBase.java is copied from the install tree only when it is absent, so an existing
		// copy is never overwritten.
		String pagecodebase = PathFinder.getSourceFolder(project)+File.separator + "pagecode" + 
			File.separator + "PageCodeBase.java";
		IFile baseFile = project.getFile(pagecodebase);
		if(!baseFile.exists()){
			try
			{
				String src = HatsPlugin.getInstallLocalDir()+"predefined/projects/new" + 
					File.separator + PathFinder.getSourceFolder(project) +
					File.separator + "pagecode" + File.separator + "PageCodeBase.java";
				FileInputStream input = new FileInputStream(src);			
				baseFile.create(input, true, null);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Expands the table template for one group of columns into a temporary project file, then
	 * reads the text back. It adds that text to the caller's macroNames as a
	 * %JSF_Output_Table_Definition macro named after the table, then deletes the file. For
	 * "table1" with columns "name" and "city", the %Global macro gets table1, Table1, the bean
	 * method, Name and 2. Each column gets its capitalized name, the method, its index 0 or 1, and
	 * table1.
	 */
	private void createPageCodeTable(Vector infos, String tableName, Vector macroNames, IProgressMonitor monitor) {
		Vector tableVars = new Vector();
		WiggerMacroObject globalMacro = new WiggerMacroObject("%Global");
		globalMacro.addParam(tableName);
		globalMacro.addParam(tableName.substring(0,1).toUpperCase(Locale.US)+tableName.substring(1));
		globalMacro.addParam(beanMethodName);
		String colName = ((IOPropDefinedInfo)infos.elementAt(0)).propName;
		globalMacro.addParam(colName.substring(0,1).toUpperCase(Locale.US)+colName.substring(1));
		globalMacro.addParam(infos.size());
		
		tableVars.add(globalMacro);
		
		for ( int i=0; i<infos.size(); i++ ) {
			WiggerMacroObject tableCol = new WiggerMacroObject("%JSF_Output_Table_Variable");
			colName = ((IOPropDefinedInfo)infos.elementAt(i)).propName;
			tableCol.addParam(colName.substring(0,1).toUpperCase(Locale.US)+colName.substring(1));
			tableCol.addParam(beanMethodName);
			tableCol.addParam(i);
			tableCol.addParam(tableName);
			tableVars.add(tableCol);
		}
		Vector mios = new Vector();
		String installDir = HatsPlugin.getInstallLocalDir();
		String templateFile = installDir + File.separator + "predefined" +
				File.separator + "JSFTemplates" + File.separator +
				"JSFTable.Default";
		InputStreamTemplate template = new InputStreamTemplate(templateFile);
		try {
			// Picks the first unused name: jsfTableCodeGen0.tmp, then 1, and so on, so an earlier
			// temp file is not overwritten.
			int count = 0;
			String outputFile = "temp/jsfTableCodeGen"+count+".tmp";
			while ( project.getFile(outputFile).exists() ) {
				count++;
				outputFile = "temp/jsfTableCodeGen"+count+".tmp";
			}
			FileOutput output = new FileOutput(project,outputFile);
		
			mios.add(new MIO(template, output));
			WiggerInput tableInput = new WiggerInput(tableVars);
			CodeGenManager cgMan = new CodeGenManager(getShell());
			cgMan.setMerger(new WiggerMerger(mios,tableInput));
			cgMan.run(new SubProgressMonitor(monitor, 80));
	
			// The result is read through the file system location instead of the workspace API,
			// and deleted the same way after reading.
			Path path = new Path(project.getLocation().append(outputFile).toOSString());
			FileInputStream dataFile = new FileInputStream(path.toFile());
			StringBuffer sbuf = new StringBuffer(""); //$NON-NLS-1$
			byte[] bytes = new byte[1024];
			// Reads in 1024-byte chunks. A short final chunk is copied to its exact length so the
			// String does not pick up stale bytes from the previous read. Bytes are decoded with
			// the platform default charset.
			int numRead = dataFile.read(bytes, 0, 1024);
			while ( numRead != -1 ) {
				String s;
				if (numRead < 1024) {
					byte[] readIn = new byte[numRead];
					System.arraycopy(bytes, 0, readIn, 0, numRead);
					s = new String(readIn);
				}
				else
					s = new String(bytes);
				sbuf.append(s);
				numRead = dataFile.read(bytes, 0, 1024);
			}
			WiggerMacroObject table = new WiggerMacroObject("%JSF_Output_Table_Definition");
			table.addParam(tableName);
			table.addParam(sbuf.toString());
			// Mutates the caller's vector; the table text becomes part of the input to the later
			// merge in createSupportFiles.
			macroNames.add(table);
			dataFile.close();
			
			// Clean up temporary merge file
			path.toFile().delete();
		}
		catch ( Exception e ) {
			// Any failure is only printed, and the table's definition macro is then missing from
			// the merge.
			System.out.println(e.getMessage());
		}
	}

 	/**
 	 * Runs on the UI thread from op2 and does nothing when WEB-INF/faces-config.xml is absent. It
 	 * registers the bean variable, pc_<input> and pc_<output> as managed beans, replaces the
 	 * navigation rule for the input page, and writes the document back with history kept.
 	 */
 	private void updateConfigFile(String inputFileName, String outputFileName, IProgressMonitor monitor) {
 		IFolder destinationFolder = page1.getDestinationFolder();
		IFile inputFile = destinationFolder.getFile(inputFileName);
		IFile outputFile = destinationFolder.getFile(outputFileName);
		String inputFilePath = IOUtil.getRelPath2WebContent(inputFile);
		String outputFilePath = IOUtil.getRelPath2WebContent(outputFile);
		String ioPath = packageName;

 		IFile f = project.getFile(new Path(PathFinder.getWebInfFolder()+ "/faces-config.xml"));
		if (f != null && f.exists())
		{
			try
			{	
				boolean nodeExist = false;
				Document doc = ResourceProvider.getDocumentFromStream(f.getContents());
				// Only the first faces-config element is edited.
				Element facesConfigElement = (Element)doc.getElementsByTagName("faces-config").item(0);
				addManagedBean(doc, facesConfigElement, beanVarName, ioPath);
				
				String inName = inputFileName.substring(0,inputFileName.lastIndexOf("."));
				String outName = outputFileName.substring(0,outputFileName.lastIndexOf("."));
				// The pc_ names and classes must match the code-behind classes generated under
				// cbPackageName, for example pc_in with class pagecode.a.b.in.
				addManagedBean(doc, facesConfigElement, "pc_" + inName, cbPackageName + "." + inName);
				addManagedBean(doc, facesConfigElement, "pc_" + outName, cbPackageName + "." + outName);
				
				addNavigationRule(doc, facesConfigElement, inputFilePath, outputFilePath);
				
				f.setContents(ResourceProvider.getStreamFromDocument(doc), true, true, monitor);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}				
		}
	} 
 	
 	/**
 	 * Scans only the direct managed-bean children. A new request-scoped bean is appended only when
 	 * no managed-bean-name equals beanName, so running the wizard again adds no duplicate, and an
 	 * existing entry keeps its class even if beanPath differs.
 	 */
 	private void addManagedBean(Document doc, Element e, String beanName, String beanPath) {
		boolean nodeExist = false;
		NodeList nodes = e.getChildNodes();
		for (int i=0; i<nodes.getLength(); i++)
		{
			if (nodes.item(i).getNodeName().equals("managed-bean"))
			{
				Element managedBean = (Element)nodes.item(i);
				NodeList subNodes = managedBean.getChildNodes();
				for (int j=0; j<subNodes.getLength(); j++)
				{
					if (subNodes.item(j).getNodeName().equals("managed-bean-name")) {
						Element beanNameNode = (Element)subNodes.item(j);
						String val = beanNameNode.getFirstChild().getNodeValue();
						if (val.equals(beanName)) nodeExist = true;
					}
				}
			}
		}
		if (!nodeExist)
		{
			Element newNode = doc.createElement("managed-bean");
			Element nameNode = doc.createElement("managed-bean-name");
			Text nameValue = doc.createTextNode(beanName);
			nameNode.appendChild(nameValue);
			newNode.appendChild(nameNode);
			Element classNode = doc.createElement("managed-bean-class");
			Text classValue = doc.createTextNode(beanPath);
			classNode.appendChild(classValue);
			newNode.appendChild(classNode);
			Element scopeNode = doc.createElement("managed-bean-scope");
			Text scopeValue = doc.createTextNode("request");
			scopeNode.appendChild(scopeValue);
			newNode.appendChild(scopeNode);
			e.appendChild(newNode);
		}
 	}

 	/**
 	 * Removes any navigation-rule whose from-view-id equals the input path, then appends a new
 	 * rule with two cases for the same action: "IOSuccess" leads to the output page and "IOFailed"
 	 * leads to /BasicIOErrorPage.jsp.
 	 */
 	private void addNavigationRule(Document doc, Element e, String inputPath, String outputPath) {
 		
		NodeList nodes = e.getChildNodes();
		for (int i=0; i<nodes.getLength(); i++)
		{
			if (nodes.item(i).getNodeName().equals("navigation-rule"))
			{
				Element navRule = (Element)nodes.item(i);
				NodeList subNodes = navRule.getChildNodes();
				for (int j=0; j<subNodes.getLength(); j++)
				{
					if (subNodes.item(j).getNodeName().equals("from-view-id")) {
						Element fromIdNode = (Element)subNodes.item(j);
						String val = fromIdNode.getFirstChild().getNodeValue();
						
						// Adds the leading slash before comparing, because the stored view ids
						// carry it; "in.jsp" becomes "/in.jsp".
						if (!inputPath.startsWith("/"))
							inputPath = "/" + inputPath;
						if (val.equals(inputPath)) { //remove the existing navigation-rule
							e.removeChild(nodes.item(i));
						}
					}
				}
			}
		}
		// The action binding uses the page name without its extension, for example "/a/in.jsp"
		// gives "#{pc_in.doButton1Action}", which matches the pc_ bean registered in
		// updateConfigFile.
		String inputName = new Path(inputPath).lastSegment();
		inputName = inputName.substring(0, inputName.lastIndexOf("."));
		
		Element newNode = doc.createElement("navigation-rule");
		Element nameNode = doc.createElement("from-view-id");
		if (!inputPath.startsWith("/"))
			inputPath = "/" + inputPath;
		Text nameValue = doc.createTextNode(inputPath);
		nameNode.appendChild(nameValue);
		newNode.appendChild(nameNode);
		
		Element navCaseSucc = doc.createElement("navigation-case");
		Element fromAction1 = doc.createElement("from-action");
		Text actionValue1 = doc.createTextNode("#{pc_" + inputName + ".doButton1Action}");
		fromAction1.appendChild(actionValue1);
		navCaseSucc.appendChild(fromAction1);
		Element fromOutcome1 = doc.createElement("from-outcome");
		Text outcomeValue1 = doc.createTextNode("IOSuccess");
		fromOutcome1.appendChild(outcomeValue1);
		navCaseSucc.appendChild(fromOutcome1);
		Element toTree1 = doc.createElement("to-view-id");
		if (!outputPath.startsWith("/"))
			outputPath = "/" + outputPath;
		Text toTreeValue1 = doc.createTextNode(outputPath);
		toTree1.appendChild(toTreeValue1);
		navCaseSucc.appendChild(toTree1);
		newNode.appendChild(navCaseSucc);
		
		Element navCaseFail = doc.createElement("navigation-case");
		Element fromAction2 = doc.createElement("from-action");
		Text actionValue2 = doc.createTextNode("#{pc_" + inputName + ".doButton1Action}");
		fromAction2.appendChild(actionValue2);
		navCaseFail.appendChild(fromAction2);
		Element fromOutcome2 = doc.createElement("from-outcome");
		Text outcomeValue2 = doc.createTextNode("IOFailed");
		fromOutcome2.appendChild(outcomeValue2);
		navCaseFail.appendChild(fromOutcome2);
		Element toTree2 = doc.createElement("to-view-id");
		Text toTreeValue2 = doc.createTextNode("/BasicIOErrorPage.jsp");
		toTree2.appendChild(toTreeValue2);
		navCaseFail.appendChild(toTree2);
		newNode.appendChild(navCaseFail);

		e.appendChild(newNode);
 	}

	/**
	 * Parses the JSP into a structured document and finds two offsets. The taglib offset is the
	 * first "</head>" or "<body>" region, and the content offset is the first "</body>", or
	 * "</html>" if none comes first. Tag matching compares the whole lowercased region text
	 * exactly, so a body tag with attributes does not match. A page that cannot be parsed raises
	 * NullPointerException.
	 */
	private void appendFileContent(String content, IFile file, boolean insertJSFTagLib, IProgressMonitor monitor)
		throws NullPointerException, CoreException{

		monitor.worked(20);
		IStructuredDocument doc = PreviewUtilities.parseJSPFile(file);

		if (doc == null) {
			throw new NullPointerException("Invalid JSP file"); //$NON-NLS-1$
		}
		
		boolean foundJSFTagLib = false;
		int insertJSFTagLibIndex = -1;
		int insertContentIndex = -1;
		for (IStructuredDocumentRegion reg = doc.getFirstStructuredDocumentRegion(); reg!=null; reg = reg.getNext()) {
			if (reg.getType().equals("XML_TAG_NAME")) {
				String tagName = reg.getFullText().toLowerCase();
				if (tagName.equals("</head>") && insertJSFTagLibIndex == -1) {
					insertJSFTagLibIndex = reg.getStart();
				}
				else if (tagName.equals("<body>") && insertJSFTagLibIndex == -1) {
					insertJSFTagLibIndex = reg.getStart();
				}
				else if (tagName.equals("</body>")) {
					insertContentIndex = reg.getStart();
					break;
				}
				else if (tagName.equals("</html>")) { //in case no </body> tag in JSP file
					insertContentIndex = reg.getStart();
					break;
				}
			}
			else if (!foundJSFTagLib && reg.getType().equals("JSP_DIRECTIVE_NAME") &&
					reg.getFullText().indexOf(jsfTagLib) != -1) {
				foundJSFTagLib = true;
			}
		}
		monitor.worked(20);
		// if there is no html end tag, insert at the end of the document.
		if (insertContentIndex == -1) insertContentIndex = doc.getLength();
		// A default of 1 becomes offset 0 after the -1 applied at insertion, so the taglib would
		// go at the very start.
		if (insertJSFTagLibIndex == -1) insertJSFTagLibIndex = 1;
		
		try {
			// Inserts go through asyncExec on the UI thread, the content at the found tag offset and
			// the taglib one character before its tag offset. The content is queued before the
			// taglib, so its offset is still valid because it lies after the taglib position.
			getShell().getDisplay().asyncExec(new AppendToDocRunnable(doc, content, insertContentIndex));
			if (insertJSFTagLib && !foundJSFTagLib) {
				getShell().getDisplay().asyncExec(
						new AppendToDocRunnable(doc, "\n"+jsfTagLib, insertJSFTagLibIndex-1));
			}
			// When an editor has the file open, the edits stay in the document; otherwise the
			// document's text is written back to the file.
			checkForEditorOpened(file);
			if(!isEditorOpen) 
				setFileContent(doc.getText(), file, monitor);
			monitor.done();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * syncExec blocks until the UI thread has run the lookup, so isEditorOpen is current when this
	 * returns. Only the active page of the active window is searched.
	 */
	private void checkForEditorOpened(final IFile file){
		getShell().getDisplay().syncExec(new Runnable(){
			public void run(){
				IEditorPart editor = null;
				IWorkbenchWindow window = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
				if (window != null && window.getActivePage() != null)
					editor = window.getActivePage().findEditor(new FileEditorInput(file));
				if(null==editor) //no editor is open on the file
					isEditorOpen=false;
				else 
					isEditorOpen=true;
			}
		});
	}
	

	/**
	 * Inserts text into the document by replacing zero characters at the given offset. An offset
	 * that is out of range is printed and nothing is inserted.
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

	/**
	 * Replaces the contents with UTF-8 bytes, forcing the write and keeping no local history. Java
	 * always supports UTF-8, so the default-charset fallback does not run in practice.
	 */
	private void setFileContent(String content, IFile file, IProgressMonitor monitor)
			throws CoreException {
		try {
			file.setContents(new ByteArrayInputStream(content.getBytes("UTF-8")), true, //$NON-NLS-1$
					false, monitor);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			file.setContents(new ByteArrayInputStream(content.getBytes()), true, false,
					monitor);
		}

	}

	/**
	 * Creates the file with UTF-8 contents and force set. Callers check exists() first, because
	 * creating a file that already exists fails with CoreException.
	 */
	private void createFile(String content, IFile file, IProgressMonitor monitor)
			throws CoreException {
		try {
		file.create(new ByteArrayInputStream(content.getBytes("UTF-8")), true, //$NON-NLS-1$
				monitor);
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
		file.create(new ByteArrayInputStream(content.getBytes()), true, monitor);
	}
	}

	/**
	 * Return the values read in init; the vectors are returned as they are, not copied.
	 */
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

	/**
	 * Maps controlType to a JSF HTML component class name: 0 to input text, 1 to radio, 2 to
	 * checkbox, 3 to listbox and 4 to secret. Every other value, including 5, gives
	 * HtmlOutputText.
	 */
	private String getControlType(IOPropDefinedInfo info) {
		switch ( info.controlType ) {
			case 1: return "HtmlSelectOneRadio"; //$NON-NLS-1$
			case 2: return "HtmlSelectManyCheckbox"; //$NON-NLS-1$
			case 3: return "HtmlSelectOneListbox"; //$NON-NLS-1$
			case 0: return "HtmlInputText"; //$NON-NLS-1$
			case 4: return "HtmlInputSecret"; //$NON-NLS-1$
			default: return "HtmlOutputText"; //$NON-NLS-1$
		}
	}

	/**
	 * Null or empty gives null. One or two characters are lowercased, so "AB" gives "abIO". Longer
	 * names lowercase only the first two characters, so "ABCData" gives "abCDataIO".
	 */
	private String validateBeanVarName(String beanName) {
		if ( beanName == null || beanName.length() == 0 ) return null;
		if ( beanName.length() == 1 || beanName.length() == 2 ) {
			return (beanName.toLowerCase(Locale.US)+"IO");
		}
		else 
			return (beanName.substring(0,1).toLowerCase(Locale.US) +
					beanName.substring(1,2).toLowerCase(Locale.US) +
					beanName.substring(2) +
					"IO");
	}

	/**
	 * The value from init is null or at least three characters long, because it always ends in
	 * "IO". So only the first check or the last branch runs there, and the last branch builds from
	 * the beanName field: "ABCData" gives "A" + "b" + "CData" + "IO" = "AbCDataIO".
	 */
	private String validateBeanMethodName(String beanVarName) {
		if ( beanVarName == null || beanVarName.length() == 0 ) return beanVarName;
		if ( beanVarName.length() == 1 ) {
			return (beanVarName.toUpperCase(Locale.US)+"IO");
		}
		else if ( beanVarName.length() == 2 ) {
			return (beanVarName.substring(0,1).toUpperCase(Locale.US) +
					beanVarName.substring(1).toLowerCase(Locale.US) +
					"IO"
				   );
		}
		else {
			return (beanName.substring(0,1).toUpperCase(Locale.US) +
				beanName.substring(1,Math.min(2,beanName.length())).toLowerCase(Locale.US) +
				beanName.substring(Math.min(2,beanName.length())) +
				"IO");
		}
	}
}
