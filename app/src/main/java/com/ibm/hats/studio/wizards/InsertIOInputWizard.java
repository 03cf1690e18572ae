/*
 * Runs a two-page wizard that builds the tag text for input controls inserted into a JSP. Leaving
 * the class-selection page loads the chosen bean's input property info and reads BIDI and Arabic
 * flags from the code page of its connection pool. Those flags are pushed into the second page and
 * into static fields of HtmlGeneratedUtil, which later generates the markup. performFinish
 * collects Dojo requires from the defined properties, installs Dojo support in the project when
 * any exist, and stores the generated markup in insertedTag. The caller reads the results through
 * the getters only after finish.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.melvoVio.HtmlGeneratedUtil;
import com.ibm.hats.studio.melvoVio.IOPropDefinedInfo;
import com.ibm.hats.studio.wizards.pages.DefineIOInputPropPage;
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
public class InsertIOInputWizard extends HWizard {
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASSNAME = InsertIOInputWizard.class.getName();
    SelectIOPage page1;
    DefineIOInputPropPage page2;
    /**
     * Filled when leaving SelectIOPage; null before that and an empty Vector if loading the bean
     * info failed.
     */
    Vector ioInputPropInfo; // Vector of IOPropDefinedInfo
    boolean insert2ExistingModel1Form;
    boolean insert2ExistingStrutsForm;
    boolean isAddingStrutsTagLibNeeded;
    String insertedTag;
    IFile file;

    /**
     * Set in performFinish from the screen direction chosen on the second page.
     */
    boolean InpScrnDir = false;
    boolean OutScrnDir = false;
    /**
     * Decided in getNextPage from the pool's code page; also read by the workspace operation in
     * performFinish to decide whether the bidi Dojo folder is copied.
     */
    private boolean isBIDI = false; // whether the hod application is BIDI or not
    boolean isBIDIVisual = true;
    private boolean isArabic = false;
    
    /**
     * Distinct Dojo require strings gathered in performFinish; stays null when the second page
     * returned no property infos.
     */
    Set dojoRequires = null;
	/**
	 * Computed once in the constructor from the project, so showDojoDijits never changes while the
	 * wizard is open.
	 */
	boolean projectSupportsDojo = false;
	boolean dojoIncluded = false;

	private String poolName = null; 
	private String beanName = null; 

    /**
     * Constructor for InsertIOInputWizard
     */
    public InsertIOInputWizard(IFile file, boolean insert2ExistingModel1Form,
            boolean insert2ExistingStrutsForm) {
        super();
        setWindowTitle(HatsPlugin
                .getString("Insert_io_input_wizard_title")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(HatsPlugin
                .createImageDescriptor("images/hats_wiz.gif"));//$NON-NLS-1$
        this.insert2ExistingModel1Form = insert2ExistingModel1Form;
        this.insert2ExistingStrutsForm = insert2ExistingStrutsForm;
        isAddingStrutsTagLibNeeded = false;
        this.file = file;
        insertedTag = ""; //$NON-NLS-1$
		this.projectSupportsDojo = StudioFunctions.isDojoSupported(file.getProject());
    }

    public void addPages() {
        super.addPages();
        page1 = new SelectIOPage();
        addPage(page1);
        page2 = new DefineIOInputPropPage();
        // At this point isBIDI and isArabic still hold their initial false values; getNextPage
        // sets them again once the bean's pool is known.
        page2.setBIDI(isBIDI);
        page2.setArabic(isArabic);
        HtmlGeneratedUtil.isBIDI=isBIDI;
        HtmlGeneratedUtil.isArabic = isArabic;
        addPage(page2);
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        IOPropDefinedInfo[] inputInfos = page2.getPropInfo();

        if (inputInfos.length > 0) {
            // Chained assignment: the screen direction and visual flag from the second page are
            // stored on the first info only, and also kept in this wizard.
            InpScrnDir = inputInfos[0].ScrnDir = page2.ScrnDir;
            isBIDIVisual = inputInfos[0].isBIDIVisual = page2.isBIDIVisual;
            // A HashSet keeps each require once, so three controls needing the same Dojo module
            // give one entry.
            this.dojoRequires = new HashSet();
            for (int i = 0 ; i < inputInfos.length; i++) {
            	String requires = (inputInfos[i].dojoRequires);
            	if (requires != null) {
            		this.dojoRequires.add(requires);
            	}
            }
            if (!dojoRequires.isEmpty()) {
            	dojoIncluded = true;
            }
        }
        
        // Runs as a WorkspaceModifyOperation so the facet install and folder copy happen as one
        // workspace change.
        if (this.dojoIncluded) {
        	WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

				protected void execute(IProgressMonitor monitor){
					try {
	        			 IProject project = file.getProject();
        				 // The facet is installed only if the project lacks it, so repeated
        				 // inserts do not reinstall it.
        				 if(!J2eeUtils.hasFacet(project, "rad.dojo")) {
        					IRuntime runtime = J2eeUtils.getRuntime(project);        	
	            			J2eeUtils.installFacet(project,"rad.dojo", runtime, monitor);
        				 }
        				 if (isBIDI) {
        					 // The bidi subfolder is copied only when missing. The refresh is
        					 // needed because the copy writes to the file system directly, and the
        					 // workspace would not see the new files without it.
        					 IFolder bididojodir = project.getFolder(new Path("/Web Content/dojo/bidi"));
        					 if (!bididojodir.exists()) {
        		        		 String src = HatsPlugin.getInstallLocalDir()+"predefined"+"/dojo";
        		        		 String dest = project.getLocation().toPortableString()+"/"+"Web Content"+ "/dojo";
        		        		 J2eeUtils.copyFolder(src,dest);
        	        			 IFolder dojodir = project.getFolder(new Path("/Web Content/dojo"));
        	        			 dojodir.refreshLocal(IResource.DEPTH_INFINITE, monitor);
        					 }
        				 }
	        		} catch (Exception e) {
	        			e.printStackTrace();
	        		}
        		}

			};
        	try {
        		// Forked and cancelable; any failure is printed and the markup is still generated
        		// below.
        		getContainer().run(true, true, op);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        
        // An existing model-1 form gets plain input controls without an action, and an existing
        // Struts form gets Struts controls. Otherwise a new form is built around page1's action
        // URI. An action such as "login.do" selects Struts controls and requests the Struts tag
        // library; any other URI gets plain controls.
        if (insert2ExistingModel1Form)
            insertedTag = HtmlGeneratedUtil.generateInputControls(inputInfos);
        else if (insert2ExistingStrutsForm)
            insertedTag = HtmlGeneratedUtil
                    .generateStrutsInputControls(inputInfos);
        else {
            String actionUri = page1.getActionUri();

            if (actionUri.endsWith(".do")) //$NON-NLS-1$
            {
                isAddingStrutsTagLibNeeded = true;
                insertedTag = HtmlGeneratedUtil.generateStrutsInputControls(
                        inputInfos, actionUri);
            } else
                insertedTag = HtmlGeneratedUtil.generateInputControls(
                        inputInfos, actionUri);
        }
        // Always returns true, so the wizard closes even if the Dojo setup failed.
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

        // Bean info is reloaded only when leaving the selection page, so a changed class choice is
        // picked up each time the user moves forward.
        if (page instanceof SelectIOPage) {
            try {
                String packageName = page1.getFullyQualifiedClassName();
                HpIOInfo ioInfo = new HpIOInfo(packageName, file
                        .getProject(), true);
                ioInputPropInfo = ioInfo.getInputPropDefinedInfo();
                this.beanName = ioInfo.getBeanName();
                this.poolName = ioInfo.getPoolName();

                // to get code page, we need to get a connection
                ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
                if (resLoader != null) {
                    // The connection is looked up by project name and the pool name declared by
                    // the bean, and its code page decides the BIDI and Arabic flags.
                    HodPoolSpec aConnection = (HodPoolSpec)resLoader.getConnection(getProject().getName(), poolName);
                    isBIDI = CodePage.isBIDICodePage(aConnection.getCodePage());
                    isArabic = CodePage.isARABICCodePage(aConnection.getCodePage());
                }
            } catch (Exception e) {
                ioInputPropInfo = new Vector();
                // because we are not able to connect to the HOD application at
                // this time, we are not sure whether the HOD application is
                // BIDI or not and therefore we assume the worst and assume it
                // is BIDI if machine is a BIDI machine
                isBIDI = StudioFunctions.isBidiLocale();
                isArabic = StudioFunctions.isArabicLocale();
                e.printStackTrace();
                // Returning null keeps the wizard on the selection page after a load failure.
                return null;
            }
        }

        // page2 is checked for null because this method can run before addPages has created it.
        if (page2 != null) {
            page2.setBIDI(isBIDI);
            page2.setArabic(isArabic);
        }
        // These static fields are read by HtmlGeneratedUtil when generating markup, so they must
        // match the current bean before performFinish runs.
        HtmlGeneratedUtil.isBIDI = this.isBIDI;
        HtmlGeneratedUtil.isArabic = this.isArabic;
        return super.getNextPage(page);
    }

    public Vector getIOInputPropInfo() {
        return ioInputPropInfo;
	}
    
	/**
	 * Dijits are offered only when the project supports Dojo. Existing model-1 forms get them and
	 * existing Struts forms do not. For a new form the action URI decides: "IOJSP/Form.jsp"
	 * lowercases to "iojsp/form.jsp", which qualifies.
	 */
	public boolean showDojoDijits() {


		if (!projectSupportsDojo)
			return false; 

		boolean show = false;
		if (insert2ExistingModel1Form)
			show = true;
		else if (insert2ExistingStrutsForm)
			show = false;
		else {
			String actionUri = page1.getActionUri();
			if (actionUri != null) {
				actionUri = actionUri.toLowerCase();
				if (actionUri.startsWith("iojsp/") && actionUri.endsWith(".jsp")) 
		            show = true;
			}
		} 
		
		return show;
	}

    public boolean isInsert2ExistingForm() {
        // Non-short-circuit OR; with plain booleans the result is the same as ||.
        return (insert2ExistingModel1Form | insert2ExistingStrutsForm);
    }

	public boolean isInsert2ExistingModel1Form() {
		return insert2ExistingModel1Form;
	}

	public boolean isInsert2ExistingStrutsForm() {
		return insert2ExistingStrutsForm;
	}

    /**
     * Empty string until performFinish has run.
     */
    public String getInsertedTag() {
        return insertedTag;
    }

    public IFile getFile() {
        return file;
    }
    
	public IProject getProject() {
		return file.getProject();
	}

    /**
     * True only for a new form whose action URI ends in ".do".
     */
    public boolean isAddingStrutsTagLibNeeded() {
        return isAddingStrutsTagLibNeeded;
    }

    public Set getDojoRequires() {
        return dojoRequires;
	}
	
	public boolean isDojoIncluded() {
		return dojoIncluded;
	}

	public String getPoolName() {
		return this.poolName;
	}

	public String getBeanName() {
		return this.beanName;
	}
	
}
