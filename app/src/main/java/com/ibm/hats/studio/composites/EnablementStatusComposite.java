package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsEnablementHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.wdht.enablement.IEnablementInfo;
import com.ibm.wdht.enablement.ui.actions.OpenEnableRuntimeWizardAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Bannered composite with the ability to show or hide itself based on the licensed state of the runtime.
 *
 */
public class EnablementStatusComposite extends Composite implements DisposeListener, IResourceChangeListener, SelectionListener { 
    protected static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
    // keeps track of project name in case the user wishes to rename the HATS project
	private IPath projectPath;
	private String projectName;
	private String message;
	
	private IFile runtimePropertiesFile; 
    
	private Label warningLabel;
	private Link messageLink;
	
	/**
	 * Banner composite that stays hidden while the project's runtime license is unlimited. It
	 * tracks project renames so later status checks query the current project name.
	 */
	public EnablementStatusComposite(Composite parent, String projectName, String message) {
		super(parent, SWT.NONE); 
		this.projectName = projectName;
		this.message = message;
		// The widgets must exist before updateStatus runs, because updateStatus toggles visibility
		// and relayouts the parent.
		init();
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			projectPath = project.getFullPath();
			runtimePropertiesFile = StudioFunctions.getRuntimeFile(project);
			// The listener is added only if the project lookup succeeded; any failure is printed,
			// and the banner still shows its message.
			ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Removes the workspace listener on dispose, so the workspace does not keep calling back
		// into disposed widgets.
		addDisposeListener(this);
		updateStatus();
	}
	

	protected void init() {
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		setLayout(layout);
		
		warningLabel = new Label(this, SWT.NONE);
		warningLabel.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK));
		warningLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		warningLabel.setBackground(warningLabel.getParent().getBackground());
		
		messageLink = new Link(this, SWT.WRAP | SWT.H_SCROLL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		messageLink.setLayoutData(gridData);
		messageLink.setForeground(messageLink.getDisplay().getSystemColor(SWT.COLOR_RED));
		messageLink.addSelectionListener(this);
		setMessage(message);
	}

	public void setMessage(String message) {
		this.message = message;
		// The link text is the message followed by one anchor, so any click on the anchor opens
		// the license wizard.
		messageLink.setText(message + " <a>" + HatsPlugin.getString("EnableRuntime_License_Settings_link") + "</a>");
	}
	
	public String getMessage() {
		return this.message;
	}
	
	public void widgetDisposed(DisposeEvent e) {
		if (e.getSource() == this) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		}
	}
	
	/**
	 * Updates this widget visibility based on the licensed state of the runtime properties file.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
			// Without an existing runtime file there is nothing to watch, but the rename check
			// below still runs.
			if (runtimePropertiesFile != null && runtimePropertiesFile.exists()) {
				IResourceDelta delta = event.getDelta().findMember(runtimePropertiesFile.getFullPath());
				if (delta != null) {
					// invoke the status update in the UI thread.  The resourceChanged event is a callback from another thread.
					messageLink.getDisplay().asyncExec( new Runnable() {
						public void run() {
							updateStatus();
						} 
					});         
				}
			}
			
            // the user may have changed HATS project name, check if the delta has the old project name 
        	// and update it to keep composite in sync with resource updates
        	IResourceDelta delta = event.getDelta().findMember(projectPath);
        	
        	// Only a MOVED_TO delta updates the path; a plain delete leaves the old name in place.
        	if (delta!=null && ((delta.getFlags() & IResourceDelta.MOVED_TO) == IResourceDelta.MOVED_TO)) {
        		projectPath = delta.getMovedToPath();
        		projectName = projectPath.lastSegment();
        	}	
		}
	}
	
	/**
	 * Updates the showing status of message banner so it is visible only if the runtime state is not unlimited
	 */
	public void updateStatus() {
		try {
			boolean changed = false;
            HatsEnablementHandler handler = new HatsEnablementHandler();
			IEnablementInfo info = handler.getEnablementInfo(projectName);
			// A null enablement info shows the banner, so an unknown state is treated as not
			// unlimited.
			boolean shouldShow = info == null || !info.getLicenseInfo().isUnlimited(); 
			changed = getVisible() != shouldShow;
			setVisible(shouldShow);
			// trigger a pane resize
			if (changed) {
				getParent().pack();
				getParent().layout();
				getParent().getParent().layout();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		// A hidden banner reports 0x0, so it takes no space in the parent's grid layout.
		if (!getVisible()) {
			return new Point(0,0);
		}
		else {
			return super.computeSize(wHint, hHint, changed);
		}
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}
	
	@Override
	public void setBackground(Color color) {
		super.setBackground(color);
		warningLabel.setBackground(color);
		messageLink.setBackground(color);
	}

	public void widgetDefaultSelected(SelectionEvent e) { /* nop */ }

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == messageLink) {
            OpenEnableRuntimeWizardAction action = new OpenEnableRuntimeWizardAction(); 
            action.setParentShell(getShell());
            action.run();
		}
	}
}
