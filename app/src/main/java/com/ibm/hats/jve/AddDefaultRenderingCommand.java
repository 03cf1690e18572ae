/*
 * Drops a default rendering onto the visual editor. It confirms screen captures, turns off the
 * rename prompt while remembering its prior state, and opens the insert default rendering wizard.
 * The factory the wizard returns supplies the region, rendering set name and associated screen.
 * These, with two fixed true flags, are written as Java initialization strings through queued
 * attribute settings that run together at the end of execute.
 */
package com.ibm.hats.jve;

import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.factories.DefaultRenderingFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertDefaultRenderingWizard;
import com.ibm.hats.transform.regions.ScreenRegion;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jface.window.Window;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.EMFEditDomainHelper;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.core.JavaVEPlugin;
import org.eclipse.ve.internal.java.vce.VCEPreferences;
import org.eclipse.ve.internal.propertysheet.common.commands.CommandWrapper;

class AddDefaultRenderingCommand extends CommandWrapper {

    private IJavaObjectInstance model;

    private CommandBuilder commandBuilder;

    private ResourceSet resourceSet;

    private EditDomain domain;
    
    /**
     * Told whether rename prompting was on before execute switched it off.
     */
    private PreservePreferenceCommand preservePreferenceCommand;

    public AddDefaultRenderingCommand(EditDomain domain, IJavaObjectInstance model, PreservePreferenceCommand changeBeanPromptingPreferenceCommand) {
        this.model = model;
        this.domain = domain;

        commandBuilder = new CommandBuilder();
        resourceSet = EMFEditDomainHelper.getResourceSet(domain);
        preservePreferenceCommand = changeBeanPromptingPreferenceCommand;
    }

    /**
     * Returns the wizard's factory on OK and null on cancel.
     */
    private DefaultRenderingFactory openInsertDefaultRenderingWizard() {
        InsertDefaultRenderingWizard wizard = new InsertDefaultRenderingWizard();
        HWizardDialog dialog = new HWizardDialog(domain.getEditorPart().getSite().getShell(), wizard, true);

        if (dialog.open() == Window.OK) {
            return wizard.getDefaultRenderingFactory();
        }

        return null;
    }

    public void execute() {

        // ask a series of checks
        if (!PDExtUtil.checkExistingScreenCaptures(domain.getEditorPart().getEditorSite().getShell())) {
            // the user doesn't want to proceed, we'll throw
            // a RuntimeException to stop the drop operation
            throw new CancelOperationException();
        }
        if (VCEPreferences.askForRename()) {
            // since we will be opening a dialog requiring some input from the user
            // let's deactivate the next dialog that's checking for Bean Prompting
            JavaVEPlugin.getPlugin().getPluginPreferences().setValue("RENAME_INSTANCE_ASK_KEY", false); //$NON-NLS-1$
            // The preference is switched off before the wizard opens, so a cancel there comes
            // after this has been recorded.
            preservePreferenceCommand.setPreviousPreference(true);
        } else {
            preservePreferenceCommand.setPreviousPreference(false);
        }
        
        // open wizard here
        DefaultRenderingFactory defaultRendering = openInsertDefaultRenderingWizard();
        if (defaultRendering == null) {
            throw new CancelOperationException();
        }
        ScreenRegion region = defaultRendering.getScreenRegion();
        // For a region from row 3, column 2 to row 10, column 79 the value is new
        // com.ibm.hats.transform.regions.BlockScreenRegion(3,2,10,79).
        setStructuralFeature("region", new StringBuffer().append("new com.ibm.hats.transform.regions.BlockScreenRegion(") //$NON-NLS-1$ //$NON-NLS-2$
                .append(region.startRow).append(",").append(region.startCol).append(",").append(region.endRow).append(",").append(region.endCol).append(")") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                .toString());
        setStructuralFeature("applyGlobalRules", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        setStructuralFeature("applyTextReplacement", "true"); //$NON-NLS-1$ //$NON-NLS-2$

        // rendering set and screenCapture
        setStructuralFeature("renderingSetName", new StringBuffer().append("\"").append(defaultRendering.getRenderingSetName()).append("\"").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        setStructuralFeature("screenCapture", new StringBuffer().append("\"").append(defaultRendering.getAssociatedScreen()).append("\"").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Runs every queued setting in the order queued; until here the model is unchanged.
        commandBuilder.getCommand().execute();
    }

    protected boolean prepare() {
        // No precondition is checked here; execute does all the checks.
        return true;
    }

    private void setStructuralFeature(String featureId, String featureValue) {
        // A featureId the model's class lacks yields a null feature and a NullPointerException on
        // getEType.
        EStructuralFeature structuredFeature = this.model.eClass().getEStructuralFeature(featureId);
        IJavaInstance valueObject = BeanUtilities.createJavaObject((JavaHelpers) structuredFeature.getEType(), resourceSet, featureValue);
        // This only queues the setting; it is applied when commandBuilder's command runs at the
        // end of execute.
        this.commandBuilder.applyAttributeSetting(this.model, structuredFeature, valueObject);
    }

}
