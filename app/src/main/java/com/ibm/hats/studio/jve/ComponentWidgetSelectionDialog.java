/*
 * Modal dialog that hosts an SwtComponentWidgetComposite for editing a RenderingItem against a
 * host screen in a project. The cell editor opens it and, after OK, reads the result through
 * getRenderingItem. The composite edits the item it is given, which is why the cell editor passes
 * in a clone.
 */
package com.ibm.hats.studio.jve;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.SwtComponentWidgetComposite;
import com.ibm.hats.transform.RenderingItem;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ComponentWidgetSelectionDialog extends Dialog {
	
	protected IProject project;
	protected SwtComponentWidgetComposite componentWidgetComposite;
	protected RenderingItem renderingItem;
	protected HostScreen hostScreen;

	public ComponentWidgetSelectionDialog(
	 	Shell parentShell, 
	 	IProject project, 
	 	RenderingItem renderingItem,
	 	HostScreen hostScreen) {
		super(parentShell);
		
		// Adds minimize, maximize and resize to the default style, so the user can enlarge the
		// composite.
		setShellStyle(getShellStyle() | SWT.MIN | SWT.MAX | SWT.RESIZE);
		this.project = project;
		this.renderingItem = renderingItem;
		this.hostScreen = hostScreen;
	}
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		newShell.setText(HatsPlugin.getString("Edit_host_component_title")); //$NON-NLS-1$
		newShell.setImage(HatsPlugin.getImage("images/editHostComponent.gif")); //$NON-NLS-1$
	}
	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setLayout(gridLayout);

		// The item, project and host screen are handed to the composite here, with a fixed set of
		// boolean flags.
		componentWidgetComposite = new SwtComponentWidgetComposite(composite, renderingItem, project, hostScreen, false, false, false, true, true);
		
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;			
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		componentWidgetComposite.setLayoutData(gridData);	
	
		applyDialogFont(composite);
		
		// Called last, after the layout data and dialog font have been applied.
		componentWidgetComposite.activateRenderingItem();
		
		return composite;
	}
	

	/**
	 * Reads from the composite rather than from the field, so the result includes the user's
	 * edits. This works only after createDialogArea has run; before that the composite is null.
	 */
	public RenderingItem getRenderingItem() {
		return componentWidgetComposite.getRenderingItem();
	}
	
}
