/*
 * Lets a wizard page choose between reusing an existing transformation class and naming a new one,
 * using two radio buttons that each govern their own input controls. The constructor builds the
 * widgets and disables the reuse controls when the project has no subtypes of the configured base
 * class. setExistingTransformation and setNewTransformation select a mode and its value from code;
 * the SWT listeners and the private handle methods do the same for user actions. Each change is
 * reported as PROPERTY_TRANSFORMATION through firePropertyChangeEvent. In bidi locales, text is
 * shaped with TextProcessor before it is shown and unshaped before it is read back or reported.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.rcp.ui.transformations.RcpTransformationFragment;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TypeSelectionDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.JavaUtils;

import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class NewRcpApplyActionComposite extends AbstractNewApplyActionComposite implements SelectionListener, ModifyListener
{
    public static final String Copyright = "\u00a9 Copyright Sample Holdings 2007, 2013.";

    public final static String CLASS_NAME = "com.ibm.hats.studio.composites.NewRcpApplyActionComposite";

    private org.eclipse.swt.widgets.Button existingTransformationRadio;

    private org.eclipse.swt.widgets.Text existingTransformationField;

    private org.eclipse.swt.widgets.Button browseButton;

    private org.eclipse.swt.widgets.Button newTransformationRadio;

    private org.eclipse.swt.widgets.Text newTransformationField;

    /**
     * Base type whose project subtypes count as existing transformations; its name drives both the
     * subtype search and the browse dialog filter.
     */
    private Class transformationClass;

    /**
     * True only when the base type is exactly RcpTransformationFragment; it switches the labels
     * and dialog text to fragment wording and turns off the DefaultTransformation prefill.
     */
    private boolean showTransformationFragments;

    /**
     * @param parent
     *            <code>org.eclipse.swt.widgets.Composite</code>
     */
    public NewRcpApplyActionComposite(org.eclipse.swt.widgets.Composite parent, IProject project)
    {
        // The plain two-argument form treats RcpTransformation as the base type, so no fragment
        // wording is shown.
        this(parent, project, RcpTransformation.class);
    }
    
    /**
     * 
     * @param parent
     *            <code>org.eclipse.swt.widgets.Composite</code>
     * @param transformationClass
     *            the class object of the transformation
     */
    public NewRcpApplyActionComposite(org.eclipse.swt.widgets.Composite parent, IProject project, Class transformationClass)
    { 
        super(parent, project);
        
        this.transformationClass = transformationClass;
        // This is an identity comparison, so a subclass of RcpTransformationFragment passed in
        // still gets transformation wording and prefill.
        if (transformationClass==RcpTransformationFragment.class)
            this.showTransformationFragments = true;
        else
            this.showTransformationFragments = false;
        
        String useExistingLabel, createNewLabel;
        if (showTransformationFragments) {
            useExistingLabel = HatsPlugin.getString("NGRP_FRAGMENT_REUSE");
            createNewLabel = HatsPlugin.getString("NGRP_FRAGMENT_CREATE");
        } else {
            useExistingLabel = HatsPlugin.getString("Use_existing_transformation");
            createNewLabel = HatsPlugin.getString("Create_new_transformation");
        }

        // Two columns hold the radio button on the left and its input on the right; zero margins
        // and spacing keep the block flush with the page that hosts it.
        org.eclipse.swt.layout.GridLayout gridLayout2 = new org.eclipse.swt.layout.GridLayout(2, false);
        gridLayout2.verticalSpacing = 0;
        gridLayout2.marginHeight = 0;
        gridLayout2.marginWidth = 0;

        this.setLayout(gridLayout2);
        existingTransformationRadio = new org.eclipse.swt.widgets.Button(this, org.eclipse.swt.SWT.RADIO );
        existingTransformationRadio.setLayoutData(new org.eclipse.swt.layout.GridData());
        existingTransformationRadio.setText(useExistingLabel);
        existingTransformationRadio.addSelectionListener(this);
        InfopopUtil.setHelp(existingTransformationRadio, "com.ibm.hats.doc.hats0249");

        // A nested two-column composite lets the path field and the browse button share the second
        // column of the outer grid.
        Composite comp1 = new Composite(this, 0);
        org.eclipse.swt.layout.GridLayout comp1Layout = new org.eclipse.swt.layout.GridLayout(2, false);
        comp1Layout.marginWidth = 0;
        comp1.setLayout(comp1Layout);
        comp1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // The field is read-only because only the browse dialog, the DefaultTransformation prefill
        // and setExistingTransformation fill it.
        int pathStyle = SWT.READ_ONLY | SWT.BORDER;
        // keep the path field left-to-right in Arabic locales
        if (Locale.getDefault().toString().toLowerCase().indexOf("ar")!=-1)
        	pathStyle |= SWT.LEFT_TO_RIGHT;
        
        existingTransformationField = new org.eclipse.swt.widgets.Text(comp1, pathStyle);
        existingTransformationField.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL ));
        existingTransformationField.addModifyListener(this);
        InfopopUtil.setHelp(existingTransformationField, "com.ibm.hats.doc.hats1432");

        browseButton = new org.eclipse.swt.widgets.Button(comp1, 0 );
        browseButton.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.HORIZONTAL_ALIGN_END ));
        browseButton.setText(HatsPlugin.getString( "NEW_PROJECT_PAGE_BROWSE_BUTTON" ));
        browseButton.addSelectionListener(this);
        
        // With no subtypes to pick, the reuse radio button, its field and the browse button start
        // disabled. The constructor selects neither radio button, so the caller must pick a mode
        // with setExistingTransformation or setNewTransformation.
        if (!existingTransformationsExist()) {
            existingTransformationRadio.setEnabled(false);
            existingTransformationField.setEnabled(false);
            browseButton.setEnabled(false);
        }
        
        newTransformationRadio = new org.eclipse.swt.widgets.Button(this, org.eclipse.swt.SWT.RADIO );
        newTransformationRadio.setLayoutData(new org.eclipse.swt.layout.GridData());
        newTransformationRadio.setText(createNewLabel);
        newTransformationRadio.addSelectionListener(this);
        
        newTransformationField = new org.eclipse.swt.widgets.Text(this, 33556480);
        org.eclipse.swt.layout.GridData gridData = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
        newTransformationField.setLayoutData(gridData);
        newTransformationField.addModifyListener(this);
    }

    /**
     * Uses JavaUtils.searchSubTypes on the base type's name. It returns false when the project is
     * null or missing, so the reuse option stays disabled for such projects.
     */
    private boolean existingTransformationsExist()
    {
        if (project != null && project.exists()) {
            IType[] someExist = JavaUtils.searchSubTypes(project, transformationClass.getName());
            if (someExist.length == 0) 
                return false;
            else                  
                return true;
        }

        return false;
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#setExistingTransformation(String)
     */
    @Override
    public void setExistingTransformation(String transformationName)
    {
        // Programmatic setSelection fires no selection event, so the enablement that a click would
        // apply through the handlers is repeated here by hand.
        existingTransformationRadio.setSelection(true);
        existingTransformationField.setEnabled(true);
        browseButton.setEnabled(true);
        newTransformationRadio.setSelection(false);
        newTransformationField.setEnabled(false);
        // TextProcessor.process adds directional marks around the path delimiters so a dotted
        // class name shows in reading order. getExistingTransformation removes them again, and
        // setText triggers modifyText, which reports the value.
        if (StudioFunctions.isBidiLocale())
        	existingTransformationField.setText(TextProcessor.process(transformationName, StudioFunctions.PATH_DELIMITERS));
        else
        	existingTransformationField.setText(transformationName);
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#setNewTransformation(String)
     */
    @Override
    public void setNewTransformation(String transformationName)
    {
        existingTransformationRadio.setSelection(false);
        existingTransformationField.setEnabled(false);
        browseButton.setEnabled(false);
        newTransformationRadio.setSelection(true);
        newTransformationField.setEnabled(true);
        // A bare class name is placed in the project's default package. For example, "Main"
        // becomes "pkg.Main" when getDefaultPackageNameForResource returns "pkg". A name that
        // already contains a dot is kept as given.
        String temp = transformationName;
        // A null or empty name clears the field, and clearing it still triggers modifyText.
        if (temp != null && !temp.equals("")) {
            if (temp.indexOf(".") == -1) temp = StudioFunctions.getDefaultPackageNameForResource(project, 1)+"."+temp;
            if (StudioFunctions.isBidiLocale())
            	newTransformationField.setText(TextProcessor.process(temp, StudioFunctions.PATH_DELIMITERS));
            else
            	newTransformationField.setText(temp);
        }
        else 
            newTransformationField.setText("");
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#getExistingTransformation()
     */
    @Override
    public String getExistingTransformation()
    {
    	// Removes the bidi marks, so callers get the logical class name rather than the displayed
    	// one.
    	if (StudioFunctions.isBidiLocale())
    		return TextProcessor.deprocess(existingTransformationField.getText());
    	else
    		return existingTransformationField.getText();
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#getNewTransformation()
     */
    @Override
    public String getNewTransformation()
    {
    	if (StudioFunctions.isBidiLocale())
    		return TextProcessor.deprocess(newTransformationField.getText());
    	else
    		return newTransformationField.getText();
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#isCreateNewTransformation()
     */
    @Override
    public boolean isCreateNewTransformation()
    {
        // These two answers come straight from the radio buttons. Before a mode is set, both can
        // be false.
        return newTransformationRadio.getSelection();
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#isUseExistingTransformation()
     */
    @Override
    public boolean isUseExistingTransformation()
    {
        return existingTransformationRadio.getSelection();
    }

    public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e)
    {
    }

    public void widgetSelected(org.eclipse.swt.events.SelectionEvent e)
    {
        // SWT sends a selection event to the radio button being cleared as well as to the one
        // being selected. The getSelection checks make only the newly selected mode run its
        // handler.
        if (e.widget == existingTransformationRadio) {
            if ( existingTransformationRadio.getSelection() )
                handleUseExistingRadioSelected();
        }
        else 
            if (e.widget == newTransformationRadio) {
                if ( newTransformationRadio.getSelection() )
                    handleCreateNewRadioSelected();
            }
            else
                if (e.widget == browseButton) {
                    handleBrowseButtonSelected();
                }
    }

    public void modifyText(org.eclipse.swt.events.ModifyEvent e)
    {
        // Both fields are registered as modify listeners. Each edit, whether typed, set by code or
        // set after a browse, reports the unshaped text of the field that changed.
        if(e.widget == existingTransformationField)
        {
        	if (StudioFunctions.isBidiLocale())
        		firePropertyChangeEvent("PROPERTY_TRANSFORMATION", TextProcessor.deprocess(existingTransformationField.getText()));
        	else
        		firePropertyChangeEvent("PROPERTY_TRANSFORMATION", existingTransformationField.getText());
        }
        else if(e.widget == newTransformationField)
        {
        	if (StudioFunctions.isBidiLocale())
                firePropertyChangeEvent("PROPERTY_TRANSFORMATION", TextProcessor.deprocess(newTransformationField.getText()));
        	else
        		firePropertyChangeEvent("PROPERTY_TRANSFORMATION", newTransformationField.getText());
        }
    }

    private void handleUseExistingRadioSelected()
    {
        existingTransformationField.setEnabled(true);
        browseButton.setEnabled(true);
        newTransformationField.setEnabled(false);
        // The prefill happens only for full transformations and only when nothing has been chosen
        // yet. With default package "pkg" the candidate is "pkg.DefaultTransformation"; with an
        // empty package it is just "DefaultTransformation".
        if (!showTransformationFragments && existingTransformationField.getText().equals("")) {
            String transformation = StudioFunctions.getDefaultPackageNameForResource(project, 1);
            if (!transformation.equals("")) transformation = transformation+".";
            transformation = transformation + "DefaultTransformation";
            // The candidate is used only when JavaUtils finds its source file in the project.
            // Otherwise the field stays empty.
            if (JavaUtils.getJavaFile(project, transformation).exists()) {
            	if (StudioFunctions.isBidiLocale())
            		existingTransformationField.setText(TextProcessor.process(transformation, StudioFunctions.PATH_DELIMITERS));
            	else
            		existingTransformationField.setText(transformation);
            }
        }
        // The event fires even when the text did not change, so listeners learn the existing-mode
        // value on each switch to this mode.
        if (StudioFunctions.isBidiLocale())
        	firePropertyChangeEvent("PROPERTY_TRANSFORMATION", TextProcessor.deprocess(existingTransformationField.getText()));
        else
        	firePropertyChangeEvent("PROPERTY_TRANSFORMATION", existingTransformationField.getText());
    }

    private void handleCreateNewRadioSelected()
    {
        // Switching to create mode reports the new name typed so far, which may be empty.
        existingTransformationField.setEnabled(false);
        browseButton.setEnabled(false);
        newTransformationField.setEnabled(true);
        if (StudioFunctions.isBidiLocale())
        	firePropertyChangeEvent("PROPERTY_TRANSFORMATION", TextProcessor.deprocess(newTransformationField.getText()));
        else
        	firePropertyChangeEvent("PROPERTY_TRANSFORMATION", newTransformationField.getText());
    }
    
    private void handleBrowseButtonSelected()
    {
        String title, desc;
        if (showTransformationFragments) {
            title = HatsPlugin.getString("Transformation_fragment_selection_dlg_title");
            desc  = HatsPlugin.getString("Select_a_transformation_fragment");
        } else {
            title = HatsPlugin.getString("Transformation_selection_dlg_title");
            desc  = HatsPlugin.getString("Select_a_transformation");
        }
    
        // The dialog lists only subtypes of the base type, with title and description in fragment
        // or transformation wording.
        TypeSelectionDialog dlg =
            new TypeSelectionDialog(getShell(), project, transformationClass.getName(), title, desc, "com.ibm.hats.doc.hats1432");
    
        // Cancelling, or closing without a type, leaves the field as it was. A chosen type is
        // written as its fully qualified name, and that setText reports it through modifyText.
        if (dlg.open() == Dialog.OK) {
            IType type = dlg.getType();
            if (type != null) {
            	if (StudioFunctions.isBidiLocale())
            		existingTransformationField.setText(TextProcessor.process(type.getFullyQualifiedName(), StudioFunctions.PATH_DELIMITERS));
            	else
            		existingTransformationField.setText(type.getFullyQualifiedName());            		
            }
        }
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#enableRadioButtons(boolean)
     */
    @Override
    public void enableRadioButtons(boolean enableState) {
        // When re-enabling, the reuse radio button is enabled only if subtypes exist. The current
        // mode's handler then runs again to restore its field enablement and report its value.
        if (enableState) {
            existingTransformationRadio.setEnabled(existingTransformationsExist());
            newTransformationRadio.setEnabled(true);
            if (existingTransformationRadio.getSelection())
                handleUseExistingRadioSelected();
            else
                handleCreateNewRadioSelected();
        } else {
            // Disabling turns off the browse button and the new-name field but leaves the
            // read-only path field in its current enabled state.
            existingTransformationRadio.setEnabled(false);
            browseButton.setEnabled(false);
            newTransformationRadio.setEnabled(false);
            newTransformationField.setEnabled(false);
        }
    }
}
