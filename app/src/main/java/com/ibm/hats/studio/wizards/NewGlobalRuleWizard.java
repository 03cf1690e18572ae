/*
 * Creates or edits a global rendering rule and writes its rendering item into a transformation
 * fragment file. In plugin (RCP) projects the fragment is a Java source file, and in other
 * projects it is a JSP. The constructor prepares either the edited rule or a new default rule. It
 * also loads the rendering item from the existing fragment, or builds a default one. addPages
 * hands the rule, the rendering item and one shared dynamicRegion instance to three pages.
 * performFinish rebuilds the item from the last page, generates Java code or a component tag, and
 * writes it through a progress operation. That operation patches an existing file or creates one
 * from a blank template, then portletizes it for portlet projects.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.rcp.transform.widgets.SwtInputWidget;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.BlankTransformationFragmentPattern;
import com.ibm.hats.studio.misc.HatsJavaParser;
import com.ibm.hats.studio.misc.JavaVariableProvider;
import com.ibm.hats.studio.misc.TransformationPatternJavaCodeGenerator;
import com.ibm.hats.studio.portlet.TemplateConversionOperation;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.wizards.pages.AbstractSelectRenderingWidgetPage;
import com.ibm.hats.studio.wizards.pages.GlobalRuleSettingsPage;
import com.ibm.hats.studio.wizards.pages.HtmlSelectRenderingWidgetPage;
import com.ibm.hats.studio.wizards.pages.NewGlobalRulePage;
import com.ibm.hats.studio.wizards.pages.SwtSelectRenderingWidgetPage;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.InputComponent;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.widgets.InputWidget;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Widget-related rule wizard.
 */
public class NewGlobalRuleWizard extends HWizard implements IWizard {
    // *************************************************************************************
    // Class Variables
    // *************************************************************************************
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    public static final String CLASSNAME = "com.ibm.hats.studio.wizards.NewGlobalRuleWizard"; //$NON-NLS-1$

    // *************************************************************************************
    // Instance Variables
    // *************************************************************************************
    private NewGlobalRulePage newGlobalRulePage;                            // Initial page
    private GlobalRuleSettingsPage globalRuleSettingsPage;                  // Global Rule
                                                                            // Settings, Region
    private AbstractSelectRenderingWidgetPage renderingSettingsPage;        // Component
                                                                            // Selection and
                                                                            // Settings

    private RenderingRule globalRule;
    /**
     * Rule set passed to the first page. When editing, the constructor removes the edited rule
     * from this same object, so the rule's own name does not count as a clash.
     */
    private RenderingRuleSet currentRules;
    /**
     * One region object shared by the settings page and the rendering settings page, so a region
     * change on one page is seen by the other. It starts with the same (1,1,-1,-1) bounds used for
     * a new rule.
     */
    private BlockScreenRegion dynamicRegion = new BlockScreenRegion(1,1,-1,-1);
    /**
     * Item shown on the rendering settings page. performFinish replaces it with a new object built
     * from that page's selections.
     */
    private RenderingItem renderingItem;
    private IProject project;
    /**
     * Computed once in the constructor. It decides between Java source and JSP handling in
     * performFinish, getContent, updateContent and getTransformationFile.
     */
    private boolean isRcpProject;
    private Document doc;
    private boolean isEditing;
    private boolean isbidisession = false;

    /**
     * Same as the full constructor with no bidi session and no associated screen capture.
     */
    public NewGlobalRuleWizard(RenderingRule globalRule, RenderingRuleSet currentRules,
            IProject project) {
        this(globalRule, currentRules, project, false, null);
    }

