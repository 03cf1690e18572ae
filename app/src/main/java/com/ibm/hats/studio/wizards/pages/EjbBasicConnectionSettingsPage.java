/*
 * Edits the host connection that the new EJB project wizard keeps under "CONNECTION_FIELD".
 * createControlArea builds a BasicSettingsComposite and registers the page as its property
 * listener, and pageVisible later hands it the stored HodPoolSpec, so the control area must exist
 * before the page is shown. Each property change is posted back into the model, modelChanged
 * reacts only to that data id by re-verifying, and validatePage reports the first field that
 * fails.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.BasicSettingsComposite;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.wizards.NewEjbProjectWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class EjbBasicConnectionSettingsPage
        extends AbstractDataModelWizardPage implements IPropertyChangeListener {

	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.EjbBasicConnectionSettingsPage";
	
	private BasicSettingsComposite basicComposite;

    public EjbBasicConnectionSettingsPage() {
        super("");
        // Starts incomplete so the wizard cannot advance until a connection has been validated.
        setPageComplete(false);
    }

    protected void pageVisible() {
        // The cast holds only while this page belongs to a NewEjbProjectWizard; the title embeds
        // the name of the project stored under "PROJECT_FIELD".
        NewEjbProjectWizard wizard = (NewEjbProjectWizard)getWizard();
        wizard.setWindowTitle(HatsPlugin.getString("NEW_EJB_PROJECT_WIZARD_TITLE_NAMED", //$NON-NLS-1$
                ((IProject)getController().getData("PROJECT_FIELD")).getName()));

        HodPoolSpec connection = (HodPoolSpec)getController().getData(
                "CONNECTION_FIELD");
        basicComposite.setConnection(connection);
        basicComposite.setFocus();
    }

    protected Composite createControlArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        GridLayout layout = new GridLayout();
        layout.marginWidth = 0; layout.marginHeight = 0;
        layout.numColumns = 1;
        composite.setLayout(layout);

        basicComposite = new BasicSettingsComposite(composite);
        basicComposite.addPropertyChangeListener(this);
        return composite;
    }

    public void modelChanged(ModelChangedEvent event) {
        // An event may carry several ids; one match is enough to re-verify, so the loop stops at
        // the first.
        for (int i = 0; i < event.dataIds.length; ++i) {
            if (event.dataIds[i].equals("CONNECTION_FIELD")) {
                verifyPageComplete();
                break;
            }
        }
    }

    protected IStatus validatePage() {
        // Checks run in a fixed order and return on the first failure, so with both a bad host
        // name and a bad port only the host name message appears.
        HodPoolSpec connection = (HodPoolSpec)getController().getData(
                "CONNECTION_FIELD");

        if (! HodPoolSpec.isValidHostName(connection.getHostName()))
            return StudioFunctions.generateErrorStatus(
                    HatsPlugin.getString("HOST_NAME_INVALID_MESSAGE"));
        if (! HodPoolSpec.isValidPort(connection.getPort()))
            return StudioFunctions.generateErrorStatus(
                    HatsPlugin.getString("PORT_INVALID_MESSAGE"));
        if (! HodPoolSpec.isValidScreenSize(connection.getScreenSize()))
            return StudioFunctions.generateErrorStatus(
                    HatsPlugin.getString("SCREEN_SIZE_INVALID_MESSAGE"));
        if (! HodPoolSpec.isValidCodePage(connection.getCodePage()))
            return StudioFunctions.generateErrorStatus(
                    HatsPlugin.getString("CODEPAGE_INVALID_MESSAGE"));
        // The session type is rejected if either the composite's own check or the spec's check
        // fails.
        if (! basicComposite.isValidSessionType() ||
                ! HodPoolSpec.isValidSessionType(connection.getSessionType()))
            return StudioFunctions.generateErrorStatus(
                    HatsPlugin.getString("TYPE_INVALID_MESSAGE"));
        return Status.OK_STATUS;

    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent e) {
		// Reads the connection object back and posts it to the model under the same id, so the
		// model records a change under the id that modelChanged watches.
		HodPoolSpec connection =  (HodPoolSpec) getController().getData("CONNECTION_FIELD");
		updateModel("CONNECTION_FIELD", connection);
	}
}
