/*
 * Collects the options for converting a project into a portlet project: the portlet project name,
 * a target portal server runtime, an enterprise application (EAR) project, a portlet type and five
 * conversion check boxes. createControl fills the server combo first, then fills the EAR and
 * portlet type lists from the server it selected, and a server change refills both. Every edit or
 * selection runs verifyPageComplete, which turns the first problem found by validatePage into an
 * error or warning and sets page completion. setHatsProject must be called before createControl,
 * because the default name and the server list are read from hatsProject while the controls are
 * built.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * The widgets are kept as fields because validatePage and the public accessors read them after
 * createControl has returned, so those methods work only once the controls exist.
 */
public class ConvertToPortletPage extends WizardPage {

	// --- Class Variables ---//
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	private Text portletNameField;
	private Combo targetPortalServerCombo;
	// --- options ---
	private Button convertTransformsCheck;
	private Button convertTemplatesCheck;
	private Button convertMacroHandlersCheck;
	private Button convertFragmentsCheck;
	private Button convertCssCheck;
	// --- target ear project ---
	private Combo earProjectCombo;
	/**
	 * Set only through setHatsProject; generatePortletName and fillTargetPortalServers read it
	 * during createControl, so a later change does not refill the controls.
	 */
	private IProject hatsProject;
	
	// --- portlet type ---
	private Label portletTypeLabel;
	/**
	 * getSelectedPortletType reads the data stored under the selected item's text rather than the
	 * visible label.
	 */
	private Combo portletTypeCombo;

	public ConvertToPortletPage() {
		// The page name is empty; the user sees the localized title and description instead.
		super(""); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("Generate_portoptdlg_title"));
		setDescription(HatsPlugin.getString("UCD_2_W")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		// Two columns: labels on the left, inputs on the right; the options group spans both.
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Portlet project name
		Label label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("Generate_portoptdlg_name"));
		label.setLayoutData(new GridData());