    public NewGlobalRuleWizard(RenderingRule globalRule, RenderingRuleSet currentRules,
            IProject project, boolean isBidi, String associatedScreenCapture) {
        isbidisession = isBidi;
        setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/globalrule_wizlg.gif"));
        this.globalRule = globalRule;
        this.currentRules = currentRules;
        if (this.globalRule != null) {
            //editing
            setWindowTitle(HatsPlugin.getString("GRW_TITLE_EDIT"));
            this.globalRule = globalRule;
            //let's remove the rule being edited to avoid name conflict
            for (int i = 0; i < currentRules.size(); i++) {
                RenderingRule rule = (RenderingRule)currentRules.get(i);
                if (rule.getName().equals(globalRule.getName())) {
                    currentRules.remove(i);
                    break;
                }
            }
            this.isEditing = true;
        } else {
            //creating new rule
            setWindowTitle(HatsPlugin.getString("GRW_TITLE_NEW"));
            // A new rule starts with an empty name and an empty fragment name. It uses the
            // text-pattern input component, empty properties and region bounds (1,1,-1,-1), and is
            // enabled from the start.
            this.globalRule = new RenderingRule("",
                    "com.ibm.hats.transform.components.InputFieldByTextPatternComponent",
                    new BlockScreenRegion(1,1,-1,-1), new Properties(), "");
            this.globalRule.setEnabled(true);
            this.isEditing = false;
            // The associated screen capture is applied only to new rules; it is ignored when
            // editing.
            if (associatedScreenCapture != null) {
                this.globalRule.setAssociatedScreen(associatedScreenCapture);
            }
        }
        this.project = project;
        this.isRcpProject = StudioFunctions.isPluginProject(project);

        // Tests the constructor argument, not the field, so this lookup runs only when editing a
        // rule whose fragment name is non-empty.
        if (globalRule != null && globalRule.getTransformationFragment() != null 
        		&& !globalRule.getTransformationFragment().equals("")) {
        	renderingItem = getRenderingItemFromFragment(project, globalRule.getTransformationFragment());
        }

        //If there is no pre-existed rendering item, create a new default one
        if (renderingItem == null) {
            renderingItem = createDefaultRenderingItem(project);
        }
        // Needed because performFinish writes the file through getContainer().run with a progress
        // monitor.
        setNeedsProgressMonitor(true);
    }

    // *************************************************************************************
    // Methods called by the system
    // *************************************************************************************
    public void addPages() {
        super.addPages();

        // Create the various pages that we will need
        newGlobalRulePage = new NewGlobalRulePage(this.globalRule, this.currentRules, this.project);
        globalRuleSettingsPage = new GlobalRuleSettingsPage(globalRule, dynamicRegion, project, isbidisession);
        // Repeats the same project-type test as isRcpProject. Plugin projects get the SWT widget
        // page and all others get the HTML page.
        if (StudioFunctions.isPluginProject(project)) {
            renderingSettingsPage =
                new SwtSelectRenderingWidgetPage(globalRule, renderingItem, dynamicRegion, project);
        }
        else {
            renderingSettingsPage =
                new HtmlSelectRenderingWidgetPage(globalRule, renderingItem, dynamicRegion, project);
        }
        renderingSettingsPage.setDescription(HatsPlugin.getString("GRW_SRWP_DESC"));
        addPage(newGlobalRulePage);
        addPage(globalRuleSettingsPage);
        addPage(renderingSettingsPage);
    }

    // *************************************************************************************
    // Utility methods used by the wizard pages and the wizard
    // *************************************************************************************
    public boolean isEditing() {
        return this.isEditing;
    }

    public IProject getProject() {
        return this.project;
    }

    public void setGlobalRule(RenderingRule globalRule) {
        this.globalRule = globalRule;
    }
    public RenderingRule getGlobalRule() {
        return globalRule;
    }
    public NewGlobalRulePage getNewGlobalRulePage() {
        return newGlobalRulePage;
    }
    public GlobalRuleSettingsPage getGlobalRuleSettingsPage() {
        return globalRuleSettingsPage;
    }
    
    /**
     * Finish is enabled only when all three pages report complete, whichever page is currently
     * showing.
     */
    public boolean canFinish() {
        return (((getNewGlobalRulePage().isPageComplete())
                 && (getGlobalRuleSettingsPage().isPageComplete())
                 && (renderingSettingsPage.isPageComplete())));
    }

