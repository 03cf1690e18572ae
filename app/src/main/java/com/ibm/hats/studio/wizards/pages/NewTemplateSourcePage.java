/*
 * Lets the user pick where a new template's source comes from. It stacks a web composite and an
 * RCP composite and shows only one, chosen from the model's project each time the page appears.
 * Both composites report to this page, which forwards each property name and value to the
 * controller as a field id and value. Validation requires PROJECT_TEMPLATE when the source option
 * is 1 and EXTERNAL_TEMPLATE when it is 2; any other option passes.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.RcpTemplateSourceComposite;
import com.ibm.hats.studio.composites.WebTemplateSourceComposite;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.wizards.NewTemplateWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class NewTemplateSourcePage extends AbstractDataModelWizardPage implements IPropertyChangeListener {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewTemplateSourcePage"; //$NON-NLS-1$

	private StackLayout stackLayout;
	private WebTemplateSourceComposite webTemplateComposite;
	private RcpTemplateSourceComposite rcpTemplateComposite;

	public NewTemplateSourcePage() {
		super(CLASS_NAME);
		setTitle(HatsPlugin.getString("New_template_source_title"));
		setDescription(HatsPlugin.getString("New_template_source_instructions"));
		// The page starts complete, so the wizard can finish before validation has run.
		setPageComplete(true);
	}

	protected Composite createControlArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// A StackLayout shows only its topControl, which stays unset until setVisible picks a
		// composite.
		stackLayout = new StackLayout();
		composite.setLayout(stackLayout);
		GridData gridData = new GridData();
		composite.setLayoutData(gridData);

		webTemplateComposite = new WebTemplateSourceComposite(composite);
		gridData = new GridData();
		webTemplateComposite.setLayoutData(gridData);
		// Both composites share this page as their listener.
		webTemplateComposite.addPropertyListener(this);

		rcpTemplateComposite = new RcpTemplateSourceComposite(composite);
		gridData = new GridData();
		rcpTemplateComposite.setLayoutData(gridData);
		rcpTemplateComposite.addPropertyListener(this);
		return composite;

	}

	/**
	 * The composite is chosen before the superclass makes the page visible. The layout call is
	 * needed because an SWT StackLayout only swaps the shown control on the next layout.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			NewTemplateWizard wizard = (NewTemplateWizard) getWizard();
			// The title embeds the template name entered on the earlier page.
			wizard.setWindowTitle(HatsPlugin.getString("Template_wizard_title_named", getController().getStringData("NAME_FIELD")));
			IProject project = (IProject) getController().getData("PROJECT_FIELD");

			// Plugin projects get the RCP composite and every other project gets the web one, each
			// told the current project.
			if (StudioFunctions.isHatsPluginProject(project)) {
				stackLayout.topControl = rcpTemplateComposite;
				rcpTemplateComposite.setProject(project);
			} else {
				stackLayout.topControl = webTemplateComposite;
				webTemplateComposite.setProject(project);
			}
			((Composite) getControl()).layout();
		}
		super.setVisible(visible);
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Property names from the composites are used unchanged as controller field ids, which is
		// how values such as TEMPLATE_SOURCE_OPTION reach the model.
		getController().valueChanged(event.getProperty(), event.getNewValue());
	}

	protected IStatus validatePage() {
		// For example, option 2 with an empty EXTERNAL_TEMPLATE fails, while option 2 with an
		// empty PROJECT_TEMPLATE passes.
		int option = getController().getIntData("TEMPLATE_SOURCE_OPTION");
		if (option == 1 && getController().getStringData("PROJECT_TEMPLATE").length() == 0) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Select_template_from_project"));
		}
		if (option == 2 && getController().getStringData("EXTERNAL_TEMPLATE").length() == 0) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Select_template_from_external"));
		}
		return Status.OK_STATUS;
	}
}
