/*
 * Runs a two-page wizard that builds the JSP text for output controls bound to an IO bean.
 * reloadIOInfo resolves the bean class, bean name, pool and BIDI/Arabic flags from the selection
 * page. It runs on leaving that page, or at finish if the user never left it. performFinish
 * gathers Dojo requires from the defined outputs, adding the store import and datagrid stylesheets
 * when a datagrid is used, and installs Dojo support when needed. It then assembles insertedTag
 * from an optional useBean declaration, optional pool and transaction calls, and the output
 * controls. Callers read the results through the getters after finish.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.DefineOutputPropDialog;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.melvoVio.HtmlGeneratedUtil;
import com.ibm.hats.studio.melvoVio.IOPropDefinedInfo;
import com.ibm.hats.studio.misc.JspUpdateForDojo;
import com.ibm.hats.studio.wizards.pages.DefineIOOutputPropPage;
import com.ibm.hats.studio.wizards.pages.SelectIOPage;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * The main WIZARD for getting Properties details of the html control for which
 * the properties need to be defined
 * 
 */
public class InsertIOOutputWizard extends HWizard {
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASSNAME = InsertIOOutputWizard.class.getName();
    SelectIOPage page1;
    DefineIOOutputPropPage page2;
    Vector ioOutputPropInfo; // Vector of IOPropDefinedInfo
    /**
     * Simple class name of the selected bean, used as the bean id in the generated JSP.
     */
    String beanName;
    String packageName;
    String poolName;
    String insertedTag;
    IFile file;
    /**
     * Packages listed here skip the useBean declaration and transaction calls in performFinish.
     */
    Vector beanPackages;

    Set dojoRequires = null;
    /**
     * Stays null unless a datagrid require is present.
     */
    Vector dojoStyleSheets = null;

    /**
     * Fixed at construction from the file path and the project's Dojo support.
     */
    boolean showDojoDijits = false;
    boolean dojoIncluded = false;
    boolean InpScrnDir = false;
    boolean OutScrnDir = false;
    boolean isBIDI = false; // whether the hod application is BIDI or not
    private boolean isArabic = false;

    /**
     * Constructor for InsertIOOutputWizard
     */
    public InsertIOOutputWizard(IFile file, Vector beanPackages) {
        super();
        setWindowTitle(HatsPlugin
                .getString("Insert_io_output_wizard_title"));//$NON-NLS-1$
        setDefaultPageImageDescriptor(HatsPlugin
                .createImageDescriptor("images/hats_wiz.gif"));//$NON-NLS-1$
        this.file = file;
        // Vector.clone gives a shallow copy, so later changes to the caller's list do not reach
        // this wizard.
        this.beanPackages = (Vector) beanPackages.clone();
        insertedTag = "";//$NON-NLS-1$
        // "main" is the default pool; reloadIOInfo falls back to it when the bean info cannot be
        // loaded.
        poolName = "main"; //$NON-NLS-1$
        isBIDI = false;
        String fqFileName = file.getFullPath().toString().toLowerCase();
        // For example "/Proj/Web Content/IOJSP/Out.jsp" lowercases to contain "/iojsp/" and end in
        // ".jsp", so dijits are offered if the project supports Dojo.
        if (fqFileName.contains("/iojsp/") && fqFileName.endsWith(".jsp")) {
           this.showDojoDijits = StudioFunctions.isDojoSupported(file.getProject());
        }
    }

