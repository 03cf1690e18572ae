/*
 * A resizable JFace dialog that hosts an SwtComponentWidgetComposite for editing one RenderingItem
 * against a project and host screen. The constructor only stores these inputs. createDialogArea
 * builds the composite, stretches it to fill the dialog and activates the rendering item. After
 * the dialog closes, callers read the edited result through getRenderingItem, which asks the
 * composite rather than returning the item originally passed in.
 */
package com.ibm.hats.jve;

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
	
	// =============================================
	// class info
	// =============================================
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = ComponentWidgetSelectionDialog.class.getName();

	protected IProject project;

	protected SwtComponentWidgetComposite componentWidgetComposite;
	
	protected RenderingItem renderingItem;
	
	protected HostScreen hostScreen;
	
	/**
	 * ComponentWidgetSelectionDialog constructor.
	 */
	public ComponentWidgetSelectionDialog(Shell parentShell, IProject project, RenderingItem renderingItem, HostScreen hostScreen) {
	   super(parentShell);
	   // The style must be set before the shell is created, which is why it is adjusted here in
	   // the constructor; minimize, maximize and resize are added to the default style.
	   int shellStyle = this.getShellStyle();
	   shellStyle = shellStyle|SWT.MIN|SWT.MAX|SWT.RESIZE;
	   setShellStyle(shellStyle);
	   this.project = project;
	   this.renderingItem = renderingItem;
	   this.hostScreen = hostScreen;
	}

	protected void configureShell(Shell newShell) {
	   super.configureShell(newShell);
	   newShell.setText(HatsPlugin.getString("Edit_host_component_title")); //$NON-NLS-1$
	   newShell.setImage(HatsPlugin.getImage("images/editHostComponent.gif"));
	}
	   
	protected Control createDialogArea(Composite parent) {
	   Composite composite = new Composite(parent, SWT.NONE);
	   GridLayout layout = new GridLayout();
	   // Zero margins let the embedded composite use the whole dialog area.
	   layout.marginWidth = 0;
	   layout.marginHeight = 0;
	   composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	   composite.setLayout(layout);

       componentWidgetComposite = new SwtComponentWidgetComposite(composite, renderingItem, project, hostScreen, false, false, false, true, true);
	   GridData gridData = new GridData();
	   gridData.grabExcessHorizontalSpace = true;
	   gridData.grabExcessVerticalSpace = true;
	   gridData.horizontalAlignment = GridData.FILL;
	   gridData.verticalAlignment = GridData.FILL;
	   componentWidgetComposite.setLayoutData(gridData);
	   // The dialog font is applied after the child composite exists, so it also reaches that
	   // composite's controls.
	   applyDialogFont(composite);
	   // This is called last, once layout data and font are in place on the fully built composite.
	   componentWidgetComposite.activateRenderingItem();
	   
	   return composite;
	}

	/**
	 * componentWidgetComposite is assigned only in createDialogArea, so calling this before the
	 * dialog area is created fails on a null reference.
	 */
	public RenderingItem getRenderingItem() {
		return componentWidgetComposite.getRenderingItem();
	}
}
