// Stand-in for com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationPage (IDE tooling plug-in, not on
// Maven Central): the first page of the new portlet project wizard, where the project's name is typed into its data
// model (the project goes in the workspace); the advanced options are not offered, so isUseAdvanced is false.
package com.ibm.etools.portlet.wizard.internal.newcomp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletComponentCreationPage extends org.eclipse.jface.wizard.WizardPage {
    private final IDataModel model;

    public PortletComponentCreationPage(IDataModel model) {
        super("PortletComponentCreationPage");
        this.model = model;
        setPageComplete(false);
    }

    public void createControl(Composite parent) {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(2, false));
        new Label(c, SWT.NONE).setText("Project name:");
        Text name = new Text(c, SWT.BORDER);
        name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        name.addModifyListener(e -> {
            model.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", name.getText());
            setErrorMessage(null);
            setPageComplete(name.getText().trim().length() > 0);
        });
        setControl(c);
    }

    public boolean isUseAdvanced() { return false; }

    private String infopopID;

    /** The context help id of the page. */
    public void setInfopopID(String infopopID) { this.infopopID = infopopID; }

    public String getInfopopID() { return infopopID; }
}