		portletNameField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		portletNameField.setText(generatePortletName());
		portletNameField.setFocus();
		portletNameField.selectAll();
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Width is the preferred width of the generated name or 150 pixels, whichever is larger,
		// so an empty default name still gives a usable field.
		data.widthHint = Math.max(portletNameField.computeSize(-1, -1).x, 150);
		portletNameField.setLayoutData(data);
		InfopopUtil.setHelp(portletNameField, "com.ibm.hats.doc.hats3301");
		portletNameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// Revalidates on every keystroke so the error line and the Next/Finish state
				// follow the typed name.
				verifyPageComplete(true);
			}
		});

		// Target Portal Server
		Label targetPortalServerLabel = new Label(composite, SWT.LEFT);
		targetPortalServerLabel.setText(HatsPlugin.getString("Target_server_label"));
		data = new GridData();
		targetPortalServerLabel.setLayoutData(data);
		targetPortalServerCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		targetPortalServerCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
        // Must run before the EAR combo is filled, because that fill looks up the runtime from the
        // server this call preselects.
        fillTargetPortalServers(J2eeUtils.getRuntime(hatsProject));
		InfopopUtil.setHelp(targetPortalServerCombo, "com.ibm.hats.doc.hats3307");
		targetPortalServerCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// fillTargetPortalServers stores each runtime with setData under its localized
				// name, so the visible text is the key for getting the IRuntime back.
				IRuntime selectedRuntime = (IRuntime) targetPortalServerCombo.getData(targetPortalServerCombo.getText());
				// Both the EAR list and the portlet types depend on the runtime, so both are
				// rebuilt on every server change before revalidating.
				fillEarProjects(selectedRuntime);
                
                // After the target server is selected, we could now fill the portlet type list with selected target server and see which portlet types are enabled.
                NewProjectPage.fillPortletTypes(portletTypeCombo, getDefaultPortletType(), selectedRuntime);
                
				verifyPageComplete(true);
			}
		});		
				
		// enterprise application project
		Label earProjectLabel = new Label(composite, SWT.LEFT);
		earProjectLabel.setText(HatsPlugin.getString("ENTERPRISE_APP_PROJECT"));
		data = new GridData();
		earProjectLabel.setLayoutData(data);
		// Editable rather than read-only, so the user can type the name of an EAR project that
		// does not exist yet; validatePage checks the typed name.
		earProjectCombo = new Combo(composite, SWT.DROP_DOWN);
		earProjectCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(earProjectCombo, "com.ibm.hats.doc.hats0106");
		// Uses whichever server fillTargetPortalServers preselected; fillEarProjects leaves the
		// list empty when no runtime id can be obtained.
		fillEarProjects((IRuntime) targetPortalServerCombo.getData(targetPortalServerCombo.getText()));		
		earProjectCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				verifyPageComplete(true);
			}
		});
        
        // Header for Portlet Type selection
        portletTypeLabel = new Label(composite, SWT.LEFT);
        portletTypeLabel.setText(HatsPlugin.getString("PORTLET_TYPE_LABEL"));
        portletTypeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        portletTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        InfopopUtil.setHelp(portletTypeCombo, "com.ibm.hats.doc.hats3308");
        {
            IRuntime selectedRuntime = null;
            // The runtime is looked up only when a server name is shown; otherwise null is passed
            // and the portlet types are filled without a runtime.
            String targetServerName = targetPortalServerCombo.getText();
            if (!targetServerName.equals(null) && !targetServerName.equals("")) { //$NON-NLS-1$
                selectedRuntime = (IRuntime) targetPortalServerCombo.getData(targetServerName); 
            }
            NewProjectPage.fillPortletTypes(portletTypeCombo, getDefaultPortletType(), selectedRuntime);
        }
        portletTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				verifyPageComplete(true);
			}
		});
		
		// spacer
		new Label(composite, SWT.LEFT);
		
		// conversion options
		Group group = new Group(composite, SWT.NONE);
		layout = new GridLayout();
		group.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning both columns lets the check box group use the full page width beneath the
		// two-column fields.
		gridData.horizontalSpan = 2;
		group.setLayoutData(gridData);
		group.setText(HatsPlugin.getString("Generate_portoptdlg_checkgroup"));
		
        convertTransformsCheck = new Button(group, SWT.CHECK);
        convertTransformsCheck.setText(HatsPlugin.getString("Generate_portoptdlg_conv_transforms"));
        convertTransformsCheck.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        // All five conversion options start selected.
        convertTransformsCheck.setSelection(true);
        InfopopUtil.setHelp(convertTransformsCheck, "com.ibm.hats.doc.hats3302");
        
        convertFragmentsCheck = new Button(group, SWT.CHECK);
        convertFragmentsCheck.setText(HatsPlugin.getString("Generate_portoptdlg_conv_fragments"));
        convertFragmentsCheck.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        convertFragmentsCheck.setSelection(true);
        InfopopUtil.setHelp(convertFragmentsCheck, "com.ibm.hats.doc.hats3305");
        
        convertTemplatesCheck = new Button(group, SWT.CHECK);
        convertTemplatesCheck.setText(HatsPlugin.getString("Generate_portoptdlg_conv_templates"));
        convertTemplatesCheck.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        convertTemplatesCheck.setSelection(true);
        InfopopUtil.setHelp(convertTemplatesCheck, "com.ibm.hats.doc.hats3303");
        
        convertMacroHandlersCheck = new Button(group, SWT.CHECK);
        convertMacroHandlersCheck.setText(HatsPlugin.getString("Generate_portoptdlg_conv_macrohandlers"));
        convertMacroHandlersCheck.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        convertMacroHandlersCheck.setSelection(true);
        InfopopUtil.setHelp(convertMacroHandlersCheck, "com.ibm.hats.doc.hats3304");
        
        convertCssCheck = new Button(group, SWT.CHECK);
        convertCssCheck.setText(HatsPlugin.getString("Generate_portoptdlg_conv_css"));
        convertCssCheck.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        convertCssCheck.setSelection(true);
        InfopopUtil.setHelp(convertCssCheck, "com.ibm.hats.doc.hats3306");
    	
		setControl(composite);		
	
		// check what to enable
		verifyPageComplete(false);
	}
	

    /**
     * Lists portal runtimes that fit the application server version of the given runtime. A
     * runtime that is neither WAS nor Liberty keeps version "0.0" and, like any version not listed
     * here, returns with an empty list, which validatePage then reports as a missing target
     * server. For example, version 6.1 admits ids wps.base.v61, wps.base.v70, wps.base.v61.was7
     * and wps.base.v80; 7.0 admits all but wps.base.v61; 8.0 or 8.5 admits only wps.base.v80.
     */
    private void fillTargetPortalServers(IRuntime wasRuntime) {
        boolean include61 = false;
        boolean include70 = false;

        String wasVersion = "0.0";
        if (J2eeUtils.isWasRuntime(wasRuntime) || J2eeUtils.isLibertyRuntime(wasRuntime)) {
            wasVersion = J2eeUtils.getRuntimeVersion(wasRuntime);
        }

        if (wasVersion.equals("6.1")) {
            include61 = true;
            include70 = true;
        } else if (wasVersion.equals("7.0")) {
            include70 = true;
        } else if (wasVersion.equals("8.0")||wasVersion.equals("8.5")) {
        	//allow doing nothing, it could be liberty profile
        }
        else {
            // unknown runtime, don't fill the list
            return;
        }

        IRuntime r = null;
        Set runtimes = RuntimeManager.getRuntimes();
        Iterator it = runtimes.iterator();
        while (it.hasNext()) {
            r = (IRuntime) it.next();
            String id = J2eeUtils.getRuntimeId(r);
            
            // The wps.base.v80 id is accepted for every version that reaches the loop, independent
            // of the two flags.
            if ((include61 && id.equals("wps.base.v61"))
                 || (include70 && (id.equals("wps.base.v70") || id.equals("wps.base.v61.was7")))
                 || id.equals("wps.base.v80")
               ) {
                targetPortalServerCombo.add(r.getLocalizedName());
                targetPortalServerCombo.setData(r.getLocalizedName(), r);
            }
        }
        
        if (targetPortalServerCombo.getItemCount() > 0) {
            // Preselects the first matching runtime, so a matching server is chosen without user
            // action.
            targetPortalServerCombo.setText(targetPortalServerCombo.getItem(0));
        }
    }

	/**
	 * Clears the list, then adds every workspace EAR project whose runtime id equals the target
	 * runtime's id. If none match, a single default EAR name for that runtime is offered. When the
	 * target runtime yields no id, the list stays empty.
	 */
	protected void fillEarProjects(IRuntime targetRuntime) {
		earProjectCombo.removeAll();
		String targetServerId = J2eeUtils.getRuntimeId(targetRuntime);
		if (targetServerId == null) {
			return;
		}

		List earProjList = StudioFunctions.getAllEarProjects();
		for (Iterator it = earProjList.iterator(); it.hasNext();) {
			IProject earProj = (IProject) it.next();
			String pid = J2eeUtils.getRuntimeId(earProj);
			if (pid != null && targetServerId.equals(pid)) {
				earProjectCombo.add(earProj.getName());
			}
		}
		
		if (earProjectCombo.getItemCount() == 0) {
			// The default name is derived from the runtime found in the server combo under the
			// same id.
			earProjectCombo.add(J2eeUtils.getDefaultEarProjectName(getAssociatedRuntimeFromServerId(targetServerId)));
		}

		// Items were just added after removeAll, so there is no selection and the first name is
		// placed in the text field.
		if (earProjectCombo.getSelectionIndex() == -1) {
			String earProjName = earProjectCombo.getItem(0);
			earProjectCombo.setText(earProjName);
		}
	}
	
	/**
	 * Get associated runtime from given server id
	 * 
	 * @param targetServerId
	 *            The server id to get associated runtime setting
	 * @return The associated runtime setting
	 */
	private IRuntime getAssociatedRuntimeFromServerId(String targetServerId) {
		// Scans the server combo's stored runtimes in display order and returns the first whose id
		// equals targetServerId, or null if none matches.
		String[] targetServerNames = targetPortalServerCombo.getItems();
		for (int i = 0; i < targetServerNames.length; i++) {
			IRuntime targetRuntime = (IRuntime) targetPortalServerCombo.getData(targetServerNames[i]);
			if (J2eeUtils.getRuntimeId(targetRuntime).equals(targetServerId)) {
				return targetRuntime;
			}
		}
		return null;
	}

	private String generatePortletName() {
		if (hatsProject == null) 
			return ""; //$NON-NLS-1$
		
		// The base name is the project name plus "Portlet", e.g. project "Acct" gives
		// "AcctPortlet", passed to generateUniqueProjectName.
		return StudioFunctions.generateUniqueProjectName(hatsProject.getName() + "Portlet"); //$NON-NLS-1$
	}
	
	public void setHatsProject(IProject hatsProject) {
		this.hatsProject = hatsProject;
	}
	
	public IProject getHatsProject(){
		return hatsProject;
	}

	/**
	 * Resolves a project handle by the typed portlet name in the HATS project's workspace; returns
	 * null when no HATS project was set.
	 */
	public IProject getPortletProject() {
		if (hatsProject == null) return null;
		return hatsProject.getWorkspace().getRoot().getProject(portletNameField.getText());
	}

	protected void verifyPageComplete(boolean showMessage) {
		IStatus status = validatePage();
		// An error clears any informational message and blocks completion; a warning or OK status
		// leaves the page complete, a warning still being shown.
		if (StudioFunctions.isErrorStatus(status)) { // error
			setMessage(null);
			setErrorMessage(status.getMessage());
			setPageComplete(false);
		} else {
			setErrorMessage(null);
			if (StudioFunctions.isWarningStatus(status)) { // warning
				setMessage(status.getMessage(), IMessageProvider.WARNING);
			} else {
				setMessage(null);
			}
			setPageComplete(true);
		}
	}

	/**
	 * Checks run in a fixed order and the first failure is returned: empty name, no project
	 * handle, filename rules or a ".ear" suffix, workspace name rules, an existing project, no
	 * target server, empty EAR name, an invalid EAR, and an EAR name equal to the portlet name.
	 * Only after all pass does the legacy type produce a warning; otherwise OK.
	 */
	protected IStatus validatePage() {
		StringBuffer invalidNameBuf;

		// Verify project name is not null
		String newProjectName = portletNameField.getText().trim();
		if (newProjectName.equals("")) { //$NON-NLS-1$
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		}
		
		// Verify that the project name is valid
		IWorkspace workspace = HatsPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(newProjectName);
		if (project == null) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		}
		try {
			invalidNameBuf = new StringBuffer(newProjectName);
			StudioFunctions.validateProjectFilename(invalidNameBuf);
			// The suffix test ignores case, so "MyApp.EAR" is rejected like "MyApp.ear".
			if (newProjectName.toLowerCase().endsWith(".ear")) { //$NON-NLS-1$
				int endOfString = newProjectName.length();
				newProjectName = newProjectName.substring(endOfString - 4,
						endOfString);
				return StudioFunctions.generateErrorStatus(HatsPlugin
						.getString("Filename_reserved_java_keyword_text"));
			}
		} catch (Exception e) {
			// Any exception thrown during the filename checks becomes an error status carrying the
			// exception's message.
			return StudioFunctions.generateErrorStatus(e.getMessage());
		}
		IStatus nameStatus = workspace.validateName(
				newProjectName, IResource.PROJECT);
		if (nameStatus.isOK() == false) {
			return StudioFunctions.generateErrorStatus(nameStatus.getMessage());
		}	
		
		// Verify that project with same name does not exist
		if (project.exists()) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_NAME_EXISTS"));
		}
		
		// Verify that the target server has been chosen
		String targetServerId= targetPortalServerCombo.getText().trim();
		if (targetServerId.equals("")) { //$NON-NLS-1$
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Target_server_missing"));
		}
		
		// Check if ear project is valid
		String newEarProjectName = earProjectCombo.getText().trim();
		if (newEarProjectName.length() == 0) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Invalid_ear_project_name") + ". " +
					HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		}
		try {
			IProject earProject = HatsPlugin.getWorkspace().getRoot().getProject(newEarProjectName);
			
			// A new EAR name only has to pass filename rules; an existing project with that name
			// must already be an EAR project.
			if (!earProject.exists()) {
				invalidNameBuf = new StringBuffer(newEarProjectName);
				StudioFunctions.validateProjectFilename(invalidNameBuf);
			} else {
				if (!StudioFunctions.isEarProject(earProject)) {
					return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Invalid_ear_project_name2"));
				}
			}
		} catch (Exception eeee) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Invalid_ear_project_name") + ". " +
					eeee.getMessage());
		}
		
		// Check if project name collides with the name of the war project
		if (newEarProjectName.equals(newProjectName)) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_EAR_AND_WAR_COLLIDE"));
		}
		
        // The legacy portlet type is still allowed: it returns a warning, which keeps the page
        // complete.
        if (getSelectedPortletType().equals("LEGACY_PORTLET")) {
            return StudioFunctions.generateWarningStatus(HatsPlugin.getString("DEPRECATED_LEGACY_PORTLET_WARNING"));
        } else {
            return Status.OK_STATUS;
        }
	}


	// --- Accessors ---//

	public String getTargetServer() {
		// Returns the runtime id of the selected server rather than its display name.
		return J2eeUtils.getRuntimeId((IRuntime)targetPortalServerCombo.getData(targetPortalServerCombo.getText()));
	}
	
	/**
	 * @return the earProjectName
	 */
	public String getEarProject() {
		// Returns the combo text as typed, which may name an EAR project not yet created.
		return earProjectCombo.getText();
	}

	/**
	 * @return the convertTransformationsCheck
	 */
	public boolean isConvertTransformations() {
		return convertTransformsCheck.getSelection();
	}
	/**
	 * @return the convertTemplatesCheck
	 */
	public boolean isConvertTemplates() {
		return convertTemplatesCheck.getSelection();
	}
	/**
	 * @return the convertMacroHandlersCheck
	 */
	public boolean isConvertMacroHandlers() {
		return convertMacroHandlersCheck.getSelection();
	}
	/**
	 * @return the convertTransformationFragmentsCheck
	 */
	public boolean isConvertTransformationFragments() {
		return convertFragmentsCheck.getSelection();
	}
	/**
	 * @return the convertCSSCheck
	 */
	public boolean isConvertCSS() {
		return convertCssCheck.getSelection();
	}
	
    /**
     * Return the user's stored settings for the portlet to create, if none are present, use JSR 168 as default
     */
    private String getDefaultPortletType() {
        String defaultType = "JSR168_PORTLET"; // JSR portlet is the default.
        
        // A portlet type stored in the dialog settings under this key overrides the JSR 168
        // default.
        String portletTypeFromDlgSetting = HatsPlugin.getDefault().getDialogSettings().get("DLG_SETTING_PORTLET_TYPE");
        if (portletTypeFromDlgSetting != null) {
            defaultType = portletTypeFromDlgSetting;
        } 
        return defaultType;
    }
    
    public String getSelectedPortletType() {
        // Falls back to JSR 168 when the combo has not been created yet or nothing is selected.
        String selectedPortletType = "JSR168_PORTLET";  // Default selection
        
        if (portletTypeCombo != null) {
            int selectedIndex = portletTypeCombo.getSelectionIndex();
            if (selectedIndex != -1) {
                // Uses the string form of the data stored under the selected item's text, which is
                // the value validatePage compares with "LEGACY_PORTLET".
                selectedPortletType = portletTypeCombo.getData(portletTypeCombo.getItem(selectedIndex)).toString();
            }
        }
        
        return selectedPortletType;
    }    
}
