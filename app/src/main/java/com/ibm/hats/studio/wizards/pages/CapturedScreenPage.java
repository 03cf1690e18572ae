/*
 * Lets the user choose the screen a new transform is built from: either the live terminal screen
 * or a captured screen file. The choice is kept in the wizard's shared data model through the
 * controller. createControlArea builds the selection composite, seeds it from the controller's
 * HOST_SCREEN and SCREEN_CAPTURE values, and pushes every selection change back as one three-value
 * update. pageVisible resyncs the composite from the controller each time the page is shown.
 * validatePage then requires a host screen in terminal mode, or a capture file otherwise.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is the first page in the New Transforms wizard, allowing selection
 * of a captured screen to use for the new transform.
 */
public class CapturedScreenPage extends AbstractDataModelWizardPage
{
	/**
	 * Created in createControlArea; pageVisible and the selection listener both assume it already
	 * exists.
	 */
	private CapturedScreenSelectionComposite screenComposite;

	/**
	 * CapturedScreenPage constructor
	 */
	public CapturedScreenPage()
	{
		super(""); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("Captured_screen_page_title")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("Captured_screen_page_desc") + " " + HatsPlugin.getString("UCD_16_TW")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected Composite createControlArea(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		boolean description = false;
		boolean button = true;
		boolean locked = true;

		// The composite's own constructor defines what the flags and the -1 argument mean; here
		// the description is off and the button and locked flags are on.
		screenComposite = new CapturedScreenSelectionComposite(container, description, -1, button, false, locked);

		GridData gd = new GridData(GridData.FILL_BOTH);
		screenComposite.setLayoutData(gd);
		
		screenComposite.overrideHelp(new String[] {
		      "com.ibm.hats.doc.hats0311", //$NON-NLS-1$
		      "com.ibm.hats.doc.hats0311", //$NON-NLS-1$
		      "com.ibm.hats.doc.hats0312"}); //$NON-NLS-1$

		// Both values come from the controller, so the composite starts from whatever the data
		// model already holds.
		screenComposite.setCurrentHostScreen((HostScreen) getController().getData("HOST_SCREEN")); //$NON-NLS-1$
		screenComposite.setSelectedFile((IFile) getController().getData("SCREEN_CAPTURE")); //$NON-NLS-1$
		// Runs after both values are set so the radio buttons reflect them.
		screenComposite.updateRadioButton();

		// The order of these ids must match the order of the values in each array passed to
		// valuesChanged below.
		final String[] dataIds = new String[] { "USE_TERMINAL_SCREEN", "HOST_SCREEN", //$NON-NLS-1$ //$NON-NLS-2$
				"SCREEN_CAPTURE" }; //$NON-NLS-1$

		screenComposite.addCSFileSelectionListener(new CSFileSelectionListener()
		{

			public void fileChanged(CSFileSelectionEvent event)
			{
				// Option 0 selects the terminal: USE_TERMINAL_SCREEN becomes true and
				// SCREEN_CAPTURE is cleared to null. Any other option stores false and the
				// selected file.
				if (screenComposite.getSelectedOption() == 0)
				{
					getController().valuesChanged(dataIds,
							new Object[] { Boolean.TRUE, screenComposite.getSelectedHostScreen(), null });
				}
				else
				{
					getController().valuesChanged(dataIds,
							new Object[] { Boolean.FALSE, screenComposite.getSelectedHostScreen(), screenComposite.getSelectedFile() });
				}
			}
		});

		return container;
	}

	/*
	 * @see com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage#pageVisible()
	 */
	protected void pageVisible()
	{
		IProject project = (IProject) getController().getData("PROJECT_FIELD"); //$NON-NLS-1$

		// Fills SCREEN_CAPTURE only when it is empty, so an earlier choice is not overwritten by
		// the composite's current file.
		if (getController().getData("SCREEN_CAPTURE") == null) //$NON-NLS-1$
			getController().valueChanged("SCREEN_CAPTURE", screenComposite.getSelectedFile()); //$NON-NLS-1$

		if (getController().getBooleanData("USE_TERMINAL_SCREEN")) //$NON-NLS-1$
		{
			screenComposite.setCurrentHostScreen((HostScreen) getController().getData("HOST_SCREEN")); //$NON-NLS-1$
			screenComposite.setSourceToTerminal(true);
		}
		else
		{
			screenComposite.setSelectedFile((IFile) getController().getData("SCREEN_CAPTURE")); //$NON-NLS-1$
		}
		// Runs in both branches, using its own USE_SCREEN_CAPTURE flag.
		screenComposite.setSourceToCapture(getController().getBooleanData("USE_SCREEN_CAPTURE")); //$NON-NLS-1$

		// Refreshes the captured screen list for the project currently held by the controller.
		screenComposite.updateCapturedScreenList(project);
		screenComposite.updateRadioButton();

		// Re-checks completeness after the composite has been resynced.
		verifyPageComplete();
	}

	// need to check the screen is valid
	protected IStatus validatePage()
	{
		// Terminal mode needs a host screen; capture mode needs a selected file. Either missing
		// returns an error before the base checks run.
		if (getController().getBooleanData("USE_TERMINAL_SCREEN")) //$NON-NLS-1$
		{
			if (getController().getData("HOST_SCREEN") == null) //$NON-NLS-1$
			{
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Host_screen_not_available"));
			}
		}
		else
		{
			if (getController().getData("SCREEN_CAPTURE") == null) //$NON-NLS-1$
			{
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("No_screens_available"));
			}
		}

		return super.validatePage();
	}


	public void setVisible(boolean visible)
	{
		super.setVisible(visible);

		// The title includes NAME_FIELD and is reset each time the page is shown, so it follows
		// the current name.
		if (visible)
			((Wizard) getWizard()).setWindowTitle(HatsPlugin.getString("Transformation_wizard_title_named",
					getController().getStringData("NAME_FIELD"))); //$NON-NLS-1$
	}
}
