/*
 * Base command for adding a key-like bean in the visual editor. If the rename prompt preference is
 * on, execute switches it off, and in either case records the earlier state in the shared
 * PreservePreferenceCommand. It then calls the subclass's setAttributes, which queues property
 * settings in commandBuilder through setStructuralFeature and rewrites the constructor's style
 * argument through setStyle; only after that is the built command executed. convertText wraps link
 * captions in anchor tags.
 */
package com.ibm.hats.jve;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.instantiation.InstantiationFactory;
import org.eclipse.jem.internal.instantiation.JavaAllocation;
import org.eclipse.jem.internal.instantiation.PTClassInstanceCreation;
import org.eclipse.jem.internal.instantiation.PTFieldAccess;
import org.eclipse.jem.internal.instantiation.PTName;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.EMFEditDomainHelper;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.core.JavaVEPlugin;
import org.eclipse.ve.internal.java.vce.VCEPreferences;
import org.eclipse.ve.internal.propertysheet.common.commands.CommandWrapper;

abstract class AddKeyCommand extends CommandWrapper {
    private static final String LABEL = "LABEL"; //$NON-NLS-1$
    private static final String TEXT = "TEXT"; //$NON-NLS-1$
    private static final String LINK = "LINK"; //$NON-NLS-1$
    private static final String BUTTON = "BUTTON"; //$NON-NLS-1$
    /**
     * Class whose LABEL, TEXT, LINK and BUTTON fields setStyle writes into the bean's constructor
     * call.
     */
    private static final String CONSTANTS_CLASS_NAME = "com.ibm.hats.rcp.transform.SwtTransformationConstants"; //$NON-NLS-1$
    private static final String CLOSE_ANCHOR_TAG = "</a>"; //$NON-NLS-1$
    private static final String OPEN_ANCHOR_TAG = "<a>"; //$NON-NLS-1$
    
    protected IJavaObjectInstance model;
    /**
     * Collects the attribute settings queued by setStructuralFeature; execute runs its combined
     * command once setAttributes returns.
     */
    protected CommandBuilder commandBuilder;
    private ResourceSet resourceSet;
    protected EditDomain domain;
    /**
     * Receives whether the rename prompt preference was on before execute turned it off.
     */
    private PreservePreferenceCommand preservePreferenceCommand;

    public AddKeyCommand(EditDomain domain, IJavaObjectInstance model, PreservePreferenceCommand changeBeanPromptingPreferenceCommand) {
        this.model = model;
        this.domain = domain;

        this.commandBuilder = new CommandBuilder();
        this.resourceSet = EMFEditDomainHelper.getResourceSet(domain);
        preservePreferenceCommand = changeBeanPromptingPreferenceCommand;
    }

    /**
     * Subclasses queue their properties here and may throw CancelOperationException to abort
     * before anything is applied.
     */
    protected abstract void setAttributes();

    public void execute() {
        // ask a series of checks
        if (VCEPreferences.askForRename()) {
            // since we will be opening a dialog requiring some input from the user
            // let's deactivate the next dialog that's checking for Bean Prompting
            JavaVEPlugin.getPlugin().getPluginPreferences().setValue("RENAME_INSTANCE_ASK_KEY", false); //$NON-NLS-1$
            // Records that the prompt was on before being switched off.
            preservePreferenceCommand.setPreviousPreference(true);
        } else {
            preservePreferenceCommand.setPreviousPreference(false);
        }
        
        // subclasses must override to do actual processing
        setAttributes();

        // The null check covers a builder that yields no command.
        org.eclipse.gef.commands.Command cmd = commandBuilder.getCommand();
        if (cmd != null) {
            cmd.execute();
        }
    }

    /**
     * Returns true unconditionally; nothing needs checking before execute.
     */
    protected boolean prepare() {
        return true;
    }

    /**
     * Used to set a single property. For example:
     * <code>setStructuralFeature(TEXT,BeanUtilities.createStringInitString(value));</code>
     * 
     * @param featureId
     * @param featureValue
     */
    protected void setStructuralFeature(String featureId, String featureValue) {
        // featureId must name a feature of the model's class; the value string becomes an instance
        // of that feature's type, e.g. "true" for a boolean feature or a string init string for
        // text.
        EStructuralFeature structuredFeature = model.eClass().getEStructuralFeature(featureId);
        IJavaInstance valueObject = BeanUtilities.createJavaObject((JavaHelpers) structuredFeature.getEType(), resourceSet, featureValue);
        commandBuilder.applyAttributeSetting(model, structuredFeature, valueObject);
    }

    protected void setStyle(int style) {
        JavaAllocation javaAllocation = model.getAllocation();
        // Only a parse-tree allocation whose constructor call has exactly two arguments is
        // changed; any other allocation keeps its style.
        if ((javaAllocation != null) && (javaAllocation.isParseTree())) {
            org.eclipse.jem.internal.instantiation.ParseTreeAllocation parseTreeAllocation = (org.eclipse.jem.internal.instantiation.ParseTreeAllocation) javaAllocation;
            PTClassInstanceCreation classInstanceCreation = (PTClassInstanceCreation) parseTreeAllocation.getExpression();
            if (classInstanceCreation != null) {
                EList arguments = classInstanceCreation.getArguments();
                int size = arguments.size();
                if (size == 2) {
                    // The second argument is replaced by a field access, e.g. style 1073741824
                    // becomes SwtTransformationConstants.BUTTON; any value other than the three
                    // tested, such as Integer.MIN_VALUE, becomes LINK.
                    arguments.remove(size - 1); // Remove style
                    PTName name = InstantiationFactory.eINSTANCE.createPTName(CONSTANTS_CLASS_NAME);
                    PTFieldAccess fieldAccess = InstantiationFactory.eINSTANCE.createPTFieldAccess(name,
                            (style == 268435456) ? LABEL : ((style == 536870912) ? TEXT : ((style == 1073741824) ? BUTTON : LINK)));
                    arguments.add(fieldAccess);
                }
            }
        }
    }
    
    protected String convertText(String s, boolean displayAsButton)
    {
        // Null stays null and button captions are used as they are; link captions are wrapped, so
        // "Enter" becomes "<a>Enter</a>".
        if (s == null) return null;
        
        if (displayAsButton) return s;
        
        return OPEN_ANCHOR_TAG + s + CLOSE_ANCHOR_TAG;
    }
}