    public boolean performFinish() {
        String fragmentName = globalRule.getTransformationFragment();
        // Web fragments are stored as JSP files. For example, a rule fragment "myRule" becomes
        // "myRule.jsp", and the rule is updated to match. RCP fragment names keep their dotted
        // class form.
        if (!isRcpProject && !fragmentName.endsWith("jsp")) {
            fragmentName = fragmentName + "." + "jsp";
            globalRule.setTransformationFragment(fragmentName);
        }

        //update rendering item
        String alternate = renderingItem.getAlternate();
        String alternateRenderingSet = renderingItem.getAlternateRenderingSet();
        renderingItem = new RenderingItem(
              renderingSettingsPage.getSelectedComponentClassName(),
              renderingSettingsPage.getSelectedWidgetClassName(),
              renderingItem.dynamicRegionName,
              renderingSettingsPage.getComponentSettings(),
              renderingSettingsPage.getWidgetSettings(),
              renderingSettingsPage.getTextReplacementList());
        renderingItem.setAlternate(alternate);
        renderingItem.setAlternateRenderingSet(alternateRenderingSet);

        // RCP projects get generated Java code under the name componentRendering, while web
        // projects get a component tag string. This text is what gets inserted into or appended to
        // the fragment file.
        String componentRenderingContent = null;
        if (isRcpProject) {
            TransformationPatternJavaCodeGenerator generator =
                new TransformationPatternJavaCodeGenerator();
            componentRenderingContent = generator.generateComponentRendering("componentRendering", renderingItem);
        }
        else {
            componentRenderingContent = TransformationFunctions.generateComponentTag(renderingItem);
        }

        try {
            // The operation runs forked and can be cancelled. A failure inside it arrives as
            // InvocationTargetException, whose cause message is shown. Returning false keeps the
            // wizard open.
            getContainer().run(true, true, getPerformFinishOperation(componentRenderingContent, fragmentName));
        }
        catch (Exception e) {
        	e.printStackTrace();
            if (e instanceof InvocationTargetException) {
                StudioMsgDlg.error(getShell(), ((InvocationTargetException)e).getTargetException().getLocalizedMessage());
            }
            return false;
        }

        // After a successful write, focuses the project view and selects the output file. If the
        // file cannot be resolved, selection is skipped and finish still succeeds.
        HatsProjectView viewer = HatsPlugin.getHatsProjectView();
        viewer.setFocus();
        IFile outputFile;
        try {
        	outputFile = getTransformationFile(fragmentName, null);
        	viewer.setSelection(outputFile);
        }
        catch (java.lang.reflect.InvocationTargetException ex) {
        	// nothing to do
        	// no file so nothing to select
        }
        
        return true;
    }