    public void addPages() {
        super.addPages();
        page1 = new SelectIOPage();
        page1.setAvailPackages(beanPackages);

        addPage(page1);
        page2 = new DefineIOOutputPropPage();
        page2.setShowDojoDijits(showDojoDijits);
        addPage(page2);
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        IOPropDefinedInfo[] outputInfos = page2.getPropInfo();

        if (outputInfos.length > 0) {
            // Only the first info carries the screen direction chosen on the second page.
            InpScrnDir = outputInfos[0].ScrnDir = page2.ScrnDir;

            this.dojoRequires = new HashSet();
            for (int i = 0; i < outputInfos.length; i++) {
                String requires = (outputInfos[i].dojoRequires);
                if (requires != null)
                    this.dojoRequires.add(requires);
            }

            if (!dojoRequires.isEmpty()) {
                // A datagrid also needs the store import and the datagrid CSS files, which are
                // returned through getDojoStyleSheets.
                if (dojoRequires
                        .contains(DefineOutputPropDialog.DATAGRID_REQUIRES_IMPORT)) {
                    dojoRequires.add(DefineOutputPropDialog.STORE_REQUIRES_IMPORT);
                    dojoStyleSheets = new Vector();
                    String[] dataGridStyleSheets = JspUpdateForDojo
                            .getDataGridCSS(getProject());
                    for (int i = 0; i < dataGridStyleSheets.length; i++) {
                        dojoStyleSheets.add(dataGridStyleSheets[i]);
                    }
                }
                // Set whenever at least one require was found, datagrid or not.
                dojoIncluded = true;
            }
        }

        if (this.dojoIncluded) {
            WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

                protected void execute(IProgressMonitor monitor) {
                    try {
                        IProject project = file.getProject();
                        if (!J2eeUtils.hasFacet(project, "rad.dojo")) {
                            IRuntime runtime = J2eeUtils.getRuntime(project);
                            J2eeUtils.installFacet(project, "rad.dojo",
                                    runtime, monitor);
                        }
                        // isBIDI reflects the last reloadIOInfo call; the bidi folder is copied
                        // only when missing, then refreshed so the workspace sees files written
                        // outside its API.
                        if (isBIDI) {
                            IFolder bididojodir = project
                                    .getFolder(new Path("/Web Content/dojo/bidi"));
                            if (!bididojodir.exists()) {
                                String src = HatsPlugin.getInstallLocalDir()
                                        + "predefined" + "/dojo";
                                String dest = project.getLocation().toPortableString()
                                        + "/" + "Web Content" + "/dojo";
                                J2eeUtils.copyFolder(src, dest);
                                IFolder dojodir = project
                                        .getFolder(new Path("/Web Content/dojo"));
                                dojodir.refreshLocal(IResource.DEPTH_INFINITE, monitor);
                            }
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
        }

        // When finish is pressed on the selection page, the outputs come directly from the
        // reloaded bean info instead of the second page.
        if (getContainer().getCurrentPage() instanceof SelectIOPage) {
            reloadIOInfo();
            outputInfos = new IOPropDefinedInfo[ioOutputPropInfo.size()];
            System.arraycopy(ioOutputPropInfo.toArray(), 0, outputInfos, 0,
                    ioOutputPropInfo.size());
        }

        StringBuffer sbuf = new StringBuffer();
        // When the bean's class is not in beanPackages, a useBean declaration is emitted first. If
        // page1 asks for it, pool and transaction calls follow. The static fields are set before
        // generation; project "MyProj" with pool "main" gives fqPoolName "MyProj/main".
        if (this.beanPackages.indexOf(this.packageName) == -1) {
            sbuf.append(HtmlGeneratedUtil.createJspUseBean(this.beanName,
                    this.packageName));
            if (page1.need2InsertIOTransactionCalls()) {            	
            	HtmlGeneratedUtil.isJsrPortlet = page1.isJsrPortlet();
            	HtmlGeneratedUtil.firstInChain = true;
            	HtmlGeneratedUtil.fqPoolName = this.getProject().getName() + "/" + this.poolName;
            	sbuf.append(HtmlGeneratedUtil.generateSetPoolNameAndDoTransactionCalls(this.beanName, this.poolName));
            }
        }

		// The output controls are always appended after any declarations.
		sbuf.append(HtmlGeneratedUtil.generateOutputControls(outputInfos,
                this.beanName));
        insertedTag = sbuf.toString();
        return true;
    }

    /**
     * Returns boolean to determine if page requires progress
     * 
     * @return boolean to determine if page requires progress
     */
    public boolean needsProgressMonitor() {
        return true;
    }

    /**
     * @see IWizard#getNextPage(IWizardPage)
     */
    public IWizardPage getNextPage(IWizardPage page) {

        if (page instanceof SelectIOPage) {
            reloadIOInfo();
        }

        return super.getNextPage(page);
    }

    private void reloadIOInfo() {
        this.packageName = page1.getFullyQualifiedClassName();
        // "a.b.OrderIO" yields "OrderIO"; a name without a dot is used whole.
        this.beanName = (this.packageName.indexOf(".") == -1) ? this.packageName
                : this.packageName.substring(this.packageName.lastIndexOf(".") + 1);
        try {
            HpIOInfo ioInfo = new HpIOInfo(this.packageName, file
                    .getProject(), true);
            ioOutputPropInfo = ioInfo.getOutputPropDefinedInfo();
            this.poolName = ioInfo.getPoolName();

            // to get code page, we need to get a connection
            ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
            if (resLoader != null) {
                HodPoolSpec aConnection = (HodPoolSpec)resLoader.getConnection(getProject().getName(), poolName);
                isBIDI = CodePage.isBIDICodePage(aConnection.getCodePage());
                isArabic = CodePage.isARABICCodePage(aConnection.getCodePage());
            }
        } catch (Exception e) {
            // On failure the wizard falls back to no outputs, the default pool and the locale's
            // BIDI/Arabic setting. Unlike the input wizard, the page still advances.
            ioOutputPropInfo = new Vector();
            this.poolName = "main"; //$NON-NLS-1$
            isBIDI = StudioFunctions.isBidiLocale();
            isArabic = StudioFunctions.isArabicLocale();
        }

        // page2 may still be null if this runs before addPages has created it.
        if (page2 != null) {
            page2.setBIDI(isBIDI);
            page2.setArabic(isArabic);
        }
        // Static flags read by HtmlGeneratedUtil during generation in performFinish.
        HtmlGeneratedUtil.isBIDI = isBIDI;
        HtmlGeneratedUtil.isArabic = isArabic;
    }

    public Vector getIOOutputPropInfo() {
        return ioOutputPropInfo;
    }

    public String getInsertedTag() {
        return insertedTag;
    }

    public IFile getFile() {
        return file;
    }

    public IProject getProject() {
        return file.getProject();
    }

    public String getResultBeanName() {
        return this.beanName;
    }

    public String getResultPackageName() {
        return this.packageName;
    }

    public String getResultPoolName() {
        return this.poolName;
    }

    public Set getDojoRequires() {
        return dojoRequires;
    }

    public Vector getDojoStyleSheets() {
        return dojoStyleSheets;
    }

    public boolean isDojoIncluded() {
        return dojoIncluded;
    }

}
