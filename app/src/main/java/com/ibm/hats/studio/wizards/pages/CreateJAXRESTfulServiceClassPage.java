/*
 * Builds a wizard page where the user types the name of the JAX-RS resource class to generate and
 * chooses whether existing resources are overwritten. Every edit of the name field calls
 * verifyPageComplete, which checks the text against Java type-name rules and enables or disables
 * completion of the page. The page starts incomplete, so the wizard cannot finish until a valid
 * name is entered. The wizard reads the results through isOverwrite and getResourceClassName,
 * which need createControl to have run first because both dereference the widgets it creates.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.CreateJAXRESTfulServiceWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.wtp.J2eeUtils;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page that sets the class name of the JAX-RS resource class to create.
 */
public class CreateJAXRESTfulServiceClassPage extends HWizardPage implements SelectionListener, ModifyListener, StudioConstants
{
    private static final String Copyright = "© Copyright Example Vendor 2007, 2010.";

    /**
     * Holds the fully qualified name of this page class, usable as a lookup key for the page.
     */
    public static final String CLASS_NAME = CreateJAXRESTfulServiceClassPage.class.getName();

    CreateJAXRESTfulServiceWizard wizard;

    /**
     * Set on the first call of setVisible(true), so the name field is focused only the first time
     * the page appears and not again when the user returns to it.
     */
    boolean initialized = false;

    Text nameField;

    Button overwrite;

    public CreateJAXRESTfulServiceClassPage()
    {
        super(""); //$NON-NLS-1$
        setTitle(HatsPlugin.getString("JAXRS_wizard_class_page_title")); //$NON-NLS-1$
        setDescription(HatsPlugin.getString("JAXRS_wizard_class_page_desc"));
    }

    /**
     * Creates the controls of this page under the given parent composite.
     * 
     * @param parent
     *            The parent composite that the page should become a child of
     */
    public void createControl(Composite parent)
    {
        Composite grandComposite = new Composite(parent, SWT.NONE);
        GridLayout compositeLayout = new GridLayout();
        compositeLayout.verticalSpacing = 20;
        grandComposite.setLayout(compositeLayout);
        GridData compositeGridData = new GridData(GridData.FILL_BOTH);
        grandComposite.setLayoutData(compositeGridData);

        createFields(grandComposite);
        createSeparator(grandComposite);
        createOptionsGroup(grandComposite);

        // The dialog's Cancel, Finish and Next buttons are reachable only through HWizardDialog,
        // so the custom tab order below is installed only for that kind of container.
        WizardDialog dialog = (WizardDialog) getWizard().getContainer();
        if (dialog instanceof HWizardDialog)
        {
            Button cancelBtn = ((HWizardDialog) dialog).getCancelBtn();
            Button finishBtn = ((HWizardDialog) dialog).getFinishBtn();
            Button nextBtn = ((HWizardDialog) dialog).getNextBtn();
            TabOrderListener tabListener = new TabOrderListener();
            // Each call links a control to the two controls given after it, chaining the order
            // overwrite, name field, Cancel, Finish, Next and back to overwrite.
            tabListener.addNode(nameField, overwrite, cancelBtn);

            tabListener.addNode(cancelBtn, nameField, finishBtn);
            tabListener.addNode(finishBtn, cancelBtn, nextBtn);
            tabListener.addNode(nextBtn, finishBtn, overwrite);

        }

        // The composite is registered as the page control before focus, accessibility and
        // completion state are applied to its children.
        setControl(grandComposite);

        initPage();

        makeAccessible(nameField);

        // An empty name is not a valid type name, so the page starts incomplete and Finish stays
        // disabled until verifyPageComplete accepts the text.
        setPageComplete(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible && !initialized)
        {
            initialized = true;
            nameField.setFocus();
        }
    }

    protected void createOptionsGroup(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(composite, SWT.LEFT);
        label.setText(HatsPlugin.getString("Options"));

        overwrite = new Button(composite, SWT.CHECK);
        overwrite.setText(HatsPlugin.getString("Overwrite_resources"));
        // Checked by default, so isOverwrite returns true unless the user clears the box.
        overwrite.setSelection(true);
        InfopopUtil.setHelp(overwrite, "com.ibm.hats.doc.hats5520");

    }

    /**
     * Implements a horizontal line separator.
     */
    protected void createSeparator(Composite parent)
    {
        Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /**
     * Validates the class name and updates the page completion state.
     */
    protected void verifyPageComplete()
    {
        // Warnings are rejected as strictly as errors, so a name such as "myClass", which JDT
        // flags with a warning for starting in lowercase, keeps the page incomplete just like "my
        // class", which is an error.
        IStatus status = JavaConventions.validateJavaTypeName(nameField.getText());
        if (status.getSeverity() == IStatus.ERROR || status.getSeverity() == IStatus.WARNING)
        {
            setErrorMessage(status.getMessage(), nameField);
            setPageComplete(false);
        }
        else
        {
            IWorkspaceRoot workspaceRoot = HatsPlugin.getWorkspace().getRoot();

            CreateJAXRESTfulServiceWizard wizard = (CreateJAXRESTfulServiceWizard) getWizard();
            String rSpecVersion = J2eeUtils.getRuntimeVersion(J2eeUtils.getRuntime(wizard.getProject()));

            // Clears any message left by an earlier invalid entry, so the dialog shows no stale
            // error once the name becomes valid.
            setErrorMessage(null, null);
            setPageComplete(true);
        }
    }

    /**
     * Creates a labelled text field.
     */
    private Text createText(Composite parent, String labelText)
    {
        Label label = new Label(parent, SWT.LEFT);
        label.setText(labelText);

        Text t = new Text(parent, SWT.BORDER);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        // Spanning two columns lets the label and the text fill the three-column grid set up in
        // createFields, with the text taking the remaining width.
        gridData.horizontalSpan = 2;
        gridData.horizontalIndent = 5;
        t.setLayoutData(gridData);
        // Registering this page as the listener makes every keystroke run modifyText, which
        // revalidates the name at once.
        t.addModifyListener(this);

        return t;
    }

    /**
     * Creates the entry field for the class name.
     */
    private void createFields(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Three columns give one to the label and two to the spanning text field.
        layout.numColumns = 3;
        layout.verticalSpacing = 20;
        c.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        c.setLayoutData(gridData);

        this.nameField = createText(c, HatsPlugin.getString("Restful_wrapper_page_class_name_label"));

        InfopopUtil.setHelp(this.nameField, "com.ibm.hats.doc.hats5518");
    }

    private void initPage()
    {
    }

    public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent event)
    {
    }

    public void widgetSelected(org.eclipse.swt.events.SelectionEvent event)
    {
        // Any selection event routed to this page revalidates the class name, just as a text edit
        // does.
        verifyPageComplete();
    }

    public void checkStateChanged(CheckStateChangedEvent event)
    {
        verifyPageComplete();
    }

    public void modifyText(ModifyEvent e)
    {
        verifyPageComplete();

    }

    public boolean isOverwrite()
    {
        // Reads the checkbox live, so it reflects the state at the moment of the call.
        return overwrite.getSelection();
    }

    public String getResourceClassName()
    {
        // Returns the text exactly as typed, with no trimming; validity is enforced only through
        // the page completion state.
        return nameField.getText();
    }

}