    /**
     * Builds the workspace operation used by performFinish. transformationContent is the generated
     * rendering, and transformationName is the fragment name, already carrying the jsp suffix for
     * web projects.
     */
    private IRunnableWithProgress getPerformFinishOperation(final String transformationContent, final String transformationName) {
        IRunnableWithProgress op = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws java.lang.reflect.InvocationTargetException, InterruptedException {
                monitor.beginTask("", 100);
                // Resolves the target file first, creating its folder when missing. The file
                // itself is not created yet.
                IFile outputFile = getTransformationFile(transformationName, monitor);
                try {
                    InputStream is = null;
                    // An existing file is patched so its surrounding content is kept. A null
                    // result means the JSP could not be parsed, or that the RCP file had no
                    // content or lacked either marker; this is raised as an error.
                    if (outputFile.exists()) {
                        is = updateContent(outputFile, transformationContent);
                        if (is == null) {
                            throw new Exception("Cannot update the rendering in " + outputFile.getFullPath());
                        }
                    }
                    else {
                        is = getContent(transformationContent, transformationName);
                    }

                    // Existence is checked again to choose between replacing the contents and
                    // creating the file. Both calls pass force as false.
                    if (outputFile.exists()) {
                    	outputFile.setContents(is, false, false, null);
                    } else {
                    	outputFile.create(is, false, null);
                    }
                    
                } catch (Exception e) {
                	// Wrapping the cause lets the container pass it back to performFinish, where
                	// its message is shown.
                	throw new java.lang.reflect.InvocationTargetException(e);
                }
                // Writing accounts for 60 of the 100 units; the portlet conversion below may
                // report the rest.
                monitor.worked(60);

                // portlet projects get the fragment portletized
                if (StudioFunctions.isPortletProject(outputFile.getProject())) {
                    monitor.subTask(HatsPlugin.getString("Portletizing_jsp", outputFile.getName()));
                    String portletType = "LEGACY_PORTLET";
                    if (J2eeUtils.isJsr168PortletProject(project)){
                        portletType = "JSR168_PORTLET";
                    }
                    else if (J2eeUtils.isJsr286PortletProject(project)) {
                    	portletType = "JSR286_PORTLET";
                    }
                    TemplateConversionOperation op = 
                        new TemplateConversionOperation(outputFile, portletType, false);
                    op.run(monitor);
                }
                monitor.done();
            }
        };
        return op;
    }

    /**
     * Builds the contents of a new fragment. In RCP projects a blank Java fragment pattern is
     * filled from variables derived from the dotted name. In web projects blankFragment.jsp is
     * read from the install directory and the component tag is appended. The result is null if the
     * template file is absent or reading or encoding fails.
     */
    private InputStream getContent(String transformationContent, String transformationName) {
        InputStream is = null;
        if(isRcpProject){
            BlankTransformationFragmentPattern pattern = new BlankTransformationFragmentPattern();
            Hashtable attributes = new Hashtable();
            attributes.put("deployment_options", new Integer(0));
            attributes.put("project", project);
            attributes.put("rendering item", renderingItem);

            JavaVariableProvider varProvider = new JavaVariableProvider();
            // Splits the dotted name at its last dot. For "a.b.Frag", lastIndexOf gives 3, so the
            // class name is "Frag". The package is the first 8-4-1=3 characters, "a.b". A name
            // with no dot gets an empty package.
            String className =
                (transformationName.indexOf(".") == -1)?transformationName:
                transformationName.substring(transformationName.lastIndexOf(".") + 1);
            String packageName =
                (transformationName.length() == className.length())?
                "":transformationName.substring(0, transformationName.length() - className.length() - 1);
            varProvider.setValue("transformation", transformationName);
            varProvider.setValue("classname", className);
            varProvider.setValue("package", packageName);
            attributes.put("java_var_provider", varProvider);

            String content = pattern.getContent(attributes);
            // Generated Java text is encoded as UTF-8. If encoding fails the stream stays null,
            // and the caller's create call receives that null.
            try {
                is = new ByteArrayInputStream(content.getBytes("UTF-8"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            File sourceFile =
                new File(HatsPlugin.getInstallLocalDir() + File.separator
                         + "predefined" + File.separator +
                         "transformations" + File.separator + "blankFragment.jsp");
            if (sourceFile.exists()) {
                try {
                    is = new FileInputStream(sourceFile);
                    // When there is nothing to append, the raw template file stream is returned as
                    // it is. Otherwise the template is read fully in 1024-byte chunks, each
                    // decoded with the platform default charset.
                    if (transformationContent != null && transformationContent.length() != 0) {
                        byte[] b = new byte[1024];
                        StringBuffer buf = new StringBuffer();
                        int num = is.read(b);
                        while (num != -1) {
                            buf.append(new String(b, 0, num));
                            num = is.read(b);
                        }
                        // The charset is detected from the template text before the tag is
                        // appended. It is then used to encode the combined text.
                        String charset = StudioFunctions.getCharsetFromStringBuffer(buf);
                        buf.append(transformationContent);
                        is = new ByteArrayInputStream(buf.toString().getBytes(charset));
                    }
                }
                catch (Exception e) {
                    System.out.println("exception in global rule wizard... can't find file: "+e);
                    e.printStackTrace();
                }
            }
        }
        return is;
    }

    /**
     * Returns a stream with the rendering replaced in an existing fragment, or null when it cannot
     * do so. Both RCP branches can leave the result null: when the file content is null, or when
     * either marker is absent.
     */
    private InputStream updateContent(IFile sourceFile, String transformationContent) throws Exception {
        InputStream ret = null;
        if(isRcpProject){
            String fileContents = StudioFunctions.getContentFromFile(sourceFile);
            if(fileContents != null){
                // Both markers must be present. The span replaced runs from the start of the start
                // marker through the end of the end marker. For example, with the start at 100 and
                // the end marker at 400, the range is 100 to 400+23=423, since the end marker is
                // 23 characters long.
                if(fileContents.indexOf(RCP_RENDERING_START_INDICATOR) != -1
                   && fileContents.indexOf(RCP_RENDERING_END_INDICATOR) != -1)
                {
                    try{
                        StringBuffer newContents = new StringBuffer(fileContents);
                        TransformationPatternJavaCodeGenerator gen = new TransformationPatternJavaCodeGenerator();
                        String replacementString = gen.generateRCPComponentRenderingInstantiation("rendering",
                                                                                                 renderingItem);
                        newContents.replace(
                            fileContents.indexOf(RCP_RENDERING_START_INDICATOR),
                            fileContents.indexOf(RCP_RENDERING_END_INDICATOR) +
                            RCP_RENDERING_END_INDICATOR.length(),
                            replacementString);
                        ret = new ByteArrayInputStream(newContents.toString().getBytes("UTF-8"));
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                        throw ex;
                    }
                }
            }
        }
        else{
            // For JSPs, the first matching component tag region is replaced with the new tag. If
            // none is found, the tag is appended at the document end. The text is then encoded
            // with the file's own charset.
            IStructuredDocument doc = PreviewUtilities.parseJSPFile(sourceFile);
            if (doc == null) {
                return null;
            }
            IStructuredDocumentRegion reg = searchForComponentTagRegion(doc);
            if (reg == null) {
                doc.replace(doc.getLength(), 0, transformationContent);
            }
            else {
                doc.replace(reg.getStart(), reg.getLength(), transformationContent);
            }
            String docContent = doc.getText();
            String charset = sourceFile.getCharset();
            ret = new ByteArrayInputStream(docContent.getBytes(charset));
        }
        return ret;
    }

    /**
     * Walks the document regions in order and returns the first tag-name region whose text starts
     * with the component tag prefix and contains "dynamicRegion". Returns null if no such region
     * exists, which makes updateContent append instead of replace.
     */
    private IStructuredDocumentRegion searchForComponentTagRegion(IStructuredDocument doc) {
        IStructuredDocumentRegion reg = doc.getFirstStructuredDocumentRegion();
        String tagName = "";

        while (reg != null) {
            if (reg.getType().equals("XML_TAG_NAME")) {
                tagName = reg.getFullText();
                if (tagName.startsWith("<HATS:Component") && tagName.indexOf("dynamicRegion") != -1) {
                    break; //found it
                }
            }
            reg = reg.getNext();
        }

        if (reg == null) {
            return null;
        }
        return reg;
    }

    /**
     * Sets the rendering item and passes it on to the rendering settings page
     */
    public void setRenderingItem(RenderingItem renderingItem) {
        // May be called before addPages. The page is updated only once it exists, and addPages
        // then passes in the stored item.
        this.renderingItem = renderingItem;
        if(renderingSettingsPage != null){
            renderingSettingsPage.setRenderingItem(renderingItem);
        }
    }
    public RenderingItem getRenderingItem() {
        return renderingItem;
    }
    /**
     * The default item uses the input component with extractCaptions set to false. It picks the
     * SWT input widget for plugin projects and the HTML input widget otherwise, with empty widget
     * settings and text replacements.
     */
    public static RenderingItem createDefaultRenderingItem(IProject project) {
        Properties componentSettings = new Properties();
        componentSettings.put("extractCaptions", "false");
        String widgetClassName = null;
        if (StudioFunctions.isPluginProject(project)) {
            widgetClassName = SwtInputWidget.class.getName();
        }
        else {
            widgetClassName = InputWidget.class.getName();
        }

        return new RenderingItem(
                InputComponent.class.getName(),
                widgetClassName,
                "com.ibm.hats.transform.regions.ScreenRegion",
                componentSettings,
                new Properties(),
                new TextReplacementList());
    }
    /**
     * Both markers are matched verbatim in updateContent, including the tab and the two newlines.
     * Any whitespace difference in the Java file means the rendering is not found.
     */
    public static final String RCP_RENDERING_START_INDICATOR = "\t// @hats:component_start\n\n";
    public static final String RCP_RENDERING_END_INDICATOR = "\t// @hats:component_end";

    /**
     * Reads the rendering item back from an existing fragment. It returns null for a null name, a
     * missing file, unreadable RCP content, or a JSP with no component element.
     */
    public static RenderingItem getRenderingItemFromFragment(IProject project, String fragmentName) {
        if (fragmentName == null)
        	return null;
        String componentType, widgetType, alternate, alternateRenderingSet, dynamicRegion, component,
               widget, textReplacement;
        RenderingItem tempRenderingItem = null;

        if (StudioFunctions.isPluginProject(project)) {
            IFolder folder = project.getFolder(PathFinder.getSourceFolder(project));
            // Turns the dotted class name into a path under the source folder. For example,
            // "a.b.Frag" becomes "a/b/Frag.java" where the separator is '/'.
            String tempTransformationName = fragmentName.replace('.', File.separatorChar);
            if (!tempTransformationName.toLowerCase().endsWith(".java")) {
                tempTransformationName = tempTransformationName + ".java";
            }
            IFile file = folder.getFile(tempTransformationName);
            if (file.exists()) {
                String contents = StudioFunctions.getContentFromFile(file);
                if (contents != null) {
                    HatsJavaParser parser = new HatsJavaParser(contents);
                    tempRenderingItem = parser.findRenderingItem(contents);
                }
            }
        }
        else {
            // The JSP suffix test here ignores case, and the file is looked up in the web
            // transformation fragment folder.
            if (!fragmentName.toLowerCase().endsWith("jsp")) {
                fragmentName = fragmentName + "." + "jsp";
            }
            String jspFolder = PathFinder.getWebTransformationFragmentFolder();
            IFile file = project.getFolder(jspFolder).getFile(fragmentName);
            Element element;
            String identifier = "HATS:Component";

            if (file.exists()) {
                Document doc = PreviewUtilities.parseJSPFileToDocument(file);
                NodeList nl = doc.getElementsByTagName(identifier);
                // Uses the first component element it takes and stops. Settings strings are
                // converted to Properties, and the text replacement string goes to
                // TextReplacementList.
                for (int i = 0; i < nl.getLength(); i++) {
                    element = (Element) nl.item(i);
                    if(element.getAttribute("dynamicRegion") != null){
                        //got the rendering component tag
                        alternate = element.getAttribute("alternate");
                        alternateRenderingSet = element.getAttribute("alternateRenderingSet");
                        componentType = element.getAttribute("type");
                        widgetType = element.getAttribute("widget");
                        dynamicRegion = element.getAttribute("dynamicRegion");
                        component = element.getAttribute("componentSettings");
                        widget = element.getAttribute("widgetSettings");
                        textReplacement = element.getAttribute("textReplacement");
                        Properties componentSettings = CommonFunctions.stringToProperties(component);
                        Properties widgetSettings = CommonFunctions.stringToProperties(widget);
                        tempRenderingItem =
                            new RenderingItem(componentType, widgetType, dynamicRegion, componentSettings,
                                    widgetSettings, new TextReplacementList(textReplacement));
                        tempRenderingItem.setAlternate(alternate);
                        tempRenderingItem.setAlternateRenderingSet(alternateRenderingSet);
                        break;
                    }
                }
            }
        }
        return tempRenderingItem;
    }

    public BlockScreenRegion getDynamicRegion() {
        return dynamicRegion;
    }

    /**
     * Maps a fragment name to its workspace file and creates the containing folder when missing;
     * the file itself is not created. RCP names become a .java path under the source folder, and
     * web names get .jsp appended unless they already end with it, in any case.
     */
    public IFile getTransformationFile(String transformationName,
    		                           IProgressMonitor monitor)
    throws java.lang.reflect.InvocationTargetException
    {
        IFolder folder = null;
        String tempTransformationName = transformationName;
        if (isRcpProject) {
            folder = project.getFolder(PathFinder.getSourceFolder(project));
            tempTransformationName = transformationName.replace('.', File.separatorChar);
            if (!transformationName.toLowerCase().endsWith(".java")) {
                tempTransformationName = tempTransformationName + ".java";
            }
        }
        else {
            folder = project.getFolder(PathFinder.getWebTransformationFragmentFolder());
            if (!transformationName.toLowerCase().endsWith(".jsp")) {
                tempTransformationName = tempTransformationName + ".jsp";
            }
        }

        if (folder == null) return null;
        try {
            if (!folder.exists()) {
                // Folder creation failures are rethrown as InvocationTargetException. This lets
                // the progress operation and performFinish handle them the same way as other
                // failures.
                folder.create(true, false, monitor);
            }
        } catch (CoreException e) {
        	throw new java.lang.reflect.InvocationTargetException(e);
        }
        
        return (folder.getFile(tempTransformationName));
    }
}
